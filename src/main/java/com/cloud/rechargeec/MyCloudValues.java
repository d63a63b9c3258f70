package com.cloud.rechargeec;

import android.app.Application;

/**
 * Application-wide holder for the auth token and device ID. Both are null until set.
 */
public class MyCloudValues extends Application {

    public String authToken;
    public String deviceId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
