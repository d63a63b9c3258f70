package com.cloud.rechargeec;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the List<BankReportItem>
 * type argument.
 */
public class BankReportTypeToken extends t5.a_2<List<BankReportItem>> {
    public BankReportTypeToken(MoneyTransferResponseListener2 moneyTransferResponseListener) {
    }
}
