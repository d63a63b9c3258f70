package com.cloud.rechargeec;

import java.util.List;

public class ContactReportListToken extends t5.a_2<List<ContactReportItem>> {
    /**
     * The argument is ignored; the class adds nothing beyond its List<ContactReportItem> type
     * parameter.
     */
    public ContactReportListToken(ContactDetailsResponseListener contactDetailsResponseListener) {
    }
}
