/*
 * Lets a signed-in customer change their password or their PIN through two independent forms on
 * one screen. onCreate reads the stored user and the device ID, then wires the widgets. Each
 * submit button checks its three fields and, only if every check passes, posts a Volley request
 * whose response and error listeners are bound to this activity. While a request runs, the form's
 * buttons are swapped for a progress bar. The static dialog helpers show the result and store the
 * dialog's views in fields on the activity they are given.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends AppCompatActivity {
    public final Context context = this;
    /**
     * Static, so every instance of this activity shares them; they stay empty until onCreate joins
     * the domain_name string resource with the endpoint path.
     */
    public static String changePasswordUrl = "", changePinUrl = "";
    public UserViewModel viewModel;
    /**
     * Set in onCreate: customerId from the stored username, customerToken from the stored password
     * field, deviceId from ANDROID_ID; both request types send all three.
     */
    public String customerId, customerToken, deviceId;
    /**
     * Each call to showPasswordResponseDialog or showPinResponseDialog rebinds these to the views
     * of the dialog it inflates, so they only ever refer to the latest dialog.
     */
    public RelativeLayout dialogTitleBackground;
    public TextView dialogTitleView, dialogMessageView;
    public MaterialButton dialogOkButton;
    public TextInputEditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    public ProgressBar passwordProgress;
    public TextInputEditText oldPinInput, newPinInput, confirmPinInput;
    public ProgressBar pinProgress;
    public MaterialButton submitPasswordButton,
            cancelPasswordButton,
            submitPinButton,
            cancelPinButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        // The Up arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("CHANGE PASSWORD");


        changePasswordUrl = getResources().getString(R.string.domain_name) + "Android/ChangePassword";
        changePinUrl = getResources().getString(R.string.domain_name) + "Android/ChangePin";
        // Scoped to this activity, so the same UserViewModel instance is returned after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        deviceId =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // If getUser throws, the exception is swallowed and customerId and customerToken stay
        // null; they are passed on as null to any request sent later.
        try {
            UserDetails userDetails = viewModel.getUser();
            customerId = userDetails.username;
            customerToken = userDetails.password;
        } catch (Exception de) {
        }

        // Change Password Fields
        oldPasswordInput = findViewById(R.id.textInputEditText_ChangePassword_OldPassword);
        newPasswordInput = findViewById(R.id.textInputEditText_ChangePassword_NewPassword);
        confirmPasswordInput = findViewById(R.id.textInputEditText_ChangePassword_ConfirmPassword);
        passwordProgress = findViewById(R.id.progressBar_ChangePassword1);

        // Change Pin Fields
        oldPinInput = findViewById(R.id.textInputEditText_ChangePassword_OldPin);
        newPinInput = findViewById(R.id.textInputEditText_ChangePassword_NewPin);
        confirmPinInput = findViewById(R.id.textInputEditText_ChangePassword_ConfirmPin);
        pinProgress = findViewById(R.id.progressBar_ChangePassword2);

        // Button Password
        submitPasswordButton = findViewById(R.id.button_ChangePassword_Submit1);
        cancelPasswordButton = findViewById(R.id.button_ChangePassword_Cancel1);

        // Button Pin
        submitPinButton = findViewById(R.id.button_ChangePassword_Submit2);
        cancelPinButton = findViewById(R.id.button_ChangePassword_Cancel2);


        try {
            // onTextChanged runs after every edit, so focus moves on as soon as the length is
            // exactly 4. A fifth character does not trigger it, but deleting from 5 back to 4
            // moves focus again.
            oldPinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() == 4) {
                        newPinInput.requestFocus();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            newPinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() == 4) {
                        confirmPinInput.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // This is the last PIN field, so reaching 4 characters hides the keyboard instead of
            // moving focus.
            confirmPinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() == 4) {

                        try {

                            InputMethodManager inputMethodManager = (InputMethodManager) confirmPinInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(confirmPinInput.getWindowToken(), 0);
                        } catch (
                                Exception e) {

                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
        }

        submitPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cancel = false;
                // requireNonNull throws if getText returns null. trim removes surrounding
                // whitespace, so every check below sees "Abc1@def" for input like " Abc1@def ".
                String text_oldPassword = Objects.requireNonNull(oldPasswordInput.getText()).toString().trim();
                String text_newPassword = Objects.requireNonNull(newPasswordInput.getText()).toString().trim();
                String text_confirmPassword = Objects.requireNonNull(confirmPasswordInput.getText()).toString().trim();

                // Checks never return early. Every failing check sets cancel and its error, so
                // several fields can be flagged at once, and a later setError on the same field
                // replaces the earlier message.
                if (text_oldPassword.length() == 0) {
                    oldPasswordInput.setError("Old Password Required");
                    cancel = true;
                }

                if (text_newPassword.length() == 0) {
                    newPasswordInput.setError("New Password Required");
                    cancel = true;
                }
                // Example: an empty new password passes the check above, then fails here and again
                // at the pattern check, so the message left on the field is "not valid".
                if (text_newPassword.length() < 8) {
                    newPasswordInput.setError("New Password minimum 8 character Required");
                    cancel = true;
                }

                // Requires at least one digit, one lowercase letter, one uppercase letter, one of
                // @ # $ %, no whitespace and 8 or more characters. "Abcdef1@" matches; "abcdef1@"
                // fails for lack of an uppercase letter.
                Pattern patternPasswordAllPattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%])(?=\\S+$).{8,}$");

                boolean isPasswordAllpattern = patternPasswordAllPattern.matcher(text_newPassword).matches();
                if (!isPasswordAllpattern) {
                    newPasswordInput.setError("New Password not valid please check password conditions");
                    cancel = true;
                }

                if (text_confirmPassword.length() == 0) {
                    confirmPasswordInput.setError("Confirm Password Required");
                    cancel = true;
                }

                // A mismatch is reported by a Toast, not a field error. The comparison uses the
                // trimmed strings.
                if (!text_newPassword.equals(text_confirmPassword)) {
                    Toast.makeText(context, "New Password and Confirm Password not same", Toast.LENGTH_LONG).show();
                    cancel = true;
                }

                if (!cancel) {
                    changeCustomerPasswordApi(customerId, customerToken, deviceId, text_oldPassword, text_newPassword);
                }

            }
        });

        // Resets the password form only: clears the three fields and removes any error markers set
        // by a failed submit.
        cancelPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPasswordInput.setText("");
                newPasswordInput.setText("");
                confirmPasswordInput.setText("");
                oldPasswordInput.setError(null);
                newPasswordInput.setError(null);
                confirmPasswordInput.setError(null);
            }
        });


        submitPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cancel = false;
                String text_oldPin = Objects.requireNonNull(oldPinInput.getText()).toString().trim();
                String text_newPin = Objects.requireNonNull(newPinInput.getText()).toString().trim();
                String text_confirmPin = Objects.requireNonNull(confirmPinInput.getText()).toString().trim();

                // Same non-returning pattern as the password form: every failing check marks its
                // field, and the last message set on a field is the one shown.
                if (text_oldPin.length() == 0) {
                    oldPinInput.setError("Old Pin Required");
                    cancel = true;
                }

                if (text_newPin.length() == 0) {
                    newPinInput.setError("New Pin Required");
                    cancel = true;
                }
                // Only a length of at least 4 is tested here. Example: "12" fails with "4 digit
                // Required", and an empty PIN gets "Required" and then this message.
                if (text_newPin.length() < 4) {
                    newPinInput.setError("New Pin 4 digit Required");
                    cancel = true;
                }

                if (text_confirmPin.length() == 0) {
                    confirmPinInput.setError("Confirm Pin Required");
                    cancel = true;
                }

                if (text_confirmPin.length() < 4) {
                    confirmPinInput.setError("Confirm Pin 4 digit Required");
                    cancel = true;
                }

                // Compared after trimming, so a mismatch is caught even when both lengths pass.
                if (!text_newPin.equals(text_confirmPin)) {
                    Toast.makeText(context, "New Pin and Confirm Pin not same", Toast.LENGTH_LONG).show();
                    cancel = true;
                }

                if (!cancel) {
                    changeCustomerPinApi(customerId, customerToken, deviceId, text_oldPin, text_newPin);
                }
            }
        });

        cancelPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPinInput.setText("");
                newPinInput.setText("");
                confirmPinInput.setText("");
                oldPinInput.setError(null);
                newPinInput.setError(null);
                confirmPinInput.setError(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up arrow enabled in onCreate; returning true marks the event as
        // handled.
        if (id == android.R.id.home) {
            try {
                ChangePasswordActivity.this.finish();
            } catch (Exception e) {

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the password buttons first, then builds a POST to changePasswordUrl with listeners
     * that hold this activity. Volley runs it off the main thread and calls the listeners later.
     */
    public void changeCustomerPasswordApi(final String customerId, final String customerToken, final String deviceId, final String oldPassword, final String newPassword) {
        setPasswordLoading(true);
        Request<?> stringRequest = new ChangePasswordRequest(ChangePasswordActivity.this, Request.Method.POST, changePasswordUrl, new ChangePasswordResponseListener(ChangePasswordActivity.this), new ChangePasswordErrorListener(ChangePasswordActivity.this), customerId, customerToken, deviceId, oldPassword, newPassword);
        // 30000 ms timeout, one retry, default multiplier. Volley raises the timeout by timeout ×
        // multiplier per retry, so with the default 1.0 the retry waits up to 60000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        MyCloudValues.requestQueue(ChangePasswordActivity.this).add(stringRequest);
    }

    /**
     * Static and given the activity explicitly. It inflates the shared response layout, stores its
     * views in the activity's dialog fields, then colours and titles the dialog.
     */
    public static void showPasswordResponseDialog(ChangePasswordActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);

        LayoutInflater inflater = LayoutInflater.from(activity.context);
        View dialogView = inflater.inflate(R.layout.responsedialog, null);

        activity.dialogTitleBackground = dialogView.findViewById(R.id.titleback);
        activity.dialogTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.dialogMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.dialogOkButton = dialogView.findViewById(R.id.button_ok);

        // A red title bar marks a failure; the primary colour marks success.
        if (isError) {
            activity.dialogTitleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.dialogTitleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.dialogTitleView.setText(title);
        // The dialog from DialogHelper goes to ChangePasswordDismissListener together with
        // isError, so the OK handler can close it and act on the outcome.
        AlertDialog alertDialog = DialogHelper.showDialog(activity.dialogMessageView, message, alertDialogBuilder, dialogView, false);
        activity.dialogOkButton.setOnClickListener(new ChangePasswordDismissListener(activity, isError, alertDialog));
    }

    /**
     * Toggles between progress bar and buttons so the form cannot be submitted again while a
     * request runs. It is public so code holding the activity can restore the buttons.
     */
    public final void setPasswordLoading(boolean isLoading) {
        if (isLoading) {
            passwordProgress.setVisibility(View.VISIBLE);
            submitPasswordButton.setVisibility(View.GONE);
            cancelPasswordButton.setVisibility(View.GONE);
        } else {
            passwordProgress.setVisibility(View.GONE);
            submitPasswordButton.setVisibility(View.VISIBLE);
            cancelPasswordButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as changeCustomerPasswordApi, with the PIN endpoint, PIN listeners and PIN loading
     * state. Unlike that method, it is private.
     */
    private void changeCustomerPinApi(final String customerId, final String customerToken, final String deviceId, final String oldPin, final String newPin) {
        setPinLoading(true);
        Request<?> stringRequest = new ChangePinRequest(ChangePasswordActivity.this, Request.Method.POST, changePinUrl, new ChangePinResponseListener(ChangePasswordActivity.this), new ChangePinErrorListener(ChangePasswordActivity.this), customerId, customerToken, deviceId, oldPin, newPin);
        // Same policy as the password request: 30000 ms, then one retry allowed up to 60000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        MyCloudValues.requestQueue(ChangePasswordActivity.this).add(stringRequest);
    }

    /**
     * Same layout as the password dialog, but OK is handled by ChangePinDismissListener.
     */
    public static void showPinResponseDialog(ChangePasswordActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);

        LayoutInflater inflater = LayoutInflater.from(activity.context);
        View dialogView = inflater.inflate(R.layout.responsedialog, null);

        activity.dialogTitleBackground = dialogView.findViewById(R.id.titleback);
        activity.dialogTitleView = dialogView.findViewById(R.id.textView_ResponseTitle);
        activity.dialogMessageView = dialogView.findViewById(R.id.textView_ResponseMessage);
        activity.dialogOkButton = dialogView.findViewById(R.id.button_ok);

        if (isError) {
            activity.dialogTitleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.dialogTitleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.dialogTitleView.setText(title);

        // Only the OK listener differs from the password dialog. ChangePinDismissListener receives
        // isError and the shown dialog.
        AlertDialog alertDialog = DialogHelper.showDialog(activity.dialogMessageView, message, alertDialogBuilder, dialogView, false);
        activity.dialogOkButton.setOnClickListener(new ChangePinDismissListener(activity, isError, alertDialog));
    }
    
    /**
     * PIN counterpart of setPasswordLoading; it affects only the PIN form's widgets.
     */
    public final void setPinLoading(boolean isLoading) {
        if (isLoading) {
            pinProgress.setVisibility(View.VISIBLE);
            submitPinButton.setVisibility(View.GONE);
            cancelPinButton.setVisibility(View.GONE);
        } else {
            pinProgress.setVisibility(View.GONE);
            submitPinButton.setVisibility(View.VISIBLE);
            cancelPinButton.setVisibility(View.VISIBLE);
        }
    }
}
