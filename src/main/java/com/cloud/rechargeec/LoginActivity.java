/*
 * Runs the login screen: it requires the terms box to be ticked, validates a 10-character username
 * and a non-empty password, and posts them with the device ID to the Login endpoint through
 * submitLogin. onCreate also gets several view models scoped to this activity, asks Firebase for
 * the messaging token in the background and requests the contacts permission. Links open the
 * forgot-password screen or the privacy and terms pages in a browser, and the back key does
 * nothing here.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;

public class LoginActivity extends AppCompatActivity {

    public final Context context = this;
    public UserViewModel viewModel;
    public OperatorViewModel operatorViewModel;
    public CircleViewModel circleViewModel;
    public RegionViewModel regionViewModel;
    public PaymentUserViewModel paymentUserViewModel;
    public PaymentRequestUserViewModel paymentRequestViewModel;
    public ImageGalleryViewModel imageGalleryViewModel;
    public MenuViewModel menuViewModel;
    public ProgressBar progressBar;
    public MaterialCheckBox termsCheckBox;
    public TextInputEditText usernameInput, passwordInput, otpInput;
    public MaterialButton loginButton, otpCancelButton, otpSubmitButton;
    public TextView forgotPasswordLink, privacyPolicyLink, otpResendView, termsLink, footerTextView;
    /**
     * Empty until the asynchronous Firebase token request succeeds; after a failure it stays
     * empty.
     */
    public String fcmToken = "";
    public String loginUrl = "";

    /**
     * Zero; the login check compares its error count against it.
     */
    public static final int INITIAL_INT = 0;

    // Posts the login fields to the given url with a 30 s timeout and one retry
    public static void submitLogin(final LoginActivity activity, final String userId, final String password,
                                   final String androidId, final String action, final String extra,
                                   final String url) {
        // Loading is switched on first; this method never turns it off, so the login button stays
        // hidden until something else does.
        activity.setLoading(true);

        // The response handler gets password, username and device ID in that order, while
        // LoginRequest gets username, password and device ID with the action and extra strings.
        Request<?> request = new LoginRequest(activity, Request.Method.POST, url,
                new LoginResponseHandler(activity, password, userId, androidId), new LoginErrorListener(activity),
                userId, password, androidId, action, extra);

        // Volley waits 30000 ms and retries once; with multiplier 1.0 the retry's timeout is 60000
        // ms.
        RetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
        request.setRetryPolicy(policy);
        MyCloudValues.requestQueue(activity).add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);

        setTitle(getResources().getString(R.string.app_name));

        loginUrl = getResources().getString(R.string.domain_name)+"Android/Login";

        progressBar = findViewById(R.id.progressBar_Login);
        footerTextView = findViewById(R.id.textView_Login_FooterText);
        footerTextView.setText(getResources().getString(R.string.footer_name) + " v1.0");
        usernameInput = findViewById(R.id.textInputEditText_Login_Username);
        passwordInput = findViewById(R.id.textInputEditText_Login_password);
        forgotPasswordLink = findViewById(R.id.txtView_Login_ForgotPassword);
        termsCheckBox = findViewById(R.id.checkboxAccept);
        privacyPolicyLink = findViewById(R.id.txtView_Login_PrivacyPolicy);
          termsLink = findViewById(R.id.txtView_Login_TermsConditions);
          loginButton = findViewById(R.id.button_Login_Submit);

        // Each ViewModelProvider(this) call returns the view model scoped to this activity,
        // creating it on first use.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);

        circleViewModel = new ViewModelProvider(this).get(CircleViewModel.class);

        regionViewModel = new ViewModelProvider(this).get(RegionViewModel.class);

        paymentUserViewModel = new ViewModelProvider(this).get(PaymentUserViewModel.class);

        paymentRequestViewModel = new ViewModelProvider(this).get(PaymentRequestUserViewModel.class);

        imageGalleryViewModel = new ViewModelProvider(this).get(ImageGalleryViewModel.class);

        menuViewModel = new ViewModelProvider(this).get(MenuViewModel.class);

        try {
            // The token arrives in a callback after onCreate returns, so fcmToken is empty until
            // then; a failed task shows a toast and leaves it empty.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(final Task<String> task) {
                            if (!task.isSuccessful()) {
                                Toast.makeText(context, "Fetching FCM registration token failed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            fcmToken = task.getResult();
                        }
                    });
        } catch (Exception exception) {
            // Only catches exceptions thrown while starting the token request, not failures
            // reported by the task itself.
            Toast.makeText(context, "Notification Error", Toast.LENGTH_LONG).show();
        }

        // Asks for READ_CONTACTS only when not yet granted, with request code 100; the answer
        // comes back in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
        }

          loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is validated or sent until the terms box is ticked; otherwise only a
                // toast appears.
                if(termsCheckBox.isChecked()) {
                    final String userId = TextInputHelper.getTrimmedText(usernameInput);
                    final String password = TextInputHelper.getTrimmedText(passwordInput);
                    final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                    int error = 0;
                    // Both checks always run so both errors show at once; for example a
                    // 9-character username with an empty password gives error 2 and no request.
                    if (userId.isEmpty() || userId.length() != 10) {
                        usernameInput.setError("Invalid Username");
                        error++;
                    }
                    if (password.isEmpty()) {
                        passwordInput.setError("Invalid Password");
                        error++;
                    }
                    if (error == INITIAL_INT) {
                        // Sent with action LOGIN and an empty extra string.
                        submitLogin(LoginActivity.this, userId, password,
                    androidId, "LOGIN", "", loginUrl);
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "First accept terms & condition and privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
              });

        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(context, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

          privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View view) {
                   // Both pages are the domain_name resource plus a page name, opened with
                   // ACTION_VIEW in whichever app handles the link.
                   Uri uri = Uri.parse(getResources().getString(R.string.domain_name)+"Privacypolicy.htm");
                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                   startActivity(intent); }
          });

        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Uri uri = Uri.parse(getResources().getString(R.string.domain_name)+"Termsandconditions.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent); }
        });
    }

    /**
     * Empty and without a super call, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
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
            // Opening the contact screen ignores any exception and still reports the item as
            // handled.
            case R.id.contact: {
                try {
                    startActivity(new Intent(context, ContactActivity.class));
                } catch (Exception exception) {
                }

                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks only the first result and ignores requestCode; an empty result array counts as
        // denied and shows the snackbar on the footer view.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Contacts Permission Granted", Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(footerTextView, "Contacts Permission Denied. Some application features may not work", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the login button and the forgot-password link while the progress bar shows, so neither
     * can be tapped during a request.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            forgotPasswordLink.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            forgotPasswordLink.setVisibility(View.VISIBLE);
        }
    }
}
