/*
 * Room data access for circle_table, whose rows map to CodeLabelItem with id as code and name as
 * label. Writes run inside explicit transactions on the calling thread. Reads build a fresh list
 * by walking a cursor. getAll returns a one-time snapshot, while observeAll hands its query to
 * Room's invalidation tracker so the LiveData reruns it whenever circle_table changes. Both reads
 * order by id and turn a NULL name into a null label.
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

public final class CircleDaoImpl implements CircleDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CodeLabelItem> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;
    
    public CircleDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds one CodeLabelItem into the insert. The code goes to the first placeholder as a
        // long and the label to the second, and a null label is stored as SQL NULL instead of
        // throwing.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
                CodeLabelItem codeLabelItem = (CodeLabelItem) obj;
                supportSqliteStatement.bindLong(1, (long) codeLabelItem.code);
                String str = codeLabelItem.label;
                if (str == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes inserting an id that already exists fail with a constraint error
                // instead of replacing the row. Reloading the same ids therefore needs the table
                // cleared first.
                return "INSERT OR ABORT INTO `circle_table` (`id`,`name`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM circle_table";
            }
        };
    }

    @Override
    public void insert(CodeLabelItem codeLabelItem) {
        // Room rejects this blocking call inside a suspending transaction. The insert commits only
        // if setTransactionSuccessful is reached; otherwise endTransaction in the finally block
        // rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(codeLabelItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released on both the failure
        // path and the success path, so it goes back to the pool exactly once per call.
        final SupportSQLiteStatement arg1 = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            arg1.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteStatement.release(arg1);
            throw e;
        }
        this.database.endTransaction();
        // hand the shared statement back for reuse
        this.deleteStatement.release(arg1);
    }
    
    @Override
    public List<CodeLabelItem> getAll() {
        // The query takes zero bind arguments. The pooled query object is released in the finally
        // block after the cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM circle_table ORDER BY id", 0);
        this.database.assertNotSuspendingTransaction();
        // Runs synchronously with no cancellation signal. An empty table yields an empty list,
        // never null.
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        final ArrayList<CodeLabelItem> list;
        try {
            // Column positions are looked up by name once, and the lookup throws if either column
            // is absent from the result.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            list = new ArrayList<CodeLabelItem>(query.getCount());
            while (query.moveToNext()) {
                final int int1 = query.getInt(columnIndexOrThrow);
                String string;
                if (query.isNull(columnIndexOrThrow2)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndexOrThrow2);
                }
                list.add(new CodeLabelItem(int1, string));
            }
        }
        finally {
            query.close();
            acquire.release();
        }
        return list;
    }
    
    @Override
    public LiveData<List<CodeLabelItem>> observeAll() {
        // Acquired once per observeAll call and reused on every rerun of call(). It is released
        // only from finalize, when the callable is garbage collected.
        final RoomSQLiteQuery loadRecords = RoomSQLiteQuery.acquire("SELECT * FROM circle_table ORDER BY id", 0);
        // The false argument marks the query as not run in a transaction. Room calls call() off
        // the main thread while the LiveData is active and again after each change to
        // circle_table.
        return (LiveData<List<CodeLabelItem>>)this.database.getInvalidationTracker().createLiveData(new String[] { "circle_table" }, false, new Callable<List<CodeLabelItem>>() {
            @Override
            public void finalize() {
                loadRecords.release();
            }
            
            @Override
            public List<CodeLabelItem> call() {
                // Unlike getAll, this path closes only the cursor, because the query object must
                // survive for later reruns.
                final Cursor query = DBUtil.query(CircleDaoImpl.this.database, loadRecords, false, null);
                final ArrayList<CodeLabelItem> list;
                try {
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    list = new ArrayList<CodeLabelItem>(query.getCount());
                    while (query.moveToNext()) {
                        final int int1 = query.getInt(columnIndexOrThrow);
                        String string;
                        if (query.isNull(columnIndexOrThrow2)) {
                            string = null;
                        }
                        else {
                            string = query.getString(columnIndexOrThrow2);
                        }
                        list.add(new CodeLabelItem(int1, string));
                    }
                }
                finally {
                    query.close();
                }
                return list;
            }
        });
    }
}
