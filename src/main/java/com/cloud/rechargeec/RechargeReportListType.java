package com.cloud.rechargeec;

import java.util.List;

/**
 * Captures List<RechargeReportItem> as the generic argument of its supertype.
 */
public class RechargeReportListType extends t5.a_2<List<RechargeReportItem>> {
  public RechargeReportListType(MobileRechargeResponseListener3 mobileRechargeResponseListener) {
    super();
  }
}
