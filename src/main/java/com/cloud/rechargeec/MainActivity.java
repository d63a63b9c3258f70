/*
 * Shows the PIN screen that unlocks a stored login. onCreate wires the views, starts an app update
 * check and an FCM token fetch, and opens LoginActivity when no stored user can be read. Typing
 * exactly four characters, or pressing submit, compares the typed text with the stored mpin. On a
 * match it calls sendLoginRequest, which puts the screen into its loading state through
 * setLoadingState and queues a Volley POST with the stored username and password. The update
 * flow's result comes back through onActivityResult, where a failed update starts checkForUpdates
 * again.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public static final int INITIAL_INT;
    /**
     * Alias of the activity itself, used where a Context is needed inside the anonymous listeners,
     * whose own this is the listener.
     */
    public final Context context = this;
    public String loginUrl = "";
    public CircleViewModel circleViewModel;
    public OperatorViewModel operatorViewModel;
    public UserViewModel mainViewModel;
    public TextView footerView, forgotPasswordView, loginView;
    public TextView privacyView, termsView;
    public MaterialButton submitButton;
    public TextInputEditText pinInput;
    public ProgressBar progressBar;
    public PaymentUserViewModel paymentUserViewModel;
    public PaymentRequestUserViewModel paymentRequestViewModel;
    public ImageGalleryViewModel imageGalleryViewModel;
    public MenuViewModel menuViewModel;
    public RegionViewModel regionViewModel;
    public AppUpdateManager updateManager;
    /**
     * Stays empty until the asynchronous FCM token fetch in onCreate succeeds; a failed fetch
     * leaves it empty.
     */
    public String fcmToken = "";

    static {
        INITIAL_INT = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name));

        // An update check that throws while starting only shows a toast; the rest of onCreate
        // still runs.
        try {
            updateManager = AppUpdateManagerFactory.create(getApplicationContext());
            checkForUpdates();
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 001", Toast.LENGTH_LONG).show();
        }

        // Plain concatenation with no separator added, so the resource has to supply any trailing
        // slash; the privacy and terms links below are built the same way.
        loginUrl = getResources().getString(R.string.domain_name) + "Android/Login";

        progressBar = findViewById(R.id.progressBar_Main);
        footerView = findViewById(R.id.textView_Main_FooterText);
        // The version text is a fixed suffix and is not read from the package info.
        footerView.setText(getResources().getString(R.string.footer_name) + " v1.0");

        pinInput = findViewById(R.id.textInputEditText_Main_Pinnumber);
        forgotPasswordView = findViewById(R.id.textView_Main_ForgotPassword);
        privacyView = findViewById(R.id.textView_Main_PrivacyPolicy);
        termsView = findViewById(R.id.textView_Main_TermsConditions);
        loginView = findViewById(R.id.textView_Main_Login);
        submitButton = findViewById(R.id.button_Main_Submit);

        // Each ViewModel is requested with this activity as owner, so it is kept across
        // configuration changes and cleared when the activity finishes.
        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition_animation);
        ImageView logoImage = findViewById(R.id.imageView_Main_Logo);
        logoImage.startAnimation(animation);

        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        circleViewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        paymentUserViewModel = new ViewModelProvider(this).get(PaymentUserViewModel.class);
        paymentRequestViewModel = new ViewModelProvider(this).get(PaymentRequestUserViewModel.class);
        imageGalleryViewModel = new ViewModelProvider(this).get(ImageGalleryViewModel.class);
        menuViewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        regionViewModel = new ViewModelProvider(this).get(RegionViewModel.class);


        /*Firebase Notification token*/
        try {
            // The token arrives later on the listener. The try only catches errors thrown while
            // starting the fetch; a failed task is reported by the listener itself.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Toast.makeText(context, "Fetching FCM registration token failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    fcmToken = task.getResult();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context, "Notification Error", Toast.LENGTH_LONG).show();
        }

        // without stored user details the user has to log in again
        try {
            // A null user makes requireNonNull throw, and the catch opens LoginActivity. onCreate
            // then carries on, so the listeners below are still set up on this screen.
            Objects.requireNonNull(mainViewModel.getUser());
        } catch (Exception ex) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        // READ_CONTACTS is requested with code 100 each time this screen is created until it is
        // granted; the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_CONTACTS
            }, 100);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while reading the user or comparing, such as a null user, sends
                // the user to LoginActivity instead of showing an error.
                try {
                    int pinLength = pinInput.getText().length();

                    // Unlike the text watcher, which fires only at exactly four characters, this
                    // path accepts any length of four or more. For example, a typed 12345 is
                    // compared whole with the stored mpin and matches only if mpin is 12345.
                    if (pinLength < 4) {
                        pinInput.setError("Invalid Pin");
                    } else {
                        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        UserDetails userDetails = mainViewModel.getUser();
                        String loginId = userDetails.username;
                        String loginPin = userDetails.password;
                        String pin = userDetails.mpin;

                        // The PIN is checked against the stored mpin before any network call. Only
                        // a match reaches the server, with the stored username and password and
                        // the device's ANDROID_ID.
                        if (pinInput.getText().toString().equals(pin)) {
                            sendLoginRequest(MainActivity.this, loginId, loginPin, deviceId, "LOGIN", loginUrl);
                        } else {
                            Toast.makeText(context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception ex) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Auto-submits on each change that leaves exactly four characters. Typing 1, 2, 3, 4 sends
        // a login when mpin is 1234, while a fifth character (length 5) does not trigger it again.
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int pinLength = s.length();

                if (pinLength == 4) {
                    try {
                        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        UserDetails userDetails = mainViewModel.getUser();
                        String loginId = userDetails.username;
                        String loginPin = userDetails.password;
                        String pin = userDetails.mpin;

                        // Compares the whole field text, which at this point holds exactly the
                        // four characters just counted.
                        if (pinInput.getText().toString().equals(pin)) {
                            sendLoginRequest(MainActivity.this, loginId, loginPin, deviceId, "LOGIN", loginUrl);
                        } else {
                            Toast.makeText(context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        // Same fallback as the submit button: an unreadable user means logging in
                        // again.
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in whatever app handles ACTION_VIEW for this URI, usually a
                // browser.
                Uri webUri = Uri.parse(getResources().getString(R.string.domain_name) + "Privacypolicy.htm");

                Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
                startActivity(intent);
            }
        });

        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webUri = Uri.parse(getResources().getString(R.string.domain_name) + "Termsandconditions.htm");

                Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks Play for update information asynchronously and hands a successful result to a
     * TransportTask built with this activity. Only a success listener is attached, so a failed
     * task triggers nothing here. It is called from onCreate and again after a failed update in
     * onActivityResult.
     */
    public final void checkForUpdates() {
        try {
            Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
            TransportTask onSuccessListener = new TransportTask(this);
            appUpdateInfoTask.addOnSuccessListener(onSuccessListener);
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 002", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 124 is handled. resultCode -1 is RESULT_OK and 0 is RESULT_CANCELED.
        // Any other code, such as 1, shows "Update Failed! Result Code: 1" and runs
        // checkForUpdates again, while a cancel does not retry.
        if (requestCode == 124) {
            if (resultCode != -1) {
                if (resultCode == 0) {
                    Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                    checkForUpdates();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            }
        }
    }

    //disable back button in this activity
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated mainmenu visible.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The contact item opens ContactActivity. A failure to start it is swallowed, and the item
        // still counts as handled.
        if (id == R.id.contact) {
            // STARTING CONTACT ACTIVITY;
            try {
                Intent contactIntent = new Intent(context, ContactActivity.class);
                startActivity(contactIntent);
            } catch (Exception ex) {
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every result is treated as the READ_CONTACTS answer, reading only the first entry, since
        // that is the one permission requested in onCreate. An empty result array, which comes
        // when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(MainActivity.this,
                    "Contacts Permission Granted",
                    Toast.LENGTH_SHORT).show();
        } else {
            // footerView only serves as the anchor the Snackbar uses to find a parent to show in.
            Snackbar.make(footerView, "Contacts Permission Denied. " +
                    "Some application features may not work", Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Static, so the activity to update is passed in. It enters the loading state first, so the
     * PIN field is disabled and the submit button hidden before the request exists. It then builds
     * a MainPageRequest carrying the credentials, device ID and request kind, and also hands
     * loginPin to the LoginResponseListener. Volley.newRequestQueue creates and starts a fresh
     * queue for this request, so adding the request is enough to send it.
     */
    public static void sendLoginRequest(final MainActivity loginActivity, final String loginId, final String loginPin, final String deviceId,
                                        final String loginRequest, final String loginUrl) {
        loginActivity.setLoadingState(true);

        final String username = loginId;
        final String password = loginPin;
        final String deviceID = deviceId;
        final String request = loginRequest;

        // REQUEST SEC - 1 = INITIAL BLOCK (CREATING A POST REQUEST, METHOD 1)
        Request postRequest = new MainPageRequest(loginActivity, Request.Method.POST, loginUrl,
                new LoginResponseListener(loginActivity, loginPin),
                new MainErrorListener(loginActivity), username, password, deviceID, request);

        // retry policy: 30 second timeout, one retry, backoff multiplier 1
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // REQUEST SEC - 2 = CREATING THE REQUEST QUEUE
        RequestQueue requestQueue = Volley.newRequestQueue(loginActivity.context);

        // ADD THE REQUEST OBJECT INTO REQUEST-QUEUE
        requestQueue.add(postRequest);
    }

    /**
     * Swaps the spinner and the action controls. The PIN field stays visible but cannot be edited
     * while a request is pending, so its text watcher cannot send another one.
     */
    public final void setLoadingState(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden controls give up their layout space while the
        // spinner shows.
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            pinInput.setEnabled(false);
            submitButton.setVisibility(View.GONE);
            forgotPasswordView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            pinInput.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
            forgotPasswordView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.VISIBLE);
        }
    }
}
