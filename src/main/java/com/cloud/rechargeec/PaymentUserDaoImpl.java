package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores PaymentUserList rows in paymentuserlist_table; both reads return the rows ordered by id.
 */
public final class PaymentUserDaoImpl implements PaymentUserDao {
    public final y0.q_2 __db;
    public final y0.j_2<PaymentUserList> __insertionAdapterOfPaymentUserList;
    public final y0.v_2 __preparedStmtOfDeleteAll;

    public PaymentUserDaoImpl(y0.q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentUserList = new y0.j_2(__db) {
            @Override
            public String c() {
                // OR ABORT makes an insert that breaks a table constraint fail instead of
                // replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `paymentuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }

            // binds the entity's columns to the insert statement
            @Override
            public void e(b1.e_2 stmt, Object item) {
                // Indexes 1 to 5 follow the column order in the SQL above, and each nullable
                // string has its own null branch, so change both together.
                PaymentUserList value = (PaymentUserList) item;
                stmt.l(1, (long)value.getId());
                if (value.getName() == null) {
                    stmt.u(2);
                } else {
                    stmt.k(2, value.getName());
                }

                if (value.getUserid() == null) {
                    stmt.u(3);
                } else {
                    stmt.k(3, value.getUserid());
                }

                if (value.getUsername() == null) {
                    stmt.u(4);
                } else {
                    stmt.k(4, value.getUsername());
                }

                if (value.getUsertype() == null) {
                    stmt.u(5);
                } else {
                    stmt.k(5, value.getUsertype());
                }

            }
        };
        __preparedStmtOfDeleteAll = new y0.v_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM paymentuserlist_table";
            }
        };
    }

    @Override
    public void insertUser(final PaymentUserList user) {
        this.__db.b();
        // insert inside a transaction
        this.__db.a();
        this.__db.g();

        // k() is reached only when the insert returns normally, while h() in finally runs after a
        // failure too.
        try {
            this.__insertionAdapterOfPaymentUserList.f(user);
            this.__db.k();
        } finally {
            this.__db.h();
        }

    }

    @Override
    public void deleteAll() {
        this.__db.b();
        b1.e_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        // delete inside a transaction, then hand the statement back
        this.__db.a();
        this.__db.g();

        // Same order as insertUser; the finally block also hands the statement back when the
        // delete throws.
        try {
            _stmt.p();
            this.__db.k();
        } finally {
            this.__db.h();
            this.__preparedStmtOfDeleteAll.d(_stmt);
        }

    }

    @Override
    public LiveData<List<PaymentUserList>> getAllUsersLive() {
        // Built once and reused by every run of the callable below, so G() is called from finalize
        // rather than after each query.
        final y0.s_2 _statement = y0.s_2.F("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        return this.__db.e.b(new String[]{"paymentuserlist_table"}, false, new Callable<List<PaymentUserList>>() {
            @Override
            public List<PaymentUserList> call() {
                Cursor _cursor = a1.c_2.a(PaymentUserDaoImpl.this.__db, _statement, false, null);

                try {
                    // Columns are found by name, so the result does not depend on the column order
                    // of SELECT *.
                    int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
                    int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
                    int _cursorIndexOfUserid = a1.b_2.a(_cursor, "userid");
                    int _cursorIndexOfUsername = a1.b_2.a(_cursor, "username");
                    int _cursorIndexOfUsertype = a1.b_2.a(_cursor, "usertype");
                    List<PaymentUserList> _result = new ArrayList(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        // isNull keeps a stored NULL as null for each text column; id is read as
                        // an int.
                        PaymentUserList _item = new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype));
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    // The cursor is closed even when building a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.G();
            }
        });
    }

    @Override
    public List<PaymentUserList> getAllUsers() {
        // A fresh statement for each call, so it is released in the finally block together with
        // the cursor.
        y0.s_2 _statement = y0.s_2.F("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        this.__db.b();
        Cursor _cursor = a1.c_2.a(this.__db, _statement, false, null);

        try {
            int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
            int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
            int _cursorIndexOfUserid = a1.b_2.a(_cursor, "userid");
            int _cursorIndexOfUsername = a1.b_2.a(_cursor, "username");
            int _cursorIndexOfUsertype = a1.b_2.a(_cursor, "usertype");
            List<PaymentUserList> _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                PaymentUserList _item = new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.G();
        }
    }
}
