package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes user_table. Every query here uses the same ten columns: id, userid, username,
 * password, mpin, name, usertype, balance, dmrbalance and notification. Renaming a column means
 * changing the INSERT text and both readers.
 */
public final class UserDaoImpl implements UserDao {
    public final y0.q_2 __db;
    public final y0.j_2<UserDetails> __insertionAdapterOfUserDetails;
    public final y0.v_2 __preparedStmtOfDeleteAll;

    public UserDaoImpl(y0.q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserDetails = new y0.j_2<UserDetails>(__db) {
            @Override
            public String c() {
                // INSERT OR ABORT fails the whole statement when a row breaks a constraint, so the
                // table is left as it was. nullif(?, 0) stores NULL instead of 0, so a UserDetails
                // whose id is still 0 is written with a NULL id.
                return "INSERT OR ABORT INTO `user_table` (`id`,`userid`,`username`,`password`,`mpin`,`name`,`usertype`,`balance`,`dmrbalance`,`notification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(b1.e_2 stmt, UserDetails value) {
                // Placeholder numbers follow the column list in the INSERT text: 1 is id, 2 is
                // userid, and so on up to 10 for notification. Changing one side without the other
                // puts values into the wrong columns.
                stmt.l(1, value.id);
                // A null field takes its own branch rather than being passed on as a value. Every
                // nullable column below repeats this pattern.
                if (value.userId == null) {
                    stmt.u(2);
                } else {
                    stmt.k(2, value.userId);
                }
                if (value.username == null) {
                    stmt.u(3);
                } else {
                    stmt.k(3, value.username);
                }
                if (value.password == null) {
                    stmt.u(4);
                } else {
                    stmt.k(4, value.password);
                }
                if (value.mpin == null) {
                    stmt.u(5);
                } else {
                    stmt.k(5, value.mpin);
                }
                if (value.name == null) {
                    stmt.u(6);
                } else {
                    stmt.k(6, value.name);
                }
                if (value.userType == null) {
                    stmt.u(7);
                } else {
                    stmt.k(7, value.userType);
                }
                if (value.balance == null) {
                    stmt.u(8);
                } else {
                    stmt.k(8, value.balance);
                }
                if (value.dmrBalance == null) {
                    stmt.u(9);
                } else {
                    stmt.k(9, value.dmrBalance);
                }
                if (value.notification == null) {
                    stmt.u(10);
                } else {
                    stmt.k(10, value.notification);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new y0.v_2(__db) {
            @Override
            public String c() {
                final String query = "DELETE FROM user_table";
                return query;
            }
        };
    }

    @Override
    public void insert(final UserDetails user) {
        // The insert runs between g() and h(). k() is reached only if f(user) returns normally,
        // and h() runs in the finally block whether or not the insert throws.
        this.__db.b();
        this.__db.a();
        this.__db.g();
        try {
            this.__insertionAdapterOfUserDetails.f(user);
            this.__db.k();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The statement is taken before g() and handed back through d() in the finally block,
        // after h(). It is returned even when p() throws.
        final b1.e_2 stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.a();
        this.__db.g();
        try {
            stmt.p();
            this.__db.k();
        } finally {
            this.__db.h();
            this.__preparedStmtOfDeleteAll.d(stmt);
        }
    }

    @Override
    public UserDetails getLatest() {
        // Returns at most one row. An empty table gives null, not an exception.
        final String _sql = "SELECT * FROM user_table LIMIT 1";
        final y0.s_2 _statement = y0.s_2.F(_sql, 0);
        this.__db.b();
        final Cursor _cursor = a1.c_2.a(this.__db, _statement, false, null);
        try {
            // These names must match the column spelling used in the INSERT text, for example
            // lower-case "userid" and "dmrbalance".
            final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
            final int _cursorIndexOfUserId = a1.b_2.a(_cursor, "userid");
            final int _cursorIndexOfUsername = a1.b_2.a(_cursor, "username");
            final int _cursorIndexOfPassword = a1.b_2.a(_cursor, "password");
            final int _cursorIndexOfMpin = a1.b_2.a(_cursor, "mpin");
            final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
            final int _cursorIndexOfUserType = a1.b_2.a(_cursor, "usertype");
            final int _cursorIndexOfBalance = a1.b_2.a(_cursor, "balance");
            final int _cursorIndexOfDmrBalance = a1.b_2.a(_cursor, "dmrbalance");
            final int _cursorIndexOfNotification = a1.b_2.a(_cursor, "notification");
            final UserDetails _result;
            if (_cursor.moveToFirst()) {
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpMpin;
                if (_cursor.isNull(_cursorIndexOfMpin)) {
                    _tmpMpin = null;
                } else {
                    _tmpMpin = _cursor.getString(_cursorIndexOfMpin);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                }
                final String _tmpBalance;
                if (_cursor.isNull(_cursorIndexOfBalance)) {
                    _tmpBalance = null;
                } else {
                    _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                }
                final String _tmpDmrBalance;
                if (_cursor.isNull(_cursorIndexOfDmrBalance)) {
                    _tmpDmrBalance = null;
                } else {
                    _tmpDmrBalance = _cursor.getString(_cursorIndexOfDmrBalance);
                }
                final String _tmpNotification;
                if (_cursor.isNull(_cursorIndexOfNotification)) {
                    _tmpNotification = null;
                } else {
                    _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
                }
                _result = new UserDetails(_tmpUserId, _tmpUsername, _tmpPassword, _tmpMpin, _tmpName, _tmpUserType, _tmpBalance, _tmpDmrBalance, _tmpNotification);
                // id is not a constructor argument, so it is assigned after the object is built.
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are both released on every exit path, including when a
            // read throws.
            _cursor.close();
            _statement.G();
        }
    }

    @Override
    public LiveData<List<UserDetails>> observeAll() {
        // Rows come back in ascending id order. An empty table gives an empty list, never null.
        final String _sql = "SELECT * FROM user_table ORDER BY id";
        final y0.s_2 _statement = y0.s_2.F(_sql, 0);
        // The array names user_table, the only table this query reads.
        return __db.e.b(new String[]{"user_table"}, false, new Callable<List<UserDetails>>() {
            @Override
            public void finalize() {
                _statement.G();
            }

            @Override
            public List<UserDetails> call() throws Exception {
                final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfUserId = a1.b_2.a(_cursor, "userid");
                    final int _cursorIndexOfUsername = a1.b_2.a(_cursor, "username");
                    final int _cursorIndexOfPassword = a1.b_2.a(_cursor, "password");
                    final int _cursorIndexOfMpin = a1.b_2.a(_cursor, "mpin");
                    final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfUserType = a1.b_2.a(_cursor, "usertype");
                    final int _cursorIndexOfBalance = a1.b_2.a(_cursor, "balance");
                    final int _cursorIndexOfDmrBalance = a1.b_2.a(_cursor, "dmrbalance");
                    final int _cursorIndexOfNotification = a1.b_2.a(_cursor, "notification");
                    // The list is sized to the row count up front, and the loop adds exactly one
                    // item per row.
                    final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserDetails _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpMpin;
                        if (_cursor.isNull(_cursorIndexOfMpin)) {
                            _tmpMpin = null;
                        } else {
                            _tmpMpin = _cursor.getString(_cursorIndexOfMpin);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpUserType;
                        if (_cursor.isNull(_cursorIndexOfUserType)) {
                            _tmpUserType = null;
                        } else {
                            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                        }
                        final String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final String _tmpDmrBalance;
                        if (_cursor.isNull(_cursorIndexOfDmrBalance)) {
                            _tmpDmrBalance = null;
                        } else {
                            _tmpDmrBalance = _cursor.getString(_cursorIndexOfDmrBalance);
                        }
                        final String _tmpNotification;
                        if (_cursor.isNull(_cursorIndexOfNotification)) {
                            _tmpNotification = null;
                        } else {
                            _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
                        }
                        _item = new UserDetails(_tmpUserId, _tmpUsername, _tmpPassword, _tmpMpin, _tmpName, _tmpUserType, _tmpBalance, _tmpDmrBalance, _tmpNotification);
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
