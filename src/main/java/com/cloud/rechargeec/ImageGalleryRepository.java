/*
 * Gives the app one entry point to the image gallery table. The constructor gets the DAO from the
 * CloudDatabase singleton and keeps its observable item list. Three AsyncTask subclasses run
 * insert, read-all and delete-all on a background thread, each with a DAO reference passed in at
 * construction.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Wraps the ImageGalleryListDao from CloudDatabase.imageGalleryListDao(). items is fetched once here and shared
 * by every user of this repository.
 */
public class ImageGalleryRepository {
    public ImageGalleryListDao dao;
    public LiveData<List<GalleryItem>> items;

    public ImageGalleryRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        ImageGalleryListDao _imageGalleryDao = database.imageGalleryListDao();
        dao = _imageGalleryDao;
        // No query runs yet; Room's LiveData starts its query when it gains an active observer.
        items = _imageGalleryDao.getItemsLive();
    }

    //---------------------inserting data into table:------------------------------------------------>
    //--------------all insertions are done on the background thread---------------------------------
    public static class InsertAsyncTask extends AsyncTask<GalleryItem, Void, Void> {
        public ImageGalleryListDao dao;
        public InsertAsyncTask(ImageGalleryListDao dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(GalleryItem... params) {
            // Only the first argument is inserted. Extra arguments are ignored, and a call with
            // none throws ArrayIndexOutOfBoundsException.
            dao.insert(params[0]);
            return null;
        }
    }

    //---------------------reading data from table:-------------------------------------------------->
    public class GetAllAsyncTask extends AsyncTask<Void, Void, List<GalleryItem>> {
        public ImageGalleryListDao dao;
        /**
         * This task is an inner, non-static class, so it has to be created through a repository
         * instance, unlike the two static tasks.
         */
        public GetAllAsyncTask(ImageGalleryListDao dao) {
            this.dao = dao;
        }
        @Override
        public List<GalleryItem> doInBackground(Void... voids) {
            // The id-ordered snapshot becomes the task result, available through get() or an
            // onPostExecute override.
            return dao.getItems();
        }
    }

    //---------------------deleting data of table:--------------------------------------------------->
    public static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        public ImageGalleryListDao dao;
        public DeleteAllAsyncTask(ImageGalleryListDao dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(Void... voids) {
            // Deletes every row; observers of items then receive an empty list.
            dao.clear();
            return null;
        }
    }
}
