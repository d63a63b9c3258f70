/*
 * Implements the menu list DAO directly on Room's runtime classes, keeping menu items in
 * menulist_table with the columns id, name, title and imageurl. Writes go through an insertion
 * adapter or a shared delete statement, each wrapped in a transaction. Reads turn every cursor row
 * into a MenuItem2, in id order. getAllLive gives that row mapping to Room's invalidation tracker,
 * which runs it again whenever menulist_table changes, while getAll runs it once on the calling
 * thread.
 */
package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MenuItemDaoImpl implements MenuListDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<MenuItem2> insertAdapter;

    public MenuItemDaoImpl(RoomDatabase _database) {
        database = _database;
        // Binds an entity to the four placeholders in column order: 1 is id, 2 name, 3 title and 4
        // imageurl, since SQLite bind indices start at 1.
        insertAdapter = new EntityInsertionAdapter<MenuItem2>(_database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MenuItem2 entity) {
                statement.bindLong(1, entity.id);

                // A null string must go through bindNull, because bindString rejects null.
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }

                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }

                if (entity.imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.imageUrl);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes an insert with an id that already exists fail with a constraint
                // error instead of replacing the row, and the enclosing transaction is then rolled
                // back.
                return "INSERT OR ABORT INTO `menulist_table` (`id`,`name`,`title`,`imageurl`) VALUES (?,?,?,?)";
            }
        };
        final AtomicBoolean __stmtAcquired = new AtomicBoolean(false);
        final AtomicBoolean __stmtCreated = new AtomicBoolean(false);
        // One compiled DELETE statement is shared across calls, so each acquire must be paired
        // with a release.
        deleteStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM menulist_table";
            }
        };
    }

    @Override
    public LiveData<List<MenuItem2>> getAllLive() {
        final String __sql = "SELECT * FROM menulist_table ORDER BY id";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(__sql, 0);
        // The tracker watches menulist_table and runs the callable again on a background thread
        // after each change while the LiveData has active observers; false means the query is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"menulist_table"}, false, new Callable<List<MenuItem2>>() {
            @Override
            public List<MenuItem2> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Looking up column indices by name throws if a column is missing, rather than
                    // reading the wrong one.
                    final int cursorColumnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int cursorColumnIndexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int cursorColumnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int cursorColumnIndexImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageurl");
                    final ArrayList<MenuItem2> resultList = new ArrayList<MenuItem2>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final MenuItem2 item;
                        // id is read as an int, and each of the three text columns becomes null
                        // where it is stored as NULL.
                        item = new MenuItem2(cursor.getInt(cursorColumnIndexId),cursor.isNull(cursorColumnIndexName) ? null : cursor.getString(cursorColumnIndexName),cursor.isNull(cursorColumnIndexTitle) ? null : cursor.getString(cursorColumnIndexTitle),cursor.isNull(cursorColumnIndexImageUrl) ? null : cursor.getString(cursorColumnIndexImageUrl));
                        resultList.add(item);
                    }
                    return resultList;
                } finally {
                    cursor.close();
                }
            }

            // The pooled query is released only when the callable is finalized, because the
            // LiveData may run it many times.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insert(MenuItem2 item) {
        // Room throws here if this blocking call is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            // endTransaction commits only after this mark, so if insert throws, the finally block
            // ends the transaction unmarked and the insert rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final SharedSQLiteStatement deleteStatement;

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and is released on both the
        // failure path and the success path.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteStatement.release(stmt);
            throw e;
        }
        database.endTransaction();
        // Release the shared statement
        deleteStatement.release(stmt);
    }

    @Override
    public List<MenuItem2> getAll() {
        final String __sql = "SELECT * FROM menulist_table ORDER BY id";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(__sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final int cursorColumnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorColumnIndexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int cursorColumnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int cursorColumnIndexImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageurl");
            final ArrayList<MenuItem2> resultList = new ArrayList<MenuItem2>(cursor.getCount());
            while(cursor.moveToNext()) {
                final MenuItem2 item;
                item = new MenuItem2(cursor.getInt(cursorColumnIndexId),cursor.isNull(cursorColumnIndexName) ? null : cursor.getString(cursorColumnIndexName),cursor.isNull(cursorColumnIndexTitle) ? null : cursor.getString(cursorColumnIndexTitle),cursor.isNull(cursorColumnIndexImageUrl) ? null : cursor.getString(cursorColumnIndexImageUrl));
                resultList.add(item);
            }
            return resultList;
        } finally {
            cursor.close();
            // Unlike getAllLive, this query runs only once, so it is released as soon as the
            // cursor is closed.
            query.release();
        }
    }
}
