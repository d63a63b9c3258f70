/*
 * onCreate reads the stored credentials and device ID and builds the list and its adapter over the
 * complaints field. It then installs a scroll listener for later pages and a text watcher for
 * filtering, and makes the first request. loadComplaints posts a Volley request and
 * CompliantReportListener handles the reply, so state passes through fields: complaints is the
 * very list the adapter shows, lastRecordId moves forward after each non-empty page, and
 * noMoreRecords and userScrolled gate the scroll loads. Every error path goes through
 * showResponseDialog, and the progress bar is hidden when a reply or an error arrives.
 */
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
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's complaints page by page, newest first, with a search on the message. Each
 * request sends the ID of the last row loaded as lastrecordid; an empty page stops paging.
 */
public class CompliantReportActivity extends AppCompatActivity {

    /**
     * Kept so the nested classes and the static showResponseDialog can use the activity as a
     * Context.
     */
    public final Context context = this;

    public UserViewModel viewModel;
    public String username, password, androidId;

    /**
     * Static and empty until onCreate builds it from the domain_name string resource plus the
     * CompliantList path; it then holds the URL from the latest onCreate.
     */
    public static String compliantListUrl = "";

    public ProgressBar progressBar;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CompliantReportAdapter adapter;
    public List<CompliantReportItem> complaints = new ArrayList<>();

    public RelativeLayout titleLayout;
    public TextView responseTitleView, responseMessageView;
    public MaterialButton dialogOkButton;

