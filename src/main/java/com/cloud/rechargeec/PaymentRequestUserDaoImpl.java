/*
 * Reads and writes PaymentRequestUser rows in paymentrequestuserlist_table using Room's runtime
 * classes. insert and deleteAll each run one statement inside a transaction that commits only when
 * the statement returns normally. getAll runs the id-ordered query once and returns a list, while
 * getAllLiveData wraps the same query in a LiveData that reruns it whenever the table is
 * invalidated. Both reads build each PaymentRequestUser from columns found by name, leaving absent
 * strings as null.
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

public final class PaymentRequestUserDaoImpl implements PaymentRequestUserListDao {
    public final RoomDatabase database;
    /**
     * Binds a user to positions 1 to 5 in the same order as the column list in createQuery: id,
     * name, userid, username, usertype.
     */
    public final EntityInsertionAdapter<PaymentRequestUser> insertAdapter;
    /**
     * One compiled DELETE is reused across calls, so deleteAll must acquire it and hand it back
     * with release.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public PaymentRequestUserDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<PaymentRequestUser>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, PaymentRequestUser user) {
                // The int id is widened to long for bindLong.
                statement.bindLong(1, user.id);
                String name = user.name;
                // Each string field is checked for null first, so a null takes the separate bindNull call
                // instead of bindString, and getAll reads it back as null.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String userId = user.userId;
                if (userId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userId);
                }
                String userName = user.userName;
                if (userName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, userName);
                }
                String userType = user.userType;
                if (userType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userType);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT turns an already existing id into a constraint failure, which throws
                // out of insert so its transaction is rolled back.
                return "INSERT OR ABORT INTO `paymentrequestuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM paymentrequestuserlist_table";
            }
        };
    }

    @Override
    public LiveData<List<PaymentRequestUser>> getAllLiveData() {
        // Acquired once and reused by every rerun of the query below, so it is released only in
        // finalize, not after each run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM paymentrequestuserlist_table ORDER BY id", 0);
        // The callable reruns each time the named table changes while the LiveData is observed;
        // false means it is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"paymentrequestuserlist_table"}, false, new Callable<List<PaymentRequestUser>>() {
            @Override
            public List<PaymentRequestUser> call() {
                Cursor query = DBUtil.query(PaymentRequestUserDaoImpl.this.database, statement, false, null);
                try {
                    // Indices are looked up by name, so the column order of SELECT * doesn't
                    // matter, and a missing column throws.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int userIdColumn = CursorUtil.getColumnIndexOrThrow(query, "userid");
                    int userNameColumn = CursorUtil.getColumnIndexOrThrow(query, "username");
                    int userTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "usertype");
                    // The list is sized to the cursor's row count up front.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Reset to null for every row and filled only when the usertype column
                        // holds a value.
                        String userType = null;
                        int id = query.getInt(idColumn);
                        String name = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                        String userId = query.isNull(userIdColumn) ? null : query.getString(userIdColumn);
                        String userName = query.isNull(userNameColumn) ? null : query.getString(userNameColumn);
                        if (!query.isNull(userTypeColumn)) {
                            userType = query.getString(userTypeColumn);
                        }
                        arrayList.add(new PaymentRequestUser(id, name, userId, userName, userType));
                    }
                    // An empty table yields an empty list, not null.
                    return arrayList;
                } finally {
                    // Only the cursor is closed here, because the statement must survive for later
                    // reruns.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        // Room's check that this blocking call isn't made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // stmt is obtained before the try so the finally can hand it back to the shared
        // statement object.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // setTransactionSuccessful is reached only when executeUpdateDelete returns without throwing, while endTransaction in the finally runs
            // either way.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            SharedSQLiteStatement roomSQLiteStatement = this.deleteAllStatement;
            // Handing stmt back lets the next deleteAll reuse the compiled statement.
            roomSQLiteStatement.release(stmt);
        }
    }

    @Override
    public void insert(PaymentRequestUser user) {
        this.database.assertNotSuspendingTransaction();
        // Each insert gets its own transaction, so one failed user doesn't undo rows written by
        // earlier calls.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(user);
            // Reached only if insert returns without throwing, e.g. not on an id conflict.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<PaymentRequestUser> getAll() {
        // Same query as getAllLiveData, but run once on the calling thread.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM paymentrequestuserlist_table ORDER BY id", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, statement, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int userIdColumn = CursorUtil.getColumnIndexOrThrow(query, "userid");
            int userNameColumn = CursorUtil.getColumnIndexOrThrow(query, "username");
            int userTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "usertype");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String userType = null;
                int id = query.getInt(idColumn);
                String name = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                String userId = query.isNull(userIdColumn) ? null : query.getString(userIdColumn);
                String userName = query.isNull(userNameColumn) ? null : query.getString(userNameColumn);
                if (!query.isNull(userTypeColumn)) {
                    userType = query.getString(userTypeColumn);
                }
                arrayList.add(new PaymentRequestUser(id, name, userId, userName, userType));
            }
            return arrayList;
        } finally {
            query.close();
            // Unlike the LiveData version, this statement is used once, so it is released together
            // with the cursor.
            statement.release();
        }
    }
}
