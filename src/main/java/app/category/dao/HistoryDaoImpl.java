/*
 * Stores search queries in history_table and keeps only the newest few. insert writes a model and,
 * in the same transaction, deletes every row whose id is more than four below the new id.
 * observeHistory re-runs its newest-five query whenever history_table changes, and clearHistory
 * deletes every row. The shared statements are acquired before each transaction and released after
 * it ends.
 */
package app.category.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.HistoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfClearHistory;

    private final EntityInsertionAdapter<HistoryModel> __insertionAdapterOfHistoryModel;

    private final SharedSQLiteStatement __preparedStmtOfTrimHistory;

    public HistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a model with id 0 is not stored with
                // a literal 0 key and the database can assign one.
                return "INSERT OR REPLACE INTO `history_table` (`id`,`query`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getQuery() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuery());
                }
            }
        };
        this.__preparedStmtOfTrimHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes rows by an id threshold; insert binds the new id minus 4 here.
                return "Delete From history_table where id < ?";
            }
        };
        this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete From history_table";
            }
        };
    }

    @Override
    public LiveData<List<HistoryModel>> observeHistory() {
        // Highest ids first and at most five rows, so the latest insert comes first.
        final String _sql = "SELECT * FROM history_table ORDER BY id DESC LIMIT 0,5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"history_table"}, false, new Callable<List<HistoryModel>>() {
            @Override
            public List<HistoryModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryModel _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpQuery;
                        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        _item = new HistoryModel(_tmpId, _tmpQuery);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every re-run reuses this query object, so it is released only when the callable
                // is garbage collected.
                _statement.release();
            }
        });
    }


    @Override
    public void clearHistory() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearHistory.acquire();
        this.__db.beginTransaction();
        try {
            // There is no condition, so every row goes, and observeHistory then emits an empty
            // list.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearHistory.release(_stmt);
        }
    }

    @Override
    public void insert(HistoryModel history) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfTrimHistory.acquire();
        this.__db.beginTransaction();
        try {
            // Gives the id of the row just written, and the trim threshold is derived from it.
            long id = this.__insertionAdapterOfHistoryModel.insertAndReturnId(history);
            // Example: if the new id is 12, rows with an id below 8 are deleted, so ids 8 to 12
            // remain, at most five rows; gaps in the ids leave fewer.
            _stmt.bindLong(1, id - 4);
            // Insert and trim share one transaction, so a failed trim also rolls back the insert.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfTrimHistory.release(_stmt);
        }
    }
}
