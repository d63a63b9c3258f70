package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface RegionDao {
    void insert(ItemEntity item);

    LiveData<List<ItemEntity>> getAllItems();

    /**
     * Plain-list counterpart of getAllItems, returned directly instead of wrapped in LiveData.
     */
    List<ItemEntity> getAllItemsSync();

    ItemEntity findByName(String name);

    void deleteAll();
}
