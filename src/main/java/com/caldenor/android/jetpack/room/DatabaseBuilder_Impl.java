/*
 * Sets up an Android Room database of seven tables and hands out lazily built data-access objects
 * that all receive this database instance. createOpenHelper wraps a RoomOpenHelper delegate in the
 * platform open helper: createAllTables builds the tables, onValidateSchema compares each stored
 * table with the expected layout, and dropAllTables removes them and notifies callbacks.
 * createInvalidationTracker registers the same seven table names for change tracking, and
 * clearAllTables empties them inside one transaction. The table names, columns and constraints in
 * createAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must be kept in
 * step, or opening or clearing the database fails.
 */
package com.caldenor.android.jetpack.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.category.dao.AuthorDao;
import app.category.dao.AuthorDaoImpl;
import app.category.dao.BookDao;
import app.category.dao.CategoryDaoImpl;
import app.category.dao.CountryDao;
import app.category.dao.CountryDaoImpl;
import app.category.dao.HistoryDao;
import app.category.dao.HistoryDaoImpl;
import app.category.dao.ItemDao;
import app.category.dao.NewsDaoImpl;
import app.category.dao.SavedArticleDao;
import app.category.dao.SourceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO field below starts null and is set at most once by its getter. Because the fields are
 * volatile, a thread that reads a non-null value without taking the lock sees a fully constructed
 * instance.
 */
public final class DatabaseBuilder_Impl extends DatabaseBuilder {
  private volatile HistoryDao historyDao;

  private volatile ItemDao newsDao;

  private volatile BookDao categoryDao;

  private volatile CountryDao countryDao;

  private volatile SavedArticleDao sourceDao;

