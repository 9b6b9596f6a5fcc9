/*
 * Thin view model over the banner repository. It forwards fetches, saves and clears, and caches
 * each LiveData on first request, so later calls return that same object.
 */
package app.viewmodel;

import static app.util.validation.Validations.isNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.ChannelModel;
import app.news.repo.BannerRepo;

import java.util.List;

public class BannerViewModel extends ViewModel {

    private MutableLiveData<List<ChannelModel>> bannersLive;
    private LiveData<List<ChannelModel>> banners;

    public void fetchPage(int counter) {
        BannerRepo.getInstance().fetchPage(counter);
    }

    public void saveBanner(ChannelModel article) {
        // Goes through updateBanner, which stamps the notes field on this thread before the
        // background insert.
        BannerRepo.getInstance().updateBanner(article);
    }

    public LiveData<List<ChannelModel>> observeBanners(int counter) {
        // The first counter decides the query for the life of this view model; observeBanners(8)
        // after observeBanners(10) still yields the shortlisted list.
        if (isNull(banners)) {
            this.banners = BannerRepo.getInstance().observeBanners(counter);
        }
        return banners;
    }

    public MutableLiveData<List<ChannelModel>> getBannersLive() {
        if (isNull(bannersLive)) {
            // The repository's shared object, so pages fetched through any BannerViewModel reach
            // all of them.
            this.bannersLive = BannerRepo.getInstance().getBanners();
        }
        return bannersLive;
    }

    public void clearRecent() {
        BannerRepo.getInstance().clearRecent();
    }

    public void clearShortlist() {
        BannerRepo.getInstance().clearShortlist();
    }
}
