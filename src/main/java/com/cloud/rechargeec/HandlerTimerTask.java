/*
 * Bridges a java.util.Timer to a Handler: run executes on the timer thread, so it only posts the
 * runnable, which then runs on the handler's thread.
 */
package com.cloud.rechargeec;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerTimerTask extends TimerTask {
    public final Handler handler;

    public final Runnable runnable;

    public HandlerTimerTask(DashboardActivity dashboardActivity, Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
