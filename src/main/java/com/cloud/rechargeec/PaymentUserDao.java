/*
 * Data-access contract for stored payment users: list them, observe them as LiveData, insert one,
 * delete all.
 */
package com.cloud.rechargeec;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PaymentUserDao {
    List<PaymentUserList> getAllUsers();

    void deleteAll();

    LiveData<List<PaymentUserList>> getAllUsersLive();

    void insertUser(PaymentUserList u);
}
