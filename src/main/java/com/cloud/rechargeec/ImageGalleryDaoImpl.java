package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Table access for imagegallerylist_table: one insert, a full delete, and two reads of every row
 * ordered by id. One read is blocking and one is observable.
 */
public final class ImageGalleryDaoImpl implements ItemRepository2 {
    public final y0.q_2 __db;

    public final y0.j_2<GalleryItem> __insertionAdapterOfGalleryItem;

    public final y0.v_2 __preparedStmtOfClear;

    public ImageGalleryDaoImpl(y0.q_2 __db) {
        this.__db = __db;
        // The adapter binds a GalleryItem onto the six placeholders of the INSERT below.
        // Placeholder numbers start at 1 and follow the order of the column list.
        this.__insertionAdapterOfGalleryItem = new y0.j_2<GalleryItem>(__db) {
            @Override
            public String c() {
                // OR ABORT makes a row that breaks a table constraint fail the statement rather
                // than replace the stored row.
                return "INSERT OR ABORT INTO `imagegallerylist_table` (`id`,`name`,`description`,`imageurl`,`action`,`target`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(b1.e_2 stmt, GalleryItem value) {
                // id is a primitive int, so it is always bound and needs no null branch.
                stmt.l(1, value.id);
                // Each nullable text field takes the u branch when it is null, so k is only ever
                // given a non-null string.
                if (value.name == null) {
                    stmt.u(2);
                } else {
                    stmt.k(2, value.name);
                }
                if (value.description == null) {
                    stmt.u(3);
                } else {
                    stmt.k(3, value.description);
                }
                if (value.imageUrl == null) {
                    stmt.u(4);
                } else {
                    stmt.k(4, value.imageUrl);
                }
                if (value.action == null) {
                    stmt.u(5);
                } else {
                    stmt.k(5, value.action);
                }
                if (value.target == null) {
                    stmt.u(6);
                } else {
                    stmt.k(6, value.target);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfClear = new y0.v_2(__db) {
            @Override
            public String c() {
                // There is no WHERE clause, so every row of the table is removed.
                final String _query = "DELETE FROM imagegallerylist_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final GalleryItem item) {
        __db.b();
        __db.a();
        __db.g();
        // f runs between g() and k(). h() sits in finally, so it runs whether or not the insert
        // throws, while k() is skipped when it throws.
        try {
            __insertionAdapterOfGalleryItem.f(item);
            __db.k();
        } finally {
            __db.h();
        }
    }

    @Override
    public void clear() {
        __db.b();
        // _stmt is taken before the g() bracket opens and is handed back through d() in the
        // finally block, after h(). It is returned even when p() throws.
        b1.e_2 _stmt = __preparedStmtOfClear.a();
        __db.a();
        __db.g();
        try {
            _stmt.p();
            __db.k();
        } finally {
            __db.h();
            __preparedStmtOfClear.d(_stmt);
        }
    }

    @Override
    public LiveData<List<GalleryItem>> getItemsLive() {
        // Rows come back in ascending id order. An empty table gives an empty list, never null.
        final String _sql = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final y0.s_2 _statement = y0.s_2.F(_sql, 0);
        // The table name array lists the one table this query reads.
        return __db.e.b(new String[] {"imagegallerylist_table"}, false, new Callable<List<GalleryItem>>() {
            @Override
            public List<GalleryItem> call() throws Exception {
                final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
                try {
                    // Each column index is fetched once, before the row loop, and reused for every
                    // row.
                    final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfDescription = a1.b_2.a(_cursor, "description");
                    final int _cursorIndexOfImageUrl = a1.b_2.a(_cursor, "imageurl");
                    final int _cursorIndexOfAction = a1.b_2.a(_cursor, "action");
                    final int _cursorIndexOfTarget = a1.b_2.a(_cursor, "target");
                    // getCount() only presizes the list; rows are still added one per
                    // moveToNext().
                    final List<GalleryItem> _result = new ArrayList<GalleryItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final GalleryItem _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        // A SQL NULL stays null in the item instead of being read through
                        // getString.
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
                    // The cursor is closed in finally, so it is closed even if building an item
                    // throws.
                    _cursor.close();
                }
            }

            // _statement is reused by every run of call(), so G() is deferred to finalize instead
            // of the finally block above.
            @Override
            public void finalize() {
                _statement.G();
            }
        });
    }

    @Override
    public List<GalleryItem> getItems() {
        final String _sql = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final y0.s_2 _statement = y0.s_2.F(_sql, 0);
        // Unlike the observable read, this runs on the calling thread and returns only after every
        // row is read.
        __db.b();
        final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
            final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
            final int _cursorIndexOfDescription = a1.b_2.a(_cursor, "description");
            final int _cursorIndexOfImageUrl = a1.b_2.a(_cursor, "imageurl");
            final int _cursorIndexOfAction = a1.b_2.a(_cursor, "action");
            final int _cursorIndexOfTarget = a1.b_2.a(_cursor, "target");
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
            // Here the statement serves a single read, so G() follows the cursor close in the same
            // finally block.
            _cursor.close();
            _statement.G();
        }
    }
}
