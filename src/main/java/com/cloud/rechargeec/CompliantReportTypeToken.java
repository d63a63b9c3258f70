package com.cloud.rechargeec;

import java.util.List;

public class CompliantReportTypeToken extends t5.a_2<List<CompliantReportItem>> {
    /**
     * The subclass pins List<CompliantReportItem> in its superclass declaration, where the type
     * survives erasure at runtime.
     */
    public CompliantReportTypeToken(CompliantReportActivity.CompliantReportListener listener) {
    }
}
