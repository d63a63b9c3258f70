/*
 * Gives screens access to stored operators through an OperatorRepository created with the
 * application. Writes start background tasks and return at once, while reads start a task and
 * block until its result is ready.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class OperatorViewModel extends AndroidViewModel {
    public OperatorRepository repository;

    public OperatorViewModel(Application application) {
        super(application);
        repository = new OperatorRepository(application);
    }

    public void insert(OperatorEntity operator) {
        // Fire-and-forget: the row may not be written yet when this returns.
        new OperatorRepository.InsertTask(repository.dao).execute(operator);
    }

    public void deleteAll() {
        new OperatorRepository.DeleteTask(repository.dao).execute(new Void[0]);
    }

    public List<OperatorEntity> getAll() throws InterruptedException, ExecutionException {
        // get() waits for the background query and rethrows any failure inside it as
        // ExecutionException. The cast relies on the task's result type.
        return (List<OperatorEntity>) repository.new QueryAllTask(repository.dao).execute(new String[0]).get();
    }

    public List<OperatorEntity> getByName(String param) throws InterruptedException, ExecutionException {
        return (List<OperatorEntity>) repository.new QueryByTypeTask(repository.dao).execute(new String[]{param}).get();
    }

    public OperatorEntity getById(String id) throws InterruptedException, ExecutionException {
        return (OperatorEntity) repository.new QueryByNameTask(repository.dao).execute(new String[]{id}).get();
    }
}
