/*
 * Stores and reads Region rows in region_table, each with columns id, name, code and zones,
 * through Room. Writes use a prepared insert adapter and a reusable delete-all statement, and each
 * write runs in its own transaction that commits only if the statement succeeds. Reads map each
 * cursor row to a Region by looking up column indexes by name, turning SQL NULL into null strings.
 * getAllItems returns LiveData that Room re-queries when region_table changes. findByName and
 * getAllItemsSync query once on the calling thread, and those reads and both writes first call
 * assertNotSuspendingTransaction.
 */
package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class RegionDaoImpl implements RegionDao {
    /**
     * Shared by every method for transactions, queries and table-change tracking.
     */
    public final RoomDatabase __db;
    /**
     * Reusable delete-all statement for region_table; each acquire in deleteAll is paired with a
     * release on both the success and the failure path.
     */
    public final SharedSQLiteStatement __deleteAdapterOfItemEntity;
    /**
     * Binds a Region to the four placeholders of the INSERT below; insert is the only method that
     * uses it.
     */
    public final EntityInsertionAdapter<Region> __insertAdapterOfItemEntity;

    public RegionDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfItemEntity = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                Region itemEntity = (Region) obj;
                // Placeholders are 1-based and follow the column order id, name, code, zones of
                // createQuery; null strings are bound as SQL NULL instead of being passed to
                // bindString.
                statement.bindLong(1, itemEntity.id);
                String name = itemEntity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String code = itemEntity.code;
                if (code == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, code);
                }
                String zones = itemEntity.zones;
                if (zones == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, zones);
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint, such as a duplicate key,
                // makes the statement fail with an exception rather than replacing the existing
                // row.
                return "INSERT OR ABORT INTO `region_table` (`id`,`name`,`code`,`zones`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAdapterOfItemEntity = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM region_table";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__deleteAdapterOfItemEntity.acquire();
        // If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // delete back before the statement is released and the error is rethrown.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable t) {
            this.__db.endTransaction();
            this.__deleteAdapterOfItemEntity.release(statement);
            throw t;
        }
        this.__db.endTransaction();
        // Hand the shared statement back
        this.__deleteAdapterOfItemEntity.release(statement);
    }

    @Override
    public void insert(Region itemEntity) {
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is the commit point: if the insert throws, it is skipped, and
        // endTransaction in finally rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfItemEntity.insert(itemEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Region>> getAllItems() {
        // Acquires a query object with zero bind arguments; it stays held for the lifetime of the
        // LiveData rather than being released after one run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM region_table ORDER BY id", 0);
        // Room reruns call() whenever region_table is invalidated while the LiveData has active
        // observers; the false argument means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"region_table"}, false, new Callable<List<Region>>() {
            @Override
            public List<Region> call() {
                Cursor cursor = DBUtil.query(RegionDaoImpl.this.__db, query, false, null);
                try {
                    // Column indexes are found by name once per run, so the order of columns
                    // returned by SELECT * does not matter; a missing column throws.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int zonesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zones");
                    // Presized to the row count; rows arrive in ascending id order, and an empty
                    // table yields an empty list.
                    ArrayList<Region> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Region(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(zonesIndex) ? null : cursor.getString(zonesIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The same query object serves every rerun of call(), so it is released only when
                // this callable is finalized.
                query.release();
            }
        });
    }

    @Override
    public Region findByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM region_table WHERE name = ?", 1);
        // A null name binds SQL NULL, and since name = NULL is never true in SQL, findByName(null)
        // finds no row and returns null.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        Region itemEntity = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int zonesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zones");
            // Only the first row is read; if several regions share a name, the query fixes no
            // order among them, and no match leaves the result null.
            if (cursor.moveToFirst()) {
                itemEntity = new Region(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(zonesIndex) ? null : cursor.getString(zonesIndex));
            }
            return itemEntity;
        } finally {
            // The cursor is closed and the query is released on every path, including when
            // reading fails.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Region> getAllItemsSync() {
        // Same query as getAllItems, but it runs once on the caller's thread and returns a plain
        // list, which is empty rather than null for an empty table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM region_table ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int zonesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zones");
            ArrayList<Region> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new Region(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(zonesIndex) ? null : cursor.getString(zonesIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
