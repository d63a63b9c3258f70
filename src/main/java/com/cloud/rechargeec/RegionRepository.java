/*
 * Wraps RegionDao for Region storage, taking the DAO from the CloudDatabase singleton. The nested
 * AsyncTask classes run insert, list, name lookup and delete-all away from the main thread, each
 * using the DAO passed to its constructor. Callers start a task with execute and read a query
 * task's result through its get method, as RegionViewModel does. The two query tasks are inner
 * classes, so they are created through a repository instance, while the insert and delete tasks
 * are static and need only the DAO.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * allItems is fetched once in the constructor, and that same LiveData is reused for the
 * repository's lifetime.
 */
public class RegionRepository {
    public RegionDao dao;
    public LiveData<List<Region>> allItems;

    public RegionRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        dao = database.regionDao();
        // This LiveData comes from the DAO itself, so observers are expected to see later inserts
        // and deletes without calling this again.
        allItems = dao.getAllItems();
    }

    public static class InsertAsyncTask extends AsyncTask<Region, Void, Void> {
        public RegionDao dao;

        public InsertAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        /**
         * Only the first item is inserted. Extra arguments are ignored, and an empty call throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public Void doInBackground(Region... objectItems) {
            dao.insert(objectItems[0]);
            return null;
        }
    }

    /**
     * Not static, so each task keeps a reference to its RegionRepository. The string arguments are
     * ignored.
     */
    public class QueryAllAsyncTask extends AsyncTask<String, Void, List<Region>> {
        public RegionDao dao;

        public QueryAllAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        @Override
        public List<Region> doInBackground(String... nameQuery) {
            // This returns the DAO's plain list, so the caller has to wait on the task to get it.
            return dao.getAllItemsSync();
        }
    }

    /**
     * Not static, like QueryAllAsyncTask, so it is created as repository.new
     * QueryByNameAsyncTask(dao).
     */
    public class QueryByNameAsyncTask extends AsyncTask<String, Void, Region> {
        public RegionDao dao;

        public QueryByNameAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        @Override
        public Region doInBackground(String... nameQuery) {
            // Only the first name is used, and an empty call throws
            // ArrayIndexOutOfBoundsException.
            return dao.findByName(nameQuery[0]);
        }
    }

    public static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        public RegionDao dao;

        public DeleteAllAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Removes every row; the task is started with execute() and no arguments.
            dao.deleteAll();
            return null;
        }
    }
}
