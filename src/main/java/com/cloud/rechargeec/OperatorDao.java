package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface OperatorDao {
    void deleteAll();

    List<Operator> getAll();

    Operator getByName(String str);

    void insert(Operator operator);

    List<Operator> searchByName(String str);

    LiveData<List<Operator>> observeAll();
}
