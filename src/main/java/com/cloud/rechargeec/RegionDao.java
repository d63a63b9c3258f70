/*
 * Data-access contract that RegionRepository uses for Region rows: insert one, read all as
 * LiveData or as a plain list, look up by name, and delete all.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface RegionDao {
    void insert(Region item);

    LiveData<List<Region>> getAllItems();

    /**
     * Plain-list counterpart of getAllItems, returned directly instead of wrapped in LiveData.
     */
    List<Region> getAllItemsSync();

    Region findByName(String name);

    void deleteAll();
}
