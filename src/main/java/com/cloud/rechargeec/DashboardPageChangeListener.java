/*
 * Keeps the dashboard page indicator in step with the pager. On each page selection every dot gets
 * the inactive drawable, then the selected page's dot gets the active one.
 */
package com.cloud.rechargeec;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

public class DashboardPageChangeListener implements ViewPager.OnPageChangeListener {

    private final DashboardActivity activity;

    public DashboardPageChangeListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The loop runs up to dotCount, so dots must hold at least dotCount entries.
        for (int i = 0; i < activity.dotCount; i++) {
            activity.dots[i].setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.non_active_dot));
        }
        // The position indexes dots directly, so it must be below the array's length.
        activity.dots[position].setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.active_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
