/*
 * Declares the storage operations on CodeLabelItem rows: insert one, read all once or as
 * observable LiveData, and delete every row.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CircleDao {
    void insert(CodeLabelItem item);

    /**
     * getAll returns the list once; observeAll wraps it in LiveData for observers.
     */
    List<CodeLabelItem> getAll();

    LiveData<List<CodeLabelItem>> observeAll();

    void deleteAll();
}
