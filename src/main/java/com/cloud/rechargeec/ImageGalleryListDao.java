/*
 * Storage contract for gallery items: insert one, clear them all, or read the list either at once
 * or as observable LiveData.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ImageGalleryListDao {
    void insert(GalleryItem item);

    void clear();

    /**
     * Returns an observable list of gallery items. getItems returns them directly.
     */
    LiveData<List<GalleryItem>> getItemsLive();

    List<GalleryItem> getItems();
}
