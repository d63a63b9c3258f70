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
    public RegionDao dao;
    public LiveData<List<ItemEntity>> allItems;

    public ItemRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        dao = database.regionDao();
        allItems = dao.getAllItems();
    }

    public static class InsertAsyncTask extends AsyncTask<ItemEntity, Void, Void> {
        public RegionDao dao;

        public InsertAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        /**
         * Only the first item is inserted. Extra arguments are ignored, and an empty call throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public Void doInBackground(ItemEntity... objectItems) {
            dao.insert(objectItems[0]);
            return null;
        }
    }

    /**
     * Not static, so each task keeps a reference to its ItemRepository. The string arguments are
     * ignored.
     */
    public class QueryAllAsyncTask extends AsyncTask<String, Void, List<ItemEntity>> {
        public RegionDao dao;

        public QueryAllAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        @Override
        public List<ItemEntity> doInBackground(String... nameQuery) {
            return dao.getAllItemsSync();
        }
    }

    public class QueryByNameAsyncTask extends AsyncTask<String, Void, ItemEntity> {
        public RegionDao dao;

        public QueryByNameAsyncTask(RegionDao dao) {
            this.dao = dao;
        }

        @Override
        public ItemEntity doInBackground(String... nameQuery) {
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
            dao.deleteAll();
            return null;
        }
    }
}
