/*
 * Shows a paged list of recharge records that it fetches by POST from the server's RechargeList
 * endpoint, with a filter dialog, a live search box and a status colour on each row. onCreate
 * loads the stored credentials and the operator list, wires the RecyclerView, the search watcher
 * and the filter dialog, and then asks for the first unfiltered page. Every page request goes
 * through fetchRechargeReport, whether it comes from startup, a filter submit or a scroll to the
 * bottom. Its response appends rows to the shared items list that RechargeListAdapter displays.
 * Paging uses a cursor: lastRecordId holds the ID of the last row received and is sent with the
 * next request, and listExhausted stops further scroll fetches once a page comes back empty. The
 * saved filter fields are resent on each scroll fetch, so later pages keep the filter that was
 * submitted.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeReportActivity extends AppCompatActivity {

    /**
     * The activity itself, kept as a field so that anonymous listeners and the inner adapters can
     * build dialogs, adapters and Glide requests without qualifying this.
     */
    public final Context context = this;

    /**
     * Set to true when a page arrives with no rows, and set back to false by the filter button,
     * Submit, Cancel and any non-empty page. While it is true, the scroll listener sends no
     * request.
     */
    public Boolean listExhausted = false;

    public UserViewModel viewModel;
    public OperatorViewModel operatorViewModel;

    /**
     * androidId is the device's Settings.Secure.ANDROID_ID and is sent with each request as
     * "androidid". balanceType holds the submitted balance-type filter.
     */
    public String androidId,balanceType="";
    /**
     * These hold the filter last submitted from the dialog, and the scroll listener resends them
     * unchanged for each further page. lastRecordId is the paging cursor, where an empty string
     * asks for the first page.
     */
    public String fromDate ="",toDate="",userId="",mobileNumber="",operatorName="",status="",lastRecordId="";

    /**
     * Both URLs are static and are built in onCreate from the domain_name string resource, so they
     * are empty until the first onCreate has run.
     */
    public static String rechargeListUrl="";
    public static String compliantUrl="";

    /**
     * Two parallel lists indexed by spinner position. Entry 0 is "ALL" with an empty image URL, so
     * entry i of each list describes the same operator.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public ArrayList<String> operatorImageUrls = new ArrayList<>();

    /**
     * Copied from the stored UserDetails in onCreate. They stay null if that lookup throws, and
     * the values are then sent as they are in each request.
     */
    public String username,password,userRole;

    public ProgressBar progressBar;

    public Spinner operatorSpinner,statusSpinner,balanceTypeSpinner;
    public TextInputEditText fromDateInput,toDateInput,userIdInput,mobileNumberInput;

    public MaterialButton submitButton,cancelButton;

    public ImageButton getToUserListButton;

    public RelativeLayout layout;

    /**
     * Views of the most recently built response dialog. showResponseDialog overwrites them each
     * time it runs.
     */
    public TextView textViewResponseTitle, textViewResponseMessage;
    public MaterialButton buttonOk;

    public RecyclerView recyclerview;
    public LinearLayoutManager layoutManager;
    public RechargeListAdapter adapter;

    /**
     * The one list that holds every loaded row. The adapter holds this same list object, so rows
     * appended here show up after notifyDataSetChanged without being copied.
     */
    public List<RechargeReportItem> items = new ArrayList<RechargeReportItem>();

    public EditText searchEditText;


    /**
     * Set to true when a drag starts and set to false when a bottom-of-list fetch fires, so one
     * drag gesture can start at most one page request.
     */
    public Boolean userScrolled = false;
    public int firstVisibleItem, totalItemCount, visibleItemCount;


    /**
     * Inflates the shared response layout, colours the title strip red for errors and in the
     * primary colour otherwise, and sets the title. It then hands the message view, message,
     * builder and view to DialogHelper.showDialog, and the OK button gets a
     * ReportDialogDismissListener for the dialog that comes back. It is static and takes the
     * activity explicitly, so the network callbacks pass RechargeReportActivity.this.
     */
    public static void showResponseDialog(RechargeReportActivity rechargeReportActivity, String title, String message, boolean isErrorDialog) {

        AlertDialog.Builder builder =  new AlertDialog.Builder(rechargeReportActivity.context);

        View view = LayoutInflater.from(rechargeReportActivity.context).inflate(R.layout.responsedialog, null);

        // The views are stored on the activity fields rather than in locals, so a later dialog
        // replaces the references held from an earlier one.
        rechargeReportActivity.layout = view.findViewById(R.id.titleback);

        rechargeReportActivity.textViewResponseTitle = view.findViewById(R.id.textView_ResponseTitle);
        rechargeReportActivity.textViewResponseMessage = view.findViewById(R.id.textView_ResponseMessage);
        rechargeReportActivity.buttonOk = view.findViewById(R.id.button_ok);

        if (isErrorDialog) {
            rechargeReportActivity.layout.setBackgroundColor(rechargeReportActivity.getResources().getColor(R.color.colorRed));
        } else {
            rechargeReportActivity.layout.setBackgroundColor(rechargeReportActivity.getResources().getColor(R.color.colorPrimary));
        }

        rechargeReportActivity.textViewResponseTitle.setText(title);

        AlertDialog alertDialog = DialogHelper.showDialog(rechargeReportActivity.textViewResponseMessage, message, builder, view, false);

        rechargeReportActivity.buttonOk.setOnClickListener(new ReportDialogDismissListener(rechargeReportActivity, alertDialog));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Add Back Button

        setTitle("RECHARGE REPORT");

        // The endpoint paths are appended directly to domain_name, so that resource has to end
        // with the separator the path needs.
        rechargeListUrl = getResources().getString(R.string.domain_name)+"Android/RechargeList";
        compliantUrl = getResources().getString(R.string.domain_name)+"Android/Compliant";

        viewModel = new ViewModelProvider( RechargeReportActivity.this).get(UserViewModel.class);
        operatorViewModel = new ViewModelProvider( RechargeReportActivity.this).get(OperatorViewModel.class);

        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        progressBar=findViewById(R.id.progressBar_RechargeReport);

        try{

            // Any exception here is swallowed, which leaves username, password and userRole null
            // for the rest of the activity's life.
            UserDetails userDetails = viewModel.getUser();

            username = userDetails.username;
            password = userDetails.password;
            userRole = userDetails.userType;
        }
        catch (Exception e){

        }

        // "ALL" is added before the stored operators so that spinner position 0 means no operator
        // filter. Its empty URL keeps the two lists the same length.
        operatorNames.add("ALL");
        operatorImageUrls.add("");


        try{
            // getAll can throw ExecutionException or InterruptedException. On either, the spinner
            // offers only "ALL".
            List<OperatorEntity> allOperatorList = operatorViewModel.getAll();
            int allOperatorListSize = allOperatorList.size();

            for(int i=0;i<allOperatorListSize;i++){

                operatorNames.add(allOperatorList.get(i).name);
                operatorImageUrls.add(allOperatorList.get(i).imageUrl);

            }
        }
        catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }



        searchEditText = (EditText) findViewById(R.id.editText_RechargeReport_Search);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerview =  (RecyclerView) findViewById(R.id.recyclerView_RechargeReport);
        adapter = new RechargeListAdapter(context,items);

        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);

        // The listener requests the next page when the user drags downward and the last loaded row
        // becomes visible.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // For example, with 20 rows loaded, the first visible at position 14 and 6 child
                // views attached, 14 + 6 == 20 and a fetch fires.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();

                // dy > 0 limits this to downward scrolls. Upward movement and layout passes with
                // dy of 0 never fetch.
                if(dy>0){
                    if(!listExhausted){
                        if(userScrolled){
                            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                                userScrolled = false;
                                // The saved filter fields are passed here, and the cursor is not a
                                // parameter: getParams reads lastRecordId from the field when
                                // Volley builds the request body, so it carries the ID set by the
                                // previous page's response.
                                fetchRechargeReport(username,password,androidId,fromDate,toDate,mobileNumber,userId,operatorName,status,balanceType,"","",rechargeListUrl,null);

                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a finger drag arms the listener. Programmatic scrolls and flings that began
                // before this state never set userScrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // A new RechargeReportFilter is built over the adapter on each keystroke and given
                // the full current text.
                new RechargeReportFilter(adapter).filter(s);

            }
        });

        MaterialButton filterButton = (MaterialButton) findViewById(R.id.button_RechargeReport_Filter);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the search text fires onTextChanged with an empty string, so the search
                // filter is rerun before the dialog appears.
                searchEditText.setText("");

                // The cursor and the exhausted flag are reset as soon as the dialog opens, before
                // the user chooses Submit or Cancel.
                lastRecordId = "";
                listExhausted = false;

                AlertDialog.Builder builder =  new AlertDialog.Builder(context);

                View view1 = LayoutInflater.from(context).inflate(R.layout.rechargereportinputdialog, null);

                // These inputs are stored on activity fields so that onActivityResult can fill
                // userIdInput after the user list activity returns.
                fromDateInput = view1.findViewById(R.id.textInputEditText_RechargeReportInput_FromDate);
                toDateInput = view1.findViewById(R.id.textInputEditText_RechargeReportInput_ToDate);

                mobileNumberInput = view1.findViewById(R.id.textInputEditText_RechargeReportInput_MobileNumber);
                userIdInput = view1.findViewById(R.id.textInputEditText_RechargeReportInput_UserID);

                operatorSpinner = (Spinner) view1.findViewById(R.id.spinner_RechargeReportInput_Operator);
                statusSpinner = (Spinner) view1.findViewById(R.id.spinner_RechargeReportInput_Status);
                balanceTypeSpinner = (Spinner) view1.findViewById(R.id.spinner_RechargeReportInput_BalanceType);


                submitButton = (MaterialButton)view1.findViewById(R.id.button_RechargeReportInput_Submit);
                cancelButton = (MaterialButton)view1.findViewById(R.id.button_RechargeReportInput_Cancel);

                ImageButton fromDateButton = (ImageButton) view1.findViewById(R.id.imageButton_RechargeReportInput_FromDate);
                ImageButton toDateButton = (ImageButton) view1.findViewById(R.id.imageButton_RechargeReportInput_ToDate);

                getToUserListButton = (ImageButton)view1.findViewById(R.id.imageButton_RechargeReportInput_GetToUserList);
                getToUserListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only roles other than "Retailer" can open the user picker. Request code
                        // 1 is the value onActivityResult checks for.
                        if(!userRole.equals("Retailer")){
                            Intent i = new Intent(context, ToUserListActivity.class);

                            Bundle b = new Bundle();
                            b.putString("response", "TOUSERLIST");
                            i.putExtras(b);

                            startActivityForResult(i,1);
                        }

                    }
                });

                // Both date pickers start at today's date, read once when the dialog is built.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                fromDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months are 0-based, so 1 is added. January arrives as
                                // 0 and is written as 1, and the parts are joined with "/" without
                                // zero padding.
                                fromDateInput.setText(new StringBuilder().append(year).append("/").append(monthOfYear + 1).append("/").append(dayOfMonth));

                                fromDateInput.requestFocus();

                            }
                        }, mYear, mMonth, mDay);

                        // This shows the spinner-style picker instead of the calendar grid, over a
                        // transparent window background.
                        datePickerDialog.getDatePicker().setCalendarViewShown(false);
                        datePickerDialog.getDatePicker().setSpinnersShown(true);
                        datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        datePickerDialog.show();


                    }
                });

                toDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                toDateInput.setText(new StringBuilder().append(year).append("/").append(monthOfYear + 1).append("/").append(dayOfMonth));
                                toDateInput.requestFocus();

                            }
                        }, mYear, mMonth, mDay);
                        datePickerDialog.getDatePicker().setCalendarViewShown(false);
                        datePickerDialog.getDatePicker().setSpinnersShown(true);
                        datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        datePickerDialog.show();

                    }
                });

                try{
                    // OperatorAdapter reads names and icons from the activity's parallel lists by
                    // position. Any exception here leaves the operator spinner without an adapter.
                    operatorSpinner.setAdapter(new OperatorAdapter(context,R.layout.operatorrow,operatorNames));
                }
                catch (Exception e){

                }

                // statusOptions and balanceTypeOptions are instance fields declared below. Their
                // initializers run at construction, so they are filled before this listener can
                // run.
                ArrayAdapter<String> statusSpinnerAdapter = new ArrayAdapter<>(context, R.layout.circlerow, statusOptions);
                statusSpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                statusSpinner.setAdapter(statusSpinnerAdapter);

                ArrayAdapter<String> balanceTypeSpinnerAdapter = new ArrayAdapter<>(context, R.layout.circlerow, balanceTypeOptions);
                balanceTypeSpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                balanceTypeSpinner.setAdapter(balanceTypeSpinnerAdapter);

                builder.setView(view1);
                // Not cancelable, so the dialog closes only through Submit or Cancel, each of
                // which calls dismiss.
                builder.setCancelable(false);

                AlertDialog alertDialog = builder.create();

                alertDialog.show();


                // Submit replaces the current list with the first page of the new filter. The rows
                // are cleared and the cursor is reset before the request, so the response appends
                // to an empty list.
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view ) {

                        try{

                            listExhausted = false;
                            lastRecordId = "";
                            items.clear();
                            // notifyDataSetChanged is called before the request so that the old
                            // rows disappear while the new page loads.
                            adapter.notifyDataSetChanged();

                            fromDate = fromDateInput.getText().toString();
                            toDate = toDateInput.getText().toString();
                            mobileNumber = mobileNumberInput.getText().toString();
                            userId = userIdInput.getText().toString();

                            // The spinner text is sent as it appears, so the default first entry
                            // sends "ALL", whereas startup and Cancel leave these fields as empty
                            // strings.
                            operatorName = operatorSpinner.getSelectedItem().toString();
                            status = statusSpinner.getSelectedItem().toString();
                            balanceType = balanceTypeSpinner.getSelectedItem().toString();

                            // Each of the saved filter fields is passed as an argument. The cursor
                            // is read later from lastRecordId, which was cleared just above.
                            fetchRechargeReport(username,password,androidId,fromDate,toDate,mobileNumber,userId,operatorName,status,balanceType,"","",rechargeListUrl,null);

                            // dismiss comes after the fetch inside the try, so on an exception the
                            // dialog stays open and the message is shown in a toast.
                            alertDialog.dismiss();
                        }
                        catch (Exception e){
                            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                        }

                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Cancel clears the saved filters and the dialog inputs. It leaves the
                        // current rows on screen and sends no request, and paging goes on after
                        // the last of them.
                        listExhausted = false;
                        // For example, if the last row shown has ID 1234, lastRecordId becomes
                        // "1234" and the next scroll fetch asks for rows after it. With no rows
                        // shown, it becomes "", which asks for the first page.
                        lastRecordId = items.isEmpty() ? "" : String.valueOf(items.get(items.size() - 1).getID());

                        fromDate ="";
                        toDate="";
                        mobileNumber="";
                        userId="";
                        operatorName = "";
                        status = "";
                        balanceType="";

                        fromDateInput.setText("");
                        toDateInput.setText("");
                        mobileNumberInput.setText("");
                        userIdInput.setText("");

                        // Position 0 is "ALL" in all three spinners. The true argument animates
                        // the change.
                        operatorSpinner.setSelection(0, true);
                        statusSpinner.setSelection(0, true);
                        balanceTypeSpinner.setSelection(0, true);

                        alertDialog.dismiss();
                    }
                });

            }
        });

        // The startup request sends every filter as an empty string and no loading dialog.
        // lastRecordId is still "" here, so it asks for the first page.
        fetchRechargeReport(username,password,androidId,"","","","","","","","","",rechargeListUrl,null);

    }

    /**
     * Spinner adapter whose rows show an operator name and icon taken by position from
     * operatorNames and operatorImageUrls, not from the adapter's own item lookup. Both lists must
     * therefore match the spinner's item count.
     */
    public class OperatorAdapter extends ArrayAdapter<String> {
        public OperatorAdapter(final Context context, final int textViewResourceId, final ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(final int position, final View row, final ViewGroup parent) {
            // Dropdown rows get the list-item background drawable. The closed spinner view below
            // gets padding instead.
            final LayoutInflater inflater = getLayoutInflater();
            final View rowView = inflater.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout highlight = (RelativeLayout)rowView.findViewById(R.id.relativeLayout);
            highlight.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));

            final TextView opName = (TextView) rowView.findViewById(R.id.operatorname);
            opName.setText(operatorNames.get(position));
            final ImageView circle = (ImageView) rowView.findViewById(R.id.operatoricon);

            // Entry 0 has an empty URL, so the "ALL" row loads no real image.
            Glide.with(context).load(operatorImageUrls.get(position)).into(circle);

            return rowView;
        }

        @Override
        public View getView(final int position, final View row, final ViewGroup parent) {
            final LayoutInflater inflater = getLayoutInflater();
            final View rowView = inflater.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout highlight = (RelativeLayout)rowView.findViewById(R.id.relativeLayout);
            // Converts 4 dp to pixels with rounding. At density 2.0 this gives 4 × 2.0 + 0.5 =
            // 8.5, which truncates to 8 px, and at 1.5 it gives 6.5, which truncates to 6 px.
            int padding = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
            highlight.setPadding(0,padding,padding,padding);

            final TextView opName = (TextView) rowView.findViewById(R.id.operatorname);
            opName.setText(operatorNames.get(position));
            final ImageView circle = (ImageView) rowView.findViewById(R.id.operatoricon);

            Glide.with(context).load(operatorImageUrls.get(position)).into(circle);
            return rowView;
        }
    }

    /**
     * RecyclerView adapter for recharge rows. Binding and counting read filteredItems, which
     * starts as the very list the activity appends to.
     */
    public class RechargeListAdapter extends RecyclerView.Adapter {


        /**
         * Caches the row's text views, operator image and card so binding does not search the
         * row's views again.
         */
        public class RechargeItemViewHolder extends RecyclerView.ViewHolder {

            public MaterialTextView dateView,sTimeView,rTimeView,mobileNumberView,
                    transactionIdView,statusView,amountView,userBalanceView,field3View,balanceTypeView;

            public ImageView operatorImageView;

            public MaterialCardView itemLayoutView;

            public RechargeItemViewHolder(View itemView) {
                super(itemView);

                operatorImageView = (ImageView) itemView.findViewById(R.id.imageView_RechargeReportLayout_Operator);

                dateView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_RTimeV);

                balanceTypeView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);

                mobileNumberView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                field3View = (MaterialTextView) itemView.findViewById(R.id.textView_RechargeReportLayout_Field3V);
                itemLayoutView  = itemView.findViewById(R.id.cardView_RechargeReportLayout_ID);

            }
        }
        public Context context;

        public List<RechargeReportItem> items;

        public List<RechargeReportItem> filteredItems;

        /**
         * Starts at -1, which is not a valid row position.
         */
        public int selectedPosition = -1;

        public RechargeReportActivity activity = RechargeReportActivity.this;


        /**
         * Both fields are set to the same list reference, so until something assigns
         * filteredItems, appended rows are counted and bound with no copy.
         */
        public RechargeListAdapter(Context context, List<RechargeReportItem> items) {
            this.context = context;
            this.items = items;
            this.filteredItems = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, viewGroup, false);

            return new RechargeItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            ((RechargeItemViewHolder) viewHolder).dateView.setText(filteredItems.get(i).getSDate());
            ((RechargeItemViewHolder) viewHolder).sTimeView.setText(filteredItems.get(i).getSTime());
            ((RechargeItemViewHolder) viewHolder).rTimeView.setText(filteredItems.get(i).getRTime());

            ((RechargeItemViewHolder) viewHolder).mobileNumberView.setText(filteredItems.get(i).getMobileNumber());
            ((RechargeItemViewHolder) viewHolder).transactionIdView.setText(filteredItems.get(i).getOperatorTransactionID());


            // The status is upper-cased only for this comparison, so "success" and "SUCCESS" get
            // the same colours. The text shown keeps the server's own case.
            String status = filteredItems.get(i).getStatus().toUpperCase();

            // Each known status sets the badge text colour, the badge background and the card
            // stroke together. Any other value, "PENDING" included, falls through to the pending
            // colours.
            if(status.equals("SUCCESS")){
                ((RechargeItemViewHolder) viewHolder).statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                ((RechargeItemViewHolder) viewHolder).statusView.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                ((RechargeItemViewHolder) viewHolder).itemLayoutView.setStrokeColor(getResources().getColor(R.color.colorSuccess));
            }
            else if(status.equals("FAILURE")){
                ((RechargeItemViewHolder) viewHolder).statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                ((RechargeItemViewHolder) viewHolder).statusView.setBackgroundColor(getResources().getColor(R.color.colorFailure));
                ((RechargeItemViewHolder) viewHolder).itemLayoutView.setStrokeColor(getResources().getColor(R.color.colorFailure));
            }
            else if(status.equals("SUSPENSE")){
                ((RechargeItemViewHolder) viewHolder).statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                ((RechargeItemViewHolder) viewHolder).statusView.setBackgroundColor(getResources().getColor(R.color.colorSuspense));
                ((RechargeItemViewHolder) viewHolder).itemLayoutView.setStrokeColor(getResources().getColor(R.color.colorSuspense));
            }
            else if(status.equals("REFUND")){
                ((RechargeItemViewHolder) viewHolder).statusView.setTextColor(getResources().getColor(R.color.colorBlack));
                ((RechargeItemViewHolder) viewHolder).statusView.setBackgroundColor(getResources().getColor(R.color.colorRefund));
                ((RechargeItemViewHolder) viewHolder).itemLayoutView.setStrokeColor(getResources().getColor(R.color.colorRefund));
            }
            else{
                ((RechargeItemViewHolder) viewHolder).statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                ((RechargeItemViewHolder) viewHolder).statusView.setBackgroundColor(getResources().getColor(R.color.colorPending));
                ((RechargeItemViewHolder) viewHolder).itemLayoutView.setStrokeColor(getResources().getColor(R.color.colorPending));
            }

            ((RechargeItemViewHolder) viewHolder).statusView.setText(" "+filteredItems.get(i).getStatus()+" ");

            ((RechargeItemViewHolder) viewHolder).amountView.setText(String.valueOf(filteredItems.get(i).getAmount()));
            ((RechargeItemViewHolder) viewHolder).userBalanceView.setText(String.valueOf(filteredItems.get(i).getUserBalance()));

            // The balance-type badge shows " DMR " or " MAIN " from the row's isDMR flag, each
            // with its own background colour.
            boolean isDMR = filteredItems.get(i).isDMR();

            if(isDMR){
                ((RechargeItemViewHolder) viewHolder).balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                ((RechargeItemViewHolder) viewHolder).balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));

                ((RechargeItemViewHolder) viewHolder).balanceTypeView.setText(" DMR ");
            }
            else{
                ((RechargeItemViewHolder) viewHolder).balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                ((RechargeItemViewHolder) viewHolder).balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                ((RechargeItemViewHolder) viewHolder).balanceTypeView.setText(" MAIN ");
            }

            // String.valueOf is used here, so a null field3 or field1 shows as the text "null" in
            // the "field3 - field1" line.
            String field3Result = String.valueOf(filteredItems.get(i).getField3());
            String field1Result = String.valueOf(filteredItems.get(i).getField1());

            String field3Value="";

            field3Value =  field3Result + " - " + field1Result;

            ((RechargeItemViewHolder) viewHolder).field3View.setText(field3Value);


            RequestBuilder<Drawable> op;

            // Money-transfer rows build their logo URL from field3 under Content/banklogos with a
            // .png suffix. All other rows load the operator image URL stored on the row.
            if(String.valueOf(filteredItems.get(i).getOperatorName()).equals("MONEYTRANSFER")){


                String logImageUrl = getResources().getString(R.string.domain_name)+"Content/banklogos/"+filteredItems.get(i).getField3()+".png";

                op = Glide.with(context).load(logImageUrl);

            }
            else{
                op = Glide.with(context).load(filteredItems.get(i).getOperatorImageURL());
            }

            // A fresh listener holding the adapter and the bound position i is attached on each
            // bind, replacing the one from the view's previous use.
            op.into(((RechargeItemViewHolder) viewHolder).operatorImageView);

            ((RechargeItemViewHolder) viewHolder).itemLayoutView.setOnClickListener(new RechargeItemClickListener(this,i));

        }

        @Override
        public int getItemCount() {
            // The count comes from filteredItems, so it follows whatever list the search filter
            // currently exposes and not necessarily the full items list.
            return filteredItems.size();
        }

    }

    /**
     * Entry 0 of each array is "ALL", which is the default selection and the one Cancel restores.
     */
    public String[] statusOptions = {"ALL", "SUCCESS", "FAILURE", "SUSPENSE", "PENDING", "REFUND"};
    public String[] balanceTypeOptions = {"ALL", "MAIN", "DMR"};


    /**
     * Posts the report request and handles its JSON reply. The paging cursor is not a parameter:
     * it is read from lastRecordId when the body is built. The progress bar is shown at the start
     * and hidden, and any loadingDialog dismissed, on both the success and error paths.
     */
    public final void fetchRechargeReport(final String username,final String password,final String androidid,final String fromdate,final String todate,final String mobilenumber,final String userid,final String operatorname,final String status,final String balancetype,final String rechargeid,final String compliantmessage,String url,AlertDialog loadingDialog) {
        progressBar.setVisibility(View.VISIBLE);

        // method 1 is POST
        Request postRequest = new StringRequest(1, url,
                new Response.Listener()
                {
                    @Override
                    public void onResponse(Object result) {
                        // A StringRequest delivers its body as a String, so this cast holds for
                        // this request.
                        String response = (String) result;
                        // response
                        try{
                            JSONObject jsonObject = new JSONObject(response);

                            // This local status shadows the status filter parameter only inside
                            // this callback. getParams still sees the parameter.
                            String status =  jsonObject.getString("Status");
                            String statusDescription =  jsonObject.getString("StatusDescription");
                            String statusType = jsonObject.getString("StatusType");

                            // SUCCESS with RECHARGELIST updates the list, and SUCCESS with
                            // COMPLIANT shows the server's description in a non-error dialog.
                            // SUCCESS with any other StatusType shows nothing. Any other Status
                            // shows the server's title and description in an error dialog.
                            if(status.equals("SUCCESS")){
                                if (statusType.equals("RECHARGELIST")) {
                                    try{
                                        JSONArray jsonArray = jsonObject.getJSONArray("RechargesList");

                                        Gson gson = new Gson();

                                        // Gson maps the RechargesList array to RechargeReportItem
                                        // objects using the type taken from
                                        // RechargeReportPageTypeToken.
                                        List<RechargeReportItem> reportItems =gson.fromJson(jsonArray.toString(),new RechargeReportPageTypeToken(this).getType());

                                        // An empty page marks the list exhausted, which stops the
                                        // scroll listener from asking again until the filter
                                        // button or a submit resets the flag. Non-empty pages are
                                        // appended and never replace earlier rows; the last row is
                                        // the next page's cursor.
                                        if(reportItems.size()!=0){
                                            listExhausted = false;
                                            items.addAll(reportItems);
                                            lastRecordId = String.valueOf(reportItems.get(reportItems.size()-1).getID());
                                            adapter.notifyDataSetChanged();
                                        }
                                        else{
                                            listExhausted = true;
                                        }
                                    }
                                    catch (Exception e){
                                        // EX002 marks a failure while reading or mapping the
                                        // RechargesList array. The list and cursor are left as
                                        // they were.
                                        showResponseDialog(RechargeReportActivity.this,"ERROR","Error Occured EX002",true);
                                    }
                                }
                                else if (statusType.equals("COMPLIANT")) {
                                    showResponseDialog(RechargeReportActivity.this,status,statusDescription,false);
                                }
                            }
                            else {
                                showResponseDialog(RechargeReportActivity.this,status,statusDescription,true);
                            }
                        }
                        catch(Exception e){
                            // EX003 marks a reply that is not JSON or that lacks Status,
                            // StatusDescription or StatusType.
                            showResponseDialog(RechargeReportActivity.this,"ERROR","Error Occured EX003",true);
                        }
                        // This runs after both inner branches, because each of their failures is
                        // caught above.
                        progressBar.setVisibility(View.GONE);

                        try{
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                        }
                        catch (Exception e){

                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        showResponseDialog(RechargeReportActivity.this, "ERROR", "Error Occured EX004", true);
                        // EX004 covers Volley errors, including a timeout after the retry set
                        // below.
                        progressBar.setVisibility(View.GONE);

                        try{
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                        }
                        catch (Exception e){

                        }


                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                // Every key is always sent, with "" for filters not in use. operatortype is always
                // empty and reporttype is always "FULL".
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                params.put("androidid", androidid);
                params.put("operatortype", "");
                params.put("fromdate", fromdate);
                params.put("todate", todate);
                params.put("operatorname", operatorname);
                params.put("status", status);
                params.put("balancetype", balancetype);
                params.put("mobilenumber", mobilenumber);
                params.put("userid", userid);
                params.put("reporttype", "FULL");
                params.put("rechargeid", rechargeid);
                params.put("compliantmessage", compliantmessage);
                // This reads the activity field, not a captured value, so the cursor is whatever
                // lastRecordId holds when Volley builds the body.
                params.put("lastrecordid", lastRecordId);

                return params;
            }
        };

        // 30-second timeout with one retry. With a backoff multiplier of 1.0, the retry waits
        // 30000 + 30000 × 1.0 = 60000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                30000,

                1,

                1.0f));

        // Each call builds its own RequestQueue from this activity instead of sharing one across
        // requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // add it to the RequestQueue
        requestQueue.add(postRequest);
    }

    /**
     * Spinner adapter whose rows pair a header with a value at the same position. The superclass
     * is given headers, so the item count follows headers, and values must have at least that many
     * entries.
     */
    public class KeyValueAdapter extends ArrayAdapter<String> {

        public List<String> headers = new ArrayList<>(), values = new ArrayList<>();

        public KeyValueAdapter(Context context, int textViewResourceId, List<String> headers, List<String> values) {
            super(context, textViewResourceId, headers);
            this.headers = headers;
            this.values = values;
        }

        @Override
        public View getDropDownView(final int position, final View row, final ViewGroup parent) {

            return this.buildRow(position, parent);

        }

        @Override
        public View getView(final int position, final View row, final ViewGroup parent) {
            return this.buildRow(position, parent);
        }

        /**
         * Both the closed view and the dropdown use this method, so they look the same. A new
         * listviewrow is inflated on each call, and the recycled row is not used.
         */
        public View buildRow(final int position, final ViewGroup parent) {

            final LayoutInflater inflater = getLayoutInflater();
            final View rowView = inflater.inflate(R.layout.listviewrow, parent, false);

            TextView textViewColumnHeader  = (TextView) rowView.findViewById(R.id.textView_ColumnHeader);
            textViewColumnHeader.setText(this.headers.get(position));

            TextView textViewColumnValue = (TextView) rowView.findViewById(R.id.textView_ColumnValue);
            textViewColumnValue.setText(this.values.get(position));

            return rowView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the user-list button sends. Only an OK result is handled.
        if (requestCode == 1)
        {
            if(resultCode == RESULT_OK)
            {
                String result=data.getStringExtra("result");

                // userIdInput is the field from the most recently opened filter dialog. The id is
                // written there and focus moves to it.
                userIdInput.setText(result);

                userIdInput.setFocusable(true);
                userIdInput.setFocusableInTouchMode(true);
                userIdInput.requestFocus();

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // android.R.id.home is the up arrow enabled in onCreate, and it closes this activity.
            // Other menu items go to the superclass.
            case android.R.id.home:

                try{
                    finish();
                }
                catch (Exception e){

                }

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
