/*
 * Sends a password-reset request for a username that must be exactly 10 characters, posting it
 * with the device ID and the action FORGOTLOGIN to the ForgotLogin endpoint through Volley. The
 * submit listener validates, switches on loading and queues the request, whose response and error
 * handlers receive this activity. The options menu opens the contact screen or closes this one.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class ForgotPasswordActivity extends AppCompatActivity {
    public static final int INITIAL_INT = 0;

    public final Context context = this;
    public TextInputEditText usernameInput;
    public MaterialButton submitButton;
    public ProgressBar progressBar;
    /**
     * Built in onCreate from the domain_name resource; empty before that.
     */
    public String forgotPasswordUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("FORGOT PASSWORD");

        forgotPasswordUrl = getResources().getString(R.string.domain_name)+"Android/ForgotLogin";

        progressBar = findViewById(R.id.progressBar_ForgotPassword);
        TextView footerText = findViewById(R.id.textView_ForgotPassword_FooterText);
        // The footer shows the footer_name resource followed by " v1.0".
        footerText.setText(getResources().getString(R.string.footer_name) + " v1.0");

        usernameInput = findViewById(R.id.textInputEditText_ForgotPassword_Username);
        submitButton = findViewById(R.id.button_ForgotPassword_Submit);

        UserViewModel viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String userId = TextInputHelper.getTrimmedText(usernameInput);
                // The device ID is read again on each tap and sent with the request.
                final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // Only an exact length of 10 passes; for example "98765", 5 characters, gets the
                // Invalid Username mark and nothing is sent.
                if (!userId.isEmpty() && userId.length() == 10) {
                    final String url = forgotPasswordUrl;
                    setLoading(true);

                    // Posts the reset request with a 30 s timeout and one retry
                    Request<?> request = new ForgotPasswordRequest(ForgotPasswordActivity.this, Request.Method.POST, url,
                            new ForgotPasswordResponseListener(ForgotPasswordActivity.this),
                            new ForgotPasswordErrorHandler(ForgotPasswordActivity.this),
                            userId, androidId, "FORGOTLOGIN");

                    // Volley waits 30000 ms and retries once; with multiplier 1.0 the retry's
                    // timeout is 30000 + 30000 × 1.0 = 60000 ms.
                    RetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
                    request.setRetryPolicy(policy);
                    MyCloudValues.requestQueue(ForgotPasswordActivity.this).add(request);
                } else {
                    usernameInput.setError("Invalid Username");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Any exception from opening the contact screen is caught and ignored, and the item
            // still counts as handled.
            case R.id.contact: {
                try {
                    startActivity(new Intent(context, ContactActivity.class));
                } catch (Exception exception) {
                }

                return true;
            }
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
     * Hides the submit button while the progress bar shows; this class never calls
     * setLoading(false) itself.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }
}
