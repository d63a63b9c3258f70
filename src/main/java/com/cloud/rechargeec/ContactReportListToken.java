/*
 * A TypeToken subclass that fixes List<ContactReportItem> as the type Gson deserializes into.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContactReportListToken extends TypeToken<List<ContactReportItem>> {
    public ContactReportListToken(ContactDetailsResponseListener contactDetailsResponseListener) {
    }
}
