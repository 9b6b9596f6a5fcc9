/*
 * Serves category lists and records subscription rows for a category and country. Network pages
 * from fetchPage are posted to one shared MutableLiveData, and observeCategories returns DAO
 * queries chosen by count. subscribe and updateSubscription keep an Item row looked up by category
 * id and country id. Each reads the row and writes it back inside one background task, so the
 * write builds on what the read found. The clearing methods reset stamps in bulk through the DAO,
 * also off the calling thread.
 */
package app.news.repo;

import static app.util.validation.Validations.isNotNull;
import static app.util.validation.Validations.isNull;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.category.dao.BookDao;
import app.db.entity.Category;
import app.db.entity.Item;
import app.dialog.TimeHelper;
import app.net.util.RequestHeaders;
import app.net.listener.GenericListener;
import app.net.request.JsonArrayRequest;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import java.util.Arrays;
import java.util.List;

public class CategoryRepo {

    private MutableLiveData<List<Category>> categories;
    private BookDao dao = DatabaseBuilder.companion.getInstance().getCategoryDao();
    private static CategoryRepo instance;
    private JsonArrayRequest request;

    public static CategoryRepo getInstance() {
        if (isNull(instance))
            instance = new CategoryRepo();
        return instance;
    }

    public void clearRecent() {
        AsyncTask.execute(() -> {
            dao.clearRecentTimestamps();
        });
    }

    public void fetchPage(int count) {
        // Count 7 ends the path in 1; any other count ends it in 2.
        request = new JsonArrayRequest("http://newsfeed.example/api/public/getother/2" + "/" + (count == 7 ? "1" : "2") + "?type=1", Category[].class, new GenericListener() {
            @Override
            public void onFail(int rc, String msg) {
                super.onFail(rc, msg);
            }

            @Override
            public void onDone(Object response, String msg) {
                super.onDone(response, msg);
                // A null response leaves the last posted list unchanged.
                if (isNotNull(response)) {
                    Category[] out = (Category[]) response;
                    getCategories().postValue(Arrays.asList(out));
                }
            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    /**
     * Marks the category viewed: a new row, or the stored one, gets the current time as its recent
     * stamp; a shortlist stamp on it is kept.
     */
    public void subscribe(String categoryId, String countryId) {

        AsyncTask.execute(() -> {
            // The lookup and the write share one task, so the row found here is the one that gets
            // written.
            Item model = dao.findItem(categoryId, countryId);
            if (isNull(model)) {
                model = new Item();
                model.setRecentTimeStamp(TimeHelper.getInstance().getCurrentTime());
                model.setCategoryId(categoryId);
                model.setCountryId(countryId);
                dao.insertItems(new Item[]{model});
            } else {
                model.setRecentTimeStamp(TimeHelper.getInstance().getCurrentTime());
                dao.updateItem(model);
            }
        });
    }

    /**
     * Works on the shortlist stamp. With shortlisted true, it is stamped on a new or existing row.
     * With false, the row is deleted if it has no recent stamp; otherwise only the shortlist stamp
     * is cleared. A row survives while either stamp is set.
     */
    public void updateSubscription(String categoryId, String countryId, boolean shortlisted) {

        AsyncTask.execute(() -> {
            Item model = dao.findItem(categoryId, countryId);
            // With no stored row, a new one carrying both ids and the shortlist stamp is inserted.
            if (isNull(model)) {
                model = new Item();
                model.setShortlistTimeStamp(TimeHelper.getInstance().getCurrentTime());
                model.setCategoryId(categoryId);
                model.setCountryId(countryId);
                dao.insertItems(new Item[]{model});
            } else if (shortlisted) {
                model.setShortlistTimeStamp(TimeHelper.getInstance().getCurrentTime());
                dao.updateItem(model);
            } else {
                if (isNull(model.getRecentTimeStamp())) dao.deleteItem(model);
                else {
                    // Nulling only this stamp keeps the row, together with the recent stamp that
                    // subscribe wrote.
                    model.setShortlistTimeStamp(null);
                    dao.updateItem(model);
                }
            }
        });
    }

    /**
     * 10 selects shortlisted and 8 selects recent. Any other count returns all categories.
     */
    public LiveData<List<Category>> observeCategories(int count) {
        if (count == 10)
            return dao.getShortlistedCategories();
        else if (count == 8)
            return dao.getRecentCategories();
        return dao.getCategoriesByName();
    }

    public void clearShortlist() {

        AsyncTask.execute(() -> {
            dao.clearShortlistTimestamps();
        });
    }

    /**
     * Created lazily and handed to the view model, which caches this same object.
     */
    public MutableLiveData<List<Category>> getCategories() {
        if (isNull(categories)) {
            categories = new MutableLiveData<>();
        }
        return categories;
    }
}
