/*
 * Runs an electricity bill payment screen. onCreate fills the operator and region spinners from
 * view models, wires the form's views and listeners, and posts a form-settings request with the
 * agent's credentials. Picking an operator reads that operator's input setup JSON, reshapes the
 * service number, customer name, mobile number and amount fields, and sets the per-field flags.
 * The Get Bill and Submit handlers check those flags before calling sendRequest with GETBILL or
 * CONFIRM, while Cancel clears the form and asks for the recharge list. Responses go to listener
 * objects that are given this activity; the nested adapters draw operator rows, key/value rows and
 * recharge report cards.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.app.AlertDialog;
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
import android.util.DisplayMetrics;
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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

/**
 * Form state lives in public fields shared by onCreate's anonymous listeners, the nested adapters
 * and the static helpers. The Required and SubmitValidate flags and the extra fields are reset
 * together in onCreate, on each operator pick and on Cancel.
 */
public class ElectricityRechargeActivity extends AppCompatActivity {

    /**
     * Held as a field so anonymous listeners and inner adapters can use the activity as a Context
     * without writing ElectricityRechargeActivity.this.
     */
    public final Context context = this;
    /**
     * Parallel to operatorIconUrls: index i in both lists is the same operator. Index 0 is the
     * "Select Operator" placeholder, paired with an empty icon URL, so spinner positions map
     * straight into both lists.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public ArrayList<String> operatorIconUrls = new ArrayList<>();
    /**
     * Region spinner entries; index 0 is the "Select Region" placeholder, which the region
     * listener ignores.
     */
    public ArrayList<String> regionNames = new ArrayList<>();
    /**
     * Set by showResponseDialog each time a dialog is built, so these point at the views of the
     * most recent dialog only.
     */
    public TextView responseTitle,responseMessage;
    public MaterialButton responseOkButton;
    public RelativeLayout responseTitleBack;
    public Spinner operatorSpinner;
    public Spinner regionSpinner;
    public RelativeLayout regionLayout,serviceNumberRow,customerNameRow,mobileNumberRow,amountRow;
    public RecyclerView reportRecyclerView;
    public MaterialTextView regionDetailsText,billDetailsText;
    public TextInputLayout serviceNumberLayout,mobileNumberLayout,customerNameLayout,amountLayout;
    public TextInputEditText serviceNumberInput,customerNameInput,mobileNumberInput,amountInput;
    public MaterialButton submitButton,cancelButton;
    public ImageButton phoneBookButton,phoneBookButton2,getBillButton;
    public ProgressBar progressBar;
    /**
     * Flags for the Get Bill check, copied from each input setup entry's BillValidate value. A
     * false flag means that field is neither checked nor sent with a GETBILL request; its value
     * stays an empty string.
     */
    public boolean serviceNumberRequired,customerNameRequired,mobileNumberRequired;
    /**
     * Flags for the Submit check, copied from SubmitValidate; a false flag also leaves that
     * field's value out of the CONFIRM request. Amount has no Get Bill flag, and GETBILL always
     * sends an empty amount.
     */
    public boolean serviceNumberSubmitValidate, customerNameSubmitValidate, mobileNumberSubmitValidate, amountSubmitValidate;
    public TextView headerText,labelText,labelText2,labelText3,labelText4,labelText5,labelText6,labelText7,labelText8,labelText9,notificationText,titleText;
    /**
     * agentId and agentKey come from the stored user and deviceId from ANDROID_ID; all three go
     * into every request. This class only ever sets the extra fields to empty strings. Being
     * public, they can be filled by other code holding the activity before Submit reads them.
     */
    public String agentId,agentKey,deviceId,customerName,extraField1,extraField2,extraField3,extraField4,extraField5,extraField6,extraField7;
    public OperatorViewModel operatorViewModel;
    public UserViewModel userSessionViewModel;
    public RegionViewModel regionViewModel;
    public MaterialButton extraButton1,extraButton2;
    public TextInputLayout extraLayout;
    public TextInputEditText extraInput;
    /**
     * Static and empty until onCreate builds them from the domain_name string resource, so each
     * created instance overwrites them with the same values.
     */
    public static String rechargeUrl = "";
    public static String rechargeListUrl = "";
    public static String complaintUrl = "";
    public static String formSettingsUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_recharge);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = "Electricity Bill Payment";
        setTitle(title);

        rechargeUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";
        complaintUrl = getResources().getString(R.string.domain_name) + "Android/Compliant";
        formSettingsUrl = getResources().getString(R.string.domain_name) + "Android/FormSettings";

        // Each view model is scoped to this activity through ViewModelProvider, so a configuration
        // change gets the same instances back.
        userSessionViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        regionViewModel = new ViewModelProvider(this).get(RegionViewModel.class);

        // ANDROID_ID is passed as deviceID with the form-settings request and with every
        // sendRequest call.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Any exception from loading the user is swallowed, leaving agentId and agentKey null. The
        // requests below are still built with those values.
        try {
            UserDetails userDetails = userSessionViewModel.getUser();
            agentId = userDetails.username;
            agentKey = userDetails.password;
        }
        catch (Exception ex) { }

        // Starting values; the same resets are repeated in the operator listener and in Cancel, so
        // a new field added here needs resetting in all three places.
        customerName = "";
        extraField1 = "";
        extraField2 = "";
        extraField3 = "";
        extraField4 = "";
        extraField5 = "";extraField6 = "";extraField7 = "";
        serviceNumberRequired = false;
        customerNameRequired = false;
        mobileNumberRequired = false;
        serviceNumberSubmitValidate = false;
        customerNameSubmitValidate = false;
        mobileNumberSubmitValidate = false;
        amountSubmitValidate = false;

        // The placeholder and its empty icon URL are added first so both lists stay aligned with
        // the spinner positions that OperatorAdapter reads.
        operatorNames.add("Select Operator");
        operatorIconUrls.add("");
        try {
            // If getByName throws, only the stack trace is printed and the spinner offers just the
            // placeholder.
            List<OperatorEntity> items = operatorViewModel.getByName("ELECTRICITY");
            for (int i = 0;i<items.size();i++) {
                operatorNames.add(items.get(i).name);
                operatorIconUrls.add(items.get(i).imageUrl);
            }
        }
        catch (ExecutionException ex) {
            ex.printStackTrace();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        operatorSpinner = findViewById(R.id.spinner_ElectricityRecharge_Operator);
        try {
            // OperatorAdapter draws rows from operatorNames and operatorIconUrls directly, while
            // the list passed here sets the count and selected item, so it must be operatorNames
            // itself.
            operatorSpinner.setAdapter(new OperatorAdapter(context, R.layout.operatorrow, operatorNames));
        }
        catch (Exception ex) { }
        operatorSpinner.setFocusable(true);

        // Region names follow the same pattern: placeholder first, then one entry per stored
        // region; a failed load leaves only the placeholder.
        regionNames.add("Select Region");
        List<Region> regionItems;
        try {
            regionItems = regionViewModel.getAllItems();
            for (int i = 0;i<regionItems.size();i++) {
                regionNames.add(regionItems.get(i).name);
            }
        }
        catch (ExecutionException ex) {
            ex.printStackTrace();
        }
        catch (InterruptedException ex) { ex.printStackTrace(); }
        regionSpinner = findViewById(R.id.spinner_ElectricityRecharge_Region);
        // The raw ArrayAdapter shows each region name through toString, with a separate layout for
        // the drop-down rows.
        ArrayAdapter regionAdapter = new ArrayAdapter(this,R.layout.circlerow, regionNames.toArray());
        regionAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(regionAdapter);
        regionSpinner.setFocusable(true);

        reportRecyclerView = findViewById(R.id.recyclerView_ElectricityRechargeReport);

        regionDetailsText = findViewById(R.id.textView_ElectricityRecharge_RegionDetails);
        regionDetailsText.setText("");

        billDetailsText = findViewById(R.id.textView_ElectricityRecharge_BillDetails);
        billDetailsText.setText("");

        serviceNumberLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_ServiceNumber);
        mobileNumberLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_CustomerMobileNumber);
        customerNameLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_CustomerName);
        amountLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_Amount);

        serviceNumberInput = findViewById(R.id.textInputEditText_ElectricityRecharge_ServiceNumber);
        mobileNumberInput = findViewById(R.id.textInputEditText_ElectricityRecharge_CustomerMobileNumber);
        customerNameInput = findViewById(R.id.textInputEditText_ElectricityRecharge_CustomerName);
        amountInput = findViewById(R.id.textInputEditText_ElectricityRecharge_Amount);

        regionLayout = findViewById(R.id.relativeLayout_ElectricityRecharge_SpinnerRegion);

        serviceNumberRow = findViewById(R.id.relativeLayout_ElectricityRecharge_ServiceNumber);
        customerNameRow = findViewById(R.id.relativeLayout_ElectricityRecharge_CustomerName);
        mobileNumberRow = findViewById(R.id.relativeLayout_ElectricityRecharge_CustomerMobileNumber);
        amountRow = findViewById(R.id.relativeLayout_ElectricityRecharge_Amount);

        progressBar = findViewById(R.id.progressBar_ElectricityRecharge);
        submitButton = findViewById(R.id.button_ElectricityRecharge_Submit);
        cancelButton = findViewById(R.id.button_ElectricityRecharge_Cancel);
        getBillButton = findViewById(R.id.imageButton_ElectricityRecharge_GetBill);
        phoneBookButton = findViewById(R.id.imageButton_ElectricityRecharge_PhoneBook);
        phoneBookButton2 = findViewById(R.id.imageButton_ElectricityRecharge_PhoneBook1);

        notificationText = findViewById(R.id.textView_ElectricityRecharge_NotificationText);
        // A TextView only scrolls marquee-ellipsized text while it is selected, so this keeps the
        // notification line moving if its layout uses marquee.
        notificationText.setSelected(true);

        // Fetch the form settings for this screen
        setLoading(true);
        // Posts agentId, agentKey and deviceId to the FormSettings endpoint;
        // ElectricityRefreshSuccessListener and ElectricityFormSettingsErrorListener are each
        // given this activity to act on the outcome.
        Request formSettingsRequest = new ElectricityFormSettingsRequest(this, Request.Method.POST, formSettingsUrl,
                new ElectricityRefreshSuccessListener(this), new ElectricityFormSettingsErrorListener(this), agentId, agentKey, deviceId);
        // A 30000 ms timeout with one retry and a backoff multiplier of 1. Volley grows the
        // timeout by timeout times the multiplier before retrying, so the first try waits 30 s and
        // the retry 60 s.
        DefaultRetryPolicy formSettingsRetryPolicy = new DefaultRetryPolicy(30000, 1, 1f);
        // This request uses its own queue from Volley.newRequestQueue, not the shared queue that
        // sendRequest adds to.
        RequestQueue formSettingsQueue = Volley.newRequestQueue(this);
        formSettingsRequest.setRetryPolicy(formSettingsRetryPolicy);
        formSettingsQueue.add(formSettingsRequest);

        // Fills the service number from a picked contact (request code 1). Without READ_CONTACTS
        // the tap only asks for it with code 100. Because onRequestPermissionsResult just calls
        // super, the user must tap again after granting.
        phoneBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ElectricityRechargeActivity.this, new String[] { Manifest.permission.READ_CONTACTS }, 100);
                }
                else {
                    // Restricting the type to phone entries makes the picker return a phone data
                    // row, which is why onActivityResult can read Phone.NUMBER from it.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Same flow as the first phone book button but with request code 2, so onActivityResult
        // puts the number into the customer mobile number field instead.
        phoneBookButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ElectricityRechargeActivity.this, new String[] { Manifest.permission.READ_CONTACTS }, 100);
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 2);
                }
            }
        });

        // Rebuilds the form for the picked operator from its inputSetup JSON array. Position 0 is
        // the placeholder and is skipped, as is a call with a null view.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (view != null) {
                        String operatorName = operatorSpinner.getSelectedItem().toString();
                        if (!operatorName.equals("")) {
                            // Old bill and region details, the extra fields and all flags are
                            // cleared before parsing. A field missing from the new setup is
                            // therefore unchecked by both Get Bill and Submit, but keeps the
                            // visibility, input type and length limit the last operator left it.
                            billDetailsText.setText("");
                            regionDetailsText.setText("");

                            customerName = "";
                            extraField1 = "";
                            extraField2 = "";
                            extraField3 = "";
                            extraField4 = "";
                            extraField5 = "";
                            extraField6 = "";
                            extraField7 = "";

                            serviceNumberRequired = false;
                            customerNameRequired = false;
                            mobileNumberRequired = false;
                            serviceNumberSubmitValidate = false;
                            customerNameSubmitValidate = false;
                            mobileNumberSubmitValidate = false;
                            amountSubmitValidate = false;

                            try {
                                // Each entry needs Name, Title, Length, Enable, Visible,
                                // InputType, BillValidate and SubmitValidate. A missing key or bad
                                // JSON throws into the empty catch, so entries before the bad one
                                // stay applied and the rest are skipped.
                                OperatorEntity operatorItem = operatorViewModel.getById(operatorName);
                                JSONArray jsonArray = new JSONArray(operatorItem.inputSetup.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    // Example entry: Name "ServiceNumber", Length 12, InputType
                                    // "NUMBER", Enable true, Visible true, BillValidate true. That
                                    // gives an editable numeric field capped at 12 characters,
                                    // hinted with its Title and checked on Get Bill.
                                    String columnName = object.getString("Name");
                                    String columnTitle = object.getString("Title");
                                    Integer columnMaxLength = object.getInt("Length");
                                    boolean columnEnable = object.getBoolean("Enable");
                                    boolean columnVisible = object.getBoolean("Visible");
                                    String columnInputType = object.getString("InputType");
                                    boolean columnBillValidate = object.getBoolean("BillValidate");
                                    boolean columnSubmitValidate = object.getBoolean("SubmitValidate");

                                    // Region entries only show or hide the region spinner and its
                                    // details text; their Enable, InputType, Length and validate
                                    // values are read but not applied.
                                    if (columnName.equals("Region")) {
                                        if (columnVisible) {
                                            regionLayout.setVisibility(RelativeLayout.VISIBLE);
                                            regionDetailsText.setVisibility(TextView.VISIBLE);
                                        } else {
                                            regionLayout.setVisibility(RelativeLayout.GONE);
                                            regionDetailsText.setVisibility(TextView.GONE);
                                        }
                                    } else if (columnName.equals("ServiceNumber")) {
                                        serviceNumberRequired = columnBillValidate;
                                        serviceNumberSubmitValidate = columnSubmitValidate;
                                        // An InputType other than TEXT, NUMBER or DECIMAL leaves
                                        // the field's current input type as it was. DECIMAL adds
                                        // the decimal flag to the number class so a point can be
                                        // typed.
                                        if (columnInputType.equals("TEXT")) {
                                            serviceNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (columnInputType.equals("NUMBER")) {
                                            serviceNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (columnInputType.equals("DECIMAL")) {
                                            serviceNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        serviceNumberInput.setEnabled(columnEnable);
                                        // setFilters replaces any earlier filters, so the length
                                        // cap always matches the current operator's Length.
                                        serviceNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(columnMaxLength)});
                                        // Both the row and the input layout are toggled, matching
                                        // Cancel, which hides both. Get Bill and Submit test the
                                        // layout's visibility, so hiding it also turns that
                                        // field's checks off.
                                        if (columnVisible) {
                                            serviceNumberRow.setVisibility(RelativeLayout.VISIBLE);
                                            serviceNumberLayout.setVisibility(TextInputLayout.VISIBLE);
                                            serviceNumberLayout.setHint(columnTitle);
                                        } else {
                                            serviceNumberRow.setVisibility(RelativeLayout.GONE);
                                            serviceNumberLayout.setVisibility(TextInputLayout.GONE);
                                        }
                                    }
                                    else if (columnName.equals("CustomerName")) {
                                        // Handled like the service number. The name is read on Get
                                        // Bill when BillValidate is set, and on Submit it is also
                                        // copied into the customerName field.
                                        customerNameRequired = columnBillValidate;
                                        customerNameSubmitValidate = columnSubmitValidate;
                                        if (columnInputType.equals("TEXT")) {
                                            customerNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (columnInputType.equals("NUMBER")) {
                                            customerNameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (columnInputType.equals("DECIMAL")) {
                                            customerNameInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        customerNameInput.setEnabled(columnEnable);
                                        customerNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(columnMaxLength)});
                                        if (columnVisible) {
                                            customerNameRow.setVisibility(RelativeLayout.VISIBLE);
                                            customerNameLayout.setVisibility(TextInputLayout.VISIBLE);
                                            customerNameLayout.setHint(columnTitle);
                                        } else {
                                            customerNameRow.setVisibility(RelativeLayout.GONE);
                                            customerNameLayout.setVisibility(TextInputLayout.GONE);
                                        }
                                    }
                                    else if (columnName.equals("CustomerMobileNumber")) {
                                        // Same pattern again, but both handlers reject the mobile
                                        // number unless it is exactly 10 characters once trimmed,
                                        // whatever Length allows.
                                        mobileNumberRequired = columnBillValidate;
                                        mobileNumberSubmitValidate = columnSubmitValidate;
                                        if (columnInputType.equals("TEXT")) {
                                            mobileNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (columnInputType.equals("NUMBER")) {
                                            mobileNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (columnInputType.equals("DECIMAL")) {
                                            mobileNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        mobileNumberInput.setEnabled(columnEnable);
                                        mobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(columnMaxLength)});
                                        if (columnVisible) {
                                            mobileNumberRow.setVisibility(RelativeLayout.VISIBLE);
                                            mobileNumberLayout.setVisibility(TextInputLayout.VISIBLE);
                                            mobileNumberLayout.setHint(columnTitle);
                                        } else {
                                            mobileNumberRow.setVisibility(RelativeLayout.GONE);
                                            mobileNumberLayout.setVisibility(TextInputLayout.GONE);
                                        }
                                    }
                                    else if (columnName.equals("Amount")) {
                                        // Amount keeps only its SubmitValidate flag, so its
                                        // BillValidate value has no effect.
                                        amountSubmitValidate = columnSubmitValidate;
                                        if (columnInputType.equals("TEXT")) {
                                            amountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        } else if (columnInputType.equals("NUMBER")) {
                                            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        } else if (columnInputType.equals("DECIMAL")) {
                                            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        amountInput.setEnabled(columnEnable);
                                        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(columnMaxLength)});
                                        if (columnVisible) {
                                            amountRow.setVisibility(RelativeLayout.VISIBLE);
                                            amountLayout.setVisibility(TextInputLayout.VISIBLE);
                                            amountLayout.setHint(columnTitle);
                                        } else {
                                            amountRow.setVisibility(RelativeLayout.GONE);
                                            amountLayout.setVisibility(TextInputLayout.GONE);
                                        }
                                    }
                                }
                            }
                            catch (Exception ex){}
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Picking a region looks it up by its displayed name and copies its code into the service
        // number field and its zones into the details text.
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (view != null) {
                        try {
                            regionSpinner.getSelectedItem().toString();
                            RegionRepository repository = regionViewModel.repository;
                            // get() waits on the calling thread for the query task to finish. A
                            // null region or any failure lands in the empty catch and leaves both
                            // fields unchanged.
                            Region region = repository.new QueryByNameAsyncTask(repository.dao)
                                    .execute(regionSpinner.getSelectedItem().toString()).get();
                            serviceNumberInput.setText(region.code);
                            regionDetailsText.setText(region.zones);
                        }
                        catch (Exception ex){}
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Get Bill checks the fields flagged by BillValidate and, if all pass, sends a GETBILL
        // request. validate turns true when a check fails, so a request goes out only while it
        // stays false.
        getBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder's text marks "no operator". The Toast reports it while the field
                // checks below still run, so every error shows at once.
                String operatorValue = operatorSpinner.getSelectedItem().toString();
                boolean validate = false;
                if (operatorValue.equals("Select Operator")) {
                    validate = true;
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
                }

                // A field is checked only when its flag is set and its layout is visible;
                // otherwise its value stays empty. The error text is the input's hint followed by
                // "Required". An exception here, such as from a null hint, is swallowed and leaves
                // validate as it was.
                String serviceValue = "";try{if(serviceNumberRequired && serviceNumberLayout.getVisibility() == TextInputLayout.VISIBLE) {serviceValue = serviceNumberInput.getText().toString().trim();
                    String serviceLabel = serviceNumberInput.getHint().toString() + "Required";
                    if (serviceValue.length() == 0) {serviceNumberInput.setError(serviceLabel);validate = true;}}}catch(Exception ex){}

                String customerValue = "";try{if(customerNameRequired && customerNameLayout.getVisibility() == TextInputLayout.VISIBLE) {customerValue = customerNameInput.getText().toString().trim();
                    if (customerValue.length() == 0) {customerNameInput.setError("Customer Name Required");validate = true;}}}catch(Exception ex){}

                String mobileValue = "";try{if(mobileNumberRequired && mobileNumberLayout.getVisibility() == TextInputLayout.VISIBLE) {mobileValue = mobileNumberInput.getText().toString().trim();
                    // Exactly 10 characters are needed after trimming: "98765" (5) and
                    // "919876543210" (12) both get the error.
                    if (mobileValue.length() != 10) {mobileNumberInput.setError("Customer Mobile Number Required");validate = true;}}}catch(Exception ex){}

                if (validate == false) {
                    // Positionally, serviceValue becomes serviceNumber, the two empty strings are
                    // amount and mobileNumber, mobileValue is customerMobileNumber and
                    // customerValue is customerName. type and all eight extra fields are empty.
                    sendRequest(ElectricityRechargeActivity.this, agentId, agentKey, deviceId, operatorValue, "GETBILL", serviceValue, "", "", mobileValue,
                            customerValue, "", "", "", "", "", "", "", "", "", rechargeUrl);
                }
            }
        });

        // Submit has the same shape as Get Bill but is driven by the SubmitValidate flags, also
        // checks the amount and sends CONFIRM.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String operatorValue = operatorSpinner.getSelectedItem().toString();
                boolean validate = false;
                if (operatorValue.equals("Select Operator")) {
                    validate = true;
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
                }

                String serviceValue = "";try{if(serviceNumberSubmitValidate && serviceNumberLayout.getVisibility() == TextInputLayout.VISIBLE) {serviceValue = serviceNumberInput.getText().toString().trim();
                    String serviceLabel = serviceNumberInput.getHint().toString() + "Required";
                    if (serviceValue.length() == 0) {serviceNumberInput.setError(serviceLabel);validate = true;}}}catch(Exception ex){}

                String customerValue = "";try{if(customerNameSubmitValidate && customerNameLayout.getVisibility() == TextInputLayout.VISIBLE) {customerValue = customerNameInput.getText().toString().trim();
                    // customerName is updated whenever the name is checked, even if the check
                    // fails. With the flag off it keeps its last value, which after an operator
                    // pick or Cancel is "".
                    if (customerValue.length() == 0) {customerNameInput.setError("Customer Name Required");validate = true;}customerName = customerValue;}}catch(Exception ex){}

                String mobileValue = "";try{if(mobileNumberSubmitValidate && mobileNumberLayout.getVisibility() == TextInputLayout.VISIBLE) {mobileValue = mobileNumberInput.getText().toString().trim();
                    if (mobileValue.length() != 10) {mobileNumberInput.setError("Customer Mobile Number Required");validate = true;}}}catch(Exception ex){}

                String amountValue = "";try{if(amountSubmitValidate && amountLayout.getVisibility() == TextInputLayout.VISIBLE) {amountValue = amountInput.getText().toString().trim();
                    // Only emptiness is checked for the amount; its format is limited just by the
                    // input type and Length from the operator setup.
                    if (amountValue.length() == 0) {amountInput.setError("Amount Required");validate = true;}}}catch(Exception ex){}

                if (validate == false) {
                    // The customerName field is sent rather than a local value, and the extra
                    // fields go in shifted. type gets extraField2, and extraField1 to extraField5
                    // get extraField3, extraField4, extraField6, extraField5 and extraField7.
                    // extraField6 gets extraField1, and extraField7 and extraField8 get empty
                    // strings.
                    sendRequest(ElectricityRechargeActivity.this, agentId, agentKey, deviceId, operatorValue, "CONFIRM", serviceValue, amountValue, "", mobileValue,
                            customerName, extraField2, extraField3, extraField4, extraField6, extraField5, extraField7, extraField1, "", "", rechargeUrl);
                }
            }
        });

        // Cancel returns the screen to its starting state and then requests the recharge list.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both selection listeners ignore position 0, so resetting the spinners triggers
                // no form rebuild or region lookup.
                operatorSpinner.setSelection(0, true);
                regionSpinner.setSelection(0, true);
                serviceNumberInput.setText("");
                mobileNumberInput.setText("");
                customerNameInput.setText("");
                amountInput.setText("");
                // setError(null) removes any error left by an earlier Get Bill or Submit check.
                serviceNumberInput.setError(null);
                mobileNumberInput.setError(null);
                customerNameInput.setError(null);
                amountInput.setError(null);

                // With every field layout hidden and every flag false, Get Bill and Submit check
                // nothing but the operator until an operator is picked again.
                serviceNumberLayout.setVisibility(TextInputLayout.GONE);
                mobileNumberLayout.setVisibility(TextInputLayout.GONE);
                customerNameLayout.setVisibility(TextInputLayout.GONE);
                amountLayout.setVisibility(TextInputLayout.GONE);
                regionLayout.setVisibility(RelativeLayout.GONE);
                serviceNumberRow.setVisibility(RelativeLayout.GONE);
                customerNameRow.setVisibility(RelativeLayout.GONE);
                mobileNumberRow.setVisibility(RelativeLayout.GONE);
                amountRow.setVisibility(RelativeLayout.GONE);
                regionDetailsText.setText("");
                billDetailsText.setText("");

                customerName = "";
                extraField1 = "";
                extraField2 = "";
                extraField3 = "";
                extraField4 = "";
                extraField5 = "";
                extraField6 = "";
                extraField7 = "";

                serviceNumberRequired = false;
                customerNameRequired = false;
                mobileNumberRequired = false;
                serviceNumberSubmitValidate = false;
                customerNameSubmitValidate = false;
                mobileNumberSubmitValidate = false;
                amountSubmitValidate = false;

                // Every value except the credentials is empty and the url is rechargeListUrl, so
                // the same request and response listener classes as a recharge are used for the
                // list.
                sendRequest(ElectricityRechargeActivity.this, agentId, agentKey, deviceId, "", "", "", "","","",
                        "", "", "", "", "", "", "", "", "", "", rechargeListUrl);
            }
        });
    }

    /**
     * Puts the number picked from contacts into the service number (request code 1) or the mobile
     * number (request code 2). Any other code, or a result other than RESULT_OK, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (1): {
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    // Calling loadInBackground directly runs the query synchronously on this
                    // thread. If moveToFirst finds no row nothing is filled, and the cursor is
                    // closed either way.
                    Cursor c = new CursorLoader(this, contactData, null, null, null, null).loadInBackground();
                    if (c.moveToFirst()) {
                        // Spaces and dashes are stripped, then a leading +91 is removed: "+91
                        // 98765-43210" becomes "+919876543210" and then "9876543210".
                        String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
                        if (phoneNumber.startsWith("+91")) {
                            phoneNumber = phoneNumber.replace("+91", "");
                        }
                        phoneNumber = phoneNumber.trim();
                        // Results of 3 characters or fewer are dropped. Otherwise the field is
                        // filled and focused, with the cursor placed at the end.
                        if (phoneNumber.length() > 3) {
                            serviceNumberInput.setText(phoneNumber);
                            serviceNumberInput.setFocusable(true);
                            serviceNumberInput.setFocusableInTouchMode(true);
                            serviceNumberInput.requestFocus();
                            serviceNumberInput.setSelection(serviceNumberInput.getText().length());
                        }
                    }
                    c.close();
                }
            }
            break;

            case (2): {
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = new CursorLoader(this, contactData, null, null, null, null).loadInBackground();
                    if (c.moveToFirst()) {
                        String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
                        // Here +91 is stripped only from 13-character numbers, and a leading 0
                        // only from 11-character ones, leaving 10 digits: "09876543210" becomes
                        // "9876543210", while "+9112345" stays as is. Unlike case 1, any length is
                        // put into the field.
                        if (phoneNumber.startsWith("+91") && phoneNumber.length() == 13) {
                            phoneNumber = phoneNumber.replace("+91", "");
                        }
                        else if (phoneNumber.startsWith("0") && phoneNumber.length() == 11) {
                            phoneNumber = phoneNumber.substring(1);
                        }
                        phoneNumber = phoneNumber.trim();
                        mobileNumberInput.setText(phoneNumber);
                        mobileNumberInput.setFocusable(true);
                        mobileNumberInput.setFocusableInTouchMode(true);
                        mobileNumberInput.requestFocus();
                        mobileNumberInput.setSelection(mobileNumberInput.getText().length());
                    }
                    c.close();
                }
            }
            break;
        }
    }


    /**
     * The action bar's up arrow, enabled in onCreate, closes this screen; other items get the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { try { finish(); } catch (Exception ex) { } return true; }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Spinner adapter that draws each operator with its name and a Glide-loaded icon. The records
     * list sets the count, but the row contents come from the activity's operatorNames and
     * operatorIconUrls.
     */
    public class OperatorAdapter extends ArrayAdapter<String> {
        public OperatorAdapter(Context ctx, int txtViewResourceId, ArrayList records)  {
            super(ctx, txtViewResourceId, records);
        }

        /**
         * Drop-down rows use the list item background drawable, while the closed spinner uses
         * getView's padded row instead.
         */
        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            return getCustomView(position, view, parent);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing the view argument.
            View rowView = getLayoutInflater().inflate(R.layout.operatorrow, parent, false);
            RelativeLayout layout = rowView.findViewById(R.id.relativeLayout);
            int dps = 4;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Converts 4 dp to pixels, rounded. At density 2.0, 4 × 2.0 + 0.5 = 8.5 gives 8 px; at
            // 1.5, 6.5 gives 6 px. Left padding stays 0.
            int pad = (int) (dps * metrics.density + 0.5f);
            layout.setPadding(0, pad, pad, pad);
            TextView operatorName = rowView.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));
            ImageView operatorIcon = rowView.findViewById(R.id.operatoricon);
            // Icons load asynchronously into the row's ImageView; position 0 passes the
            // placeholder's empty URL.
            Glide.with(context).load(operatorIconUrls.get(position)).into(operatorIcon);
            return rowView;
        }

        private View getCustomView(int position, View view, ViewGroup parent) {
            View rowView = getLayoutInflater().inflate(R.layout.operatorrow, parent, false);
            RelativeLayout layout = rowView.findViewById(R.id.relativeLayout);
            layout.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));
            TextView operatorName = rowView.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));
            ImageView operatorIcon = rowView.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorIconUrls.get(position)).into(operatorIcon);
            return rowView;
        }
    }

    /**
     * Adapter that shows two parallel lists as rows. Each key, which also backs the ArrayAdapter's
     * count, goes in the header text, and the value at the same position goes in the value text,
     * so values must be at least as long as keys.
     */
    public class KeyValueAdapter extends ArrayAdapter<String> {
        public ArrayList<String> keys = new ArrayList<>();
        public ArrayList<String> values = new ArrayList<>();

        public KeyValueAdapter(Context ctx, int txtViewResourceId, ArrayList<String> keysList,ArrayList<String> valuesList)  {
            super(ctx, txtViewResourceId, keysList);
            this.keys = keysList;
            this.values = valuesList;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            return getCustomView(position, parent);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return getCustomView(position, parent);
        }

        /**
         * Both the closed and the drop-down views come from here, each inflated fresh from the
         * list row layout.
         */
        public View getCustomView(int position, ViewGroup parent) {
            View rowView = getLayoutInflater().inflate(R.layout.listviewrow, parent, false);

            TextView keyTextView = rowView.findViewById(R.id.textView_ColumnHeader);
            keyTextView.setText(keys.get(position));

            TextView valueTextView = rowView.findViewById(R.id.textView_ColumnValue);
            valueTextView.setText(values.get(position));

            return rowView;
        }
    }

    /**
     * RecyclerView adapter that renders each report item as a card whose colours follow its status
     * and balance type. Tapping a card hands this adapter and the card's position to
     * ReportDetailsClickListener.
     */
    public class RechargeReportAdapter extends RecyclerView.Adapter {
        public List<RechargeReportItem> reportItems;
        public Context context;
        public int selectedPosition = -1;
        public ElectricityRechargeActivity activity = ElectricityRechargeActivity.this;

        public RechargeReportAdapter(Context context, List<RechargeReportItem> items) {
            this.context = context;
            this.reportItems = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the adapter's own context, passing the parent with attachToRoot false
            // so the RecyclerView attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false);
            return new ReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReportViewHolder reportViewHolder = (ReportViewHolder) holder;

            reportViewHolder.dateView.setText(reportItems.get(position).getSDate());
            reportViewHolder.sTimeView.setText(reportItems.get(position).getSTime());
            reportViewHolder.rTimeView.setText(reportItems.get(position).getRTime());
            reportViewHolder.mobileNumberView.setText(reportItems.get(position).getMobileNumber());
            reportViewHolder.transactionIdView.setText(reportItems.get(position).getOperatorTransactionID());

            // Matching is case-insensitive: "success" upper-cases to "SUCCESS" and gets the
            // success colours. Any status besides the four named ones, including an empty one,
            // gets the pending colours. The text shown keeps the item's original case, with a
            // space added on each side.
            String status = reportItems.get(position).getStatus().toUpperCase();
            if (status.equals("SUCCESS")) {
                reportViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                reportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuccess));
            } else if (status.equals("FAILURE")) {
                reportViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorFailure));
                reportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorFailure));
            } else if (status.equals("SUSPENSE")) {
                reportViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorSuspense));
                reportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuspense));
            } else if (status.equals("REFUND")) {
                reportViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorBlack));
                reportViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorRefund));
                reportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorRefund));
            } else {
                reportViewHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportViewHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorPending));
                reportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorPending));
            }
            reportViewHolder.statusView.setText(" " + reportItems.get(position).getStatus() + " ");

            // Amount and user balance are shown in the default string form that String.valueOf
            // gives their values.
            reportViewHolder.amountView.setText(String.valueOf(reportItems.get(position).getAmount()));
            reportViewHolder.userBalanceView.setText(String.valueOf(reportItems.get(position).getUserBalance()));

            // DMR items are tagged " DMR " and all others " MAIN ", each on its own background
            // colour with white text.
            if (reportItems.get(position).isDMR()) {
                reportViewHolder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                reportViewHolder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportViewHolder.balanceTypeView.setText(" DMR ");
            }
            else {
                reportViewHolder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                reportViewHolder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportViewHolder.balanceTypeView.setText(" MAIN ");
            }

            // Images load through the activity's context field rather than the adapter's context.
            Glide.with(ElectricityRechargeActivity.this.context).load(reportItems.get(position).getOperatorImageURL()).into(reportViewHolder.operatorImage);

            // A new listener is attached on every bind, replacing the one from the holder's
            // previous item, so the position it carries always matches the item just bound.
            reportViewHolder.cardView.setOnClickListener(new ReportDetailsClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return reportItems.size();
        }

        /**
         * Looks up each card's views once when the holder is created, so binding only sets values.
         */
        public class ReportViewHolder extends RecyclerView.ViewHolder {
            public ImageView operatorImage;
            public MaterialTextView dateView;
            public MaterialTextView sTimeView;
            public MaterialTextView rTimeView;
            public MaterialTextView balanceTypeView;
            public MaterialTextView mobileNumberView;
            public MaterialTextView transactionIdView;
            public MaterialTextView statusView;
            public MaterialTextView amountView;
            public MaterialTextView userBalanceView;
            public MaterialCardView cardView;

            public ReportViewHolder(View itemView) {
                super(itemView);
                operatorImage = itemView.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateView = itemView.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeView = itemView.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeView = itemView.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                balanceTypeView = itemView.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                mobileNumberView = itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                MaterialTextView mobileNumberLabel = itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumber);
                transactionIdView = itemView.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView = itemView.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView = itemView.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView = itemView.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                cardView = itemView.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }
    }

    /**
     * Static, so response and error listeners can call it again with the activity they hold. The
     * activity's one request queue is created on first use. The url argument picks the endpoint; the other
     * Strings are passed on unchanged.
     */
    public static void sendRequest(final ElectricityRechargeActivity mainActivity, String agentID, String agentKey, String deviceID,
                                    String operator, String requestType, String serviceNumber, String amount, String mobileNumber,
                                    String customerMobileNumber, String customerName, String type, String extraField1,
                                    String extraField2, String extraField3, String extraField4, String extraField5,
                                    String extraField6, String extraField7, String extraField8, String url) {
        // Loading mode goes on before queuing, hiding Submit and Cancel so neither can be tapped
        // again until setLoading(false) runs.
        mainActivity.setLoading(true);
        // The request constructor takes customerMobileNumber before amount and mobileNumber, an
        // order that differs from this method's own parameters. The response listener is also
        // given the credentials.
        Request stringRequest = new ElectricityRechargeRequest(mainActivity, Request.Method.POST, url,
                new ElectricityRechargeResponseListener(mainActivity, agentID, agentKey, deviceID),
                new ElectricityErrorListener(mainActivity), agentID, agentKey, deviceID, operator, requestType, serviceNumber,
                customerMobileNumber, amount, mobileNumber, customerName, type, extraField1, extraField2, extraField3, extraField4,
                extraField5, extraField6, extraField7, extraField8);

        // Same 30 s timeout and single retry as the form-settings request, so the retry waits 60
        // s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        MyCloudValues.requestQueue(mainActivity).add(stringRequest);
    }

    /**
     * Builds the response dialog and stores its views in the activity's public fields. The title
     * bar is coloured red for a failure and primary otherwise, and the failure flag and the dialog
     * go to the OK button's listener.
     */
    public static void showResponseDialog(ElectricityRechargeActivity mainActivity, String title, String message, boolean failure) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity.context);
        // Inflated with a null parent; the dialog builder provides the window the view is shown
        // in.
        final View dialogView = LayoutInflater.from(mainActivity.context).inflate(R.layout.responsedialog, null);

        mainActivity.responseTitleBack = dialogView.findViewById(R.id.titleback);
        mainActivity.responseTitle = dialogView.findViewById(R.id.textView_ResponseTitle);
        mainActivity.responseMessage = dialogView.findViewById(R.id.textView_ResponseMessage);
        mainActivity.responseOkButton = dialogView.findViewById(R.id.button_ok);

        if (failure) { mainActivity.responseTitleBack.setBackgroundColor(mainActivity.getResources().getColor(R.color.colorRed)); }
        else { mainActivity.responseTitleBack.setBackgroundColor(mainActivity.getResources().getColor(R.color.colorPrimary)); }

        mainActivity.responseTitle.setText(title);
        // DialogHelper.showDialog receives the message view and its text, and the dialog it
        // returns is what the OK listener is given.
        AlertDialog dialog = DialogHelper.showDialog(mainActivity.responseMessage, message, dialogBuilder, dialogView, false);
        mainActivity.responseOkButton.setOnClickListener(new ElectricityResetDismissListener(mainActivity, failure, dialog));
    }

    /**
     * Only calls super, so granting contacts access does not open the picker on its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Swaps the progress bar with the Submit and Cancel buttons; the Get Bill button stays usable
     * in both states. It needs the views found in onCreate, so it must not be called before they
     * are assigned.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            submitButton.setVisibility(MaterialButton.GONE);
            cancelButton.setVisibility(MaterialButton.GONE);
        } else {
            progressBar.setVisibility(ProgressBar.GONE);
            submitButton.setVisibility(MaterialButton.VISIBLE);
            cancelButton.setVisibility(MaterialButton.VISIBLE);
        }
    }

}
