/*
 * Runs a broadband bill-payment screen. The user picks an operator from a spinner, and that
 * operator's stored inputSetup JSON decides which of five input fields are shown, how they are
 * typed, how long they may be and whether they are required. The buttons then send Volley POSTs to
 * fetch a bill or plan list, to confirm a payment, or to load the recharge list. Each request is
 * queued right after showProgress(true). Bill details held in the *VValue string fields, mostly
 * written through the public static setters, go back with the CONFIRM request. Those fields are
 * cleared whenever the operator, the form or an EMSBROADBAND account number changes.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class BroadbandRechargeActivity extends AppCompatActivity {
    public Spinner operatorSpinner;
    /**
     * Points to this activity itself and is kept as a field so inner classes and the static
     * helpers can pass activity.context wherever a Context is needed.
     */
    public final Context context = this;
    public ProgressBar progressBar;
    /**
     * userToken is filled from the password field of the stored UserDetails and is sent, with
     * userName and deviceId, on every request this class makes.
     */
    public String userName, userToken, deviceId;
    /**
     * These URLs are static and stay empty strings until onCreate builds them. Because they are
     * static, the activity created last sets them for every reader.
     */
    public static String rechargeUrl = "";
    public static String rechargeListUrl = "";
    public static String planListUrl = "";
    public static String compliantUrl = "";
    public static String customerInfoUrl = "";
    public static String settingsUrl = "";
    public UserViewModel userViewModel;
    public OperatorViewModel operatorViewModel;
    /**
     * Parallel lists indexed by spinner position. Index 0 is the "Select Operator" placeholder
     * with an empty icon URL, and index n+1 holds the n-th BROADBAND operator. Both lists must
     * grow together, because the adapter reads the name and the icon at the same position.
     */
    public ArrayList<String> operatorNames = new ArrayList<String>();
    public ArrayList<String> operatorIconURLs = new ArrayList<String>();
    public RecyclerView broadbandRecyclerView;
    public TextView billDetailsTextView;
    /**
     * extraTextInputLayout and extraTextInputEditText are never looked up in onCreate. They hold
     * only what setExtraTextInputLayout and setExtraTextInputEditText store.
     */
    public TextInputLayout accountNumberTextInputLayout, numberTextInputLayout, customerNameTextInputLayout, mobileTextInputLayout, amountTextInputLayout, extraTextInputLayout;
    public TextInputEditText accountNumberTextInputEditText, numberTextInputEditText, customerNameTextInputEditText, mobileTextInputEditText, amountTextInputEditText, extraTextInputEditText;
    /**
     * There are two flag families. The *Enable flags come from each field's BillValidate setting
     * and gate the get-bill checks. The *SubmitValidate flags come from SubmitValidate and gate
     * the submit checks. Amount has only a submit flag. All start false and are reset to false on
     * operator change and on cancel.
     */
    public boolean accountNumberEnable, numberEnable, customerNameEnable, mobileEnable, accountNumberSubmitValidate, numberSubmitValidate, customerNameSubmitValidate, mobileSubmitValidate, amountSubmitValidate;
    public RelativeLayout accountNumberRelativeLayout, numberRelativeLayout, customerNameRelativeLayout, mobileRelativeLayout, amountRelativeLayout;
    public ImageButton phoneBookImageButton1, phoneBookImageButton2, getBillImageButton;
    public MaterialButton submitButton, cancelButton, dialogConfirmButton, dialogCancelButton;
    /**
     * The bill-detail views are not looked up in this class. They exist only through the static
     * get/set pairs further down.
     */
    public TextView billDetailsTextViewCustomerNameV, billDetailsTextViewOperatorRefV, billDetailsTextViewBillAmountV, billDetailsTextViewBillIdV, billDetailsTextViewBillDateV, billDetailsTextViewDueDateV, billDetailsTextViewPaymentIdV, billDetailsTextViewPlanIdV;
    public TextView headerTextView, summaryTextView, remarksTextView, footerTextView;
    /**
     * Bill values sent with CONFIRM as customerName, amountBilled, fetchBillID, billDate, dueDate,
     * paymentId, planId and operatorRefNo. They are reset to "" rather than null, so a confirm
     * made without a fetched bill sends empty strings.
     */
    public String billDetailsTextViewCustomerNameVValue,billDetailsTextViewOperatorRefVValue,billDetailsTextViewBillAmountVValue,billDetailsTextViewBillIdVValue,billDetailsTextViewBillDateVValue,billDetailsTextViewDueDateVValue,billDetailsTextViewPaymentIdVValue,billDetailsTextViewPlanIdVValue;
    public RelativeLayout planTitleBackgroundRelativeLayout;
    public TextView responseTitleTextView, responseMessageTextView, notificationTextView;
    public Dialog responseDialog;
    public MaterialButton responseOkButton;

    /**
     * Common path for every call to the recharge endpoints. Callers pick the action through
     * transactionType and url: "GETBILL" or "CONFIRM" go with rechargeUrl, and empty strings go
     * with planListUrl or rechargeListUrl. Unused fields are passed as "". The progress bar is
     * shown first and nothing in this method hides it again; toggleProgress gives outside code the
     * way back.
     */
    public static void sendRequest(BroadbandRechargeActivity activity, String userName, String userToken, String deviceId, String operatorID, String transactionType, String accountNumber, String number, String amount, String pin, String customerMobile, String customerName, String amountBilled, String fetchBillID, String billDate, String dueDate, String paymentId, String planId, String operatorRefNo, String extra1, String extra2, String url) {
        activity.showProgress(true);
        // BroadbandRechargeRequest takes customerMobile before amount, which differs from this method's own
        // parameter order; keep that mapping when adding or moving arguments. Method 1 is Volley's
        // POST.
        Request<?> request = new BroadbandRechargeRequest(activity, Request.Method.POST, url, new BroadbandRechargeResponseListener(activity, userName, userToken, deviceId), new BroadbandRechargeErrorListener(activity), userName, userToken, deviceId, operatorID, transactionType, accountNumber, number, customerMobile, amount, pin, customerName, amountBilled, fetchBillID, billDate, dueDate, paymentId, planId, operatorRefNo, extra1, extra2);
        // Uses a 30000 ms initial timeout and at most one retry. The settings and customer-info
        // requests use the same policy, so every call here times out alike.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
        request.setRetryPolicy(retryPolicy);
        // Added to the queue returned by MyCloudValues.requestQueue. The settings request in
        // onCreate builds its own queue with Volley.newRequestQueue instead.
        MyCloudValues.requestQueue(activity).add(request);
    }

    /**
     * Builds and shows the result dialog for a finished request. The error flag picks the red
     * title band; otherwise the band uses colorPrimary. The OK button gets a
     * BroadbandResetListener that carries the same error flag and the AlertDialog that was shown.
     */
    public static void showResponseDialog(BroadbandRechargeActivity activity, String title, String message, boolean error) {
        AlertDialog.Builder responseDlgBuilder = new AlertDialog.Builder(activity.context);
        View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // Views are found in the freshly inflated dialog layout, not in the activity's own layout.
        // They are stored on the activity, so each call replaces the references left by the
        // previous dialog.
        activity.planTitleBackgroundRelativeLayout = (RelativeLayout) dialogView.findViewById(R.id.titleback);
        activity.responseTitleTextView = (TextView) dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageTextView = (TextView) dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.responseOkButton = (MaterialButton) dialogView.findViewById(R.id.button_ok);
        if (error) {
            activity.planTitleBackgroundRelativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.planTitleBackgroundRelativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.responseTitleTextView.setText(title);
        // The returned AlertDialog is handed to the OK button's listener below, so it has to exist
        // before that listener is attached.
        AlertDialog dialog = DialogHelper.showDialog(activity.responseMessageTextView, message, responseDlgBuilder, dialogView, false);

        activity.responseOkButton.setOnClickListener(new BroadbandResetListener(activity, error, dialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadband_recharge);
        // The Up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Broadband Bill Payment");
        // Each endpoint is the domain_name string resource with a path appended directly. A domain
        // ending in "/" therefore gives ".../Android/Recharge", and the resource must carry that
        // trailing separator itself.
        rechargeUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";
        planListUrl = getResources().getString(R.string.domain_name) + "Android/PlanList";
        compliantUrl = getResources().getString(R.string.domain_name) + "Android/Compliant";
        customerInfoUrl = getResources().getString(R.string.domain_name) + "Android/BroadBandCustomerBillInfo";
        settingsUrl = getResources().getString(R.string.domain_name) + "Android/FormSettings";
        // Both view models are scoped to this activity through ViewModelProvider(this).
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        // ANDROID_ID is read once here and sent as deviceId with every request.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // If the user lookup throws, the exception is dropped. userName and userToken then stay
        // null and are still passed to every request.
        try {
            UserDetails userSession = userViewModel.getUser();
            userName = userSession.username;
            userToken = userSession.password;
        } catch (Exception e) {
        }
        // Every bill value starts as "" so the request builders never receive null for these
        // fields.
        billDetailsTextViewCustomerNameVValue = "";
        billDetailsTextViewOperatorRefVValue = "";
        billDetailsTextViewBillAmountVValue = "";
        billDetailsTextViewBillIdVValue = "";
        billDetailsTextViewBillDateVValue = "";
        billDetailsTextViewDueDateVValue = "";
        billDetailsTextViewPaymentIdVValue = "";
        billDetailsTextViewPlanIdVValue = "";
        // No field is validated until an operator's inputSetup turns its flags on.
        accountNumberEnable = false;
        numberEnable = false;
        customerNameEnable = false;
        mobileEnable = false;
        accountNumberSubmitValidate = false;
        numberSubmitValidate = false;
        customerNameSubmitValidate = false;
        mobileSubmitValidate = false;
        amountSubmitValidate = false;
        // Placeholder at position 0. Both click handlers compare the selected text against this
        // exact string to detect that no operator has been chosen.
        operatorNames.add("Select Operator");
        operatorIconURLs.add("");
        try {
            // Blocking lookup of every operator in the BROADBAND category. On ExecutionException
            // or InterruptedException the lists keep only the placeholder, and the spinner shows
            // nothing else.
            List<OperatorEntity> operator_info_List = operatorViewModel.getByName("BROADBAND");
            for (int i = 0; i < operator_info_List.size(); i++) {
                operatorNames.add(operator_info_List.get(i).name);
                operatorIconURLs.add(operator_info_List.get(i).imageUrl);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        operatorSpinner = (Spinner) findViewById(R.id.spinner_BroadbandRecharge_Operator);
        try {
            // The adapter is given operatorNames itself, and its row methods read operatorNames
            // and operatorIconURLs by position. Any exception while building the adapter is
            // dropped and leaves the spinner without one.
            operatorSpinner.setAdapter(new OperatorAdapter(context, R.layout.operatorrow, operatorNames));
        } catch (Exception ex) {
        }
        operatorSpinner.setFocusable(true);
        broadbandRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_BroadBand);
        billDetailsTextView = (TextView) findViewById(R.id.textView_BroadbandRecharge_BillDetails);
        billDetailsTextView.setText("");
        accountNumberTextInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout_BroadbandRecharge_AccountNumber);
        numberTextInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout_BroadbandRecharge_Number);
        customerNameTextInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout_BroadbandRecharge_CustomerName);
        mobileTextInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout_BroadbandRecharge_CustomerMobileNumber);
        amountTextInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout_BroadbandRecharge_Amount);
        accountNumberTextInputEditText = (TextInputEditText) findViewById(R.id.textInputEditText_BroadbandRecharge_AccountNumber);
        numberTextInputEditText = (TextInputEditText) findViewById(R.id.textInputEditText_BroadbandRecharge_Number);
        customerNameTextInputEditText = (TextInputEditText) findViewById(R.id.textInputEditText_BroadbandRecharge_CustomerName);
        mobileTextInputEditText = (TextInputEditText) findViewById(R.id.textInputEditText_BroadbandRecharge_CustomerMobileNumber);
        amountTextInputEditText = (TextInputEditText) findViewById(R.id.textInputEditText_BroadbandRecharge_Amount);
        accountNumberRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_BroadbandRecharge_AccountNumber);
        numberRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_BroadbandRecharge_Number);
        customerNameRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_BroadbandRecharge_CustomerName);
        mobileRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_BroadbandRecharge_CustomerMobileNumber);
        amountRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_BroadbandRecharge_Amount);

        // progressBar, submitButton and cancelButton must be found before the showProgress(true)
        // call below, because that call changes their visibility.
        progressBar = (ProgressBar) findViewById(R.id.progressBar_Broadband);
        submitButton = (MaterialButton) findViewById(R.id.button_BroadbandRecharge_Submit);
        cancelButton = (MaterialButton) findViewById(R.id.button_BroadbandRecharge_Cancel);
        getBillImageButton = (ImageButton) findViewById(R.id.imageButton_BroadbandRecharge_GetBill);
        phoneBookImageButton1 = (ImageButton) findViewById(R.id.imageButton_BroadbandRecharge_PhoneBook);
        phoneBookImageButton2 = (ImageButton) findViewById(R.id.imageButton_BroadbandRecharge_PhoneBook1);
        notificationTextView = (TextView) findViewById(R.id.textView_BroadbandRecharge_NotificationText);
        notificationTextView.setSelected(true);
        // Load the form settings for this screen
        showProgress(true);
        // The settings request posts only the credentials and the device id. Its result goes to
        // BroadbandRefreshSuccessListener and its failure to BroadbandFormSettingsErrorListener.
        Request<?> settingsRequest = new BroadbandFormSettingsRequest(this, Request.Method.POST, settingsUrl, new BroadbandRefreshSuccessListener(this), new BroadbandFormSettingsErrorListener(this), userName, userToken, deviceId);
        DefaultRetryPolicy settingsRetryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
        RequestQueue settingsRequestQueue = Volley.newRequestQueue(this);
        settingsRequest.setRetryPolicy(settingsRetryPolicy);
        settingsRequestQueue.add(settingsRequest);
        phoneBookImageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without READ_CONTACTS this asks for the permission with request code 100 and
                // stops. onRequestPermissionsResult takes no further step, so the user has to tap
                // the button again after granting.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BroadbandRechargeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                } else {
                    // Intent.setType clears the data URI given to the constructor. The picker is
                    // therefore chosen by the phone MIME type and returns a phone row, which is
                    // why onActivityResult can read Phone.NUMBER. Request code 1 sends the result
                    // to the account number field.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                }
            }
        });
        phoneBookImageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BroadbandRechargeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // Request code 2 sends the picked number to the customer mobile field, which
                    // has its own cleanup rules in onActivityResult.
                    startActivityForResult(intent, 2);
                }
            }
        });
        // Rebuilds the form for the chosen operator from that operator's inputSetup JSON.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so selecting it changes nothing here, including
                // when cancel calls setSelection(0, true); cancel does its own reset. A null row
                // view is skipped as well.
                if (i != 0) {
                    if (view != null) {
                        String opChosen = operatorSpinner.getSelectedItem().toString();
                        if (!opChosen.equals("")) {
                            // EMSBROADBAND gets the plan drawable because, for that operator, the
                            // get-bill button requests a plan list instead of a bill.
                            if (opChosen.equals("EMSBROADBAND")) {
                                getBillImageButton.setImageResource(R.drawable.plan);
                            } else {
                                getBillImageButton.setImageResource(R.drawable.getbill);
                            }
                            // Bill values and flags are reset before the new configuration is
                            // applied. A field the new inputSetup leaves out is therefore not
                            // validated, and no earlier operator's bill is sent on confirm.
                            // Visibility, input type and length filter change only for fields that
                            // the inputSetup lists.
                            billDetailsTextView.setText("");
                            billDetailsTextViewCustomerNameVValue = "";
                            billDetailsTextViewOperatorRefVValue = "";
                            billDetailsTextViewBillAmountVValue = "";
                            billDetailsTextViewBillIdVValue = "";
                            billDetailsTextViewBillDateVValue = "";
                            billDetailsTextViewDueDateVValue = "";
                            billDetailsTextViewPaymentIdVValue = "";
                            billDetailsTextViewPlanIdVValue = "";
                            accountNumberEnable = false;
                            numberEnable = false;
                            customerNameEnable = false;
                            mobileEnable = false;
                            accountNumberSubmitValidate = false;
                            numberSubmitValidate = false;
                            customerNameSubmitValidate = false;
                            mobileSubmitValidate = false;
                            amountSubmitValidate = false;
                            try {
                                // getById receives the selected display name. If the lookup or the
                                // JSON parsing throws, the outer catch ends the loop without
                                // notice, and fields handled before the failure keep their new
                                // settings.
                                OperatorEntity operator_info_List = operatorViewModel.getById(opChosen);

                                // One JSON object per input field of the operator's form
                                JSONArray array = new JSONArray(operator_info_List.inputSetup.toString());
                                for (int index = 0; index < array.length(); index++) {
                                    JSONObject object = array.getJSONObject(index);
                                    // Every key read here is required. A missing key makes
                                    // getString, getInt or getBoolean throw JSONException, and the
                                    // outer catch then leaves every later field of this operator
                                    // unconfigured.
                                    String field = object.getString("Name");
                                    String hint = object.getString("Title");
                                    // The Length value becomes the field's LengthFilter cap. The
                                    // Integer is unboxed when the filter is built.
                                    Integer max_length = object.getInt("Length");
                                    boolean enable = object.getBoolean("Enable");
                                    boolean visible = object.getBoolean("Visible");
                                    String inputType = object.getString("InputType");
                                    boolean validate_biller = object.getBoolean("BillValidate");
                                    boolean submit_validation = object.getBoolean("SubmitValidate");

                                    // Only five Name values are acted on; any other is skipped.
                                    // Worked example: {"Name":"AccountNumber","Title":"Account
                                    // No","Length":12,"Enable":true,"Visible":true,"InputType":"NUMBER","BillValidate":true,"SubmitValidate":true}
                                    // gives a numeric keyboard, a 12-character cap and the hint
                                    // "Account No". It also makes the field required for both
                                    // get-bill and submit.
                                    if (field.equals("AccountNumber")) {
                                        accountNumberEnable = validate_biller;
                                        accountNumberSubmitValidate = submit_validation;
                                        // An InputType other than TEXT, NUMBER or DECIMAL leaves
                                        // the field's previous input type in place.
                                        if (inputType.equals("TEXT")) {
                                            accountNumberTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (inputType.equals("NUMBER")) {
                                            accountNumberTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (inputType.equals("DECIMAL")) {
                                            accountNumberTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        // Enable only controls whether the user can edit the
                                        // field. BillValidate, not Enable, decides whether
                                        // get-bill checks it.
                                        accountNumberTextInputEditText.setEnabled(enable);
                                        // setFilters replaces any filter set for the previous
                                        // operator, so only the newest length cap applies.
                                        accountNumberTextInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length)});
                                        // Both the RelativeLayout wrapper and the TextInputLayout
                                        // are toggled. The click handlers test the
                                        // TextInputLayout's visibility to decide whether to read
                                        // and validate a field.
                                        if (visible) {
                                            accountNumberRelativeLayout.setVisibility(View.VISIBLE);
                                            accountNumberTextInputLayout.setVisibility(View.VISIBLE);
                                            accountNumberTextInputLayout.setHint(hint);
                                        } else {
                                            accountNumberRelativeLayout.setVisibility(View.GONE);
                                            accountNumberTextInputLayout.setVisibility(View.GONE);
                                        }
                                    } else if (field.equals("Number")) {
                                        // Same handling as AccountNumber, stored in numberEnable
                                        // and numberSubmitValidate.
                                        numberEnable = validate_biller;
                                        numberSubmitValidate = submit_validation;
                                        if (inputType.equals("TEXT")) {
                                            numberTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (inputType.equals("NUMBER")) {
                                            numberTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (inputType.equals("DECIMAL")) {
                                            numberTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        numberTextInputEditText.setEnabled(enable);
                                        numberTextInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length)});
                                        if (visible) {
                                            numberRelativeLayout.setVisibility(View.VISIBLE);
                                            numberTextInputLayout.setVisibility(View.VISIBLE);
                                            numberTextInputLayout.setHint(hint);
                                        } else {
                                            numberRelativeLayout.setVisibility(View.GONE);
                                            numberTextInputLayout.setVisibility(View.GONE);
                                        }
                                    } else if (field.equals("CustomerName")) {
                                        // Same handling as AccountNumber, stored in
                                        // customerNameEnable and customerNameSubmitValidate.
                                        customerNameEnable = validate_biller;
                                        customerNameSubmitValidate = submit_validation;
                                        if (inputType.equals("TEXT")) {
                                            customerNameTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (inputType.equals("NUMBER")) {
                                            customerNameTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (inputType.equals("DECIMAL")) {
                                            customerNameTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        customerNameTextInputEditText.setEnabled(enable);
                                        customerNameTextInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length)});
                                        if (visible) {
                                            customerNameRelativeLayout.setVisibility(View.VISIBLE);
                                            customerNameTextInputLayout.setVisibility(View.VISIBLE);
                                            customerNameTextInputLayout.setHint(hint);
                                        } else {
                                            customerNameRelativeLayout.setVisibility(View.GONE);
                                            customerNameTextInputLayout.setVisibility(View.GONE);
                                        }
                                    } else if (field.equals("CustomerMobileNumber")){
                                        // Same handling as AccountNumber, stored in mobileEnable
                                        // and mobileSubmitValidate. The 10-character rule is
                                        // enforced later by the click handlers, not here.
                                        mobileEnable = validate_biller;
                                        mobileSubmitValidate = submit_validation;
                                        if (inputType.equals("TEXT")) {
                                            mobileTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (inputType.equals("NUMBER")) {
                                            mobileTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (inputType.equals("DECIMAL")) {
                                            mobileTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        mobileTextInputEditText.setEnabled(enable);
                                        mobileTextInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length)});
                                        if (visible) {
                                            mobileRelativeLayout.setVisibility(View.VISIBLE);
                                            mobileTextInputLayout.setVisibility(View.VISIBLE);
                                            mobileTextInputLayout.setHint(hint);
                                        } else {
                                            mobileRelativeLayout.setVisibility(View.GONE);
                                            mobileTextInputLayout.setVisibility(View.GONE);
                                        }
                                    } else if (field.equals("Amount")){
                                        // Amount stores no BillValidate flag, so get-bill never
                                        // checks it; only SubmitValidate applies to it.
                                        amountSubmitValidate = submit_validation;
                                        if (inputType.equals("TEXT")) {
                                            amountTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (inputType.equals("NUMBER")) {
                                            amountTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (inputType.equals("DECIMAL")) {
                                            amountTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        amountTextInputEditText.setEnabled(enable);
                                        amountTextInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length)});
                                        if (visible) {
                                            amountRelativeLayout.setVisibility(View.VISIBLE);
                                            amountTextInputLayout.setVisibility(View.VISIBLE);
                                            amountTextInputLayout.setHint(hint);
                                        } else {
                                            amountRelativeLayout.setVisibility(View.GONE);
                                            amountTextInputLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Checks only the fields whose BillValidate flag is set and whose layout is visible. A
        // field that fails either test is sent as "" even if the user typed into it. The error
        // flag accumulates, so every invalid field gets its mark in one tap.
        getBillImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed operator name is also the operator id sent to the server.
                String operatorID = operatorSpinner.getSelectedItem().toString();
                boolean error = false;
                String accountNumber = "";
                String number = "";
                String customerName = "";
                String customerMobile = "";
                String alertMessage = "";
                // A match with the placeholder text means position 0. The request is then blocked,
                // but the field checks below still run and mark their errors.
                if (operatorID.equals("Select Operator")) {
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
                    error = true;
                }
                // Each field check sits in its own try block, so an exception in one field does
                // not skip the checks that follow.
                try {
                    // The settings code hides the enclosing layouts, not the EditText, so a
                    // field counts as shown by its layout's visibility.
                    if (accountNumberEnable && accountNumberTextInputLayout.getVisibility() == View.VISIBLE) {
                        accountNumber = accountNumberTextInputEditText.getText().toString().trim();
                        // The error message is built from the EditText's hint followed by
                        // "Required"; the other two messages below are fixed text.
                        alertMessage = accountNumberTextInputEditText.getHint().toString() + "Required";
                        if (accountNumber.length() == 0) {
                            error = true;
                            accountNumberTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    if (numberEnable && numberTextInputLayout.getVisibility() == View.VISIBLE) {
                        number = numberTextInputEditText.getText().toString().trim();
                        alertMessage = numberTextInputEditText.getHint().toString() + "Required";
                        if (number.length() == 0) {
                            error = true;
                            numberTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    if (customerNameEnable && customerNameTextInputLayout.getVisibility() == View.VISIBLE) {
                        customerName = customerNameTextInputEditText.getText().toString().trim();
                        alertMessage = "Customer Name Required";
                        if (customerName.length() == 0) {
                            error = true;
                            customerNameTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    if (mobileEnable && mobileTextInputLayout.getVisibility() == View.VISIBLE) {
                        customerMobile = mobileTextInputEditText.getText().toString().trim();
                        alertMessage = "Customer Mobile Number Required";
                        // The mobile number must be exactly 10 characters after trimming.
                        // "9876543210" passes, while "98765" and the 11-character "09876543210"
                        // both fail.
                        if (customerMobile.length() != 10) {
                            error = true;
                            mobileTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                if (!error) {
                    // EMSBROADBAND asks planListUrl for plans with every field empty,
                    // transactionType included. Other operators send GETBILL to rechargeUrl with
                    // the entered fields and an empty amount.
                    if (operatorID.equals("EMSBROADBAND")) {
                        sendRequest(BroadbandRechargeActivity.this, userName, userToken, deviceId, operatorID, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", planListUrl);
                    } else {
                        sendRequest(BroadbandRechargeActivity.this, userName, userToken, deviceId, operatorID, "GETBILL", accountNumber, number, "", "", customerMobile, customerName, "", "", "", "", "", "", "", "", "", rechargeUrl);
                    }
                }
            }
        });
        // Uses the *SubmitValidate flags instead of the get-bill flags, then sends CONFIRM with
        // the typed fields plus the bill values gathered earlier.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String operatorID = operatorSpinner.getSelectedItem().toString();
                boolean error = false;
                String accountNumber = "";
                String number = "";
                String customerMobile = "";
                String amount = "";
                String alertMessage = "";
                if (operatorID.equals("Select Operator")) {
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
                    error = true;
                }
                try {
                    // As with get-bill, a field is read only when its flag is set and its layout
                    // is visible; otherwise it goes out as "".
                    if (accountNumberSubmitValidate && accountNumberTextInputLayout.getVisibility() == View.VISIBLE) {
                        accountNumber = accountNumberTextInputEditText.getText().toString().trim();
                        alertMessage = accountNumberTextInputEditText.getHint().toString() + "Required";
                        if (accountNumber.length() == 0) {
                            error = true;
                            accountNumberTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    if (numberSubmitValidate && numberTextInputLayout.getVisibility() == View.VISIBLE) {
                        number = numberTextInputEditText.getText().toString().trim();
                        alertMessage = numberTextInputEditText.getHint().toString() + "Required";
                        if (number.length() == 0) {
                            error = true;
                            numberTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    if (customerNameSubmitValidate && customerNameTextInputLayout.getVisibility() == View.VISIBLE) {
                        // The trimmed customer name is written into
                        // billDetailsTextViewCustomerNameVValue itself and replaces any name that
                        // a bill fetch stored, so this field is what CONFIRM sends. When this
                        // check is skipped, the field keeps its earlier value.
                        billDetailsTextViewCustomerNameVValue = customerNameTextInputEditText.getText().toString().trim();
                        alertMessage = "Customer Name Required";
                        if (billDetailsTextViewCustomerNameVValue.length() == 0) {
                            error = true;
                            customerNameTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    if (mobileSubmitValidate && mobileTextInputLayout.getVisibility() == View.VISIBLE) {
                        customerMobile = mobileTextInputEditText.getText().toString().trim();
                        alertMessage = "Customer Mobile Number Required";
                        if (customerMobile.length() != 10) {
                            error = true;
                            mobileTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    // Amount is only required to be non-empty. Its format is limited only by the
                    // input type and length cap set from inputSetup.
                    if (amountSubmitValidate && amountTextInputLayout.getVisibility() == View.VISIBLE) {
                        amount = amountTextInputEditText.getText().toString().trim();
                        alertMessage = "Amount Required";
                        if (amount.length() == 0) {
                            error = true;
                            amountTextInputEditText.setError(alertMessage);
                        }
                    }
                } catch (Exception ex) {
                }
                // A single failed check, or the placeholder operator, blocks the request. The
                // error marks set above stay visible until cancel clears them.
                if (!error) {
                    // Arguments follow sendRequest's order: amount, pin "", customerMobile and
                    // customerName, then bill amount, bill id, bill date, due date, payment id,
                    // plan id and operator reference, each taken from the stored bill values.
                    sendRequest(BroadbandRechargeActivity.this, userName, userToken, deviceId, operatorID, "CONFIRM", accountNumber, number, amount, "", customerMobile, billDetailsTextViewCustomerNameVValue, billDetailsTextViewBillAmountVValue, billDetailsTextViewBillIdVValue, billDetailsTextViewBillDateVValue, billDetailsTextViewDueDateVValue, billDetailsTextViewPaymentIdVValue, billDetailsTextViewPlanIdVValue, billDetailsTextViewOperatorRefVValue, "", "", rechargeUrl);
                }
            }
        });

        // Returns the form to its starting state, then loads the recharge list.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting position 0 makes onItemSelected do nothing, so every reset below has
                // to be done here by hand.
                operatorSpinner.setSelection(0,true);
                accountNumberTextInputEditText.setText("");
                numberTextInputEditText.setText("");
                customerNameTextInputEditText.setText("");
                mobileTextInputEditText.setText("");
                amountTextInputEditText.setText("");
                accountNumberTextInputEditText.setError(null);
                numberTextInputEditText.setError(null);
                customerNameTextInputEditText.setError(null);
                mobileTextInputEditText.setError(null);
                amountTextInputEditText.setError(null);
                // With every field hidden, neither click handler reads or validates any field
                // until an operator is chosen again.
                accountNumberTextInputLayout.setVisibility(View.GONE);
                numberTextInputLayout.setVisibility(View.GONE);
                customerNameTextInputLayout.setVisibility(View.GONE);
                mobileTextInputLayout.setVisibility(View.GONE);
                amountTextInputLayout.setVisibility(View.GONE);
                accountNumberRelativeLayout.setVisibility(View.GONE);
                numberRelativeLayout.setVisibility(View.GONE);
                customerNameRelativeLayout.setVisibility(View.GONE);
                mobileRelativeLayout.setVisibility(View.GONE);
                amountRelativeLayout.setVisibility(View.GONE);
                // Clearing the bill values keeps a later CONFIRM from carrying a bill fetched
                // before the cancel.
                billDetailsTextView.setText("");
                billDetailsTextViewCustomerNameVValue = "";
                billDetailsTextViewOperatorRefVValue = "";
                billDetailsTextViewBillAmountVValue = "";
                billDetailsTextViewBillIdVValue = "";
                billDetailsTextViewBillDateVValue = "";
                billDetailsTextViewDueDateVValue = "";
                billDetailsTextViewPaymentIdVValue = "";
                billDetailsTextViewPlanIdVValue = "";
                accountNumberEnable = false;
                numberEnable = false;
                customerNameEnable = false;
                mobileEnable = false;
                accountNumberSubmitValidate = false;
                numberSubmitValidate = false;
                customerNameSubmitValidate = false;
                mobileSubmitValidate = false;
                amountSubmitValidate = false;
                // Only the credentials and the device id are filled in. Every other field is empty
                // and the url is rechargeListUrl.
                sendRequest(BroadbandRechargeActivity.this, userName, userToken, deviceId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", rechargeListUrl);
            }
        });
        // When an EMSBROADBAND account number field loses focus with text in it, stale bill values
        // are cleared and a customer bill-info request is sent. This happens on every focus loss,
        // so leaving the field twice sends two requests.
        accountNumberTextInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String opChosen = operatorSpinner.getSelectedItem().toString();
                    // The emptiness test runs on the untrimmed text, so a field holding only
                    // spaces still triggers the lookup.
                    if (opChosen.equals("EMSBROADBAND") && !accountNumberTextInputEditText.getText().toString().equals("")) {
                        billDetailsTextView.setText("");
                        billDetailsTextViewCustomerNameVValue = "";
                        billDetailsTextViewOperatorRefVValue = "";
                        billDetailsTextViewBillAmountVValue = "";
                        billDetailsTextViewBillIdVValue = "";
                        billDetailsTextViewBillDateVValue = "";
                        billDetailsTextViewDueDateVValue = "";
                        billDetailsTextViewPaymentIdVValue = "";
                        billDetailsTextViewPlanIdVValue = "";
                        BroadbandRechargeActivity activity = BroadbandRechargeActivity.this;
                        // Sent exactly as typed, without the trim that the button handlers apply.
                        String accountNumber = accountNumberTextInputEditText.getText().toString();
                        String operatorID = operatorSpinner.getSelectedItem().toString();
                        showProgress(true);
                        // Success goes to BroadbandResponseHandler and failure goes to
                        // BroadbandCustomerInfoErrorListener.
                        Request<?> billInfoRequest = new BroadbandCustomerInfoRequest(activity, Request.Method.POST, customerInfoUrl, new BroadbandResponseHandler(activity), new BroadbandCustomerInfoErrorListener(activity), userName, userToken, deviceId, accountNumber, operatorID);
                        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
                        billInfoRequest.setRetryPolicy(retryPolicy);
                        // Uses the same MyCloudValues queue as sendRequest.
                        MyCloudValues.requestQueue(activity).add(billInfoRequest);
                    }
                }
            }
        });
    }

    /**
     * The static accessors from here down give outside classes access to this activity's fields.
     * Each setter stores its argument and returns it unchanged, so a caller can store a value and
     * use it in one expression.
     */
    public static TextInputEditText getAmountTextInputEditText(BroadbandRechargeActivity activity) {
        return activity.amountTextInputEditText;
    }

    /**
     * Holds the bill amount that submit later sends as amountBilled with CONFIRM.
     */
    public static String getBillAmountValue(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewBillAmountVValue;
    }

    public static String setBillAmountValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewBillAmountVValue = value;
        return value;
    }

    /**
     * Makes showProgress reachable from code that holds only the activity reference.
     */
    public static void toggleProgress(BroadbandRechargeActivity activity, boolean show) {
        activity.showProgress(show);
    }

    public static TextView getBillDetailsTextViewBillAmountV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewBillAmountV;
    }

    public static TextView setBillDetailsTextViewBillAmountV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewBillAmountV = view;
        return view;
    }

    public static TextView getBillDetailsTextViewCustomerNameV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewCustomerNameV;
    }

    public static TextView setBillDetailsTextViewCustomerNameV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewCustomerNameV = view;
        return view;
    }

    public static TextView getBillDetailsTextViewOperatorRefV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewOperatorRefV;
    }

    public static TextView setBillDetailsTextViewOperatorRefV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewOperatorRefV = view;
        return view;
    }

    public static String getBillIdValue(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewBillIdVValue;
    }

    public static TextView getBillDetailsTextViewBillIdV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewBillIdV;
    }

    public static TextView setBillDetailsTextViewBillIdV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewBillIdV = view;
        return view;
    }

    /**
     * This setter and the other *Value setters fill what the submit handler sends with CONFIRM.
     * Operator change, cancel and an EMSBROADBAND focus loss reset them to "".
     */
    public static String setBillIdValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewBillIdVValue = value;
        return value;
    }

    public static TextView getBillDetailsTextViewBillDateV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewBillDateV;
    }

    public static TextView setBillDetailsTextViewBillDateV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewBillDateV = view;
        return view;
    }

    public static TextView getBillDetailsTextViewDueDateV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewDueDateV;
    }

    public static TextView setBillDetailsTextViewDueDateV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewDueDateV = view;
        return view;
    }

    public static TextView getBillDetailsTextViewPaymentIdV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewPaymentIdV;
    }

    public static TextView setBillDetailsTextViewPaymentIdV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewPaymentIdV = view;
        return view;
    }

    public static TextView getBillDetailsTextViewPlanIdV(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewPlanIdV;
    }

    public static TextView setBillDetailsTextViewPlanIdV(BroadbandRechargeActivity activity, TextView view) {
        activity.billDetailsTextViewPlanIdV = view;
        return view;
    }

    public static TextView getHeaderTextView(BroadbandRechargeActivity activity) {
        return activity.headerTextView;
    }

    public static TextView setHeaderTextView(BroadbandRechargeActivity activity, TextView view) {
        activity.headerTextView = view;
        return view;
    }

    public static TextView getFooterTextView(BroadbandRechargeActivity activity) {
        return activity.footerTextView;
    }

    public static TextView setFooterTextView(BroadbandRechargeActivity activity, TextView view) {
        activity.footerTextView = view;
        return view;
    }

    public static TextView getSummaryTextView(BroadbandRechargeActivity activity) {
        return activity.summaryTextView;
    }

    public static TextView setSummaryTextView(BroadbandRechargeActivity activity, TextView view) {
        activity.summaryTextView = view;
        return view;
    }

    public static TextView getRemarksTextView(BroadbandRechargeActivity activity) {
        return activity.remarksTextView;
    }

    public static TextView setRemarksTextView(BroadbandRechargeActivity activity, TextView view) {
        activity.remarksTextView = view;
        return view;
    }

    /**
     * The extra input fields exist only through this pair and setExtraTextInputLayout; onCreate
     * never looks them up.
     */
    public static TextInputEditText getExtraTextInputEditText(BroadbandRechargeActivity activity) {
        return activity.extraTextInputEditText;
    }

    public static TextInputEditText setExtraTextInputEditText(BroadbandRechargeActivity activity, TextInputEditText text) {
        activity.extraTextInputEditText = text;
        return text;
    }

    public static String getBillDateValue(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewBillDateVValue;
    }

    public static TextInputLayout getExtraTextInputLayout(BroadbandRechargeActivity activity) {
        return activity.extraTextInputLayout;
    }

    public static TextInputLayout setExtraTextInputLayout(BroadbandRechargeActivity activity, TextInputLayout layout) {
        activity.extraTextInputLayout = layout;
        return layout;
    }

    public static String setBillDateValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewBillDateVValue = value;
        return value;
    }

    /**
     * The dialog buttons are stored only through these setters; nothing in this class reads them
     * directly.
     */
    public static MaterialButton getDialogConfirmButton(BroadbandRechargeActivity activity) {
        return activity.dialogConfirmButton;
    }

    public static MaterialButton setDialogConfirmButton(BroadbandRechargeActivity activity, MaterialButton button) {
        activity.dialogConfirmButton = button;
        return button;
    }

    public static MaterialButton getDialogCancelButton(BroadbandRechargeActivity activity) {
        return activity.dialogCancelButton;
    }

    public static MaterialButton setDialogCancelButton(BroadbandRechargeActivity activity, MaterialButton button) {
        activity.dialogCancelButton = button;
        return button;
    }

    public static String getDueDateValue(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewDueDateVValue;
    }

    public static String setDueDateValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewDueDateVValue = value;
        return value;
    }

    public static String getPaymentIdValue(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewPaymentIdVValue;
    }

    public static String setPaymentIdValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewPaymentIdVValue = value;
        return value;
    }

    /**
     * planId reaches CONFIRM only through this setter.
     */
    public static String setPlanIdValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewPlanIdVValue = value;
        return value;
    }

    /**
     * Returns the bill summary view found in onCreate. The bill-detail views, by contrast, exist
     * only through their setters.
     */
    public static TextView getBillDetailsTextView(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextView;
    }

    /**
     * Returns the same field that the submit handler overwrites with the typed customer name when
     * that field is validated.
     */
    public static String getCustomerNameValue(BroadbandRechargeActivity activity) {
        return activity.billDetailsTextViewCustomerNameVValue;
    }

    public static String setCustomerNameValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewCustomerNameVValue = value;
        return value;
    }

    public static TextInputEditText getCustomerNameTextInputEditText(BroadbandRechargeActivity activity) {
        return activity.customerNameTextInputEditText;
    }

    public static String setOperatorRefValue(BroadbandRechargeActivity activity, String value) {
        activity.billDetailsTextViewOperatorRefVValue = value;
        return value;
    }

    /**
     * Renders operator rows, each with a name and an icon, for both the closed spinner and its
     * dropdown, reading operatorNames and operatorIconURLs by position.
     */
    public class OperatorAdapter extends ArrayAdapter<String> {
        public OperatorAdapter(Context context, int textViewResourceId, ArrayList<String> operatorList) {
            super(context, textViewResourceId, operatorList);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            LayoutInflater selectedInflater = getLayoutInflater();
            View selected = selectedInflater.inflate(R.layout.operatorrow, parent, false);
            RelativeLayout relativeLayout = (RelativeLayout) selected.findViewById(R.id.relativeLayout);
            // Dropdown rows get the list item background; the closed view gets the padding set in
            // getView instead.
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));
            TextView operatorName = (TextView) selected.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));
            ImageView operatoricon = (ImageView) selected.findViewById(R.id.operatoricon);
            // context here is the activity's field. Position 0 loads the empty URL kept for the
            // placeholder.
            Glide
                    .with(context)
                    .load(operatorIconURLs.get(position))
                    .into(operatoricon);
            return selected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater positionInflater = getLayoutInflater();
            View selected = positionInflater.inflate(R.layout.operatorrow, parent, false);
            RelativeLayout relativeLayout = (RelativeLayout) selected.findViewById(R.id.relativeLayout);
            // Converts 4 dp to pixels, rounded to the nearest pixel. At density 2.625, 4 × 2.625 +
            // 0.5 = 11.0, giving 11 px; at density 1.5, 6.5 truncates to 6 px.
            int pad = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
            relativeLayout.setPadding(0, pad, pad, pad);
            TextView operatorName = (TextView) selected.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));
            ImageView operatoricon = (ImageView) selected.findViewById(R.id.operatoricon);
            Glide
                    .with(context)
                    .load(operatorIconURLs.get(position))
                    .into(operatoricon);
            return selected;

        }
    }

    /**
     * Shows two-column rows with keys[i] as the header and values[i] as the value. The row count
     * comes from the key list passed to super, so values must have at least as many entries, or
     * createRowView throws IndexOutOfBoundsException.
     */
    public class KeyValueAdapter extends ArrayAdapter<String> {
        public List<String> keys = new ArrayList<String>();
        public List<String> values = new ArrayList<String>();

        public KeyValueAdapter(Context context, int textViewResourceId, List<String> keyList, List<String> vlaueList) {
            super(context, textViewResourceId, keyList);
            // Both lists are kept by reference, so later changes to them appear in the rows once
            // the adapter redraws.
            keys = keyList;
            values = vlaueList;
        }

        /**
         * Serves both the closed and the dropdown view, so the two look the same. A new row is
         * inflated on every call.
         */
        public View createRowView(int position, ViewGroup parent) {
            LayoutInflater selectedInflater = getLayoutInflater();
            View selected = selectedInflater.inflate(R.layout.listviewrow, parent, false);
            TextView columnHeaderTextView = (TextView) selected.findViewById(R.id.textView_ColumnHeader);
            columnHeaderTextView.setText(keys.get(position));
            TextView columnValueTextView = (TextView) selected.findViewById(R.id.textView_ColumnValue);
            columnValueTextView.setText(values.get(position));
            return selected;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createRowView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createRowView(position, parent);
        }
    }

    /**
     * The action-bar Up arrow finishes the activity and returns true to mark the event handled.
     * Every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            try {
                finish();
            } catch (Exception ex) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While the bar is shown, submit and cancel are gone and cannot be pressed until
     * showProgress(false) is called. The get-bill button is not hidden.
     */
    public final void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles contact picks: request code 1 fills the account number and code 2 fills the customer
     * mobile, each only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
                // loadInBackground is called directly, so the query runs on the current thread
                // before the cursor is read.
                Cursor cursor = cursorLoader.loadInBackground();
                if (cursor.moveToFirst()) {
                    // Phone.NUMBER is present because the picker was opened with the phone content
                    // type and returns a phone row.
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumberData = cursor.getString(phoneIndex);
                    // Spaces and hyphens are removed, then every "+91" is removed. "+91
                    // 98765-43210" becomes "+919876543210" and then "9876543210".
                    String phoneNumber = phoneNumberData.replace(" ", "").replace("-", "");
                    if (phoneNumber.startsWith("+91")) {
                        phoneNumber = phoneNumber.replace("+91", "");
                    }
                    phoneNumber = phoneNumber.trim();
                    // A number of 3 characters or fewer is ignored, and the field keeps its
                    // previous text.
                    if (phoneNumber.length() > 3) {
                        accountNumberTextInputEditText.setText(phoneNumber);
                        // Focus and the cursor move to the end of the new text. When the user
                        // later leaves the field with EMSBROADBAND selected, the focus listener's
                        // lookup runs.
                        accountNumberTextInputEditText.setFocusable(true);
                        accountNumberTextInputEditText.setFocusableInTouchMode(true);
                        accountNumberTextInputEditText.requestFocus();
                        accountNumberTextInputEditText.setSelection(accountNumberTextInputEditText.getText().length());
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
                Cursor cursor = cursorLoader.loadInBackground();
                if (cursor.moveToFirst()) {
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumberData = cursor.getString(phoneIndex);
                    String phoneNumber = phoneNumberData.replace(" ", "").replace("-", "");
                    // Only two exact forms are trimmed: 13 characters starting with "+91", or 11
                    // characters starting with "0". "09876543210" becomes "9876543210", while
                    // "+9198765" stays as it is and then fails the 10-character check wherever
                    // that field is validated.
                    if (phoneNumber.startsWith("+91") && phoneNumber.length() == 13) {
                        phoneNumber = phoneNumber.replace("+91", "");
                    } else if (phoneNumber.startsWith("0") && phoneNumber.length() == 11) {
                        phoneNumber = phoneNumber.substring(1);
                    }
                    phoneNumber = phoneNumber.trim();
                    // Unlike request code 1, the number is written into the field at any length.
                    mobileTextInputEditText.setText(phoneNumber);
                    mobileTextInputEditText.setFocusable(true);
                    mobileTextInputEditText.setFocusableInTouchMode(true);
                    mobileTextInputEditText.requestFocus();
                    mobileTextInputEditText.setSelection(mobileTextInputEditText.getText().length());
                }
                cursor.close();
            }
        }
    }

    /**
     * Nothing else happens after the permission answer. The contact picker opens only on the next
     * tap of a phone-book button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Lists plans by price and description. Tapping a card hands this adapter and the holder to
     * BroadbandOperatorClickListener.
     */
    public class MyPlanAdapter extends RecyclerView.Adapter<BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder> {
        public Context context;
        /**
         * The enclosing activity, held in a public field so code that has the adapter can reach
         * it.
         */
        public BroadbandRechargeActivity activity = BroadbandRechargeActivity.this;
        public List<MyPlanReportItem> planItems;

        public MyPlanAdapter(Context context, List<MyPlanReportItem> planItems) {
            this.context = context;
            this.planItems = planItems;
        }

        @Override
        public BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.myplanlistlayout, parent, false);
            BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder mh = new BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder(v);
            return mh;
        }


        @Override
        public void onBindViewHolder(BroadbandRechargeActivity.MyPlanAdapter.PlanViewHolder holder, int position) {
            holder.amountTextView.setText(planItems.get(position).getPrice());
            holder.descriptionTextView.setText(planItems.get(position).getDescription());
            // A new listener is set on each bind, replacing the one left from the row this holder
            // showed before.
            holder.cardView.setOnClickListener(new BroadbandOperatorClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            // The count follows planItems directly, so that list must not be null.
            return planItems.size();
        }


        public class PlanViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView amountTextView, descriptionTextView;
            public MaterialCardView cardView;

            public PlanViewHolder(View itemView) {
                super(itemView);
                amountTextView = itemView.findViewById(R.id.textView_MyPlanListLayout_Amount);
                descriptionTextView = itemView.findViewById(R.id.textView_MyPlanListLayout_Description);
                cardView = itemView.findViewById(R.id.cardView_MyPlanListLayout_ID);
            }
        }
    }

    /**
     * Shows recharge report rows: date, times, number, operator transaction id, status badge,
     * amount, balance and balance type. The card outline is colored by status.
     */
    public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.ReportViewHolder> {
        /**
         * Starts at RecyclerView.NO_POSITION (-1), meaning no row is selected.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;
        public Context context;
        public BroadbandRechargeActivity activity = BroadbandRechargeActivity.this;
        public List<RechargeReportItem> reportItems;

        public RechargeReportAdapter(Context context, List<RechargeReportItem> reportItems) {
            this.context = context;
            this.reportItems = reportItems;
        }

        @Override
        public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false);
            RechargeReportAdapter.ReportViewHolder mh = new RechargeReportAdapter.ReportViewHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ReportViewHolder holder, int position) {
            holder.dateTextView.setText(reportItems.get(position).getSDate());
            holder.stimeTextView.setText(reportItems.get(position).getSTime());
            holder.rtimeTextView.setText(reportItems.get(position).getRTime());
            holder.mobileNumberTextView.setText(reportItems.get(position).getMobileNumber());
            holder.transactionIDTextView.setText(reportItems.get(position).getOperatorTransactionID());
            // Status is matched without regard to case by upper-casing it first, so "Success"
            // matches SUCCESS. Any status other than the four named, such as "Pending" or "", gets
            // the pending colors.
            String status = reportItems.get(position).getStatus().toUpperCase();
            if (status.equals("SUCCESS")) {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusTextView.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuccess));
            } else if (status.equals("FAILURE")) {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusTextView.setBackgroundColor(getResources().getColor(R.color.colorFailure));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorFailure));
            } else if (status.equals("SUSPENSE")) {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusTextView.setBackgroundColor(getResources().getColor(R.color.colorSuspense));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuspense));
            } else if (status.equals("REFUND")) {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.statusTextView.setBackgroundColor(getResources().getColor(R.color.colorRefund));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorRefund));
            } else {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusTextView.setBackgroundColor(getResources().getColor(R.color.colorPending));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorPending));
            }
            // The badge shows the original, un-upper-cased text with a space on each side, for
            // example " Success ".
            status = " " + reportItems.get(position).getStatus() + " ";
            holder.statusTextView.setText(status);
            holder.amountTextView.setText(String.valueOf(reportItems.get(position).getAmount()));
            holder.userBalanceTextView.setText(String.valueOf(reportItems.get(position).getUserBalance()));
            // isDMR picks the DMR badge; every other row is labelled MAIN.
            if (reportItems.get(position).isDMR()) {
                holder.balanceTypeTextView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeTextView.setText(" DMR ");
            } else {
                holder.balanceTypeTextView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeTextView.setText(" MAIN ");
            }
            // Icons load through the activity's context field, not the context passed to this
            // adapter.
            Glide.with(BroadbandRechargeActivity.this.context).load(reportItems.get(position).getOperatorImageURL()).into(holder.operatorImageView);
            // The click listener receives the position captured at bind time, not the holder.
            holder.cardView.setOnClickListener(new RechargeReportClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return reportItems.size();
        }

        public class ReportViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView dateTextView, stimeTextView, rtimeTextView, mobileNumberTextView, transactionIDTextView, statusTextView, amountTextView, userBalanceTextView, balanceTypeTextView;
            public ImageView operatorImageView;
            public MaterialCardView cardView;

            /**
             * Every view is looked up once per holder, so binding only sets text and colors.
             */
            public ReportViewHolder(View itemView) {
                super(itemView);
                operatorImageView = itemView.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_DateV);
                stimeTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rtimeTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                balanceTypeTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                MaterialTextView mobielNumberLeftTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumber);
                mobileNumberTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIDTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceTextView = itemView.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                cardView = itemView.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }
    }
}
