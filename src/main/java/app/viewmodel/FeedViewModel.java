/*
 * Forwards feed reading, saving, paging and cancelling to a NewsRepository. Each view model
 * creates its own repository instance, so cancelRequest and loadFeed act only on the instance this
 * view model owns. Every method here is a direct pass-through, with null checks only on the model
 * passed to saveFeedItem and on the list and listener passed to loadFeed.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.NewsModel;
import app.db.entity.SourceModel;
import app.news.repo.NewsRepository;
import app.ui.base.BaseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedViewModel extends ViewModel {
    private final NewsRepository feedRepo = new NewsRepository();

    public final LiveData<List<NewsModel>> observeFeed(int type) {
        return this.feedRepo.selectNewsList(type);
    }

    public final void saveFeedItem(NewsModel newsModel) {
        Intrinsics.checkParameterIsNotNull(newsModel, "model");
        this.feedRepo.toggleSaved(newsModel);
    }

    public final void loadFeed(String query, Object extra, SourceModel sourceModel, int state, ArrayList<NewsModel> modelList, BaseListener listener) {
        // Only modelList and listener are checked; query, extra and sourceModel pass through
        // unchecked and may be null.
        Intrinsics.checkParameterIsNotNull(modelList, "modelList");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.feedRepo.loadNewsPage(query, extra, sourceModel, state, modelList, listener);
    }

    public final void cancelRequest() {
        // Acts on this view model's own repository instance only.
        this.feedRepo.cancelRequest();
    }

    /**
     * Clears read history, while clearSaved clears saved items.
     */
    public final void clearReadHistory() {
        this.feedRepo.clearReadHistory();
    }

    public final void clearSaved() {
        this.feedRepo.clearSaved();
    }
}
