package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for paymentrequestuserlist_table; both readers map the same five columns into
 * PaymentRequestUser in the same way.
 */
public final class PaymentRequestUserDaoImpl implements UserSettingDao {
    public final y0.q_2 database;
    public final y0.j_2<PaymentRequestUser> insertAdapter;
    public final y0.v_2 deleteAllStatement;

    public PaymentRequestUserDaoImpl(y0.q_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new y0.j_2<PaymentRequestUser>(roomDatabase) {
            @Override
            public void e(b1.e_2 statement, PaymentRequestUser user) {
                // Placeholders are 1-based and follow the column list in the INSERT text: 1 id, 2
                // name, 3 userid, 4 username, 5 usertype. Reordering either side means changing
                // both.
                statement.l(1, user.id);
                String name = user.name;
                // Each string field is checked for null first, so a null takes the separate u call
                // instead of k, and getAll reads it back as null.
                if (name == null) {
                    statement.u(2);
                } else {
                    statement.k(2, name);
                }
                String userId = user.userId;
                if (userId == null) {
                    statement.u(3);
                } else {
                    statement.k(3, userId);
                }
                String userName = user.userName;
                if (userName == null) {
                    statement.u(4);
                } else {
                    statement.k(4, userName);
                }
                String userType = user.userType;
                if (userType == null) {
                    statement.u(5);
                } else {
                    statement.k(5, userType);
                }
            }

            @Override
            public String c() {
                // OR ABORT makes an insert with an existing id fail instead of replacing the row.
                return "INSERT OR ABORT INTO `paymentrequestuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new y0.v_2(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM paymentrequestuserlist_table";
            }
        };
    }

    @Override
    public LiveData<List<PaymentRequestUser>> getAllLiveData() {
        // The 0 matches the query having no placeholders. ORDER BY id gives both readers the same
        // stable order.
        final y0.s_2 statement = y0.s_2.F("SELECT * FROM paymentrequestuserlist_table ORDER BY id", 0);
        return this.database.e.b(new String[]{"paymentrequestuserlist_table"}, false, new Callable<List<PaymentRequestUser>>() {
            @Override
            public List<PaymentRequestUser> call() {
                // The captured statement is reused on every call(), so it is released only in
                // finalize, not in the finally below.
                Cursor query = a1.c_2.a(PaymentRequestUserDaoImpl.this.database, statement, false, null);
                try {
                    // Column indexes are looked up by name once before the loop, so the column
                    // order of SELECT * does not matter.
                    int idColumn = a1.b_2.a(query, "id");
                    int nameColumn = a1.b_2.a(query, "name");
                    int userIdColumn = a1.b_2.a(query, "userid");
                    int userNameColumn = a1.b_2.a(query, "username");
                    int userTypeColumn = a1.b_2.a(query, "usertype");
                    // Pre-sized to the row count. An empty table yields an empty list, never null.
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
                    // Closing in finally frees the cursor even when a column lookup or read
                    // throws.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                statement.G();
            }
        });
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // stmt is obtained before the try so the finally can compare it with field c of the shared
        // statement object.
        b1.e_2 stmt = this.deleteAllStatement.a();
        this.database.a();
        this.database.g();
        try {
            stmt.p();
            // k is reached only when p returns without throwing, while h in the finally runs
            // either way.
            this.database.k();
        } finally {
            this.database.h();
            y0.v_2 roomSQLiteStatement = this.deleteAllStatement;
            if (stmt == roomSQLiteStatement.c) {
                roomSQLiteStatement.a.set(false);
            }
        }
    }

    @Override
    public void insert(PaymentRequestUser user) {
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.insertAdapter.f(user);
            // Reached only if f returns without throwing, e.g. not on an id conflict.
            this.database.k();
        } finally {
            this.database.h();
        }
    }

    @Override
    public List<PaymentRequestUser> getAll() {
        y0.s_2 statement = y0.s_2.F("SELECT * FROM paymentrequestuserlist_table ORDER BY id", 0);
        this.database.b();
        Cursor query = a1.c_2.a(this.database, statement, false, null);
        try {
            int idColumn = a1.b_2.a(query, "id");
            int nameColumn = a1.b_2.a(query, "name");
            int userIdColumn = a1.b_2.a(query, "userid");
            int userNameColumn = a1.b_2.a(query, "username");
            int userTypeColumn = a1.b_2.a(query, "usertype");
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
            // Unlike the LiveData query, this statement is used once, so it is released right
            // after the cursor closes.
            statement.G();
        }
    }
}
