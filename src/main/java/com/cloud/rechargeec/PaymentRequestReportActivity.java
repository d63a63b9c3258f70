/*
 * Shows a paged, filterable list of payment requests loaded from a server endpoint, and lets the
 * user expand single rows. onCreate builds the endpoint from the domain_name string resource,
 * reads the stored user through UserViewModel, wires up the list, the search box and the filter
 * dialog, then asks for the first page with empty filters. fetchPaymentRequests posts the
 * credentials, the current filters and lastRecordId. On success it appends the rows to
 * paymentRequests, which the adapter shows, and moves lastRecordId to the last row's ID. The
 * scroll listener, the filter dialog and the response handler share the filter fields,
 * lastRecordId, noMoreData and scrolling, so a new query has to reset paging before its first
 * request.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

public class PaymentRequestReportActivity extends AppCompatActivity {

    /**
     * Holds the activity itself so that anonymous listeners can pass it where a Context is needed.
     */
    public final Context context = this;
    public UserViewModel viewModel;

    public ProgressBar progressBar;
    public RelativeLayout titleBackground;
    public TextView responseTitle, responseMessage;
    public MaterialButton okButton;
    public MaterialButton submitButton,cancelButton;
    public ImageButton fromDateButton, toDateButton, toUserListButton;
    public TextInputEditText fromDateInput, toDateInput, userIdInput;
    public Spinner balanceTypeSpinner;
    /**
     * The array order sets the spinner rows. Position 0, ALL, is what the cancel button restores,
     * and the chosen label is sent unchanged as balancetype.
     */
    public String[] balanceTypes = {"ALL","MAIN","DMR"};
    public String username, password, androidId, userType;
    /**
     * scrolling turns true only when the user drags and is cleared as a page load starts, so one
     * drag asks for at most one page. noMoreData is set when a page comes back empty and blocks
     * scroll loads until a fetch returns rows or the filter dialog resets it.
     */
    public Boolean scrolling = false,noMoreData = false;
    /**
     * Empty means the next request asks for the first page; otherwise the id of the last row
     * loaded.
     */
    public String lastRecordId = "";
    /**
     * fromDate, toDate, userId and balanceType start empty, as the initial load sends them, so
     * paging before any filter sends no null value.
     */
    public String fromDate = "",toDate = "",userId = "",balanceType = "";
    public RecyclerView recyclerView;
    /**
     * Refreshed from the layout manager on every scroll event and read only by the end-of-list
     * check.
     */
    public int firstVisibleItem,totalItemCount,visibleItemCount;
    public LinearLayoutManager layoutManager;
    public PaymentRequestAdapter adapter;
    /**
     * The adapter is built around this same list object, so clearing it or appending to it and
     * then calling notifyDataSetChanged updates the screen.
     */
    public List<PaymentRequestReportItem> paymentRequests = new ArrayList<>();
    /**
     * Static, and rebuilt in each onCreate from the domain_name resource plus the list path.
     */
    public static String reportUrl = "";
    public EditText searchInput;
    public MaterialButton filterButton;

    /**
     * Inflates the response layout and tints the title bar red for errors or the primary color
     * otherwise. It stores the views it finds in the activity's fields, so each call replaces
     * those of the previous dialog. The dialog is built by DialogHelper.showDialog, and its OK
     * button gets a dismiss listener bound to that dialog.
     */
    public static void showResponseDialog(PaymentRequestReportActivity activity, String title,String message,boolean isError){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.context);
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        final View dialogView = inflater.inflate(R.layout.responsedialog, null);
        activity.titleBackground = dialogView.findViewById(R.id.titleback);
        activity.responseTitle = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessage = dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = dialogView.findViewById(R.id.button_ok);
        if(isError){
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else{
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.responseTitle.setText(title);
        AlertDialog dialog = DialogHelper.showDialog(activity.responseMessage, message, dialogBuilder, dialogView, false);
        activity.okButton.setOnClickListener(new PaymentRequestReportDismissListener(activity, dialog));
    }

    /**
     * Order matters here. progressBar, reportUrl, androidId and the user fields must all be set
     * before the closing fetchPaymentRequests call, which shows the progress bar at once and sends
     * those values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT REQUEST REPORT");
        reportUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequestList";
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Device identifier, sent as androidid with every request.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar)findViewById(R.id.progressBar_PaymentRequestReport);

        // If the stored user can't be read, the exception is swallowed and username, password and
        // userType stay null.
        try {
            UserDetails user = viewModel.getUser();
            username = user.username;
            password = user.password;
            userType = user.userType;
        } catch (Exception e) {
        }

        searchInput = (EditText) findViewById(R.id.editText_PaymentRequestReport_Search);
        filterButton = (MaterialButton) findViewById(R.id.button_PaymentRequestReport_Filter);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new PaymentRequestAdapter(context,paymentRequests);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView_PaymentRequestReport);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a drag arms the next page load, so scrolls the user didn't start, such as
                // those caused by adding rows, cannot trigger one.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();
                // Load the next page once the user has scrolled down to the end of the list
                if(dy > 0 && !noMoreData && scrolling){
                    // Equality means the last item is on screen: with first visible 15, 5 children
                    // and 20 items, 15 + 5 == 20 fires the load. scrolling is cleared first, so
                    // further scroll events before the next drag don't send a second request for
                    // the same page.
                    if((firstVisibleItem + visibleItemCount == totalItemCount)){
                        scrolling = false;
                        // Passes the current filter fields, so later pages keep the filter that
                        // was last submitted.
                        fetchPaymentRequests(username, password, androidId, fromDate, toDate,userId,balanceType, reportUrl);
                    }
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A fresh PaymentRequestFilter over the list adapter is made on every change and
                // given the whole text typed so far.
                new PaymentRequestFilter(adapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the search box fires the text watcher with empty text. lastRecordId and
                // noMoreData are reset so that the next fetch starts from the first page.
                searchInput.setText("");
                lastRecordId = "";
                noMoreData = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // The dialog's views are kept in activity fields because onActivityResult later
                // writes the picked user into userIdInput. Each opening of the dialog replaces
                // them.
                final View inputDialogView = layoutInflater.inflate(R.layout.paymentrequestreportinputdialog,null);
                fromDateInput = inputDialogView.findViewById(R.id.textInputEditText_PaymentRequestReportInput_FromDate);
                toDateInput = inputDialogView.findViewById(R.id.textInputEditText_PaymentRequestReportInput_ToDate);
                userIdInput = inputDialogView.findViewById(R.id.textInputEditText_PaymentRequestReportInput_UserID);
                submitButton = inputDialogView.findViewById(R.id.button_PaymentRequestReportInput_Submit);
                cancelButton = inputDialogView.findViewById(R.id.button_PaymentRequestReportInput_Cancel);
                fromDateButton = inputDialogView.findViewById(R.id.imageButton_PaymentRequestReportInput_FromDate);
                toDateButton  = inputDialogView.findViewById(R.id.imageButton_PaymentRequestReportInput_ToDate);
                toUserListButton  = inputDialogView.findViewById(R.id.imageButton_PaymentRequestReportInput_GetToUserList);
                balanceTypeSpinner = inputDialogView.findViewById(R.id.spinner_PaymentRequestReportInput_BalanceType);

                // Today's date is read once when the dialog opens and used as the starting date
                // for both pickers.
                Calendar calendar = Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);

                fromDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog dateDialog = new DatePickerDialog(context,android.R.style.Theme_Holo_Light_Dialog_MinWidth,new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                                // DatePicker months count from 0, hence the +1. The text is
                                // year/month/day with no zero padding, so selectedMonth 0 and
                                // selectedDay 5 give year/1/5.
                                fromDateInput.setText(selectedYear+"/"+(selectedMonth+1)+"/"+selectedDay);
                                fromDateInput.requestFocus();
                            }
                        }, year, month,day);
                        // Spinner mode without the calendar grid, on a transparent window
                        // background.
                        dateDialog.getDatePicker().setCalendarViewShown(false);
                        dateDialog.getDatePicker().setSpinnersShown(true);
                        dateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dateDialog.show();
                    }
                });

                toDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog dateDialog = new DatePickerDialog(context,android.R.style.Theme_Holo_Light_Dialog_MinWidth,new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                                // Same unpadded year/month/day format as the from date. It is sent
                                // to the server as typed.
                                toDateInput.setText(selectedYear+"/"+(selectedMonth+1)+"/"+selectedDay);
                                toDateInput.requestFocus();
                            }
                        }, year, month,day);
                        dateDialog.getDatePicker().setCalendarViewShown(false);
                        dateDialog.getDatePicker().setSpinnersShown(true);
                        dateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dateDialog.show();
                    }
                });

                toUserListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retailers get no user picker. Other user types open ToUserListActivity
                        // with request code 1, which onActivityResult matches to fill userIdInput.
                        if(!userType.equals("Retailer")){
                            Intent intent = new Intent(context, ToUserListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("response","TOUSERLIST");
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                        }
                    }
                });

                // This local adapter shadows the list adapter field, which is why the handlers
                // below reach the list adapter through PaymentRequestReportActivity.this.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.circlerow,balanceTypes);
                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                balanceTypeSpinner.setAdapter(adapter);

                builder.setView(inputDialogView);
                // Not cancelable, so the dialog closes only through submit or cancel.
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                // Submit resets paging and empties the list, then stores the inputs in the filter
                // fields, because the scroll listener reuses those fields for later pages. Any
                // exception is shown as a toast and the dialog stays open.
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            noMoreData = false;
                            lastRecordId = "";
                            // Clearing before the fetch keeps the new results from being appended
                            // to the old ones.
                            paymentRequests.clear();
                            PaymentRequestReportActivity.this.adapter.notifyDataSetChanged();
                            fromDate = fromDateInput.getText().toString();
                            toDate = toDateInput.getText().toString();
                            userId = userIdInput.getText().toString();
                            balanceType = balanceTypeSpinner.getSelectedItem().toString();
                            fetchPaymentRequests(username, password, androidId, fromDate, toDate,userId,balanceType, reportUrl);
                            alertDialog.dismiss();
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel empties the list and clears every filter field and input without
                        // requesting data, so the list stays empty until the next submit.
                        // lastRecordId was already reset when the dialog opened.
                        paymentRequests.clear();
                        PaymentRequestReportActivity.this.adapter.notifyDataSetChanged();
                        noMoreData = false;
                        fromDate = "";
                        toDate = "";
                        userId = "";
                        balanceType = "";
                        fromDateInput.setText("");
                        toDateInput.setText("");
                        userIdInput.setText("");
                        // Selects ALL, at position 0.
                        balanceTypeSpinner.setSelection(0, true);
                        alertDialog.dismiss();
                    }
                });
            }
        });

        // First page with every filter empty; lastRecordId is still empty at this point.
        fetchPaymentRequests(username, password, androidId, "", "","","", reportUrl);
    }

    /**
     * Posts one page request and shows the progress bar until a response or an error arrives. The
     * parameters are the arguments plus the current lastRecordId, and reporttype is always FULL.
     * Results are appended to paymentRequests, so callers starting a new query clear the list and
     * lastRecordId first, as submit does.
     */
    public final void fetchPaymentRequests(final String username, final String password, final String androidId, final String fromDate,
                                      final String toDate, final String userId, final String balanceType, final String reportUrl){
        progressBar.setVisibility(View.VISIBLE);
        Response.Listener responseListener = new Response.Listener(){
            @Override
            public void onResponse(Object o){
                String response = (String) o;
                try{
                    JSONObject json = new JSONObject(response);
                    // All three keys must be present; a missing one throws and ends in the EX003
                    // dialog.
                    String status = json.getString("Status");
                    String statusDesc = json.getString("StatusDescription");
                    String statusType = json.getString("StatusType");
                    // Only SUCCESS with type PAYMENTREQUESTLIST adds rows. SUCCESS with any other
                    // type shows the server's text in a non-error dialog, and any other status
                    // shows it as an error.
                    if(status.equals("SUCCESS")){
                        if(statusType.equals("PAYMENTREQUESTLIST")){
                            try{
                                JSONArray dataArray = json.getJSONArray("PaymentRequestsList");
                                // Gson maps each JSON object to PaymentRequestReportItem by field
                                // name, so the keys must match ID, PDate, Amount and the rest
                                // exactly. The list type comes from PaymentRequestReportTypeToken.
                                List<PaymentRequestReportItem> data = new Gson().fromJson(dataArray.toString(), new PaymentRequestReportTypeToken(this).getType());
                                // An empty page marks the end of the data and leaves lastRecordId
                                // unchanged. A non-empty page advances it to the ID of the last
                                // row appended, so a page with IDs 40 down to 31 leaves it at
                                // "31".
                                if(data.size()!=0){
                                    noMoreData = false;
                                    paymentRequests.addAll(data);
                                    lastRecordId = String.valueOf(paymentRequests.get(paymentRequests.size() - 1).getID());
                                    adapter.notifyDataSetChanged();
                                }
                                else{
                                    noMoreData = true;
                                }
                            }
                            catch(Exception e){
                                // Unparsable or mismatched list data ends here with EX002.
                                showResponseDialog(PaymentRequestReportActivity.this, "ERROR", "Error Occured EX002", true);
                            }
                        }
                        else
                            showResponseDialog(PaymentRequestReportActivity.this,status,statusDesc,false);
                    }
                    else
                        showResponseDialog(PaymentRequestReportActivity.this,status,statusDesc,true);
                }
                catch (Exception e){
                    showResponseDialog(PaymentRequestReportActivity.this, "ERROR", "Error Occured EX003", true);
                }
                // Reached in every outcome, since each branch above catches its own exceptions.
                progressBar.setVisibility(View.GONE);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){
                // A network or HTTP failure, once the retry is used up, shows EX004. List and
                // paging state are left unchanged, so the next drag to the end asks for the same
                // page again.
                showResponseDialog(PaymentRequestReportActivity.this, "ERROR", "Error Occured EX004", true);
                progressBar.setVisibility(View.GONE);
            }
        };

        // Method 1 is Volley's Request.Method.POST, so the getParams map is sent as a form body.
        Request req = new StringRequest(1, reportUrl, responseListener, errorListener){
            @Override
            public Map<String, String> getParams(){
                Map params = new HashMap();
                params.put("username",username);
                params.put("password",password);
                params.put("androidid",androidId);
                params.put("fromdate",fromDate);
                params.put("todate",toDate);
                params.put("userid",userId);
                params.put("balancetype",balanceType);
                params.put("reporttype","FULL");
                // This reads the field when the parameters are built, not a value captured at call
                // time. It therefore carries the last row loaded before the request goes out.
                params.put("lastrecordid",lastRecordId);
                return params;
            }
        };

        // Initial timeout of 30 seconds with at most one retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
        req.setRetryPolicy(policy);
        // Added to the queue from MyCloudValues. Volley delivers the listeners on the main thread,
        // where they touch views.
        MyCloudValues.requestQueue(this).add(req);
    }

    /**
     * Request code 1 is the user picker. On RESULT_OK its "result" extra is written into the user
     * id field of the filter dialog, whose views are held in fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode== Activity.RESULT_OK){
                String result = data.getStringExtra("result");
                userIdInput.setText(result);
                userIdInput.setFocusable(true);
                userIdInput.setFocusableInTouchMode(true);
                userIdInput.requestFocus();
            }
        }
    }

    /**
     * The up arrow enabled in onCreate closes the screen; any other item falls through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId())
        {
            case android.R.id.home:
                try{
                    finish();
                }catch (Exception ex){

                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds filteredItems, which starts as the same list object as items and the activity's
     * paymentRequests. Both getItemCount and binding read filteredItems, so what is shown is
     * whatever that list holds. selectedPosition marks the one expanded row, with -1 meaning none.
     */
    public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestAdapter.PaymentRequestViewHolder> {
        public Context context;
        public List<PaymentRequestReportItem> items,filteredItems;
        public int selectedPosition = -1;

        public PaymentRequestAdapter(Context context, List<PaymentRequestReportItem> items) {
            this.context = context;
            this.items = items;
            this.filteredItems = items;
        }

        @Override
        public PaymentRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.paymentrequestreportlayout, parent, false);
            return new PaymentRequestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PaymentRequestViewHolder holder, final int position) {
            // Date and time are shown joined by a single space.
            holder.dateView.setText(filteredItems.get(position).getPDate() + " " + filteredItems.get(position).getPTime());
            holder.fromUserView.setText(filteredItems.get(position).getFUserID());
            holder.toUserView.setText(filteredItems.get(position).getTUserID());
            // The flag picks both label and color: true shows DMR, false shows MAIN.
            if(filteredItems.get(position).isDMR()){
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            }
            else{
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" MAIN ");
            }
            // String.valueOf turns a null bank detail into the text "null" instead of failing. For
            // the double amount it adds a decimal point, so 500 shows as 500.0.
            holder.fromBankView.setText(String.valueOf(filteredItems.get(position).getFBankDetails()));
            holder.amountView.setText(String.valueOf(filteredItems.get(position).getAmount()));
            holder.toBankView.setText(String.valueOf(filteredItems.get(position).getTBankDetails()));
            holder.modesView.setText(filteredItems.get(position).getModesOfPayment());
            holder.referenceView.setText(filteredItems.get(position).getReferenceNumber());
            holder.statusView.setText(filteredItems.get(position).getStatus());
            holder.remarksView.setText(filteredItems.get(position).getRemarks());

            // Collapse first because holders are recycled, and a holder last used for the expanded
            // row would otherwise stay open at another position. Only the row equal to
            // selectedPosition is reopened, with the slide-down animation.
            holder.expandLayout.setVisibility(View.GONE);

            if(selectedPosition == position){
                Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.startAnimation(slideDown);
            }

            // A new listener is made on every bind, carrying this adapter and the position bound
            // here.
            holder.cardView.setOnClickListener(new PaymentRequestReportExpandListener(this,position));
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        /**
         * Looks up every row view once, when the holder is created, so binding only sets text and
         * colors.
         */
        public class PaymentRequestViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView dateView, balanceTypeView,fromUserView,toUserView, amountView, referenceView, statusView, modesView, fromBankView,
                    toBankView, remarksView;
            public RelativeLayout expandLayout;
            public MaterialCardView cardView;

            public PaymentRequestViewHolder(View itemView) {
                super(itemView);
                dateView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_DateV);
                balanceTypeView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_BalanceTypeV);
                fromUserView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_FUserIDV);
                toUserView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_TUserIDV);
                amountView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_AmountV);
                fromBankView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_FBankDetailsV);
                toBankView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_TBankDetailsV);
                modesView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_ModesOfPaymentV);
                referenceView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_ReferenceNumberV);
                statusView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_StatusV);
                remarksView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_RemarksV);
                expandLayout = itemView.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
                cardView = itemView.findViewById(R.id.cardview_PaymentRequestReportLayout_id);
            }
        }
    }
}
