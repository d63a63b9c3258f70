package com.cloud.rechargeec;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

// a class for performing operation on UserSettingstActivity
public class UserSettingstActivity extends AppCompatActivity {
    // Activity Widgets
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    // Authentication parameters
    public String userName, password, androidId;
    // web service url
    public static String listUrl = "";
    // Activity Context
    public final Context context = this;
    /**
     * Obtained through ViewModelProvider scoped to this activity, the same way as in the user
     * list.
     */
    public UserViewModel viewModel;
    // constructor
    public UserSettingstActivity() {
    }
    // on activity start function
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersettings);
        // enable back button on toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // set activity title
        setTitle("USER SETTTINGS");
        // assign string value to variable from the string resources
        listUrl = getResources().getString(R.string.domain_name) + "Android/GetUserSettingDetails";

        // get UserViewModel
        viewModel = new ViewModelProvider(UserSettingstActivity.this).get(UserViewModel.class);
        // get Android Id of device
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // get Activity Widgets
        progressBar = findViewById(R.id.progressBar_UserSettings);
        recyclerView = findViewById(R.id.recyclerView_UserSettings);

        // If getUser throws, userName and password stay null and are passed to the request
        // unchanged.
        try {
            // get userName and password from ViewModel
            UserDetails userDetails = viewModel.getUser();
            this.userName = userDetails.username;
            this.password = userDetails.password;
        } catch (Exception ignored) {
        }
        // load data in to List from server
        loadUserSettings(userName, password, androidId, listUrl);
    }
    // a method to perform loading of data from server
    private void loadUserSettings(String userName, String password, String androidId, String listUrl) {
        // display progress bar
        progressBar.setVisibility(View.VISIBLE);
        // perform request to web service
        Request stringRequest = new UserSettingsRequest(this, Request.Method.POST, listUrl, new UserSettingsResponseListener(this), new UserSettingsErrorListener(this), userName, password, androidId);
        // Same policy as the user list: a 30 s first attempt, then one retry at 30000 + 30000 ×
        // 1.0 = 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MyCloudValues.requestQueue(this).add(stringRequest);
    }
    // a inner class for performing operation on UserSettingsAdapter
    public class UserSettingsAdapter extends RecyclerView.Adapter {
        // adapter data
        public Context context;
        public List<UserSettingItem> items;
        // constructor
        public UserSettingsAdapter(Context context, List<UserSettingItem> items) {
            this.context = context;
            // The list is kept by reference, not copied, so changes to it show after the adapter
            // is notified.
            this.items = items;
        }
        // return with the total number of rows
        @Override
        public int getItemCount() {
            return this.items.size();
        }
        // set the data in items according to their row identification
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns UserSettingViewHolder.
            UserSettingViewHolder userSettingViewHolder = (UserSettingViewHolder) holder;
            userSettingViewHolder.operatorNameView.setText(this.items.get(position).getOperatorName());
            // Doubles print in Java form, e.g. a daily limit of 5000 shows as "5000.0".
            userSettingViewHolder.dailyLimitView.setText(String.valueOf(this.items.get(position).getDailyLimit()));
            userSettingViewHolder.discountTypeView.setText(this.items.get(position).getDiscountType());
            userSettingViewHolder.discountView.setText(String.valueOf(this.items.get(position).getDiscount()));
            // load operator logo from server
            Glide.with(UserSettingstActivity.this.context).load(items.get(position).getOperatorImageURL()).into(userSettingViewHolder.logoView);
            // check boolean value and load image in to the imageView
            boolean isRecharge = this.items.get(position).isRecharge();
            // Both branches set an image so a recycled row never keeps the previous row's
            // checkbox.
            if (isRecharge) {
                userSettingViewHolder.rechargeView.setImageResource(R.drawable.check_box);
            } else {
                userSettingViewHolder.rechargeView.setImageResource(R.drawable.uncheck_box);
            }
        }
        // Create a new view for a row
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.usersettingslayout, parent, false);
            return new UserSettingViewHolder(view);
        }
        // A class that represents a row in the list
        public class UserSettingViewHolder extends RecyclerView.ViewHolder {
            // declare widgets for this layout
            public MaterialTextView operatorNameView, dailyLimitView, discountTypeView, discountView;
            public ImageView logoView, rechargeView;
            public UserSettingViewHolder(View view) {
                super(view);
                // assign widgets
                logoView = view.findViewById(R.id.imageView_UserSettingsLayout_Logo);
                operatorNameView = view.findViewById(R.id.textView_UserSettingsLayout_OperatorNameV);
                dailyLimitView = view.findViewById(R.id.textView_UserSettingsLayout_DailyLimitV);
                discountTypeView = view.findViewById(R.id.textView_UserSettingsLayout_DiscountTypeV);
                discountView = view.findViewById(R.id.textView_UserSettingsLayout_DiscountV);
                rechargeView = view.findViewById(R.id.imageView_UserSettingsLayout_Recharge);
                MaterialCardView cardView = view.findViewById(R.id.cardview_UserSettingsLayout_ID);
            }
        }
    }
    // a method to perform operation on selection of menu and back button of toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception ignored) {
                }
                // Returning true consumes the Up press. Other menu items fall through to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
