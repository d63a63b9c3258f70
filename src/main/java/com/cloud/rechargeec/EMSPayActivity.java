/*
 * Lets the stored user enter a bill number and amount, confirm them in a dialog and post a DEBIT
 * payment to the server, and shows payment records in expandable cards. onCreate reads the saved
 * user and device ID, builds both URLs and wires the buttons. Both buttons go through
 * submitPayment, which shows the progress bar and queues a Volley POST whose listeners get the
 * activity. showResponseDialog builds the result popup and stores its views in the activity's
 * fields, and PaymentReportAdapter binds each record to a card and expands one chosen row.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class EMSPayActivity extends AppCompatActivity {

    /**
     * Held as a field so anonymous listeners, and the static helpers through their activity
     * argument, can reach the activity as a Context.
     */
    public final Context context = this;
    public UserViewModel viewModel;
    public MaterialButton submitButton, cancelButton, confirmSubmitButton, confirmCancelButton, responseOkButton;
    public RelativeLayout responseTitleLayout;
    public RecyclerView recyclerView;
    public TextInputEditText amountInput, billNumberInput;
    public ProgressBar progressBar;
    public TextView userIdValueView, billNumberValueView, paymentTypeValueView,
            amountValueView;
    public TextView responseTitleView, responseMessageView;

    /**
     * Filled from the stored user in onCreate and passed to every submitPayment call; they stay
     * null if reading the user throws.
     */
    public String userId, userCode, userToken, androidId;

    /**
     * Both URLs are static and stay empty until onCreate appends the endpoint path to the
     * domain_name resource.
     */
    public static String paymentListUrl = "";
    public static String emsPayUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emspay);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("EMS PAY");

        emsPayUrl = getResources().getString(R.string.domain_name)+"Android/EMSPay";
        paymentListUrl = getResources().getString(R.string.domain_name)+"Android/PaymentList";

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        PaymentUserViewModel userListViewModel = new ViewModelProvider(this).get(PaymentUserViewModel.class);

        // The device's ANDROID_ID is sent with every request from this screen.
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            UserDetails user = viewModel.getUser();

            // userId takes the user ID and userCode the login name. userId is what the confirm
            // dialog shows and what is sent as paymentTo.
            userId = user.userId;
            userCode = user.username;
            userToken = user.password;
        } catch (Exception ex) {
        }
        recyclerView = findViewById(R.id.recyclerView_EMSPay);
        try {
            // The list starts empty, and the adapter keeps this same list object rather than a
            // copy; any exception during setup is caught, leaving the list without an adapter.
            List<PaymentReportItem> itemList = new ArrayList<>();
            PaymentReportAdapter reportAdapter = new PaymentReportAdapter(context, itemList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(reportAdapter);
        } catch (Exception ex) {
        }

        amountInput = findViewById(R.id.textInputEditText_EMSPay_Amount);
        billNumberInput = findViewById(R.id.textInputEditText_EMSPay_BillNumber);
        progressBar = findViewById(R.id.progressBar_EMSPay);
        submitButton = findViewById(R.id.button_EMSPay_Submit);
        cancelButton = findViewById(R.id.button_EMSPay_Cancel);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // collect values
                final String amount = TextInputHelper.getTrimmedText(amountInput);
                final String billNumber = TextInputHelper.getTrimmedText(billNumberInput);
                // Error Flag
                int error = 0;
                // Each check adds to error instead of returning, so both empty fields are marked
                // in one tap; for example bill "" and amount "50" give error 1 and no dialog.
                if (billNumber.length() == 0) {
                    billNumberInput.setError("Bill Number Required");
                    error++;
                }
                if (amount.length() == 0) {
                    amountInput.setError("Amount Required");
                    error++;
                }

                // check data for error
                if (error == 0) {
                    try {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Inflated with no parent because the dialog supplies its own container;
                        // the confirm views are stored into the activity fields again each time
                        // the dialog is built.
                        View view = LayoutInflater.from(context).inflate
                                (R.layout.confirmemspay, null);
                        userIdValueView = view.findViewById(R.id.textView_ConfirmEMSPay_TUserIDV);
                        billNumberValueView = view.findViewById(R.id.textView_ConfirmEMSPay_BillNumberV);
                        paymentTypeValueView = view.findViewById(R.id.textView_ConfirmEMSPay_PaymentTypeV);
                        amountValueView = view.findViewById(R.id.textView_ConfirmEMSPay_AmountV);
                        confirmSubmitButton = view.findViewById(R.id.button_ConfirmEMSPay_Submit);
                        confirmCancelButton = view.findViewById(R.id.button_ConfirmEMSPay_Cancel);

                        userIdValueView.setText(userId);
                        billNumberValueView.setText(billNumber);
                        // The payment type is fixed at DEBIT both here and in the request sent
                        // below.
                        paymentTypeValueView.setText("DEBIT");
                        amountValueView.setText(amount);

                        builder.setView(view);
                        // Not cancelable, so the back key and taps outside leave it open; only the
                        // two buttons close it.
                        builder.setCancelable(false);

                        final AlertDialog dialog = builder.create();
                        dialog.show();

                        confirmSubmitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Arguments are positional: paymentTo gets userId, paymentAmount
                                // the amount, dp "0", discountAmount "false", totalAmount "true",
                                // paymentType "DEBIT" and reason the bill number, posted to
                                // emsPayUrl; the dialog closes after the request is queued.
                                submitPayment(EMSPayActivity.this, userCode, userToken, androidId,
                                        userId, amount,"0",
                                        "false", "true", "DEBIT", billNumber, emsPayUrl);

                                dialog.dismiss();
                            }
                        });
                        confirmCancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    } catch (Exception ex) {
                        // Any exception while building or showing the confirm dialog ends here
                        // with a red error popup instead of a crash.
                        showResponseDialog(EMSPayActivity.this, "ERROR", "Error Occured EX001", true);
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both inputs, then posts every payment field empty to paymentListUrl
                // instead of emsPayUrl, using the same loading step and listeners as a payment.
                billNumberInput.setText("");
                amountInput.setText("");
                submitPayment(EMSPayActivity.this, userCode, userToken, androidId,
                        "", "", "",
                        "", "", "", "",  paymentListUrl);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen, with any exception from finish
        // ignored; other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home: {
                try {
                    finish();
                } catch (Exception exception) {
                }

                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Hides submit and cancel while the progress bar shows, so neither can be tapped again until
     * loading is switched off.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    // Posts the payment fields to the given url with a 30 s timeout and one retry
    public static void submitPayment(final EMSPayActivity activity, final String userCode,
                                     final String userToken, final String androidId,
                                     final String paymentTo, final String paymentAmount, final String dp,
                                     final String discountAmount, final String totalAmount, final String paymentType,
                                     final String reason, final String url) {
        // The buttons are hidden before the request is built; this method never calls
        // setLoading(false), so they stay hidden until something else turns loading off.
        activity.setLoading(true);

        // The response and error listeners are both constructed with the activity so they can act
        // on this screen.
        Request<?> request = new TransactionRequest(activity, Request.Method.POST, url, new EmsPayResponseListener(activity),
                new EmsPayErrorListener(activity), userCode,
                userToken, androidId, paymentTo, paymentAmount, dp, discountAmount, totalAmount, paymentType, reason);

        // Volley waits 30000 ms, then retries once; with multiplier 1.0 the retry's timeout grows
        // to 30000 + 30000 × 1.0 = 60000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
        request.setRetryPolicy(policy);
        // MyCloudValues.requestQueue supplies the queue for this activity, and adding the request
        // runs it asynchronously.
        MyCloudValues.requestQueue(activity).add(request);
    }

    /**
     * An inner (non-static) class, so binding can call the activity's getResources for border and
     * badge colors.
     */
    public class PaymentReportAdapter extends RecyclerView.Adapter<PaymentReportAdapter.PaymentReportViewHolder> {
        public Context context;
        public List<PaymentReportItem> items;

        /**
         * Position of the single row whose details are shown; 0 means the first row starts
         * expanded.
         */
        public int expandedPosition = 0;

        public PaymentReportAdapter(Context context, List<PaymentReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public PaymentReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.paymentreportlayout, parent, false);
            return new PaymentReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PaymentReportViewHolder holder, final int position) {
            holder.dateView.setText(items.get(position).getPDate()+" "+items.get(position).getPTime());
            holder.fromUserIdView.setText(items.get(position).getFUserID());
            holder.toUserIdView.setText(items.get(position).getTUserID());
            holder.transactionDetailsView.setText(items.get(position).getTransactionDetails());

            // Upper-casing makes the match case-insensitive: "credit" and "Credit" both get a
            // green border, and any other type, such as DEBIT, a red one; getPaymentType must not
            // return null here.
            if (items.get(position).getPaymentType().toUpperCase().equals("CREDIT")) {
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorGreen));
            } else {
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorRed));
            }

            // The badge reads DMR or MAIN; both use white text and differ only in background
            // color.
            if (items.get(position).isDMR()) {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            } else {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" MAIN ");
            }

            // The status flag maps true to RECEIVED and false to NOT RECEIVED.
            if (items.get(position).isStatus()) {
                holder.statusView.setText("RECEIVED");
            } else {
                holder.statusView.setText("NOT RECEIVED");
            }

            holder.paymentTypeView.setText(items.get(position).getPaymentType());
            holder.amountView.setText(String.valueOf(items.get(position).getAmount()));
            holder.discountPercentageView.setText(String.valueOf(items.get(position).getDP()));
            holder.discountAmountView.setText(String.valueOf(items.get(position).getDA()));
            holder.totalAmountView.setText(String.valueOf(items.get(position).getTotalAmount()));
            holder.reasonView.setText(items.get(position).getReason());
            holder.remarksView.setText(items.get(position).getRemarks());
            // Hidden first on every bind because holders are reused; without this a recycled card
            // from the expanded row would still show its details.
            holder.expandLayout.setVisibility(View.GONE);

            // Only the row at expandedPosition becomes visible and plays the slide-down animation.
            if (expandedPosition == position) {
                Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.startAnimation(slideDown);
            }

            // A new listener per bind carries the adapter and this row's current position to
            // SelectIdListener.
            holder.cardView.setOnClickListener(new SelectIdListener(PaymentReportAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PaymentReportViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView dateView, balanceTypeView, fromUserIdView, toUserIdView, transactionDetailsView, amountView,
            discountPercentageView, discountAmountView, totalAmountView, statusView,
            paymentTypeView, reasonView, remarksView;
            public RelativeLayout expandLayout;
            public MaterialCardView cardView;

            /**
             * Looks up every card view once per holder, so binding only sets values and does no
             * view lookups.
             */
            public PaymentReportViewHolder(final View itemView) {
                super(itemView);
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
        }
    }

    public static void showResponseDialog(final EMSPayActivity activity, final String title,
                                          final String message, final boolean error) {
        // The dialog is built on activity.context, and its views are written into the activity's
        // response fields, so each call replaces the references from the previous dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        final View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);

        activity.responseTitleLayout = view.findViewById(R.id.titleback);
        activity.responseTitleView = view.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = view.findViewById(R.id.textView_ResponseMessage);
        activity.responseOkButton = view.findViewById(R.id.button_ok);

        // Red title bar for errors, primary color otherwise.
        if (error) {
            activity.responseTitleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.responseTitleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        activity.responseTitleView.setText(title);
        // DialogHelper.showDialog gets the message view, message text, builder, view and false,
        // and returns the dialog that the OK button must close.
        final AlertDialog dialog = DialogHelper.showDialog(activity.responseMessageView, message, builder, view, false);
        // The OK listener receives the error flag along with the dialog, so what follows the tap
        // can depend on whether this was an error.
        activity.responseOkButton.setOnClickListener(new EmsPayDismissListener(activity, error, dialog));
    }
}
