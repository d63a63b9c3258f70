package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class ContactFormRequest extends k1.j_2 {

    public ContactFormRequest(ContactActivity contactActivity, int i, final String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener) {
        super(i, url, responseListener, errorListener);
    }

    /**
     * Returns a new empty map on every call, so this request adds no key-value pairs.
     */
    @Override
    public Map<String, String> g() {
        Map<String, String> objectHashMap = new HashMap<>();
        return objectHashMap;
    }
}
