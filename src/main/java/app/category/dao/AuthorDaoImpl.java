/*
 * Implements AuthorDao with Room against author_table, mapping each Article to eight columns in a
 * fixed order. Writes run inside a transaction on the shared database, through insert and update
 * adapters and shared prepared statements that the constructor builds once. Reads map each cursor
 * row back to a new Article. The three LiveData queries re-run whenever the invalidation tracker
 * reports a change to AUTHOR_TABLE, while loadAllAuthors reads once on the calling thread. Every
 * method uses an adapter or statement created in the constructor, so none works before it has
 * finished.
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

import app.db.entity.Article;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AuthorDaoImpl implements AuthorDao {
  /**
   * Database shared by every adapter, statement and query in this class; each write opens and
   * closes its transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Binds an Article into the eight-placeholder INSERT OR REPLACE, so a row that clashes with an
   * existing key is replaced rather than causing a failure.
   */
  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  /**
   * Writes every column of an Article to the row whose id matches, binding the id twice.
   */
  private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

  /**
   * Shared prepared statements are compiled once and lent out through acquire() and release()
   * around each single execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRecentTimestamps;

  private final SharedSQLiteStatement __preparedStmtOfClearShortlistTimestamps;

  public AuthorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is the order bind() fills: id, authorId, name, shortlist,
        // url, type, recent_time_stamp, shortlist_time_stamp. Changing one list without the other
        // puts values into the wrong columns.
        return "INSERT OR REPLACE INTO `author_table` (`id`,`authorId`,`name`,`shortlist`,`url`,`type`,`recent_time_stamp`,`shortlist_time_stamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL explicitly instead of being passed to bindString.
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, and the shortlist = 1
        // filter in getShortlistedAuthors depends on that value.
        _tmp = value.isShortlist() ? 1 : 0;
        stmt.bindLong(4, (long) _tmp);
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getType());
        if (value.getRecentTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecentTimeStamp());
        }
        if (value.getShortlistTimeStamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortlistTimeStamp());
        }
      }
    };
    this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement, undoes its change and
        // throws. An id that matches no row leaves the table untouched.
        return "UPDATE OR ABORT `author_table` SET `id` = ?,`authorId` = ?,`name` = ?,`shortlist` = ?,`url` = ?,`type` = ?,`recent_time_stamp` = ?,`shortlist_time_stamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Position 1 sets id to the same value that position 9 matches in the WHERE clause, so the
        // id never changes. For example, an Article with id 7 runs SET id = 7, … WHERE id = 7.
        stmt.bindLong(1, value.getId());
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isShortlist() ? 1 : 0;
        stmt.bindLong(4, (long) _tmp);
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getType());
        if (value.getRecentTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecentTimeStamp());
        }
        if (value.getShortlistTimeStamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortlistTimeStamp());
        }
        stmt.bindLong(9, value.getId());
      }
    };
    // Built but never stored; no method runs this statement.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AUTHOR_TABLE";
      }
    };
    this.__preparedStmtOfClearRecentTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Nulling recent_time_stamp empties getRecentAuthors, whose filter requires that column to
        // be non-null. Rows already NULL are skipped by the WHERE clause.
        final String _query = "UPDATE AUTHOR_TABLE SET recent_time_stamp = null WHERE recent_time_stamp IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfClearShortlistTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag and the timestamp are cleared together, but only where a timestamp exists. A
        // row with shortlist = 1 and a NULL shortlist_time_stamp keeps its flag and stays in
        // getShortlistedAuthors.
        final String _query = "UPDATE AUTHOR_TABLE SET shortlist_time_stamp = null, shortlist = 0 WHERE shortlist_time_stamp IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public void update(Article article) {
    // endTransaction() sits in finally so it is reached even when the adapter throws. In that case setTransactionSuccessful() is
    // skipped.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Handles exactly one Article. The changed-row count that handle() yields is dropped, so the
      // caller gets no sign when no row had that id.
      __updateAdapterOfArticle.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Article... articles) {
    // Guards against running inside a suspending transaction before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All articles share one transaction, so if any insert throws, setTransactionSuccessful is
      // skipped and none of them is kept. An empty array commits an empty transaction.
      __insertionAdapterOfArticle.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearShortlistTimestamps() {
    __db.assertNotSuspendingTransaction();
    // The statement from acquire() is handed back through release(_stmt) in finally, whether or not the update
    // succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearShortlistTimestamps.acquire();
    __db.beginTransaction();
    try {
      // Runs the single prepared UPDATE; its count of changed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearShortlistTimestamps.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Article>> getShortlistedAuthors() {
    // shortlist = 1 matches only the value bind() stores for true. The timestamps are bound as
    // strings and compared as text, so '9' ranks above '10' in descending order. SQLite places
    // NULL timestamps last in descending order.
    final String _sql = "SELECT * FROM AUTHOR_TABLE WHERE shortlist = 1 ORDER BY shortlist_time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call() again on each invalidation of AUTHOR_TABLE while it is observed;
    // the false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AUTHOR_TABLE"}, false, new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        // Each run opens a fresh cursor on the same acquired statement and closes it in finally,
        // so repeated runs do not leak cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
          final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
          // The cursor's row count sizes the list up front. Zero rows gives an empty list, not
          // null.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            _item = new Article();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpShortlist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShortlist);
            // Any non-zero stored value reads as true, not only 1.
            _tmpShortlist = _tmp != 0;
            _item.setShortlist(_tmpShortlist);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpRecentTimeStamp;
            _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
            _item.setRecentTimeStamp(_tmpRecentTimeStamp);
            final String _tmpShortlistTimeStamp;
            _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
            _item.setShortlistTimeStamp(_tmpShortlistTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() can run many times on the same _statement, so release() is left to finalize instead of a
      // finally block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void clearRecentTimestamps() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as clearShortlistTimestamps, using
    // the recent-timestamp statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecentTimestamps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRecentTimestamps.release(_stmt);
    }
  }

  @Override
  public List<Article> loadAllAuthors() {
    // A single-use blocking read on the caller's thread, unlike the three LiveData queries, which
    // defer their reads to the tracker.
    final String _sql = "SELECT * FROM AUTHOR_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The guard on the line above runs first, so a call from inside a suspending transaction fails
    // before any cursor is opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
      final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
      // Returns every row with no filter or order, so the order is whatever SQLite yields; an
      // empty table gives an empty list.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = new Article();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAuthorId;
        _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        _item.setAuthorId(_tmpAuthorId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpShortlist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShortlist);
        _tmpShortlist = _tmp != 0;
        _item.setShortlist(_tmpShortlist);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpRecentTimeStamp;
        _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
        _item.setRecentTimeStamp(_tmpRecentTimeStamp);
        final String _tmpShortlistTimeStamp;
        _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
        _item.setShortlistTimeStamp(_tmpShortlistTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement serves only this one query, so it is released right after the cursor closes,
      // in the same finally block.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Article>> getRecentAuthors() {
    // LIMIT 0,10 means offset 0 and count 10, giving at most the ten rows with the greatest
    // recent_time_stamp text. With 15 stamped rows, the five lowest are left out. Rows with a NULL
    // stamp are removed before the limit applies.
    final String _sql = "SELECT * FROM AUTHOR_TABLE WHERE recent_time_stamp IS NOT NULL ORDER BY recent_time_stamp DESC LIMIT 0,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as the other queries, so any write through insertAll, update or
    // either clear method refreshes this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AUTHOR_TABLE"}, false, new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
          final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
          // Holds at most ten entries because of the LIMIT, whatever the table size.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            _item = new Article();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpShortlist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShortlist);
            _tmpShortlist = _tmp != 0;
            _item.setShortlist(_tmpShortlist);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpRecentTimeStamp;
            _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
            _item.setRecentTimeStamp(_tmpRecentTimeStamp);
            final String _tmpShortlistTimeStamp;
            _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
            _item.setShortlistTimeStamp(_tmpShortlistTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Like the other LiveData queries, this ties the statement's release to the callable's
        // lifetime rather than to any single run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Article>> getAuthorsByName() {
    // Ascending by name; SQLite sorts rows with a NULL name before all others.
    final String _sql = "SELECT * FROM AUTHOR_TABLE ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A change to any column, not only name, re-runs this query and delivers the whole re-sorted
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AUTHOR_TABLE"}, false, new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortlist = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRecentTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_time_stamp");
          final int _cursorIndexOfShortlistTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlist_time_stamp");
          // The list is rebuilt on every run, so observers get a new list object each time rather
          // than an edited one.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            _item = new Article();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpShortlist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShortlist);
            _tmpShortlist = _tmp != 0;
            _item.setShortlist(_tmpShortlist);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpRecentTimeStamp;
            _tmpRecentTimeStamp = _cursor.getString(_cursorIndexOfRecentTimeStamp);
            _item.setRecentTimeStamp(_tmpRecentTimeStamp);
            final String _tmpShortlistTimeStamp;
            _tmpShortlistTimeStamp = _cursor.getString(_cursorIndexOfShortlistTimeStamp);
            _item.setShortlistTimeStamp(_tmpShortlistTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement that every run of call() above shared.
        _statement.release();
      }
    });
  }
}
