/*
 * Shows mobile plans for one number as tabs built from the JSON reply passed in the launching
 * intent. The first element of the jresponse array supplies tel and operator for the header views.
 * The keys of the second element's records object follow a leading BEST OFFER entry and name the
 * pages that TitledPagerAdapter builds from the same raw reply.
 */
package com.cloud.rechargeec;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobilePlanActivity extends AppCompatActivity {

    public TextView operatorNameView, circleNameView, numberView;
    public ViewPager planPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobileplan);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        ActionBar decorActionBar = actionBar;
        decorActionBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name) + " | Offers & Plans");


        //receive intent values
        Bundle bundle = getIntent().getExtras();
        // response is the raw JSON text; it is parsed here and also passed unchanged to the
        // adapter.
        String cResponse = bundle.getString("response");
        String cCircleName = bundle.getString("circlename");

        //set controllers
        operatorNameView = findViewById(R.id.textView_MobilePlan_OperatorNameV);
        circleNameView = findViewById(R.id.textView_MobilePlan_CircleNameV);
        numberView = findViewById(R.id.textView_MobilePlan_NumberV);


        // Parse failures are swallowed, so the tab list depends on how far parsing got. A failure
        // before BEST OFFER is added leaves it empty, and one while reading element 1 leaves only
        // BEST OFFER. If records holds TOPUP and DATA, the list is BEST OFFER, TOPUP, DATA.
        ArrayList<String> keys = new ArrayList<>();
        try {

            JSONObject Jobject = new JSONObject(cResponse);
            JSONArray jArray = Jobject.getJSONArray("jresponse");
            JSONObject jObject0 = jArray.getJSONObject(0);
            String tel = jObject0.getString("tel");
            String opr = jObject0.getString("operator");
            operatorNameView.setText(opr);
            circleNameView.setText(cCircleName);
            numberView.setText(tel);

            // FETCH ALL PLAN TYPES FROM JSON
            keys.add("BEST OFFER");
            JSONObject jObject1 = jArray.getJSONObject(1);
            JSONObject jRecords = jObject1.getJSONObject("records");

            // Keys come in the order the JSONObject iterator yields them, which sets the tab
            // order.
            Iterator<String> iterator = jRecords.keys();
            while (iterator.hasNext()) {
                keys.add(iterator.next());
            }

        } catch (Exception ex) {

        }

        // ONE PAGE PER PLAN TYPE
        planPager = findViewById(R.id.viewpager);
        TitledPagerAdapter adapter = new TitledPagerAdapter(getSupportFragmentManager(), "MOBILE", cResponse, keys);
        planPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from the adapter's page titles.
        tabLayout.setupWithViewPager(planPager); // tab layout bond with view pager.
    }
}
