/*
 * Form for refreshing a DTH subscription: the user picks an operator from a spinner and enters a
 * subscriber number, either by typing it or by picking a contact. onCreate builds the server URLs,
 * reads the saved user credentials and fills the spinner from operators stored under "DTH". It
 * then calls setLoading(true) and sends a form-settings request. Three Volley requests carry
 * userId, userKey and the device ANDROID_ID: form settings on load, an operator-name lookup when
 * the number field loses focus, and the refresh itself on submit. Each request's listeners receive
 * this activity. selectedOperator records the operator currently chosen.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class DTHRefreshActivity extends AppCompatActivity {
    public final Context context = this;

    /**
     * Static and rebuilt in every onCreate from the domain_name string resource with a fixed path
     * appended.
     */
    public static String refreshUrl = "", operatorNameUrl = "", formSettingsUrl = "";

    public ProgressBar progressBar;
    public TextInputEditText mobileField;
    public ImageButton phoneBookButton;
    public MaterialButton submitButton, cancelButton;
    public Spinner operatorSpinner;
    public TextView notificationText;

    /**
     * These two lists are parallel: OperatorAdapter uses the same position in both, so every name
     * added must have an icon added at the same index.
     */
    public ArrayList<String> operatorNames = new ArrayList<>(), operatorIcons = new ArrayList<>();
    /**
     * userId and userKey come from the stored UserDetails username and password; if that lookup
     * throws, they stay null and are sent that way.
     */
    public String selectedOperator = "", androidId, userId, userKey;

    public UserViewModel viewModel;
    public OperatorViewModel operatorViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_refresh);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("DTH REFRESH");

        selectedOperator = "";

        refreshUrl = getResources().getString(R.string.domain_name) + "Android/DTHRefresh";
        operatorNameUrl = getResources().getString(R.string.domain_name) + "Android/GetOperatorName";
        formSettingsUrl = getResources().getString(R.string.domain_name) + "Android/FormSettings";

        //region Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        //endregion

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        //region User Details
        try {
            UserDetails userDetails = viewModel.getUser();
            userId = userDetails.username;
            userKey = userDetails.password;
        } catch (Exception e) { }
        //endregion

        //region Operator Spinner
        operatorNames.add("Select Operator");
        operatorIcons.add("");
        try {
            // If this query throws ExecutionException or InterruptedException, the error is only
            // printed and the spinner shows just the placeholder.
            List<OperatorEntity> operators = operatorViewModel.getByName("DTH");
            for (int i = 0; i < operators.size(); i++) {
                operatorNames.add(operators.get(i).name);
                operatorIcons.add(operators.get(i).imageUrl);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        operatorSpinner = findViewById(R.id.spinner_DTHRefresh_Operator);
        try {
            OperatorAdapter adapter = new OperatorAdapter(this, R.layout.operatorrow, operatorNames);
            operatorSpinner.setAdapter(adapter);
        } catch (Exception e) { }
        operatorSpinner.setFocusable(true);
        operatorSpinner.setFocusableInTouchMode(true);
        //endregion

        //region Views
        mobileField = findViewById(R.id.textInputEditText_DTHRefresh_MobileNumber);
        progressBar = findViewById(R.id.progressBar_DTHRefresh);
        submitButton = findViewById(R.id.button_DTHRefresh_Submit);
        cancelButton = findViewById(R.id.button_DTHRefresh_Cancel);
        phoneBookButton = findViewById(R.id.imageButton_DTHRefresh_PhoneBook);
        notificationText = findViewById(R.id.textView_DTHRefresh_NotificationText);
        notificationText.setSelected(true);
        //endregion

        //region on-load form settings
        setLoading(true);
        // The form-settings call sends the credentials and device ID; its success and error
        // listeners receive this activity.
        DthRequest dthRefreshRequest = new DthRequest(this, 1, formSettingsUrl, new DthRefreshFormSettingsListener(this), new DthRefreshFormSettingsErrorListener(this), userId, userKey, androidId);

        // Volley: 30-second timeout, one retry, multiplier 1.0, so the retry also waits 30 seconds
        // and one call can take about 60 seconds to fail.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
        // A new RequestQueue is created for every request here and in the click and focus
        // handlers.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        dthRefreshRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(dthRefreshRequest);
        //endregion

        //region phonebook
        phoneBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without READ_CONTACTS this tap only asks for the permission;
                // onRequestPermissionsResult does nothing more, so after a grant the user has to
                // tap again to open the picker.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DTHRefreshActivity.this, new String[] { Manifest.permission.READ_CONTACTS }, 100);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // Request code 2 is the phonebook branch in onActivityResult.
                    startActivityForResult(intent, 2);
                }
            }
        });
        //endregion

        //region submit button
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subscribeNumber = TextInputHelper.getTrimmedText(mobileField);
                String operator = operatorSpinner.getSelectedItem().toString();
                // Both checks always run, so an empty number and the unchanged placeholder are
                // reported together in one tap.
                boolean isInvalid = false;
                if (subscribeNumber.length() == 0) {
                    mobileField.setError("Subscriber Number Required");
                    isInvalid = true;
                }
                // The placeholder is detected by its text, so it must match the string added to
                // operatorNames in onCreate.
                if (operator.equals("Select Operator")) {
                    Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
                    isInvalid = true;
                }
                if(!isInvalid) {
                    //Refresh DTH
                    selectedOperator = "";
                    setLoading(true);
                    // Sends the operator's display text as selected in the spinner, not an ID,
                    // together with the trimmed subscriber number.
                    DthRefreshRequest dthRefreshRequest = new DthRefreshRequest(DTHRefreshActivity.this, 1, refreshUrl, new DthRefreshResponseListener(DTHRefreshActivity.this), new DthRefreshErrorListener(DTHRefreshActivity.this), userId, userKey, androidId, subscribeNumber, operator);

                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
                    RequestQueue requestQueue = Volley.newRequestQueue(DTHRefreshActivity.this);
                    dthRefreshRequest.setRetryPolicy(retryPolicy);
                    requestQueue.add(dthRefreshRequest);
                }
            }
        });
        //endregion

        //region cancel button
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileField.setText("");
                mobileField.setError(null);

                // Resetting to position 0 also fires onItemSelected, which ignores position 0, so
                // selectedOperator is cleared directly on the next line.
                operatorSpinner.setSelection(0, true);

                selectedOperator = "";
            }
        });
        //endregion

        //region mobile field
        mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves a non-empty field; the text is sent
                // untrimmed, unlike on submit.
                if(!hasFocus) {
                    if(!mobileField.getText().toString().equals("")) {
                        //get operator name from server
                        selectedOperator = "";
                        String number = mobileField.getText().toString();
                        setLoading(true);
                        // The result of the operator-name lookup goes to DTHRefreshResponseHandler
                        // with this activity, and its errors go to a separate operator-name error
                        // listener.
                        OperatorNameRequest operatorNameRequest = new OperatorNameRequest(DTHRefreshActivity.this, 1, operatorNameUrl, new DTHRefreshResponseHandler(DTHRefreshActivity.this), new DthRefreshOperatorNameErrorListener(DTHRefreshActivity.this), userId, userKey, androidId, number);

                        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
                        RequestQueue requestQueue = Volley.newRequestQueue(DTHRefreshActivity.this);
                        operatorNameRequest.setRetryPolicy(retryPolicy);
                        requestQueue.add(operatorNameRequest);
                    }
                }
            }
        });
        //endregion

        //region operator spinner
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the placeholder) and callbacks with a null row view leave
                // selectedOperator unchanged.
                if (position != 0) {
                    if (view != null) {
                        String operator = operatorSpinner.getSelectedItem().toString();
                        // An empty name, or the same name as already recorded, causes no update.
                        if (!operator.equals("") && !selectedOperator.equals(operator)) {
                            selectedOperator = operator;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        //endregion
    }

    //region phonebook result handler
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                result = result.replace("₹", "");
            }
        } else if (requestCode == 2) {  //Phonebook
            if (resultCode == Activity.RESULT_OK) {
                // loadInBackground is called directly here, so the query runs on the main thread
                // before this method returns.
                Uri contactData = data.getData();
                CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
                Cursor c = cursorLoader.loadInBackground();

                // Only the first row of the picked contact is read.
                if (c.moveToFirst()) {
                    @SuppressLint("Range") String contactNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").replace("-", "");
                    // Normalised like the contact list, except that no country-code length rule
                    // applies: "+91 98765-43210" becomes "9876543210" and is accepted because it
                    // is longer than 3 characters.
                    if (contactNumber.startsWith("+91")) {
                        contactNumber = contactNumber.replace("+91", "");
                    }
                    contactNumber = contactNumber.trim();
                    if (contactNumber.length() > 3) {
                        mobileField.setText(contactNumber);
                        mobileField.setFocusable(true);
                        mobileField.setFocusableInTouchMode(true);
                        mobileField.requestFocus();
                        // Puts the cursor after the inserted number; the field gains focus here,
                        // so its focus-loss lookup only runs once the user moves elsewhere.
                        mobileField.setSelection(mobileField.getText().length());
                    }
                }
                c.close();
            }
        }
    }
    //endregion

    //region home button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) { }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    //region permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results cause no action here; the phonebook button checks the permission
        // again on its next tap.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion

    //region show hide progress
    public final void setLoading(boolean show) {
        if(show) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.submitButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        }else{
            this.progressBar.setVisibility(View.GONE);
            this.submitButton.setVisibility(View.VISIBLE);
            this.cancelButton.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //<editor-fold desc="Operator Spinner Adapter">
    public class OperatorAdapter extends ArrayAdapter<String> {
        public OperatorAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // Drop-down rows get the listviewitembackground drawable, while the closed spinner row
            // from getView gets padding instead.
            View v = getLayoutInflater().inflate(R.layout.operatorrow, prnt, false);
            RelativeLayout rl = v.findViewById(R.id.relativeLayout);
            Drawable background = getResources().getDrawable(R.drawable.listviewitembackground);
            rl.setBackground(background);

            TextView operatorName = v.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));

            ImageView operatorIcon = v.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorIcons.get(position)).into(operatorIcon);
            return v;
        }

        @Override
        public View getView(int position, View cnvtView, ViewGroup prnt) {
            View v = getLayoutInflater().inflate(R.layout.operatorrow, prnt, false);
            RelativeLayout rl = v.findViewById(R.id.relativeLayout);
            // 4dp is converted to pixels with rounding: at density 2.0, 4 * 2.0 + 0.5 = 8.5,
            // truncated to 8 px; at 2.75 the result is 11 px.
            float scale = getResources().getDisplayMetrics().density;
            int px = (int) (4 * scale + 0.5f);
            // The left padding is 0 and the top, right and bottom padding are 4dp each.
            rl.setPadding(0, px, px, px);

            TextView operatorName = v.findViewById(R.id.operatorname);
            operatorName.setText(operatorNames.get(position));

            ImageView operatorIcon = v.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorIcons.get(position)).into(operatorIcon);
            return v;
        }
    }
    //</editor-fold>
}
