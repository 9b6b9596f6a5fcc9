package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.db.entity.HistoryModel;
import app.news.repo.FavoriteRepo;

import java.util.List;

/**
 * The LiveData is taken once at construction. It is the same object FavoriteRepo built in its
 * constructor.
 */
public final class FavoriteViewModel extends ViewModel {
    private final LiveData<List<HistoryModel>> favorites = FavoriteRepo.companion.getInstance().getFavorites();

    public final void clearFavorites() {
        FavoriteRepo.companion.getInstance().clearFavorites();
    }

    public final LiveData<List<HistoryModel>> getFavorites() {
        return this.favorites;
    }
}
