/*
 * Shows a paged list of transaction records fetched by POST from a server, with a search box over
 * the loaded rows and a filter dialog. onCreate sets up the views and sends a first request with
 * empty filters. fetchTransactions posts the credentials, the device id, the stored filters and
 * the lastRecordId cursor, then appends each non-empty page to transactionItems, the list the
 * adapter reads. A drag followed by a downward scroll that reaches the last row requests the next
 * page with the same filters, until an empty page sets endReached. The filter dialog's Submit
 * clears the list and starts again from the first page, while Cancel only clears the stored
 * filters. Server statuses and failures are shown through showResponseDialog.
 */
package com.cloud.rechargeec;

import android.app.Activity;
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

/**
 * The paging state (lastRecordId, endReached, canLoadMore) and the filter fields are read and
 * written from the scroll listener, the dialog buttons and the response callback, all on the UI
 * thread.
 */
public class TransactionReportActivity extends AppCompatActivity {

    public LinearLayoutManager layoutManager;
    public TransactionReportActivity.TransactionReportAdapter reportAdapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public UserViewModel viewModel;
    public String username;
    public String password;
    public EditText searchEditText;
    public MaterialButton filterButton;
    public RelativeLayout dialogTitleLayout;
    public TextView dialogTitleView, dialogMessageView;
    public MaterialButton dialogOkButton;
    /**
     * Set once at construction; the dialogs, the adapter and showResponseDialog take their context
     * from this field.
     */
    public final Context context = this;
    public String androidId;
    /**
     * Assigned in onCreate from the domain_name string resource. Because it is static, every
     * instance shares the last value assigned.
     */
    public static String transactionListUrl = "";
    /**
     * canLoadMore is set only by a drag and cleared before each scroll-triggered fetch. endReached
     * is set by an empty page, and while it is true scrolling requests nothing.
     */
    public Boolean canLoadMore = false, endReached = false;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Paging cursor: the ID of the last row received, sent as lastrecordid. An empty value asks
     * for the first page.
     */
    public String lastRecordId = "";
    public String userRole;
    /**
     * The adapter is given this same list object, so clear and addAll here change what it shows
     * once it is notified.
     */
    public List<TransactionReportItem> transactionItems = new ArrayList<>();
    public MaterialButton submitButton, cancelButton;
    public ImageButton fromDateButton, toDateButton, toUserListButton;
    public Spinner transactionTypeSpinner, balanceTypeSpinner;
    public TextInputEditText fromDateInput, toDateInput, userIdInput;


    /**
     * Options for the dialog's spinners. Index 0 ("ALL") is the default selection and the one
     * Cancel restores.
     */
    public String[] transactionTypes = {"ALL", "CREDIT", "DEBIT"};
    public String[] balanceTypes = {"ALL", "MAIN", "DMR"};

    /**
     * Filters from the last Submit. The scroll listener reuses them so that later pages match the
     * same query.
     */
    public String fromDate = "", toDate = "", filterUserId = "", selectedTransactionType = "", selectedBalanceType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("TRANSACTION REPORT");

        transactionListUrl = getResources().getString(R.string.domain_name) + "Android/TransactionList";
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The device's ANDROID_ID, sent with every request as androidid.
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        progressBar = findViewById(R.id.progressBar_TransactionReport);
        // If reading the stored user throws, the exception is swallowed and username, password and
        // userRole keep their prior values, which are null on a first create.
        try {
            UserDetails info = viewModel.getUser();
            username = info.username;
            password = info.password;
            userRole = info.userType;
        } catch (Exception e) {
        }

        lastRecordId = "";

