/*
 * Runs a money-transfer screen that looks up a remitter by a 10-digit mobile number, lets the
 * agent fill in or pick a beneficiary and bank, and posts name-lookup, transfer, report and
 * beneficiary-delete requests through Volley. onCreate builds the endpoint URLs into static
 * fields, reads the username and password from UserViewModel and the device's ANDROID_ID, and
 * sends a form-settings request. The static helpers submitTransfer, submitRequest and
 * fetchRemitterDetails reuse those values and hand each reply to listener objects that receive the
 * activity. Each request first calls showProgress(true), hiding the action buttons while it runs.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps form, dialog and report state in public fields so the separate listener classes, which are
 * given the activity, can read and update it.
 */
public class MoneyTransferActivity extends AppCompatActivity {

    /**
     * Holds the activity itself so anonymous listeners and the static helpers can reach a Context
     * through activity.context.
     */
    public final Context context = this;

    public TextView titleLabel;
    public TextView subtitleLabel;
    public TextView balanceLabel;
    public TextView amountLabel;
    public TextView statusLabel;
    public TextView messageLabel;

    public RecyclerView reportRecyclerView;
    public TextInputEditText remitterMobileInput;
    public TextInputEditText accountNumberInput;
    public TextInputEditText confirmAccountNumberInput;
    public TextInputEditText bankNameInput;
    public TextInputEditText ifscInput;
    public TextInputEditText beneficiaryNameInput;
    public TextInputEditText amountInput;
    public TextInputEditText spareInput;
    public TextInputLayout spareInputLayout;

    public MaterialButton selectBeneficiaryButton;
    public MaterialButton selectBankButton;
    public MaterialButton getBeneficiaryNameButton;
    public MaterialButton submitButton;
    public MaterialButton cancelButton;
    public MaterialButton spareButtonOne;
    public MaterialButton spareButtonTwo;

    public LinearLayout remitterDetailsLayout;
    public TextView remitterNameView;
    public TextView remitterBalanceView;
    public TextView responseMessageView;

    public ProgressBar progressBar;

    public UserViewModel viewModel;
    /**
     * deviceId, agentId and agentPin go into every request built here; agentId and agentPin stay
     * null if reading the user in onCreate throws.
     */
    public String deviceId;
    public String agentId;
    public String agentPin;

    public Dialog beneficiaryDialog;
    /**
     * Starts empty and is handed by reference to each BeneficiaryListAdapter, so whatever fills
     * this list is what the beneficiary dialog shows.
     */
    public List<BeneficiaryReportItem> beneficiaryList = new ArrayList<>();

    public Dialog bankDialog;
    /**
     * senderId and selectedBeneficiaryAccount are set back to empty by resetForm;
     * showBeneficiaryDialog also clears selectedBeneficiaryAccount before it opens.
     */
    public String senderId = "";
    public String selectedBeneficiaryAccount = "";
    /**
     * Handed by reference to each BankListAdapter, so the bank picker lists whatever this list
     * holds when the button is clicked.
     */
    public List<BankReportItem> bankList = new ArrayList<>();

    public TextView notificationTextView;
    /**
     * Upper bound for the amount on submit; it is 0 at start and after resetForm, so any positive
     * amount is rejected until this is set higher.
     */
    public double remitterBalance = 0.0;

    /**
     * Static so the static request helpers can read them without an instance; they stay empty
     * strings until onCreate builds them.
     */
    public static String senderDetailsUrl = "";
    public static String addSenderUrl = "";
    public static String senderOtpUrl = "";
    public static String deleteBeneficiaryUrl = "";
    public static String deleteBeneficiaryOtpUrl = "";
    public static String rechargeUrl = "";
    public static String rechargeListUrl = "";
    public static String compliantUrl = "";
    public static String formSettingsUrl = "";

    /**
     * These views and titleBackground are reassigned each time showResponseDialog inflates a new
     * dialog, so they point at the most recent one.
     */
    public TextView responseTitleView;
    public RelativeLayout titleBackground;
    public MaterialButton responseOkButton;

    // ---------------------------------------------------------------------------------------------
    //                                        onCREATE
    // ---------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);

        // Activating the back button on title bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Setting up Activity Title.
        setTitle("MONEY TRANSFER");

