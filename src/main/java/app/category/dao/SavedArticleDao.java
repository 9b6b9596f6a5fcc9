package app.category.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.ChannelModel;

import java.util.List;

/**
 * Rows of source_table come back as ChannelModel objects; the SQL for each method is in
 * SourceDaoImpl.
 */
public interface SavedArticleDao {

    void update(ChannelModel source);

    void insertAll(ChannelModel... source);

    void clearShortlistTimestamps();

    LiveData<List<ChannelModel>> getShortlistedLive();

    void clearRecentTimestamps();

    List<ChannelModel> getAll();

    LiveData<List<ChannelModel>> getRecentLive();

    LiveData<List<ChannelModel>> getAllLive();
}
