/*
 * Runs the postpaid bill payment screen: it loads the stored login and the cached postpaid
 * operators, fetches form settings from the server, and lets the user pick an operator, fill the
 * number and name fields, and send either a bill fetch ("GETBILL") or a payment ("CONFIRM").
 * Choosing an operator reads that operator's JSON input setup, which sets each field's type,
 * length, hint, visibility and the flags that decide which fields are checked before each request.
 * Every network call goes through the static submitRequest, which shows the progress bar and
 * queues a Volley request whose handlers receive this activity. The adapters render the operator
 * spinner, key/value rows and recharge report cards, and showResponseDialog shows a server result
 * with an OK button that resets the form.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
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
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen state sits in public fields so the request listeners, response handler and click
 * listeners built here can read and change it. The seven billRef values and customerNameValue are
 * sent back with a "CONFIRM" request. Within this class they are only ever cleared to "", so any
 * other value has to be written into these public fields from outside the class.
 */
public class PostpaidRechargeActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, so lambdas and inner adapters can use it where a Context is
     * needed.
     */
    public final Context context=this;
    public String customerId,customerKey,androidId,customerNameValue,billRef1,billRef2,billRef3,billRef4,billRef5,billRef6,billRef7;
    public TextView billDetails,notificationText,labelY,labelZ,responseTitle,responseMessage,customerMobileLabel,customerNameLabel,billNumberLabel,billDateLabel,billPeriodLabel,dueDateLabel,amountLabel,extraAmountLabel,totalAmountLabel;
    public RecyclerView reportList;
    public TextInputLayout mobileNumberLayout,customerMobileLayout,customerNameLayout,amountLayout,extraLayout;
    public TextInputEditText mobileNumberInput,customerMobileInput,customerNameInput,amountInput,extraInput;
    public RelativeLayout responseTitleBack,mobileNumberRow,customerNameRow,customerMobileRow,amountRow;
    public Spinner operatorSpinner;
    public MaterialButton submitButton,cancelButton,confirmButton,closeButton,okButton;
    public ImageButton getBillButton,phoneBookButton,phoneBookButton1;
    public ProgressBar progressBar;
    /**
     * Parallel lists: the name at a given index and the icon URL at the same index describe one
     * operator. Index 0 is the "Select Operator" placeholder with an empty URL, so spinner
     * positions match list indexes directly.
     */
    public ArrayList<String>  operatorNames = new ArrayList<>(), operatorImageUrls = new ArrayList<>();
    /**
     * Set per field from the selected operator's input setup. The *BillValidate flags govern the
     * GETBILL checks and the *SubmitValidate flags govern the CONFIRM checks. A field is checked,
     * and its value sent, only when its flag is true and its layout is visible.
     */
    public boolean mobileBillValidate,customerNameBillValidate,customerMobileBillValidate,mobileSubmitValidate,customerNameSubmitValidate,customerMobileSubmitValidate,amountSubmitValidate;
    public UserViewModel userViewModel;
    public OperatorViewModel operatorViewModel;

    /**
     * Static, so every instance shares them and each onCreate rebuilds them from the domain_name
     * string resource. The static submitRequest and the click listeners read them from here.
     */
    public static String rechargeUrl = "",rechargeListUrl = "",complaintUrl = "",formSettingsUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid_recharge);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Postpaid Bill Payment");

        // Each endpoint is the domain_name resource with a fixed path appended, so the resource
        // value has to end with a path separator for the URLs to be well formed.
        rechargeUrl = getResources().getString(R.string.domain_name)+"Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name)+"Android/RechargeList";
        complaintUrl = getResources().getString(R.string.domain_name)+"Android/Compliant";
        formSettingsUrl = getResources().getString(R.string.domain_name)+"Android/FormSettings";

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);

        // The device's ANDROID_ID is sent as the device identifier with every request.
        androidId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // If the stored user cannot be read, the exception is swallowed and customerId and
        // customerKey stay null; they are still passed as null to every request built later.
        try {
            UserDetails userDetails = userViewModel.getUser();
            customerId = userDetails.username;
            customerKey = userDetails.password;
        }catch (Exception e){

        }
        // Starts from a clean state: no bill references, and no field is validated until an
        // operator's input setup turns its flags on.
        customerNameValue="";
        billRef1="";
        billRef2="";
        billRef3="";
        billRef4="";
        billRef6="";
        billRef5="";
        billRef7="";
        mobileBillValidate=false;
        customerNameBillValidate=false;
        customerMobileBillValidate=false;
        mobileSubmitValidate=false;
        customerNameSubmitValidate=false;
        customerMobileSubmitValidate=false;
        amountSubmitValidate=false;

        // The placeholder goes in first, so index 0 of both lists is the "Select Operator" entry
        // that the spinner listener ignores and both button handlers reject.
        operatorNames.add("Select Operator");
        operatorImageUrls.add("");
        try {
            // Only operators stored under "POSTPAID" are added. If the lookup fails, the stack
            // trace is printed and the spinner offers only the placeholder.
            List<OperatorEntity> operatorEntityList = operatorViewModel.getByName("POSTPAID");
            for (int i=0;i<operatorEntityList.size();i++){
                operatorNames.add(operatorEntityList.get(i).name);
                operatorImageUrls.add(operatorEntityList.get(i).imageUrl);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        operatorSpinner = findViewById(R.id.spinner_PostpaidRecharge_Operator);
        try {
            // The adapter is given the same operatorNames list object that its row methods read by
            // position, so its item count and the rendered names stay in step.
            OperatorAdapter operatorAdapter = new OperatorAdapter(context,R.layout.operatorrow,operatorNames);
            operatorSpinner.setAdapter(operatorAdapter);
        }catch (Exception e){

        }
        operatorSpinner.setFocusable(true);
        reportList = findViewById(R.id.recyclerView_PostpaidRechargeReport);
        billDetails=findViewById(R.id.textView_PostpaidRecharge_BillDetails);
        billDetails.setText("");
        mobileNumberLayout = findViewById(R.id.textInputLayout_PostpaidRecharge_MobileNumber);
        customerMobileLayout = findViewById(R.id.textInputLayout_PostpaidRecharge_CustomerMobileNumber);
        customerNameLayout = findViewById(R.id.textInputLayout_PostpaidRecharge_CustomerName);
        amountLayout = findViewById(R.id.textInputLayout_PostpaidRecharge_Amount);

        mobileNumberInput = findViewById(R.id.textInputEditText_PostpaidRecharge_MobileNumber);
        customerMobileInput = findViewById(R.id.textInputEditText_PostpaidRecharge_CustomerMobileNumber);
        customerNameInput = findViewById(R.id.textInputEditText_PostpaidRecharge_CustomerName);
        amountInput = findViewById(R.id.textInputEditText_PostpaidRecharge_Amount);

        mobileNumberRow = findViewById(R.id.relativeLayout_PostpaidRecharge_MobileNumber);
        customerNameRow = findViewById(R.id.relativeLayout_PostpaidRecharge_CustomerName);
        customerMobileRow = findViewById(R.id.relativeLayout_PostpaidRecharge_CustomerMobileNumber);
        amountRow = findViewById(R.id.relativeLayout_PostpaidRecharge_Amount);

        progressBar = findViewById(R.id.progressBar_PostpaidRecharge);
        submitButton = findViewById(R.id.button_PostpaidRecharge_Submit);
        cancelButton = findViewById(R.id.button_PostpaidRecharge_Cancel);
        getBillButton = findViewById(R.id.imageButton_PostpaidRecharge_GetBill);
        phoneBookButton = findViewById(R.id.imageButton_PostpaidRecharge_PhoneBook);
        phoneBookButton1 = findViewById(R.id.imageButton_PostpaidRecharge_PhoneBook1);
        notificationText=findViewById(R.id.textView_PostpaidRecharge_NotificationText);
        notificationText.setSelected(true);
        // Fetches form settings as soon as the screen opens. The notification listener handles the
        // reply and the error listener handles failures; both get this activity so they can update
        // its views.
        PostpaidFormSettingsRequest settingsRequest = new PostpaidFormSettingsRequest(
                PostpaidRechargeActivity.this, 1, formSettingsUrl,
                new PostpaidNotificationListener(PostpaidRechargeActivity.this),
                new PostpaidFormSettingsErrorListener(PostpaidRechargeActivity.this),
                customerId, customerKey, androidId);
        // Hides Submit and Cancel before the settings request is queued, so the form cannot be
        // used while the settings load.
        setLoading(true);
        // 30-second timeout with one retry and a backoff multiplier of 1.0, so the retry also
        // waits 30 seconds, up to about 60 seconds in total.
        settingsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(PostpaidRechargeActivity.this);
        requestQueue.add(settingsRequest);

        phoneBookButton.setOnClickListener(
                (view)->{
                    // Without READ_CONTACTS the tap only asks for the permission (request code
                    // 100). onRequestPermissionsResult just calls super, so after granting, the
                    // user has to tap again to open the picker.
                    if ( ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
                        ActivityCompat.requestPermissions(PostpaidRechargeActivity.this, new String[]{ Manifest.permission.READ_CONTACTS }, 100);
                    } else {
                        // Picking with the phone content type returns a URI to a phone-number row,
                        // which is why onActivityResult can read the Phone.NUMBER column from it.
                        // Request code 1 routes the number into mobileNumberInput.
                        Intent phoneintent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        phoneintent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(phoneintent,1);
                    }
                }
        );
        // Same flow as the first phone book button, but request code 2 routes the picked number
        // into customerMobileInput.
        phoneBookButton1.setOnClickListener(
                (view)->{
                    if ( ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
                        ActivityCompat.requestPermissions(PostpaidRechargeActivity.this, new String[]{ Manifest.permission.READ_CONTACTS }, 100);
                    } else {
                        Intent phoneintent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        phoneintent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(phoneintent,2);
                    }
                }
        );
        operatorSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the placeholder, so choosing it changes nothing and leaves
                        // the current field setup as it is.
                        if ( i != 0 ) {
                            // Skips the callback when no row view is supplied for the selection.
                            if ( view != null ) {
                                String operatorName = operatorSpinner.getSelectedItem().toString();
                                if ( !operatorName.equals("") ) {

                                    // Clears the previous operator's bill details, references and
                                    // flags before applying the new setup. Fields that the new
                                    // setup does not mention keep their old views but have their
                                    // flags off, so they are not checked or sent.
                                    billDetails.setText("");
                                    customerNameValue="";
                                    billRef1="";
                                    billRef2="";
                                    billRef3="";
                                    billRef4="";
                                    billRef6="";
                                    billRef5="";
                                    billRef7="";
                                    mobileBillValidate=false;
                                    customerNameBillValidate=false;
                                    customerMobileBillValidate=false;
                                    mobileSubmitValidate=false;
                                    customerNameSubmitValidate=false;
                                    customerMobileSubmitValidate=false;
                                    amountSubmitValidate=false;

                                    try {
                                        // Configure each form field from the operator's field settings
                                        OperatorEntity operatorEntity = operatorViewModel.getById(operatorName);
                                        // inputSetup is turned into a string and parsed as a JSON
                                        // array. Each element describes one field through the keys
                                        // Name, Title, Length, Enable, Visible, InputType,
                                        // BillValidate and SubmitValidate. A missing key or wrong
                                        // type throws and lands in the catch below, so every
                                        // element after the bad one is left unapplied.
                                        JSONArray jsonArray = new JSONArray(operatorEntity.inputSetup.toString());
                                        for ( int index = 0 ; index < jsonArray.length() ; index++ ) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                                            String name = jsonObject.getString("Name");
                                            String title = jsonObject.getString("Title");
                                            Integer length = jsonObject.getInt("Length");
                                            boolean enable = jsonObject.getBoolean("Enable");
                                            boolean visible = jsonObject.getBoolean("Visible");
                                            String inputType = jsonObject.getString("InputType");
                                            // Both flags are read for every element, even though
                                            // the Amount branch uses only SubmitValidate.
                                            boolean billValidate = jsonObject.getBoolean("BillValidate");
                                            boolean submitValidate = jsonObject.getBoolean("SubmitValidate");
                                            // Names other than the four handled here are read and
                                            // then ignored.
                                            if ( name.equals("MobileNumber") ) {
                                                mobileBillValidate=billValidate;
                                                mobileSubmitValidate=submitValidate;
                                                // Only "TEXT", "NUMBER" and "DECIMAL" are
                                                // recognised. Any other value leaves the field's
                                                // previous input type in place. "DECIMAL" adds the
                                                // decimal flag to the number class, so a value such
                                                // as 12.5 can be typed.
                                                if ( inputType.equals("TEXT") ) {
                                                    mobileNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                                } else if ( inputType.equals("NUMBER") ) {
                                                    mobileNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                } else if ( inputType.equals("DECIMAL") ) {
                                                    mobileNumberInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                                }
                                                mobileNumberInput.setEnabled(enable);
                                                // Replaces any earlier filters with one length
                                                // limit. With Length 10, an eleventh typed or pasted
                                                // character is dropped.
                                                mobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                                // The row and its layout are shown or hidden
                                                // together. The hint is set only when the field is
                                                // shown, so a hidden field keeps its old hint.
                                                if ( visible ) {
                                                    mobileNumberRow.setVisibility(View.VISIBLE);
                                                    mobileNumberLayout.setVisibility(View.VISIBLE);
                                                    mobileNumberLayout.setHint(title);
                                                } else {
                                                    mobileNumberRow.setVisibility(View.GONE);
                                                    mobileNumberLayout.setVisibility(View.GONE);
                                                }
                                            } else if ( name.equals("CustomerName") ) {
                                                customerNameBillValidate=billValidate;
                                                customerNameSubmitValidate=submitValidate;
                                                if ( inputType.equals("TEXT") ) {
                                                    customerNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                                } else if ( inputType.equals("NUMBER") ) {
                                                    customerNameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                } else if ( inputType.equals("DECIMAL") ) {
                                                    customerNameInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                                }
                                                customerNameInput.setEnabled(enable);
                                                customerNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                                if ( visible ) {
                                                    customerNameRow.setVisibility(View.VISIBLE);
                                                    customerNameLayout.setVisibility(View.VISIBLE);
                                                    customerNameLayout.setHint(title);
                                                } else {
                                                    customerNameRow.setVisibility(View.GONE);
                                                    customerNameLayout.setVisibility(View.GONE);
                                                }
                                            } else if ( name.equals("CustomerMobileNumber") ) {
                                                customerMobileBillValidate=billValidate;
                                                customerMobileSubmitValidate=submitValidate;
                                                if ( inputType.equals("TEXT") ) {
                                                    customerMobileInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                                } else if ( inputType.equals("NUMBER") ) {
                                                    customerMobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                } else if ( inputType.equals("DECIMAL") ) {
                                                    customerMobileInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                                }
                                                customerMobileInput.setEnabled(enable);
                                                customerMobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                                if ( visible ) {
                                                    customerMobileRow.setVisibility(View.VISIBLE);
                                                    customerMobileLayout.setVisibility(View.VISIBLE);
                                                    customerMobileLayout.setHint(title);
                                                } else {
                                                    customerMobileRow.setVisibility(View.GONE);
                                                    customerMobileLayout.setVisibility(View.GONE);
                                                }
                                            } else if ( name.equals("Amount") ) {
                                                amountSubmitValidate=submitValidate;
                                                if ( inputType.equals("TEXT") ) {
                                                    amountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                                } else if ( inputType.equals("NUMBER") ) {
                                                    amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                } else if ( inputType.equals("DECIMAL") ) {
                                                    amountInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                                }
                                                amountInput.setEnabled(enable);
                                                amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                                if ( visible ) {
                                                    amountRow.setVisibility(View.VISIBLE);
                                                    amountLayout.setVisibility(View.VISIBLE);
                                                    amountLayout.setHint(title);
                                                } else {
                                                    amountRow.setVisibility(View.GONE);
                                                    amountLayout.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } catch ( Exception e ) {

                                    }
                                }
                            }
                        }
                    }
                    // Nothing to do: the previous setup stays in force.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
        getBillButton.setOnClickListener(
                (view)->{
                    String mobileNumber = "",customerName = "",customerMobile = "";
                    // The spinner's display text doubles as the operator identifier sent to the
                    // server.
                    String operatorName = operatorSpinner.getSelectedItem().toString();
                    boolean error = false;
                    // The operator check does not stop the field checks below, so every problem is
                    // flagged in one tap.
                    if ( operatorName.equals("Select Operator") ) {
                        error = true;
                        Toast.makeText(context,"Operator Required",Toast.LENGTH_SHORT).show();
                    }
                    try {
                        // Visibility is read from the TextInputLayout, not the surrounding row, so
                        // a field counts as present only when its layout is VISIBLE.
                        if ( mobileBillValidate && mobileNumberLayout.getVisibility() == View.VISIBLE ) {
                            mobileNumber = mobileNumberInput.getText().toString().trim();
                            // The error text is the field's hint with "Required" appended
                            // directly, and it is shown only when the trimmed input is empty.
                            String errorText = mobileNumberInput.getHint().toString()+"Required";
                            if ( mobileNumber.length() == 0 ) {
                                error = true;
                                mobileNumberInput.setError(errorText);
                            }
                        }
                    } catch ( Exception e ) {

                    }
                    // Each field check has its own try block, so an exception in one check does
                    // not skip the others. An exception there means that field adds no error.
                    try {
                        if ( customerNameBillValidate && customerNameLayout.getVisibility() == View.VISIBLE ) {
                            customerName = customerNameInput.getText().toString().trim();
                            if ( customerName.length() == 0 ) {
                                error = true;
                                customerNameInput.setError("Customer Name Required");
                            }
                        }
                    } catch ( Exception e ) {

                    }
                    try {
                        if (customerMobileBillValidate && customerMobileLayout.getVisibility() == View.VISIBLE) {
                            customerMobile = customerMobileInput.getText().toString().trim();
                            // The customer mobile number must be exactly 10 characters after
                            // trimming: "98765" fails, and so does an 11-character value starting
                            // with 0.
                            if (customerMobile.length() != 10) {
                                error = true;
                                customerMobileInput.setError("Customer Mobile Number Required");
                            }
                        }
                    } catch ( Exception e ) {

                    }
                    // Fields that are not validated keep their "" defaults and are sent empty. In
                    // the GETBILL request, amount, PIN and every bill reference position are empty
                    // strings.
                    if ( !error ) {
                        submitRequest(PostpaidRechargeActivity.this,
                                customerId,customerKey,androidId,
                                operatorName,"GETBILL",
                                mobileNumber,"","",
                                customerMobile,customerName,"","","","","","","","","", rechargeUrl);
                    }
                }
        );
        submitButton.setOnClickListener(
                (view)->{
                    // Works like the Get Bill handler, but uses the SubmitValidate flags, also
                    // checks the amount, and sends "CONFIRM" along with the stored bill
                    // references.
                    String mobileNumber = "",customerName = "",customerMobile = "",amount = "";
                    String operatorName = operatorSpinner.getSelectedItem().toString();
                    boolean error = false;
                    if ( operatorName.equals("Select Operator") ) {
                        error = true;
                        Toast.makeText(context,"Operator Required",Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if ( mobileSubmitValidate && mobileNumberLayout.getVisibility() == View.VISIBLE ) {
                            mobileNumber = mobileNumberInput.getText().toString().trim();
                            String errorText = mobileNumberInput.getHint().toString()+"Required";
                            if ( mobileNumber.length() == 0 ) {
                                error = true;
                                mobileNumberInput.setError(errorText);
                            }
                        }
                    } catch ( Exception e ) {

                    }
                    try {
                        if ( customerNameSubmitValidate && customerNameLayout.getVisibility() == View.VISIBLE ) {
                            customerName = customerNameInput.getText().toString().trim();
                            if ( customerName.length() == 0 ) {
                                error = true;
                                customerNameInput.setError("Customer Name Required");
                            }
                            // Stores the typed name even when it is empty, because the error is
                            // flagged separately. If the name field is not validated,
                            // customerNameValue keeps whatever it last held and that value is sent
                            // instead.
                            customerNameValue = customerName;
                        }
                    } catch ( Exception e ) {

                    }
                    try {
                        if (customerMobileSubmitValidate && customerMobileLayout.getVisibility() == View.VISIBLE) {
                            customerMobile = customerMobileInput.getText().toString().trim();
                            if (customerMobile.length() != 10) {
                                error = true;
                                customerMobileInput.setError("Customer Mobile Number Required");
                            }
                        }
                    } catch ( Exception e ) {

                    }
                    try {
                        if ( amountSubmitValidate && amountLayout.getVisibility() == View.VISIBLE ) {
                            amount = amountInput.getText().toString().trim();
                            if ( amount.length() == 0 ) {
                                error = true;
                                amountInput.setError("Amount Required");
                            }
                        }
                    } catch ( Exception e ) {

                    }
                    // The stored references fill submitRequest's parameters in this order:
                    // connectionName gets billRef2, description billRef3, location billRef4,
                    // serviceType billRef6, customerId1 billRef5, timeSlot billRef7 and
                    // paymentDate billRef1. billRef6 comes before billRef5, so keep this mapping
                    // when changing either side.
                    if ( !error ) {
                        submitRequest(PostpaidRechargeActivity.this,
                                customerId,customerKey,androidId,
                                operatorName,"CONFIRM",
                                mobileNumber,amount,"",
                                customerMobile,customerNameValue,
                                billRef2,billRef3,billRef4,billRef6,
                                billRef5,billRef7,billRef1,"","", rechargeUrl);
                    }
                }
        );
        cancelButton.setOnClickListener(
                (view)->{
                    // Moves back to the placeholder. The selection listener returns early for
                    // index 0, so the reset below does all the clearing.
                    operatorSpinner.setSelection(0,true);
                    mobileNumberInput.setText("");
                    customerMobileInput.setText("");
                    customerNameInput.setText("");
                    amountInput.setText("");
                    mobileNumberInput.setError(null);
                    customerMobileInput.setError(null);
                    customerNameInput.setError(null);
                    amountInput.setError(null);

                    // Hides every field, so nothing shows again until an operator is chosen and
                    // its setup makes fields visible.
                    mobileNumberLayout.setVisibility(View.GONE);
                    customerMobileLayout.setVisibility(View.GONE);
                    customerNameLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    mobileNumberRow.setVisibility(View.GONE);
                    customerNameRow.setVisibility(View.GONE);
                    customerMobileRow.setVisibility(View.GONE);
                    amountRow.setVisibility(View.GONE);
                    billDetails.setText("");
                    customerNameValue="";
                    billRef1="";
                    billRef2="";
                    billRef3="";
                    billRef4="";
                    billRef6="";
                    billRef5="";
                    billRef7="";
                    mobileBillValidate=false;
                    customerNameBillValidate=false;
                    customerMobileBillValidate=false;
                    mobileSubmitValidate=false;
                    customerNameSubmitValidate=false;
                    customerMobileSubmitValidate=false;
                    amountSubmitValidate=false;
                    // After the reset, this posts only the credentials and device id to the
                    // recharge list endpoint with every other parameter empty, which also turns
                    // the loading state on.
                    submitRequest(PostpaidRechargeActivity.this,customerId,customerKey,androidId,"","","","","","","","","","","","","","","","", rechargeListUrl);

                }
        );
    }

    @Override
    public void onActivityResult (int requestcode , int resultcode , Intent data  ) {
        super.onActivityResult(requestcode, resultcode, data);
        // Request code 1 comes from the first phone book button and code 2 from the second. Any
        // other request code is ignored.
        if ( requestcode == 1 ) {
            if ( resultcode == RESULT_OK ) {
                Uri uri = data.getData();
                // The loader is called directly, so the contact query runs synchronously inside
                // this callback. Only the first row is read.
                Cursor cursor = new CursorLoader(this, uri, null, null, null, null).loadInBackground();
                if ( cursor.moveToFirst() ) {
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Normalises the number: spaces and dashes are removed first, then a country
                    // prefix or trunk zero is stripped. "+91 12345-67890" becomes "+911234567890"
                    // (13 characters), then "1234567890". "01234567890" (11 characters) loses its
                    // first character, also giving "1234567890". Numbers with other shapes are
                    // kept as they are.
                    number = number.replace(" ", "").replace("-", "");
                    // Strip the +91 country code or a leading trunk zero
                    if ( number.startsWith("+91") && number.length() == 13 ) {
                        number = number.replace("+91", "");
                    } else if ( number.startsWith("0") && number.length() == 11 ) {
                        number = number.substring(1);
                    }
                    number = number.trim();
                    mobileNumberInput.setText(number);
                    // Makes the field focusable and moves the cursor to the end of the inserted
                    // number, so the user can edit it straight away.
                    mobileNumberInput.setFocusable(true);
                    mobileNumberInput.setFocusableInTouchMode(true);
                    mobileNumberInput.requestFocus();
                    mobileNumberInput.setSelection(mobileNumberInput.getText().length());
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        } else if ( requestcode == 2 ) {
            if ( resultcode == RESULT_OK ) {
                Uri uri = data.getData();
                Cursor cursor = new CursorLoader(this, uri, null, null, null, null).loadInBackground();
                if ( cursor.moveToFirst() ) {
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    number = number.replace(" ", "").replace("-", "");
                    if ( number.startsWith("+91") && number.length() == 13 ) {
                        number = number.replace("+91", "");
                    } else if ( number.startsWith("0") && number.length() == 11 ) {
                        number = number.substring(1);
                    }
                    number = number.trim();
                    customerMobileInput.setText(number);
                    customerMobileInput.setFocusable(true);
                    customerMobileInput.setFocusableInTouchMode(true);
                    customerMobileInput.requestFocus();
                    customerMobileInput.setSelection(customerMobileInput.getText().length());
                }
                cursor.close();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ) {
            // The action bar's up arrow, enabled in onCreate, closes the screen.
            case android.R.id.home:
                try {
                    finish();
                } catch ( Exception e ) {

                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onRequestPermissionsResult (int requestcode ,
                                            @NonNull String[] permissions ,
                                            @NonNull int[] grantresults  ) {
        super.onRequestPermissionsResult(requestcode, permissions, grantresults);
    }
    /**
     * Spinner adapter that builds a new operatorrow view for every call and ignores convertView.
     * It reads names and icon URLs from the activity's parallel lists by position.
     */
    public class OperatorAdapter extends ArrayAdapter<String> {
        public OperatorAdapter(Context applicationContext, int rowView , ArrayList<String> operators) {
            super(applicationContext,rowView,operators);
        }
        @Override
        public View getDropDownView(    int position , View convertView , ViewGroup parent  ) {
            // The drop-down row gets the list-item background drawable; the collapsed view below
            // gets padding instead.
            View row = getLayoutInflater().inflate(R.layout.operatorrow, parent, false);
            RelativeLayout relativeLayout = row.findViewById(R.id.relativeLayout);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));
            TextView operatorNameTextView = row.findViewById(R.id.operatorname);
            operatorNameTextView.setText(operatorNames.get(position));
            ImageView operatorIconImageView = row.findViewById(R.id.operatoricon);
            // Index 0 has an empty URL, so the placeholder row has no operator icon to load.
            Glide.with(context).load(operatorImageUrls.get(position)).into(operatorIconImageView);
            return row;
        }
        @NonNull
        @Override
        public View getView(    int position ,     View convertView ,     ViewGroup parent  ) {
            View row = getLayoutInflater().inflate(R.layout.operatorrow, parent, false);
            RelativeLayout relativeLayout = row.findViewById(R.id.relativeLayout);
            // Converts 4 dp to pixels, rounded to nearest: at density 2.75, 4 × 2.75 + 0.5 = 11.5,
            // truncated to 11 px.
            int innerPadding = (int)(4 * getResources().getDisplayMetrics().density+.5f);
            relativeLayout.setPadding(0,innerPadding,innerPadding,innerPadding);
            TextView operatorNameTextView = row.findViewById(R.id.operatorname);
            operatorNameTextView.setText(operatorNames.get(position));
            ImageView operatorIconImageView = row.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorImageUrls.get(position)).into(operatorIconImageView);
            return row;
        }
    }

    /**
     * Two-column adapter. The item count comes from headers alone, and values is read at the same
     * position, so values must have at least as many entries as headers.
     */
    public class KeyValueAdapter extends ArrayAdapter<String> {
        public ArrayList<String> headers = new ArrayList<>();
        public ArrayList<String> values = new ArrayList<>();
        public KeyValueAdapter(@NonNull Context context, int resourceId ,
                               @NonNull ArrayList<String> columnHeaders , @NonNull ArrayList<String> columnValues  ) {
            super(context, resourceId, columnHeaders);
            headers = columnHeaders;
            values = columnValues;
        }
        /**
         * Builds a fresh listviewrow for each position and ignores convertView. The spinner view
         * and the drop-down view are identical.
         */
        public View getRowView(int position, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.listviewrow, parent, false);
            TextView columnHeader = row.findViewById(R.id.textView_ColumnHeader);
            TextView columnValue = row.findViewById(R.id.textView_ColumnValue);
            columnHeader.setText(headers.get(position));
            columnValue.setText(values.get(position));
            return row;
        }
        @Override
        public View getDropDownView(    int position , View convertView , ViewGroup parent  ) {
            return getRowView(position,parent);
        }
        @NonNull
        @Override
        public View getView(    int position ,     View convertView ,     ViewGroup parent  ) {
            return getRowView(position,parent);
        }

    }

    /**
     * Binds RechargeReportItem entries to report cards. Theme lookups use the outer activity's
     * resources, and row inflation uses the context passed to the constructor.
     */
    public class RechargeReportAdapter extends   RecyclerView.Adapter<RechargeReportAdapter.ReportViewHolder>  {
        public List<RechargeReportItem> items;
        public Context context;
        public int selectedIndex = -1;
        public PostpaidRechargeActivity activity = PostpaidRechargeActivity.this;

        public RechargeReportAdapter(Context context,List<RechargeReportItem> items) {
            this.context = context;
            this.items = items;
        }

        public class ReportViewHolder extends  RecyclerView.ViewHolder{
            public ImageView operatorIcon;
            public MaterialTextView dateView,sTimeView,rTimeView,mobileView,transactionIdView,statusView,amountView,userBalanceView,balanceTypeView;
            public MaterialCardView cardView;
            /**
             * Looks up each card view once, so onBindViewHolder only sets text and colours.
             */
            public ReportViewHolder(View itemView) {
                super(itemView);
                operatorIcon = itemView.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateView=itemView.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeView=itemView.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeView=itemView.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                balanceTypeView=itemView.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                MaterialTextView mobileH=itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumber);
                mobileView=itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdView=itemView.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView=itemView.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView=itemView.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView=itemView.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                cardView=itemView.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }

        @Override
        public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false);
            return new ReportViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ReportViewHolder holder, int position) {
            // Every visible field is rebound on each call. Recycled holders never keep values from
            // an earlier position.
            holder.dateView.setText(items.get(position).getSDate());
            holder.sTimeView.setText(items.get(position).getSTime());
            holder.rTimeView.setText(items.get(position).getRTime());
            holder.mobileView.setText(items.get(position).getMobileNumber());
            holder.transactionIdView.setText(items.get(position).getOperatorTransactionID());
            // The status is upper-cased only for matching, so "success" and "Success" both use the
            // success colours. The text shown below keeps the item's original case.
            String status = items.get(position).getStatus().toUpperCase();
            if ( status.equals("SUCCESS") ) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuccess));
            } else if ( status.equals("FAILURE") ) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorFailure));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorFailure));
            } else if ( status.equals("SUSPENSE") ) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorSuspense));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuspense));
            } else if ( status.equals("REFUND") ) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorRefund));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorRefund));
            } else {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorPending));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorPending));
            }
            // The status and balance type labels are padded with a space on each side so the text
            // does not touch the coloured background.
            holder.statusView.setText(" "+items.get(position).getStatus()+" ");
            holder.amountView.setText(String.valueOf(items.get(position).getAmount()));
            holder.userBalanceView.setText(String.valueOf(items.get(position).getUserBalance()));
            // The balance type label shows " DMR " for DMR items and " MAIN " for all others.
            if ( items.get(position).isDMR() ) {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            } else {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" MAIN ");
            }
            Glide.with(PostpaidRechargeActivity.this.context).load(items.get(position).getOperatorImageURL()).into(holder.operatorIcon);
            // The click listener gets this adapter and the bound position so it can look up the
            // item for the tapped card.
            holder.cardView.setOnClickListener(new PostpaidRechargeDetailsClickListener(RechargeReportAdapter.this,position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Sends one recharge API call and routes the reply to PostpaidRechargeResponseHandler, which
     * gets the same credentials for follow-up calls. The parameters are positional strings;
     * callers pass "" for any they do not use. It is static, so every piece of state comes from
     * the resultActivity argument.
     */
    public static void submitRequest(PostpaidRechargeActivity resultActivity,String customerId,String customerKey,String deviceId,String rechargeAccountId,String apiName,String mobileNumber,String amount,String securePin,String customerMobileNumber,String customerName,String connectionName,String description,String location,String serviceType,String customerId1,String timeSlot,String paymentDate,String paymentType,String compliantId,String url) {
        // Method 1 is Volley's POST. Note the different order here: customerMobileNumber comes
        // before amount and securePin in the request constructor, while submitRequest's own
        // parameters have amount first.
        PostpaidRechargeRequest rechargeRequest = new PostpaidRechargeRequest(resultActivity, 1, url, new PostpaidRechargeResponseHandler(resultActivity,customerId,customerKey,deviceId), new PostpaidRechargeErrorListener(resultActivity), customerId, customerKey, deviceId, rechargeAccountId, apiName, mobileNumber,customerMobileNumber, amount, securePin,customerName,connectionName,description,location,serviceType,customerId1,timeSlot,paymentDate,paymentType,compliantId);
        // Hides Submit and Cancel until something calls setLoading(false); nothing in this class
        // does that after a request.
        resultActivity.setLoading(true);
        // Same 30-second timeout, one retry and flat backoff as the form settings request.
        rechargeRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Each call creates a new request queue and adds exactly one request to it.
        RequestQueue requestQueue = Volley.newRequestQueue(resultActivity);
        requestQueue.add(rechargeRequest);
    }

    /**
     * Shows either the progress bar or the Submit and Cancel buttons, never both. The Get Bill and
     * phone book buttons stay visible in both states.
     */
    public final void setLoading(boolean isLoading) {
        if ( isLoading ) {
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
     * Builds the result dialog and stores its views in the activity's public fields, replacing the
     * ones from any earlier dialog. failure sets a red title background instead of the primary
     * colour. DialogHelper shows the dialog and puts the description into the message view. The OK
     * button's ResetFormClickListener gets the failure flag and the dialog, so it can dismiss the
     * dialog and reset the form.
     */
    public static void showResponseDialog(PostpaidRechargeActivity resultActivity,String message,String description,boolean failure){
        AlertDialog.Builder alert = new AlertDialog.Builder(resultActivity.context);
        LayoutInflater inflater = LayoutInflater.from(resultActivity.context);
        View dialogView = inflater.inflate(R.layout.responsedialog, null);
        resultActivity.responseTitleBack = dialogView.findViewById(R.id.titleback);
        resultActivity.responseTitle = dialogView.findViewById(R.id.textView_ResponseTitle);
        resultActivity.responseMessage = dialogView.findViewById(R.id.textView_ResponseMessage);
        resultActivity.okButton = dialogView.findViewById(R.id.button_ok);
        if ( failure ) {
            resultActivity.responseTitleBack.setBackgroundColor(resultActivity.getResources().getColor(R.color.colorRed));
        } else {
            resultActivity.responseTitleBack.setBackgroundColor(resultActivity.getResources().getColor(R.color.colorPrimary));
        }
        resultActivity.responseTitle.setText(message);
        AlertDialog alertDialog = DialogHelper.showDialog(resultActivity.responseMessage,description, alert, dialogView, false);
        resultActivity.okButton.setOnClickListener(new ResetFormClickListener(resultActivity,failure,alertDialog));
    }

}
