package com.cloud.rechargeec;

import java.util.List;

/**
 * The List<RechargeReportItem> type argument is what this subclass carries. The listener argument
 * is not stored.
 */
public class RechargeListTypeToken extends t5.a_2<List<RechargeReportItem>> {

    public RechargeListTypeToken(DthRechargeResponseListener3 listener){
    }
}
