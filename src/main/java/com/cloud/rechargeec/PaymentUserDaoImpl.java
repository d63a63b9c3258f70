/*
 * Room-style implementation of PaymentUserDao over paymentuserlist_table. An insertion adapter and
 * a shared delete statement are built once in the constructor; insertUser and deleteAll then reuse
 * them, each inside a transaction. getAllUsersLive returns LiveData that reruns the query when the
 * invalidation tracker reports the table changed, while getAllUsers runs the query once on the
 * calling thread. Both reads return rows ordered by id as PaymentUserList objects, with NULL
 * columns mapped to null strings.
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

public final class PaymentUserDaoImpl implements PaymentUserDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PaymentUserList> __insertionAdapterOfPaymentUserList;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PaymentUserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentUserList = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash such as a repeated key makes the insert throw
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `paymentuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }

            // binds the entity's columns to the insert statement
            @Override
            public void bind(SupportSQLiteStatement stmt, Object item) {
                PaymentUserList value = (PaymentUserList) item;
                // Parameter indexes 1 to 5 follow the column order in the INSERT text; id is
                // widened to long for binding.
                stmt.bindLong(1, (long)value.getId());
                // A null field is bound with bindNull, because bindString does not accept null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getUserid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserid());
                }

                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }

                if (value.getUsertype() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUsertype());
                }

            }
        };
        // A SharedSQLiteStatement compiles its SQL once and hands the same statement out again
        // while it is not in use.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM paymentuserlist_table";
            }
        };
    }

    @Override
    public void insertUser(final PaymentUserList user) {
        // This throws if called inside a coroutine-style suspending transaction, which this
        // blocking method does not support.
        this.__db.assertNotSuspendingTransaction();
        // insert inside a transaction
        this.__db.beginTransaction();

        // setTransactionSuccessful() is reached only when the insert returns normally, while endTransaction() in finally runs after a
        // failure too.
        try {
            this.__insertionAdapterOfPaymentUserList.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The acquired statement must be released in the finally block, or the next deleteAll
        // cannot reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        // delete inside a transaction, then hand the statement back
        this.__db.beginTransaction();

        try {
            // The deleted-row count is ignored, so deleting from an empty table succeeds and
            // affects 0 rows.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    @Override
    public LiveData<List<PaymentUserList>> getAllUsersLive() {
        // Built once and reused by every run of the callable below, so release() is called from finalize
        // rather than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        // The table name tells the tracker which changes rerun the callable; false means the query
        // does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"paymentuserlist_table"}, false, new Callable<List<PaymentUserList>>() {
            @Override
            public List<PaymentUserList> call() {
                // The reply is not copied into a separate cursor, and no cancellation signal is
                // passed.
                Cursor _cursor = DBUtil.query(PaymentUserDaoImpl.this.__db, _statement, false, null);

                try {
                    // Each lookup throws if the column is absent, so renaming a column breaks both
                    // read methods.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
                    // The list is sized to the row count, so it never grows while rows are added.
                    List<PaymentUserList> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        PaymentUserList _item = new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype));
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the query on the calling thread; the repository's GetAllAsyncTask calls it from
     * doInBackground.
     */
    @Override
    public List<PaymentUserList> getAllUsers() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
            List<PaymentUserList> _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                PaymentUserList _item = new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            // Unlike the live query, this statement serves one run and is released right after it.
            _statement.release();
        }
    }
}
