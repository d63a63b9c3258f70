/*
 * Holds the payment-request-user DAO from the shared CloudDatabase and wraps its calls in
 * AsyncTasks, so inserts, deletes and the blocking read run on a background thread. allUsers is
 * the DAO's LiveData, fetched once when the repository is built.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class PaymentRequestUserRepository {
    public PaymentRequestUserListDao dao;
    public LiveData<List<PaymentRequestUser>> allUsers;

    public PaymentRequestUserRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        dao = db.paymentRequestUserListDao();
        allUsers = dao.getAllLiveData();
    }

    //This is the task for inserting to db
    public static class InsertTask extends AsyncTask<PaymentRequestUser, Void, Void> {

        public PaymentRequestUserListDao dao;

        public InsertTask(PaymentRequestUserListDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(PaymentRequestUser... users) {
            // Only the first argument is inserted and any others are ignored; a call with no
            // arguments throws ArrayIndexOutOfBoundsException.
            dao.insert(users[0]);
            return null;
        }
    }

    //This is the task for deleting all records
    public  static class DeleteAllTask extends  AsyncTask<Void, Void, Void> {

        public PaymentRequestUserListDao dao;

        public DeleteAllTask(PaymentRequestUserListDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    /**
     * Not static, so creating one needs an enclosing repository instance.
     */
    public class GetAllTask extends AsyncTask<Void, Void, List<PaymentRequestUser>> {

        public PaymentRequestUserListDao dao;

        public GetAllTask(PaymentRequestUserListDao dao) {
            this.dao = dao;
        }

        @Override
        public List<PaymentRequestUser> doInBackground(Void... voids) {
            return dao.getAll();
        }
    }
}
