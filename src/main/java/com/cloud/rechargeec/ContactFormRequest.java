/*
 * A Volley string request whose method code and URL come from the caller, with the reply and any
 * error delivered to the given listeners; getParams supplies an empty map, so no form fields are
 * sent.
 */
package com.cloud.rechargeec;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ContactFormRequest extends StringRequest {

    public ContactFormRequest(ContactActivity contactActivity, int i, final String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> objectHashMap = new HashMap<>();
        return objectHashMap;
    }
}
