/*
 * Reaches circle data through the dao of the CloudDatabase instance and runs each operation as a
 * one-shot AsyncTask so it stays off the main thread. The constructor builds the observable list
 * into allItems once. The tasks take the dao as a constructor argument rather than reading it from
 * the repository, so callers hand in repository.dao. A task object serves a single execute call.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Circle data through circleDao; allItems is obtained once here and shared by every caller.
 */
public class CircleRepository {
    public CircleDao dao;
        public LiveData<List<CodeLabelItem>> allItems;
    
    public CircleRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        dao = db.circleDao();
        allItems = dao.observeAll();
    }
        
    public static class DeleteTask extends AsyncTask<Void, Void, Void> {
        public CircleDao dao;
        
        public DeleteTask(CircleDao dao) {this.dao = dao;}
        
        /**
         * AsyncTask runs this off the main thread; every row is removed.
         */
        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }
        
    public static class InsertTask extends AsyncTask<CodeLabelItem, Void, Void> {
        public CircleDao dao;
        
        public InsertTask(CircleDao dao) {this.dao = dao;}
        
        /**
         * Only items[0] is inserted; further arguments are skipped, and an empty call throws.
         */
        @Override
        public Void doInBackground(CodeLabelItem... items) {
            dao.insert(items[0]);
            return null;
        }
    }
            
    /**
     * Not static, unlike the other two tasks, so it can only be created through an existing
     * CircleRepository instance; this is why callers write repository.new.
     */
    public class QueryAllTask extends AsyncTask<Void, Void, List<CodeLabelItem>> {
        public CircleDao dao;
        
        public QueryAllTask(CircleDao dao) {this.dao = dao;}
        
        @Override
        public List<CodeLabelItem> doInBackground(Void... voids) {return dao.getAll();}
    }
}
