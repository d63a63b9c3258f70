package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO over menulist_table. Rows are mapped to MenuItem2 by column name.
 */
public final class MenuItemDaoImpl implements ItemDao {

    public final y0.q_2 database;

    public final y0.j_2<MenuItem2> insertAdapter;

    public MenuItemDaoImpl(y0.q_2 _database) {
        database = _database;
        // Binds one MenuItem2 to the four placeholders of the insert, in the order id, name,
        // title, imageurl. The order must match the column list in the SQL.
        insertAdapter = new y0.j_2<MenuItem2>(_database) {
            @Override
            public void e(b1.e_2 statement, MenuItem2 entity) {
                statement.l(1, entity.id);

                // A null string is bound as SQL NULL rather than passed to the string binder.
                if (entity.name == null) {
                    statement.u(2);
                } else {
                    statement.k(2, entity.name);
                }

                if (entity.title == null) {
                    statement.u(3);
                } else {
                    statement.k(3, entity.title);
                }

                if (entity.imageUrl == null) {
                    statement.u(4);
                } else {
                    statement.k(4, entity.imageUrl);
                }
            }

            @Override
            public String c() {
                // OR ABORT means an id that already exists fails with a constraint error, and no
                // row is written.
                return "INSERT OR ABORT INTO `menulist_table` (`id`,`name`,`title`,`imageurl`) VALUES (?,?,?,?)";
            }
        };
        final AtomicBoolean __stmtAcquired = new AtomicBoolean(false);
        final AtomicBoolean __stmtCreated = new AtomicBoolean(false);
        deleteStatement = new y0.v_2(_database) {
            @Override
            public String c() {
                return "DELETE FROM menulist_table";
            }
        };
    }

    @Override
    public LiveData<List<MenuItem2>> getAllLive() {
        // Ordered by id, so the list is ascending by id. An empty table gives an empty list.
        final String __sql = "SELECT * FROM menulist_table ORDER BY id";
        final y0.s_2 query = y0.s_2.F(__sql, 0);
        return database.e.b(new String[] {"menulist_table"}, false, new Callable<List<MenuItem2>>() {
            @Override
            public List<MenuItem2> call() throws Exception {
                final Cursor cursor = a1.c_2.a(database, query, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int cursorColumnIndexId = a1.b_2.a(cursor, "id");
                    final int cursorColumnIndexName = a1.b_2.a(cursor, "name");
                    final int cursorColumnIndexTitle = a1.b_2.a(cursor, "title");
                    final int cursorColumnIndexImageUrl = a1.b_2.a(cursor, "imageurl");
                    final ArrayList<MenuItem2> resultList = new ArrayList<MenuItem2>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final MenuItem2 item;
                        // A NULL column becomes a null field rather than an empty string.
                        item = new MenuItem2(cursor.getInt(cursorColumnIndexId),cursor.isNull(cursorColumnIndexName) ? null : cursor.getString(cursorColumnIndexName),cursor.isNull(cursorColumnIndexTitle) ? null : cursor.getString(cursorColumnIndexTitle),cursor.isNull(cursorColumnIndexImageUrl) ? null : cursor.getString(cursorColumnIndexImageUrl));
                        resultList.add(item);
                    }
                    return resultList;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is captured by this callable, so it is released here rather than after
                // each call.
                query.G();
            }
        });
    }

    @Override
    public void insert(MenuItem2 item) {
        database.b();
        database.a();
        database.g();
        try {
            insertAdapter.f(item);
            database.k();
        } finally {
            database.h();
        }
    }

    public final y0.v_2 deleteStatement;

    @Override
    public void deleteAll() {
        database.b();
        final b1.e_2 stmt = deleteStatement.a();
        database.a();
        database.g();
        try {
            stmt.p();
            database.k();
        } catch (Throwable e) {
            database.h();
            deleteStatement.d(stmt);
            throw e;
        }
        database.h();
        // Release the shared statement
        if (stmt == deleteStatement.c) {
            deleteStatement.a.set(false);
        }
    }

    @Override
    public List<MenuItem2> getAll() {
        // Same query as getAllLive, but it runs on the calling thread and returns a single
        // snapshot.
        final String __sql = "SELECT * FROM menulist_table ORDER BY id";
        final y0.s_2 query = y0.s_2.F(__sql, 0);
        database.b();
        final Cursor cursor = a1.c_2.a(database, query, false, null);
        try {
            final int cursorColumnIndexId = a1.b_2.a(cursor, "id");
            final int cursorColumnIndexName = a1.b_2.a(cursor, "name");
            final int cursorColumnIndexTitle = a1.b_2.a(cursor, "title");
            final int cursorColumnIndexImageUrl = a1.b_2.a(cursor, "imageurl");
            final ArrayList<MenuItem2> resultList = new ArrayList<MenuItem2>(cursor.getCount());
            while(cursor.moveToNext()) {
                final MenuItem2 item;
                item = new MenuItem2(cursor.getInt(cursorColumnIndexId),cursor.isNull(cursorColumnIndexName) ? null : cursor.getString(cursorColumnIndexName),cursor.isNull(cursorColumnIndexTitle) ? null : cursor.getString(cursorColumnIndexTitle),cursor.isNull(cursorColumnIndexImageUrl) ? null : cursor.getString(cursorColumnIndexImageUrl));
                resultList.add(item);
            }
            return resultList;
        } finally {
            cursor.close();
            // Unlike the live variant, the query is released right after this one read.
            query.G();
        }
    }
}