        // Initializing paths to APIs.
        rechargeUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        // Each URL is the domain_name resource with a fixed path appended, e.g. a domain_name of D
        // gives D + Android/RechargeList, so the resource has to end where a path can follow
        // directly.
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";
        compliantUrl = getResources().getString(R.string.domain_name) + "Android/Compliant";
        senderDetailsUrl = getResources().getString(R.string.domain_name) + "Android/SenderDetails";
        addSenderUrl = getResources().getString(R.string.domain_name) + "Android/AddSender";
        senderOtpUrl = getResources().getString(R.string.domain_name) + "Android/SenderOTP";
        deleteBeneficiaryUrl = getResources().getString(R.string.domain_name) + "Android/DeleteBeneficiary";
        deleteBeneficiaryOtpUrl = getResources().getString(R.string.domain_name) + "Android/DeleteBeneficiaryOTP";
        formSettingsUrl = getResources().getString(R.string.domain_name) + "Android/FormSettings";

        // initializing view model.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Retrieving the device id of the device.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Attempting to retrieve user details.
        try {
            // If getUser throws, the empty catch below swallows it and agentId and agentPin stay
            // null, and those nulls are what later requests carry.
            UserDetails user = viewModel.getUser();
            agentId = user.username;
            agentPin = user.password;
        } catch (Exception e) {
        }

        // Initializing views.
        reportRecyclerView = findViewById(R.id.recyclerView_MoneyTransferReport);
        remitterMobileInput = findViewById(R.id.textInputEditText_MoneyTransfer_RemitterMobileNumber);
        remitterDetailsLayout = findViewById(R.id.linearLayout_MoneyTransfer_RemitterDetails);
        remitterNameView = findViewById(R.id.textView_MoneyTransfer_RemitterNameV);
        remitterBalanceView = findViewById(R.id.textView_MoneyTransfer_RemitterBalanceV);
        progressBar = findViewById(R.id.progressBar_MoneyTransfer);
        selectBeneficiaryButton = findViewById(R.id.button_MoneyTransfer_SelectBeneficiary);
        selectBankButton = findViewById(R.id.button_MoneyTransfer_SelectBank);
        getBeneficiaryNameButton = findViewById(R.id.button_MoneyTransfer_GetBeneificiaryName);
        accountNumberInput = findViewById(R.id.textInputEditText_MoneyTransfer_AccountNumber);
        confirmAccountNumberInput = findViewById(R.id.textInputEditText_MoneyTransfer_ConfirmAccountNumber);
        bankNameInput = findViewById(R.id.textInputEditText_MoneyTransfer_BankName);
        ifscInput = findViewById(R.id.textInputEditText_MoneyTransfer_IFSC);
        beneficiaryNameInput = findViewById(R.id.textInputEditText_MoneyTransfer_BeneficiaryName);
        amountInput = findViewById(R.id.textInputEditText_MoneyTransfer_Amount);
        submitButton = findViewById(R.id.button_MoneyTransfer_Submit);
        cancelButton = findViewById(R.id.button_MoneyTransfer_Cancel);

        // Hides the remitter panel and zeroes the balance so the screen starts with no remitter
        // shown; resetForm repeats these same steps.
        remitterDetailsLayout.setVisibility(View.GONE);
        remitterNameView.setText("");
        remitterBalanceView.setText("");
        remitterBalance = 0;

        notificationTextView = findViewById(R.id.textView_MoneyTransfer_NotificationText);
        // A TextView runs its marquee scroll only while selected, so this lets the notification
        // text scroll when its layout enables marquee.
        notificationTextView.setSelected(true);

        /*----------------------------------------- Form Settings ---------------------------------------*/

        String formSettingsUrl = MoneyTransferActivity.formSettingsUrl;

        // Hides the action buttons before the first request; this one uses
        // MoneyTransferResponseListener and MoneyTransferErrorListener, not the per-call listeners
        // the static helpers build.
        showProgress(true);
        MoneyTransferRequest formSettingsRequest = new MoneyTransferRequest(this, 1, formSettingsUrl,
                new MoneyTransferResponseListener(this), new MoneyTransferErrorListener(this), agentId, agentPin, deviceId);

        // 30 second timeout, one retry, backoff multiplier 1.
        formSettingsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // A new RequestQueue is created for this single request; the static helpers below do the
        // same on each call.
        RequestQueue formSettingsQueue = Volley.newRequestQueue(this);
        formSettingsQueue.add(formSettingsRequest);
        /*----------------------------------------- Remitter Mobile Number Text Changed Listener ---------------------------------------*/

        remitterMobileInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Acts only when the raw text is exactly 10 characters, e.g. on typing the tenth
                // digit; shorter or longer text, including resetForm(true) emptying the field,
                // sends no lookup.
                if (s.length() == 10) {
                    try {
                        // The trimmed text is checked again, so 10 characters with a leading or
                        // trailing space trim to 9 and set the error instead of sending a lookup.
                        String remitterMobileNumber = remitterMobileInput.getText().toString().trim();

                        boolean validationFailed = false;
                        if (remitterMobileNumber.length() == 0 || remitterMobileNumber.length() != 10) {
                            validationFailed = true;
                            remitterMobileInput.setError("Remitter Mobile Number Required");
                        }

                        if (!validationFailed) {
                            // resetForm(false) clears the beneficiary fields, senderId and
                            // remitter panel but keeps the number just typed; clearing those other
                            // inputs does not re-enter this watcher, which is attached only to
                            // remitterMobileInput.
                            resetForm(false);
                            Thread.sleep(100);
                            // Only the mobile number and URL carry values; action type,
                            // beneficiary name, bank and OTP go as empty strings. Any exception in
                            // this block is caught and ignored.
                            fetchRemitterDetails(MoneyTransferActivity.this, agentId, agentPin, deviceId, "", remitterMobileNumber, "", "", "", senderDetailsUrl);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        selectBeneficiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a freshly built beneficiary picker on every click.
                showBeneficiaryDialog(MoneyTransferActivity.this);
            }
        });

        selectBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new dialog is built on every click; setCancelable(false) blocks the back
                    // key and outside taps, so the close button wired below is how this code
                    // closes it.
                    bankDialog = new Dialog(context);
                    bankDialog.setContentView(R.layout.banklayout);
                    bankDialog.setCancelable(false);
                    bankDialog.show();
                    // Sizes the shown dialog's window to full screen width and to the height of
                    // its content.
                    bankDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    final EditText bankEditText = (EditText) bankDialog.findViewById(R.id.editText_BankLayout_Search);
                    final AppCompatImageButton btnCancel = (AppCompatImageButton) bankDialog.findViewById(R.id.button_BankLayout_Close);
                    RecyclerView bankRecyclerView = (RecyclerView) bankDialog.findViewById(R.id.recyclerView_BankList);

