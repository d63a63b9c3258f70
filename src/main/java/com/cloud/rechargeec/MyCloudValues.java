package com.cloud.rechargeec;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application-wide holder for the user's main and DMR wallet balances. Both are null until set.
 */
public class MyCloudValues extends Application {

    public String balance;
    public String dmrBalance;
    private RequestQueue requestQueue;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDmrBalance(String dmrBalance) {
        this.dmrBalance = dmrBalance;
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
