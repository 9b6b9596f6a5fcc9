/*
 * Exposes search history as one LiveData query made when the repository is built, and adds or
 * clears entries through the DAO off the calling thread. The instance is created eagerly when the
 * class loads. Every accessor, the synchronized one and the companion included, returns that same
 * object.
 */
package app.news.repo;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.category.dao.HistoryDao;
import app.db.entity.HistoryModel;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FavoriteRepo {
    public static final Companion companion = new Companion(null);
    /**
     * Built during class initialisation. Field initialisers run before the constructor body, so
     * dao is already set when the constructor queries it.
     */
    private static volatile FavoriteRepo instance = new FavoriteRepo();
    private HistoryDao dao = DatabaseBuilder.companion.getInstance().getHistoryDao();
    private LiveData<List<HistoryModel>> searches;

    /**
     * The searches LiveData is fetched once here and reused. All observers share this single
     * query object.
     */
    public FavoriteRepo() {
        LiveData<List<HistoryModel>> data = this.dao.observeHistory();
        // Throws if the DAO returns null, so searches is never null once construction succeeds.
        Intrinsics.checkExpressionValueIsNotNull(data, "dao.select()");
        this.searches = data;
    }

    public static final FavoriteRepo getInstance() {
        return instance;
    }

    public static final synchronized FavoriteRepo getInstanceSynchronized() {
        return instance;
    }

    /**
     * Adds a search; the DAO keeps the five newest.
     */
    public final void addSearch(String query) {
        AsyncTask.execute(() -> dao.insert(new HistoryModel(0, query)));
    }

    public final void clearSearches() {
        // A new task is made on each call, because an AsyncTask instance can be executed only
        // once.
        new ClearSearchesTask(this.dao).execute(new Void[0]);
    }

    public final LiveData<List<HistoryModel>> getSearches() {
        return this.searches;
    }

    /**
     * Static, and holds only the DAO, so a pending clear keeps no reference to the repository.
     */
    private static final class ClearSearchesTask extends AsyncTask<Void, Void, Void> {
        private final HistoryDao dao;

        public ClearSearchesTask(HistoryDao dao) {
            Intrinsics.checkParameterIsNotNull(dao, "dao");
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Intrinsics.checkParameterIsNotNull(voids, "voids");
            this.dao.clearHistory();
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final synchronized FavoriteRepo getInstance() {
            return FavoriteRepo.getInstance();
        }
    }
}