                    // The adapter receives the activity's bankList object itself rather than a
                    // copy.
                    final BankListAdapter bankItemAdapter = new BankListAdapter(context, bankList);
                    bankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    bankRecyclerView.setAdapter(bankItemAdapter);

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankDialog.dismiss();
                        }
                    });

                    bankEditText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // A new BankFilter is built on every keystroke and given the adapter
                            // together with the current search text.
                            new BankFilter(bankItemAdapter).filter(s);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        getBeneficiaryNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every check below runs without an early exit, so each failing field gets its
                // error in the same pass.
                String mobileNumber = TextInputHelper.getTrimmedText(remitterMobileInput);
                String accountNumber = TextInputHelper.getTrimmedText(accountNumberInput);
                String confirmAccountNumber = TextInputHelper.getTrimmedText(confirmAccountNumberInput);
                String bankName = TextInputHelper.getTrimmedText(bankNameInput);
                String ifscCode = TextInputHelper.getTrimmedText(ifscInput);

                boolean validationFailed = false;

                // Accepts only a number of exactly 10 characters after trimming.
                if (mobileNumber.length() == 0 || mobileNumber.length() != 10) {
                    validationFailed = true;
                    remitterMobileInput.setError("Remitter Mobile Number Required");
                }

                if (accountNumber.length() == 0) {
                    validationFailed = true;
                    accountNumberInput.setError("Account Number Required");
                }

                if (confirmAccountNumber.length() == 0) {
                    validationFailed = true;
                    confirmAccountNumberInput.setError("Confirm Account Number Required");
                }

                // Runs after the required checks, so with the account filled and the confirmation
                // empty this message replaces Confirm Account Number Required on that field; two
                // empty values are equal and leave only the required errors.
                if (!accountNumber.equals(confirmAccountNumber)) {
                    validationFailed = true;
                    confirmAccountNumberInput.setError("Account & Confirm Account Number Not Same");
                }

                if (bankName.length() == 0) {
                    validationFailed = true;
                    bankNameInput.setError("Bank Name Required");
                }

                if (ifscCode.length() == 0) {
                    validationFailed = true;
                    ifscInput.setError("IFSC Required");
                }

                // The lookup is sent only after the agent confirms in a non-cancelable dialog;
                // CANCEL just closes it.
                if (!validationFailed) {
                    // Alert
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setTitle("Confirm");
                    alertBuilder.setMessage("Do you want to get beneficiary name to verify account?");
                    alertBuilder.setCancelable(false);
                    alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Name lookup: action type TOPUP, confirm flag GETBENEFICIARYNAME,
                            // mode IMPS, empty beneficiary name, amount, OTP, beneficiary id and
                            // OTP reference, and a null otpDialog.
                            submitTransfer(MoneyTransferActivity.this, agentId, agentPin, deviceId, "TOPUP", accountNumber, mobileNumber, bankName, ifscCode, "", "", "", "IMPS", "GETBENEFICIARYNAME", "", "", rechargeUrl, null);
                        }
                    });

                    alertBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                }

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checks as the name lookup, plus beneficiary name and amount.
                String mobileNumber = TextInputHelper.getTrimmedText(remitterMobileInput);
                String accountNumber = TextInputHelper.getTrimmedText(accountNumberInput);
                String confirmAccountNumber = TextInputHelper.getTrimmedText(confirmAccountNumberInput);
                String bankName = TextInputHelper.getTrimmedText(bankNameInput);
                String ifscCode = TextInputHelper.getTrimmedText(ifscInput);
                String beneficiaryName = TextInputHelper.getTrimmedText(beneficiaryNameInput);
                String amount = TextInputHelper.getTrimmedText(amountInput);

                boolean validationFailed = false;

                if (mobileNumber.length() == 0 || mobileNumber.length() != 10) {
                    validationFailed = true;
                    remitterMobileInput.setError("Remitter Mobile Number Required");
                }

                if (accountNumber.length() == 0) {
                    validationFailed = true;
                    accountNumberInput.setError("Account Number Required");
                }

                if (confirmAccountNumber.length() == 0) {
                    validationFailed = true;
                    confirmAccountNumberInput.setError("Confirm Account Number Required");
                }

                if (!accountNumber.equals(confirmAccountNumber)) {
                    validationFailed = true;
                    confirmAccountNumberInput.setError("Account & Confirm Account Number Not Same");
                }

                if (beneficiaryName.length() == 0) {
                    validationFailed = true;
                    beneficiaryNameInput.setError("Beneficiary Name Required");
                }

                if (bankName.length() == 0) {
                    validationFailed = true;
                    bankNameInput.setError("Bank Name Required");
                }

                if (ifscCode.length() == 0) {
                    validationFailed = true;
                    ifscInput.setError("IFSC Required");
                }

                if (amount.length() == 0) {
                    validationFailed = true;
                    amountInput.setError("Amount Required");
                } else {
                    // Example: remitterBalance 500.0 and amount 750 gives 500.0 < 750, so the
                    // field and a long toast read Remitter Balance is 500.00; an amount of 500
                    // passes because the test is strictly less than. parseDouble throws
                    // NumberFormatException on text it cannot read.
                    Double amountDouble = Double.parseDouble(amount);
                    if (remitterBalance < amountDouble) {
                        validationFailed = true;
                        amountInput.setError("Remitter Balance is " + String.format("%.2f", remitterBalance));
                        Toast.makeText(context, "Remitter Balance is " + String.format("%.2f", remitterBalance), Toast.LENGTH_LONG).show();
                    }
                }

                if (!validationFailed) {
                    // A transfer uses action type RECHARGE, confirm flag CONFIRM and mode IMPS;
                    // OTP, beneficiary id and OTP reference go empty.
                    submitTransfer(MoneyTransferActivity.this, agentId, agentPin, deviceId, "RECHARGE", accountNumber, mobileNumber, bankName, ifscCode, beneficiaryName, amount, "", "IMPS", "CONFIRM", "", "", rechargeUrl, null);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the mobile number here sends no lookup, because the watcher acts only
                // at length 10.
                resetForm(true);

                // After clearing, posts to rechargeListUrl with action type RECHARGE and every
                // other field empty, through the same transfer listeners.
                submitTransfer(MoneyTransferActivity.this, agentId, agentPin, deviceId, "RECHARGE", "", "", "", "", "", "", "", "", "", "", "", rechargeListUrl, null);

            }
        });

    }

    /**
     * Clears each beneficiary and amount field with its error, senderId,
     * selectedBeneficiaryAccount, the remitter panel and remitterBalance; the mobile number and
     * its error are cleared only when resetRemitter is true, so the watcher can pass false and
     * keep the number it is about to look up.
     */
    public void resetForm(boolean resetRemitter) {

        if (resetRemitter) {
            remitterMobileInput.setText("");
            remitterMobileInput.setError(null);
        }
        senderId = "";
        selectedBeneficiaryAccount = "";

        accountNumberInput.setText("");
        confirmAccountNumberInput.setText("");
        bankNameInput.setText("");
        ifscInput.setText("");
        beneficiaryNameInput.setText("");
        amountInput.setText("");

        accountNumberInput.setError(null);
        confirmAccountNumberInput.setError(null);
        bankNameInput.setError(null);
        ifscInput.setError(null);
        beneficiaryNameInput.setError(null);
        amountInput.setError(null);

        remitterDetailsLayout.setVisibility(View.GONE);
        remitterNameView.setText("");
        remitterBalanceView.setText("");
        remitterBalance = 0;
    }


    /**
     * Switches between busy, with the progress bar shown and the five action buttons set GONE so
     * they cannot be tapped, and idle, with the bar gone and the buttons back.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            selectBeneficiaryButton.setVisibility(View.GONE);
            selectBankButton.setVisibility(View.GONE);
            getBeneficiaryNameButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            selectBeneficiaryButton.setVisibility(View.VISIBLE);
            selectBankButton.setVisibility(View.VISIBLE);
            getBeneficiaryNameButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /*------------------------------------------- On Options Item Selected ---------------------------------------*/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar up arrow is handled: it finishes the activity and returns true to
        // mark the event consumed; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*------------------------------------------- Recharge Report Adapter ---------------------------------------*/
    public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.RechargeViewHolder> {
        /**
         * Used for inflating rows and loading animations; Glide calls below use the outer
         * activity's context instead.
         */
        public Context context;
        public MoneyTransferActivity activity = MoneyTransferActivity.this;

        public int selectedPosition = -1;

        public List<RechargeReportItem> rechargeList;

        public RechargeReportAdapter(Context context, List<RechargeReportItem> rechargeList) {
            this.context = context;
            this.rechargeList = rechargeList;

        }

        @Override
        public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false);
            RechargeViewHolder rechargeViewHolder = new RechargeViewHolder(view);
            return rechargeViewHolder;
        }

        @Override
        public void onBindViewHolder(RechargeViewHolder holder, int position) {
            // The position is boxed at bind time and handed to the card's click listener, so the
            // listener sees the index this row had when it was bound.
            Integer tmpPosition = position;

            // Attaching the scale animation on every bind makes each bound card, recycled ones
            // included, animate when next drawn.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.scaleanimation));

            holder.dateText.setText(rechargeList.get(position).getSDate());
            holder.sTimeText.setText(rechargeList.get(position).getSTime());
            holder.rTimeText.setText(rechargeList.get(position).getRTime());
            holder.mobileNumberText.setText(rechargeList.get(position).getMobileNumber());
            holder.transactionIdText.setText(rechargeList.get(position).getOperatorTransactionID());

            // Upper-casing makes the match case-insensitive, e.g. success and Success both take
            // the green branch; the label below keeps the item's own casing.
            String rechargeStatus = rechargeList.get(position).getStatus().toUpperCase();

            if (rechargeStatus.equals("SUCCESS")) {
                holder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusText.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorGreen));
            } else if (rechargeStatus.equals("FAILURE")) {
                holder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusText.setBackgroundColor(getResources().getColor(R.color.colorRed));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorRed));

            } else if (rechargeStatus.equals("SUSPENSE")) {
                holder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusText.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorPurple));
            } else {
                // Any status other than the three above gets a blue badge and stroke.
                holder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusText.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorBlue));
            }

            // Shows the status with one space of padding on each side.
            holder.statusText.setText(" " + rechargeList.get(position).getStatus() + " ");

            holder.amountText.setText(String.valueOf((rechargeList.get(position).getAmount())));
            holder.userBalanceText.setText(String.valueOf((rechargeList.get(position).getUserBalance())));
            String field3 = String.valueOf((rechargeList.get(position).getField3()));
            String field1 = String.valueOf((rechargeList.get(position).getField1()));
            // Shows field3 and field1 joined by a spaced dash.
            holder.field3Text.setText(field3 + " - " + field1);

            // Money-transfer rows load a bank logo named after field3, e.g. field3 ABC gives
            // domain_name + Content/banklogos/ABC.png; every other row loads the item's operator
            // image URL.
            if (String.valueOf((rechargeList.get(position).getOperatorName())).equals("MONEYTRANSFER")) {

                String imageUrl = getResources().getString(R.string.domain_name) + "Content/banklogos/" + rechargeList.get(position).getField3() + ".png";

                Glide.with(MoneyTransferActivity.this.context).load(imageUrl).into(holder.operatorImage);
            } else
                Glide.with(MoneyTransferActivity.this.context).load(rechargeList.get(position).getOperatorImageURL()).into(holder.operatorImage);

            tmpPosition.intValue();
            holder.cardView.setOnClickListener(new MoneyTransferReportItemClickListener(this, tmpPosition));
        }


        @Override
        public int getItemCount() {
            return rechargeList.size();
        }

        public class RechargeViewHolder extends RecyclerView.ViewHolder {

            public MaterialTextView dateText;
            public MaterialTextView sTimeText;
            public MaterialTextView rTimeText;
            public MaterialTextView mobileNumberText;
            public MaterialTextView transactionIdText;
            public MaterialTextView statusText;
            public MaterialTextView amountText;
            public MaterialTextView userBalanceText;
            public MaterialTextView field3Text;
            public MaterialCardView cardView;
            public ImageView operatorImage;

            /**
             * Looks up the row's views once per holder so binding does not search the layout
             * again.
             */
            public RechargeViewHolder(View view) {
                super(view);
                operatorImage = view.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateText = view.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeText = view.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeText = view.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                mobileNumberText = view.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdText = view.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusText = view.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountText = view.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceText = view.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                field3Text = view.findViewById(R.id.textView_RechargeReportLayout_Field3V);
                cardView = view.findViewById(R.id.cardView_RechargeReportLayout_ID);


            }
        }

    }

    /*------------------------------------------- Bank List Adapter ------------------------------*/
    public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {
        public Context context;
        public MoneyTransferActivity activity = MoneyTransferActivity.this;

        public List<BankReportItem> bankList;
        public List<BankReportItem> filteredBankList;

        /**
         * filteredBankList starts as the same list object as bankList, not a copy, so a filter has
         * to assign a new list to it; changing it in place would change the activity's bankList
         * too.
         */
        public BankListAdapter(Context context, List<BankReportItem> bankList) {
            this.context = context;
            this.bankList = bankList;
            this.filteredBankList = bankList;
        }

        @Override
        public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.banklistlayout, parent, false);
            BankViewHolder bankViewHolder = new BankViewHolder(view);
            return bankViewHolder;
        }

        @Override
        public void onBindViewHolder(BankViewHolder holder, final int position) {

            // The logo file is named after the bank name, e.g. a name ABC loads domain_name +
            // Content/banklogos/ABC.png.
            String imageUrl = getResources().getString(R.string.domain_name) + "Content/banklogos/" + filteredBankList.get(position).getBank_name() + ".png";

            Glide.with(MoneyTransferActivity.this.context).load(imageUrl).into(holder.logoImage);

            holder.bankNameText.setText(filteredBankList.get(position).getBank_name());
            holder.ifscText.setText(filteredBankList.get(position).getBranch_ifsc());

            // Binding reads filteredBankList, so positions refer to the filtered rows; the pick
            // listener gets the holder rather than a fixed position.
            holder.cardView.setOnClickListener(new BankPickClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            // The count follows the filtered list, so an empty search result shows no rows.
            return filteredBankList.size();
        }

        public class BankViewHolder extends RecyclerView.ViewHolder {

            public ImageView logoImage;
            public MaterialTextView bankNameText;
            public MaterialTextView ifscText;
            public MaterialCardView cardView;

            public BankViewHolder(View view) {
                super(view);

                logoImage = view.findViewById(R.id.imageView_BankList_Logo);
                bankNameText = view.findViewById(R.id.textView_BankList_BankNameV);
                ifscText = view.findViewById(R.id.textView_BankList_IFSCV);
                cardView = view.findViewById(R.id.cardView_BankList_ID);

            }
        }

    }

    /**
     * Backs the beneficiary picker built by showBeneficiaryDialog; it shows
     * filteredBeneficiaryList, which starts as the same object as the beneficiary list passed in.
     */
    public class BeneficiaryListAdapter extends RecyclerView.Adapter<BeneficiaryListAdapter.BeneficiaryViewHolder> {

        public Context context;
        public MoneyTransferActivity activity = MoneyTransferActivity.this;

        public List<BeneficiaryReportItem> beneficiaryList;
        public List<BeneficiaryReportItem> filteredBeneficiaryList;

        public BeneficiaryListAdapter(Context context, List<BeneficiaryReportItem> beneficiaryList) {
            this.context = context;
            this.beneficiaryList = beneficiaryList;
            this.filteredBeneficiaryList = beneficiaryList;
        }

        public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

            public MaterialTextView nameText;
            public MaterialTextView accountNumberText;
            public MaterialTextView bankNameText;
            public MaterialTextView ifscText;
            public MaterialButton deleteButton;
            public MaterialButton selectButton;

            public BeneficiaryViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.textView_BeneficiaryList_NameV);
                accountNumberText = view.findViewById(R.id.textView_BeneficiaryList_AccountNumberV);
                bankNameText = view.findViewById(R.id.textView_BeneficiaryList_BankNameV);
                ifscText = view.findViewById(R.id.textView_BeneficiaryList_IFSCV);
                MaterialCardView cardView = view.findViewById(R.id.cardView_BeneficiaryList_ID);
                deleteButton = view.findViewById(R.id.button_BeneficiaryList_Delete);
                selectButton = view.findViewById(R.id.button_BeneficiaryList_Select);
            }
        }

        @Override
        public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.beneficiarylistlayout, parent, false);
            BeneficiaryViewHolder beneficiaryViewHolder = new BeneficiaryViewHolder(view);

            return beneficiaryViewHolder;
        }

        @Override
        public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {

            holder.nameText.setText(filteredBeneficiaryList.get(position).getName());
            holder.accountNumberText.setText(filteredBeneficiaryList.get(position).getAccount());
            holder.bankNameText.setText(filteredBeneficiaryList.get(position).getBank());
            holder.ifscText.setText(filteredBeneficiaryList.get(position).getIfsc());
            Integer tmpPosition = position;
            // Select gets the bind-time position and the holder, delete only the bind-time
            // position.
            holder.selectButton.setOnClickListener(new BeneficiarySelectClickListener(this, tmpPosition, holder));
            holder.deleteButton.setOnClickListener(new BeneficiaryDeleteClickListener(this, tmpPosition));
        }

        @Override
        public int getItemCount() {

            return filteredBeneficiaryList.size();
        }
    }

    /*------------------------------------------- Money Transfer Request ---------------------------------------*/
    public static void submitTransfer(MoneyTransferActivity activity, String agentId,
                                      String agentPin, String deviceId,
                                      String actionType, String accountNumber, String mobileNumber,
                                      String bankName, String ifscCode,
                                      String beneficiaryName, String amount,
                                      String otpNumber, String modeName,
                                      String transactionConfirm, String beneficiaryId,
                                      String otpRefno, String submitUrl,
                                      AlertDialog otpDialog) {

        // Both listeners receive the otpDialog argument; every call shown here passes null.
        activity.showProgress(true);

        // The request constructor takes fields in a different order from this method:
        // accountNumber, mobileNumber, amount, otpNumber, actionType, transactionConfirm,
        // beneficiaryName, bankName, ifscCode, modeName, beneficiaryId, otpRefno; keep that order
        // when adding a field.
        MoneyTransferRechargeRequest rechargeRequest = new MoneyTransferRechargeRequest(activity, 1, submitUrl,
                new MoneyTransferRechargeResponseListener(activity, agentId, agentPin, deviceId, actionType, modeName, otpDialog),
                new MoneyTransferRechargeErrorListener(activity, otpDialog),
                agentId, agentPin, deviceId, accountNumber, mobileNumber, amount,
                otpNumber, actionType, transactionConfirm, beneficiaryName, bankName, ifscCode, modeName, beneficiaryId, otpRefno);

        // Under Volley's DefaultRetryPolicy the single retry runs with the timeout grown by the
        // multiplier, 30000 + 30000 × 1.0 = 60000 ms, so one call can wait about 90 s in all.
        rechargeRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        RequestQueue rechargeQueue = Volley.newRequestQueue(activity);
        rechargeQueue.add(rechargeRequest);
    }

    /**
     * Inflates a new response layout on each call, stores its views on the activity, colors the
     * title bar red for errors and colorPrimary otherwise, and lets DialogHelper.showDialog show
     * it with the message; the OK button's listener gets the error flag and the shown dialog.
     */
    public static void showResponseDialog(MoneyTransferActivity activity, String title, String message, boolean error) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View responseDialog = (View) LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, (ViewGroup) null);
        activity.titleBackground = responseDialog.findViewById(R.id.titleback);
        activity.responseTitleView = responseDialog.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = responseDialog.findViewById(R.id.textView_ResponseMessage);
        activity.responseOkButton = responseDialog.findViewById(R.id.button_ok);

        if (error) {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        activity.responseTitleView.setText(title);

        AlertDialog responseAlertDialog = DialogHelper.showDialog(activity.responseMessageView, message, builder, responseDialog, false);
        activity.responseOkButton.setOnClickListener(new MoneyTransferDismissListener(activity, error, responseAlertDialog));
    }

    /*------------------------------------------- Request With Item Position ---------------------------------------*/
    public static void submitRequest(MoneyTransferActivity activity, String agentId,
                                     String agentPin, String deviceId,
                                     int position, String senderId,
                                     String beneficiaryId, String otp,
                                     String submitUrl) {
        // Sends a beneficiary-delete request with senderId, beneficiaryId and otp; the response
        // listener also receives the credentials, the list position, senderId and beneficiaryId.
        activity.showProgress(true);
        BeneficiaryDeleteRequest itemRequest = new BeneficiaryDeleteRequest(activity, 1, submitUrl,
                new BeneficiaryDeleteListener(activity, agentId, agentPin, deviceId, position, senderId, beneficiaryId),
                new BeneficiaryDeleteErrorListener(activity),
                agentId, agentPin, deviceId, senderId, beneficiaryId, otp);
        itemRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        RequestQueue itemQueue = Volley.newRequestQueue(activity);

        itemQueue.add(itemRequest);
    }

    /*------------------------------------------- Sender Details Request ---------------------------------------*/
    public static void fetchRemitterDetails(MoneyTransferActivity activity, String agentId,
                                            String agentPin, String deviceId,
                                            String actionType, String mobileNumber,
                                            String beneficiaryName, String bankName,
                                            String otpNumber, String submitUrl){
        // Posts the remitter lookup; the response listener receives the mobile number along with
        // the credentials.
        activity.showProgress(true);
        SenderDetailsRequest rechargeRequest = new SenderDetailsRequest(activity, 1, submitUrl,
                new SenderDetailsResponseListener(activity, agentId, agentPin, deviceId, mobileNumber),
                new SenderDetailsErrorListener(activity),
                agentId, agentPin, deviceId, mobileNumber, beneficiaryName, bankName, otpNumber);
        rechargeRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        RequestQueue rechargeQueue = Volley.newRequestQueue(activity);

        rechargeQueue.add(rechargeRequest);
    }

    /**
     * Being static, this method creates the inner adapter with activity.new, since an inner class
     * needs an enclosing instance.
     */
    public static void showBeneficiaryDialog(MoneyTransferActivity activity) {
        try {
            // Clears any previously picked beneficiary account before a new pick.
            activity.selectedBeneficiaryAccount = "";
            activity.beneficiaryDialog = new Dialog(activity.context);
            activity.beneficiaryDialog.setContentView(R.layout.beneficiarylayout);
            activity.beneficiaryDialog.setCancelable(false);

            activity.beneficiaryDialog.show();
            activity.beneficiaryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final EditText beneficiaryEditText = (EditText) activity.beneficiaryDialog.findViewById(R.id.editText_BeneficiaryLayout_Search);
            final AppCompatImageButton btnCancel = (AppCompatImageButton) activity.beneficiaryDialog.findViewById(R.id.button_BeneficiaryLayout_Close);
            RecyclerView beneficiaryRecyclerView = (RecyclerView) activity.beneficiaryDialog.findViewById(R.id.recyclerView_BeneficiaryList);
            final BeneficiaryListAdapter beneficiaryItemAdapter = activity.new BeneficiaryListAdapter(activity.context, activity.beneficiaryList);
            beneficiaryRecyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(activity.context));
            beneficiaryRecyclerView.setAdapter(beneficiaryItemAdapter);

            // The close button and the search box get listener objects holding the activity, and
            // for search also this adapter.
            btnCancel.setOnClickListener(new BeneficiaryDialogCloseListener(activity));
            beneficiaryEditText.addTextChangedListener(new SearchTextWatcher(activity, beneficiaryItemAdapter));
        } catch (Exception e) {
        }
    }

    /**
     * Shows two-column rows of a label and a value taken from parallel lists at the same index;
     * the superclass gets labelList, so the count follows labels and values needs at least as many
     * entries, or get(position) throws IndexOutOfBoundsException.
     */
    public class ListRowAdapter extends ArrayAdapter<String> {
        public ArrayList<String> labels = new ArrayList<>();

        public ArrayList<String> values = new ArrayList<>();

        /**
         * Inflates a new listviewrow on every call without reusing convertView; the closed view
         * and the drop-down share this row.
         */
        public View buildRow(int position, ViewGroup parent) {
            View view = MoneyTransferActivity.this.getLayoutInflater().inflate(R.layout.listviewrow, parent, false);
            ((TextView) view.findViewById(R.id.textView_ColumnHeader)).setText(labels.get(position));
            ((TextView) view.findViewById(R.id.textView_ColumnValue)).setText(values.get(position));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return buildRow(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return buildRow(position, parent);
        }

        public ListRowAdapter(Context context, int resource, ArrayList<String> labelList, ArrayList<String> valueList) {
            // The resource id reaches only the superclass; the lists passed in replace the empty
            // ones set at declaration.
            super(context, resource, labelList);
            labels = labelList;
            values = valueList;
        }
    }
}
