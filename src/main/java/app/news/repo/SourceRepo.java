/*
 * Two SourceModel fields carry the timestamps in this repository. saveSource writes the current
 * time into localPath inside the background task. updateSource writes it into localName on the
 * caller's thread, or clears it when the model is not shortlisted. Network pages from fetchPage go
 * to one shared MutableLiveData, and observeSources returns a DAO query chosen by count.
 */
package app.news.repo;

import static app.util.validation.Validations.isNotNull;
import static app.util.validation.Validations.isNull;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.category.dao.CountryDao;
import app.db.entity.SourceModel;
import app.dialog.TimeHelper;
import app.net.util.RequestHeaders;
import app.net.listener.GenericListener;
import app.net.request.JsonArrayRequest;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * Repository for countries. It follows the same singleton and AsyncTask pattern as the other repos.
 */
public class SourceRepo {

    private MutableLiveData<List<SourceModel>> sources;
    private CountryDao dao = DatabaseBuilder.companion.getInstance().getCountryDao();
    /**
     * Null until the first getInstance call, then reused.
     */
    private static SourceRepo instance;
    /**
     * Holds only the latest request; each fetchPage call replaces it.
     */
    private JsonArrayRequest request;

    public static SourceRepo getInstance() {
        if (isNull(instance))
            instance = new SourceRepo();
        return instance;
    }

    public void clearRecent() {
        AsyncTask.execute(() -> {
            dao.clearRecentTimestamps();
        });
    }

    public void fetchPage(int count) {
        // Only count 7 ends the path in 1; all other counts end it in 2. The type query value is
        // 1.
        request = new JsonArrayRequest("http://newsfeed.example/api/public/getother/3" + "/" + (count == 7 ? "1" : "2") + "?type=1", SourceModel[].class, new GenericListener() {
            @Override
            public void onFail(int rc, String msg) {
                super.onFail(rc, msg);
            }

            @Override
            public void onDone(Object response, String msg) {
                super.onDone(response, msg);
                // A null response posts nothing, so observers keep the previous list.
                if (isNotNull(response)) {
                    SourceModel[] out = (SourceModel[]) response;
                    getSources().postValue(Arrays.asList(out));
                }
            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    public void saveSource(SourceModel country) {
        AsyncTask.execute(() -> {
            // The stamp is taken when the background task runs, just before the insert.
            country.setLocalPath(TimeHelper.getInstance().getCurrentTime());
            dao.insertCountries(country);
        });
    }

    /**
     * 10 maps to the shortlisted query and 8 to the recent one, as in the other repos. Callers
     * passing 10 get shortlisted sources.
     */
    public LiveData<List<SourceModel>> observeSources(int count) {
        if (count == 10)
            return dao.observeShortlistedCountries();
        else if (count == 8)
            return dao.observeRecentCountries();
        return dao.getCountries();
    }

    public void clearShortlist() {
        AsyncTask.execute(() -> {
            dao.clearShortlistTimestamps();
        });
    }

    public void updateSource(SourceModel country) {
        // A model whose isShortlist() is true gets the current time in localName; one where it is
        // false gets null, so switching it off erases the earlier stamp before the insert.
        country.setLocalName(country.isShortlist() ? TimeHelper.getInstance().getCurrentTime() : null);
        AsyncTask.execute(() -> {
            dao.insertCountries(country);
        });
    }

    /**
     * Created on first use and shared with every SourceViewModel that asks for it.
     */
    public MutableLiveData<List<SourceModel>> getSources() {
        if (isNull(sources)) {
            sources = new MutableLiveData<>();
        }
        return sources;
    }
}
