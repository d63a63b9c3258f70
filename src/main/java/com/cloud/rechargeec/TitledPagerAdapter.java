package com.cloud.rechargeec;

import java.util.ArrayList;

public class TitledPagerAdapter extends androidx.fragment.app.h0_2 {

    public ArrayList<String> titles = new ArrayList<>();
    public String type = "", name = "";

    public TitledPagerAdapter(androidx.fragment.app.c0_2 fragmentManager, String reportName, String reportType, ArrayList<String> list) {
        super(fragmentManager);
        // Keeps the caller's list, not a copy, so later changes to it change what c() and d()
        // return.
        this.titles = list;
        this.name = reportName;
        this.type = reportType;
    }

    // number of pages
    @Override
    public int c() {
        return titles.size();
    }

    // title of the page at the given position
    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }


}
