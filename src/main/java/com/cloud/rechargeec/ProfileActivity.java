/*
 * Shows the signed-in user's profile and lets the user edit it. onCreate builds both endpoint URLs
 * from the domain_name string and reads the stored credentials from UserViewModel and the device
 * ANDROID_ID. It then posts a ProfileRequest to load the current details, hiding the buttons
 * through setLoading. The submit handler checks the required fields and, if none fail, posts a
 * ProfileUpdateRequest carrying the same credentials plus the form values. showResponseDialog is
 * static and writes the dialog's views into the activity it is given, so it builds a titled
 * message dialog for whichever activity is passed in.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {
    /**
     * onCreate binds the view fields, except okButton, titleBackground, responseTitleView and
     * responseMessageView, which showResponseDialog sets each time it builds a dialog.
     */
    public MaterialButton submitButton, cancelButton, okButton;
    public ProgressBar progressBar;
    public TextView userIdView, userNameView, responseTitleView, responseMessageView;
    public TextInputEditText nameInput, emailInput, businessNameInput, aadhaarInput, panInput, gstNumberInput, addressInput, pincodeInput;
    public RelativeLayout titleBackground;
    public Spinner gstTypeSpinner, stateSpinner;
    public UserViewModel userViewModel;
    /**
     * userId and userKey come from the stored UserDetails username and password. Together with
     * androidId they are sent with both requests.
     */
    public String userId, userKey, androidId;
    public final Context context = this;
    /**
     * Static, so every instance shares them and each onCreate rewrites them with the same values.
     * They are empty until the first onCreate runs.
     */
    public static String
            userDetailsUrl = "",
            updateUserDetailsUrl = "";

    public ArrayList<String> optionsOne = new ArrayList<String>();
    public ArrayList<String> optionsTwo = new ArrayList<String>();


    /**
     * Inflates the responsedialog layout and colours its title bar red when failure is true,
     * primary otherwise, then hands the message, builder and view to DialogHelper.showDialog. The
     * returned dialog and the failure flag go to a ProfileDismissListener on the OK button, so
     * that listener decides what follows the tap. Each call replaces the activity's four dialog
     * view fields with the new dialog's views.
     */
    public static void showResponseDialog(ProfileActivity activity, String title, String message, boolean failure) {
        // Build the dialog
        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(activity.context);
        final View SingleDatePickerDialogView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        activity.titleBackground = SingleDatePickerDialogView.findViewById(R.id.titleback);
        activity.responseTitleView = SingleDatePickerDialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = SingleDatePickerDialogView.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = SingleDatePickerDialogView.findViewById(R.id.button_ok);

        if (failure) {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.responseTitleView.setText(title);
        final AlertDialog OurAlertDialog = DialogHelper.showDialog(activity.responseMessageView, message, alertDialog, SingleDatePickerDialogView, false);
        activity.okButton.setOnClickListener(new ProfileDismissListener(activity, failure, OurAlertDialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("My Profile");
        // Fill URL's
        userDetailsUrl = getResources().getString(R.string.domain_name) + "Android/GetUserDetails";
        updateUserDetailsUrl = getResources().getString(R.string.domain_name) + "Android/UpdateUserDetails";

        // Get the user LiveData Model
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Get Android ID
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Assign variables
        progressBar = findViewById(R.id.progressBar_Profile);
        submitButton = findViewById(R.id.button_Profile_Submit);
        cancelButton = findViewById(R.id.button_Profile_Cancel);
        userIdView = findViewById(R.id.textView_Profile_UserIDV);
        userNameView = findViewById(R.id.textView_Profile_UserNameV);
        nameInput = findViewById(R.id.textInputEditText_Profile_Name);
        emailInput = findViewById(R.id.textInputEditText_Profile_EMailID);
        businessNameInput = findViewById(R.id.textInputEditText_Profile_BusinessName);
        aadhaarInput = findViewById(R.id.textInputEditText_Profile_AadhaarNumber);
        panInput = findViewById(R.id.textInputEditText_Profile_PanNumber);
        gstNumberInput = findViewById(R.id.textInputEditText_Profile_GSTNumber);
        addressInput = findViewById(R.id.textInputEditText_Profile_Address);
        pincodeInput = findViewById(R.id.textInputEditText_Profile_Pincode);
        gstTypeSpinner = findViewById(R.id.spinner_Profile_GSTType);
        stateSpinner = findViewById(R.id.spinner_Profile_State);

        // Get the data
        try {
            // If getUser throws, the empty catch leaves userId and userKey null, and both requests
            // below are still built with those values.
            UserDetails user = userViewModel.getUser();
            userId = user.username;
            userKey = user.password;
        } catch (Exception ex) {

        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read when the button is tapped, so the request carries whatever the
                // form shows at that moment.
                String
                        name = nameInput.getText().toString(),
                        email = emailInput.getText().toString(),
                        business = businessNameInput.getText().toString(),
                        aadhaar = aadhaarInput.getText().toString(),
                        pan = panInput.getText().toString(),
                        gstNumber = gstNumberInput.getText().toString(),
                        gst = gstTypeSpinner.getSelectedItem().toString(),
                        address = addressInput.getText().toString(),
                        state = stateSpinner.getSelectedItem().toString(),
                        pincode = pincodeInput.getText().toString();
                // error counts failed checks. Every check runs, so all empty required fields show
                // their inline error at once instead of stopping at the first. Business name,
                // Aadhaar, PAN and GST number are not checked and may be empty.
                int error = 0;
                if (name.length() == 0) {
                    error += 1;
                    nameInput.setError("Name Required");
                }
                if (email.length() == 0) {
                    error += 1;
                    emailInput.setError("EMailID Required");
                }
                if (address.length() == 0) {
                    error += 1;
                    addressInput.setError("Address Required");
                }
                if (pincode.length() == 0) {
                    error += 1;
                    pincodeInput.setError("Pincode Required");
                }

                // The state spinner's placeholder counts as no choice. A spinner has no inline
                // error, so a toast is shown instead.
                if (state.equals("Select State")) {
                    error+=1;
                    Toast.makeText(context, "Select State", Toast.LENGTH_LONG).show();
                }
                // GST type is optional: the placeholder is sent as an empty value, and any other
                // choice is sent as the text shown.
                String gsttype = "";
                if (!gst.equals("Select GST Type")) {
                    gsttype = gst;
                }

                if (error == 0) {
                    String
                            finalUserId = userId,
                            finalUserKey = userKey,
                            finalAndroidId = androidId,
                            finalUrl = updateUserDetailsUrl;
                    // Hiding both buttons before queuing keeps the form from being submitted again
                    // while this request is in flight. Both listeners receive this activity.
                    setLoading(true);
                    ProfileUpdateResponseListener responseListener = new ProfileUpdateResponseListener(ProfileActivity.this);

                    ProfileUpdateErrorListener errorListener = new ProfileUpdateErrorListener(ProfileActivity.this);

                    Request request = new ProfileUpdateRequest(
                            ProfileActivity.this,
                            Request.Method.POST,
                            finalUrl,
                            responseListener,
                            errorListener,
                            finalUserId,
                            finalUserKey,
                            finalAndroidId,
                            name,
                            email,
                            business,
                            aadhaar,
                            pan,
                            gstNumber,
                            gsttype,
                            address,
                            state,
                            pincode
                    );
                    // 30000 ms timeout, one retry, multiplier 1.0. Volley grows the timeout by the
                    // current timeout times the multiplier, so the retry waits up to 60000 ms, and
                    // about 90 s can pass before the error listener runs.
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                            30000,
                            1,
                            1.0F);
                    // Each tap creates a new RequestQueue, and Volley.newRequestQueue starts its
                    // own dispatcher threads.
                    RequestQueue requestQueue = Volley.newRequestQueue(ProfileActivity.this);
                    request.setRetryPolicy(retryPolicy);
                    requestQueue.add(request);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });
        // Get the profile data
        String
                finalUserId = userId,
                finalUserKey = userKey,
                finalAndroidId = androidId,
                finalUrl = userDetailsUrl;
        // The buttons stay hidden from here until setLoading(false) is called, so the form cannot
        // be submitted before the load request finishes.
        setLoading(true);
        ProfileResponseListener responseListener = new ProfileResponseListener(ProfileActivity.this);

        ProfileErrorListener errorListener = new ProfileErrorListener(ProfileActivity.this);

        Request request = new ProfileRequest(
                ProfileActivity.this,
                Request.Method.POST,
                finalUrl,
                responseListener,
                errorListener,
                finalUserId,
                finalUserKey,
                finalAndroidId
        );
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                30000,
                1,
                1.0F);
        RequestQueue requestQueue = Volley.newRequestQueue(ProfileActivity.this);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here and consumed by returning true; other items fall
        // through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception ex) {

                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * true shows only the progress bar, false shows only the two buttons. It changes views
     * directly, so it must run on the main thread, which is where Volley delivers its callbacks.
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
}
