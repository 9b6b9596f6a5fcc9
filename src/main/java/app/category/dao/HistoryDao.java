package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.HistoryModel;

import java.util.List;

public interface HistoryDao {
    /**
     * The implementation emits at most five entries, highest id first.
     */
    LiveData<List<HistoryModel>> observeHistory();

    public void clearHistory();

    /**
     * Adds a search and keeps the five newest.
     */
    void insert(HistoryModel history);
}