    /**
     * Boxed Booleans that are negated with !, so they must never be set to null. noMoreRecords
     * stops scroll loads after an empty page. userScrolled is raised by a drag and lowered when a
     * load starts, so one drag asks for at most one page.
     */
    public Boolean noMoreRecords = false, userScrolled = false;
    /**
     * Empty for the first request; afterwards it holds the ID of the last row appended, as text.
     */
    public String lastRecordId = "";
    /**
     * Recomputed on every scroll callback and read only there.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliant_report);

        // Shows the up arrow, whose press onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("COMPLIANT REPORT");

        compliantListUrl = getResources().getString(R.string.domain_name) + "Android/CompliantList";

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Sent with every request as androidid.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = findViewById(R.id.progressBar_CompliantReport);

        // A failure to read the stored user is swallowed, which leaves username and password null
        // for the requests that follow.
        try {
            UserDetails userDetails = viewModel.getUser();
            username = userDetails.username;
            password = userDetails.password;
        } catch (Exception ex) {

        }

        searchEditText = findViewById(R.id.editText_CompliantReport_Search);

        // Vertical and not reversed, so position 0 is the top row; the scroll listener reads its
        // positions from this manager.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter is given the complaints list itself, so rows the listener appends later show
        // up after notifyDataSetChanged.
        adapter = new CompliantReportAdapter(context, complaints);
        recyclerView = findViewById(R.id.recyclerView_CompliantReport);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // The next page is asked for once a drag brings the last row into view.
                if (dy > 0 && !noMoreRecords && userScrolled) {
                    // Example: with 20 rows loaded, a first visible index of 14 and 6 rows on
                    // screen, 14 + 6 = 20 means the end is reached. userScrolled is cleared first,
                    // so further onScrolled calls from the same drag do not send duplicate
                    // requests.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        userScrolled = false;
                        loadComplaints(username, password, androidId, compliantListUrl);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the dragging state sets the flag; the settling and idle states leave it
                // unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new CompliantReportFilter is built for each change and given the current text.
                new CompliantReportFilter(adapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first page goes out with an empty lastRecordId.
        loadComplaints(username, password, androidId, compliantListUrl);
    }

    /**
     * Posts one page request; CompliantReportListener appends the page to complaints.
     */
    public final void loadComplaints(final String username, final String password, final String androidid, String url) {
        // Shown here and hidden again by either the response listener or the error listener.
        progressBar.setVisibility(View.VISIBLE);

        Request<String> request = new StringRequest(Request.Method.POST, url, new CompliantReportListener(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showResponseDialog(CompliantReportActivity.this, "ERROR", "Error Occured EX004", true);
                progressBar.setVisibility(View.GONE);
            }
        }) {
            // Volley calls this when it builds the body, so lastRecordId is read at send time, not
            // at the moment loadComplaints was called.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);
                params.put("androidid", androidid);
                params.put("lastrecordid", lastRecordId);
                return params;
            }
        };

        // Timeout of 30 seconds with one retry. With a multiplier of 1.0, Volley grows the timeout
        // by its own length on the retry, so the second attempt waits 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MyCloudValues.requestQueue(this).add(request);
    }

    public class CompliantReportListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when a key is missing, and that falls to the outer catch and
                // EX003; a body that is not JSON ends the same way.
                String status = jsonObject.getString("Status");
                String statusDescription = jsonObject.getString("StatusDescription");
                String statusType = jsonObject.getString("StatusType");

                // A non-SUCCESS status shows the server description as an error dialog. SUCCESS
                // with any other StatusType shows it as a normal dialog and adds no rows.
                if (status.equals("SUCCESS")) {
                    if (statusType.equals("COMPLIANTLIST")) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("CompliantsList");
                            // Gson fills each item by matching the JSON key names to
                            // CompliantReportItem's field names.
                            List<CompliantReportItem> page = new Gson().fromJson(jsonArray.toString(), new CompliantReportTypeToken(this).getType());
                            // An empty page marks the end of the data.
                            if (page.size() != 0) {
                                // Reset in case an earlier page came back empty.
                                noMoreRecords = false;
                                complaints.addAll(page);
                                // Taken from the last row of the whole list, which is this page's
                                // last row because it was just appended. For example, a page whose
                                // last row has ID 57 makes the next request send "57".
                                lastRecordId = String.valueOf(complaints.get(complaints.size() - 1).getID());
                                adapter.notifyDataSetChanged();
                            } else {
                                // Stops scroll-triggered loads for the rest of this activity's
                                // life, since only a non-empty reply clears the flag again.
                                noMoreRecords = true;
                            }
                        } catch (Exception ex) {
                            // Reached when CompliantsList is missing or cannot be parsed into
                            // items.
                            showResponseDialog(CompliantReportActivity.this, "ERROR", "Error Occured EX002", true);
                        }
                    } else {
                        showResponseDialog(CompliantReportActivity.this, status, statusDescription, false);
                    }
                } else {
                    showResponseDialog(CompliantReportActivity.this, status, statusDescription, true);
                }
            } catch (Exception ex) {
                showResponseDialog(CompliantReportActivity.this, "ERROR", "Error Occured EX003", true);
            }
            // Runs after every branch, because each exception above is caught.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Static but takes the activity, and stores the dialog's views in the activity's fields,
     * replacing those from any earlier dialog.
     */
    public static void showResponseDialog(CompliantReportActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);

        activity.titleLayout = dialogView.findViewById(R.id.titleback);
        activity.responseTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.dialogOkButton = dialogView.findViewById(R.id.button_ok);

        // Red header for errors, the primary color otherwise.
        if (isError) {
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        activity.responseTitleView.setText(title);

        // The OK button's listener is attached after this returns, using the AlertDialog it hands
        // back.
        AlertDialog alertDialog = DialogHelper.showDialog(activity.responseMessageView, message, builder, dialogView, false);

        activity.dialogOkButton.setOnClickListener(new CompliantDialogDismissListener(activity, alertDialog));
    }

    /**
     * Shows displayedItems; items and displayedItems start as the activity's complaints list.
     */
    public class CompliantReportAdapter extends RecyclerView.Adapter<CompliantReportAdapter.CompliantViewHolder> {
        public Context context;
        public List<CompliantReportItem> items, displayedItems;

        public CompliantReportAdapter(Context context, List<CompliantReportItem> items) {
            this.context = context;
            this.items = items;
            // Both fields point at the same list at first, so rows appended to complaints appear
            // through either one.
            this.displayedItems = items;
        }

        @Override
        public CompliantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.compliantreportlayout, parent, false);
            return new CompliantViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CompliantViewHolder holder, int position) {
            // Date and time are joined by a single space in one view.
            holder.dateView.setText(displayedItems.get(position).getCDate() + " " + displayedItems.get(position).getCTime());
            holder.rechargeIdView.setText(displayedItems.get(position).getRechargeID());
            holder.statusView.setText(displayedItems.get(position).getStatus());
            holder.messageView.setText(displayedItems.get(position).getMessage());
        }

        @Override
        public int getItemCount() {
            // Counts displayedItems, so the number of rows shown follows that list rather than
            // items.
            return displayedItems.size();
        }

        public class CompliantViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView dateView, rechargeIdView, statusView, messageView;

            public CompliantViewHolder(View itemView) {
                super(itemView);
                dateView = itemView.findViewById(R.id.textView_CompliantReportLayout_DateV);
                rechargeIdView = itemView.findViewById(R.id.textView_CompliantReportLayout_RechargeIDV);
                statusView = itemView.findViewById(R.id.textView_CompliantReportLayout_StatusV);
                messageView = itemView.findViewById(R.id.textView_CompliantReportLayout_MessageV);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity, and any exception from finish is swallowed.
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            } catch (Exception ex) {

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
