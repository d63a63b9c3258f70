package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ItemListViewModel extends AndroidViewModel {

    public ItemRepository repository;

    public ItemListViewModel (Application application) {
        super(application);
        repository = new ItemRepository(application);
    }

    /**
     * Blocks the calling thread until the background query finishes. A failure inside the query
     * surfaces as ExecutionException.
     */
    public List<ItemEntity> getAllItems() throws InterruptedException, ExecutionException {
        return (List<ItemEntity>) repository.new QueryAllAsyncTask(repository.dao).execute(new String[0]).get();
    }

    /**
     * Returns at once, and the item is written later on a background thread.
     */
    public void insertItem(ItemEntity item) {
        new ItemRepository.InsertAsyncTask(repository.dao).execute(new ItemEntity[]{item});
    }
}
