package app.category.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.m;
import androidx.room.q;

import app.db.entity.ChannelModel;
import b.o.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes rows of source_table as ChannelModel objects. SQLite table names are
 * case-insensitive, so SOURCE_TABLE in the queries and `source_table` in the adapters name the
 * same table.
 */
public final class SourceDaoImpl implements SavedArticleDao {
    private final androidx.room.j database;

    private final androidx.room.c_2<ChannelModel> insertionAdapter;

    private final androidx.room.b_2<ChannelModel> updateAdapter;

    private final q clearRecentQuery;

    private final q clearShortlistQuery;

    public SourceDaoImpl(androidx.room.j database) {
        this.database = database;
        // Both adapters bind in column order: id, sourceId, name, shortlist, url, type,
        // recent_time_stamp, shortlist_time_stamp. The bind indices below must keep matching the
        // column list in each SQL string.
        this.insertionAdapter = new androidx.room.c_2<ChannelModel>(database) {
            @Override
            public String c() {
                // With OR REPLACE, a row whose key clashes with the new one is removed and the new
                // row written, so inserting an existing id overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `source_table` (`id`,`sourceId`,`name`,`shortlist`,`url`,`type`,`recent_time_stamp`,`shortlist_time_stamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f_2 stmt, ChannelModel value) {
                stmt.a(1, value.a());
                // A null string goes through the one-argument call for its index rather than being
                // passed as null. The other nullable columns below follow the same rule.
                if (value.f() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.f());
                }

                if (value.b() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.b());
                }

                // The boolean is stored as 1 or 0, which the shortlist = 1 filter in
                // getShortlistedLive depends on.
                stmt.a(4, value.d() ? 1 : 0);
                if (value.h() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.h());
                }

