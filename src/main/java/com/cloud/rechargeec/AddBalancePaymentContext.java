/*
 * Groups what is needed to re-query one add-balance order: the screen, the login, the device id,
 * the amount and the payment reference. A null argument stays null.
 */
package com.cloud.rechargeec;

/**
 * The add-balance order a QR countdown (TransactionTimer) polls the status of: the screen, the
 * stored login, the device id and the values the order was sent with.
 */
public class AddBalancePaymentContext {

    public AddBalancePaymentContext(AddBalanceRequestActivity activity, String username, String password, String androidId, String amount, String paymentReference){
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.amount = amount;
        this.paymentReference = paymentReference;
    }

    /**
     * The fields are public and final, so callers read them directly and can't reassign them after
     * construction.
     */
    public final AddBalanceRequestActivity activity;
    public final String username;
    public final String password;
    public final String androidId;
    public final String amount;
    public final String paymentReference;
}
