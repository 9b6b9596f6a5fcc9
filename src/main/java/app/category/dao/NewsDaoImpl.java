/*
 * Keeps news rows in a Room table and serves them as live lists, one-off lists or a single row.
 * Every write goes through a transaction: inserts use an insert-or-replace adapter, and deletes
 * use prepared statements that are reused. Reads build a NewsModel for each cursor row through one
 * shared mapper, so that mapper and the insert binder must agree column for column. Each read
 * clears by deleting only the rows that the other flag no longer keeps. Clearing the read list
 * therefore keeps saved rows, and clearing the saved list keeps read rows.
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

import app.db.entity.NewsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over news_table. A row is kept while the item is read (recent_time_stamp, the model's
 * originalTitle) or saved (shortlist, with shortlist_time_stamp in originalSource).
 */
public final class NewsDaoImpl implements ItemDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NewsModel> __insertionAdapterOfNewsModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfRemoveAllItems;

    public NewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds a NewsModel into the 15 placeholders of the insert-or-replace statement. A row
        // whose key already exists is replaced as a whole.
        this.__insertionAdapterOfNewsModel = new EntityInsertionAdapter<NewsModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `news_table` (`id`,`title`,`source`,`country`,`category`,`author`,`description`,`url`,`image`,`publish_time`,`shortlist`,`recent_time_stamp`,`shortlist_time_stamp`,`sourceId`,`countryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsModel value) {
                stmt.bindLong(1, value.getNewsId());
                bindText(stmt, 2, value.getTitle());
                bindText(stmt, 3, value.getSource());
                bindText(stmt, 4, value.getCountry());
                bindText(stmt, 5, value.getCategory());
                bindText(stmt, 6, value.getAuthor());
                bindText(stmt, 7, value.getDescription());
                bindText(stmt, 8, value.getUrl());
                bindText(stmt, 9, value.getImage());
                bindText(stmt, 10, value.getPublishTime());
                // Shortlist is stored as 1 or 0, and the mapper reads any nonzero value as true.
                stmt.bindLong(11, value.isShortlist() ? 1 : 0);
                // The last four columns take model fields under other names: originalTitle,
                // originalSource, translatedTitle and translatedContent. The query mapper reads
                // them back into the same fields, so a round trip keeps them; change both sides
                // together.
                bindText(stmt, 12, value.getOriginalTitle());
                bindText(stmt, 13, value.getOriginalSource());
                bindText(stmt, 14, value.getTranslatedTitle());
                bindText(stmt, 15, value.getTranslatedContent());
            }
        };
        // after the saved flags are cleared: the rows that are not read either
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM news_table WHERE recent_time_stamp IS NULL";
            }
        };
        // This is the only statement with a placeholder, which is why execute binds an id only
        // when one is passed.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM news_table WHERE id = ?";
            }
        };
        // after the read stamps are cleared: the rows that are not saved either
        this.__preparedStmtOfRemoveAllItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM news_table WHERE shortlist = 0";
            }
        };
    }

    /**
     * Binds SQL NULL for a null string, so absent fields stay NULL in the table instead of failing
     * the bind.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public LiveData<List<NewsModel>> observeItems() {
        // Read items, newest first. Because the stamps are fixed-width text, a text sort matches
        // time order. Rows with no read stamp are left out.
        return observe("SELECT * FROM NEWS_TABLE WHERE recent_time_stamp IS NOT NULL ORDER BY recent_time_stamp DESC");
    }

    @Override
    public LiveData<List<NewsModel>> observeSelectedItems() {
        // Saved items, ordered by the time they were saved, newest first.
        return observe("SELECT * FROM NEWS_TABLE WHERE shortlist = 1 ORDER BY shortlist_time_stamp DESC");
    }

    @Override
    public List<NewsModel> getItems() {
        // Every row, with no filter or order, read once on the calling thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NEWS_TABLE", 0);
        try {
            return query(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public NewsModel getItemById(int id) {
        // Returns the first row with that id, or null when there is none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NEWS_TABLE WHERE id = ?", 1);
        _statement.bindLong(1, id);
        try {
            final List<NewsModel> _result = query(_statement);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    @Override
    public void insertAll(NewsModel... items) {
        // Each single or varargs insert ends in insertList, so all of them share one transaction
        // path.
        insertList(Arrays.asList(items));
    }

    @Override
    public void insertList(List<NewsModel> items) {
        // Room throws here if the call runs inside a suspending transaction. The whole list
        // commits together or not at all, and an empty list commits nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewsModel.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(NewsModel item) {
        insertAll(item);
    }

    @Override
    public void deleteAll() {
        execute(__preparedStmtOfDeleteAll, null);
    }

    @Override
    public void deleteById(int id) {
        execute(__preparedStmtOfDeleteById, id);
    }

    @Override
    public void removeAllItems() {
        execute(__preparedStmtOfRemoveAllItems, null);
    }

    /**
     * Runs a delete inside its own transaction. The statement is acquired first and given back in
     * the finally block after the transaction ends, so it is returned to the shared pool even when
     * the delete throws.
     */
    private void execute(SharedSQLiteStatement statement, Integer id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (id != null) {
            _stmt.bindLong(1, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    private LiveData<List<NewsModel>> observe(String sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // The LiveData reruns the query whenever the invalidation tracker reports a change to the
        // table. The one statement acquired above is reused for every rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"NEWS_TABLE"}, false, new Callable<List<NewsModel>>() {
            @Override
            public List<NewsModel> call() {
                return query(_statement);
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is collected, because the
                // LiveData may still rerun it until then.
                _statement.release();
            }
        });
    }

    private List<NewsModel> query(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indexes are looked up once, before the loop. A missing column throws here
            // instead of giving a wrong value later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
            final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
            final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
            // The list is sized to the cursor's row count. An empty result gives an empty list,
            // never null.
            final List<NewsModel> _result = new ArrayList<NewsModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsModel _item = new NewsModel();
                _item.setNewsId(_cursor.getInt(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setSource(_cursor.getString(_cursorIndexOfSource));
                _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
                _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
                _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setImage(_cursor.getString(_cursorIndexOfImage));
                _item.setPublishTime(_cursor.getString(_cursorIndexOfPublishTime));
                _item.setShortlist(_cursor.getInt(_cursorIndexOfShortlist) != 0);
                _item.setOriginalTitle(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                _item.setOriginalSource(_cursor.getString(_cursorIndexOfShortlistTimeStamp));
                _item.setTranslatedTitle(_cursor.getString(_cursorIndexOfSourceId));
                _item.setTranslatedContent(_cursor.getString(_cursorIndexOfCountryId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
