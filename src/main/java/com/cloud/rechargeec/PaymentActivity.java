/*
 * Drives a payment form that credits an amount from the signed-in user to another user ID, on
 * either the main or the DMR balance. Every network call goes through sendPayment. It hides the
 * submit and cancel buttons, shows the progress bar and queues a PaymentRequest to one of three
 * endpoint URLs built in onCreate: submit a payment, fetch the payment list, or look up a target
 * user's details. Replies go to PaymentResponseListener and PaymentErrorListener, which both
 * receive this activity, and the response listener also gets the DMR flag. Text watchers keep the
 * discount amount and total fields in step with the amount and percentage, and showResponseDialog
 * shows results with an OK button wired to PaymentFormResetListener.
 */
package com.cloud.rechargeec;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends AppCompatActivity {

    public RelativeLayout titleBackLayout;
    public TextView responseTitleView, responseMessageView;
    public MaterialButton responseOkButton;
    /**
     * Kept as a final field so the anonymous listeners and the static helpers can reach the
     * activity as a Context without qualifying this.
     */
    public final Context activityContext=this;
    public RecyclerView paymentRecyclerView;
    /**
     * Filled from the stored UserDetails in onCreate, where userKey takes the record's password
     * field; if that lookup throws, userId, userName and userKey stay null and are passed that way
     * to every request.
     */
    public String userName, userKey, userId, deviceId;
    public TextView discountPercentageView, discountAmountView, totalAmountView, confirmFromUserIdView, confirmToUserIdView;
    public TextView confirmPaymentTypeView, confirmBalanceTypeView, confirmAmountView, nameView, balanceView;
    public TextInputEditText userIdInput, amountInput, discountPercentInput, discountAmountInput, totalAmountInput, remarksInput;
    public MaterialButton confirmSubmitButton, confirmCancelButton, submitButton, cancelButton;
    public SwitchCompat dmrSwitch, receivedSwitch;
    public ProgressBar progressBar;
    public ImageButton userListButton;
    public UserViewModel viewModel;

    /**
     * Static so the static helpers can use them; they are empty until onCreate appends the
     * endpoint paths to the domain_name string resource, and each new instance rebuilds them.
     */
    public static String paymentUrl = "";
    public static String paymentListUrl = "";
    public static String paymentUserDetailsUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT");

        // Each URL is the domain_name resource with a fixed path appended directly, so that
        // resource must end with a separator for the two parts to join correctly.
        paymentUrl = getResources().getString(R.string.domain_name) + "Android/Payment";
        paymentListUrl = getResources().getString(R.string.domain_name) + "Android/PaymentList";
        paymentUserDetailsUrl = getResources().getString(R.string.domain_name) + "Android/PaymentUserDetails";

        // UserViewModel supplies the signed-in user that is read just below.
        this.viewModel = new androidx.lifecycle.ViewModelProvider(this).get(UserViewModel.class);
        PaymentUserViewModel paymentUserListViewModel = new androidx.lifecycle.ViewModelProvider(this).get(PaymentUserViewModel.class);

        // ANDROID_ID identifies the device; it is sent with every request that sendPayment builds.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Any failure while reading the user is swallowed, so the screen still opens with userId,
        // userName and userKey left null.
        try {
            UserDetails user = viewModel.getUser();
            userId = user.userId;
            userName = user.username;
            userKey = user.password;
        } catch (Exception ignored) {

        }

        //RECYCLER VIEW
        paymentRecyclerView = findViewById(R.id.recyclerView_Payment);
        try {
            // The adapter starts with an empty list, so the recycler shows no rows with the list
            // created here.
            List<PaymentReportItem> itemList = new ArrayList<>();
            PaymentAdapter paymentAdapter = new PaymentAdapter(activityContext, itemList);
            paymentRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
            paymentRecyclerView.setAdapter(paymentAdapter);
        } catch (Exception ignored) {

        }

        userIdInput = findViewById(R.id.textInputEditText_Payment_UserID);
        amountInput = findViewById(R.id.textInputEditText_Payment_Amount);
        discountPercentInput = findViewById(R.id.textInputEditText_Payment_DP);
        discountAmountInput = findViewById(R.id.textInputEditText_Payment_DA);
        totalAmountInput = findViewById(R.id.textInputEditText_Payment_TotalAmount);
        remarksInput = findViewById(R.id.textInputEditText_Payment_Remarks);
        dmrSwitch = findViewById(R.id.switch_Payment_DMR);
        receivedSwitch = findViewById(R.id.switch_Payment_Received);
        nameView = findViewById(R.id.textView_Payment_NameV);
        balanceView = findViewById(R.id.textView_Payment_BalanceV);
        progressBar = findViewById(R.id.progressBar_Payment);
        submitButton = findViewById(R.id.button_Payment_Submit);
        cancelButton = findViewById(R.id.button_Payment_Cancel);
        userListButton = findViewById(R.id.imageButton_Payment_GetToUserList);

        //SUBMIT PAYMENT
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local userId is the target user and shadows the field of the same name,
                // which is why the dialog uses PaymentActivity.this.userId for the sending side.
                String userId = TextInputHelper.getTrimmedText(userIdInput);
                String amount = TextInputHelper.getTrimmedText(amountInput);
                String discountPercentage = TextInputHelper.getTrimmedText(discountPercentInput);
                String discountAmount = TextInputHelper.getTrimmedText(discountAmountInput);
                String totalAmount = TextInputHelper.getTrimmedText(totalAmountInput);
                String remarks = TextInputHelper.getTrimmedText(remarksInput);

                // Runs after the fields above were read, so the dialog shows the discount amount
                // and total the watchers last wrote, not values recalculated here.
                updateDiscountAmounts(PaymentActivity.this);

                String received, dmr;

                // The switch states become the strings "true" and "false" because every request
                // field is passed as a String.
                if (receivedSwitch.isChecked()){
                    received = "true";
                }else {
                    received = "false";
                }

                if (dmrSwitch.isChecked()){
                    dmr = "true";
                }else {
                    dmr = "false";
                }

                // Only an empty amount blocks the confirmation dialog; the target user ID,
                // percentage and remarks go through as typed.
                int error = 0;
                if (amount.length() == 0){
                    amountInput.setError("Amount Required");
                    error = 1;
                }

                if (error == 0){
                    try {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
                        View confirmPaymentDialog = LayoutInflater.from(activityContext).inflate(R.layout.confirmpayment,null);
                        confirmFromUserIdView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_FUserIDV);
                        confirmToUserIdView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_TUserIDV);
                        confirmPaymentTypeView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_PaymentTypeV);
                        confirmBalanceTypeView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_BalanceTypeV);
                        confirmAmountView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_AmountV);
                        discountPercentageView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_DiscountPercentageV);
                        discountAmountView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_DiscountAmountV);
                        totalAmountView = confirmPaymentDialog.findViewById(R.id.textView_ConfirmPayment_TotalAmountV);
                        confirmSubmitButton = confirmPaymentDialog.findViewById(R.id.button_ConfirmPayment_Submit);
                        confirmCancelButton = confirmPaymentDialog.findViewById(R.id.button_ConfirmPayment_Cancel);

                        // From is the signed-in user's ID and To is the ID typed in the form; the
                        // payment type from this form is always CREDIT.
                        confirmFromUserIdView.setText(PaymentActivity.this.userId);
                        confirmToUserIdView.setText(userId);
                        confirmPaymentTypeView.setText("CREDIT");
                        if (dmrSwitch.isChecked()){
                            confirmBalanceTypeView.setText("DMR");
                        }else {
                            confirmBalanceTypeView.setText("MAIN");
                        }
                        confirmAmountView.setText(amount);
                        discountPercentageView.setText(discountPercentage);
                        discountAmountView.setText(discountAmount);
                        totalAmountView.setText(totalAmount);

                        // The dialog is not cancelable, so it closes only through the Submit or
                        // Cancel buttons wired below.
                        alertDialogBuilder.setView(confirmPaymentDialog);
                        alertDialogBuilder.setCancelable(false);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                        confirmSubmitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request carries the amount and discount percentage but not
                                // the computed discount amount or total. The dialog is dismissed
                                // right after the request is queued, before any reply arrives.
                                sendPayment(PaymentActivity.this, PaymentActivity.this.userName, PaymentActivity.this.userKey, PaymentActivity.this.deviceId, userId, amount, discountPercentage, dmr, received, "CREDIT", remarks, paymentUrl);
                                alertDialog.dismiss();
                            }
                        });

                        confirmCancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }catch (Exception e){
                        // Any exception while inflating or filling the confirmation layout shows a
                        // generic red error dialog instead of crashing the screen.
                        showResponseDialog(PaymentActivity.this, "ERROR", "Error Occured EX001", true);
                    }
                }
            }
        });

        //CANCEL BUTTON CLICK
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameView.setText("");
                balanceView.setText("");
                // Only the received switch is reset; the DMR switch keeps its state, so a
                // percentage field disabled by DMR stays disabled.
                receivedSwitch.setChecked(false);
                userIdInput.setText("");
                // Clearing the amount and then the percentage fires their watchers, which write
                // 0.00 into the discount amount and total fields; the next two lines then blank
                // those fields.
                amountInput.setText("");
                discountPercentInput.setText("");
                discountAmountInput.setText("");
                totalAmountInput.setText("");
                remarksInput.setText("");

                // Every payment field is sent as an empty string to the list endpoint, so this
                // call carries only the credentials and the device ID.
                sendPayment(PaymentActivity.this, PaymentActivity.this.userName, PaymentActivity.this.userKey, PaymentActivity.this.deviceId, "", "", "", "", "", "", "", paymentListUrl);
            }
        });

        userListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra response=TOUSERLIST goes with the intent; request code 1 ties the
                // reply to the branch in onActivityResult that fills in the picked user ID.
                Intent activity = new Intent(activityContext, ToUserListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("response", "TOUSERLIST");
                activity.putExtras(bundle);
                startActivityForResult(activity, 1);
            }
        });

        userIdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves a non-empty field, so typing does not
                // send a request per keystroke. The DMR switch decides whether "true" or "false"
                // is sent as isDMR.
                if (hasFocus == false) {
                    String userId = userIdInput.getText().toString();
                    if (!userId.equals("")) {
                        if (dmrSwitch.isChecked()) {
                            sendPayment(PaymentActivity.this, PaymentActivity.this.userName, PaymentActivity.this.userKey, PaymentActivity.this.deviceId, userId, "", "", "true", "", "", "", paymentUserDetailsUrl);
                        } else {
                            sendPayment(PaymentActivity.this, PaymentActivity.this.userName, PaymentActivity.this.userKey, PaymentActivity.this.deviceId, userId, "", "", "false", "", "", "", paymentUserDetailsUrl);
                        }
                    }
                }
            }
        });

        dmrSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String userId;
                if (isChecked){
                    // Setting the percentage to "0" fires its watcher, so the discount amount
                    // becomes 0.00 and the total equals the amount. Disabling the field stops the
                    // user from changing it while DMR is on.
                    discountPercentInput.setEnabled(false);
                    discountPercentInput.setText("0");
                    userId = userIdInput.getText().toString();
                    if (!userId.equals("")) {
                        // Toggling the switch fetches the same user's details again with the new
                        // balance type, but only when a user ID is already entered.
                        sendPayment(PaymentActivity.this, PaymentActivity.this.userName, PaymentActivity.this.userKey, PaymentActivity.this.deviceId, userId, "", "", "true", "", "", "", paymentUserDetailsUrl);
                    }
                }else {
                    // The percentage field is enabled again but keeps the 0 written when DMR was
                    // switched on.
                    discountPercentInput.setEnabled(true);
                    userId = userIdInput.getText().toString();
                    if (!userId.equals("")) {
                        sendPayment(PaymentActivity.this, PaymentActivity.this.userName, PaymentActivity.this.userKey, PaymentActivity.this.deviceId, userId, "", "", "false", "", "", "", paymentUserDetailsUrl);
                    }
                }
            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes on every keystroke; onTextChanged runs after the text has already
                // changed, so updateDiscountAmounts reads the new value.
                updateDiscountAmounts(PaymentActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        discountPercentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDiscountAmounts(PaymentActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Reads both inputs from the activity's fields, so any listener holding the activity can call
     * it. For example, an amount of 200 and a percentage of 5 give a discount amount of 10.00 and
     * a total of 210.00, because the discount is added to the amount.
     */
    public static void updateDiscountAmounts(PaymentActivity paymentActivity) {
        double amount = 0;
        double discountPercent = 0;

        // An empty or non-numeric entry, such as a cleared field, counts as 0 instead of throwing,
        // so both results then show 0.00.
        try{
            amount = Double.parseDouble(paymentActivity.amountInput.getText().toString());
        }catch (Exception ignored){}

        try{
            discountPercent = Double.parseDouble(paymentActivity.discountPercentInput.getText().toString());
        }catch (Exception ignored){}

        double discountAmount = (discountPercent/100.0)*amount;
        double totalAmount = amount + discountAmount;

        // Writing these two fields does not trigger another update, because the watchers are
        // attached only to the amount and percentage inputs; String.format rounds to two decimals
        // in the default locale.
        paymentActivity.discountAmountInput.setText(String.format("%.2f",discountAmount));
        paymentActivity.totalAmountInput.setText(String.format("%.2f",totalAmount));
    }

    @Override
    public void onActivityResult(int requestCode,int responseCode,Intent intent){
        super.onActivityResult(requestCode,responseCode,intent);
        // Only the reply to request code 1 that finishes with RESULT_OK is handled; a cancelled
        // pick leaves the field as it was.
        if (requestCode == 1){
            if(responseCode == Activity.RESULT_OK){
                String result= intent.getStringExtra("result");
                userIdInput.setText(result);
                // The field gets focus with the picked ID, so the details lookup runs later, when
                // focus leaves it and the focus listener set in onCreate fires.
                userIdInput.setFocusable(true);
                userIdInput.setFocusableInTouchMode(true);
                userIdInput.requestFocus();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here; it closes the screen and returns true to
        // mark the event consumed.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        try{
            finish();
        }catch (Exception ignored){}
        return true;
    }

    // Sends the given fields to url while the submit and cancel buttons are hidden
    public static void sendPayment(PaymentActivity paymentActivity, String userName, String userKey, String deviceId, String toUserId, String amount, String discountPercentage, String isDMR, String isReceived, String paymentType, String remarks, String url) {
        // Hiding the buttons first means no second submit or cancel can start while this request
        // is in flight.
        paymentActivity.setProgressVisible(true);
        // The DMR flag goes to the response listener as well as to the request, so the reply
        // handler knows which balance type was requested.
        PaymentRequest paymentRequest = new PaymentRequest(paymentActivity, 1, url, new PaymentResponseListener(paymentActivity, isDMR), new PaymentErrorListener(paymentActivity), userName, userKey, deviceId, toUserId, amount, discountPercentage, isDMR, isReceived, paymentType, remarks);
        // Volley retry policy with a 30 second initial timeout, one retry and a backoff multiplier
        // of 1.0; Volley adds timeout times multiplier after a failure, so the retry waits up to
        // 60 seconds.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        // A new RequestQueue is built on each call instead of one shared queue.
        RequestQueue requestQueue = Volley.newRequestQueue(paymentActivity);
        paymentRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(paymentRequest);
    }

    public final void setProgressVisible(boolean visible) {
        if (visible){
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }

    }

    public static void showResponseDialog(PaymentActivity paymentActivity, String title, String message, boolean error) {
        // Each call inflates the response layout again and overwrites the activity's title,
        // message and OK button fields, so they always point to the most recently shown dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(paymentActivity.activityContext);
        View responseDialog = LayoutInflater.from(paymentActivity.activityContext).inflate(R.layout.responsedialog, null);

        paymentActivity.titleBackLayout= responseDialog.findViewById(R.id.titleback);
        paymentActivity.responseTitleView = responseDialog.findViewById(R.id.textView_ResponseTitle);
        paymentActivity.responseMessageView = responseDialog.findViewById(R.id.textView_ResponseMessage);
        paymentActivity.responseOkButton = responseDialog.findViewById(R.id.button_ok);

        // Errors get a red title bar; other results use the primary color.
        if (error){
            paymentActivity.titleBackLayout.setBackgroundColor(paymentActivity.getResources().getColor(R.color.colorRed));
        }else {
            paymentActivity.titleBackLayout.setBackgroundColor(paymentActivity.getResources().getColor(R.color.colorPrimary));
        }

        paymentActivity.responseTitleView.setText(title);
        // DialogHelper shows the dialog with the message and returns it, so the OK listener below
        // can dismiss it.
        AlertDialog alertDialog = DialogHelper.showDialog(paymentActivity.responseMessageView, message, alertDialogBuilder, responseDialog, false);

        // The error flag goes to PaymentFormResetListener together with the dialog it closes.
        paymentActivity.responseOkButton.setOnClickListener(new PaymentFormResetListener(paymentActivity, error, alertDialog));

    }

    /**
     * An inner class rather than a static one, so the getResources calls in onBindViewHolder
     * resolve to the enclosing activity.
     */
    public class PaymentAdapter extends RecyclerView.Adapter {
        public List<PaymentReportItem> items;
        public Context context;
        /**
         * Holds the one row whose details panel is open; starting at 0 opens the first row's panel
         * by default.
         */
        public int expandedPosition = 0;

        public PaymentAdapter(Context context, List<PaymentReportItem> itemList) {
            this.context = context;
            this.items = itemList;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating the card view
            View rechargeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymentreportlayout, parent, false);
            return new PaymentViewHolder(rechargeView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            // The cast holds because onCreateViewHolder only creates PaymentViewHolder instances.
            PaymentViewHolder holder = (PaymentViewHolder) viewHolder;
            // Adding data into the card view
            int position = pos;
            holder.dateView.setText(items.get(position).getPDate()+" "+items.get(position).getPTime());
            holder.fromUserIdView.setText(items.get(position).getFUserID());
            holder.toUserIdView.setText(items.get(position).getTUserID());
            holder.transactionDetailsView.setText(items.get(position).getTransactionDetails());

            // The card border shows direction: a payment type equal to CREDIT, ignoring case, gets
            // the credit color and any other value gets the debit color.
            if (items.get(pos).getPaymentType().toUpperCase().equals("CREDIT")) {
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorCredit));
            }else {
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorDebit));
            }

            if (items.get(pos).isDMR()) {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            }else {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" MAIN ");
            }

            if (items.get(pos).isStatus()){
                holder.statusView.setText("RECEIVED");
            }else {
                holder.statusView.setText("NOT RECEIVED");
            }

            holder.paymentTypeView.setText(items.get(position).getPaymentType());
            holder.amountView.setText(String.valueOf(items.get(position).getAmount()));
            holder.discountPercentageView.setText(String.valueOf(items.get(position).getDP()));
            holder.discountAmountView.setText(String.valueOf(items.get(position).getDA()));
            holder.totalAmountView.setText(String.valueOf(items.get(position).getTotalAmount()));
            holder.reasonView.setText(items.get(position).getReason());
            holder.remarksView.setText(items.get(position).getRemarks());

            // Each bind hides the panel first, because a recycled holder may still show another
            // row's open panel; only the row at expandedPosition is reopened, with a slide-down
            // animation.
            holder.expandLayout.setVisibility(View.GONE);

            if (expandedPosition == position) {
                Animation slideDown = AnimationUtils.loadAnimation(this.context, R.anim.slide_down);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.startAnimation(slideDown);
            }

            // Each bind sets a new click listener that takes this adapter and the row's position
            // at bind time.
            holder.cardView.setOnClickListener(new PaymentOptionClickListener(PaymentAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            // The row count reads the list size directly, so it follows whatever the items list
            // holds.
            return items.size();
        }

        /**
         * Looks up the row's views once per inflated layout so binding does not call findViewById
         * again.
         */
        public class PaymentViewHolder extends RecyclerView.ViewHolder {

            public MaterialCardView cardView;
            public RelativeLayout expandLayout;
            public MaterialTextView dateView, balanceTypeView, fromUserIdView, toUserIdView, transactionDetailsView, statusView, amountView, discountPercentageView, discountAmountView, totalAmountView, paymentTypeView, reasonView, remarksView;

            public PaymentViewHolder(View view) {
                super(view);

                dateView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_DateV);
                balanceTypeView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_BalanceTypeV);
                fromUserIdView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_FUserIDV);
                toUserIdView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_TUserIDV);
                transactionDetailsView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_TransactionDetailsV);
                amountView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_AmountV);
                discountPercentageView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_DiscountPercentageV);
                discountAmountView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_DiscountAmountV);
                totalAmountView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_TotalAmountV);
                statusView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_StatusV);
                paymentTypeView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_PaymentTypeV);
                reasonView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_ReasonV);
                remarksView = (MaterialTextView) view.findViewById(R.id.textView_PaymentReportLayout_RemarksV);

                expandLayout = view.findViewById(R.id.relativeLayout_PaymentReportLayout_Expand);
                cardView = view.findViewById(R.id.cardview_PaymentReportLayout_id);
            }
        }
    }
}
