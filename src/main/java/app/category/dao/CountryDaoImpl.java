/*
 * Reads and writes country rows in country_table through Room, turning each row into a
 * SourceModel. The constructor prepares an insert-or-replace adapter, an update-by-id adapter and
 * two shared clearing statements on the given database. Each write method runs its one statement
 * inside a transaction of its own. The three LiveData queries re-run their SQL whenever Room's
 * invalidation tracker reports a change to COUNTRY_TABLE, so writes made here push fresh lists to
 * observers, while getCountriesNow reads once on the calling thread. The recent_time_stamp and
 * shortlist_time_stamp columns are written from getLocalPath and getLocalName and read back
 * through setLocalPath and setLocalName.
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

import app.db.entity.SourceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountryDaoImpl implements CountryDao {
    /**
     * Every adapter and shared statement below is bound to this database, which also supplies the
     * transactions and the invalidation tracker used by the LiveData queries.
     */
    private final RoomDatabase __db;

    /**
     * Used by insertCountries; because its SQL is INSERT OR REPLACE, a row whose key already
     * exists is replaced rather than rejected.
     */
    private final EntityInsertionAdapter<SourceModel> __insertionAdapterOfSourceModel;

    /**
     * Used by updateCountry; it finds the target row by the model's id.
     */
    private final EntityDeletionOrUpdateAdapter<SourceModel> __updateAdapterOfSourceModel;

    /**
     * Shared compiled statement for clearRecentTimestamps; each acquire must be paired with a
     * release so the statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearRecentTimeStamp;

    /**
     * Shared compiled statement for clearShortlistTimestamps, which also resets the shortlist
     * flag.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearShortlistTimeStamp;

    /**
     * Only builds the adapters and statements; Room compiles their SQL when each is first
     * acquired, so no SQL runs here.
     */
    public CountryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSourceModel = new EntityInsertionAdapter<SourceModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 9 in bind below, so adding or
                // reordering a column means changing both together.
                return "INSERT OR REPLACE INTO `country_table` (`id`,`countryId`,`name`,`image`,`shortlist`,`type`,`selected`,`recent_time_stamp`,`shortlist_time_stamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SourceModel value) {
                stmt.bindLong(1, value.getId());
                // Nullable strings are bound as SQL NULL, because bindString does not accept a
                // null value.
                if (value.getCountryId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCountryId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                // Booleans are stored as 1 or 0, which the queries turn back into booleans with a
                // != 0 test.
                final int _tmp = value.isShortlist() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.getType());
                final int _tmp_1 = value.isSelected() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                // Index 8 is recent_time_stamp and index 9 is shortlist_time_stamp, filled from
                // getLocalPath and getLocalName in that order.
                if (value.getLocalPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLocalPath());
                }
                if (value.getLocalName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocalName());
                }
            }
        };
        this.__updateAdapterOfSourceModel = new EntityDeletionOrUpdateAdapter<SourceModel>(__db) {
            @Override
            public String createQuery() {
                // SET rewrites every column, id included, and WHERE matches the id bound again at
                // index 10; if no row has that id, nothing changes. OR ABORT makes a constraint
                // failure undo only this statement and throw.
                return "UPDATE OR ABORT `country_table` SET `id` = ?,`countryId` = ?,`name` = ?,`image` = ?,`shortlist` = ?,`type` = ?,`selected` = ?,`recent_time_stamp` = ?,`shortlist_time_stamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SourceModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getCountryId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCountryId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                final int _tmp = value.isShortlist() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.getType());
                final int _tmp_1 = value.isSelected() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                if (value.getLocalPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLocalPath());
                }
                if (value.getLocalName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocalName());
                }
                // Index 10 gets the same id as index 1, so the matched row keeps its key and is
                // rewritten in place.
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfClearRecentTimeStamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows that still hold a timestamp are touched, so rows that are already
                // clear are not rewritten.
                return "UPDATE COUNTRY_TABLE SET recent_time_stamp = null WHERE recent_time_stamp IS NOT NULL";
            }
        };
        this.__preparedStmtOfClearShortlistTimeStamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Resetting shortlist as well keeps these rows out of observeShortlistedCountries,
                // which filters on shortlist = 1.
                return "UPDATE COUNTRY_TABLE SET shortlist_time_stamp = null, shortlist = 0 WHERE shortlist_time_stamp IS NOT NULL";
            }
        };
    }

    @Override
    public void updateCountry(SourceModel sourceModel) {
        // Room rejects this blocking call when it is made inside a suspending transaction, and the
        // check runs before any SQL.
        this.__db.assertNotSuspendingTransaction();
        // The transaction makes the write atomic; setTransactionSuccessful has to come before
        // endTransaction, or the change is rolled back.
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows updated, and that count is dropped here, so
            // callers cannot tell whether any row matched.
            this.__updateAdapterOfSourceModel.handle(sourceModel);
            this.__db.setTransactionSuccessful();
        } finally {
            // Because endTransaction is in finally, it commits or rolls back even when handle
            // throws, so the transaction is not left open.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertCountries(SourceModel... sourceModels) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All models go in under the one transaction, so if any insert throws, none of them
            // are kept. An empty array opens and commits a transaction that inserts nothing.
            this.__insertionAdapterOfSourceModel.insert(sourceModels);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearShortlistTimestamps() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it goes back to the shared slot even when the update fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearShortlistTimeStamp.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearShortlistTimeStamp.release(_stmt);
        }
    }

    @Override
    public LiveData<List<SourceModel>> getCountries() {
        // Returns every row sorted by name. The query object is created once here and reused by
        // every re-run of the callable below.
        final String _sql = "SELECT * FROM COUNTRY_TABLE  ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Because it observes COUNTRY_TABLE, any insert, update or clear made through this class
        // re-runs call() off the main thread and posts the new list; false means the read is not
        // wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"COUNTRY_TABLE"}, false, new Callable<List<SourceModel>>() {
            @Override
            public List<SourceModel> call() throws Exception {
                // Runs on each invalidation; false asks DBUtil not to copy the cursor, and null
                // passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on every run, so a renamed column makes
                    // getColumnIndexOrThrow throw instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
                    // getCount sizes the list to the number of rows before the loop fills it.
                    final List<SourceModel> _result = new ArrayList<SourceModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SourceModel _item;
                        _item = new SourceModel();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpCountryId;
                        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        _item.setCountryId(_tmpCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final boolean _tmpShortlist;
                        // Any nonzero value reads as true, so the 1 or 0 written by the adapters
                        // maps back to the original flag.
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortlist) != 0;
                        _item.setShortlist(_tmpShortlist);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final boolean _tmpSelected;
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                        _item.setSelected(_tmpSelected);
                        final String _tmpRecentTimeStamp;
                        _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
                        // This mirrors the adapters' binding: recent_time_stamp goes into
                        // localPath and shortlist_time_stamp into localName, so a model read here
                        // and written back keeps both timestamps.
                        _item.setLocalPath(_tmpRecentTimeStamp);
                        final String _tmpShortlistTimeStamp;
                        _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
                        _item.setLocalName(_tmpShortlistTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every run of call() reuses the query object, so it is released only when the
                // callable itself is garbage collected.
                _statement.release();
            }
        });
    }

    /**
     * Clears recent_time_stamp on all rows, which empties observeRecentCountries. The shortlist is
     * untouched.
     */
    @Override
    public void clearRecentTimestamps() {
        this.__db.assertNotSuspendingTransaction();
        // As in clearShortlistTimestamps, the shared statement is held for the whole transaction
        // and released only after the transaction ends.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearRecentTimeStamp.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearRecentTimeStamp.release(_stmt);
        }
    }

    @Override
    public LiveData<List<SourceModel>> observeRecentCountries() {
        // In SQLite a bare recent_time_stamp in WHERE is a truth test, so NULL rows and values
        // that convert to zero are skipped. DESC sorts by stored value, largest first, and LIMIT
        // 0,10 keeps at most ten: with 15 stamped rows, observers get the 10 with the largest
        // values.
        final String _sql = "SELECT * FROM COUNTRY_TABLE WHERE recent_time_stamp ORDER BY recent_time_stamp DESC LIMIT 0,10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Invalidation works per table, so this list is recomputed even when the change touched
        // only rows outside the recent ten.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"COUNTRY_TABLE"}, false, new Callable<List<SourceModel>>() {
            @Override
            public List<SourceModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
                    final List<SourceModel> _result = new ArrayList<SourceModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SourceModel _item;
                        _item = new SourceModel();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpCountryId;
                        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        _item.setCountryId(_tmpCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final boolean _tmpShortlist;
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortlist) != 0;
                        _item.setShortlist(_tmpShortlist);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final boolean _tmpSelected;
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                        _item.setSelected(_tmpSelected);
                        final String _tmpRecentTimeStamp;
                        _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
                        _item.setLocalPath(_tmpRecentTimeStamp);
                        final String _tmpShortlistTimeStamp;
                        _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
                        _item.setLocalName(_tmpShortlistTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<SourceModel>> observeShortlistedCountries() {
        // Only rows with shortlist exactly 1 appear. Since SQLite ranks NULL below every value,
        // shortlisted rows without a shortlist_time_stamp come last in this descending order.
        final String _sql = "SELECT * FROM COUNTRY_TABLE WHERE shortlist =1 ORDER BY shortlist_time_stamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"COUNTRY_TABLE"}, false, new Callable<List<SourceModel>>() {
            @Override
            public List<SourceModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
                    final List<SourceModel> _result = new ArrayList<SourceModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SourceModel _item;
                        _item = new SourceModel();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpCountryId;
                        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                        _item.setCountryId(_tmpCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final boolean _tmpShortlist;
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortlist) != 0;
                        _item.setShortlist(_tmpShortlist);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final boolean _tmpSelected;
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                        _item.setSelected(_tmpSelected);
                        final String _tmpRecentTimeStamp;
                        _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
                        _item.setLocalPath(_tmpRecentTimeStamp);
                        final String _tmpShortlistTimeStamp;
                        _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
                        _item.setLocalName(_tmpShortlistTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<SourceModel> getCountriesNow() {
        // Uses the same SQL as getCountries, but runs once on the calling thread and returns a
        // plain list; Room rejects queries on the main thread unless the database allows them.
        final String _sql = "SELECT * FROM COUNTRY_TABLE ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same suspending-transaction check as the write methods, run before the query is
        // executed.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
            final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
            final List<SourceModel> _result = new ArrayList<SourceModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SourceModel _item;
                _item = new SourceModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCountryId;
                _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
                _item.setCountryId(_tmpCountryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item.setImage(_tmpImage);
                final boolean _tmpShortlist;
                _tmpShortlist = _cursor.getInt(_cursorIndexOfShortlist) != 0;
                _item.setShortlist(_tmpShortlist);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.setSelected(_tmpSelected);
                final String _tmpRecentTimeStamp;
                _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
                _item.setLocalPath(_tmpRecentTimeStamp);
                final String _tmpShortlistTimeStamp;
                _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
                _item.setLocalName(_tmpShortlistTimeStamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData queries, this query object is used only once, so it is released
            // right after the cursor is closed.
            _statement.release();
        }
    }
}
