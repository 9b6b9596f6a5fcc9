/*
 * Stores and reads ChannelModel rows in source_table through a RoomDatabase. An insertion adapter
 * and an update adapter bind each model's eight properties to statement placeholders, two shared
 * statements clear the recent and shortlist timestamp columns, and the query methods map every
 * selected row back into a new ChannelModel. Each of the four write methods runs in its own
 * transaction, which commits only if the statement completes. The three LiveData methods hand a
 * Callable to the invalidation tracker, which reruns it whenever SOURCE_TABLE changes, while
 * getAll queries once on the calling thread. Bindings and readers pair description with
 * recent_time_stamp and notes with shortlist_time_stamp, so changing one side means changing the
 * other.
 */
package app.category.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ChannelModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SourceDaoImpl implements SavedArticleDao {
    /**
     * Every adapter, shared statement, transaction and cursor query in this class goes through
     * this one database.
     */
    private final RoomDatabase database;

    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts on a unique constraint, such as an
     * existing key, is replaced instead of failing the insert.
     */
    private final EntityInsertionAdapter<ChannelModel> insertionAdapter;

    /**
     * Writes with UPDATE OR ABORT keyed on id. A constraint conflict aborts the statement, and a
     * model whose id matches no row changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<ChannelModel> updateAdapter;

    /**
     * Nulls every recent_time_stamp. clearRecentTimestamps acquires it and then releases it after
     * each use.
     */
    private final SharedSQLiteStatement clearRecentQuery;

    /**
     * Resets the shortlist flag and its timestamp. clearShortlistTimestamps acquires it and then
     * releases it after each use.
     */
    private final SharedSQLiteStatement clearShortlistQuery;

    public SourceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ChannelModel>(database) {
            @Override
            public String createQuery() {
                // Placeholders follow this column list, so bind index 7 fills recent_time_stamp
                // and index 8 fills shortlist_time_stamp.
                return "INSERT OR REPLACE INTO `source_table` (`id`,`sourceId`,`name`,`shortlist`,`url`,`type`,`recent_time_stamp`,`shortlist_time_stamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelModel value) {
                // The id is bound as given, so an id of 0 is inserted as 0 rather than left for
                // the database to assign.
                stmt.bindLong(1, value.getId());
                // Each nullable string binds SQL NULL explicitly, because bindString does not
                // accept a null value.
                if (value.getSourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSourceId());
                }

                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into
                // true.
                stmt.bindLong(4, value.isShortlist() ? 1 : 0);
                if (value.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUrl());
                }

                stmt.bindLong(6, value.getType());
                // description goes into recent_time_stamp here, and notes goes into
                // shortlist_time_stamp just below. The readers map those columns back to the same
                // properties.
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }

                if (value.getNotes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNotes());
                }

            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChannelModel>(database) {
            @Override
            public String createQuery() {
                // There are nine placeholders. The first eight set every column, id included, and
                // the ninth selects the row, so both id positions must receive the same value.
                return "UPDATE OR ABORT `source_table` SET `id` = ?,`sourceId` = ?,`name` = ?,`shortlist` = ?,`url` = ?,`type` = ?,`recent_time_stamp` = ?,`shortlist_time_stamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getSourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSourceId());
                }

                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                stmt.bindLong(4, value.isShortlist() ? 1 : 0);
                if (value.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUrl());
                }

                stmt.bindLong(6, value.getType());
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }

                if (value.getNotes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNotes());
                }

                // The WHERE id comes from the same getId() as index 1, so a model only rewrites
                // the row that already carries its id and never moves it to another key.
                stmt.bindLong(9, value.getId());
            }
        };
        // Delete-all statement is created but never kept or used.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SOURCE_TABLE";
            }
        };
        this.clearRecentQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the timestamp is cleared. The rows and their shortlist state are left as
                // they are.
                return "UPDATE SOURCE_TABLE SET recent_time_stamp = null WHERE recent_time_stamp IS NOT NULL";
            }

        };
        this.clearShortlistQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both the flag and its timestamp are reset, but only on rows whose timestamp is
                // set. A row with shortlist = 1 and a null shortlist_time_stamp keeps its flag.
                return "UPDATE SOURCE_TABLE SET shortlist_time_stamp = null, shortlist = 0 WHERE shortlist_time_stamp IS NOT NULL";
            }

        };
    }

    /**
     * If handle throws, endTransaction runs without setTransactionSuccessful and the update is
     * rolled back. Room's assertNotSuspendingTransaction first rejects a call made inside a
     * suspending transaction.
     */
    @Override
    public void update(ChannelModel source) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(source);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All models in the varargs array go in one transaction, so either every row is written or, on
     * an exception, none is. An empty array commits an empty transaction.
     */
    @Override
    public void insertAll(ChannelModel... source) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(source);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The statement is released in the finally after endTransaction, so it returns to the shared
     * statement even when executeUpdateDelete throws.
     */
    @Override
    public void clearShortlistTimestamps() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = clearShortlistQuery.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearShortlistQuery.release(stmt);
        }
    }

    /**
     * Returns shortlisted rows with the newest shortlist timestamp first. The query runs when the
     * LiveData is observed and again after each change to SOURCE_TABLE, not when this method is
     * called. SQLite sorts NULL last under DESC, so flagged rows without a timestamp come at the
     * end. The false argument runs the query outside a transaction.
     */
    @Override
    public LiveData<List<ChannelModel>> getShortlistedLive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SOURCE_TABLE WHERE shortlist = 1 ORDER BY shortlist_time_stamp DESC", 0);
        // Every run of call() reuses _statement, so _statement.release() is left to finalize instead of
        // running at the end of call(). getAll, by contrast, uses its statement once.
        return database.getInvalidationTracker().createLiveData(new String[]{"SOURCE_TABLE"}, false, new Callable<List<ChannelModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ChannelModel> call() {
                // maybeCopy is false and no cancellation signal is passed. The cursor is closed in
                // the finally on every path, while _statement is kept for the next run.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are resolved by name on each run. getColumnIndexOrThrow
                    // throws if a column is missing, so a renamed column fails the query instead
                    // of yielding nulls.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfShortListed = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortListedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
                    // The list is presized to the row count, and an empty table yields an empty
                    // list rather than null.
                    final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelModel _item = new ChannelModel();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        final boolean _tmpShortlist;
                        // Any nonzero stored value reads as true, which matches the 1 or 0 the
                        // adapters write.
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                        _item.setShortlist(_tmpShortlist);
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        // recent_time_stamp fills description and shortlist_time_stamp fills
                        // notes, mirroring bind indexes 7 and 8, so a model read back after a
                        // write carries the same strings.
                        _item.setDescription(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                        _item.setNotes(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Follows the same acquire, transaction and release sequence as clearShortlistTimestamps,
     * applied to recent_time_stamp only.
     */
    @Override
    public void clearRecentTimestamps() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = clearRecentQuery.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearRecentQuery.release(stmt);
        }
    }

    /**
     * Takes a one-off snapshot sorted by name and blocks the caller until the cursor is read. Row
     * mapping is identical to the LiveData queries, and an empty table gives an empty list.
     */
    @Override
    public List<ChannelModel> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SOURCE_TABLE ORDER BY name", 0);
        database.assertNotSuspendingTransaction();
        // This runs once on the calling thread. _statement.release() follows the cursor close in the
        // finally because the statement is not reused.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortListed = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
            final int _cursorIndexOfShortListedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
            final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelModel _item = new ChannelModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                final boolean _tmpShortlist;
                _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                _item.setShortlist(_tmpShortlist);
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setDescription(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                _item.setNotes(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ChannelModel>> getRecentLive() {
        // LIMIT 0,10 means offset 0 and count 10, and the WHERE drops rows without a recent
        // timestamp. With 25 stamped rows, observers see the ten latest; after
        // clearRecentTimestamps they see an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SOURCE_TABLE WHERE recent_time_stamp IS NOT NULL ORDER BY recent_time_stamp DESC LIMIT 0,10", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"SOURCE_TABLE"}, false, new Callable<List<ChannelModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ChannelModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfShortListed = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortListedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
                    final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelModel _item = new ChannelModel();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        final boolean _tmpShortlist;
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                        _item.setShortlist(_tmpShortlist);
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setDescription(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                        _item.setNotes(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<ChannelModel>> getAllLive() {
        // Live counterpart of getAll with the same SQL and mapping. Each change to SOURCE_TABLE
        // reruns call() and emits a fresh list of new ChannelModel objects.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SOURCE_TABLE ORDER BY name", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"SOURCE_TABLE"}, false, new Callable<List<ChannelModel>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<ChannelModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfShortListed = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortListedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
                    final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelModel _item = new ChannelModel();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setSourceId(_cursor.getString(_cursorIndexOfSourceId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        final boolean _tmpShortlist;
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                        _item.setShortlist(_tmpShortlist);
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setDescription(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                        _item.setNotes(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
