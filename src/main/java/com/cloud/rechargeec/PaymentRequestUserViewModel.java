/*
 * Exposes the stored payment request users to screens through a PaymentRequestUserRepository made
 * from the application. Deletes and inserts are started as background tasks and return at once.
 * The full read waits for its task and hands back the list. Because refresh and saveReport do not
 * wait, a caller that reads right after them gets no promise that those writes are already done.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class PaymentRequestUserViewModel extends AndroidViewModel {
    public PaymentRequestUserRepository repository;

    /**
     * The repository is built once per view model and reused by every method below.
     */
    public PaymentRequestUserViewModel(Application application) {
        super(application);
        Objects.requireNonNull(this.repository = new PaymentRequestUserRepository(application));
    }

    /**
     * Deletes every stored row in a background task and returns before it finishes.
     */
    public void refresh() {
        PaymentRequestUserRepository repository = this.repository;
        Objects.requireNonNull(repository);
        // DeleteAllTask is a static nested class, so it is built from the DAO alone, not through
        // the repository instance.
        new PaymentRequestUserRepository.DeleteAllTask(repository.dao).execute(new Void[0]);
    }

    public List<PaymentRequestUser> fetchReports() throws InterruptedException, ExecutionException {
        PaymentRequestUserRepository repository = this.repository;
        Objects.requireNonNull(repository);
        // get() blocks the calling thread until the fetch task completes. A failure in the task is
        // rethrown as ExecutionException.
        return (List) repository.new GetAllTask(repository.dao).execute(new Void[0]).get();
    }

    public void saveReport(PaymentRequestUser paymentRequestUser) {
        PaymentRequestUserRepository repository = this.repository;
        Objects.requireNonNull(repository);
        // The insert runs asynchronously, and the method returns before the row is written.
        new PaymentRequestUserRepository.InsertTask(repository.dao).execute(new PaymentRequestUser[]{paymentRequestUser});
    }
}