                stmt.a(6, value.g());
                if (value.c() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.c());
                }

                if (value.e() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.e());
                }

            }
        };
        this.updateAdapter = new androidx.room.b_2<ChannelModel>(database) {
            @Override
            public String c() {
                // The id is both set and matched in WHERE with the same value, so an update never
                // moves a row to another id. OR ABORT stops the statement on a constraint
                // conflict.
                return "UPDATE OR ABORT `source_table` SET `id` = ?,`sourceId` = ?,`name` = ?,`shortlist` = ?,`url` = ?,`type` = ?,`recent_time_stamp` = ?,`shortlist_time_stamp` = ? WHERE `id` = ?";
            }

            @Override
            public void a(f_2 stmt, ChannelModel value) {
                stmt.a(1, value.a());
                if (value.f() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.f());
                }

                if (value.b() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.b());
                }

                stmt.a(4, value.d() ? 1 : 0);
                if (value.h() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.h());
                }

                stmt.a(6, value.g());
                if (value.c() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.c());
                }

                if (value.e() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.e());
                }

                // Index 9 is the WHERE placeholder and must carry the same id as index 1. If no
                // row has that id, nothing changes.
                stmt.a(9, value.a());
            }
        };
        // Delete-all statement is created but never kept or used.
        new q(database) {
            @Override
            public String c() {
                return "DELETE FROM SOURCE_TABLE";
            }
        };
        this.clearRecentQuery = new q(database) {
            @Override
            public String c() {
                // Only rows that have a recent timestamp are touched. The shortlist columns are
                // left as they are.
                return "UPDATE SOURCE_TABLE SET recent_time_stamp = null WHERE recent_time_stamp IS NOT NULL";
            }

        };
        this.clearShortlistQuery = new q(database) {
            @Override
            public String c() {
                // The flag is reset together with its timestamp, so cleared rows drop out of the
                // shortlist = 1 query. A row flagged 1 whose timestamp is NULL does not match the
                // WHERE and keeps its flag.
                return "UPDATE SOURCE_TABLE SET shortlist_time_stamp = null, shortlist = 0 WHERE shortlist_time_stamp IS NOT NULL";
            }

        };
    }

    @Override
    public void update(ChannelModel source) {
        // The finally call runs even when the adapter throws. The call after the write is reached
        // only if the write returns normally.
        database.b();
        database.c();
        try {
            updateAdapter.a(source);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void insertAll(ChannelModel... source) {
        // An empty array runs the same sequence and writes no rows.
        database.b();
        database.c();
        try {
            insertionAdapter.a(source);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteShortlisted() {
        database.b();
        // The statement is taken before the sequence starts. It is passed back to
        // clearShortlistQuery in the finally, after the closing call, whether or not execution
        // throws.
        final f_2 stmt = clearShortlistQuery.a();
        database.c();
        try {
            stmt.b();
            database.m();
        } finally {
            database.e();
            clearShortlistQuery.a(stmt);
        }
    }

    @Override
    public LiveData<List<ChannelModel>> getShortlistedLive() {
        final m _statement = m.b("SELECT * FROM SOURCE_TABLE WHERE shortlist = 1 ORDER BY shortlist_time_stamp DESC", 0);
        // Every run of call() reuses _statement, so _statement.d() is left to finalize instead of
        // running at the end of call(). getAll, by contrast, uses its statement once.
        return database.g().a(new String[]{"SOURCE_TABLE"}, false, new Callable<List<ChannelModel>>() {
            @Override
            protected void finalize() {
                _statement.d();
            }

            @Override
            public List<ChannelModel> call() {
                final Cursor _cursor = androidx.room.t.c_2.a(database, _statement, false, null);
                try {
                    // Columns are looked up by name once per query, so the column order SELECT *
                    // returns does not matter.
                    final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
                    final int _cursorIndexOfSourceId = androidx.room.t.b_2.a(_cursor, "sourceId");
                    final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
                    final int _cursorIndexOfShortListed = androidx.room.t.b_2.a(_cursor, "shortlist");
                    final int _cursorIndexOfUrl = androidx.room.t.b_2.a(_cursor, "url");
                    final int _cursorIndexOfType = androidx.room.t.b_2.a(_cursor, "type");
                    final int _cursorIndexOfRecentTimeStamp = androidx.room.t.b_2.a(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortListedTimeStamp = androidx.room.t.b_2.a(_cursor, "shortlist_time_stamp");
                    // The list is sized to the row count. No matching rows gives an empty list,
                    // never null.
                    final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelModel _item = new ChannelModel();
                        _item.a(_cursor.getInt(_cursorIndexOfId));
                        _item.d(_cursor.getString(_cursorIndexOfSourceId));
                        _item.a(_cursor.getString(_cursorIndexOfName));
                        final boolean _tmpShortlist;
                        // Any nonzero value reads as true. Only 0 means not shortlisted.
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                        _item.a(_tmpShortlist);
                        _item.e(_cursor.getString(_cursorIndexOfUrl));
                        _item.b(_cursor.getInt(_cursorIndexOfType));
                        // Timestamps stay strings, and a NULL column gives a null string.
                        _item.b(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                        _item.c(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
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
    public void deleteRecent() {
        database.b();
        final f_2 stmt = clearRecentQuery.a();
        database.c();
        try {
            stmt.b();
            database.m();
        } finally {
            database.e();
            clearRecentQuery.a(stmt);
        }
    }

    @Override
    public List<ChannelModel> getAll() {
        final m _statement = m.b("SELECT * FROM SOURCE_TABLE ORDER BY name", 0);
        database.b();
        // This runs once on the calling thread. _statement.d() follows the cursor close in the
        // finally because the statement is not reused.
        Cursor _cursor = androidx.room.t.c_2.a(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
            final int _cursorIndexOfSourceId = androidx.room.t.b_2.a(_cursor, "sourceId");
            final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
            final int _cursorIndexOfShortListed = androidx.room.t.b_2.a(_cursor, "shortlist");
            final int _cursorIndexOfUrl = androidx.room.t.b_2.a(_cursor, "url");
            final int _cursorIndexOfType = androidx.room.t.b_2.a(_cursor, "type");
            final int _cursorIndexOfRecentTimeStamp = androidx.room.t.b_2.a(_cursor, "recent_time_stamp");
            final int _cursorIndexOfShortListedTimeStamp = androidx.room.t.b_2.a(_cursor, "shortlist_time_stamp");
            final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelModel _item = new ChannelModel();
                _item.a(_cursor.getInt(_cursorIndexOfId));
                _item.d(_cursor.getString(_cursorIndexOfSourceId));
                _item.a(_cursor.getString(_cursorIndexOfName));
                final boolean _tmpShortlist;
                _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                _item.a(_tmpShortlist);
                _item.e(_cursor.getString(_cursorIndexOfUrl));
                _item.b(_cursor.getInt(_cursorIndexOfType));
                _item.b(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                _item.c(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.d();
        }
    }

    @Override
    public LiveData<List<ChannelModel>> getRecentLive() {
        // LIMIT 0,10 means offset 0 and at most 10 rows: the ten largest recent_time_stamp values,
        // largest first. Rows with a NULL timestamp are filtered out before the limit. Text
        // timestamps order by string comparison, so their format decides what counts as newest.
        final m _statement = m.b("SELECT * FROM SOURCE_TABLE WHERE recent_time_stamp IS NOT NULL ORDER BY recent_time_stamp DESC LIMIT 0,10", 0);
        return database.g().a(new String[]{"SOURCE_TABLE"}, false, new Callable<List<ChannelModel>>() {
            @Override
            protected void finalize() {
                _statement.d();
            }

            @Override
            public List<ChannelModel> call() {
                final Cursor _cursor = androidx.room.t.c_2.a(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
                    final int _cursorIndexOfSourceId = androidx.room.t.b_2.a(_cursor, "sourceId");
                    final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
                    final int _cursorIndexOfShortListed = androidx.room.t.b_2.a(_cursor, "shortlist");
                    final int _cursorIndexOfUrl = androidx.room.t.b_2.a(_cursor, "url");
                    final int _cursorIndexOfType = androidx.room.t.b_2.a(_cursor, "type");
                    final int _cursorIndexOfRecentTimeStamp = androidx.room.t.b_2.a(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortListedTimeStamp = androidx.room.t.b_2.a(_cursor, "shortlist_time_stamp");
                    final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelModel _item = new ChannelModel();
                        _item.a(_cursor.getInt(_cursorIndexOfId));
                        _item.d(_cursor.getString(_cursorIndexOfSourceId));
                        _item.a(_cursor.getString(_cursorIndexOfName));
                        final boolean _tmpShortlist;
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                        _item.a(_tmpShortlist);
                        _item.e(_cursor.getString(_cursorIndexOfUrl));
                        _item.b(_cursor.getInt(_cursorIndexOfType));
                        _item.b(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                        _item.c(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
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
        // Same query and row mapping as getAll, returned as LiveData instead of a list.
        final m _statement = m.b("SELECT * FROM SOURCE_TABLE ORDER BY name", 0);
        return database.g().a(new String[]{"SOURCE_TABLE"}, false, new Callable<List<ChannelModel>>() {
            @Override
            protected void finalize() {
                _statement.d();
            }

            @Override
            public List<ChannelModel> call() {
                final Cursor _cursor = androidx.room.t.c_2.a(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.t.b_2.a(_cursor, "id");
                    final int _cursorIndexOfSourceId = androidx.room.t.b_2.a(_cursor, "sourceId");
                    final int _cursorIndexOfName = androidx.room.t.b_2.a(_cursor, "name");
                    final int _cursorIndexOfShortListed = androidx.room.t.b_2.a(_cursor, "shortlist");
                    final int _cursorIndexOfUrl = androidx.room.t.b_2.a(_cursor, "url");
                    final int _cursorIndexOfType = androidx.room.t.b_2.a(_cursor, "type");
                    final int _cursorIndexOfRecentTimeStamp = androidx.room.t.b_2.a(_cursor, "recent_time_stamp");
                    final int _cursorIndexOfShortListedTimeStamp = androidx.room.t.b_2.a(_cursor, "shortlist_time_stamp");
                    final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChannelModel _item = new ChannelModel();
                        _item.a(_cursor.getInt(_cursorIndexOfId));
                        _item.d(_cursor.getString(_cursorIndexOfSourceId));
                        _item.a(_cursor.getString(_cursorIndexOfName));
                        final boolean _tmpShortlist;
                        _tmpShortlist = _cursor.getInt(_cursorIndexOfShortListed) != 0;
                        _item.a(_tmpShortlist);
                        _item.e(_cursor.getString(_cursorIndexOfUrl));
                        _item.b(_cursor.getInt(_cursorIndexOfType));
                        _item.b(_cursor.getString(_cursorIndexOfRecentTimeStamp));
                        _item.c(_cursor.getString(_cursorIndexOfShortListedTimeStamp));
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
