package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import a1.CursorUtil;
import a1.DBUtil;
import b1.SupportSQLiteStatement;
import y0.EntityInsertionAdapter;
import y0.RoomDatabase;
import y0.RoomSQLiteQuery;
import y0.SharedSQLiteStatement;

/**
 * Room-style access to region_table, whose columns are id, name, code and zones.
 */
public final class RegionDaoImpl implements ItemDao2 {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAdapterOfItemEntity;
    public final EntityInsertionAdapter<ItemEntity> __insertAdapterOfItemEntity;

    public RegionDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfItemEntity = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void e(SupportSQLiteStatement statement, Object obj) {
                ItemEntity itemEntity = (ItemEntity) obj;
                // Indices 1 to 4 follow the placeholder order in the INSERT text below; a null
                // string field takes its own call instead of a text value.
                statement.l(1, itemEntity.id);
                String name = itemEntity.name;
                if (name == null) {
                    statement.u(2);
                } else {
                    statement.k(2, name);
                }
                String code = itemEntity.code;
                if (code == null) {
                    statement.u(3);
                } else {
                    statement.k(3, code);
                }
                String zones = itemEntity.zones;
                if (zones == null) {
                    statement.u(4);
                } else {
                    statement.k(4, zones);
                }
            }

            @Override
            public String c() {
                // Under OR ABORT, a row whose id conflicts stops this statement with an error
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `region_table` (`id`,`name`,`code`,`zones`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteAdapterOfItemEntity = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String c() {
                // There is no WHERE clause, so every region row is removed.
                return "DELETE FROM region_table";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        SupportSQLiteStatement statement = this.__deleteAdapterOfItemEntity.a();
        this.__db.a();
        this.__db.g();
        try {
            statement.p();
            this.__db.k();
        } catch (Throwable t) {
            this.__db.h();
            this.__deleteAdapterOfItemEntity.d(statement);
            throw t;
        }
        // Reached only when the delete succeeded.
        this.__db.h();
        // Unlock the shared statement if it is the cached one
        if (statement == this.__deleteAdapterOfItemEntity.c) {
            this.__deleteAdapterOfItemEntity.a.set(false);
        }
    }

    @Override
    public void insert(ItemEntity itemEntity) {
        this.__db.b();
        this.__db.a();
        this.__db.g();
        try {
            this.__insertAdapterOfItemEntity.f(itemEntity);
            this.__db.k();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public LiveData<List<ItemEntity>> getAllRegionsLive() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.F("SELECT * FROM region_table ORDER BY id", 0);
        return this.__db.e.b(new String[]{"region_table"}, false, new Callable<List<ItemEntity>>() {
            @Override
            public List<ItemEntity> call() {
                Cursor cursor = DBUtil.a(RegionDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.a(cursor, "id");
                    int nameIndex = CursorUtil.a(cursor, "name");
                    int codeIndex = CursorUtil.a(cursor, "code");
                    int zonesIndex = CursorUtil.a(cursor, "zones");
                    // Capacity comes from the row count, so filling the list never resizes it; an
                    // empty table gives an empty list.
                    ArrayList<ItemEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new ItemEntity(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(zonesIndex) ? null : cursor.getString(zonesIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.G();
            }
        });
    }

    @Override
    public ItemEntity getRegionByName(String name) {
        // Without ORDER BY, which row comes first among several with the same name is not defined.
        RoomSQLiteQuery query = RoomSQLiteQuery.F("SELECT * FROM region_table WHERE name = ?", 1);
        if (name == null) {
            query.u(1);
        } else {
            query.k(1, name);
        }
        this.__db.b();
        ItemEntity itemEntity = null;
        Cursor cursor = DBUtil.a(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.a(cursor, "id");
            int nameIndex = CursorUtil.a(cursor, "name");
            int codeIndex = CursorUtil.a(cursor, "code");
            int zonesIndex = CursorUtil.a(cursor, "zones");
            // Only the first matching row is read; no match returns null.
            if (cursor.moveToFirst()) {
                itemEntity = new ItemEntity(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(zonesIndex) ? null : cursor.getString(zonesIndex));
            }
            return itemEntity;
        } finally {
            // The cursor is closed and the query is handed to G on every path, including when
            // reading fails.
            cursor.close();
            query.G();
        }
    }

    @Override
    public List<ItemEntity> getAllRegions() {
        RoomSQLiteQuery query = RoomSQLiteQuery.F("SELECT * FROM region_table ORDER BY id", 0);
        this.__db.b();
        Cursor cursor = DBUtil.a(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.a(cursor, "id");
            int nameIndex = CursorUtil.a(cursor, "name");
            int codeIndex = CursorUtil.a(cursor, "code");
            int zonesIndex = CursorUtil.a(cursor, "zones");
            // An empty table gives an empty list, never null.
            ArrayList<ItemEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new ItemEntity(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(zonesIndex) ? null : cursor.getString(zonesIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.G();
        }
    }
}
