/*
 * Storage contract for dashboard tiles: add one, read all of them, or remove all rows.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * getAll returns a plain list, while getAllLive returns LiveData that can be observed.
 */
public interface MenuListDao {
    void insert(MenuItem2 objectItem);

    List<MenuItem2> getAll();

    LiveData<List<MenuItem2>> getAllLive();

    void deleteAll();
}
