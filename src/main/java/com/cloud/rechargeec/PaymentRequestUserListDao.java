/*
 * Declares four operations on stored PaymentRequestUser rows: observe all, read all once, insert
 * one and delete all.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Access to stored PaymentRequestUser rows, either observed or read once.
 */
public interface PaymentRequestUserListDao {
    LiveData<List<PaymentRequestUser>> getAllLiveData();

    List<PaymentRequestUser> getAll();

    void insert(PaymentRequestUser operator);

    void deleteAll();

}
