package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * allItems is fetched once in the constructor, and that same LiveData is reused for the
 * repository's lifetime.
 */
public class ItemRepository {
    public ItemDao2 dao;
    public LiveData<List<Region>> allItems;

    public ItemRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        dao = database.seventhDao();
        allItems = dao.getAllLive();
    }

    public static class InsertAsyncTask extends AsyncTask<Region, Void, Void> {
        public ItemDao2 dao;

        public InsertAsyncTask(ItemDao2 dao) {
            this.dao = dao;
        }

        /**
         * Only the first Region is inserted. Extra arguments are ignored, and an empty call throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public Void doInBackground(Region... objectItems) {
            dao.insert(objectItems[0]);
            return null;
        }
    }

    /**
     * Not static, so each task keeps a reference to its ItemRepository. The string arguments are
     * ignored.
     */
    public class QueryAllAsyncTask extends AsyncTask<String, Void, List<Region>> {
        public ItemDao2 dao;

        public QueryAllAsyncTask(ItemDao2 dao) {
            this.dao = dao;
        }

        @Override
        public List<Region> doInBackground(String... nameQuery) {
            return dao.getAll();
        }
    }

    public class QueryByNameAsyncTask extends AsyncTask<String, Void, List<Region>> {
        public ItemDao2 dao;

        public QueryByNameAsyncTask(ItemDao2 dao) {
            this.dao = dao;
        }

        @Override
        public List<Region> doInBackground(String... nameQuery) {
            // Only the first name is used, and an empty call throws
            // ArrayIndexOutOfBoundsException.
            return dao.getByName(nameQuery[0]);
        }
    }

    public static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        public ItemDao2 dao;

        public DeleteAllAsyncTask(ItemDao2 dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }
}
