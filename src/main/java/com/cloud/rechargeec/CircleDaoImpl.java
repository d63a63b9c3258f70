package com.cloud.rechargeec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CircleDaoImpl implements CodeLabelDao {
    public final y0.q_2 database;
    public final y0.j_2<CodeLabelItem> insertAdapter;
    public final y0.v_2 deleteStatement;
    
    public CircleDaoImpl(y0.q_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new y0.j_2(roomDatabase) {
            @Override
            public void e(b1.e_2 supportSqliteStatement, Object obj) {
                CodeLabelItem codeLabelItem = (CodeLabelItem) obj;
                supportSqliteStatement.l(1, (long) codeLabelItem.code);
                String str = codeLabelItem.label;
                if (str == null) {
                    supportSqliteStatement.u(2);
                } else {
                    supportSqliteStatement.k(2, str);
                }
            }

            @Override
            public String c() {
                return "INSERT OR ABORT INTO `circle_table` (`id`,`name`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new y0.v_2(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM circle_table";
            }
        };
    }

    @Override
    public void insert(CodeLabelItem codeLabelItem) {
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.insertAdapter.f(codeLabelItem);
            this.database.k();
        } finally {
            this.database.h();
        }
    }
    
    @Override
    public void deleteAll() {
        this.database.b();
        final b1.e_2 arg1 = this.deleteStatement.a();
        this.database.a();
        this.database.g();
        try {
            arg1.p();
            this.database.k();
        } catch (Throwable e) {
            this.database.h();
            this.deleteStatement.d(arg1);
            throw e;
        }
        this.database.h();
        // hand the shared statement back for reuse
        if (arg1 == this.deleteStatement.c) {
            this.deleteStatement.a.set(false);
        }
    }
    
    @Override
    public List<CodeLabelItem> getAll() {
        final y0.s_2 acquire = y0.s_2.F("SELECT * FROM circle_table ORDER BY id", 0);
        this.database.b();
        final Cursor query = a1.c_2.a(this.database, acquire, false, null);
        final ArrayList<CodeLabelItem> list;
        try {
            final int columnIndexOrThrow = a1.b_2.a(query, "id");
            final int columnIndexOrThrow2 = a1.b_2.a(query, "name");
            list = new ArrayList<CodeLabelItem>(query.getCount());
            while (query.moveToNext()) {
                final int int1 = query.getInt(columnIndexOrThrow);
                String string;
                if (query.isNull(columnIndexOrThrow2)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndexOrThrow2);
                }
                list.add(new CodeLabelItem(int1, string));
            }
        }
        finally {
            query.close();
            acquire.G();
        }
        return list;
    }
    
    @Override
    public LiveData<List<CodeLabelItem>> observeAll() {
        final y0.s_2 loadRecords = y0.s_2.F("SELECT * FROM circle_table ORDER BY id", 0);
        return (LiveData<List<CodeLabelItem>>)this.database.e.b(new String[] { "circle_table" }, false, new Callable<List<CodeLabelItem>>() {
            @Override
            public void finalize() {
                loadRecords.G();
            }
            
            @Override
            public List<CodeLabelItem> call() {
                final Cursor query = a1.c_2.a(CircleDaoImpl.this.database, loadRecords, false, null);
                final ArrayList<CodeLabelItem> list;
                try {
                    final int columnIndexOrThrow = a1.b_2.a(query, "id");
                    final int columnIndexOrThrow2 = a1.b_2.a(query, "name");
                    list = new ArrayList<CodeLabelItem>(query.getCount());
                    while (query.moveToNext()) {
                        final int int1 = query.getInt(columnIndexOrThrow);
                        String string;
                        if (query.isNull(columnIndexOrThrow2)) {
                            string = null;
                        }
                        else {
                            string = query.getString(columnIndexOrThrow2);
                        }
                        list.add(new CodeLabelItem(int1, string));
                    }
                }
                finally {
                    query.close();
                }
                return list;
            }
        });
    }
}
