/*
 * Runs the DTH recharge screen. It loads DTH operators from a local view model into a spinner,
 * collects a subscriber number and an amount, and sends form-encoded Volley POST requests to
 * server endpoints built from the domain_name string resource. The plan cache (cachedPlanResponse)
 * and selectedOperatorName are shared by the listeners: a new number, a changed operator, submit
 * and cancel each clear them. The plan button either asks the server for plans or opens
 * DTHPlanActivity with the cached text. The plan picker (request code 1) and the contact picker
 * (request code 2) return through onActivityResult to fill the amount or the number. Each send
 * method calls setLoading(true) before queuing, and this class never calls setLoading(false)
 * itself.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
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

/**
 * The activity passes itself into every request, listener and adapter below, and those classes
 * reach back into its public fields.
 */
public class DTHRechargeActivity extends AppCompatActivity {
    /**
     * Lets anonymous listeners and inner adapters reach the activity for Toasts, permission checks
     * and Glide without writing DTHRechargeActivity.this.
     */
    public final Context context = this;

    /**
     * These URLs stay empty until onCreate fills them. Because they are static, every instance
     * shares the values set by the most recent onCreate.
     */
    public static String rechargeUrl = "";
    public static String rechargeListUrl = "";
    public static String compliantUrl = "";
    public static String dthPlanUrl = "";
    public static String operatorNameUrl = "";
    public static String formSettingsUrl = "";

    public TextView notificationTextView;
    public TextView responseTitleView;
    public TextView responseMessageView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView captionText;

    public MaterialButton tertiaryButton;
    public MaterialButton secondaryButton;
    public MaterialButton dialogOkButton;
    /**
     * These dialog views are reassigned by showResponseDialog each time a dialog is built, so they
     * always point at the newest dialog.
     */
    public RelativeLayout titleBackLayout;

    /**
     * This list runs in parallel with operatorImageUrls: index i in both describes the same
     * operator, and index 0 is the "Select Operator" placeholder with an empty image URL.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public ArrayList<String> operatorImageUrls = new ArrayList<>();
    public Spinner operatorSpinner;
    public TextInputEditText mobileNumberInput;
    public TextInputEditText amountInput;
    public TextInputEditText extraInput;
    public TextInputLayout inputLayout;
    public ProgressBar progressBar;
    public ImageButton phoneBookButton;
    public ImageButton planButton;
    public MaterialButton submitButton;
    public MaterialButton cancelButton;

    public RecyclerView reportRecyclerView;

    public UserViewModel userViewModel;
    public OperatorViewModel operatorViewModel;

    /**
     * userId and authToken come from the stored user's username and password. They stay null if
     * loading the user fails, and null is then passed on to every request.
     */
    public String userId;
    public String authToken;
    public String deviceId;
    public String cachedPlanResponse = ""; // cached DTHPlan response, cleared when the operator or number changes
    public String selectedOperatorName = ""; // last operator picked in the spinner


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be found before sendFormSettingsRequest runs, because setLoading touches
        // progressBar, submitButton and cancelButton.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_recharge);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("DTH RECHARGE");

        cachedPlanResponse = "";
        selectedOperatorName = "";
        // The path is appended to domain_name with no separator in between, so the resource value
        // has to end with one for these URLs to be well formed.
        rechargeUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";
        compliantUrl = getResources().getString(R.string.domain_name) + "Android/Compliant";
        dthPlanUrl = getResources().getString(R.string.domain_name) + "Android/DTHPlan";
        getResources().getString(R.string.domain_name);
        operatorNameUrl = getResources().getString(R.string.domain_name) + "Android/GetOperatorName";
        formSettingsUrl = getResources().getString(R.string.domain_name) + "Android/FormSettings";

        // A ViewModelProvider scoped to this activity returns the same view model instances across
        // configuration changes of the activity.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);

        // The device's ANDROID_ID is sent with every request as deviceId.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // If getUser throws, the exception is swallowed and the screen still loads, with null
        // credentials.
        try {
            UserDetails userDetails = userViewModel.getUser();
            userId = userDetails.username;
            authToken = userDetails.password;
        } catch (Exception e) {
        }

