package com.cloud.rechargeec;

import java.util.List;

/**
 * The type argument fixes the element type to List<BeneficiaryReportItem>.
 */
public class BeneficiaryReportRequest extends t5.a_2<List<BeneficiaryReportItem>> {
    public BeneficiaryReportRequest(MoneyTransferResponseListener2 listener) {
    }
}
