/*
 * Follows the article repository's flow for ChannelModel rows. fetchPage posts each parsed network
 * page to one shared MutableLiveData. Writes and clears go to the DAO through AsyncTask.execute,
 * and observeBanners picks a DAO query by count. The single instance is made on the first
 * getInstance call and reused after that.
 */
package app.news.repo;

import static app.util.validation.Validations.isNotNull;
import static app.util.validation.Validations.isNull;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.category.dao.SavedArticleDao;
import app.db.entity.ChannelModel;
import app.dialog.TimeHelper;
import app.net.util.RequestHeaders;
import app.net.listener.GenericListener;
import app.net.request.JsonArrayRequest;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import java.util.Arrays;
import java.util.List;

public class BannerRepo {

    private MutableLiveData<List<ChannelModel>> banners;
    private SavedArticleDao dao = DatabaseBuilder.companion.getInstance().getSourceDao();
    private static BannerRepo instance;
    private JsonArrayRequest request;

    public static BannerRepo getInstance() {
        if (isNull(instance))
            instance = new BannerRepo();
        return instance;
    }

    public void clearRecent() {
        AsyncTask.execute(() -> {
            dao.clearRecentTimestamps();
        });
    }

    /**
     * Stores the current time in the description field inside the background task before
     * inserting; updateBanner writes the notes field instead, and does it on the caller's thread.
     */
    public void saveBanner(ChannelModel source) {
        AsyncTask.execute(() -> {
            source.setDescription(TimeHelper.getInstance().getCurrentTime());
            dao.insertAll(source);
        });
    }

    public void fetchPage(int count) {
        // The path ends in 1 only for count 7; any other count, such as 8, ends it in 2. The type
        // query value here is 1, where the article request uses 0.
        request = new JsonArrayRequest("http://newsfeed.example/api/public/getother/4" + "/" + (count == 7 ? "1" : "2") + "?type=1", ChannelModel[].class, new GenericListener() {
            @Override
            public void onFail(int rc, String msg) {
                super.onFail(rc, msg);
            }

            @Override
            public void onDone(Object response, String msg) {
                super.onDone(response, msg);
                // A null response is dropped, leaving the last posted list in place.
                if (isNotNull(response)) {
                    ChannelModel[] out = (ChannelModel[]) response;
                    getBanners().postValue(Arrays.asList(out));
                }
            }
        });
        RequestHeaders.getInstance().addToRequestQueue(request);
    }

    /**
     * 10 returns the shortlisted query and 8 the recent one; every other count, including 7,
     * returns the full list.
     */
    public LiveData<List<ChannelModel>> observeBanners(int count) {
        if (count == 10)
            return dao.getShortlistedLive();
        else if (count == 8)
            return dao.getRecentLive();
        return dao.getAllLive();
    }

    public void clearShortlist() {
        AsyncTask.execute(() -> {
            dao.clearShortlistTimestamps();
        });
    }

    public void updateBanner(ChannelModel source) {
        source.setNotes(TimeHelper.getInstance().getCurrentTime());
        AsyncTask.execute(() -> {
            dao.insertAll(source);
        });
    }

    /**
     * Created on first use and shared by the fetch callback and the view model; LiveData hands its
     * latest value to a new observer, so a page posted earlier still reaches it.
     */
    public MutableLiveData<List<ChannelModel>> getBanners() {
        if (isNull(banners)) {
            banners = new MutableLiveData<>();
        }
        return banners;
    }
}
