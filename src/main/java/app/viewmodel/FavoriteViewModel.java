/*
 * Reads and clears search history through the shared history repository.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.HistoryModel;
import app.news.repo.FavoriteRepo;

import java.util.List;

public final class FavoriteViewModel extends ViewModel {
    /**
     * Taken once, at construction, from the repository's single query, so every FavoriteViewModel
     * shares one LiveData.
     */
    private final LiveData<List<HistoryModel>> searches = FavoriteRepo.companion.getInstance().getSearches();

    public final void clearSearches() {
        FavoriteRepo.companion.getInstance().clearSearches();
    }

    public final LiveData<List<HistoryModel>> getSearches() {
        return this.searches;
    }
}
