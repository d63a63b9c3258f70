/*
 * Gives screens a lifecycle-aware entry point to circle data. Every call builds a fresh task on
 * the repository's dao, since an AsyncTask can be executed only once.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CircleViewModel extends AndroidViewModel {
    public CircleRepository repository;

    public CircleViewModel(Application application) {
        super(application);
        repository = new CircleRepository(application);
    }

    public void insert(CodeLabelItem circle) {
        // Returns at once; the insert runs on a background thread.
        new CircleRepository.InsertTask(repository.dao).execute(circle);
    }

    public void deleteAll() {
        // Returns before the delete has run; nothing tells the caller when the rows are gone.
        new CircleRepository.DeleteTask(repository.dao).execute();
    }

    public List<CodeLabelItem> getAll() throws InterruptedException, ExecutionException {
        // get() blocks the caller until the query finishes. QueryAllTask is an inner class, hence
        // repository.new.
        return repository.new QueryAllTask(repository.dao).execute().get();
    }
}
