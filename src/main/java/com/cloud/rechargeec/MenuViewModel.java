/*
 * View model for the dashboard menu. It builds one MenuItemRepository from the application and
 * sends inserts and full deletes to that repository's DAO through the repository's task classes,
 * creating a new task on every call.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class MenuViewModel extends AndroidViewModel {
    public MenuItemRepository repository;

    public MenuViewModel(Application application) {
        super(application);
        repository = new MenuItemRepository(application);
    }

    /**
     * Insert runs as an async task, so the row is not stored yet when this returns.
     */
    public void submit(MenuItem2 item) {
        new MenuItemRepository.InsertTask(repository.dao).execute(item);
    }

    /**
     * Runs DeleteAllTask: it removes every stored menu item and returns nothing.
     */
    public void deleteAll() {
        new MenuItemRepository.DeleteAllTask(repository.dao).execute();
    }
}
