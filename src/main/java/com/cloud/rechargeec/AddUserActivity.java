/*
 * onCreate builds the endpoint from the domain_name resource, reads the stored login from
 * UserViewModel and the device's ANDROID_ID, and wires Submit and Cancel. Submit checks the form
 * and queues an AddUserRequest through Volley. AddUserResponseListener and AddUserErrorListener
 * receive this activity, which exposes showResponseDialog and setLoading for reporting the
 * outcome. If the view model lookup throws, username and password stay null and are sent as they
 * are.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Add user screen, reached from the dashboard menu. It sends the new user's name, mobile number
 * (the new login), e-mail and type; Submit and Cancel are hidden while the request is in flight.
 */
public class AddUserActivity extends AppCompatActivity {
    /**
     * okButton and the response views are reassigned each time showResponseDialog inflates a
     * dialog, so they refer only to the latest dialog.
     */
    public MaterialButton submitButton, cancelButton, okButton;
    public ProgressBar progressBar;
    public TextView responseTitleView, responseMessageView;
    public TextInputEditText nameInput, mobileInput, emailInput;
    public RelativeLayout titleBackground;
    public Spinner userTypeSpinner;
    public UserViewModel userViewModel;
    public String username, password, androidId;
    /**
     * The activity itself, captured at construction; the static dialog helper builds and inflates
     * with it.
     */
    public final Context context = this;
    // web service url
    public static String addUserUrl = "";

    /**
     * Shows the reply in the response dialog; OK after a success clears the form.
     */
    public static void showResponseDialog(AddUserActivity activity, String title, String message, boolean failure) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
        final View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // These views replace any that were stored from an earlier response dialog.
        activity.titleBackground = dialogView.findViewById(R.id.titleback);
        activity.responseTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = dialogView.findViewById(R.id.button_ok);

        if (failure) {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.responseTitleView.setText(title);
        // DialogHelper receives the message view, the text, the builder and the inflated view; its
        // last argument here is false.
        final AlertDialog responseDialog = DialogHelper.showDialog(activity.responseMessageView, message, alertDialog, dialogView, false);
        // OK's handler receives the failure flag and the dialog, so what OK does depends on the
        // outcome.
        activity.okButton.setOnClickListener(new ClearFormClickListener(activity, failure, responseDialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adduser);
        // The Up arrow enabled here is handled by the home case in onOptionsItemSelected, which
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("ADD USER");
        // Fill URL
        addUserUrl = getResources().getString(R.string.domain_name) + "Android/AddUser";

        // Get the user LiveData Model
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Get Android ID
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Assign variables
        progressBar = findViewById(R.id.progressBar_AddUser);
        submitButton = findViewById(R.id.button_AddUser_Submit);
        cancelButton = findViewById(R.id.button_AddUser_Cancel);
        nameInput = findViewById(R.id.textInputEditText_AddUser_Name);
        mobileInput = findViewById(R.id.textInputEditText_AddUser_MobileNumber);
        emailInput = findViewById(R.id.textInputEditText_AddUser_EMailID);
        userTypeSpinner = findViewById(R.id.spinner_AddUser_UserType);

        // Get the data
        try {
            // If getUser throws, the empty catch leaves username and password null, and Submit
            // still sends those nulls.
            UserDetails user = userViewModel.getUser();
            username = user.username;
            password = user.password;
        } catch (Exception ex) {

        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name, mobile and e-mail are trimmed before the checks, so leading or trailing
                // spaces don't count toward the lengths.
                String
                        name = nameInput.getText().toString().trim(),
                        mobile = mobileInput.getText().toString().trim(),
                        email = emailInput.getText().toString().trim(),
                        userType = userTypeSpinner.getSelectedItem().toString();
                // error counts the failed checks. All three checks run so every bad field shows
                // its error, and only a count of 0 submits.
                int error = 0;
                if (name.length() == 0) {
                    error += 1;
                    nameInput.setError("Name Required");
                }
                // Only the length is checked. For example, "98765 43210" is 11 characters and
                // fails, while any 10 characters pass.
                if (mobile.length() != 10) {
                    error += 1;
                    mobileInput.setError("Mobile Number Required");
                }
                // The e-mail only has to be non-empty; its format is not checked.
                if (email.length() == 0) {
                    error += 1;
                    emailInput.setError("EMailID Required");
                }

                if (error == 0) {
                    // Submit and Cancel are hidden before sending, so a second tap can't queue
                    // another request. Nothing in this class sets loading back to false.
                    setLoading(true);
                    // The arguments after the credentials go mobile, name, e-mail, type; mobile
                    // comes before name, unlike the order of the form fields.
                    Request request = new AddUserRequest(
                            AddUserActivity.this,
                            Request.Method.POST,
                            addUserUrl,
                            new AddUserResponseListener(AddUserActivity.this),
                            new AddUserErrorListener(AddUserActivity.this),
                            username,
                            password,
                            androidId,
                            mobile,
                            name,
                            email,
                            userType
                    );
                    // 30000 ms timeout with one retry. Volley grows the timeout by timeout ×
                    // multiplier, so with the default multiplier of 1 the retry waits 30000 +
                    // 30000 = 60000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(
                            30000,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // A new RequestQueue is created on every submit rather than shared.
                    RequestQueue requestQueue = Volley.newRequestQueue(AddUserActivity.this);
                    requestQueue.add(request);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the screen; nothing is sent.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Any exception from finish is ignored, and true is still returned.
                try {
                    finish();
                } catch (Exception ex) {

                }
                return true;
        }
        // Any other menu item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches between the progress bar and the two buttons.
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
