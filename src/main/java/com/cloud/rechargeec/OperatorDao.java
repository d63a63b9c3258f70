/*
 * Data-access contract for stored operators: clear all, insert one, list all, look up or search by
 * name, and observe the full list as LiveData.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface OperatorDao {
    void deleteAll();

    List<OperatorEntity> getAll();

    OperatorEntity getByName(String str);

    void insert(OperatorEntity operator);

    List<OperatorEntity> searchByName(String str);

    LiveData<List<OperatorEntity>> observeAll();
}
