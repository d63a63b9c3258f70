/*
 * View model that gives gallery screens one repository built from the application context. It runs
 * inserts and full deletes against that repository's DAO through the repository's async task
 * classes, so each call returns before the write has finished.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * As an AndroidViewModel it is kept across configuration changes such as rotation, so the same
 * repository instance serves the screen through them.
 */
public class ImageGalleryViewModel extends AndroidViewModel {
    //variable for our repository
    public ImageGalleryRepository repository;

//    constructor for our view model.
    public ImageGalleryViewModel(Application application) {
        super(application);

//        on below line we are initializing our repository
        repository = new ImageGalleryRepository(application);
    }

//    below method starts the repository task that saves the given item.
    public void saveItem(GalleryItem item) {
        // Each call builds a new task, so two calls never share one task instance. The single item
        // is wrapped in a one-element array.
        new ImageGalleryRepository.InsertAsyncTask(repository.dao).execute(item);
    }

//    below method starts the repository task that takes no arguments.
    public void deleteAll() {
        // As in saveItem, a new task is built on every call.
        new ImageGalleryRepository.DeleteAllAsyncTask(repository.dao).execute();
    }
}
