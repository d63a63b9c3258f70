/*
 * Implements UserDao over a Room RoomDatabase for user_table. It can insert one row, delete every
 * row, read a single row, and observe all rows as LiveData. Each write goes through a reusable
 * statement inside its own transaction. Each read maps cursor rows to UserDetails, turning SQL
 * NULL into null strings and setting the integer id after construction. insert, deleteAll and
 * getLatest block the calling thread and first call Room's guard against running inside a
 * suspending transaction. observeAll instead returns at once and runs its query later whenever the
 * table changes.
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

public final class UserDaoImpl implements UserDao {
    /**
     * The database through which every transaction, statement and query here is run.
     */
    public final RoomDatabase __db;
    /**
     * Holds the INSERT for one UserDetails and binds its fields. Room compiles the statement once
     * and reuses it across inserts.
     */
    public final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;
    /**
     * The DELETE statement shared across deleteAll calls. Each call acquires it and hands it back.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
            @Override
            public String createQuery() {
                // Ten columns are matched to ten placeholders in the same order. nullif turns a
                // bound id of 0 into NULL, leaving the table's key handling to choose the id,
                // while an id of 5 is written as 5. INSERT OR ABORT makes a constraint conflict
                // throw and undo the statement.
                return "INSERT OR ABORT INTO `user_table` (`id`,`userid`,`username`,`password`,`mpin`,`name`,`usertype`,`balance`,`dmrbalance`,`notification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserDetails value) {
                // id is bound with no null check. Only the nullif in the SQL turns a 0 into NULL.
                stmt.bindLong(1, value.id);
                // Each string field from 2 to 10 binds NULL when it is null and its text
                // otherwise, following the column list above.
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.username == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.username);
                }
                if (value.password == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.password);
                }
                if (value.mpin == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mpin);
                }
                if (value.name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.name);
                }
                if (value.userType == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.userType);
                }
                if (value.balance == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.balance);
                }
                if (value.dmrBalance == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.dmrBalance);
                }
                if (value.notification == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.notification);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row, with no WHERE clause and nothing to bind.
                final String query = "DELETE FROM user_table";
                return query;
            }
        };
    }

    /**
     * If the insert throws, the transaction is never marked successful, so endTransaction rolls it
     * back and the exception reaches the caller.
     */
    @Override
    public void insert(final UserDetails user) {
        // The insert runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if insert(user) returns normally,
        // and endTransaction() runs in the finally block whether or not the insert throws.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUserDetails.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Room's check that this blocking call is not made inside a suspending transaction. It
        // throws if it is.
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and handed back through release() in the finally block,
        // after endTransaction(). It is returned even when executeUpdateDelete() throws.
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // On an empty table the DELETE changes nothing and the transaction still commits.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public UserDetails getLatest() {
        // LIMIT 1 with no ORDER BY returns the first row the query yields. There are no arguments,
        // hence the count of 0 passed to acquire.
        final String _sql = "SELECT * FROM user_table LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The query runs without copying the cursor and without a cancellation signal. The cursor
        // stays open until the finally block.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfMpin = CursorUtil.getColumnIndexOrThrow(_cursor, "mpin");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfDmrBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "dmrbalance");
            final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
            final UserDetails _result;
            // An empty table makes moveToFirst false, so the method returns null and callers must
            // allow for no user.
            if (_cursor.moveToFirst()) {
                final String _tmpUserId;
                // Every string column uses the same pattern: SQL NULL gives null, anything else
                // gives getString.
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
                // id is not a constructor argument, so it is set afterwards. A row with id 7
                // yields a UserDetails built from the nine strings whose id is then 7.
                _result = new UserDetails(_tmpUserId, _tmpUsername, _tmpPassword, _tmpMpin, _tmpName, _tmpUserType, _tmpBalance, _tmpDmrBalance, _tmpNotification);
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement is returned to Room's pool on every path,
            // including when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UserDetails>> observeAll() {
        // Rows come back in ascending id order, so ids stored as 3, 1, 2 are listed as 1, 2, 3.
        final String _sql = "SELECT * FROM user_table ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's invalidation tracker watches user_table. After each change to it, the LiveData
        // reruns call() while it has active observers and posts the new list. The false argument
        // runs the query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new Callable<List<UserDetails>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<UserDetails> call() throws Exception {
                // Each run opens a fresh cursor over the same statement. Unlike getLatest, the
                // statement is not released after the run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfMpin = CursorUtil.getColumnIndexOrThrow(_cursor, "mpin");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfDmrBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "dmrbalance");
                    final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
                    // The list is sized from getCount(), and an empty table gives an empty list
                    // rather than null.
                    final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once.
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
                        // The id is set after construction, the same way as in getLatest.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays open for later runs.
                    _cursor.close();
                }
            }
        });
    }
}
