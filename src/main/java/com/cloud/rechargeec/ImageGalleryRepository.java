package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Wraps the ItemRepository2 from CloudDatabase.secondDao(). items is fetched once here and shared
 * by every user of this repository.
 */
public class ImageGalleryRepository {
    public ItemRepository2 dao;
    public LiveData<List<GalleryItem>> items;

    public ImageGalleryRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        ItemRepository2 _imageGalleryDao = database.secondDao();
        dao = _imageGalleryDao;
        items = _imageGalleryDao.getItemsLive();
    }

    //---------------------inserting data into table:------------------------------------------------>
    //--------------all insertions are done on the background thread---------------------------------
    public static class InsertAsyncTask extends AsyncTask<GalleryItem, Void, Void> {
        public ItemRepository2 dao;
        public InsertAsyncTask(ItemRepository2 dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(GalleryItem... params) {
            // Only the first argument is inserted. Calling execute() with no items throws
            // ArrayIndexOutOfBoundsException.
            dao.insert(params[0]);
            return null;
        }
    }

    //---------------------reading data from table:-------------------------------------------------->
    public class GetAllAsyncTask extends AsyncTask<Void, Void, List<GalleryItem>> {
        /**
         * Unlike the other two tasks, this class is not static, so each instance holds a reference
         * to its enclosing repository.
         */
        public ItemRepository2 dao;
        public GetAllAsyncTask(ItemRepository2 dao) {
            this.dao = dao;
        }
        @Override
        public List<GalleryItem> doInBackground(Void... voids) {
            // Runs the blocking getItems() on the task's background thread, and the list becomes
            // the task's result.
            return dao.getItems();
        }
    }

    //---------------------deleting data of table:--------------------------------------------------->
    public static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        public ItemRepository2 dao;
        public DeleteAllAsyncTask(ItemRepository2 dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(Void... voids) {
            // Removes every row in the table.
            dao.clear();
            return null;
        }
    }
}
