package app.category.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.m;
import androidx.room.q;

import app.db.entity.Category;
import app.db.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO that writes Category rows to category_table and Item rows to
 * category_history_table, and reads joined views of both.
 */
public final class CategoryDaoImpl implements BookDao {
  private final androidx.room.j __db;

  private final androidx.room.c_2<Category> __insertionAdapterOfCategory;

  private final androidx.room.c_2<Item> __insertionAdapterOfItem;

  private final androidx.room.b_2<Item> __deletionAdapterOfItem;

  private final androidx.room.b_2<Item> __updateAdapterOfItem;

  private final q __preparedStmtOfClearCache;

  private final q __preparedStmtOfDeleteAllBooks;

  public CategoryDaoImpl(androidx.room.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new androidx.room.c_2<Category>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE makes a row that conflicts on id or another unique constraint replace
        // the stored one. The id is bound as given, so an id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `category_table` (`id`,`categoryId`,`name`,`shortlist`,`countryId`,`countryImage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void a(b.o.a.f_2 stmt, Category value) {
        stmt.a(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getCategoryId());
        }
        if (value.getName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getName());
        }
        // The boolean is stored as an integer, 1 or 0. Readers below turn any nonzero value back
        // into true.
        final int _tmp;
        _tmp = value.isShortlist() ? 1 : 0;
        stmt.a(4, _tmp);
        if (value.getCountryId() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getCountryId());
        }
        if (value.getCountryImage() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getCountryImage());
        }
      }
    };
    this.__insertionAdapterOfItem = new androidx.room.c_2<Item>(__db) {
      @Override
      public String c() {
        // nullif turns an id of 0 into NULL. A new Item whose id is still 0 is therefore not
        // written as row 0. If id is an INTEGER PRIMARY KEY, SQLite then picks a fresh id.
        return "INSERT OR REPLACE INTO `category_history_table` (`id`,`categoryId`,`countryId`,`recent_time_stamp`,`shortlist_time_stamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(b.o.a.f_2 stmt, Item value) {
        stmt.a(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getCategoryId());
        }
        if (value.getCountryId() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getCountryId());
        }
        if (value.getRecentTimeStamp() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getRecentTimeStamp());
        }
        if (value.getShortlistTimeStamp() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getShortlistTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfItem = new androidx.room.b_2<Item>(__db) {
      @Override
      public String c() {
        // Only the id is bound, so the other fields of the Item passed in do not affect which row
        // goes.
        return "DELETE FROM `category_history_table` WHERE `id` = ?";
      }

      @Override
      public void a(b.o.a.f_2 stmt, Item value) {
        stmt.a(1, value.getId());
      }
    };
    this.__updateAdapterOfItem = new androidx.room.b_2<Item>(__db) {
      @Override
      public String c() {
        // OR ABORT makes a constraint conflict fail this statement and undo its changes. An id
        // with no matching row updates nothing.
        return "UPDATE OR ABORT `category_history_table` SET `id` = ?,`categoryId` = ?,`countryId` = ?,`recent_time_stamp` = ?,`shortlist_time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      public void a(b.o.a.f_2 stmt, Item value) {
        stmt.a(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getCategoryId());
        }
        if (value.getCountryId() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getCountryId());
        }
        if (value.getRecentTimeStamp() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getRecentTimeStamp());
        }
        if (value.getShortlistTimeStamp() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getShortlistTimeStamp());
        }
        // Parameter 6 feeds the WHERE clause. It takes the same id as the SET, so this update
        // never moves a row to a new id.
        stmt.a(6, value.getId());
      }
    };
    this.__preparedStmtOfClearCache = new q(__db) {
      @Override
      public String c() {
        // Only rows that still carry a recent timestamp are rewritten. The shortlist timestamp is
        // left alone.
        final String _query = "UPDATE CATEGORY_HISTORY_TABLE SET recent_time_stamp = null WHERE recent_time_stamp IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBooks = new q(__db) {
      @Override
      public String c() {
        // Despite the method name, no row is deleted. Only shortlist marks are cleared, and recent
        // timestamps stay.
        final String _query = "UPDATE CATEGORY_HISTORY_TABLE SET shortlist_time_stamp = null WHERE shortlist_time_stamp IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertPublications(final Category... categories) {
    // __db.m() is inside the try after the write, so it is reached only if every row was written.
    // __db.e() in the finally runs either way.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCategory.a(categories);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void insertBooks(final Item... items) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfItem.a(items);
      __db.m();
    } finally {
      __db.e();
    }
  }

  // Deletes the given history row.
  @Override
  public void insertBook(final Item books) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfItem.a(books);
      __db.m();
    } finally {
      __db.e();
    }
  }

  // Clears the shortlist timestamp on every history row.
  @Override
  public void deleteAllBooks() {
    __db.b();
    // The statement is taken before the try and handed back in the finally, after __db.e(). It
    // goes back even when the update throws.
    final b.o.a.f_2 _stmt = __preparedStmtOfDeleteAllBooks.a();
    __db.c();
    try {
      _stmt.b();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfDeleteAllBooks.a(_stmt);
    }
  }

  // Clears the recent timestamp on every history row.
  @Override
  public void clearCache() {
    __db.b();
    final b.o.a.f_2 _stmt = __preparedStmtOfClearCache.a();
    __db.c();
    try {
      _stmt.b();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfClearCache.a(_stmt);
    }
  }

  // Updates the given history row.
  @Override
  public void deleteBook(final Item books) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfItem.a(books);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public LiveData<List<Category>> getAllBooks() {
    // The table array passed below names only CATEGORY_TABLE, which matches the FROM clause. Keep
    // the two in step if the query changes.
    final String _sql = "SELECT * FROM CATEGORY_TABLE ORDER BY name";
    final m _statement = m.b(_sql, 0);
    return __db.g().a(new String[]{"CATEGORY_TABLE"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        // Each call() reuses _statement and closes only its cursor. The statement is released in
        // finalize, not after one run.
        final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = androidx.room.t.b_2.a(_cursor, "categoryId");
          final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
          final int _cursorIndexOfShortlist = androidx.room.t.b_2.a(_cursor, "shortlist");
          final int _cursorIndexOfCountryId = androidx.room.t.b_2.a(_cursor, "countryId");
          final int _cursorIndexOfCountryImage = androidx.room.t.b_2.a(_cursor, "countryImage");
          // Sized to the row count so the list does not grow while filling. No rows gives an empty
          // list, never null.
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
            // Any nonzero value counts as shortlisted.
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

      @Override
      protected void finalize() {
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<List<Category>> getPublications() {
    // Only shortlisted history rows are returned, newest shortlist first. Here id is the history
    // row's id, not the category_table id, and categoryId carries the link. The INNER JOINs drop
    // history rows whose category or country has no matching row. shortlist is the constant 1.
    final String _sql = "SELECT t1.id AS id, t1.countryId AS countryId,  t1.categoryId AS categoryId,t3.image AS countryImage,t2.name AS name, 1 AS shortlist FROM CATEGORY_HISTORY_TABLE t1 INNER JOIN CATEGORY_TABLE t2 ON t2.id = t1.categoryId INNER JOIN COUNTRY_TABLE t3 ON t3.id = t1.countryId WHERE t1.shortlist_time_stamp IS NOT NULL ORDER BY t1.shortlist_time_stamp DESC";
    final m _statement = m.b(_sql, 0);
    // All three joined tables are listed, matching the FROM clause.
    return __db.g().a(new String[]{"CATEGORY_HISTORY_TABLE","CATEGORY_TABLE","COUNTRY_TABLE"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryId = androidx.room.t.b_2.a(_cursor, "countryId");
          final int _cursorIndexOfCategoryId = androidx.room.t.b_2.a(_cursor, "categoryId");
          final int _cursorIndexOfCountryImage = androidx.room.t.b_2.a(_cursor, "countryImage");
          final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
          final int _cursorIndexOfShortlist = androidx.room.t.b_2.a(_cursor, "shortlist");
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
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<List<Category>> getLatestPublications() {
    // Same joins, filter and order as getPublications, but shortlist is the constant 0 on every
    // row.
    final String _sql = "SELECT  t1.id AS id, t1.countryId AS countryId,  t1.categoryId AS categoryId,t3.image AS countryImage,t2.name AS name, 0 AS shortlist FROM CATEGORY_HISTORY_TABLE t1 INNER JOIN CATEGORY_TABLE t2 ON t2.id = t1.categoryId INNER JOIN COUNTRY_TABLE t3 ON t3.id = t1.countryId WHERE t1.shortlist_time_stamp IS NOT NULL ORDER BY t1.shortlist_time_stamp DESC";
    final m _statement = m.b(_sql, 0);
    return __db.g().a(new String[]{"CATEGORY_HISTORY_TABLE","CATEGORY_TABLE","COUNTRY_TABLE"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryId = androidx.room.t.b_2.a(_cursor, "countryId");
          final int _cursorIndexOfCategoryId = androidx.room.t.b_2.a(_cursor, "categoryId");
          final int _cursorIndexOfCountryImage = androidx.room.t.b_2.a(_cursor, "countryImage");
          final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
          final int _cursorIndexOfShortlist = androidx.room.t.b_2.a(_cursor, "shortlist");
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
        _statement.d();
      }
    });
  }



  @Override
  public Item findBook(final String categoryId, final String countryId) {
    // SQL "= NULL" is never true. A null categoryId or countryId therefore matches no row, and the
    // method returns null.
    final String _sql = "SELECT * FROM CATEGORY_HISTORY_TABLE WHERE categoryId=? AND countryId=?";
    final m _statement = m.b(_sql, 2);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, categoryId);
    }
    _argIndex = 2;
    if (countryId == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, countryId);
    }
    __db.b();
    Item _result = null;
    final Cursor _cursor = androidx.room.t.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = androidx.room.t.b_2.a(_cursor, "categoryId");
      final int _cursorIndexOfCountryId = androidx.room.t.b_2.a(_cursor, "countryId");
      final int _cursorIndexOfRecentTimeStamp = androidx.room.t.b_2.a(_cursor, "recent_time_stamp");
      final int _cursorIndexOfShortlistTimeStamp = androidx.room.t.b_2.a(_cursor, "shortlist_time_stamp");
      // Only the first row is read. When several rows share the pair, which one comes first is not
      // fixed, since there is no ORDER BY. With no match the result stays null.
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
        // Timestamps are stored and read back as strings.
        _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
        _result.setRecentTimeStamp(_tmpRecentTimeStamp);
        final String _tmpShortlistTimeStamp;
        _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
        _result.setShortlistTimeStamp(_tmpShortlistTimeStamp);
      }
    } finally {
      _cursor.close();
      // This query runs once, so the statement is released right away. The LiveData queries above
      // instead keep theirs until finalize.
      _statement.d();
    }
    return _result;
  }
}