  private volatile AuthorDao authorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version. The first string after the delegate is
    // the identity hash, and it must equal the value createAllTables writes into
    // room_master_table. The second string is a legacy hash that RoomOpenHelper also accepts when
    // it checks an existing file.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables. Each CREATE
        // must match the TableInfo built in onValidateSchema. Here, `id INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL` corresponds to Column("id", "INTEGER", true, 1, ...): not null,
        // at primary-key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT)");
        // Unlike history_table and category_history_table, this table and the remaining entity
        // tables declare `id` as a plain INTEGER primary key without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `author_table` (`id` INTEGER NOT NULL, `authorId` TEXT NOT NULL, `name` TEXT, `shortlist` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, `recent_time_stamp` TEXT, `shortlist_time_stamp` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `countryId` TEXT, `recent_time_stamp` TEXT, `shortlist_time_stamp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_table` (`id` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `shortlist` INTEGER NOT NULL, `countryId` TEXT, `countryImage` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_table` (`id` INTEGER NOT NULL, `countryId` TEXT, `name` TEXT, `image` TEXT, `shortlist` INTEGER NOT NULL, `type` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `recent_time_stamp` TEXT, `shortlist_time_stamp` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `source_table` (`id` INTEGER NOT NULL, `sourceId` TEXT NOT NULL, `name` TEXT NOT NULL, `shortlist` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, `recent_time_stamp` TEXT, `shortlist_time_stamp` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_table` (`id` INTEGER NOT NULL, `title` TEXT, `source` TEXT, `country` TEXT, `category` TEXT, `author` TEXT, `description` TEXT, `url` TEXT, `image` TEXT, `publish_time` TEXT, `shortlist` INTEGER NOT NULL, `recent_time_stamp` TEXT, `shortlist_time_stamp` TEXT, `sourceId` TEXT, `countryId` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with the fixed id 42. INSERT OR REPLACE overwrites
        // that row, so re-running creation never leaves two identity rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e875e160ea02b3614442533cb6192157')");
      }

      // This removes only the seven entity tables, and IF EXISTS makes each drop succeed even if
      // the table is missing. room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `author_table`");
        _db.execSQL("DROP TABLE IF EXISTS `category_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `category_table`");
        _db.execSQL("DROP TABLE IF EXISTS `country_table`");
        _db.execSQL("DROP TABLE IF EXISTS `source_table`");
        _db.execSQL("DROP TABLE IF EXISTS `news_table`");
        // If no callbacks are registered, mCallbacks may be null and the notification loop is
        // skipped. Otherwise each callback's onDestructiveMigration runs after all tables are
        // gone, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // No tables are created here; createAllTables does that. This method only forwards the
      // creation event to registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters. The connection is stored first, then the invalidation tracker is
      // initialised on it, and only then do callbacks run, so a callback already finds a usable
      // database with change tracking set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // This runs before migration steps. It removes full-text-search sync triggers so that a
      // migration does not trip over them. onPostMigrate deliberately does nothing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table, the expected structure is built as a TableInfo and compared with the one
      // read from the file. The method returns at the first mismatch, so later tables are not
      // checked. The result is valid only after all seven tables match. For example, if news_table
      // in the file lacked `countryId`, the first six checks would pass and the seventh would
      // return false with both descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map's initial capacity is that table's column count: 2 here, 8 for author_table and
        // 15 for news_table.
        final HashMap<String, TableInfo.Column> _columnsHistoryModel =
            new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, declared type, not-null flag, primary-key position (1 for
        // `id`, 0 for every other column), default value (null, meaning none) and a trailing 1
        // that every column shares.
        _columnsHistoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryModel.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared for any table, so each expected TableInfo
        // carries empty sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryModel = new TableInfo("history_table", _columnsHistoryModel, _foreignKeysHistoryModel, _indicesHistoryModel);
        // TableInfo.read builds the actual structure of the named table from the open database.
        // That value is compared with the expected TableInfo and, on failure, printed as "Found".
        final TableInfo _existingHistoryModel = TableInfo.read(_db, "history_table");
        // On a mismatch, the message names the table, the entity class behind it, and the expected
        // and found descriptions, so the differing column can be read straight from the error.
        if (! _infoHistoryModel.equals(_existingHistoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "history_table(com.caldenor.android.jetpack.entities.HistoryModel).\n"
                  + " Expected:\n" + _infoHistoryModel + "\n"
                  + " Found:\n" + _existingHistoryModel);
        }
        // author_table has 8 columns. `authorId`, `shortlist` and `type` are NOT NULL in the
        // CREATE statement, so they get true here. The nullable TEXT columns get false.
        final HashMap<String, TableInfo.Column> _columnsAuthorModel =
            new HashMap<String, TableInfo.Column>(8);
        _columnsAuthorModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAuthorModel.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0, null, 1));
        _columnsAuthorModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAuthorModel.put("shortlist", new TableInfo.Column("shortlist", "INTEGER", true, 0, null, 1));
        _columnsAuthorModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsAuthorModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAuthorModel.put("recent_time_stamp", new TableInfo.Column("recent_time_stamp", "TEXT", false, 0, null, 1));
        _columnsAuthorModel.put("shortlist_time_stamp", new TableInfo.Column("shortlist_time_stamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorModel = new TableInfo("author_table", _columnsAuthorModel, _foreignKeysAuthorModel, _indicesAuthorModel);
        final TableInfo _existingAuthorModel = TableInfo.read(_db, "author_table");
        if (! _infoAuthorModel.equals(_existingAuthorModel)) {
          return new RoomOpenHelper.ValidationResult(false, "author_table(com.caldenor.android.jetpack.entities.AuthorModel).\n"
                  + " Expected:\n" + _infoAuthorModel + "\n"
                  + " Found:\n" + _existingAuthorModel);
        }
        // category_history_table mirrors history_table's autoincrement `id`. Every other column is
        // nullable TEXT, so they are all marked false.
        final HashMap<String, TableInfo.Column> _columnsCategoryHistoryModel =
            new HashMap<String, TableInfo.Column>(5);
        _columnsCategoryHistoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategoryHistoryModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsCategoryHistoryModel.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, 1));
        _columnsCategoryHistoryModel.put("recent_time_stamp", new TableInfo.Column("recent_time_stamp", "TEXT", false, 0, null, 1));
        _columnsCategoryHistoryModel.put("shortlist_time_stamp", new TableInfo.Column("shortlist_time_stamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryHistoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryHistoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryHistoryModel = new TableInfo("category_history_table", _columnsCategoryHistoryModel, _foreignKeysCategoryHistoryModel, _indicesCategoryHistoryModel);
        final TableInfo _existingCategoryHistoryModel = TableInfo.read(_db, "category_history_table");
        if (! _infoCategoryHistoryModel.equals(_existingCategoryHistoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "category_history_table(com.caldenor.android.jetpack.entities.CategoryHistoryModel).\n"
                  + " Expected:\n" + _infoCategoryHistoryModel + "\n"
                  + " Found:\n" + _existingCategoryHistoryModel);
        }
        // In category_table, both `categoryId` and `name` are NOT NULL. That differs from
        // country_table, where `countryId` and `name` may be null.
        final HashMap<String, TableInfo.Column> _columnsCategoryModel =
            new HashMap<String, TableInfo.Column>(6);
        _columnsCategoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategoryModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsCategoryModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategoryModel.put("shortlist", new TableInfo.Column("shortlist", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryImage", new TableInfo.Column("countryImage", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryModel = new TableInfo("category_table", _columnsCategoryModel, _foreignKeysCategoryModel, _indicesCategoryModel);
        final TableInfo _existingCategoryModel = TableInfo.read(_db, "category_table");
        if (! _infoCategoryModel.equals(_existingCategoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "category_table(com.caldenor.android.jetpack.entities.CategoryModel).\n"
                  + " Expected:\n" + _infoCategoryModel + "\n"
                  + " Found:\n" + _existingCategoryModel);
        }
        // country_table has 9 columns. The three INTEGER flags (`shortlist`, `type`, `selected`)
        // are not null, and all TEXT columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCountryModel =
            new HashMap<String, TableInfo.Column>(9);
        _columnsCountryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCountryModel.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, 1));
        _columnsCountryModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCountryModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsCountryModel.put("shortlist", new TableInfo.Column("shortlist", "INTEGER", true, 0, null, 1));
        _columnsCountryModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCountryModel.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsCountryModel.put("recent_time_stamp", new TableInfo.Column("recent_time_stamp", "TEXT", false, 0, null, 1));
        _columnsCountryModel.put("shortlist_time_stamp", new TableInfo.Column("shortlist_time_stamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryModel = new TableInfo("country_table", _columnsCountryModel, _foreignKeysCountryModel, _indicesCountryModel);
        final TableInfo _existingCountryModel = TableInfo.read(_db, "country_table");
        if (! _infoCountryModel.equals(_existingCountryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "country_table(com.caldenor.android.jetpack.entities.CountryModel).\n"
                  + " Expected:\n" + _infoCountryModel + "\n"
                  + " Found:\n" + _existingCountryModel);
        }
        // source_table has the same 8-column layout as author_table, except that `name` is NOT
        // NULL here.
        final HashMap<String, TableInfo.Column> _columnsSourcesModel =
            new HashMap<String, TableInfo.Column>(8);
        _columnsSourcesModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSourcesModel.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, 1));
        _columnsSourcesModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSourcesModel.put("shortlist", new TableInfo.Column("shortlist", "INTEGER", true, 0, null, 1));
        _columnsSourcesModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsSourcesModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSourcesModel.put("recent_time_stamp", new TableInfo.Column("recent_time_stamp", "TEXT", false, 0, null, 1));
        _columnsSourcesModel.put("shortlist_time_stamp", new TableInfo.Column("shortlist_time_stamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSourcesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSourcesModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSourcesModel = new TableInfo("source_table", _columnsSourcesModel, _foreignKeysSourcesModel, _indicesSourcesModel);
        final TableInfo _existingSourcesModel = TableInfo.read(_db, "source_table");
        if (! _infoSourcesModel.equals(_existingSourcesModel)) {
          return new RoomOpenHelper.ValidationResult(false, "source_table(com.caldenor.android.jetpack.entities.SourcesModel).\n"
                  + " Expected:\n" + _infoSourcesModel + "\n"
                  + " Found:\n" + _existingSourcesModel);
        }
        // news_table has 15 columns. Only `id` and `shortlist` are not null, so every other column
        // is passed false.
        final HashMap<String, TableInfo.Column> _columnsNewsModel =
            new HashMap<String, TableInfo.Column>(15);
        _columnsNewsModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNewsModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("publish_time", new TableInfo.Column("publish_time", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("shortlist", new TableInfo.Column("shortlist", "INTEGER", true, 0, null, 1));
        _columnsNewsModel.put("recent_time_stamp", new TableInfo.Column("recent_time_stamp", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("shortlist_time_stamp", new TableInfo.Column("shortlist_time_stamp", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, 1));
        _columnsNewsModel.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsModel = new TableInfo("news_table", _columnsNewsModel, _foreignKeysNewsModel, _indicesNewsModel);
        final TableInfo _existingNewsModel = TableInfo.read(_db, "news_table");
        if (! _infoNewsModel.equals(_existingNewsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "news_table(com.caldenor.android.jetpack.entities.NewsModel).\n"
                  + " Expected:\n" + _infoNewsModel + "\n"
                  + " Found:\n" + _existingNewsModel);
        }
        // This is reached only when all seven tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e875e160ea02b3614442533cb6192157", "ec60e5f9de642f93dee748ae3102be2a");
    // The platform helper gets its context and database name from Room's configuration.
    // RoomOpenHelper is the callback, so creation, opening and migration events flow into the
    // delegate defined above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory carried in the configuration decides which SQLite implementation actually opens
    // the file. The helper it returns is what this database uses for all later access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker receives empty shadow-table and view maps because the schema declares neither. It
   * is given the seven table names that createAllTables creates.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table","author_table","category_history_table","category_table","country_table","source_table","news_table");
  }

  /**
   * Every row of the seven entity tables is deleted, but the tables and room_master_table are
   * kept, so the schema and identity check stay valid.
   */
  @Override
  public void clearAllTables() {
    // Clearing blocks on database I/O and on VACUUM, so this check stops a call from the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes run in one transaction. If any execSQL throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_table`");
      _db.execSQL("DELETE FROM `author_table`");
      _db.execSQL("DELETE FROM `category_history_table`");
      _db.execSQL("DELETE FROM `category_table`");
      _db.execSQL("DELETE FROM `country_table`");
      _db.execSQL("DELETE FROM `source_table`");
      _db.execSQL("DELETE FROM `news_table`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs whether the deletes committed or rolled back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called while an outer
      // transaction was already open, endTransaction only closed the inner level, inTransaction()
      // stays true, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The getter uses double-checked locking. The unlocked read returns the cached DAO on every call
   * after the first. If two threads both see null, the one that enters the lock second finds the
   * field already set and returns the same instance, so only one AuthorDaoImpl is ever built.
   */
  @Override
  public AuthorDao getAuthorDao() {
    if (authorDao != null) {
      return authorDao;
    } else {
      synchronized(this) {
        if(authorDao == null) {
          authorDao = new AuthorDaoImpl(this);
        }
        return authorDao;
      }
    }
  }

  /**
   * This follows the same lazy, once-only pattern. The BookDao returned is a CategoryDaoImpl bound
   * to this database.
   */
  @Override
  public BookDao getCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * This follows the same pattern, building one CountryDaoImpl on first use and returning it on
   * every later call.
   */
  @Override
  public CountryDao getCountryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDaoImpl(this);
        }
        return countryDao;
      }
    }
  }

  /**
   * This follows the same pattern for HistoryDaoImpl. The lock on this is shared with the other
   * getters, so first-time creation of any two DAOs is serialised.
   */
  @Override
  public HistoryDao getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * This follows the same pattern. The ItemDao returned is a NewsDaoImpl created once and cached
   * in newsDao.
   */
  @Override
  public ItemDao getNewsDao() {
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDaoImpl(this);
        }
        return newsDao;
      }
    }
  }

  /**
   * This follows the same pattern. The SavedArticleDao returned is a SourceDaoImpl created once
   * and cached in sourceDao.
   */
  @Override
  public SavedArticleDao getSourceDao() {
    if (sourceDao != null) {
      return sourceDao;
    } else {
      synchronized(this) {
        if(sourceDao == null) {
          sourceDao = new SourceDaoImpl(this);
        }
        return sourceDao;
      }
    }
  }
}
