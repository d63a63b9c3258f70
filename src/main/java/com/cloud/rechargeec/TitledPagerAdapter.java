package com.cloud.rechargeec;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TitledPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<String> titles = new ArrayList<>();
    public String type = "", name = "";

    public TitledPagerAdapter(FragmentManager fragmentManager, String reportName, String reportType, ArrayList<String> list) {
        super(fragmentManager);
        // Keeps the caller's list, not a copy, so later changes to it change what getCount() and
        // getPageTitle() return.
        this.titles = list;
        this.name = reportName;
        this.type = reportType;
    }

    // number of pages
    @Override
    public int getCount() {
        return titles.size();
    }

    // title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // the page at the given position: name holds the operator type and type the response
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("operatortype", name);
        args.putString("data", type);
        args.putString("title", titles.get(position));
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
