/*
 * Wraps the user dao for the UI. It exposes the stored users as LiveData and provides AsyncTask
 * classes that clear, insert or fetch users away from the main thread.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class UserRepository {
    public UserDao dao;
    public LiveData<List<UserDetails>> allUsers;

    public static class DeleteAllUsersTask extends AsyncTask<Void, Void, Void> {
        public UserDao dao;

        public DeleteAllUsersTask(UserDao userDao) {
            this.dao = userDao;
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            this.dao.deleteAll();
            return null;
        }
    }

    public static class InsertUserTask extends AsyncTask<UserDetails, Void, Void> {
        public UserDao dao;

        public InsertUserTask(UserDao userDao) {
            this.dao = userDao;
        }

        @Override
        public final Void doInBackground(UserDetails... userDetailsArr) {
            // Only the first element of the arguments is inserted, and calling with no arguments
            // throws.
            this.dao.insert(userDetailsArr[0]);
            return null;
        }
    }

    public UserRepository(Application application) {
        UserDao userDao = CloudDatabase.getInstance(application).userDao();
        this.dao = userDao;
        // The LiveData is created once here and updates itself as the user table changes.
        this.allUsers = userDao.observeAll();
    }

    public class GetUserTask extends AsyncTask<Void, Void, UserDetails> {
        public UserDao dao;

        public GetUserTask(UserDao userDao) {
            this.dao = userDao;
        }

        @Override
        public UserDetails doInBackground(Void... voidArr) {
            // Returns whatever getLatest yields, which is then passed on to onPostExecute.
            return this.dao.getLatest();
        }
    }
}
