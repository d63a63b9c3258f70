package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// a class for performing operation on UserListActivity class
public class UserListActivity extends AppCompatActivity {
    // Activity Widgets
    public TextView messageView, titleView;
    public MaterialButton okButton;
    public ProgressBar progressBar;
    // Authentication parameters
    public String userName, password, androidId;
    /**
     * Holds the "response" extra from the launching Intent. In onBindViewHolder, rows get a click
     * listener only when this text contains "TOUSERLIST".
     */
    public String response = "";
    // web service url
    public static String listUrl = "";
    // Activity Context
    public final Context context = this;
    /**
     * Kept as a field so the scroll listener can read visible and total row counts from it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Refreshed on every scroll callback. A page load fires only when firstVisibleItem +
     * visibleItemCount equals totalItemCount, e.g. 12 + 8 == 20 means the last of 20 rows is on
     * screen.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * isScrolling is armed when a drag starts and cleared when a load fires, so one drag triggers at
     * most one request, and none fires while a page request is still in flight. noMoreData turns
     * true after an empty page and then blocks further scroll loads.
     */
    public Boolean isScrolling = false, noMoreData = false;
    /**
     * Paging cursor sent as "lastrecordid". It is empty for the first request and afterwards holds
     * the ID of the last row loaded.
     */
    public String lastRecordId = "";
    public RecyclerView recyclerView;
    public UserListAdapter adapter;
    public RelativeLayout titleBackground;
    public EditText searchEditText;
    /**
     * Shared by reference with the adapter, so rows appended here show up after
     * notifyDataSetChanged without copying.
     */
    public List<UserListItem> users = new ArrayList<>();
    public UserViewModel viewModel;