        // ── Load DTH operators ────────────────────────────────────────────────────
        operatorNames.add("Select Operator");
        // The placeholder image URL keeps the two lists the same length, so position 0 maps to the
        // placeholder in both.
        operatorImageUrls.add("");
        try {
            // If the lookup throws either checked exception, the spinner shows only the
            // placeholder.
            List<OperatorEntity> operators = operatorViewModel.getByName("DTH");
            for (int i = 0; i < operators.size(); i++) {
                operatorNames.add(operators.get(i).name);
                operatorImageUrls.add(operators.get(i).imageUrl);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        operatorSpinner = findViewById(R.id.spinner_DTHRecharge_Operator);
        try {
            // The adapter is handed operatorNames, but its row methods also index
            // operatorImageUrls by the same position, so the two lists must stay equal in length.
            operatorSpinner.setAdapter(new OperatorAdapter(this, R.layout.operatorrow, operatorNames));
        } catch (Exception e) {
        }

        reportRecyclerView = findViewById(R.id.recyclerView_DTHRechargeReport);
        mobileNumberInput = findViewById(R.id.textInputEditText_DTHRecharge_MobileNumber);
        amountInput = findViewById(R.id.textInputEditText_DTHRecharge_Amount);
        progressBar = findViewById(R.id.progressBar_DTHRecharge);
        submitButton = findViewById(R.id.button_DTHRecharge_Submit);
        cancelButton = findViewById(R.id.button_DTHRecharge_Cancel);
        phoneBookButton = findViewById(R.id.imageButton_DTHRecharge_PhoneBook);
        planButton = findViewById(R.id.imageButton_DTHRecharge_Plan);
        notificationTextView = findViewById(R.id.textView_DTHRecharge_NotificationText);
        // Selecting the TextView is what lets a marquee ellipsize setting scroll its text.
        notificationTextView.setSelected(true);

        // ── Load form settings ────────────────────────────────────────────────────
        sendFormSettingsRequest(userId, authToken, deviceId, formSettingsUrl);

        // ── Phone book button ─────────────────────────────────────────────────────
        phoneBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED. When the permission is
                // missing it is only requested (code 100), and onRequestPermissionsResult does
                // nothing more, so the user has to tap the button again after granting it.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
                    ActivityCompat.requestPermissions(DTHRechargeActivity.this, new String[]{"android.permission.READ_CONTACTS"}, 100);
                } else {
                    // Picking from the phone content type returns a single phone entry. The result
                    // arrives in onActivityResult under request code 2.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    DTHRechargeActivity.this.startActivityForResult(intent, 2);
                }
            }
        });

        // ── Submit button ─────────────────────────────────────────────────────────
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobileNumber      = TextInputHelper.getTrimmedText(mobileNumberInput);
                final String rechargeAmount    = TextInputHelper.getTrimmedText(amountInput);
                // The spinner's selected item is the operator name string, so the placeholder text
                // comes back as "Select Operator".
                final String operatorName      = operatorSpinner.getSelectedItem().toString();

                // All three checks run before deciding, so every missing field is flagged at once
                // rather than only the first one.
                boolean stopProcess = false;

                if (mobileNumber.length() == 0) {
                    mobileNumberInput.setError("Subscriber Number Required");
                    stopProcess = true;
                }
                if (rechargeAmount.length() == 0) {
                    amountInput.setError("Amount Required");
                    stopProcess = true;
                }
                if (operatorName.equals("Select Operator")) {
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_LONG).show();
                    stopProcess = true;
                }
                if (!stopProcess) {
                    // Submitting clears the plan cache, so the next plan press fetches fresh
                    // plans.
                    cachedPlanResponse = "";
                    selectedOperatorName = "";
                    // This sends a CONFIRM-state RECHARGE with empty opType, circleCode,
                    // rechargeId and notification message, and no task dialog (null) for the
                    // listeners to close.
                    sendRechargeRequest(
                            DTHRechargeActivity.this,
                            userId, authToken, deviceId,
                            mobileNumber, rechargeAmount,
                            "",
                            operatorName,
                            "",
                            "RECHARGE",
                            "CONFIRM",
                            "",
                            "",
                            rechargeUrl,
                            null
                    );
                }
            }
        });

        // ── Cancel button ─────────────────────────────────────────────────────────
        // Clear the form and reload the recharge list
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumberInput.setText("");
                amountInput.setText("");
                // Passing true animates the jump back to the placeholder. The item listener
                // returns early for position 0, which is why selectedOperatorName is reset by hand
                // just below.
                operatorSpinner.setSelection(0, true);
                mobileNumberInput.setError(null);
                amountInput.setError(null);
                cachedPlanResponse = "";
                selectedOperatorName = "";
                // Cancel reuses the recharge sender with every field blank and the list URL, so
                // the same confirm listener and error handler process the list reply.
                sendRechargeRequest(
                        DTHRechargeActivity.this,
                        userId, authToken, deviceId,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        rechargeListUrl,
                        null
                );
            }
        });

        // ── Mobile field focus — fetch operator name by number ────────────────────
        // Only fires when the field loses focus with a non-empty number.
        mobileNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The emptiness check here uses the raw text, not trimmed text, so a number made
                // only of spaces still triggers a lookup.
                if (!hasFocus && !mobileNumberInput.getText().toString().equals("")) {
                    cachedPlanResponse = "";
                    selectedOperatorName = "";
                    sendOperatorNameRequest(
                            DTHRechargeActivity.this,
                            userId, authToken, deviceId,
                            mobileNumberInput.getText().toString(),
                            operatorNameUrl
                    );
                }
            }
        });

        // ── Operator spinner — clear plan cache on change ─────────────────────────
        // Clears the plan cache if the operator actually changed,
        // so the next plan press fires a fresh DTHPlan call.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. A null view is skipped as well, so neither case
                // touches the cache.
                if (position == 0 || view == null) return;
                String selected = operatorSpinner.getSelectedItem().toString();
                // The cache is cleared only on a real change. Example: plans are cached for
                // operator A; picking B clears the cache and stores B; picking B again leaves the
                // cache intact.
                if (!selected.equals("") && !selectedOperatorName.equals(selected)) {
                    cachedPlanResponse = "";
                    selectedOperatorName = selected;
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobileNumber = TextInputHelper.getTrimmedText(mobileNumberInput);
                final String operatorName = operatorSpinner.getSelectedItem().toString();
                boolean stopProcess = false;

                if (mobileNumber.length() == 0) {
                    // Only the number is checked before a plan lookup; the operator text is passed
                    // as the spinner shows it.
                    mobileNumberInput.setError("SubscriberID Required");
                    stopProcess = true;
                }

                if (!stopProcess) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    boolean isConnected = false;
                    // The device counts as online if any network reported by getAllNetworkInfo is
                    // in the CONNECTED state.
                    for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;
                            break;
                        }
                    }
                    if (isConnected) {
                        // An empty cache triggers a DTHPlan request. Otherwise the cached reply is
                        // handed to DTHPlanActivity under the "response" key, and its pick comes
                        // back as request code 1. Nothing in this class assigns a non-empty value
                        // to the cache.
                        if (cachedPlanResponse.equals("")) {
                            sendPlanRequest(DTHRechargeActivity.this, userId, authToken, deviceId, dthPlanUrl, mobileNumber, operatorName);
                        } else {
                            Intent intent = new Intent(context, DTHPlanActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("response", cachedPlanResponse);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This Toast repeats the field error set above for the same missing number.
                    Toast.makeText(context, "SubscriberID Required", Toast.LENGTH_SHORT).show();
                }
            }
        }); // end planButton
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Any result other than RESULT_OK is ignored, for both request codes, so a cancelled
            // picker leaves the form unchanged.
            if (resultCode != RESULT_OK) return;
            String planResult = data.getStringExtra("result");
            // The plan picker's "result" extra may carry the rupee sign; removing every occurrence
            // leaves digits for the amount field, e.g. "₹299" becomes "299".
            planResult = planResult.replace("\u20B9", "");
            amountInput.setText(planResult);
            // The field is made focusable before requestFocus, and the caret is then moved to the
            // end of the inserted text.
            amountInput.setFocusable(true);
            amountInput.setFocusableInTouchMode(true);
            amountInput.requestFocus();
            amountInput.setSelection(amountInput.getText().length());

        } else if (requestCode == 2) {
            if (resultCode != RESULT_OK) return;
            Uri contactUri = data.getData();
            // loadInBackground is called directly here, so the contact query runs on the calling
            // thread and returns its cursor straight away.
            Cursor cursor = new CursorLoader(this, contactUri, null, null, null, null).loadInBackground();
            if (cursor.moveToFirst()) {
                String mobileNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Normalisation example: "+91 98765-43210" loses its spaces, giving
                // "+9198765-43210", then its dashes, giving "+919876543210", then "+91", giving
                // "9876543210". Note that replace removes every "+91", not only the leading one.
                mobileNumber = mobileNumber.replace(" ", "");
                mobileNumber = mobileNumber.replace("-", "");
                if (mobileNumber.startsWith("+91")) {
                    mobileNumber = mobileNumber.replace("+91", "");
                }
                mobileNumber = mobileNumber.trim();
                // Numbers of three characters or fewer after cleanup are dropped and the field is
                // left untouched.
                if (mobileNumber.length() > 3) {
                    mobileNumberInput.setText(mobileNumber);
                    mobileNumberInput.setFocusable(true);
                    mobileNumberInput.setFocusableInTouchMode(true);
                    mobileNumberInput.requestFocus();
                    mobileNumberInput.setSelection(mobileNumberInput.getText().length());
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow finishes the activity and reports the event as handled by
            // returning true.
            case android.R.id.home:
                try { finish(); } catch (Exception e) {}
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    // ── Response dialog ──────────────────────────────────────────────────────
    // isError == true  → colorRed title bar
    // isError == false → colorPrimary title bar
    public static void showResponseDialog(DTHRechargeActivity activity, String title, String message, boolean isError) {
        // This method is static and takes the activity explicitly, so code outside an instance
        // method can call it. It inflates a fresh dialog layout on each call.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.responsedialog, null);
        activity.titleBackLayout = dialogView.findViewById(R.id.titleback);
        activity.responseTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.dialogOkButton = dialogView.findViewById(R.id.button_ok);

        activity.titleBackLayout.setBackgroundColor(isError
                ? activity.getResources().getColor(R.color.colorRed)
                : activity.getResources().getColor(R.color.colorPrimary));
        activity.responseTitleView.setText(title);

        // DialogHelper shows the dialog built from the inflated view and returns it, so the OK
        // handler can dismiss that exact instance.
        final AlertDialog dialog = DialogHelper.showDialog(activity.responseMessageView, message, dialogBuilder, dialogView, false);

        // The OK listener receives isError along with the dialog, so what it does after closing
        // can differ between the error and success cases.
        activity.dialogOkButton.setOnClickListener(new DthResetClickListener(activity, isError, dialog));
    }


    // ── FormSettings network call ─────────────────────────────────────────────
    private void sendFormSettingsRequest(
            final String userId,
            final String authToken,
            final String deviceId,
            final String url
    ) {
        // The spinner is shown and both form buttons are hidden before the request is even built.
        setLoading(true);
        DthNotificationResponseListener successListener = new DthNotificationResponseListener(DTHRechargeActivity.this);
        DthRechargeErrorListener errorListener = new DthRechargeErrorListener(DTHRechargeActivity.this);
        // Method 1 is Volley's Request.Method.POST. The success and error listeners hold the
        // activity so they can update its views when the reply arrives.
        Request request = new DthRechargeRequest(
                DTHRechargeActivity.this, 1, url,
                successListener, errorListener,
                userId, authToken, deviceId
        );
        // All four request builders in this class use the same retry values (30000, 1, 1.0f). Keep
        // them in step if one changes.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        // A new RequestQueue is created for every call; nothing here keeps or reuses it.
        RequestQueue requestQueue = Volley.newRequestQueue(DTHRechargeActivity.this);
        // The retry policy is set before the request is queued.
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }


    // ── Recharge network call ─────────────────────────────────────────────────
    public static void sendRechargeRequest(
            final DTHRechargeActivity activity,
            final String userId,
            final String authToken,
            final String deviceId,
            final String mobileNumber,
            final String rechargeAmount,
            final String opType,
            final String operatorName,
            final String circleCode,
            final String requestType,
            final String requestState,
            final String rechargeId,
            final String notificationMessage,
            final String url,
            final AlertDialog uiTaskDialog
    ) {
        // uiTaskDialog is passed to both the success listener and the error handler. Callers in
        // this class pass null.
        activity.setLoading(true);
        DthRechargeConfirmResponseListener successListener = new DthRechargeConfirmResponseListener(activity, userId, authToken, deviceId, uiTaskDialog);
        DthErrorHandler errorListener = new DthErrorHandler(activity, uiTaskDialog);
        Request request = new DthRechargeConfirmRequest(
                activity, 1, url,
                successListener, errorListener,
                userId, authToken, deviceId,
                mobileNumber, rechargeAmount, opType, operatorName, circleCode,
                requestType, requestState, rechargeId, notificationMessage
        );
        // With a 30000 ms timeout, 1 retry and a 1.0 backoff, the retry waits 30000 + 30000 × 1.0
        // = 60000 ms. The error handler therefore fires after about 90 s at most.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }


    // ── Plan network call ─────────────────────────────────────────────────────
    private static void sendPlanRequest(
            final DTHRechargeActivity activity,
            final String userId,
            final String authToken,
            final String deviceId,
            final String url,
            final String mobileNumber,
            final String operatorName
    ) {
        // Plan replies go to DthPlanResponseListener, which is given the activity so it can act on
        // this screen.
        activity.setLoading(true);
        DthPlanResponseListener successListener = new DthPlanResponseListener(activity);
        DthPlanErrorListener errorListener = new DthPlanErrorListener(activity);
        Request request = new DthPlanRequest(
                activity, 1, url,
                successListener, errorListener,
                userId, authToken, deviceId,
                mobileNumber, operatorName
        );
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }


    // ── Operator name lookup (DTH) ────────────────────────────────────────────────
    private void sendOperatorNameRequest(
            final DTHRechargeActivity activity,
            final String userId,
            final String authToken,
            final String deviceId,
            final String mobileNumber,
            final String url
    ) {
        // The number is sent alone, with no operator, so the server works out the operator from
        // the number itself.
        activity.setLoading(true);
        DthRechargeResponseListener successListener = new DthRechargeResponseListener(activity);
        DTHRechargeErrorHandler errorListener = new DTHRechargeErrorHandler(activity);
        Request request = new DthOperatorNameRequest(
                activity, 1, url,
                successListener, errorListener,
                userId, authToken, deviceId,
                mobileNumber
        );
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0f);
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }


    // ── Spinner adapters ──────────────────────────────────────────────────────────
    public class OperatorAdapter extends ArrayAdapter<String> {
        /**
         * The list is a raw ArrayList. The rows below read the activity's operatorNames and
         * operatorImageUrls by position rather than the adapter's own items.
         */
        public OperatorAdapter(Context context, int rowLayout, ArrayList names) {
            super(context, rowLayout, names);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused.
            View row = getLayoutInflater().inflate(R.layout.operatorrow, parent, false);
            RelativeLayout container = row.findViewById(R.id.relativeLayout);
            // Converts 4 dp to pixels, rounding to nearest. At density 2.0 the sum is 4 × 2 + 0.5
            // = 8.5, which truncates to 8 px; at density 1.5 it is 6.5, giving 6 px.
            int pad = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
            container.setPadding(0, pad, pad, pad);
            ((TextView) row.findViewById(R.id.operatorname)).setText(operatorNames.get(position));
            ImageView imageView = row.findViewById(R.id.operatoricon);
            // At position 0 the URL is empty, so Glide is asked to load an empty string for the
            // placeholder row.
            Glide.with(context).load(operatorImageUrls.get(position)).into(imageView);
            return row;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.operatorrow, parent, false);
            RelativeLayout container = row.findViewById(R.id.relativeLayout);
            // Drop-down rows get a list-item background and keep the layout's own padding, unlike
            // the closed spinner view.
            container.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));
            ((TextView) row.findViewById(R.id.operatorname)).setText(operatorNames.get(position));
            ImageView imageView = row.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorImageUrls.get(position)).into(imageView);
            return row;
        }
    }


    /**
     * headers and values are parallel lists. The count comes from headers, given to super, so
     * values must hold at least as many entries.
     */
    public class ColumnAdapter extends ArrayAdapter<String> {
        public ArrayList<String> headers = new ArrayList<>();
        public ArrayList<String> values = new ArrayList<>();

        public ColumnAdapter(Context context, int rowLayout, ArrayList<String> headerList, ArrayList<String> valueList) {
            super(context, rowLayout, headerList);
            headers = headerList;
            values = valueList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return buildRow(position, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return buildRow(position, parent);
        }

        /**
         * Both the closed view and the drop-down view use this row, showing header i beside value
         * i.
         */
        public View buildRow(int position, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.listviewrow, parent, false);
            ((TextView) row.findViewById(R.id.textView_ColumnHeader)).setText(headers.get(position));
            ((TextView) row.findViewById(R.id.textView_ColumnValue)).setText(values.get(position));
            return row;
        }
    }


    // ── Recharge report adapter ───────────────────────────────────────────────────
    public class ReportAdapter extends RecyclerView.Adapter {
        public final DTHRechargeActivity activity = DTHRechargeActivity.this;
        public List<RechargeReportItem> items;
        public int selectedPosition = -1;

        public ReportAdapter(Context context, List<RechargeReportItem> items) {
            this.items = items;
        }

        public class ReportViewHolder extends RecyclerView.ViewHolder {
            public ImageView operatorIcon;
            public MaterialTextView dateView;
            public MaterialTextView sentTimeView;
            public MaterialTextView receivedTimeView;
            public MaterialTextView balanceTypeView;
            public MaterialTextView mobileLabelView;
            public MaterialTextView mobileValueView;
            public MaterialTextView transactionIdView;
            public MaterialTextView statusView;
            public MaterialTextView amountView;
            public MaterialTextView userBalanceView;
            public MaterialCardView cardView;

            public ReportViewHolder(View view) {
                super(view);
                operatorIcon = view.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateView = view.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sentTimeView = view.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                receivedTimeView = view.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                balanceTypeView = view.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                mobileLabelView = view.findViewById(R.id.textView_RechargeReportLayout_MobileNumber);
                mobileValueView = view.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdView = view.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView = view.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView = view.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView = view.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                cardView = view.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves it to the RecyclerView to add the item view
            // to its parent.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rechargereportlayout, parent, false);
            return new ReportViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder only ever returns ReportViewHolder.
            ReportViewHolder reportHolder = (ReportViewHolder) holder;

            reportHolder.dateView.setText(items.get(position).getSDate());
            reportHolder.sentTimeView.setText(items.get(position).getSTime());
            reportHolder.receivedTimeView.setText(items.get(position).getRTime());
            reportHolder.mobileLabelView.setText("Subscriber Number");
            reportHolder.mobileValueView.setText(items.get(position).getMobileNumber());
            reportHolder.transactionIdView.setText(items.get(position).getOperatorTransactionID());

            // Status badge background, card stroke and text colour follow the status;
            // REFUND uses black text, everything else white.
            String status = items.get(position).getStatus().toUpperCase();
            int statusBackgroundRes, statusTextRes;
            if (status.equals("SUCCESS"))       { statusBackgroundRes = R.color.colorSuccess;   statusTextRes = R.color.colorWhite; }
            else if (status.equals("FAILURE"))   { statusBackgroundRes = R.color.colorFailure;   statusTextRes = R.color.colorWhite; }
            else if (status.equals("SUSPENSE"))  { statusBackgroundRes = R.color.colorSuspense;  statusTextRes = R.color.colorWhite; }
            else if (status.equals("REFUND"))    { statusBackgroundRes = R.color.colorRefund;    statusTextRes = R.color.colorBlack; }
            else                                 { statusBackgroundRes = R.color.colorPending;   statusTextRes = R.color.colorWhite; }
            reportHolder.statusView.setTextColor(getResources().getColor(statusTextRes));
            reportHolder.statusView.setBackgroundColor(getResources().getColor(statusBackgroundRes));
            // The card stroke uses the same colour resource as the status badge, so each card's
            // border matches its status.
            reportHolder.cardView.setStrokeColor(getResources().getColor(statusBackgroundRes));
            reportHolder.statusView.setText(" " + items.get(position).getStatus() + " ");

            // Amount and user balance are shown through String.valueOf, with no currency sign or
            // formatting.
            reportHolder.amountView.setText(String.valueOf(items.get(position).getAmount()));
            reportHolder.userBalanceView.setText(String.valueOf(items.get(position).getUserBalance()));

            // Balance badge: DMR = colorDMRBalance, MAIN = colorNormalBalance, white text
            if (items.get(position).isDMR()) {
                reportHolder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                reportHolder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportHolder.balanceTypeView.setText(" DMR ");
            } else {
                reportHolder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                reportHolder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                reportHolder.balanceTypeView.setText(" MAIN ");
            }

            Glide.with(context).load(items.get(position).getOperatorImageURL()).into(reportHolder.operatorIcon);
            // A new click listener is made on each bind and captures the adapter and the position
            // at bind time.
            reportHolder.cardView.setOnClickListener(new ReportItemClickListener(ReportAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            // The count is the size of the list given to the constructor, which must not be null.
            return items.size();
        }
    }


    // ── Loading state ─────────────────────────────────────────────────────────────
    public final void setLoading(boolean isLoading) {
        // While loading, the progress bar replaces both form buttons so the user cannot submit or
        // cancel twice; false swaps them back.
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
}
