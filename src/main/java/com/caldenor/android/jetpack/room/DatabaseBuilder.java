/*
 * Room database that keeps one process-wide instance in a volatile static field.
 * Provider.getDatabase creates the instance lazily with double-checked locking, and
 * Provider.getInstance reads it back but throws if it was never built. Callers must therefore call
 * getDatabase before getInstance. Room's generated subclass implements the abstract DAO getters.
 */
package com.caldenor.android.jetpack.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.category.dao.AuthorDao;
import app.category.dao.BookDao;
import app.category.dao.CountryDao;
import app.category.dao.HistoryDao;
import app.category.dao.ItemDao;
import app.category.dao.SavedArticleDao;

import com.caldenor.android.utils.MyApplication;

/**
 * Room database exposing the DAOs through a single shared instance.
 */

public abstract class DatabaseBuilder extends RoomDatabase {

    /**
     * Volatile so that a thread reading outside the lock sees the fully built instance published
     * by another thread.
     */
    private static volatile DatabaseBuilder instance;

    public static final Provider companion = new Provider();

    public static final void setInstance(DatabaseBuilder databaseBuilder) {
        instance = databaseBuilder;
    }


    public static final DatabaseBuilder getInstance() {
        return instance;
    }


    public final static class Provider {

        public final DatabaseBuilder getInstance() {
            DatabaseBuilder instance = DatabaseBuilder.getInstance();
            if (instance != null) {
                return instance;
            }

            throw new NullPointerException();
        }

        public final DatabaseBuilder getDatabase(Context context) {
            DatabaseBuilder instance = DatabaseBuilder.getInstance();
            if (instance == null) {
                synchronized (DatabaseBuilder.class) {
                    // Re-read under the lock so that two getDatabase calls racing past the first
                    // null check build only one database.
                    instance = DatabaseBuilder.getInstance();
                    if (instance == null) {
                        // Built from the application instance, not the passed context.
                        RoomDatabase.Builder<DatabaseBuilder> builder = Room.databaseBuilder(MyApplication.companion.getInstance(), DatabaseBuilder.class, "bulletin_db");

                        // When a schema version has no migration, Room drops and recreates the
                        // tables, which discards stored data.
                        builder.fallbackToDestructiveMigration();
                        instance = builder.build();
                        DatabaseBuilder.setInstance(instance);

                    }
                }
            }
            return instance;
        }

        private Provider() {

        }
    }

    public abstract ItemDao getNewsDao();

    public abstract HistoryDao getHistoryDao();

    public abstract AuthorDao getAuthorDao();


    public abstract SavedArticleDao getSourceDao();

    public abstract BookDao getCategoryDao();

    public abstract CountryDao getCountryDao();


}
