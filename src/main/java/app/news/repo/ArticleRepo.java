/*
 * Keeps article data for the UI in two places: a Room DAO for saved, recent and shortlisted
 * articles, and one shared MutableLiveData that receives each network page. fetchPage queues a
 * JSON request, and its success callback posts the parsed array to that LiveData. The save, update
 * and clear methods run their DAO writes through AsyncTask.execute, so they leave the calling
 * thread, and observeArticles hands back LiveData from the DAO. The single instance is created on
 * the first getInstance call, and its DAO is taken from the database builder at that moment.
 */
package app.news.repo;

import static app.util.validation.Validations.isNotNull;
import static app.util.validation.Validations.isNull;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.category.dao.AuthorDao;
import app.db.entity.Article;
import app.dialog.TimeHelper;
import app.net.util.RequestHeaders;
import app.net.listener.GenericListener;
import app.net.request.JsonArrayRequest;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import java.util.Arrays;
import java.util.List;

public class ArticleRepo {

    /**
     * Null until getArticles first runs; from then on it is the one object that fetch callbacks
     * post to and view models observe.
     */
    private MutableLiveData<List<Article>> articles;

    private AuthorDao dao = DatabaseBuilder.companion.getInstance().getAuthorDao();

    /**
     * Holds only the latest request; each fetchPage call replaces it.
     */
    private JsonArrayRequest request;

    /**
     * Null until the first getInstance call; nothing here resets it, so one instance serves every
     * later caller.
     */
    private static ArticleRepo instance;

    public static ArticleRepo getInstance() {
        if (isNull(instance)) {
            instance = new ArticleRepo();
        }
        return instance;
    }

    public void clearRecent() {
        AsyncTask.execute(() -> {
            dao.clearRecentTimestamps();
        });
    }

    public void fetchPage(int count) {
        // The second path segment is 1 when count is 7 and 2 for every other count, so
        // fetchPage(7) ends the path in 1 while fetchPage(3) or fetchPage(8) ends it in 2.
        request = new JsonArrayRequest("http://newsfeed.example/api/public/getother/1/" + (count == 7 ? "1" : "2") + "?type=0", Article[].class,
                new GenericListener() {
                    @Override
                    public void onFail(int rc, String msg) {
                        super.onFail(rc, msg);
                    }

                    @Override
                    public void onDone(Object response, String msg) {
                        super.onDone(response, msg);
                        // A null response posts nothing, so observers keep the last list they
                        // received.
                        if (isNotNull(response)) {
                            Article[] out = (Article[]) response;
                            // postValue hands the list to the main thread, so this works whichever
                            // thread delivers the callback; Arrays.asList gives a fixed-size list,
                            // so items cannot be added to or removed from it.
                            getArticles().postValue(Arrays.asList(out));
                        }
                    }
                });
        RequestHeaders.getInstance()
                .addToRequestQueue(request);
    }

    public void saveArticle(Article article) {
        AsyncTask.execute(() -> {
            // The recent stamp is taken inside the task, so it records when the write runs, not
            // when saveArticle was called.
            article.setRecentTimeStamp(TimeHelper.getInstance().getCurrentTime());
            dao.insertAll(article);
        });
    }

    /**
     * 10 selects the shortlisted query and 8 the recent one. Any other count returns the full
     * list.
     */
    public LiveData<List<Article>> observeArticles(int count) {
        if (count == 10) {
            return dao.getShortlistedAuthors();
        } else if (count == 8) {
            return dao.getRecentAuthors();
        } else {
            return dao.getAuthorsByName();
        }
    }

    public void clearShortlist() {
        AsyncTask.execute(() -> {
            dao.clearShortlistTimestamps();
        });
    }

    /**
     * The shortlist time is stamped on the caller's thread before the background insert. saveArticle
     * instead stamps inside the task.
     */
    public void updateArticle(Article article) {
        article.setShortlistTimeStamp(TimeHelper.getInstance().getCurrentTime());
        AsyncTask.execute(() -> {
            dao.insertAll(article);
        });
    }

    public MutableLiveData<List<Article>> getArticles() {
        // Created on first use, which lets a fetch callback post before any view model has asked
        // for the object.
        if (isNull(articles)) {
            articles = new MutableLiveData<>();
        }
        return articles;
    }
}
