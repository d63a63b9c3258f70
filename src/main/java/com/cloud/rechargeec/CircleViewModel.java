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

    public void insert(CodeLabelItem CodeLabelItem) {
        // Returns at once; the insert runs on a background thread.
        new CircleRepository.InsertTask(repository.dao).execute(new CodeLabelItem[]{CodeLabelItem});
    }

    public void deleteAll() {
        new CircleRepository.DeleteTask(repository.dao).execute(new Void[0]);
    }

    public List<CodeLabelItem> getAll() throws InterruptedException, ExecutionException {
        // get() blocks the caller until the query finishes. GetAllTask is an inner class, hence
        // repository.new.
        return (List<CodeLabelItem>) repository.new QueryAllTask(repository.dao).execute(new Void[0]).get();
    }
}
