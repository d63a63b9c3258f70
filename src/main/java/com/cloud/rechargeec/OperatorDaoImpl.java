/*
 * Room data access for operator_table. The constructor builds one insertion adapter and one shared
 * delete statement on the same database, and every method runs against that database. insert and
 * deleteAll each run inside their own transaction. Each read method runs a SELECT and maps every
 * cursor row to an OperatorEntity in the same column-by-column way: text columns are null-checked,
 * and rctype is stored as an integer. observeAll returns LiveData that runs its query again when
 * the table is invalidated, while getAll, searchByName and getByName query once, on the calling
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class OperatorDaoImpl implements OperatorDao {
    // Database passed to the constructor; the adapter, the shared statement, every transaction and
    // the invalidation tracker used below all come from it.
    public final RoomDatabase __db;

    // Deletes every row of operator_table; deleteAll acquires and releases it, so one compiled
    // statement is reused across calls.
    public final SharedSQLiteStatement __preparedStmtOfClear_1;

    // Builds the INSERT below and binds an entity's fields to its seven placeholders in column
    // order.
    public final EntityInsertionAdapter<OperatorEntity> __insertionAdapterOfOperatorEntity;

    public OperatorDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOperatorEntity = new EntityInsertionAdapter<OperatorEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict such as a duplicate key aborts the
                // statement and insert throws, instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `operator_table` (`id`,`name`,`operatortype`,`rechargetype`,`rctype`,`imageurl`,`inputsetup`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OperatorEntity value) {
                // Placeholder indices start at 1 and follow the column list in createQuery: 1 id,
                // 2 name, 3 operatortype, 4 rechargetype, 5 rctype, 6 imageurl, 7 inputsetup.
                stmt.bindLong(1, value.id);
                // Nullable strings take a separate call when null, so bindString is only ever given a
                // non-null value.
                if (value.name == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.name);
                }
                if (value.operatorType == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.operatorType);
                }
                if (value.rechargeType == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.rechargeType);
                }
                final int _tmp;
                // The boolean is stored as an integer, true as 1 and false as 0; the readers below
                // turn any nonzero value back into true.
                _tmp = value.rcType ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (value.imageUrl == null) {
                    stmt.bindNull(6);
                }
                else {
                    stmt.bindString(6, value.imageUrl);
                }
                if (value.inputSetup == null) {
                    stmt.bindNull(7);
                }
                else {
                    stmt.bindString(7, value.inputSetup);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Takes no arguments, so each acquire hands back a statement with nothing to bind.
        this.__preparedStmtOfClear_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM operator_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final OperatorEntity operatorEntity) {
        // endTransaction() runs in finally whether or not the insert throws; setTransactionSuccessful() is reached only after the
        // insert returned normally.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter prepares its INSERT, fills it through bind above and executes it, all
            // inside the transaction begun just before.
            __insertionAdapterOfOperatorEntity.insert(operatorEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is obtained before the other calls and handed back in finally, after endTransaction(),
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear_1.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the count it returns is discarded, so clearing an already empty
            // table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear_1.release(_stmt);
        }
    }

    @Override
    public LiveData<List<OperatorEntity>> observeAll() {
        // Ordered by id, unlike getAll, which orders by operatortype.
        final String _sql = "SELECT * FROM operator_table ORDER BY id";
        // Zero bind arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches operator_table, and false means call() does not run inside a
        // transaction; while the LiveData is active, each change to the table makes call() run
        // again and post a fresh list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"operator_table"}, false, new Callable<List<OperatorEntity>>() {
            @Override
            public List<OperatorEntity> call() throws Exception {
                // Runs with no cancellation signal; the finally block closes the cursor even when
                // mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if any of the seven names is missing from the
                    // result, so the query fails instead of reading the wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
                    final int _cursorIndexOfRechargeType = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
                    final int _cursorIndexOfRcType = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
                    final int _cursorIndexOfInputSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
                    // Sized to the row count so the list never has to grow; with no rows the loop
                    // is skipped and an empty list, not null, is returned.
                    final List<OperatorEntity> _result = new ArrayList<OperatorEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OperatorEntity _item;
                        final int _tmpId;
                        // id and rctype are read with getInt and no null check, unlike the text
                        // columns.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        // Each text column is checked with isNull first, so SQL NULL becomes Java
                        // null instead of being passed to getString.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpOperatorType;
                        if (_cursor.isNull(_cursorIndexOfOperatorType)) {
                            _tmpOperatorType = null;
                        }
                        else {
                            _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatorType);
                        }
                        final String _tmpRechargeType;
                        if (_cursor.isNull(_cursorIndexOfRechargeType)) {
                            _tmpRechargeType = null;
                        }
                        else {
                            _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargeType);
                        }
                        final boolean _tmpRcType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRcType);
                        // Any nonzero integer counts as true: 1 gives true, 0 gives false, and a
                        // stored 2 would also give true.
                        _tmpRcType = _tmp != 0;
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        }
                        else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpInputSetup;
                        if (_cursor.isNull(_cursorIndexOfInputSetup)) {
                            _tmpInputSetup = null;
                        }
                        else {
                            _tmpInputSetup = _cursor.getString(_cursorIndexOfInputSetup);
                        }
                        // Built with the seven values in the same column order the INSERT writes
                        // them.
                        _item = new OperatorEntity(_tmpId,_tmpName,_tmpOperatorType,_tmpRechargeType,_tmpRcType,_tmpImageUrl,_tmpInputSetup);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object is released only when this callable is finalized, because every
            // re-run of call() reuses the same _statement and it cannot be returned to the pool
            // after one run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<OperatorEntity> getAll() {
        // Sorted by the operatortype text; rows with equal operatortype come back in no guaranteed
        // order.
        final String _sql = "SELECT * FROM operator_table ORDER BY operatortype";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // From here the query runs on the calling thread; OperatorRepository runs it inside an
        // AsyncTask's doInBackground.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
            final int _cursorIndexOfRechargeType = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
            final int _cursorIndexOfRcType = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfInputSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
            // An empty table yields an empty list, not null.
            final List<OperatorEntity> _result = new ArrayList<OperatorEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OperatorEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpOperatorType;
                if (_cursor.isNull(_cursorIndexOfOperatorType)) {
                    _tmpOperatorType = null;
                }
                else {
                    _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatorType);
                }
                final String _tmpRechargeType;
                if (_cursor.isNull(_cursorIndexOfRechargeType)) {
                    _tmpRechargeType = null;
                }
                else {
                    _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargeType);
                }
                final boolean _tmpRcType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRcType);
                _tmpRcType = _tmp != 0;
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpInputSetup;
                if (_cursor.isNull(_cursorIndexOfInputSetup)) {
                    _tmpInputSetup = null;
                }
                else {
                    _tmpInputSetup = _cursor.getString(_cursorIndexOfInputSetup);
                }
                _item = new OperatorEntity(_tmpId,_tmpName,_tmpOperatorType,_tmpRechargeType,_tmpRcType,_tmpImageUrl,_tmpInputSetup);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen in finally,
            // also when a column lookup throws; unlike observeAll, the statement can go back right
            // away because it is used only once.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OperatorEntity> searchByName(final String operatorType) {
        // Filters on the operatortype column, which the parameter holds, not on name.
        final String _sql = "SELECT * FROM operator_table WHERE operatortype = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds SQL NULL, and "operatortype = NULL" is never true in SQL, so null
        // returns an empty list rather than rows whose operatortype is null.
        if (operatorType == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, operatorType);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
            final int _cursorIndexOfRechargeType = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
            final int _cursorIndexOfRcType = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfInputSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
            // With no match the loop is skipped and an empty list is returned.
            final List<OperatorEntity> _result = new ArrayList<OperatorEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OperatorEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpOperatorType;
                if (_cursor.isNull(_cursorIndexOfOperatorType)) {
                    _tmpOperatorType = null;
                }
                else {
                    _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatorType);
                }
                final String _tmpRechargeType;
                if (_cursor.isNull(_cursorIndexOfRechargeType)) {
                    _tmpRechargeType = null;
                }
                else {
                    _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargeType);
                }
                final boolean _tmpRcType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRcType);
                _tmpRcType = _tmp != 0;
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpInputSetup;
                if (_cursor.isNull(_cursorIndexOfInputSetup)) {
                    _tmpInputSetup = null;
                }
                else {
                    _tmpInputSetup = _cursor.getString(_cursorIndexOfInputSetup);
                }
                _item = new OperatorEntity(_tmpId,_tmpName,_tmpOperatorType,_tmpRechargeType,_tmpRcType,_tmpImageUrl,_tmpInputSetup);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same order as getAll: cursor closed first, then the statement returned to its pool,
            // even on failure.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public OperatorEntity getByName(final String name) {
        // Only the first matching row is mapped; if several rows share a name, SQLite's scan order
        // decides which one is returned, and the rest are ignored.
        final String _sql = "SELECT * FROM operator_table WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in searchByName, a null name matches no row, so the result is null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOperatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
            final int _cursorIndexOfRechargeType = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
            final int _cursorIndexOfRcType = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfInputSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
            final OperatorEntity _result;
            // moveToFirst is false when no row matched, which leads to the null result below.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpOperatorType;
                if (_cursor.isNull(_cursorIndexOfOperatorType)) {
                    _tmpOperatorType = null;
                }
                else {
                    _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatorType);
                }
                final String _tmpRechargeType;
                if (_cursor.isNull(_cursorIndexOfRechargeType)) {
                    _tmpRechargeType = null;
                }
                else {
                    _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargeType);
                }
                final boolean _tmpRcType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRcType);
                _tmpRcType = _tmp != 0;
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpInputSetup;
                if (_cursor.isNull(_cursorIndexOfInputSetup)) {
                    _tmpInputSetup = null;
                }
                else {
                    _tmpInputSetup = _cursor.getString(_cursorIndexOfInputSetup);
                }
                _result = new OperatorEntity(_tmpId,_tmpName,_tmpOperatorType,_tmpRechargeType,_tmpRcType,_tmpImageUrl,_tmpInputSetup);
            }
            else {
                // Callers must handle null when no operator has the given name.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
