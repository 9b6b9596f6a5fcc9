package app.news.repo;

import static app.util.validation.Validations.isNotNull;
import static app.util.validation.Validations.isNull;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import app.category.dao.BookDao;
import app.db.entity.Category;
import app.db.entity.Item;
import app.dialog.TimeHelper;
import app.net.client.RequestHeaders;
import app.net.listener.GenericListener;
import app.net.request.JsonArrayRequest;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * Repository for categories and their subscription rows (Item). Every DAO write runs on the
 * AsyncTask pool.
 */
public class CategoryRepo {

    private p<List<Category>> categories;
    private BookDao dao = DatabaseBuilder.companion.getInstance().getCategoryDao();
    private static CategoryRepo instance;
    private JsonArrayRequest request;

    /**
     * Lazy and unlocked, so the first call should come from one thread.
     */
    public static CategoryRepo getInstance() {
        if (isNull(instance))
            instance = new CategoryRepo();
        return instance;
    }

    public void refreshAll() {
        AsyncTask.execute(() -> {
            dao.clearRecentTimestamps();
        });
    }

    /**
     * Count 7 selects page segment "1" and anything else selects "2". This repo always sends
     * type=1.
     */
    public void fetchPage(int count) {
        request = new JsonArrayRequest("http://newsfeed.example/api/public/getother/2" + "/" + (count == 7 ? "1" : "2") + "?type=1", Category[].class, new GenericListener() {
            @Override
            public void onFail(int rc, String msg) {
                super.onFail(rc, msg);
            }

            @Override
            public void onDone(Object response, String msg) {
                super.onDone(response, msg);
                // A null response keeps the last posted categories.
                if (isNotNull(response)) {
                    Category[] out = (Category[]) response;
                    getCategories().a(Arrays.asList(out));
                }
            }
        });
        RequestHeaders.getInstance().addRequest(request);
    }

    /**
     * Toggles the link side of a row. With no row, a new one is inserted with the link set to the
     * current time. A row with no note has nothing left to keep and is deleted. A row that has a
     * note keeps it, and only the link is cleared.
     */
    public void subscribe(String title, String field) {

        AsyncTask.execute(() -> {
            Item model = dao.find(title, field);
            if (isNull(model)) {
                model = new Item();
                model.setLink(TimeHelper.getInstance().getCurrentTime());
                model.setTitle(title);
                model.setTitle(field);
                dao.insert(new Item[]{model});
            } else if (isNull(model.getNote())) {
                // nothing else is set on the row, so it is removed
                dao.delete(model);
            } else {
                model.setLink(null);
                dao.update(model);
            }
        });
    }

    /**
     * Works on the note side the same way subscribe works on the link side. With sub_type true,
     * the note is stamped on a new or existing row. With false, the row is deleted if it has no
     * link; otherwise only the note is cleared. A row survives while either field is set.
     */
    public void updateSubscription(String field, String enrich, boolean sub_type) {

        AsyncTask.execute(() -> {
            Item model = dao.find(field, enrich);
            if (isNull(model)) {
                model = new Item();
                model.setNote(TimeHelper.getInstance().getCurrentTime());
                model.setTitle(field);
                model.setTitle(enrich);
                dao.insert(new Item[]{model});
            } else if (sub_type) {
                model.setNote(TimeHelper.getInstance().getCurrentTime());
                dao.update(model);
            } else {
                if (isNull(model.getLink())) dao.delete(model);
                else {
                    model.setNote(null);
                    dao.update(model);
                }
            }
        });
    }

    /**
     * 10 selects recent and 8 selects shortlisted. Any other count returns all categories.
     */
    public LiveData<List<Category>> observeCategories(int count) {
        if (count == 10)
            return dao.selectRecent();
        else if (count == 8)
            return dao.selectShortlisted();
        return dao.select();
    }

    public void clearCache() {

        AsyncTask.execute(() -> {
            dao.clearCache();
        });
    }

    /**
     * Created on first use and shared with the network listener.
     */
    public p<List<Category>> getCategories() {
        if (isNull(categories)) {
            categories = new p<>();
        }
        return categories;
    }
}
