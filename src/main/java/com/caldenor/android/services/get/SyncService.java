/*
 * Refreshes four local tables from the feed server in a fixed chain: countries, then categories,
 * then sources, then authors. Each step queues the next one from both its success and its error
 * callback, so one failed request does not stop the rest. Each response is written on an AsyncTask
 * background thread. For countries, sources and authors, the existing rows are read first, and a
 * few locally kept fields are copied onto matching server entries before the bulk insert. The
 * static syncing flag is raised when the chain starts and lowered only by the author step, and
 * start skips launching the service while it is raised.
 */
package com.caldenor.android.services.get;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import app.util.validation.Validations;
import app.db.entity.Article;
import app.db.entity.Category;
import app.db.entity.ChannelModel;
import app.db.entity.SourceModel;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import app.feedback.ToastHelper;
import app.net.listener.GenericListener;
import app.net.util.RequestHeaders;
import app.net.request.JsonArrayRequest;

import java.util.List;

public class SyncService extends IntentService {
    /**
     * IntentService needs a name for its worker thread, so the class's simple name is passed.
     */
    public SyncService() {
        super(SyncService.class.getSimpleName());
    }

    /**
     * Guards against overlapping runs: the flag stays true from syncCountries until the author
     * step finishes or fails, so a call during that window does nothing.
     */
    public static void start(Context context) {
	if (!syncing)
	    context.startService(new Intent(context, SyncService.class));
    }


    private void syncAuthors() {
        // Last link of the chain, so both callbacks clear the syncing flag; the success path
        // clears it only after the background insert has returned.
        JsonArrayRequest request = new JsonArrayRequest("http://feed-server.example/api/public/getother/1/1?type=0&page=0&count=100", Article[].class, new GenericListener() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastHelper.logError(message);
                syncing = false;
            }

            @Override
            public void onSuccess(Object object, String message) {
                super.onSuccess(object, message);

		AsyncTask.execute(()->
		    {
			Article models[] = (Article[]) object;
			List<Article> articles = DatabaseBuilder.companion.getInstance().getAuthorDao().loadAllAuthors();

			// Keep locally stored values for entries that already exist
			if (!Validations.isNullOrEmptyCollection(articles))
			    for (Article model: models)
				for (Article dbModel: articles)
			    {
				// Pairs entries by id. For example, if the server sends ids 1 and 2 and the table
				// already holds id 2 with a shortlist timestamp, model 2 keeps that timestamp
				// while model 1 is inserted as sent; null local values never replace server
				// values.
				if (model.getId() != dbModel.getId())
				    continue;

				if (Validations.isNotNull(dbModel.getRecentTimeStamp()))
				    model.setRecentTimeStamp(dbModel.getRecentTimeStamp());

				if (Validations.isNotNull(dbModel.getShortlistTimeStamp()))
				    model.setShortlistTimeStamp(dbModel.getShortlistTimeStamp());

				// Stops scanning the local list at the first id match, so only that local row is
				// copied from.
				break;
			    }

			// Inserts every server entry, merged or not; with an empty table the merge loop is
			// skipped and the entries go in exactly as received.
			DatabaseBuilder.companion.getInstance().getAuthorDao().insertAll(models);
			syncing = false;
		    });
            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    /**
     * Shared by every instance and by the static start method; true from the start of
     * syncCountries until the author step clears it.
     */
    private static boolean syncing = false;


    private void syncCountries() {
        // Raised here rather than in start, so it marks the chain as running once the service's
        // work has actually begun.
        syncing = true;
        JsonArrayRequest request = new JsonArrayRequest("http://feed-server.example/api/public/getother/3/1?type=1&page=0&count=10000", SourceModel[].class, new GenericListener() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastHelper.logError(message);
                // A failed country request still moves on to categories, keeping the rest of the
                // chain going.
                syncCategories();
            }

            @Override
            public void onSuccess(Object object, String message) {
                super.onSuccess(object, message);

                AsyncTask.execute(() -> {
                    SourceModel models[] = (SourceModel[]) object;
                    List<SourceModel> list = DatabaseBuilder.companion.getInstance().getCountryDao().getCountriesNow();

                    // Keep locally stored values for entries that already exist
                    if (!Validations.isNullOrEmptyCollection(list))
                        for (SourceModel model : models)
			    for (SourceModel source : list)
			    {
				// Same id merge as the author step, here keeping the locally stored path and name.
				if (model.getId() != source.getId())
				    continue;

				if (Validations.isNotNull(source.getLocalPath()))
				    model.setLocalPath(source.getLocalPath());

				if (Validations.isNotNull(source.getLocalName()))
				    model.setLocalName(source.getLocalName());

				break;
			    }
                    DatabaseBuilder.companion.getInstance().getCountryDao().insertCountries(models);
                });


                // Called right after queueing the background insert, not after it completes, so
                // the category request can run while countries are still being written.
                syncCategories();
            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    private void syncSources() {
        JsonArrayRequest request = new JsonArrayRequest("http://feed-server.example/api/public/getother/4/1?type=1&page=0&count=10000", ChannelModel[].class, new GenericListener() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastHelper.logError(message);
        	// An error still continues to authors, which is the only step that clears the syncing
        	// flag.
        	syncAuthors();

            }

            @Override
            public void onSuccess(Object object, String message) {
                super.onSuccess(object, message);

                AsyncTask.execute(() -> {
                    ChannelModel models[] = (ChannelModel[]) object;
                    List<ChannelModel> list = DatabaseBuilder.companion.getInstance().getSourceDao().getAll();

                    // Keep locally stored values for entries that already exist
                    if (!Validations.isNullOrEmptyCollection(list))
                        for (ChannelModel model : models)
			    for (ChannelModel source : list)
			    {
				// Same id merge again, keeping the local description and notes.
				if (model.getId() != source.getId())
				    continue;

				if (Validations.isNotNull(source.getDescription()))
				    model.setDescription(source.getDescription());

				if (Validations.isNotNull(source.getNotes()))
				    model.setNotes(source.getNotes());

				break;
			    }

                    DatabaseBuilder.companion.getInstance().getSourceDao().insertAll(models);
                });

                syncAuthors();

            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    private void syncCategories() {
        JsonArrayRequest request = new JsonArrayRequest("http://feed-server.example/api/public/getother/2/1?type=1&page=0&count=10000", Category[].class, new GenericListener() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastHelper.logError(message);
        	syncSources();
            }

            @Override
            public void onSuccess(Object object, String message) {
                super.onSuccess(object, message);

		// Categories are inserted without reading the existing rows, so no local field is carried
		// over for them.
		Category categories[] = (Category[]) object;

		AsyncTask.execute(
		    ()-> DatabaseBuilder.companion.getInstance().getCategoryDao().insertCategories(categories));

        	// Advances to sources without waiting for the category insert to finish.
        	syncSources();
            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
	// Starts the chain by posting to a Handler on the current thread's looper instead of calling
	// it inline; all later steps run from request callbacks.
	new Handler().post(()-> syncCountries());
    }
}
