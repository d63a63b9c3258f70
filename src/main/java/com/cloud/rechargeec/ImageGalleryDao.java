package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Declares insert, bulk delete, a single read and an observable list, all over UserSession values.
 */
public interface ImageGalleryDao {
    void insert(UserSession item);

    void deleteAll();

    UserSession getLatest();

    LiveData<List<UserSession>> observeAll();
}
