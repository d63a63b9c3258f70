/*
 * Processes the login reply and branches on its Status field. On full success it writes the
 * returned profile to the application object and to local storage, and it replaces each cached
 * list (operators, circles, payment users, payment request users, gallery, menu, regions) through
 * the activity's view models before opening the dashboard. A VERSIONERROR status shows a blocking
 * update dialog, and LOGINOTP builds an OTP dialog whose buttons call back into this handler. Any
 * other status is shown as a toast. The loading state is cleared on every path.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginResponseHandler implements Response.Listener {
    public final String androidId;
    public final LoginActivity activity;
    public final String password;
    public final String userName;

    /**
     * Argument order matters: the second argument becomes the password, the third the user name
     * and the fourth the device id.
     */
    public LoginResponseHandler(LoginActivity loginActivity, String str, String str2, String str3) {
        this.activity = loginActivity;
        this.password = str;
        this.userName = str2;
        this.androidId = str3;
    }

    @Override
    public void onResponse(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject((String) obj);
            // Status, StatusDescription, StatusType and AppLink are all read before branching. If
            // any of them is missing, the whole reply ends in the generic error toast.
            String string = jSONObject.getString("Status");
            String string2 = jSONObject.getString("StatusDescription");
            jSONObject.getString("StatusType");
            String string3 = jSONObject.getString("AppLink");
            // Success needs both Status and StatusDescription to equal SUCCESS. If Status is
            // SUCCESS but the description differs, nothing is saved and no message is shown; only
            // loading is cleared.
            if (string.equals("SUCCESS")) {
                if (string2.equals("SUCCESS")) {
                    String string4 = jSONObject.getString("Name");
                    String string5 = jSONObject.getString("UserID");
                    String string6 = jSONObject.getString("UserName");
                    String string7 = jSONObject.getString("MPin");
                    String string8 = jSONObject.getString("UserType");
                    String string9 = jSONObject.getString("Balance");
                    String string10 = jSONObject.getString("DMRBalance");
                    // Balance and DMRBalance are kept on the application object so other screens
                    // can read them without a database query.
                    MyCloudValues myCloudValues = (MyCloudValues) this.activity.getApplication();
                    myCloudValues.balance = string9;
                    myCloudValues.dmrBalance = string10;
                    String string11 = jSONObject.getString("Notification");
                    UserDetails userDetails = new UserDetails(string5, string6, this.password, string7, string4, string8, string9, string10, string11);
                    // A failure while clearing stored users is ignored, so the new user is
                    // inserted even if the old rows could not be removed.
                    try {
                        this.activity.viewModel.deleteAll();
                    } catch (Exception unused) {
                    }
                    this.activity.viewModel.insertUser(userDetails);
                    JSONArray jSONArray = jSONObject.getJSONArray("OperatorsList");
                    // Each list is cleared only when the reply carries at least one item. An empty
                    // array keeps the previously cached rows: for example, an OperatorsList of
                    // length 0 leaves the old operators in place. A missing key or malformed item
                    // throws midway, leaving the lists processed before it already rewritten.
                    if (jSONArray.length() > 0) {
                        this.activity.operatorViewModel.deleteAll();
                    }
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        this.activity.operatorViewModel.insert(new OperatorEntity(jSONObject2.getInt("ID"), jSONObject2.getString("Name"), jSONObject2.getString("OperatorType"), jSONObject2.getString("RechargeType"), jSONObject2.getBoolean("RCType"), jSONObject2.getString("ImageURL"), jSONObject2.getString("InputSetup")));
                    }
                    JSONArray jSONArray2 = jSONObject.getJSONArray("CirclesList");
                    if (jSONArray2.length() > 0) {
                        this.activity.circleViewModel.deleteAll();
                    }
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                        this.activity.circleViewModel.insert(new CodeLabelItem(jSONObject3.getInt("ID"), jSONObject3.getString("Name")));
                    }
                    JSONArray jSONArray3 = jSONObject.getJSONArray("PaymentUserList");
                    if (jSONArray3.length() > 0) {
                        this.activity.paymentUserViewModel.clearUsers();
                    }
                    for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                        JSONObject jSONObject4 = jSONArray3.getJSONObject(i3);
                        this.activity.paymentUserViewModel.insertUser(new PaymentUserList(jSONObject4.getInt("ID"), jSONObject4.getString("Name"), jSONObject4.getString("UserID"), jSONObject4.getString("UserName"), jSONObject4.getString("UserType")));
                    }
                    JSONArray jSONArray4 = jSONObject.getJSONArray("PaymentRequestUserList");
                    if (jSONArray4.length() > 0) {
                        // For this list the clearing step is refresh() on its view model, not a
                        // deleteAll call.
                        this.activity.paymentRequestViewModel.refresh();
                    }
                    for (int i4 = 0; i4 < jSONArray4.length(); i4++) {
                        JSONObject jSONObject5 = jSONArray4.getJSONObject(i4);
                        this.activity.paymentRequestViewModel.saveReport(new PaymentRequestUser(jSONObject5.getInt("ID"), jSONObject5.getString("Name"), jSONObject5.getString("UserID"), jSONObject5.getString("UserName"), jSONObject5.getString("UserType")));
                    }
                    JSONArray jSONArray5 = jSONObject.getJSONArray("ImageGalleryList");
                    if (jSONArray5.length() > 0) {
                        this.activity.imageGalleryViewModel.deleteAll();
                    }
                    for (int i5 = 0; i5 < jSONArray5.length(); i5++) {
                        JSONObject jSONObject6 = jSONArray5.getJSONObject(i5);
                        this.activity.imageGalleryViewModel.saveItem(new GalleryItem(jSONObject6.getInt("ID"), jSONObject6.getString("Name"), jSONObject6.getString("Description"), jSONObject6.getString("ImageURL"), jSONObject6.getString("Action"), jSONObject6.getString("Target")));
                    }
                    JSONArray jSONArray6 = jSONObject.getJSONArray("MenuList");
                    if (jSONArray6.length() > 0) {
                        this.activity.menuViewModel.deleteAll();
                    }
                    for (int i6 = 0; i6 < jSONArray6.length(); i6++) {
                        JSONObject jSONObject7 = jSONArray6.getJSONObject(i6);
                        this.activity.menuViewModel.submit(new MenuItem2(jSONObject7.getInt("ID"), jSONObject7.getString("Name"), jSONObject7.getString("Title"), jSONObject7.getString("ImageURL")));
                    }
                    JSONArray jSONArray7 = jSONObject.getJSONArray("RegionsList");
                    if (jSONArray7.length() > 0) {
                        // Regions are cleared by running the repository's delete task directly on
                        // its dao, not through a view model method.
                        RegionRepository repository = this.activity.regionViewModel.repository;
                        new RegionRepository.DeleteAllAsyncTask(repository.dao).execute();
                    }
                    for (int i7 = 0; i7 < jSONArray7.length(); i7++) {
                        JSONObject jSONObject8 = jSONArray7.getJSONObject(i7);
                        this.activity.regionViewModel.insertItem(new Region(jSONObject8.getInt("ID"), jSONObject8.getString("Name"), jSONObject8.getString("Code"), jSONObject8.getString("Zones")));
                    }
                    // The password box is emptied before the dashboard opens, so returning to this
                    // screen does not show the old password.
                    this.activity.passwordInput.setText("");
                    this.activity.startActivity(new Intent(this.activity.context, DashboardActivity.class));
                }
            } else if (string.equals("VERSIONERROR")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                builder.setTitle("New Update");
                builder.setMessage(string2);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new OpenUrlClickListener(this, string3));
                builder.create().show();
            } else if (string.equals("LOGINOTP")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity.context);
                View inflate = LayoutInflater.from(this.activity.context).inflate(R.layout.loginotp, null);
                ((TextView) inflate.findViewById(R.id.textView_LoginOTP_Message)).setText(string2);
                this.activity.otpInput = inflate.findViewById(R.id.textInputEditText_LoginOTP_OTPNumber);
                this.activity.otpResendView = inflate.findViewById(R.id.textView_LoginOTP_Resend);
                this.activity.otpSubmitButton = inflate.findViewById(R.id.button_LoginOTP_Submit);
                this.activity.otpCancelButton = inflate.findViewById(R.id.button_LoginOTP_Cancel);
                builder2.setView(inflate);
                builder2.setCancelable(false);
                AlertDialog create = builder2.create();
                create.show();
                // Listeners are attached after show(), once the inflated views belong to the
                // visible dialog.
                this.activity.otpSubmitButton.setOnClickListener(new OtpLoginClickListener(this));
                this.activity.otpCancelButton.setOnClickListener(new DismissAlertClickListener(this, create));
                this.activity.otpResendView.setOnClickListener(new LoginResendListener(this, create));
            } else {
                // Shows the server's StatusDescription as a long toast.
                Toast.makeText(this.activity.context, string2, 1).show();
            }
        } catch (Exception unused2) {
            Toast.makeText(this.activity.context, "Login Error", 1).show();
        }
        this.activity.setLoading(false);
    }
}
