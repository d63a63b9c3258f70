/*
 * Handles the login reply and decides where the app goes next. On SUCCESS with a SUCCESS
 * description, it stores balances in the application object and replaces the saved user record. It
 * then refreshes the operator, circle, payment user, payment request user, gallery, menu and
 * region tables from arrays in the reply, and finally opens DashboardActivity. VERSIONERROR shows
 * a blocking update dialog built from AppLink, LOGINOTP clears the user record and opens
 * LoginActivity, and any other status is shown as a toast. The loading state is cleared at the
 * end.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener {
    public final MainActivity activity;
    public final String password;

    public LoginResponseListener(MainActivity activity,String password) {
        this.activity = activity;
        this.password=password;
    }

    @Override
    public void onResponse(Object response) {
        String response2 = (String) response;
        try {
            JSONObject resObj = new JSONObject(response2);
            String status = resObj.getString("Status");
            String statusDescription = resObj.getString("StatusDescription");
            String statusType = resObj.getString("StatusType");
            // AppLink is read before the status is checked, so a reply without it ends in the
            // "Login Error" toast even for a successful login.
            String appLink2 = resObj.getString("AppLink");
            if (status.equals("SUCCESS")) {
                // A SUCCESS status with any other description does nothing beyond clearing the
                // loading state.
                if (statusDescription.equals("SUCCESS")) {
                    String name = resObj.getString("Name");
                    String UserID = resObj.getString("UserID");
                    String userName = resObj.getString("UserName");
                    String MPin = resObj.getString("MPin");
                    String UserType = resObj.getString("UserType");
                    String Balance = resObj.getString("Balance");
                    String DMRBalance = resObj.getString("DMRBalance");
                    // Assumes the Application is MyCloudValues; both balances are stored there as
                    // strings, as received.
                    MyCloudValues cv = (MyCloudValues) activity.getApplication();
                    cv.balance = Balance;
                    cv.dmrBalance = DMRBalance;
                    String Notification = resObj.getString("Notification");
                    // Stores the password given to this listener; the reply holds none.
                    UserDetails userDetails = new UserDetails(UserID, userName, password, MPin, name, UserType, Balance, DMRBalance, Notification);
                    try {
                        // A failed delete is ignored so the new user record is still inserted.
                        activity.mainViewModel.deleteAll();
                    } catch (Exception ex) {
                        //Error deleting UserDetails
                    }

                    activity.mainViewModel.insertUser(userDetails);
                    int ID;
                    String Name;
                    String OperatorType;
                    String RechargeType;
                    boolean RCType;
                    String ImageURL;
                    String InputSetup;
                    JSONArray MenuList = resObj.getJSONArray("OperatorsList");
                    // Each table is cleared only when the reply brings at least one row, so an
                    // empty array keeps the rows already stored. The same rule holds for every
                    // list below.
                    if (MenuList.length() > 0) {
                        activity.operatorViewModel.deleteAll();
                    }
                    // A missing key in any element throws and stops the sync here: tables handled
                    // earlier keep their new rows, later ones are untouched, and the dashboard is
                    // not opened.
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        OperatorType = menuItem.getString("OperatorType");
                        RechargeType = menuItem.getString("RechargeType");
                        RCType = menuItem.getBoolean("RCType");
                        ImageURL = menuItem.getString("ImageURL");
                        InputSetup = menuItem.getString("InputSetup");
                        OperatorEntity user = new OperatorEntity(ID, Name, OperatorType, RechargeType, RCType, ImageURL, InputSetup);
                        activity.operatorViewModel.insert(user);
                    }
                    // The same variable is reused for each array in turn.
                    MenuList = resObj.getJSONArray("CirclesList");
                    if (MenuList.length() > 0) {
                        activity.circleViewModel.deleteAll();
                    }
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        CodeLabelItem user = new CodeLabelItem(ID, Name);
                        activity.circleViewModel.insert(user);
                    }
                    MenuList = resObj.getJSONArray("PaymentUserList");
                    if (MenuList.length() > 0) {
                        activity.paymentUserViewModel.clearUsers();
                    }
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        String UserIdPU, UserNamePU, UserTypePU;
                        UserIdPU = menuItem.getString("UserID");
                        UserNamePU = menuItem.getString("UserName");
                        UserTypePU = menuItem.getString("UserType");
                        PaymentUserList user = new PaymentUserList(ID, Name, UserIdPU, UserNamePU, UserTypePU);
                        activity.paymentUserViewModel.insertUser(user);
                    }
                    MenuList = resObj.getJSONArray("PaymentRequestUserList");
                    if (MenuList.length() > 0) {
                        activity.paymentRequestViewModel.refresh();
                    }
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        String UserIdPR, UserNamePR, UserTypePR;
                        UserIdPR = menuItem.getString("UserID");
                        UserNamePR = menuItem.getString("UserName");
                        UserTypePR = menuItem.getString("UserType");
                        PaymentRequestUser user = new PaymentRequestUser(ID, Name, UserIdPR, UserNamePR, UserTypePR);
                        activity.paymentRequestViewModel.saveReport(user);
                    }
                    String Description, Action, Target;
                    MenuList = resObj.getJSONArray("ImageGalleryList");
                    if (MenuList.length() > 0) {
                        activity.imageGalleryViewModel.deleteAll();
                    }
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        Description = menuItem.getString("Description");
                        ImageURL = menuItem.getString("ImageURL");
                        Action = menuItem.getString("Action");
                        Target = menuItem.getString("Target");
                        GalleryItem user = new GalleryItem(ID, Name, Description, ImageURL, Action, Target);
                        activity.imageGalleryViewModel.saveItem(user);
                    }
                    MenuList = resObj.getJSONArray("MenuList");
                    if (MenuList.length() > 0) {
                        activity.menuViewModel.deleteAll();
                    }
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        String Title;
                        Title = menuItem.getString("Title");
                        ImageURL = menuItem.getString("ImageURL");
                        MenuItem2 user = new MenuItem2(ID, Name, Title, ImageURL);
                        activity.menuViewModel.submit(user);
                    }
                    MenuList = resObj.getJSONArray("RegionsList");
                    if (MenuList.length() > 0) {
                        // clear the stored regions in the background
                        RegionRepository repository = activity.regionViewModel.repository;
                        new RegionRepository.DeleteAllAsyncTask(repository.dao).execute();
                    }
                    // Each region is built from ID, Name, Code and Zones.
                    for (int i = 0; i < MenuList.length(); i++) {
                        JSONObject menuItem = MenuList.getJSONObject(i);
                        ID = menuItem.getInt("ID");
                        Name = menuItem.getString("Name");
                        String code = menuItem.getString("Code");
                        String zones = menuItem.getString("Zones");
                        Region region = new Region(ID, Name, code, zones);
                        activity.regionViewModel.insertItem(region);
                    }
                    // The PIN field is emptied before the dashboard is opened.
                    activity.pinInput.setText("");
                    Intent intent = new Intent(activity.context, DashboardActivity.class);
                    activity.startActivity(intent);
                }

            } else if (status.equals("VERSIONERROR")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("New Update");
                builder.setMessage(statusDescription);
                builder.setCancelable(false);
                // The update handler receives AppLink; since the dialog can't be cancelled, the
                // user has to press OK.
                builder.setPositiveButton("OK", new AppUpdateClickListener(this, appLink2));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (status.equals("LOGINOTP")) {
                try {
                    // A failed delete is ignored so that the switch to LoginActivity still
                    // happens.
                    activity.mainViewModel.deleteAll();
                } catch (Exception ex) {
                    //Error deleting UserDetails
                }
                Intent intent = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.context, statusDescription, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Any parse or cast failure ends here; rows already written during the sync stay in
            // place.
            Toast.makeText(activity.context, "Login Error", Toast.LENGTH_LONG).show();
        }
        activity.setLoadingState(false);
    }
}
