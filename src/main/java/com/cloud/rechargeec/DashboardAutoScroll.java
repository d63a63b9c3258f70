/*
 * Runnable that moves the dashboard pager forward one page, using the activity's selectedPosition
 * as a shared counter that wraps to 0 when it reaches dotCount.
 */
package com.cloud.rechargeec;

import androidx.viewpager.widget.ViewPager;

public class DashboardAutoScroll implements Runnable {

    private final DashboardActivity activity;
    private final ViewPager pager;

    public DashboardAutoScroll(DashboardActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void run() {
        if (activity.selectedPosition == activity.dotCount) {
            activity.selectedPosition = 0;
        }
        // Because of the post-increment, with dotCount 3 the successive runs show pages 0, 1, 2,
        // then 0 again.
        pager.setCurrentItem(activity.selectedPosition++, true);
    }
}
