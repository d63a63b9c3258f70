package com.cloud.rechargeec;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application-wide holder for the auth token and device ID. Both are null until set.
 */
public class MyCloudValues extends Application {

    public String authToken;
    public String deviceId;
    private RequestQueue requestQueue;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The app's one request queue, made on the first call; every screen sends its requests through it. */
    public static RequestQueue requestQueue(Context context) {
        MyCloudValues app = (MyCloudValues) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

}
