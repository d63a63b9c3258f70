/*
 * Gives screens one repository for the payment-user table, running each database call in an
 * AsyncTask off the main thread.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class PaymentUserViewModel extends AndroidViewModel {
    public PaymentUserRepository repository;

    public PaymentUserViewModel(Application application) {
        super(application);
        repository = new PaymentUserRepository(application);
    }

    public void insertUser(PaymentUserList user){
        // Starts the insert and returns at once, without waiting for the row to be saved.
        new PaymentUserRepository.InsertAsyncTask(repository.dao).execute(user);
    }

    // Runs the query in the background and waits for its result
    public List<PaymentUserList> getAllUsers() throws InterruptedException, ExecutionException {
        // The get call blocks the calling thread until the query task finishes and returns its
        // list.
        return repository.new GetAllAsyncTask(repository.dao).execute().get();
    }

    public void clearUsers(){
        // Returns at once without waiting for the rows to be deleted.
        new PaymentUserRepository.ClearAsyncTask(repository.dao).execute();
    }
}
