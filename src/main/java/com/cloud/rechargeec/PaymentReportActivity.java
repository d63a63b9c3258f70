/*
 * Shows a paged list of payment records fetched from a server, with a search box and a dialog that
 * sets server-side filters. onCreate wires up the list, scroll paging, the search box and the
 * filter dialog, then calls fetchPayments once with empty filters. fetchPayments sends the
 * credentials, device ID, current filters and lastRecordId, and appends each non-empty page to the
 * payments list that the adapter also holds. The dialog saves its values into the *Filter fields,
 * so later scroll-triggered fetches reuse them until the dialog changes them again.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentReportActivity extends AppCompatActivity {

    //Global Variables
    public String androidId;
    /**
     * Kept as a field because the scroll listener asks it for visible positions and the item count
     * on every scroll event.
     */
    public LinearLayoutManager layoutManager;
    public PaymentAdapter adapter;
    /**
     * Set true when a drag starts and cleared when a page load fires, so one drag can start at
     * most one load.
     */
    public Boolean userScrolled = false;
    /**
     * Refreshed from layoutManager on every onScrolled call and compared only for the page-load
     * check.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Set true by fetchPayments when a page comes back empty, which stops scroll loading; the
     * filter button, submit and cancel set it back to false.
     */
    public Boolean noMoreRecords = false;
    //ID of the last loaded record, sent to the server to load the next page
    public String lastRecordId = "";
    /**
     * Every fetch sends all five. The first fetch sends empty strings. Scroll fetches send
     * whatever the last submit or cancel stored here.
     */
    public String fromDateFilter = "", toDateFilter = "", userIdFilter = "", paymentTypeFilter = "", balanceTypeFilter = "";
    /**
     * The adapter receives this same list object, so pages appended here show up after
     * notifyDataSetChanged without any copying.
     */
    public List<PaymentReportItem> payments = new ArrayList<>();
    public UserViewModel viewModel;
    public String username, password, userType;

    //Paymne Type and Balance Type Spinner
    public Spinner paymentTypeSpinner, balanceTypeSpinner;
    /**
     * The selected text is sent to the server unchanged, and index 0 ("ALL") is what cancel resets
     * the spinner to.
     */
    public String[] paymentTypes = {"ALL", "CREDIT", "DEBIT"};
    /**
     * Same rules as paymentTypes: the text is sent as-is, and cancel resets to index 0.
     */
    public String[] balanceTypes = {"ALL", "MAIN", "DMR"};

    //Response Dialog
    public RelativeLayout titleLayout;
    public TextView responseTitleView, responseMessageView;
    /**
     * The activity itself, used as the context for dialogs, adapters and intents, including from
     * inside anonymous listeners.
     */
    public final Context context = this;
    public MaterialButton responseOkButton;

    //UI Component
    public static String paymentListUrl = "";
    public EditText searchInput;
    public MaterialButton filterButton;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    //For Input User Details
    public TextInputEditText fromDateInput, toDateInput, userIdInput;
    public MaterialButton cancelButton, submitButton;
    public ImageButton fromDateButton, toDateButton, userListButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_report);
        //Reference to action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT REPORT");
        // Rebuilt on every onCreate by adding the report path to the domain string resource.
        paymentListUrl = getResources().getString(R.string.domain_name) + "Android/PaymentList";

        //Reference to ViewModel
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        //Variables
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        progressBar = findViewById(R.id.progressBar_PaymentReport);
        // If reading the stored user throws, the exception is swallowed and username, password and
        // userType stay null for every later fetch.
        try {
            UserDetails userDetails = viewModel.getUser();
            username = userDetails.username;
            password = userDetails.password;
            userType = userDetails.userType;
        } catch (Exception ex) {

        }

        //UIC Reference
        searchInput = findViewById(R.id.editText_PaymentReport_Search);
        filterButton = findViewById(R.id.button_PaymentReport_Filter);

        //Recyclerview Variables
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Gets the same payments list that fetchPayments appends to.
        adapter = new PaymentAdapter(context, payments);
        recyclerView = findViewById(R.id.recyclerView_PaymentReport);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Scroll-driven paging. Every condition in onScrolled must hold before another page is
        // requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();
                // Only downward scrolling (positive dy) can load more rows.
                if (dy > 0) //check for scroll down
                {
                    if (!noMoreRecords && userScrolled) {
                        // Loads the next page only on a downward scroll that began with a user
                        // drag, while paging has not reached an empty page, and when
                        // firstVisibleItem + visibleItemCount equals totalItemCount.
                        if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                            // Clearing the flag before the request means the next load needs a
                            // fresh drag. For example, with 20 rows, first visible 14 and 6
                            // children, 14 + 6 = 20 and a load fires; with first visible 13 the
                            // sum is 19 and nothing happens.
                            userScrolled = false;
                            // Reuses the stored filters, and the request picks up lastRecordId as
                            // the cursor for the next page.
                            fetchPayments(username, password, androidId, fromDateFilter, toDateFilter, userIdFilter, paymentTypeFilter, balanceTypeFilter, paymentListUrl);
                        }
                    }
                }
            }
        });

        //Filter Search
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new PaymentReportFilter is built over the adapter on every keystroke and given
                // the full current text.
                PaymentReportFilter filter = new PaymentReportFilter(adapter);
                filter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Filter Dialog
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Empty Data Collection Filter Input Box
                searchInput.setText("");
                // Opening the dialog resets the paging cursor and the end flag but keeps the
                // loaded rows. Only submit or cancel clears them. Clearing the search text above
                // also fires the text watcher with empty text.
                lastRecordId = "";
                noMoreRecords = false;

                //Show Filter Input Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater dialogInflater = LayoutInflater.from(context);
                // The dialog is inflated anew on every click, and the view fields below are
                // overwritten, so onActivityResult writes into the most recently opened dialog.
                View dialogView = dialogInflater.inflate(R.layout.paymentreportinputdialog, null);

                //UI Component
                fromDateInput = dialogView.findViewById(R.id.textInputEditText_PaymentReportInput_FromDate);
                toDateInput = dialogView.findViewById(R.id.textInputEditText_PaymentReportInput_ToDate);
                userIdInput = dialogView.findViewById(R.id.textInputEditText_PaymentReportInput_UserID);
                submitButton = dialogView.findViewById(R.id.button_PaymentReportInput_Submit);
                cancelButton = dialogView.findViewById(R.id.button_PaymentReportInput_Cancel);
                fromDateButton = dialogView.findViewById(R.id.imageButton_PaymentReportInput_FromDate);
                toDateButton = dialogView.findViewById(R.id.imageButton_PaymentReportInput_ToDate);
                userListButton = dialogView.findViewById(R.id.imageButton_PaymentReportInput_GetToUserList);
                paymentTypeSpinner = dialogView.findViewById(R.id.spinner_PaymentReportInput_PaymentType);
                balanceTypeSpinner = dialogView.findViewById(R.id.spinner_PaymentReportInput_BalanceType);

                //For Date Picker Dialog initialization
                int year, month, day;
                // Today's date is read once when the dialog opens and is the starting date for
                // both pickers.
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                //DatePicker From Date
                fromDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dialog = new DatePickerDialog(
                                context,
                                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int day) {
                                        // DatePicker months are zero-based, hence the +1. Month
                                        // index 2 with day 5 produces year/3/5, with no zero
                                        // padding.
                                        String dateFormat = year + "/" + (month + 1) + "/" + day;
                                        fromDateInput.setText(dateFormat);
                                        fromDateInput.requestFocus();
                                    }
                                },
                                year, month, day);

                        //Hide Calender View & Show Only Spinners
                        dialog.getDatePicker().setCalendarViewShown(false);
                        dialog.getDatePicker().setSpinnersShown(true);

                        //For Transparent Background
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                    }
                });

                //DatePicker To Date
                toDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dialog = new DatePickerDialog(
                                context,
                                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int day) {
                                        // Same year/month/day format as the from-date field, so
                                        // both filters reach the server in one shape.
                                        String dateFormat = year + "/" + (month + 1) + "/" + day;
                                        toDateInput.setText(dateFormat);
                                        toDateInput.requestFocus();
                                    }
                                },
                                year, month, day);

                        //Hide Calender View & Show Only Spinners
                        dialog.getDatePicker().setCalendarViewShown(false);
                        dialog.getDatePicker().setSpinnersShown(true);

                        //For Transparent Background
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                    }
                });

                userListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens only when userType is not "Retailer"; for retailers the
                        // click does nothing.
                        if (!userType.equals("Retailer")) {
                            Intent i = new Intent(context, ToUserListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("response", "TOUSERLIST");
                            i.putExtras(bundle);
                            // Request code 1 is the code onActivityResult checks before copying
                            // the chosen user ID.
                            startActivityForResult(i, 1);
                        }
                    }
                });

                //Spinner Adapter
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        context,
                        R.layout.circlerow,
                        paymentTypes);
                // Spinner rows use the circlerow layout, and the open list uses the dropdown
                // layout.
                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                paymentTypeSpinner.setAdapter(adapter);

                //Balance Type Spinner Adapter
                ArrayAdapter<String> _adapter = new ArrayAdapter<String>(
                        context,
                        R.layout.circlerow,
                        balanceTypes);
                _adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                // Fills the balance type spinner with balanceTypes in the same way.
                balanceTypeSpinner.setAdapter(_adapter);

                //Show Dialog
                builder.setView(dialogView);
                // Not cancelable, so only the submit or cancel buttons close it.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.show();
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The cursor, end flag and rows are reset before the inputs are read,
                            // so the filtered result starts from its first page. If reading
                            // throws, a toast appears, the dialog stays open and the list stays
                            // empty.
                            noMoreRecords = false;
                            lastRecordId = "";
                            payments.clear();
                            PaymentReportActivity.this.adapter.notifyDataSetChanged();

                            //Variables For Filter
                            fromDateFilter = fromDateInput.getText().toString();
                            toDateFilter = toDateInput.getText().toString();
                            userIdFilter = userIdInput.getText().toString();
                            // The spinner's text, for example "ALL", becomes the filter value as
                            // is.
                            paymentTypeFilter = paymentTypeSpinner.getSelectedItem().toString();
                            balanceTypeFilter = balanceTypeSpinner.getSelectedItem().toString();
                            fetchPayments(username, password, androidId, fromDateFilter, toDateFilter, userIdFilter, paymentTypeFilter, balanceTypeFilter, paymentListUrl);
                            // Dismissed only after the request is queued; the reply arrives later
                            // through fetchPayments' listeners.
                            dialog.dismiss();
                        } catch (Exception ex) {
                            // Shows the exception message as a long toast.
                            Toast.makeText(context, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //Empty Payment Collection
                        payments.clear();
                        PaymentReportActivity.this.adapter.notifyDataSetChanged();
                        noMoreRecords = false;
                        fromDateFilter = "";
                        toDateFilter = "";
                        userIdFilter = "";
                        paymentTypeFilter = "";
                        balanceTypeFilter = "";
                        fromDateInput.setText("");
                        toDateInput.setText("");
                        userIdInput.setText("");
                        // Resets both spinners to index 0, which is "ALL" in each array.
                        paymentTypeSpinner.setSelection(0, true);
                        balanceTypeSpinner.setSelection(0, true);
                        dialog.dismiss();
                    }
                });
            }
        });

        //Initial Data Fetch
        fetchPayments(username, password, androidId, "", "", "", "", "", paymentListUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the user list started with request code 1 and only a RESULT_OK reply. The
        // "result" extra goes into the user ID field of the current dialog.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String returnVal = data.getStringExtra("result");
                userIdInput.setText(returnVal);
                userIdInput.setFocusable(true);
                userIdInput.setFocusableInTouchMode(true);
                userIdInput.requestFocus();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            try {
                // Closes the activity when the action bar's up arrow is tapped; any exception is
                // ignored and the event still counts as handled.
                finish(); // close this activity and return to preview activity (if there is any)
            } catch (Exception ex) {

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Show Response Dialogs
    public static void showResponseDialog(PaymentReportActivity _c, String title, String message, boolean iserror) {
        // Static and given the activity, it rebinds the activity's response dialog view fields on
        // every call. The title bar is red for errors and the primary color otherwise.
        AlertDialog.Builder builder = new AlertDialog.Builder(_c.context);
        LayoutInflater dialogInflater = LayoutInflater.from(_c.context);
        View dialogView = dialogInflater.inflate(R.layout.responsedialog, null);

        //Reference to UI Component
        _c.titleLayout = dialogView.findViewById(R.id.titleback);
        _c.responseTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        _c.responseMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        _c.responseOkButton = dialogView.findViewById(R.id.button_ok);

        //For Error Title Color
        if (iserror) {
            // Error responses get the red title bar.
            _c.titleLayout.setBackgroundColor(_c.getResources().getColor(R.color.colorRed));
        } else {
            _c.titleLayout.setBackgroundColor(_c.getResources().getColor(R.color.colorPrimary));
        }

        //Set Text Values
        _c.responseTitleView.setText(title);

        //Create Dialog
        final AlertDialog alertDialog = DialogHelper.showDialog(_c.responseMessageView, message, builder, dialogView, false);

        // The OK button closes the dialog through PaymentReportDismissListener, which receives the
        // activity and the dialog.
        _c.responseOkButton.setOnClickListener(new PaymentReportDismissListener(_c, alertDialog));
    }


    //Fetch Payment Report Data From Server
    public final void fetchPayments(String username, String password, String androidId, String fromDate, String toDate, String userID, String paymentType, String balanceType, String method) {

        //Show Progress
        progressBar.setVisibility(View.VISIBLE);

        // Shows the progress bar, then sends one POST through a newly built Volley queue. The
        // response and error listeners both run on the main thread, and every path through them
        // ends with the progress bar hidden.
        RequestQueue queue;

        //Response Getter & Error Getter Method To Store inside String
        Response.Listener responseListener = new Response.Listener() {

            @Override
            public void onResponse(Object o) {
                // StringRequest delivers the body as a String, so the cast matches what this
                // listener is given.
                String response = (String) o;
                try {
                    JSONObject jsonResponse = new JSONObject(response);

                    // All three keys are required. If any is missing, a JSONException is thrown
                    // and caught below as the EX003 dialog.
                    String reqStatus = jsonResponse.getString("Status");
                    String reqStatusDescription = jsonResponse.getString("StatusDescription");
                    String reqStatusType = jsonResponse.getString("StatusType");

                    // Routing: SUCCESS with PAYMENTLIST loads a page; SUCCESS with any other type
                    // shows the server's message as a non-error dialog; any other status shows it
                    // as an error.
                    if (reqStatus.equals("SUCCESS")) {
                        if (reqStatusType.equals("PAYMENTLIST")) {
                            try {
                                JSONArray array = jsonResponse.getJSONArray("PaymentsList");

                                Gson gson = new Gson();

                                // Gson turns the page array into PaymentReportItem objects, using
                                // the Type from PaymentReportListType.
                                List<PaymentReportItem> list = (List) gson.fromJson(array.toString(), new PaymentReportListType(this).getType());

                                // An empty page marks the end of the data, and scroll paging
                                // stops. A non-empty page is appended to payments, which the
                                // adapter shares, so no copy is made, and its last row becomes
                                // the paging cursor.
                                if (list.size() != 0) {
                                    // For example, if a page ends with a record whose ID is 57,
                                    // lastRecordId becomes "57", and the next request asks for
                                    // records after that one.
                                    noMoreRecords = false;
                                    payments.addAll(list);
                                    lastRecordId = String.valueOf(list.get(list.size() - 1).getID());
                                    // Refreshes the whole list rather than only the inserted
                                    // range.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    noMoreRecords = true;
                                }

                            } catch (Exception ex) {
                                // Failures in parsing the array or mapping it with Gson end here,
                                // and the page is dropped.
                                showResponseDialog(PaymentReportActivity.this, "ERROR", "Error Occured EX002", true);
                            }
                        } else {
                            showResponseDialog(PaymentReportActivity.this, reqStatus, reqStatusDescription, false);
                        }
                    } else {
                        showResponseDialog(PaymentReportActivity.this, reqStatus, reqStatusDescription, true);
                    }

                } catch (Exception ex) {
                    // Any failure reading the top-level JSON lands here. Neither catch rethrows,
                    // so the progress bar is hidden next in every case.
                    showResponseDialog(PaymentReportActivity.this, "ERROR", "Error Occured EX003", true);
                }

                //Hide Progressbar
                progressBar.setVisibility(View.GONE);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called after Volley gives up, including after the single retry set below; the
                // progress bar is hidden as well.
                showResponseDialog(PaymentReportActivity.this, "ERROR", "Error Occured EX004", true);

                //Hide Progressbar
                progressBar.setVisibility(View.GONE);
            }
        };

        // Method 1 is Volley's POST. getParams reads lastRecordId when Volley builds the request
        // body, not when fetchPayments is called; the other values come from the method's
        // arguments.
        Request postRequest = new StringRequest(1, method, responseListener, errorListener) {

            //Parameter inside Map
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("username", username);
                parameters.put("password", password);
                parameters.put("androidid", androidId);

                parameters.put("fromdate", fromDate);
                parameters.put("todate", toDate);
                parameters.put("userid", userID);
                parameters.put("paymenttype", paymentType);
                parameters.put("balancetype", balanceType);
                // Always asks for the "FULL" report type; no caller changes it.
                parameters.put("reporttype", "FULL");
                // An empty string asks for the first page, as on the first load and after submit.
                parameters.put("lastrecordid", lastRecordId);

                return parameters;
            }
        };

        //Request Initialization
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                30000,
                1,
                1.0F);
        queue = Volley.newRequestQueue(PaymentReportActivity.this);
        // 30-second timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 30
        // seconds.
        postRequest.setRetryPolicy(retryPolicy);
        queue.add(postRequest);
    }

    /**
     * An inner class, so its view holders use the activity's getResources. It shows whatever
     * filteredItems refers to.
     */
    public class PaymentAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<PaymentReportItem> allItems, filteredItems;
        /**
         * The value -1 matches no position, so no card starts expanded. Each bind compares its
         * position with this value.
         */
        public int expandedPosition = -1;

        /**
         * Both references start as the same list object, so rows appended to payments are visible
         * through both.
         */
        public PaymentAdapter(Context context, List<PaymentReportItem> items) {
            this.context = context;
            allItems = items;
            filteredItems = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater mInflater = LayoutInflater.from(context);

            view = mInflater.inflate(R.layout.paymentreportlayout, parent, false);
            return new PaymentViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts filteredItems, so the row count follows the current search result rather than
            // allItems.
            return filteredItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PaymentViewHolder) holder).setAttributes(position);
        }

        public class PaymentViewHolder extends RecyclerView.ViewHolder {

            public MaterialCardView cardView;
            public MaterialTextView dateView, fromUserIdView, toUserIdView, transactionDetailsView, amountView, discountPercentageView, discountAmountView, totalAmountView, paymentTypeView, reasonView, remarksView, statusView, balanceTypeView;
            public RelativeLayout expandLayout;

            public PaymentViewHolder(View itemView) {
                super(itemView);

                //Reference to UI Component
                dateView = itemView.findViewById(R.id.textView_PaymentReportLayout_DateV);
                balanceTypeView = itemView.findViewById(R.id.textView_PaymentReportLayout_BalanceTypeV);
                fromUserIdView = itemView.findViewById(R.id.textView_PaymentReportLayout_FUserIDV);
                toUserIdView = itemView.findViewById(R.id.textView_PaymentReportLayout_TUserIDV);
                transactionDetailsView = itemView.findViewById(R.id.textView_PaymentReportLayout_TransactionDetailsV);
                amountView = itemView.findViewById(R.id.textView_PaymentReportLayout_AmountV);
                discountPercentageView = itemView.findViewById(R.id.textView_PaymentReportLayout_DiscountPercentageV);
                discountAmountView = itemView.findViewById(R.id.textView_PaymentReportLayout_DiscountAmountV);
                totalAmountView = itemView.findViewById(R.id.textView_PaymentReportLayout_TotalAmountV);
                statusView = itemView.findViewById(R.id.textView_PaymentReportLayout_StatusV);
                paymentTypeView = itemView.findViewById(R.id.textView_PaymentReportLayout_PaymentTypeV);
                reasonView = itemView.findViewById(R.id.textView_PaymentReportLayout_ReasonV);
                remarksView = itemView.findViewById(R.id.textView_PaymentReportLayout_RemarksV);
                expandLayout = itemView.findViewById(R.id.relativeLayout_PaymentReportLayout_Expand);
                cardView = itemView.findViewById(R.id.cardview_PaymentReportLayout_id);
            }

            /**
             * Fills every field from filteredItems at the given index. Because holders are
             * recycled, each bind sets every view again, including colors and visibility.
             */
            public void setAttributes(Integer index) {
                dateView.setText(filteredItems.get(index).getPDate() + " " + filteredItems.get(index).getPTime());
                fromUserIdView.setText(filteredItems.get(index).getFUserID());
                toUserIdView.setText(filteredItems.get(index).getTUserID());
                transactionDetailsView.setText(filteredItems.get(index).getTransactionDetails());

                // The comparison ignores case; any value other than CREDIT gets the debit stroke
                // color.
                if (filteredItems.get(index).getPaymentType().toUpperCase().equals("CREDIT")) {
                    cardView.setStrokeColor(getResources().getColor(R.color.colorCredit));
                } else {
                    cardView.setStrokeColor(getResources().getColor(R.color.colorDebit));
                }

                // isDMR picks between the DMR and MAIN badge, each with its own background color.
                if (filteredItems.get(index).isDMR()) {
                    balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                    balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                    balanceTypeView.setText(" DMR ");
                } else {
                    balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                    balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                    balanceTypeView.setText(" MAIN ");
                }

                // isStatus true shows RECEIVED; false shows NOT RECEIVED.
                if (filteredItems.get(index).isStatus()) {
                    statusView.setText("RECEIVED");
                } else {
                    statusView.setText("NOT RECEIVED");
                }

                paymentTypeView.setText(filteredItems.get(index.intValue()).getPaymentType());
                amountView.setText(String.valueOf(filteredItems.get(index.intValue()).getAmount()));
                discountPercentageView.setText(String.valueOf(filteredItems.get(index.intValue()).getDP()));
                discountAmountView.setText(String.valueOf(filteredItems.get(index.intValue()).getDA()));
                totalAmountView.setText(String.valueOf(filteredItems.get(index.intValue()).getTotalAmount()));
                reasonView.setText(filteredItems.get(index.intValue()).getReason());
                remarksView.setText(filteredItems.get(index.intValue()).getRemarks());

                // Hidden first because a recycled holder may have been expanded for another row.
                expandLayout.setVisibility(View.GONE);

                // The Integer index unboxes here, so this compares values. Only the row equal to
                // expandedPosition shows its details with the slide-down animation. The card's
                // click listener, created anew on each bind, receives this adapter and the index.
                final boolean isExpanded = index == expandedPosition;
                if (isExpanded) {

                    // Expanded details slide down into view
                    Animation animSlideDown = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.slide_down);
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLayout.startAnimation(animSlideDown);
                }

                //CardClick Event
                cardView.setOnClickListener(new PaymentReportExpandListener(PaymentAdapter.this, index));
            }
        }

    }
}
