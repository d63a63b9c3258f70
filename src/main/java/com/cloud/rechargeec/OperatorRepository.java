/*
 * Opens the database from CloudDatabase.getInstance, keeps its OperatorDao, and exposes that DAO's
 * observeAll LiveData as allOperators. Each AsyncTask subclass wraps one DAO call so that the call
 * runs in doInBackground, off the caller's thread; a caller creates a task with the dao and
 * executes it.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Operator data through operatorDao; allOperators comes from observeAll, ordered by id.
 */
public class OperatorRepository {
    public OperatorDao dao;
    public LiveData<List<OperatorEntity>> allOperators;

    public OperatorRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        dao = db.operatorDao();
        // Called once per repository; the returned LiveData runs its query when it is observed.
        allOperators = dao.observeAll();
    }

    /**
     * Static, so it holds no reference to a repository; the Query task classes below are inner
     * classes and do hold one.
     */
    public static class DeleteTask extends AsyncTask<Void, Void, Void> {
        public OperatorDao dao;
        public DeleteTask(OperatorDao dao) {this.dao = dao;}
        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }
    
    public static class InsertTask extends AsyncTask<OperatorEntity, Void, Void> {
        public OperatorDao dao;
        public InsertTask(OperatorDao dao) {this.dao = dao;}
        @Override
        public Void doInBackground(OperatorEntity... entities) {
            // Only the first entity is inserted; any further arguments are ignored, and executing
            // with none throws ArrayIndexOutOfBoundsException.
            dao.insert(entities[0]);
            return null;
        }
    }
    
    public class QueryAllTask extends AsyncTask<String, Void, List<OperatorEntity>> {
        public OperatorDao dao;
        public QueryAllTask(OperatorDao dao) {
            this.dao = dao;
        }
        @Override
        public List<OperatorEntity> doInBackground(String... strings) {
            // Any String arguments are ignored; the result is ordered by operatortype.
            return dao.getAll();
        }
    }
    
    public class QueryByTypeTask extends AsyncTask<String, Void, List<OperatorEntity>> {
        public OperatorDao dao;
        public QueryByTypeTask(OperatorDao dao) {
            this.dao = dao;
        }
        @Override
        public List<OperatorEntity> doInBackground(String... strings) {
            // strings[0] is the operatortype to match; null matches nothing.
            return dao.searchByName(strings[0]);
        }
    }
    
    public class QueryByNameTask extends AsyncTask<String, Void, OperatorEntity> {
        public OperatorDao dao;
        public QueryByNameTask(OperatorDao dao) {
            this.dao = dao;
        }
        @Override
        public OperatorEntity doInBackground(String... strings) {
            // Returns null when no operator has that name.
            return dao.getByName(strings[0]);
        }
    }

}