    // constructor
    public UserListActivity() {
    }
    // on activity start function
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // display Back Button on Activity Title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // set activity title
        setTitle("USER LIST");
        // try to get response from Intent
        try {
            // If the Intent has no extras, the exception is swallowed and response keeps its empty
            // default.
            response = getIntent().getExtras().getString("response");
        } catch (Exception ignored) {
        }
        // assign string value to variable from the string resources
        listUrl = getResources().getString(R.string.domain_name) + "Android/UserList";
        // get UserViewModel
        viewModel = new ViewModelProvider(UserListActivity.this).get(UserViewModel.class);
        // get Android Id of device
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // get Activity Widgets
        progressBar = findViewById(R.id.progressBar_UserList);
        // If getUser throws, userName and password stay null and the list request is still made
        // with them.
        try {
            // get userName and password from ViewModel
            UserDetails userDetails = viewModel.getUser();
            userName = userDetails.username;
            password = userDetails.password;
        } catch (Exception ignored) {
        }
        searchEditText = findViewById(R.id.editText_UserList_Search);
        // set adapter on RecyclerView
        layoutManager = new LinearLayoutManager(this, 1, false);
        adapter = new UserListAdapter(this, users);
        recyclerView = findViewById(R.id.recyclerView_UserList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // load the next page from server when the end of the list is reached
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Only downward scrolling can trigger paging. The layout pass (dy == 0) and upward
                // scrolls are ignored.
                if (dy > 0) {
                    if (!noMoreData) {
                        // The progress bar shows while a page request is in flight.
                        if (isScrolling && progressBar.getVisibility() != View.VISIBLE) {
                            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                                // Cleared before the request so later onScrolled calls in the same
                                // drag do not queue duplicate requests.
                                isScrolling = false;
                                loadUserList(userName, password, androidId, listUrl);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Armed at the start of each user drag, which the paging check in onScrolled
                // requires.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }
        });
        // to perform filtering in item on searching keyword
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new UserListItemFilter wrapping the adapter is built on every text change and
                // given the whole current text.
                new UserListItemFilter(adapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // load all data from server
        noMoreData = false;
        // Resetting the cursor and the list makes this first request ask for the first page with
        // an empty lastrecordid.
        lastRecordId = "";
        users.clear();
        loadUserList(userName, password, androidId, listUrl);
    }
    // a method to perform loading of data from server if available
    public final void loadUserList(String userName, String password, String androidId, String listUrl) {
        // display progress bar till response is fetched
        progressBar.setVisibility(View.VISIBLE);
        // initiate StringRequest to fetch data from Server
        Request<String> stringRequest = new StringRequest(Request.Method.POST, listUrl,
                new Response.Listener<String>() {
                    // code to execute on receiving data from web service
                    @Override
                    public void onResponse(String response) {
                        // A missing Status, StatusDescription or StatusType key makes getString
                        // throw. That lands in the outer catch and shows EX003, while a bad
                        // UsersList array shows EX002.
                        try {
                            // Convert string response from string to JSONObject
                            JSONObject jsonObject = new JSONObject(response);
                            // get Status from jsonObject
                            String status = jsonObject.getString("Status");
                            // get StatusDescription from jsonObject
                            String statusDescription = jsonObject.getString("StatusDescription");
                            // get StatusType from jsonObject
                            String statusType = jsonObject.getString("StatusType");
                            // check if status == "SUCCESS" and statusType == "USERLIST" proceed else show response dialog
                            if (status.equals("SUCCESS")) {
                                // check is statusType == "USERLIST"
                                if (statusType.equals("USERLIST")) {
                                    // perform code if statusType == "USERLIST"
                                    try {
                                        // get JSONArray stored in to jsonObject with key "UsersList"
                                        JSONArray jsonArray = jsonObject.getJSONArray("UsersList");
                                        // convert JSONArray in to List
                                        List<UserListItem> userList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<UserListItem>>() {
                                        }.getType());
                                        // check if list size is not equal to zero
                                        if (userList.size() != 0) {
                                            // Rows are appended, not replaced, so each page
                                            // extends the list already shown.
                                            noMoreData = false;
                                            // add userList to users List
                                            users.addAll(userList);
                                            // the next page starts after the last row loaded
                                            lastRecordId = String.valueOf(userList.get(userList.size() - 1).getID());
                                            // notify change to adapter
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // set noMoreData to true which indicates no data available
                                            noMoreData = true;
                                        }
                                    } catch (Exception e) {
                                        // in case of exception display response dialog
                                        showResponseDialog(UserListActivity.this, "ERROR", "Error Occured EX002", true);
                                    }
                                } else {
                                    // in case of other statusType display response dialog
                                    showResponseDialog(UserListActivity.this, status, statusDescription, false);
                                }
                            } else {
                                // in case of invalid response display response dialog
                                showResponseDialog(UserListActivity.this, status, statusDescription, true);
                            }
                        } catch (Exception e) {
                            // in case of exception display response dialog
                            showResponseDialog(UserListActivity.this, "ERROR", "Error Occured EX003", true);
                        }
                        // set progress bar visibility to gone
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    // code to execute on receiving error from web service
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // perform code when error is received
                        showResponseDialog(UserListActivity.this, "ERROR", "Error Occured EX004", true);
                        // set progress bar visibility to gone
                        progressBar.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so lastRecordId is read at
                // send time rather than when loadUserList was called.
                Map<String, String> parametersMap = new HashMap<>();
                parametersMap.put("username", userName);
                parametersMap.put("password", password);
                parametersMap.put("androidid", androidId);
                // Paging cursor, empty for the first page.
                parametersMap.put("lastrecordid", lastRecordId);
                return parametersMap;
            }
        };
        // 30 s timeout with one retry. The multiplier 1.0 grows the retry's timeout to 30000 +
        // 30000 × 1.0 = 60000 ms, so an unreachable server reaches EX004 after roughly 90 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        stringRequest.setTag(this);
        MyCloudValues.requestQueue(this).add(stringRequest);
    }
    // a inner class for performing operation on UserListAdapter
    // extend RecyclerView's Adapter to use as Adapter for List
    public class UserListAdapter extends RecyclerView.Adapter {
        // adapter data
        public UserListActivity activity = UserListActivity.this;
        public Context context;
        public List<UserListItem> userList;
        public List<UserListItem> filteredList;
        // constructor
        public UserListAdapter(Context context, List<UserListItem> userList) {
            this.context = context;
            this.userList = userList;
            // filteredList starts as the same list object as userList. getItemCount and
            // onBindViewHolder read only filteredList.
            this.filteredList = userList;
        }
        // return with the total number of rows
        @Override
        public int getItemCount() {
            return this.filteredList.size();
        }
        // set the data in items according to their row identification
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns UserViewHolder.
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.userIdView.setText(this.filteredList.get(position).getUserID());
            userViewHolder.userNameView.setText(this.filteredList.get(position).getUserName());
            userViewHolder.nameView.setText(this.filteredList.get(position).getName());
            userViewHolder.parentIdView.setText(this.filteredList.get(position).getParentID());
            userViewHolder.userTypeView.setText(this.filteredList.get(position).getUserType());
            // String.valueOf prints doubles in Java form, e.g. a balance of 150 shows as "150.0".
            userViewHolder.balanceView.setText(String.valueOf(this.filteredList.get(position).getBalance()));
            userViewHolder.dmrBalanceView.setText(String.valueOf(this.filteredList.get(position).getDMRBalance()));
            // Both branches set text, colours and stroke so a recycled view never keeps the other
            // state.
            if (this.filteredList.get(position).isStatus()) {
                userViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                userViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                userViewHolder.statusView.setText("ACTIVE");
                userViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorGreen));
            } else {
                userViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                userViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorRed));
                userViewHolder.statusView.setText("INACTIVE");
                userViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorRed));
            }
            // check if response contains word "TOUSERLIST"
            if (response.contains("TOUSERLIST")) {
                // initiate onClickListener to perform operation on UserItem
                userViewHolder.cardView.setOnClickListener(new UserSelectClickListener(UserListAdapter.this, userViewHolder
                ));
            }
        }
        // Create a new view for a row
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.userlistlayout, parent, false);
            return new UserViewHolder(view);
        }

        // A class that represents a row in the list
        public class UserViewHolder extends RecyclerView.ViewHolder {
            // declare widgets for this layout
            public MaterialTextView userIdView, userNameView, nameView, parentIdView, userTypeView, statusView, balanceView, dmrBalanceView;
            public MaterialCardView cardView;
            public UserViewHolder(View view) {
                super(view);
                // assign widgets
                userIdView = view.findViewById(R.id.textView_UserListLayout_UserIDV);
                userNameView = view.findViewById(R.id.textView_UserListLayout_UserNameV);
                nameView = view.findViewById(R.id.textView_UserListLayout_NameV);
                parentIdView = view.findViewById(R.id.textView_UserListLayout_ParentIDV);
                userTypeView = view.findViewById(R.id.textView_UserListLayout_UserTypeV);
                statusView = view.findViewById(R.id.textView_UserListLayout_StatusV);
                balanceView = view.findViewById(R.id.textView_UserListLayout_BalanceV);
                dmrBalanceView = view.findViewById(R.id.textView_UserListLayout_DMRBalanceV);
                cardView = view.findViewById(R.id.cardview_UserListLayout_ID);
            }
        }
    }

    // a method to display response dialog
    public static void showResponseDialog(UserListActivity activity, String title, String message, boolean isFailure) {
        // Static, so the activity is passed in explicitly. The listeners inside loadUserList pass
        // UserListActivity.this.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // The dialog's widgets are stored on the activity's fields, so each dialog shown replaces
        // the references of the previous one.
        activity.titleBackground = view.findViewById(R.id.titleback);
        activity.titleView = view.findViewById(R.id.textView_ResponseTitle);
        activity.messageView = view.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = view.findViewById(R.id.button_ok);
        // Red title for failures. The primary colour is used when Status is SUCCESS but StatusType
        // is not USERLIST.
        if (isFailure) {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.titleView.setText(title);
        AlertDialog alertDialog = DialogHelper.showDialog(activity.messageView, message, builder, view, false);
        // The OK button gets a UserListDismissListener bound to this activity and this dialog.
        activity.okButton.setOnClickListener(new UserListDismissListener(activity, alertDialog));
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
                // Returning true marks the Up press as handled. Other items fall through to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // a page reply arriving after the screen is closed is dropped
    @Override
    public void onDestroy() {
        MyCloudValues.requestQueue(this).cancelAll(this);
        super.onDestroy();
    }
}