        searchEditText = findViewById(R.id.editText_TransactionReport_Search);
        filterButton = findViewById(R.id.button_TransactionReport_Filter);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView = findViewById(R.id.recyclerView_TransactionReport);
        // The adapter gets transactionItems itself, not a copy.
        reportAdapter = new TransactionReportActivity.TransactionReportAdapter(context, transactionItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(reportAdapter);
        // Paging needs two things: a drag, which sets canLoadMore, and then a downward scroll
        // whose visible rows reach the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scroll callback: loads the next page once the end of the list is reached
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These are recomputed on every scroll event, up or down.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                if (dy > 0 && !endReached && canLoadMore) {
                    // The last row is on screen. For example, first visible 15, 5 children and 20
                    // items give 15 + 5 == 20, so a fetch starts. With 19 items loaded and the
                    // same values, nothing happens.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        // Cleared before the request so that later scroll events in the same drag
                        // cannot send a duplicate request. Only a new drag allows the next page.
                        canLoadMore = false;
                        // Passes the stored filters. The cursor is not an argument; it is read
                        // from lastRecordId when the parameters are built.
                        fetchTransactions(username, password, androidId, fromDate, toDate, filterUserId, selectedTransactionType, selectedBalanceType, transactionListUrl);
                    }
                }
            }

            // scroll state callback: state 1 means the user is dragging the list
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canLoadMore = true;
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new TransactionReportFilter is built over the adapter on every keystroke and
                // given the whole current text.
                TransactionReportFilter filter = new TransactionReportFilter(reportAdapter);
                filter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button only opens the dialog. The list is not cleared until Submit.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires the watcher above, so the search filter also runs with the empty
                // text.
                searchEditText.setText("");
                lastRecordId = "";
                // These resets last only until Submit or Cancel, because the dialog cannot be
                // closed any other way and both buttons set these two fields again.
                endReached = false;

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                LayoutInflater inflater;
                View dialogView;

                inflater = LayoutInflater.from(context);
                // A new view is inflated on each press, so the input fields are rebound to the
                // latest dialog. onActivityResult writes into that dialog's user ID field.
                dialogView = inflater.inflate(R.layout.transactionreportinputdialog, null);

                fromDateInput = dialogView.findViewById(R.id.textInputEditText_TransactionReportInput_FromDate);
                toDateInput = dialogView.findViewById(R.id.textInputEditText_TransactionReportInput_ToDate);
                userIdInput = dialogView.findViewById(R.id.textInputEditText_TransactionReportInput_UserID);
                submitButton = dialogView.findViewById(R.id.button_TransactionReportInput_Submit);
                cancelButton = dialogView.findViewById(R.id.button_TransactionReportInput_Cancel);
                toUserListButton = dialogView.findViewById(R.id.imageButton_TransactionReportInput_GetToUserList);
                fromDateButton = dialogView.findViewById(R.id.imageButton_TransactionReportInput_FromDate);
                toDateButton = dialogView.findViewById(R.id.imageButton_TransactionReportInput_ToDate);
                transactionTypeSpinner = dialogView.findViewById(R.id.spinner_TransactionReportInput_TransactionType);
                balanceTypeSpinner = dialogView.findViewById(R.id.spinner_TransactionReportInput_BalanceType);

                toUserListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For a Retailer the tap does nothing. Other roles open the user picker
                        // with request code 1, which onActivityResult matches.
                        if (!userRole.equals("Retailer")) {
                            Intent switchActivityIntent = new Intent(context, ToUserListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("response", "TOUSERLIST");
                            switchActivityIntent.putExtras(bundle);
                            startActivityForResult(switchActivityIntent, 1);
                        }
                    }
                });

                // calendar class's instance and get current date , month and year from calendar
                final Calendar c = Calendar.getInstance();
                // Read once when the dialog opens, so both pickers start at that date.
                int year = c.get(Calendar.YEAR); // current year
                int month = c.get(Calendar.MONTH); // current month
                int day = c.get(Calendar.DAY_OF_MONTH); // current day

                fromDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // date picker dialog
                        DatePickerDialog picker = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the edit text
                                fromDateInput.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                // DatePicker months start at 0, so the +1 is needed. Nothing is
                                // zero-padded: monthOfYear 0 and day 3 produce year/1/3.
                                fromDateInput.requestFocus();
                            }
                        }, year, month, day);

                        // Spinner-style picker with no calendar grid.
                        picker.getDatePicker().setCalendarViewShown(false);
                        picker.getDatePicker().setSpinnersShown(true);

                        // The transparent window background leaves only the themed content
                        // visible.
                        picker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        picker.show();
                    }
                });

                toDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // date picker dialog
                        DatePickerDialog picker = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the edit text
                                toDateInput.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                // Same format as the From date, for example year/12/25 for
                                // monthOfYear 11.
                                toDateInput.requestFocus();
                            }
                        }, year, month, day);

                        picker.getDatePicker().setCalendarViewShown(false);
                        picker.getDatePicker().setSpinnersShown(true);

                        picker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        picker.show();
                    }
                });

                // A raw ArrayAdapter over the fixed array. The selected string is later sent as
                // transtype exactly as shown, including "ALL".
                ArrayAdapter transactionTypeAdapter = new ArrayAdapter(context, R.layout.circlerow, transactionTypes);
                transactionTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                transactionTypeSpinner.setAdapter(transactionTypeAdapter);

                ArrayAdapter balanceTypeAdapter = new ArrayAdapter(context, R.layout.circlerow, balanceTypes);
                balanceTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                balanceTypeSpinner.setAdapter(balanceTypeAdapter);

                alertDialog.setView(dialogView);
                // With this set, neither back nor an outside tap closes the dialog; only Submit or
                // Cancel dismiss it.
                alertDialog.setCancelable(false);
                AlertDialog dialog = alertDialog.create();
                dialog.show();

                // The listeners are attached after show() in the same UI pass, so no click can
                // arrive before they exist.
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list and the cursor are cleared before the fetch so that the new
                        // query starts from its first page instead of appending to the old rows.
                        try {
                            endReached = false;
                            lastRecordId = "";
                            transactionItems.clear();
                            reportAdapter.notifyDataSetChanged();

                            fromDate = fromDateInput.getText().toString();
                            toDate = toDateInput.getText().toString();
                            filterUserId = userIdInput.getText().toString();
                            // getSelectedItem returns the array string, such as "CREDIT", which is
                            // stored as is.
                            selectedTransactionType = transactionTypeSpinner.getSelectedItem().toString();
                            selectedBalanceType = balanceTypeSpinner.getSelectedItem().toString();

                            fetchTransactions(username, password, androidId, fromDate, toDate, filterUserId, selectedTransactionType, selectedBalanceType, transactionListUrl);

                            // Dismissed only after the request is queued. If an earlier step
                            // throws, the dialog stays open and the exception message is toasted.
                            dialog.dismiss();

                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only clears the stored filters and inputs. The list is left as is
                        // and no request is sent, so later paging goes on after its last row, with
                        // the cleared filters.
                        endReached = false;
                        // Example: if the last shown row has ID 57, the cursor becomes "57", so
                        // the next scroll fetch continues after it. An empty list gives "", which
                        // means the first page.
                        lastRecordId = transactionItems.isEmpty() ? "" : String.valueOf(transactionItems.get(transactionItems.size() - 1).getID());
                        fromDate = "";
                        toDate = "";
                        filterUserId = "";
                        selectedTransactionType = "";
                        selectedBalanceType = "";

                        fromDateInput.setText("");
                        toDateInput.setText("");
                        userIdInput.setText("");
                        // Returns both spinners to "ALL", while the stored type fields stay ""
                        // until the next Submit.
                        transactionTypeSpinner.setSelection(0, true);
                        balanceTypeSpinner.setSelection(0, true);
                        dialog.dismiss();
                    }
                });
            }
        });

        // The first load uses empty filters and the empty cursor set above.
        fetchTransactions(username, password, androidId, "", "", "", "", "", transactionListUrl);
    }

    /**
     * Shows the progress bar and queues one POST. On a SUCCESS/TRANSACTIONLIST reply it appends
     * the parsed rows and moves the cursor. Other statuses and failures are shown through
     * showResponseDialog. The filters come in as arguments, while the cursor is read from the
     * field.
     */
    public final void fetchTransactions(final String username, final String password, final String androidId, final String fromDate, final String toDate, final String filterUserId, final String transType, final String balanceType, final String URL) {
        progressBar.setVisibility(View.VISIBLE);
        // 1 is Volley's Request.Method.POST. The listener is raw, so the response arrives as
        // Object and is cast to String.
        Request apiRequest = new StringRequest(1, URL, new Response.Listener() {
            // response callback
            @Override
            public void onResponse(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // getString throws if any of the three keys is missing, and the outer catch
                    // then shows EX003.
                    String status = jsonObject.getString("Status");
                    String statusDescription = jsonObject.getString("StatusDescription");
                    String statusType = jsonObject.getString("StatusType");

                    // Only SUCCESS with type TRANSACTIONLIST loads rows. SUCCESS with another type
                    // shows its description with the primary title color; any other status is
                    // shown in red.
                    if (status.equals("SUCCESS")) {
                        if (statusType.equals("TRANSACTIONLIST")) {
                            try {
                                JSONArray jsonArray = jsonObject.getJSONArray("TransactionsList");
                                Gson gson = new Gson();
                                // Gson fills TransactionReportItem fields by name, using the list
                                // type supplied by TransactionReportTypeToken, so the JSON keys
                                // must match those field names.
                                List<TransactionReportItem> Items = gson.fromJson(jsonArray.toString(), new TransactionReportTypeToken().getType());
                                // A non-empty page is appended, not substituted, so pages build up
                                // in order of arrival. Its last row is the next page's cursor.
                                if (Items.size() != 0) {
                                    endReached = false;
                                    transactionItems.addAll(Items);
                                    // If the page's last row has ID 31, the next request sends
                                    // lastrecordid "31".
                                    lastRecordId = String.valueOf(Items.get(Items.size() - 1).getID());
                                    // notify the adapter that its data changed
                                    reportAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page stops scroll paging until the filter button,
                                    // Submit, Cancel or a later non-empty page clears this flag
                                    // again.
                                    endReached = true;
                                }

                            } catch (Exception e) {
                                // A parse failure of the list shows an error, but the spinner is
                                // still hidden below because this catch swallows it.
                                showResponseDialog(TransactionReportActivity.this, "ERROR", "Error Occured EX002", true);
                            }
                        } else {
                            showResponseDialog(TransactionReportActivity.this, status, statusDescription, false);
                        }
                    } else {
                        showResponseDialog(TransactionReportActivity.this, status, statusDescription, true);
                    }
                } catch (Exception e) {
                    showResponseDialog(TransactionReportActivity.this, "ERROR", "Error Occured EX003", true);
                }
                // Runs after every branch above, because each catch swallows its exception instead
                // of rethrowing.
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            // error callback
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP errors end here. Volley's message is appended to the
                // text, so a null message shows as "null".
                showResponseDialog(TransactionReportActivity.this, "ERROR", "Error Occured EX004" + error.getMessage(), true);
                progressBar.setVisibility(View.GONE);
            }
        }) {
            // POST parameters
            @Override
            public Map<String, String> getParams() {
                // Volley builds these POST form fields when it sends the request, not when the
                // request is created.
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);
                params.put("androidid", androidId);
                params.put("fromdate", fromDate);
                params.put("todate", toDate);
                params.put("userid", filterUserId);
                params.put("transtype", transType);
                params.put("balancetype", balanceType);
                // This reads the field at the moment the parameters are built, not a captured
                // argument. The resets when the filter dialog opens and on submit, Cancel, and
                // each appended page all change which page is requested.
                params.put("lastrecordid", lastRecordId);

                return params;
            }
        };
        // 30 second timeout, one retry
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1f);

        // Each call creates a new request queue instead of sharing one across fetches.
        RequestQueue queue = Volley.newRequestQueue(this);
        apiRequest.setRetryPolicy(policy);
        queue.add(apiRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the user picker started from the filter dialog.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker's "result" extra becomes the user ID filter text. It is sent only
                // when Submit is pressed.
                String result = data.getStringExtra("result");
                userIdInput.setText(result);
                // The field is made focusable before requestFocus so that the focus request can
                // take effect.
                userIdInput.setFocusable(true);
                userIdInput.setFocusableInTouchMode(true);
                userIdInput.requestFocus();
            }
        }
    }

    /**
     * Static helper that inflates the response layout and stores its views in the activity's
     * dialog fields, overwriting them on each call. The title strip is red or primary depending on
     * isRed. DialogHelper.showDialog receives the message view, the text, the builder and the
     * view, and returns the dialog that the OK button's TransactionReportDismissListener closes.
     */
    public static void showResponseDialog(final TransactionReportActivity transactionReportActivity, final String title, final String message, boolean isRed) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(transactionReportActivity.context);

        LayoutInflater inflater;
        View view;

        inflater = LayoutInflater.from(transactionReportActivity.context);
        view = inflater.inflate(R.layout.responsedialog, null);

        transactionReportActivity.dialogTitleLayout = view.findViewById(R.id.titleback);
        transactionReportActivity.dialogTitleView = view.findViewById(R.id.textView_ResponseTitle);
        transactionReportActivity.dialogMessageView = view.findViewById(R.id.textView_ResponseMessage);
        transactionReportActivity.dialogOkButton = view.findViewById(R.id.button_ok);

        if (isRed) {
            transactionReportActivity.dialogTitleLayout.setBackgroundColor(transactionReportActivity.getResources().getColor(R.color.colorRed));
        } else {
            transactionReportActivity.dialogTitleLayout.setBackgroundColor(transactionReportActivity.getResources().getColor(R.color.colorPrimary));
        }

        transactionReportActivity.dialogTitleView.setText(title);

        AlertDialog dialog = DialogHelper.showDialog(transactionReportActivity.dialogMessageView, message, alertDialog, view, false);

        transactionReportActivity.dialogOkButton.setOnClickListener(new TransactionReportDismissListener(transactionReportActivity, dialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    // Up navigation closes the activity. Any exception is ignored and the event is
                    // still reported as handled.
                    this.finish();
                } catch (Exception e) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An inner, non-static class, so getResources() in onBindViewHolder resolves to the activity.
     */
    public class TransactionReportAdapter extends RecyclerView.Adapter<TransactionReportActivity.TransactionReportAdapter.TransactionViewHolder> {

        public Context context;
        public List<TransactionReportItem> displayedItems;
        public List<TransactionReportItem> allItems;

        /**
         * allItems and displayedItems both refer to the list passed in, here transactionItems, so
         * changes to that list show up in both.
         */
        public TransactionReportAdapter(Context context, List<TransactionReportItem> Items) {
            this.context = context;
            this.allItems = Items;
            this.displayedItems = Items;
        }

        public class TransactionViewHolder extends RecyclerView.ViewHolder {

            public MaterialTextView dateView, balanceTypeView, userIdView, referenceIdView, detailsView, oBalanceView, debitView, creditView, cBalanceView;
            public MaterialCardView cardView;

            public TransactionViewHolder(View v) {
                super(v);
                dateView = v.findViewById(R.id.textView_TransactionReport_DateV);
                balanceTypeView = v.findViewById(R.id.textView_TransactionReport_BalanceTypeV);
                userIdView = v.findViewById(R.id.textView_TransactionReport_UserIDV);
                referenceIdView = v.findViewById(R.id.textView_TransactionReport_ReferenceIDV);
                oBalanceView = v.findViewById(R.id.textView_TransactionReport_OBalanceV);
                debitView = v.findViewById(R.id.textView_TransactionReport_DebitV);
                creditView = v.findViewById(R.id.textView_TransactionReport_CreditV);
                cBalanceView = v.findViewById(R.id.textView_TransactionReport_CBalanceV);
                detailsView = v.findViewById(R.id.textView_TransactionReport_TransactionDetailsV);
                cardView = v.findViewById(R.id.cardview_TransactionReport_ID);
            }
        }

        // item count
        @Override
        public int getItemCount() {
            // Counts displayedItems, which is the list a filter can replace.
            return displayedItems.size();
        }

        // creates a view holder
        @Override
        public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.transactionreportlayout, parent, false);

            return new TransactionViewHolder(view);
        }

        // binds an item to a view holder
        @Override
        public void onBindViewHolder(TransactionViewHolder holder, int position) {
            final Integer intPosition = Integer.valueOf(position);

            // Date and time are joined with a single space.
            holder.dateView.setText(displayedItems.get(intPosition).getTDate() + " " + displayedItems.get(intPosition).getTTime());
            holder.userIdView.setText(displayedItems.get(intPosition).getUserID());
            holder.referenceIdView.setText(displayedItems.get(intPosition).getReferenceID());
            holder.detailsView.setText(displayedItems.get(intPosition).getTransactionDetails());
            // String.valueOf on a double always shows a decimal part: 150 becomes "150.0".
            holder.oBalanceView.setText(String.valueOf(displayedItems.get(intPosition).getOBalance())); //opening balance
            holder.debitView.setText(String.valueOf(displayedItems.get(intPosition).getDebit())); //debit amount
            holder.creditView.setText(String.valueOf(displayedItems.get(intPosition).getCredit())); //credit amount
            holder.cBalanceView.setText(String.valueOf(displayedItems.get(intPosition).getCBalance())); //closing balance

            // Both branches set the text, the text color and the background color, because holders
            // are recycled and a row must not keep the previous row's tag.
            if (displayedItems.get(position).isDMR()) {
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setText(" DMR ");
            } else {
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeView.setText(" MAIN ");
            }

            // The card border uses the same color as the balance tag.
            if (displayedItems.get(position).isDMR()) {
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorDMRBalance));
            } else {
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorNormalBalance));
            }
        }
    }
}
