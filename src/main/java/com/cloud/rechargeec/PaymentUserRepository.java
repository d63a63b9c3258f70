/*
 * Wraps the PaymentUserDao from the CloudDatabase singleton. The constructor fetches the DAO and
 * its LiveData list once, so anyone observing allUsers sees later table changes. The nested
 * AsyncTask classes run getAllUsers, deleteAll and insertUser in the background, each with a DAO
 * passed to its constructor.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class PaymentUserRepository {
    public PaymentUserDao dao;
    public LiveData<List<PaymentUserList>> allUsers;

    public PaymentUserRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        dao = db.paymentUserListDao();
        allUsers = dao.getAllUsersLive();
    }

    /**
     * This task is an inner class, so it needs a repository instance to create it. Its list is
     * whatever doInBackground returns, which can be read through AsyncTask.get().
     */
    public class GetAllAsyncTask extends AsyncTask<Void, Void, List<PaymentUserList>> {
        public PaymentUserDao dao;

        public GetAllAsyncTask(PaymentUserDao dao) {
            this.dao = dao;
        }

        @Override
        public List<PaymentUserList> doInBackground(final Void... params) {
            return dao.getAllUsers();
        }
    }

    public static class ClearAsyncTask extends AsyncTask<Void, Void, Void> {
        public PaymentUserDao dao;

        public ClearAsyncTask(PaymentUserDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(final Void... params) {
            dao.deleteAll();
            return null;
        }
    }

    public static class InsertAsyncTask extends AsyncTask<PaymentUserList, Void, Void> {
        public PaymentUserDao dao;

        public InsertAsyncTask(PaymentUserDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(final PaymentUserList... params) {
            // Only the first argument is written; calling execute() with no arguments throws
            // ArrayIndexOutOfBoundsException.
            dao.insertUser(params[0]);
            return null;
        }
    }
}
