/*
 * Shows offers and plans for one DTH subscriber in a two-tab pager. onCreate takes a JSON
 * "response" extra and shows the "tel" and "operator" fields of the first "jresponse" entry as a
 * header. It then passes the same raw response, the "DTH" kind and the tab titles to a
 * TitledPagerAdapter, and links the TabLayout to the pager.
 */
package com.cloud.rechargeec;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class DTHPlanActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView operatorNameView, numberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthplan);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        // The title is the app name followed by " | Offers & Plans".
        String titleUp = getResources().getString(R.string.app_name) + " | Offers & Plans";
        setTitle(titleUp);

        String response = getIntent().getExtras().getString("response");

        operatorNameView = findViewById(R.id.textView_DTHPlan_OperatorNameV);
        numberView = findViewById(R.id.textView_DTHPlan_NumberV);
        ArrayList<String> tabTitles = new ArrayList<>();
        // The titles are added before parsing, so both tabs still exist if the JSON is malformed
        // or lacks "jresponse"; in that case only the header TextViews stay unset.
        try {
            tabTitles.add("BEST OFFER");
            tabTitles.add("CUSTOMER INFO");
            JSONObject jsonObject = new JSONObject(response).getJSONArray("jresponse").getJSONObject(0);
            String tel = jsonObject.getString("tel");
            String operatorName = jsonObject.getString("operator");
            operatorNameView.setText(operatorName);
            numberView.setText(tel);
        } catch (Exception ignored) { }

        viewPager = findViewById(R.id.viewpager);
        // The unparsed response string goes to the pager adapter, which builds the tab pages from
        // it.
        TitledPagerAdapter adapter = new TitledPagerAdapter(getSupportFragmentManager(), "DTH", response, tabTitles);
        viewPager.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page and takes its label from the
        // adapter's page titles.
        tabs.setupWithViewPager(viewPager);
    }
}
