/*
 * Exposes Region data to UI code through a RegionRepository created from the application. Reads
 * block on a background query, while writes are started without waiting for them to finish.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class RegionViewModel extends AndroidViewModel {

    public RegionRepository repository;

    public RegionViewModel (Application application) {
        super(application);
        repository = new RegionRepository(application);
    }

    /**
     * Blocks the calling thread until the background query finishes. A failure inside the query
     * surfaces as ExecutionException.
     */
    public List<Region> getAllItems() throws InterruptedException, ExecutionException {
        // QueryAllAsyncTask is an inner class, so it is built through the repository instance.
        // Called on the main thread, get() holds that thread until the query returns.
        return repository.new QueryAllAsyncTask(repository.dao).execute().get();
    }

    /**
     * Returns at once, and the item is written later on a background thread.
     */
    public void insertItem(Region item) {
        // A caller that reads the list right after this may not yet see the new item.
        new RegionRepository.InsertAsyncTask(repository.dao).execute(item);
    }
}
