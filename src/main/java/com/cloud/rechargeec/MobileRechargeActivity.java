/*
 * Drives a mobile recharge form: it fills operator and circle spinners from view models, then
 * sends Volley POST requests for form settings, operator lookup by number, offers and plans,
 * recharge confirmation and the recharge list. Two cached JSON strings, responseJson and
 * planResponseJson, hold the offer and plan replies, so the plan button asks the server only for
 * what is missing. Changes to the number, operator or circle clear whichever cached reply no
 * longer matches. Replies arrive through listener classes that receive this activity, and through
 * onActivityResult for the plan screen (code 1) and the contact picker (code 2).
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

/**
 * Most fields are public, and the static helpers take the activity as an explicit parameter and
 * read or write its fields directly.
 */
public class MobileRechargeActivity extends AppCompatActivity {

    /**
     * These URLs are static, so every instance shares them, and they stay empty until onCreate
     * builds them from the domain_name resource.
     */
    public static String rechargeUrl = "", rechargeListUrl = "", complaintUrl = "", planUrl = "", offerAndPlanUrl = "", operatorNameUrl = "", formSettingsUrl = "";
    /**
     * Shows the loading state, then posts every argument to url. Two paths use it: submit, with
     * type "CONFIRM" and an empty pin, sends to rechargeUrl; cancel, with every field empty, sends
     * to rechargeListUrl. Both callers in this class pass a null progressDialog, which goes to
     * both listeners unchanged.
     */
    public static void sendConfirmation(final MobileRechargeActivity mobileRechargeActivity, String userId, String userName, String deviceId, String mobileNumber, String amount, String pinNumber, String operatorCode, String circleCode, String rechargeType, String type, String complaintStatus, String complaintRemarks, String url, AlertDialog progressDialog)
    {
        mobileRechargeActivity.setLoading(true);

        RechargeConfirmResponseListener listener = new RechargeConfirmResponseListener(mobileRechargeActivity, userId, userName, deviceId, progressDialog);

        ConfirmErrorListener errorListener = new ConfirmErrorListener(mobileRechargeActivity, progressDialog);

        // Method code 1 is Volley's POST.
        Request rechargeConfirmRequest = new RechargeConfirmRequest(mobileRechargeActivity, 1, url, listener, errorListener, userId, userName, deviceId, mobileNumber, amount, pinNumber, operatorCode, circleCode, rechargeType, type, complaintStatus, complaintRemarks);

        // 30000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 30
        // seconds and a silent server takes about a minute to reach the error listener.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0F);

        // A new queue is created and started for each call instead of being shared.
        RequestQueue requestQueue = Volley.newRequestQueue(mobileRechargeActivity);
        rechargeConfirmRequest.setRetryPolicy(policy);  // for timeout
        requestQueue.add(rechargeConfirmRequest);
    }

    /**
     * Swaps the progress bar with the submit and cancel buttons, so neither can be pressed while a
     * request is pending. Every caller in this class passes true, so the buttons come back only
     * when something calls setLoading(false).
     */
    public final void setLoading(boolean b)
    {
        if(b) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing while responseJson is empty. Otherwise it wraps both cached replies in one
     * array. For example, {"a":1} and {"b":2} give {"jresponse":[{"a":1},{"b":2}]}. It then starts
     * MobilePlanActivity with that body and the circle label under request code 1, and
     * onActivityResult copies the returned amount into the form.
     */
    public static void  open_MobilePlan(final MobileRechargeActivity mobileRechargeActivity, String circleCode)
    {
        if(!mobileRechargeActivity.responseJson.equals(""))
        {
            Intent mIntent = new Intent(mobileRechargeActivity.context, MobilePlanActivity.class);
            String body = "{\"jresponse\":[" + mobileRechargeActivity.responseJson + ",";
            body += mobileRechargeActivity.planResponseJson;
            body += "]}";

            Bundle bundle = new Bundle();
            bundle.putString("response",body);
            bundle.putString("circlename",circleCode);
            mIntent.putExtras(bundle);

            mobileRechargeActivity.startActivityForResult(mIntent, 1);
        }
    }

    /**
     * Spinner adapter that draws each operator row from two parallel lists by position. Both
     * overrides inflate a new row on every call and ignore convertView.
     */
    public class OperatorAdapter extends ArrayAdapter<String>
    {
        public OperatorAdapter(@NonNull Context context, int resource, @NonNull ArrayList<String> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent)
        {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout relativeLayout = row.findViewById(R.id.relativeLayout);
            // Only drop-down rows get the list background; the closed spinner view below gets
            // padding instead.
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));

            TextView operatorName = row.findViewById(R.id.operatorname);
            // The adapter was built from operatorNames but reads operatorNames and operatorImageUrls
            // by the same index. Both lists must keep the same length and order, with the
            // placeholder at index 0 in each.
            operatorName.setText(operatorNames.get(position));

            ImageView imageView = row.findViewById(R.id.operatoricon);
            // Index 0 of operatorImageUrls is "", paired
            // with the placeholder.
            Glide.with(context).load(operatorImageUrls.get(position)).into(imageView);
            return row;
        }

        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout relativeLayout = row.findViewById(R.id.relativeLayout);

