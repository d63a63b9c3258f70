/*
 * Storage contract for UserDetails records: add one, clear them all, fetch a single record, or
 * watch the whole list as LiveData.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Declares insert, bulk delete, a single read and an observable list, all over UserDetails values.
 */
public interface UserDao {
    void insert(UserDetails item);

    void deleteAll();

    UserDetails getLatest();

    LiveData<List<UserDetails>> observeAll();
}
