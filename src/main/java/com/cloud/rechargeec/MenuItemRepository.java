/*
 * Gives access to the menu list DAO. The constructor gets the database singleton, takes its DAO
 * and starts the live list of all items in id order. Each nested AsyncTask keeps the DAO it is
 * given and runs one of its blocking calls (insert, delete-all or the full query) off the main
 * thread.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class MenuItemRepository {

    public MenuListDao dao;
    public LiveData<List<MenuItem2>> allItems;

    public MenuItemRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        dao = database.menuListDao();
        allItems = dao.getAllLive();
    }

    public static class InsertTask extends AsyncTask<MenuItem2, Void, Void> {
        public MenuListDao dao;
        public InsertTask(MenuListDao dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(MenuItem2... menuItem) {
            // Only the first item passed to execute is inserted; any others are ignored, and an
            // empty call throws.
            dao.insert(menuItem[0]);
            return null;
        }
    }

    public static class DeleteAllTask extends AsyncTask<Void, Void, Void> {
        public MenuListDao dao;
        public DeleteAllTask(MenuListDao dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    public class QueryAllTask extends AsyncTask<Void, Void, List<MenuItem2>> {
        public MenuListDao dao;
        public QueryAllTask(MenuListDao dao) {
            this.dao = dao;
        }
        @Override
        public List<MenuItem2> doInBackground(Void... voids) {
            return dao.getAll();
        }
    }
}