            final float scale = getResources().getDisplayMetrics().density;
            // Converts 4 dp to pixels, rounded to the nearest pixel: density 2.0 gives (int)(8 +
            // 0.5) = 8 px and density 1.5 gives (int)(6.5) = 6 px. The left padding stays 0.
            int padding = (int)(4 * scale + 0.5f);
            relativeLayout.setPadding(0, padding, padding, padding);

            TextView operatorName = row.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));

            ImageView imageView = row.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorImageUrls.get(position)).into(imageView);

            return row;
        }
    }

    /**
     * The activity itself, set at construction, used as the Context by the listeners, adapters and
     * dialogs.
     */
    public final Context context = this;
    /**
     * titleBackLayout, responseTitle, responseMessage and okButton are assigned by
     * showResponseDialog, not from the activity layout, and each new dialog overwrites them.
     */
    public RelativeLayout titleBackLayout;
    public TextView confirmMobileNumber, confirmOperator, confirmCircle, confirmAmount, confirmRechargeType;
    public TextView responseTitle, notificationText, responseMessage;
    public TextInputLayout pinLayout;
    public TextInputEditText pinInput;
    public Spinner operatorSpinner, circleSpinner;
    public RadioGroup balanceTypeGroup;
    public RadioButton rechargeRadio, topupRadio;
    public RecyclerView reportRecycler;
    public TextInputEditText mobileNumberInput, amountInput;
    public ImageButton planButton, phoneBookButton;
    public MaterialButton submitButton, cancelButton, confirmButton, confirmCancelButton, okButton;
    public ProgressBar progressBar;

    public OperatorViewModel operatorModel;
    public CircleViewModel circleModel;
    public UserViewModel userViewModel;

    /**
     * Filled once in onCreate. Index 0, "Select Operator", counts as no choice: submit rejects it
     * by its text, and the item listener skips it by its position.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public ArrayList<String> operatorImageUrls = new ArrayList<>();
    /**
     * The circle adapter receives a toArray() copy of this list, so later changes here do not
     * reach the spinner.
     */
    public ArrayList<String> circleNames = new ArrayList<>();

    /**
     * An empty responseJson or planResponseJson means that reply has not been fetched.
     * selectedOperator and selectedCircle hold the last real spinner choice, so picking the same
     * item again keeps the caches.
     */
    public String deviceId, userName, userId, responseJson = "", planResponseJson = "", selectedOperator = "", selectedCircle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("MOBILE RECHARGE");

        responseJson = "";
        planResponseJson = "";
        selectedOperator = "";
        selectedCircle = "";

        // Each endpoint is the domain_name string followed by a fixed path, so that resource must
        // end with a path separator for the URLs to join correctly.
        rechargeUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";
        complaintUrl = getResources().getString(R.string.domain_name) + "Android/Compliant";
        planUrl = getResources().getString(R.string.domain_name) + "Android/MobilePlan";
        offerAndPlanUrl = getResources().getString(R.string.domain_name) + "Android/MobileOfferandPlan";
        operatorNameUrl = getResources().getString(R.string.domain_name) + "Android/GetOperatorName";
        formSettingsUrl = getResources().getString(R.string.domain_name) + "Android/FormSettings";

        // ViewModelProvider scoped to this activity hands back the same view model instances
        // across configuration changes.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        operatorModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        circleModel = new ViewModelProvider(this).get(CircleViewModel.class);

        // ANDROID_ID is sent as deviceId with every request this activity builds.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // userId takes the session's username field and userName its password field. If the lookup
        // throws, including a NullPointerException when getUser returns null, both stay null and
        // are still sent with each request.
        try
        {
            UserDetails userSession = userViewModel.getUser();
            userId = userSession.username;
            userName = userSession.password;
        }
        catch (Exception e)
        {

        }

        //Operator and Circle
        operatorNames.add("Select Operator");
        operatorImageUrls.add("");
        List<OperatorEntity> operators;
        try
        {
            // If either exception is thrown, the list holds only the placeholder, so the operator
            // spinner offers nothing to pick and submit's operator check cannot pass.
            operators = operatorModel.getByName("MOBILE");
            for(int i = 0; i < operators.size(); i++)
            {
                operatorNames.add(operators.get(i).name);
                operatorImageUrls.add(operators.get(i).imageUrl);
            }
        }
        catch (ExecutionException e) {
            e.printStackTrace();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        circleNames.add("Select Circle");
        List<CodeLabelItem> circles;
        try
        {
            // Only each circle's label is kept, so every later request sends the label text as the
            // circle value.
            circles = circleModel.getAll();
            for(int i = 0; i < circles.size(); i++)
            {
                circleNames.add(circles.get(i).label);
            }
        }
        catch (ExecutionException e) {
            e.printStackTrace();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        circleSpinner = findViewById(R.id.spinner_MobileRecharge_Circle);
        operatorSpinner = findViewById(R.id.spinner_MobileRecharge_Operator);
        try
        {
            // A failure while building the adapter is swallowed, which leaves the operator spinner
            // without an adapter.
            operatorSpinner.setAdapter(new OperatorAdapter(context,R.layout.operatorrow, operatorNames));
        }
        catch (Exception e)
        {

        }

        ArrayAdapter<Object> circleAdapter = new ArrayAdapter<Object>(this, R.layout.circlerow, circleNames.toArray());
        circleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        circleSpinner.setAdapter(circleAdapter);
        operatorSpinner.setFocusable(true);
        circleSpinner.setFocusable(true);

        reportRecycler = findViewById(R.id.recyclerView_MobileRechargeReport);
        mobileNumberInput = findViewById(R.id.textInputEditText_MobileRecharge_MobileNumber);
        amountInput = findViewById(R.id.textInputEditText_MobileRecharge_Amount);
        rechargeRadio = findViewById(R.id.radioButton_MobileRecharge_Recharge);
        topupRadio = findViewById(R.id.radioButton_MobileRecharge_Topup);
        balanceTypeGroup = findViewById(R.id.radioGroup_MobileRecharge);
        progressBar = findViewById(R.id.progressBar_MobileRecharge);
        phoneBookButton = findViewById(R.id.imageButton_MobileRecharge_PhoneBook);
        planButton = findViewById(R.id.imageButton_MobileRecharge_Plan);
        submitButton = findViewById(R.id.button_MobileRecharge_Submit);
        cancelButton = findViewById(R.id.button_MobileRecharge_Cancel);
        notificationText = findViewById(R.id.textView_MobileRecharge_NotificationText);
        // A TextView must be selected for a marquee scroll to run when its layout sets one.
        notificationText.setSelected(true);

        // The buttons stay hidden until the form-settings request is answered. Both its listeners
        // get this activity.
        setLoading(true);

        String url = formSettingsUrl;

        FormSettingsSuccessListener listener = new FormSettingsSuccessListener(this);

        MobileRechargeErrorListener errorListener = new MobileRechargeErrorListener(this);

        Request mobileRechargeRequest = new MobileRechargeRequest(this, 1, url, listener, errorListener, userId, userName, deviceId);

        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0F);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        mobileRechargeRequest.setRetryPolicy(policy);  // for timeout
        requestQueue.add(mobileRechargeRequest);

        phoneBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without READ_CONTACTS this only asks for the permission (request code 100).
                // onRequestPermissionsResult just forwards to super, so after granting it the user
                // has to tap again to open the picker.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(MobileRechargeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Limiting the pick to phone-type rows means the returned URI points at a
                    // phone row, whose NUMBER column onActivityResult reads under request code 2.
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 2);
                }
            }
        });

        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the number length is checked here. The operator and circle texts,
                // placeholders included, go to the server as they are.
                String mobileNumber = TextInputHelper.getTrimmedText(mobileNumberInput);
                String operator = operatorSpinner.getSelectedItem().toString();
                String circle = circleSpinner.getSelectedItem().toString();

                boolean error = false;

                if(mobileNumber.length() != 10) {
                    mobileNumberInput.setError("Mobile Number Required");
                    error = true;
                }

                if(error == false)
                {
                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Counts as online if any network reports CONNECTED, not just the active one.
                    // An empty array leaves isConnected false.
                    NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                    boolean isConnected = false;
                    for (int i = 0; i < info.length; i++)
                    {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;
                            break;
                        }
                    }
                    if(isConnected) {
                        // Three cases. With neither reply cached, offers and plans are fetched
                        // together. With only the plan reply missing, for example after just the
                        // circle changed, plans alone are fetched. Otherwise the plan screen
                        // opens, and if plans are cached but offers are empty, open_MobilePlan
                        // returns without doing anything.
                        if (responseJson.equals("") && planResponseJson.equals("")) {
                            String url = offerAndPlanUrl;

                            setLoading(true);

                            MobileOfferAndPlanResponseListener listener = new MobileOfferAndPlanResponseListener(MobileRechargeActivity.this, circle);

                            MobileOfferAndPlanErrorListener errorListener = new MobileOfferAndPlanErrorListener(MobileRechargeActivity.this);

                            Request mobileRechargeRequest = new MobileOfferAndPlanRequest(MobileRechargeActivity.this, 1, url, listener, errorListener, userId, userName, deviceId, mobileNumber, operator, circle);

                            DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0F);

                            RequestQueue requestQueue = Volley.newRequestQueue(MobileRechargeActivity.this);
                            mobileRechargeRequest.setRetryPolicy(policy);  // for timeout
                            requestQueue.add(mobileRechargeRequest);
                        } else if (planResponseJson.equals(""))
                        {
                            String url = planUrl;

                            setLoading(true);

                            MobileRechargeResponseListener listener = new MobileRechargeResponseListener(MobileRechargeActivity.this, circle);

                            MobilePlanErrorListener errorListener = new MobilePlanErrorListener(MobileRechargeActivity.this);

                            Request mobileRechargeRequest = new MobilePlanRequest(MobileRechargeActivity.this, 1, url, listener, errorListener, userId, userName, deviceId, mobileNumber, operator, circle);

                            DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0F);

                            RequestQueue requestQueue = Volley.newRequestQueue(MobileRechargeActivity.this);
                            mobileRechargeRequest.setRetryPolicy(policy);  // for timeout
                            requestQueue.add(mobileRechargeRequest);
                        } else {
                            open_MobilePlan(MobileRechargeActivity.this, circle);
                        }
                    }
                    else
                    {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(context, "Mobile Number Required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String mobileNumber = TextInputHelper.getTrimmedText(mobileNumberInput);
                String amount = TextInputHelper.getTrimmedText(amountInput);
                String operator = operatorSpinner.getSelectedItem().toString();
                String circle = circleSpinner.getSelectedItem().toString();
                String rechargeType;
                // The radio group is visible only for operators whose rcType is set. While it is
                // hidden the type is RECHARGE, whichever radio is checked.
                if(balanceTypeGroup.getVisibility() == View.VISIBLE)
                {
                    if(rechargeRadio.isChecked())
                    {
                        rechargeType = "RECHARGE";
                    }
                    else
                    {
                        rechargeType = "TOPUP";
                    }
                }
                else
                {
                    rechargeType = "RECHARGE";
                }

                boolean error = false;

                // Exactly 10 characters after trimming pass; the amount is checked only for being
                // non-empty.
                if(mobileNumber.length() == 0 || mobileNumber.length() != 10) {
                    mobileNumberInput.setError("Mobile Number Required");
                    error = true;
                }
                if(amount.length() == 0)
                {
                    amountInput.setError("Amount Required");
                    error = true;
                }
                // Placeholders are caught by their text, so these strings must match the ones
                // added in onCreate.
                if(operator.equals("Select Operator"))
                {
                    Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
                    error = true;
                }
                if(circle.equals("Select Circle"))
                {
                    Toast.makeText(context, "Select Circle", Toast.LENGTH_LONG).show();
                    error = true;
                }

                // Every check runs before this point, so all failing fields are flagged in one
                // tap, not only the first.
                if(error == false)
                {
                    // Clearing the caches here means the next plan lookup starts from scratch.
                    responseJson = "";
                    planResponseJson = "";
                    selectedOperator = "";
                    selectedCircle = "";

                    // The pin argument is empty at this confirmation step, and no progress dialog
                    // is passed.
                    sendConfirmation(MobileRechargeActivity.this, userId, userName, deviceId, mobileNumber, amount, "", operator, circle, rechargeType, "CONFIRM", "", "", rechargeUrl, null);
                }
            }
        });

        mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every edit that leaves exactly 10 characters, including a number set
                // from the contact picker or one digit replaced in a full number. Each such edit
                // clears both caches and sends a new operator lookup with the untrimmed text.
                if (s.length() == 10)
                {
                    responseJson = "";
                    planResponseJson = "";
                    selectedOperator = "";
                    selectedCircle = "";

                    String userId = MobileRechargeActivity.this.userId;
                    String userName = MobileRechargeActivity.this.userName;
                    String deviceId = MobileRechargeActivity.this.deviceId;
                    String mobileNumber = mobileNumberInput.getText().toString();

                    String url = operatorNameUrl;

                    setLoading(true);

                    MobileRechargeLookupListener listener = new MobileRechargeLookupListener(MobileRechargeActivity.this);

                    MobileOperatorNameErrorListener errorListener = new MobileOperatorNameErrorListener(MobileRechargeActivity.this);

                    Request mobileRechargeRequest = new MobileOperatorNameRequest(MobileRechargeActivity.this, 1, url, listener, errorListener, userId, userName, deviceId, mobileNumber);

                    DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0F);

                    RequestQueue requestQueue = Volley.newRequestQueue(MobileRechargeActivity.this);
                    mobileRechargeRequest.setRetryPolicy(policy);  // for timeout
                    requestQueue.add(mobileRechargeRequest);

                    // Focus moves to the amount field while the lookup runs.
                    amountInput.setFocusable(true);
                    amountInput.setFocusableInTouchMode(true);
                    amountInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Skips the placeholder at position 0 and any call with a null view.
                if (position != 0 && view != null)
                {
                    String operator = operatorSpinner.getSelectedItem().toString();
                    if (!operator.equals(""))
                    {
                        // Only a real change of operator drops both cached replies. Selecting the
                        // current operator again keeps them.
                        if (!selectedOperator.equals(operator)) {
                            responseJson = "";
                            planResponseJson = "";
                            selectedOperator = operator;
                        }

                        try {
                            // Looked up by the displayed name. rcType decides whether the
                            // recharge/top-up choice is shown, and rechargeType picks the checked
                            // radio. Any exception, such as a null entity, leaves the group and
                            // radios as they were.
                            OperatorEntity objOperator = operatorModel.getById(operator);
                            if (objOperator.rcType) {
                                balanceTypeGroup.setVisibility(View.VISIBLE);
                            } else {
                                balanceTypeGroup.setVisibility(View.GONE);
                            }

                            if (objOperator.rechargeType.equals("RECHARGE")) {
                                rechargeRadio.setChecked(true);
                            } else {
                                topupRadio.setChecked(true);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0 && view != null) {
                    String circle = circleSpinner.getSelectedItem().toString();
                    if (!circle.equals("")) {
                        // A new circle clears only planResponseJson and keeps responseJson, which
                        // sends the next plan-button tap down the plan-only branch.
                        if (!selectedCircle.equals(circle)) {
                            planResponseJson = "";
                            selectedCircle = circle;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the number text fires the text watcher, but at length 0 it sends no
                // lookup.
                responseJson = "";
                planResponseJson = "";
                selectedOperator = "";
                selectedCircle = "";
                mobileNumberInput.setText("");
                // Selecting position 0 fires the item listeners, which ignore that position, so
                // the remembered selections stay empty.
                operatorSpinner.setSelection(0, true);
                circleSpinner.setSelection(0, true);
                balanceTypeGroup.setVisibility(View.GONE);
                rechargeRadio.setChecked(true);
                amountInput.setText("");
                mobileNumberInput.setError(null);
                amountInput.setError(null);

                // Posts to rechargeListUrl with every field empty, through the same helper as a
                // confirmation, so the loading state shows again.
                sendConfirmation(MobileRechargeActivity.this, userId, userName, deviceId, "", "", "", "", "", "", "", "", "", rechargeListUrl, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the plan screen started by open_MobilePlan. On RESULT_OK, data and its
        // "result" extra must be present, or the next lines throw.
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                result = result.replace("\u20b9", "");
                amountInput.setText(result);
                amountInput.setFocusable(true);
                amountInput.setFocusableInTouchMode(true);
                amountInput.requestFocus();
                // Puts the cursor after the inserted amount.
                amountInput.setSelection(amountInput.getText().length());
            }
        }
        else if (requestCode == 2 && (resultCode == RESULT_OK)) {
            Uri contactData = data.getData();
            CursorLoader cursorLoader = new CursorLoader(this,contactData, null, null, null, null);
            // loadInBackground runs the query directly on the calling thread, here the main
            // thread.
            Cursor c =  cursorLoader.loadInBackground();

            if (c.moveToFirst()) {

                // Spaces and hyphens are removed first, so the length checks see only the prefix
                // and digits. A 13-character number starting with +91 loses that prefix, and an
                // 11-character number starting with 0 loses the 0. Both leave 10 characters, which
                // starts the operator lookup in the text watcher; any other form is set unchanged.
                String mobileNumber =  c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ","").replace("-","");
                if(mobileNumber.startsWith("+91") && mobileNumber.length() == 13)
                {
                    mobileNumber = mobileNumber.replace("+91","");
                }
                else if(mobileNumber.startsWith("0") && mobileNumber.length() == 11)
                {
                    mobileNumber = mobileNumber.substring(1);
                }

                mobileNumberInput.setText(mobileNumber.trim());
                mobileNumberInput.setFocusable(true);
                mobileNumberInput.setFocusableInTouchMode(true);
                mobileNumberInput.requestFocus();

                mobileNumberInput.setSelection(mobileNumberInput.getText().length());
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow finishes the activity, and true is returned even if finish throws, so
            // the event counts as handled either way.
            case android.R.id.home:
                try
                {
                    finish();
                    return true;
                }
                catch (Exception e)
                {
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows header/value pairs matched by index. The base adapter is given headers, so the row
     * count is headers.size() and values needs at least that many entries.
     */
    public class ListRowAdapter extends ArrayAdapter<String>
    {
        public List<String> headers = new ArrayList<>();
        public List<String> values = new ArrayList<>();

        public ListRowAdapter(Context context, int resource, List<String> headers, List<String> values)
        {
            super(context, resource, headers);
            this.headers = headers;
            this.values = values;
        }

        public View createRow(int position, ViewGroup parent)
        {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.listviewrow, parent, false);
            TextView columnHeader = row.findViewById(R.id.textView_ColumnHeader);
            columnHeader.setText(headers.get(position));
            TextView columnValue = row.findViewById(R.id.textView_ColumnValue);
            columnValue.setText(values.get(position));
            return row;
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createRow(position, parent);
        }

        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            return createRow(position, parent);
        }
    }

    /**
     * Inflates responsedialog and stores its title bar, texts and OK button in the activity's
     * fields, replacing those of any earlier dialog. Error dialogs get a red title bar, others the
     * primary color. The message view and text go to DialogHelper.showDialog, and the dialog it
     * returns is handed, with isError, to the OK button's MobileRechargeResetListener.
     */
    public static void showResponseDialog(final MobileRechargeActivity mobileRechargeActivity, String title, String message, boolean isError)
    {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mobileRechargeActivity.context);
        View mView = LayoutInflater.from(mobileRechargeActivity.context).inflate(R.layout.responsedialog, null);

        mobileRechargeActivity.titleBackLayout = mView.findViewById(R.id.titleback);
        mobileRechargeActivity.responseTitle = mView.findViewById(R.id.textView_ResponseTitle);
        mobileRechargeActivity.responseMessage = mView.findViewById(R.id.textView_ResponseMessage);
        mobileRechargeActivity.okButton = mView.findViewById(R.id.button_ok);

        if(isError)
        {
            mobileRechargeActivity.titleBackLayout.setBackgroundColor(mobileRechargeActivity.getResources().getColor(R.color.colorRed));
        }
        else
        {
            mobileRechargeActivity.titleBackLayout.setBackgroundColor(mobileRechargeActivity.getResources().getColor(R.color.colorPrimary));
        }

        mobileRechargeActivity.responseTitle.setText(title);
        AlertDialog responseDialog = DialogHelper.showDialog(mobileRechargeActivity.responseMessage, message, mBuilder, mView, false);

        mobileRechargeActivity.okButton.setOnClickListener(new MobileRechargeResetListener(mobileRechargeActivity, isError, responseDialog));
    }

    /**
     * Binds RechargeReportItem rows into report cards. Each card's click listener gets this
     * adapter and the row position from bind time.
     */
    public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.ReportViewHolder> {

        public Context context;
        public MobileRechargeActivity activity = MobileRechargeActivity.this;
        public int selectedPosition = -1;
        public List<RechargeReportItem> items;

        public RechargeReportAdapter(Context context, List<RechargeReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false);

            return new ReportViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ReportViewHolder holder, final int position)
        {
            final Integer pos = position;

            // The scale animation is set on every bind, so a recycled card animates again when it
            // scrolls back into view.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.scaleanimation));

            holder.dateView.setText(items.get(pos).getSDate());
            holder.sTimeView.setText(items.get(pos).getSTime());
            holder.rTimeView.setText(items.get(pos).getRTime());

            holder.mobileNumberView.setText(items.get(pos).getMobileNumber());

            holder.transactionIdView.setText(items.get(pos).getOperatorTransactionID());

            // Status is compared in upper case, so "success" and "Success" both match. Any status
            // other than the four named ones, including an empty one, gets the pending colors. The
            // label keeps the item's own case, padded with a space on each side.
            String reportStatus = items.get(pos).getStatus().toUpperCase();
            if (reportStatus.equals("SUCCESS")) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuccess));
            } else if (reportStatus.equals("FAILURE")) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorFailure));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorFailure));
            } else if (reportStatus.equals("SUSPENSE")) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorSuspense));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuspense));
            }else if (reportStatus.equals("REFUND")) {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorBlack));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorRefund));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorRefund));
            } else {
                holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.statusView.setBackgroundColor(getResources().getColor(R.color.colorPending));
                holder.cardView.setStrokeColor(getResources().getColor(R.color.colorPending));
            }
            holder.statusView.setText(" " + items.get(position).getStatus() + " ");

            // String.valueOf shows the amount and balance in their type's default format.
            holder.amountView.setText(String.valueOf(items.get(position).getAmount()));

            holder.userBalanceView.setText(String.valueOf(items.get(position).getUserBalance()));

            // DMR items get the DMR color and label, and every other item shows as MAIN.
            if (items.get(pos).isDMR()) {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            } else {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" MAIN ");
            }

            Glide.with(MobileRechargeActivity.this.context).load(items.get(position).getOperatorImageURL()).into(holder.operatorImage);

            holder.cardView.setOnClickListener(new MobileReportItemClickListener(this,pos));
        }

        public class ReportViewHolder extends RecyclerView.ViewHolder {

            public MaterialCardView cardView;
            public ImageView operatorImage;
            public MaterialTextView dateView, sTimeView,
                    rTimeView,
                    mobileNumberView,
                    balanceTypeView,
                    transactionIdView,
                    statusView,
                    amountView,
                    userBalanceView;

            /**
             * Finds each view once per holder, so binding only sets values.
             */
            public ReportViewHolder(View view) {
                super(view);

                cardView = view.findViewById(R.id.cardView_RechargeReportLayout_ID);
                operatorImage = view.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateView = view.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeView = view.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeView = view.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                balanceTypeView = view.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                mobileNumberView = view.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdView = view.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView = view.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView = view.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView = view.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
            }
        }
    }
}
