/*
 * Room data-access implementation for imagegallerylist_table: it inserts GalleryItem rows, deletes
 * every row, and reads all rows ordered by id, either once or as LiveData. Writes use two helpers
 * built once in the constructor, an insertion adapter that binds the six columns and a shared
 * DELETE statement, and each write runs inside a transaction on the one RoomDatabase. Both reads
 * run the same SELECT and map each cursor row to a GalleryItem the same way. The LiveData version
 * repeats that mapping whenever the invalidation tracker reports a change to the table.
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

public final class ImageGalleryDaoImpl implements ImageGalleryListDao {
    /**
     * The single database that every statement, transaction and query in this class runs against.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor; its createQuery and bind together define how one GalleryItem
     * becomes an INSERT.
     */
    public final EntityInsertionAdapter<GalleryItem> __insertionAdapterOfGalleryItem;

    /**
     * Shared so the compiled DELETE can be reused across clear() calls through acquire() and
     * release().
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public ImageGalleryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGalleryItem = new EntityInsertionAdapter<GalleryItem>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint, such as a duplicate key,
                // makes the statement throw instead of replacing the stored row.
                return "INSERT OR ABORT INTO `imagegallerylist_table` (`id`,`name`,`description`,`imageurl`,`action`,`target`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GalleryItem value) {
                // Placeholders 1 to 6 follow the column list in createQuery: id, name,
                // description, imageurl, action, target. Reordering either side puts values into
                // the wrong columns.
                stmt.bindLong(1, value.id);
                // Each nullable text field takes the bindNull branch when it is null, so bindString is only ever
                // given a non-null string.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.description == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.description);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.imageUrl);
                }
                if (value.action == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.action);
                }
                if (value.target == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.target);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM imagegallerylist_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final GalleryItem item) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it throws if it is.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // insert runs between beginTransaction() and setTransactionSuccessful(). endTransaction() sits in finally, so it runs whether or not the insert
        // throws, while setTransactionSuccessful() is skipped when it throws.
        try {
            __insertionAdapterOfGalleryItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // _stmt is taken before the beginTransaction() bracket opens and is handed back through release() in the
        // finally block, after endTransaction(). It is returned even when executeUpdateDelete() throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in the table; the returned count of deleted rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public LiveData<List<GalleryItem>> getItemsLive() {
        // Same query and ordering as getItems(), so both reads list items by ascending id.
        final String _sql = "SELECT * FROM imagegallerylist_table ORDER BY id";
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches imagegallerylist_table, so each committed write by insert() or
        // clear() makes it run call() again and post the new list. The false argument means the
        // query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"imagegallerylist_table"}, false, new Callable<List<GalleryItem>>() {
            @Override
            public List<GalleryItem> call() throws Exception {
                // A new cursor is opened on each run and is closed in the finally block below,
                // even when mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, and the lookup throws
                    // if a column is missing, so the row loop can read by index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
                    // getCount() presizes the list; an empty table yields an empty list, not null.
                    final List<GalleryItem> _result = new ArrayList<GalleryItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final GalleryItem _item;
                        final int _tmpId;
                        // id is the only column read without a null check; each of the five text
                        // columns maps SQL NULL to a Java null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpTarget;
                        if (_cursor.isNull(_cursorIndexOfTarget)) {
                            _tmpTarget = null;
                        } else {
                            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                        }
                        // Constructor arguments follow the same order as the INSERT columns: id,
                        // name, description, imageurl, action, target.
                        _item = new GalleryItem(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpAction,_tmpTarget);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement is reused by every run of call(), so release() is deferred to finalize instead
            // of the finally block above.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<GalleryItem> getItems() {
        // Unlike getItemsLive(), this runs the query on the calling thread and returns a snapshot
        // that never updates afterwards.
        final String _sql = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same check as in insert() and clear(); the query below blocks the caller until all rows
        // are read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            // The row mapping below repeats the one in getItemsLive() line for line, so a column
            // change has to be made in both.
            final List<GalleryItem> _result = new ArrayList<GalleryItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GalleryItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final String _tmpTarget;
                if (_cursor.isNull(_cursorIndexOfTarget)) {
                    _tmpTarget = null;
                } else {
                    _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                }
                _item = new GalleryItem(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpAction,_tmpTarget);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Here the statement serves a single read, so release() follows the cursor close in the same
            // finally block.
            _cursor.close();
            _statement.release();
        }
    }
}
