/*
 * SHOWS A PAGED LIST OF NOTIFICATIONS FETCHED BY POST FROM THE SERVER'S NotificationList ENDPOINT,
 * WITH A DATE-RANGE FILTER DIALOG AND A TEXT SEARCH BOX OVER THE LOADED ROWS. onCreate WIRES THE
 * LIST, THE SCROLL LISTENER, THE SEARCH BOX AND THE FILTER BUTTON, THEN ASKS FOR THE FIRST PAGE
 * WITH NO DATES. EVERY REQUEST GOES THROUGH loadNotifications, WHOSE RESPONSE HANDLER APPENDS ROWS
 * TO THE SHARED notifications LIST, MOVES lastRecordId TO THE LAST ROW AND SETS noMoreRecords ON
 * AN EMPTY PAGE. THE SCROLL LISTENER AND THE FILTER DIALOG READ AND RESET THAT SAME STATE, SO A
 * NEW FILTER MUST CLEAR THE LIST AND lastRecordId BEFORE ITS FIRST REQUEST. SERVER STATUS MESSAGES
 * AND FAILURES ARE SHOWN THROUGH showResponseDialog.
 */
package com.cloud.rechargeec;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReportActivity extends AppCompatActivity {
    /**
     * SUBMIT, CANCEL AND THE DATE INPUTS AND BUTTONS ARE BOUND AGAIN TO NEW VIEWS EACH TIME THE
     * FILTER DIALOG IS BUILT; dialogOkButton AND THE RESPONSE VIEWS ARE BOUND AGAIN BY EACH
     * showResponseDialog CALL.
     */
    public MaterialButton filterButton, submitButton, cancelButton, dialogOkButton;
    public TextInputEditText fromDateInput, toDateInput;
    public TextView responseTitleView, responseMessageView;
    public RelativeLayout titleLayout;
    public ProgressBar progressBar;
    /**
     * FILLED IN onCreate FROM THE VIEW MODEL AND THE DEVICE SETTINGS AND SENT WITH EVERY REQUEST;
     * THE CREDENTIALS STAY NULL IF READING THE USER FAILS.
     */
    public String userName, password, androidId;
    public ImageButton fromDateButton, toDateButton;
    public EditText searchEditText;

    public NotificationAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * REFRESHED FROM THE LAYOUT MANAGER ON EACH SCROLL EVENT AND COMPARED TO TELL WHEN THE LAST
     * ROW IS ON SCREEN.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * noMoreRecords BECOMES TRUE ONLY WHEN THE SERVER RETURNS AN EMPTY PAGE. userScrolled BECOMES
     * TRUE WHEN A DRAG STARTS AND FALSE ONCE A PAGE LOAD IS TRIGGERED.
     */
    public Boolean noMoreRecords = false, userScrolled = false;
    /**
     * BUILT IN onCreate FROM THE domain_name STRING RESOURCE; BEING STATIC, IT IS SHARED BY ALL
     * INSTANCES OF THIS ACTIVITY.
     */
    public static String notificationListUrl = "";
    /**
     * EMPTY MEANS REQUEST FROM THE FIRST RECORD. OTHERWISE IT HOLDS THE ID OF THE LAST ROW
     * LOADED.
     */
    public String lastRecordId = "";
    public final Context context = this;
    /**
     * THE ONE LIST OBJECT THE ADAPTER GETS AS BOTH ITS SOURCE AND DISPLAY LIST; RESPONSES APPEND
     * TO IT AND THE DIALOG BUTTONS CLEAR IT.
     */
    public List<NotificationReportItem> notifications = new ArrayList<>();
    /**
     * DATE RANGE OF THE ACTIVE FILTER, KEPT SO SCROLL-TRIGGERED PAGES ASK FOR THE SAME RANGE;
     * EMPTY UNTIL A FILTER IS SUBMITTED.
     */
    public String fromDate = "", toDate = "";

    public UserViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_report);

        // GET ACTIONBAR INSTANCE
        ActionBar actionBar = getSupportActionBar();

        // SET TITLE
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("NOTIFICATION REPORT");

        // GET NOTIFICATION REPORT LIST URL
        notificationListUrl = getResources().getString(R.string.domain_name) + "Android/NotificationList";

        // SCOPED TO THIS ACTIVITY, SO THE SAME VIEW MODEL INSTANCE IS RETURNED ACROSS
        // CONFIGURATION CHANGES.
        viewModel =
                new ViewModelProvider(this).get(UserViewModel.class);

        // GET ANDROID ID
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // PROGRESS BAR
        progressBar = findViewById(R.id.progressBar_NotificationReport);

        // GET LOGIN DETAILS FROM VIEW MODEL
        try {
            // GET ALL USER DETAILS
            UserDetails userDetails = viewModel.getUser();
            // ANY EXCEPTION FROM THE LOOKUP IS SWALLOWED BELOW, LEAVING userName AND password NULL
            // FOR THE REQUESTS THAT FOLLOW.
            userName = userDetails.username;
            password = userDetails.password;
        } catch (Exception ex) {

        }

        // INITIALIZE LAST RECORD ID
        lastRecordId = "";

        searchEditText = findViewById(R.id.editText_NotificationReport_Search);
        filterButton = findViewById(R.id.button_NotificationReport_Filter);

        // INITIALIZE LAYOUT MANAGER
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);

        // INITIALIZE ADAPTER
        adapter = new NotificationAdapter(context, notifications);

        // INITIALIZE RECYCLER VIEW
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView_NotificationReport);

        // SET LAYOUT MANAGER AND ADAPTER
        recyclerView.setLayoutManager(layoutManager);
        // THE ADAPTER HOLDS notifications ITSELF, SO LATER addAll AND clear CALLS ONLY NEED
        // notifyDataSetChanged TO REACH THE SCREEN.
        recyclerView.setAdapter(adapter);

        // PAGES IN MORE ROWS WHEN A USER DRAG REACHES THE BOTTOM; AT MOST ONE LOAD PER DRAG,
        // BECAUSE userScrolled IS CLEARED WHEN A LOAD STARTS AND SET AGAIN ONLY BY THE NEXT DRAG.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // SCROLLING DOWN, MORE RECORDS AVAILABLE AND USER HAS DRAGGED THE LIST
                if (dy > 0 && !noMoreRecords && userScrolled) {
                    // LOAD NEXT PAGE WHEN THE END OF THE LIST IS REACHED
                    if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
                        // E.G. FIRST VISIBLE 12 PLUS 8 VISIBLE EQUALS A TOTAL OF 20, SO ROW 19 IS
                        // ON SCREEN AND THE NEXT PAGE IS REQUESTED. CLEARING THE FLAG FIRST STOPS
                        // LATER SCROLL EVENTS OF THE SAME DRAG FROM SENDING DUPLICATE REQUESTS.
                        userScrolled = false;
                        // REUSES THE CURRENT FILTER DATES; lastRecordId IS NOT AN ARGUMENT BUT IS
                        // READ WHEN THE REQUEST BODY IS BUILT.
                        loadNotifications(userName, password, androidId, fromDate, toDate, "", notificationListUrl);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // STATES OTHER THAN DRAGGING LEAVE THE FLAG AS IT IS, SO PAGING IS ARMED ONLY BY A
                // TOUCH DRAG.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    userScrolled = true;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A NEW FILTER OBJECT IS MADE FOR EVERY TEXT CHANGE AND APPLIED TO THE ADAPTER
                // WITH THE FULL CURRENT TEXT.
                new NotificationReportFilter(adapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEARING THE SEARCH BOX RUNS THE TEXT WATCHER, SO THE FILTER IS APPLIED TO AN
                // EMPTY STRING BEFORE THE DIALOG OPENS.
                searchEditText.setText("");
                // RESET LAST RECORD ID AND ALLOW SEARCH API CALLS
                lastRecordId = "";
                noMoreRecords = false;

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // GET AND INFLATE LAYOUT
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.notificationreportinputdialog, null);

                // INITIALIZE WIDGETS INSIDE THE CUSTOM LAYOUT
                fromDateInput = dialogView.findViewById(R.id.textInputEditText_NotificationReportInput_FromDate);
                toDateInput = dialogView.findViewById(R.id.textInputEditText_NotificationReportInput_ToDate);
                submitButton = dialogView.findViewById(R.id.button_NotificationReportInput_Submit);
                cancelButton = dialogView.findViewById(R.id.button_NotificationReportInput_Cancel);
                fromDateButton = dialogView.findViewById(R.id.imageButton_NotificationReportInput_FromDate);
                toDateButton = dialogView.findViewById(R.id.imageButton_NotificationReportInput_ToDate);

                // TODAY'S DATE IS READ ONCE HERE, WHEN THE DIALOG IS BUILT, AND USED AS THE
                // STARTING DATE OF BOTH PICKERS.
                final Calendar calendar = Calendar.getInstance();

                // CURRENT YEAR
                final int cyear = calendar.get(calendar.YEAR);

                // CURRENT MONTH
                final int cmonth = calendar.get(calendar.MONTH);

                // CURRENT DATE
                final int cday = calendar.get(calendar.DAY_OF_MONTH);

                // FROM DATE BUTTON CLICK
                fromDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A NEW PICKER IS MADE ON EACH CLICK, SO IT ALWAYS OPENS ON THE DATE TAKEN
                        // WHEN THE DIALOG WAS BUILT, NOT ON THE LAST DATE PICKED.
                        DatePickerDialog fromDatePicker = new DatePickerDialog(context,
                                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                                new DatePickerDialog.OnDateSetListener() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthofYear, int dayofMonth) {
                                        // THE PICKER'S MONTH IS ZERO-BASED, SO INDEX 0 IS WRITTEN
                                        // AS 1; NO ZERO PADDING IS ADDED, SO ONE-DIGIT MONTHS AND
                                        // DAYS STAY ONE DIGIT IN THE YEAR/MONTH/DAY TEXT SENT AS
                                        // fromdate.
                                        fromDateInput.setText(year + "/" + (monthofYear + 1) + "/" + dayofMonth);
                                        fromDateInput.requestFocus();
                                    }
                                }, cyear, cmonth, cday);
                        // SPINNER MODE ONLY, WITH THE CALENDAR GRID HIDDEN AND A TRANSPARENT
                        // WINDOW BEHIND THE HOLO DIALOG THEME.
                        fromDatePicker.getDatePicker().setCalendarViewShown(false);
                        fromDatePicker.getDatePicker().setSpinnersShown(true);
                        fromDatePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        fromDatePicker.show();
                    }
                });

                // TO DATE BUTTON CLICK
                toDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog fromDatePicker = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthofYear, int dayofMonth) {
                                // SAME FORMAT AS THE FROM DATE, E.G. MONTH INDEX 11 IS WRITTEN AS
                                // 12.
                                toDateInput.setText(year + "/" + (monthofYear + 1) + "/" + dayofMonth);
                                toDateInput.requestFocus();
                            }
                        }, cyear, cmonth, cday);
                        fromDatePicker.getDatePicker().setCalendarViewShown(false);
                        fromDatePicker.getDatePicker().setSpinnersShown(true);
                        fromDatePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        fromDatePicker.show();
                    }
                });

                // SET THE CUSTOM LAYOUT TO DIALOG BUILDER
                builder.setView(dialogView);

                // FINALLY CREATE THE DIALOG AND DISMISS ON CLICK BUTTON
                builder.setCancelable(false);
                // NOT CANCELABLE, SO BACK PRESSES AND OUTSIDE TOUCHES LEAVE IT OPEN; IT CLOSES
                // ONLY THROUGH SUBMIT OR CANCEL.
                final AlertDialog dialog = builder.create();

                // DISPLAY THE CUSTOM DIALOG ON SCREEN
                dialog.show();

                // SUBMIT BUTTON
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // THE LIST IS EMPTIED AND THE PAGING CURSOR RESET BEFORE THE REQUEST, SO
                        // THE FIRST PAGE OF THE NEW RANGE IS NOT APPENDED AFTER OLD ROWS.
                        try {
                            // INITIALIZE NO MORE RECORDS VALUES
                            // RESET LAST RECORD ID AND ALLOW SEARCH API CALLS
                            noMoreRecords = false;
                            lastRecordId = "";

                            // CLEAR LIST
                            notifications.clear();
                            adapter.notifyDataSetChanged();

                            // INITIALIZE STRINGS WITH INPUT DATA
                            fromDate = fromDateInput.getText().toString();
                            // DATES ARE SENT EXACTLY AS THEY APPEAR IN THE INPUTS; AN EMPTY FIELD
                            // SENDS AN EMPTY STRING.
                            toDate = toDateInput.getText().toString();

                            // SEARCH REPORT USING FILTER PARAMETERS
                            loadNotifications(userName, password, androidId, fromDate, toDate, "", notificationListUrl);

                            // DISMISS THE DIALOG
                            dialog.dismiss();
                        } catch (Exception ex) {
                            // AN EXCEPTION IN ANY STEP ABOVE SHOWS ITS MESSAGE AS A TOAST AND
                            // LEAVES THE DIALOG OPEN, BECAUSE dismiss IS THE LAST STEP.
                            Toast.makeText(context, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // CANCEL BUTTON
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CLEAR LIST
                        notifications.clear();
                        // NO REQUEST IS SENT, SO THE LIST STAYS EMPTY AFTER CANCEL; lastRecordId
                        // WAS ALREADY RESET WHEN THE FILTER BUTTON OPENED THE DIALOG.
                        adapter.notifyDataSetChanged();

                        // ALLOW SEARCH API CALLS
                        noMoreRecords = false;

                        // RESET FILTER PARAMETERS
                        fromDate = "";
                        toDate = "";
                        fromDateInput.setText("");
                        toDateInput.setText("");

                        // DISMISS THE DIALOG
                        dialog.dismiss();
                    }
                });
            }
        });

        // LOAD THE NOTIFICATIONS
        loadNotifications(userName, password, androidId, "", "", "", notificationListUrl);
    }

    /**
     * SENDS ONE POST FOR A PAGE OF NOTIFICATIONS AND RETURNS AT ONCE; THE LISTENERS RUN LATER ON
     * VOLLEY'S MAIN-THREAD DELIVERY AND UPDATE notifications, lastRecordId AND noMoreRecords.
     * EVERY CALL IN THIS CLASS PASSES AN EMPTY userid AND notificationListUrl AS url.
     */
    public final void loadNotifications(final String username, final String password, final String androidid, final String fromdate, final String todate, final String userid, String url) {
        // SHOW PROGRESS BAR WHILE LOADING
        progressBar.setVisibility(View.VISIBLE);

        // REQUEST OBJECT
        Request<String> request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String result = response;
                try {
                    // THE BODY MUST BE A JSON OBJECT WITH Status, StatusDescription AND
                    // StatusType; NON-JSON TEXT OR A MISSING KEY THROWS INTO THE OUTER CATCH
                    // (EX003).
                    JSONObject jsonobj = new JSONObject(result);

                    String status = jsonobj.getString("Status");
                    String message = jsonobj.getString("StatusDescription");
                    String statusType = jsonobj.getString("StatusType");

                    // SUCCESS WITH TYPE NOTIFICATIONLIST IS THE ONLY CASE THAT TOUCHES THE LIST;
                    // SUCCESS WITH ANY OTHER TYPE SHOWS THE SERVER MESSAGE IN THE PRIMARY COLOUR,
                    // AND ANY OTHER STATUS SHOWS IT AS AN ERROR.
                    if (status.equals("SUCCESS")) {
                        if (statusType.equals("NOTIFICATIONLIST")) {
                            try {
                                // A MISSING NotificationsList KEY OR A MALFORMED ITEM THROWS INTO
                                // THE INNER CATCH (EX002) WITHOUT CHANGING THE LIST.
                                JSONArray jsonarray = jsonobj.getJSONArray("NotificationsList");

                                // CONVERT JSON TO POJO CLASS
                                Gson gson = new Gson();

                                // LIST TYPE FOR GENERIC CONVERSION FROM JSON TO POJO
                                Type type = new TypeToken<List<NotificationReportItem>>(){}.getType();

                                // GSON FILLS EACH ITEM BY MATCHING JSON KEYS TO THE FIELD NAMES
                                // ID, NDate, NTime, Message AND MessageType; AN EMPTY ARRAY GIVES
                                // AN EMPTY LIST.
                                List<NotificationReportItem> itemslist = gson.fromJson(jsonarray.toString(), type);

                                // WHILE noMoreRecords IS SET THE SCROLL LISTENER SENDS NOTHING;
                                // THE FILTER BUTTON, SUBMIT AND CANCEL ARE WHAT CLEAR IT AGAIN.
                                if (itemslist.size() != 0) {
                                    // INITIALIZE NO MORE RECORDS
                                    noMoreRecords = false;

                                    // ADD TO INCOMING LIST
                                    notifications.addAll(itemslist);
                                    // THE CURSOR BECOMES THE ID OF THE LAST ROW NOW IN THE LIST,
                                    // E.G. AFTER APPENDING ROWS WITH IDS 41, 40 AND 39 IT IS "39",
                                    // WHICH THE NEXT REQUEST SENDS AS lastrecordid.
                                    lastRecordId = String.valueOf(notifications.get(notifications.size() - 1).getID());

                                    // UPDATE LIST
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // SET NO MORE RECORDS
                                    noMoreRecords = true;
                                }
                            } catch (Exception ex) {
                                // LIST PARSE FAILURES ARE REPORTED HERE WITHOUT REACHING THE OUTER
                                // CATCH, SO THE PROGRESS BAR IS STILL HIDDEN BELOW.
                                showResponseDialog(NotificationReportActivity.this, "ERROR", "Error Occured EX002", true);
                            }
                        } else {
                            // SHOW DIALOG
                            showResponseDialog(NotificationReportActivity.this, status, message, false);
                        }
                    } else {
                        // SHOW DIALOG
                        showResponseDialog(NotificationReportActivity.this, status, message, true);
                    }
                } catch (Exception ex) {
                    // SHOW DIALOG
                    showResponseDialog(NotificationReportActivity.this, "ERROR", "Error Occured EX003", true);
                }

                // HIDE LOADING PROGRESS BAR AFTER LOADING
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            // NETWORK, TIMEOUT AND HTTP ERROR STATUSES ARRIVE HERE AFTER THE RETRY IS USED UP; THE
            // LIST AND PAGING STATE ARE LEFT AS THEY WERE, SO THE NEXT DRAG TO THE BOTTOM ASKS FOR
            // THE SAME PAGE AGAIN.
            @Override
            public void onErrorResponse(VolleyError error) {
                // SHOW DIALOG
                showResponseDialog(NotificationReportActivity.this, "ERROR", "Error Occured EX004"+error.getMessage(), true);

                // HIDE LOADING PROGRESS BAR ON ERROR
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // VOLLEY SENDS THESE PAIRS AS A FORM-ENCODED POST BODY; EVERY VALUE BUT
                // lastrecordid IS A FINAL ARGUMENT CAPTURED WHEN loadNotifications WAS CALLED.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("username", username);
                hashMap.put("password", password);
                hashMap.put("androidid", androidid);
                hashMap.put("fromdate", fromdate);
                hashMap.put("todate", todate);
                hashMap.put("userid", userid);
                // READ WHEN VOLLEY BUILDS THE BODY, NOT WHEN loadNotifications IS CALLED. IT
                // CARRIES THE LAST ROW LOADED AT THAT MOMENT.
                hashMap.put("lastrecordid", lastRecordId);

                return hashMap;
            }
        };

        // 30000 MS TIMEOUT, ONE RETRY, BACKOFF MULTIPLIER 1.0: VOLLEY ADDS THE CURRENT TIMEOUT
        // TIMES 1.0 BEFORE RETRYING, SO THE RETRY WAITS UP TO 60000 MS.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);
        MyCloudValues.requestQueue(this).add(request);
    }

    /**
     * isError TRUE GIVES A RED TITLE BAR FOR ERRORS, AND FALSE GIVES THE PRIMARY COLOUR.
     */
    public static void showResponseDialog(NotificationReportActivity activity, String title, String message, boolean isError) {
        // USES THE GIVEN ACTIVITY AS CONTEXT AND STORES THE NEW DIALOG'S VIEWS IN ITS FIELDS,
        // REPLACING ANY LEFT BY AN EARLIER DIALOG.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);

        // GET AND INFLATE LAYOUT
        final View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);

        // INITIALIZE WIDGETS INSIDE THE CUSTOM LAYOUT
        activity.titleLayout = dialogView.findViewById(R.id.titleback);
        activity.responseTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        // THE OK BUTTON IS LOOKED UP BEFORE THE DIALOG IS SHOWN, AND ITS LISTENER IS ATTACHED
        // AFTERWARDS WITH THE AlertDialog THAT DialogHelper RETURNS.
        activity.dialogOkButton = dialogView.findViewById(R.id.button_ok);

        // CHECK TYPE OF RESPONSE
        if (isError) {
            // ERROR RESPONSE
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            // SUCCESS RESPONSE
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        // SET TITLE OF DIALOG
        activity.responseTitleView.setText(title);

        // DISPLAY THE CUSTOM DIALOG ON SCREEN
        AlertDialog responseDialog = DialogHelper.showDialog(activity.responseMessageView, message, builder, dialogView, false);

        // OK BUTTON DISMISSES THE DIALOG
        activity.dialogOkButton.setOnClickListener(new NotificationReportDismissListener(activity, responseDialog));
    }

    /**
     * SHOWS displayItems.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
        public Context context;
        /**
         * THE LIST ROWS ARE DRAWN FROM; getItemCount AND onBindViewHolder READ ONLY THIS ONE.
         */
        public List<NotificationReportItem> displayItems;
        public List<NotificationReportItem> sourceItems;

        public NotificationAdapter(Context context, List<NotificationReportItem> notifications) {
            this.context = context;
            // BOTH FIELDS START AS THE ACTIVITY'S OWN notifications OBJECT, NOT A COPY, SO ROWS
            // APPENDED BY loadNotifications SHOW HERE AFTER notifyDataSetChanged.
            this.sourceItems = notifications;
            this.displayItems = notifications;
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.notificationreportlayout, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NotificationViewHolder holder, int i) {
            // DATE AND TIME ARE JOINED WITH ONE SPACE; A NULL DATE OR TIME IS PRINTED AS THE TEXT
            // null BY STRING CONCATENATION.
            holder.dateView.setText(displayItems.get(i).getNDate() + " "+ displayItems.get(i).getNTime());
            holder.messageTypeView.setText(displayItems.get(i).getMessageType());
            holder.messageView.setText(displayItems.get(i).getMessage());
        }

        @Override
        public int getItemCount() {
            // THE LAYOUT MANAGER'S getItemCount RETURNS THIS VALUE, SO THE SCROLL LISTENER'S
            // END-OF-LIST TEST COMPARES AGAINST displayItems.
            return displayItems.size();
        }

        public class NotificationViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView dateView, messageTypeView, messageView;

            /**
             * THE THREE TEXT VIEWS ARE LOOKED UP ONCE PER ROW VIEW, SO BINDING A RECYCLED ROW ONLY
             * SETS TEXT.
             */
            public NotificationViewHolder(View itemView) {
                super(itemView);

                // GET INSTANCES OF THE ELEMENTS IN THE LAYOUT FILE
                dateView = itemView.findViewById(R.id.textView_NotificationReport_Date);
                messageTypeView = itemView.findViewById(R.id.textView_NotificationReport_MessageType);
                messageView = itemView.findViewById(R.id.textView_NotificationReport_Message);
                MaterialCardView cardView = itemView.findViewById(R.id.cardview_NotificationReport_ID);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // RESPOND TO A CLICK ON THE 'UP' BUTTON
            case android.R.id.home:
                // HOME IS THE UP ARROW ENABLED IN onCreate; IT ENDS THIS SCREEN AND RETURNS true
                // TO MARK THE EVENT HANDLED, WHILE OTHER ITEMS GO TO THE SUPERCLASS.
                try {
                    this.finish();
                } catch (Exception ex) {
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
