/*
 * Reads and writes category data through Room: category rows in category_table, and history rows
 * in category_history_table that pair a categoryId with a countryId and carry a recent stamp and a
 * shortlist stamp. The constructor builds one adapter or shared statement for each kind of write.
 * Each write method then runs its adapter or statement inside its own transaction on the calling
 * thread. The three list methods return LiveData whose query runs again when the invalidation
 * tracker reports a change to any table it names. findItem runs its query once and returns at most
 * one history row.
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

import app.db.entity.Category;
import app.db.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryDaoImpl implements BookDao {
  /**
   * Shared by every adapter, statement and query below. The adapters and statements are bound to
   * it in the constructor, so they are built once and reused on each call.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a Category that collides with an existing row's key or unique
   * column overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  /**
   * Writes history rows with OR REPLACE, and the id parameter passes through nullif(?, 0), so an
   * Item whose id is 0 is inserted with a NULL id.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * Matches on id alone, so only getId() of the Item matters when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  /**
   * Rewrites every column of the row whose id equals the Item's id. If no row has that id, nothing
   * changes and nothing is thrown.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  /**
   * Compiled once and handed out with acquire and release, so repeated clears reuse one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRecentTimestamps;

  private final SharedSQLiteStatement __preparedStmtOfClearShortlistTimestamps;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions 1 to 6 follow this column list, and bind() must fill them in the
        // same order.
        return "INSERT OR REPLACE INTO `category_table` (`id`,`categoryId`,`name`,`shortlist`,`countryId`,`countryImage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The boolean is stored as 1 or 0, and the readers below turn it back with `!= 0`, so any
        // non-zero value reads as true.
        final int _tmp;
        _tmp = value.isShortlist() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryId());
        }
        if (value.getCountryImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryImage());
        }
      }
    };
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Example: an Item with id 0 binds NULL for id. An Item with id 7 binds 7 and, with OR
        // REPLACE, overwrites any existing row that has id 7.
        return "INSERT OR REPLACE INTO `category_history_table` (`id`,`categoryId`,`countryId`,`recent_time_stamp`,`shortlist_time_stamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // A zero here is what nullif turns into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryId());
        }
        // Both stamps are stored as text, so the ORDER BY ... DESC in the list queries compares
        // the stored strings.
        if (value.getRecentTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecentTimeStamp());
        }
        if (value.getShortlistTimeStamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortlistTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `category_history_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The sixth parameter is the WHERE key. It is bound from the same getId() as the first, so
        // an update never moves a row to a new id.
        return "UPDATE OR ABORT `category_history_table` SET `id` = ?,`categoryId` = ?,`countryId` = ?,`recent_time_stamp` = ?,`shortlist_time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryId());
        }
        if (value.getRecentTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecentTimeStamp());
        }
        if (value.getShortlistTimeStamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortlistTimeStamp());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearRecentTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose stamp is already set are touched, so rows that are already clear are
        // left alone and are not counted as changed.
        final String _query = "UPDATE CATEGORY_HISTORY_TABLE SET recent_time_stamp = null WHERE recent_time_stamp IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfClearShortlistTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CATEGORY_HISTORY_TABLE SET shortlist_time_stamp = null WHERE shortlist_time_stamp IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertCategories(final Category... categories) {
    // __db.setTransactionSuccessful() is inside the try after the write, so it is reached only if every row was written.
    // __db.endTransaction() in the finally runs either way.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array still opens and commits a transaction that writes nothing.
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Items with id 0 are inserted with a NULL id. An item whose id or unique column matches an
   * existing row replaces that row.
   */
  @Override
  public void insertItems(final Item... items) {
    // Fails fast if a suspending transaction is open, because this blocking call opens its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given history row.
  @Override
  public void deleteItem(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that is already gone is not an error. The delete affects no rows, and the
      // transaction still commits.
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the shortlist timestamp on every history row.
  @Override
  public void clearShortlistTimestamps() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the try and handed back in the finally, after __db.endTransaction(). It
    // goes back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearShortlistTimestamps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearShortlistTimestamps.release(_stmt);
    }
  }

  // Clears the recent timestamp on every history row.
  @Override
  public void clearRecentTimestamps() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecentTimestamps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The statement is released after the transaction ends, which returns it for reuse by the
      // next call to clearRecentTimestamps.
      __db.endTransaction();
      __preparedStmtOfClearRecentTimestamps.release(_stmt);
    }
  }

  // Updates the given history row.
  @Override
  public void updateItem(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the new values and the WHERE id from the same Item, so the caller must pass
      // an Item whose id already exists for any row to change.
      __updateAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Category>> getCategoriesByName() {
    // Sorted by name ascending. SQLite places NULL names before all others.
    final String _sql = "SELECT * FROM CATEGORY_TABLE ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only CATEGORY_TABLE is observed, so changes to the history table do not re-run this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CATEGORY_TABLE"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        // Runs on each refresh of the LiveData, and every refresh reuses the single _statement
        // acquired above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCountryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "countryImage");
          // Sized from the row count up front, so the list does not grow while the loop adds rows.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpShortlist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShortlist);
            // Any non-zero stored value maps to true.
            _tmpShortlist = _tmp != 0;
            _item.setShortlist(_tmpShortlist);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            _item.setCountryId(_tmpCountryId);
            final String _tmpCountryImage;
            _tmpCountryImage = _cursor.getString(_cursorIndexOfCountryImage);
            _item.setCountryImage(_tmpCountryImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, not after each query,
      // because every refresh of the LiveData uses it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Category>> getShortlistedCategories() {
    // The id in each result is the history row's id, not a category_table id. The inner joins drop
    // any history row whose categoryId or countryId has no match. shortlist is the constant 1, so
    // every returned Category reads as shortlisted.
    final String _sql = "SELECT t1.id AS id, t1.countryId AS countryId,  t1.categoryId AS categoryId,t3.image AS countryImage,t2.name AS name, 1 AS shortlist FROM CATEGORY_HISTORY_TABLE t1 INNER JOIN CATEGORY_TABLE t2 ON t2.categoryId = t1.categoryId INNER JOIN COUNTRY_TABLE t3 ON t3.countryId = t1.countryId WHERE t1.shortlist_time_stamp IS NOT NULL ORDER BY t1.shortlist_time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three joined tables are observed, so a change to a name or image in category_table or
    // COUNTRY_TABLE refreshes the list as well as a change to history.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CATEGORY_HISTORY_TABLE","CATEGORY_TABLE","COUNTRY_TABLE"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCountryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "countryImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            _item.setCountryId(_tmpCountryId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCountryImage;
            _tmpCountryImage = _cursor.getString(_cursorIndexOfCountryImage);
            _item.setCountryImage(_tmpCountryImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpShortlist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShortlist);
            _tmpShortlist = _tmp != 0;
            _item.setShortlist(_tmpShortlist);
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
  public LiveData<List<Category>> getRecentCategories() {
    // Same joins as getShortlistedCategories, but filtered and ordered by the recent (viewed) stamp, and
    // shortlist is the constant 0 on every row.
    final String _sql = "SELECT  t1.id AS id, t1.countryId AS countryId,  t1.categoryId AS categoryId,t3.image AS countryImage,t2.name AS name, 0 AS shortlist FROM CATEGORY_HISTORY_TABLE t1 INNER JOIN CATEGORY_TABLE t2 ON t2.categoryId = t1.categoryId INNER JOIN COUNTRY_TABLE t3 ON t3.countryId = t1.countryId WHERE t1.recent_time_stamp IS NOT NULL ORDER BY t1.recent_time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same three tables as the shortlisted list, for the same joins.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CATEGORY_HISTORY_TABLE","CATEGORY_TABLE","COUNTRY_TABLE"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCountryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "countryImage");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            _item.setCountryId(_tmpCountryId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCountryImage;
            _tmpCountryImage = _cursor.getString(_cursorIndexOfCountryImage);
            _item.setCountryImage(_tmpCountryImage);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpShortlist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShortlist);
            _tmpShortlist = _tmp != 0;
            // Always false here, because the query selects 0 for shortlist.
            _item.setShortlist(_tmpShortlist);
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
  public Item findItem(final String categoryId, final String countryId) {
    // Equality with NULL is never true in SQL. A null categoryId or countryId therefore matches no
    // row, and the method returns null.
    final String _sql = "SELECT * FROM CATEGORY_HISTORY_TABLE WHERE categoryId=? AND countryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Parameters are 1-based: position 1 is categoryId and position 2 is countryId.
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    if (countryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryId);
    }
    // The query runs on the calling thread, unlike the LiveData readers above.
    __db.assertNotSuspendingTransaction();
    // Stays null when no row matches, so callers must check for null before using the result.
    Item _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
      final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
      // Only the first matching row is read. If several history rows share a category and country,
      // which one is returned is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Item();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpRecentTimeStamp;
        _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
        _result.setRecentTimeStamp(_tmpRecentTimeStamp);
        final String _tmpShortlistTimeStamp;
        _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
        _result.setShortlistTimeStamp(_tmpShortlistTimeStamp);
      }
    } finally {
      _cursor.close();
      // This query is used only once, so its statement is released here, right after the cursor is
      // closed.
      _statement.release();
    }
    return _result;
  }
}
