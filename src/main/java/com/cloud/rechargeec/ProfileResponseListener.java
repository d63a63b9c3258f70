/*
 * Parses the server's JSON profile reply and fills ProfileActivity's text views and its two
 * spinners from it. The status comes first: a Status other than SUCCESS shows StatusDescription in
 * a toast. A parse error or a missing status key shows the EX001 toast instead. Both cases skip
 * the fill. Loading is switched off at the end of every path through the method.
 */
package com.cloud.rechargeec;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener {

    public final ProfileActivity activity;

    @Override
    public void onResponse(Object response) {

        String data = (String) response;

        // The labeled block lets each failure break straight to setLoading(false) without running
        // the fill.
        loop : {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                String status = jsonObject.getString("Status");
                String statusDescription = jsonObject.getString("StatusDescription");
                // StatusType is read only so that a reply lacking it throws and counts as a parse
                // error.
                jsonObject.getString("StatusType");
                // The match is exact and case-sensitive, so "success" is treated as a failure.
                if (!status.equals("SUCCESS")) {

                    Toast.makeText(activity.context, statusDescription, Toast.LENGTH_SHORT).show();

                    break loop;

                }

            } catch (Exception e) {

                Toast.makeText(activity.context, "Error Occured EX001", Toast.LENGTH_LONG)
                        .show();

                break loop;
            }


            // Any missing key here stops the filling at that point with the EX001 message. Fields
            // set before it keep their new values.
            try {
                activity.userIdView.setText(jsonObject.getString("UserID"));
                activity.userNameView.setText(jsonObject.getString("UserName"));
                activity.nameInput.setText(jsonObject.getString("Name"));
                activity.emailInput.setText(jsonObject.getString("EMailID"));
                activity.businessNameInput.setText(jsonObject.getString("BusinessName"));
                activity.aadhaarInput.setText(jsonObject.getString("AadhaarNumber"));
                activity.panInput.setText(jsonObject.getString("PanNumber"));
                activity.gstNumberInput.setText(jsonObject.getString("GSTNumber"));
                activity.addressInput.setText(jsonObject.getString("Address"));
                activity.pincodeInput.setText(jsonObject.getString("Pincode"));

                String gstType = jsonObject.getString("GSTType");
                String state = jsonObject.getString("State");

                JSONArray gstTypesList = jsonObject.getJSONArray("GSTTypesList");

                // Old GST options are cleared only when the reply brings at least one. With an
                // empty list the old entries stay and the placeholder is added again, so [Select
                // GST Type, Regular] becomes [Select GST Type, Regular, Select GST Type].
                if (gstTypesList.length() > 0) {
                    activity.optionsOne.clear();
                }

                activity.optionsOne.add("Select GST Type");

                for (int i = 0; i < gstTypesList.length(); i++) {
                    JSONObject item = gstTypesList.getJSONObject(i);
                    String option = item.getString("Name");
                    activity.optionsOne.add(option);

                }

                // The adapter gets an array copy of optionsOne, so later changes to the list reach
                // the spinner only through a new adapter.
                ArrayAdapter<Object> gstTypeSpinnerAdapter = new ArrayAdapter<Object>(
                        activity.context, R.layout.circlerow,
                        activity.optionsOne.toArray());
                gstTypeSpinnerAdapter
                        .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                activity.gstTypeSpinner.setAdapter(gstTypeSpinnerAdapter);

                // The placeholder sits at index 0. For GSTTypesList [A, B] and GSTType "B", the
                // position is 2. A value not among the options gives -1 from getPosition.
                int gstTypePosition = gstTypeSpinnerAdapter.getPosition(gstType);
                activity.gstTypeSpinner.setSelection(gstTypePosition, true);


                JSONArray statesList = jsonObject.getJSONArray("StatesList");


                // The same rule holds as for GST types: an empty StatesList keeps the old options
                // and adds another "Select State".
                if (statesList.length() > 0) {
                    activity.optionsTwo.clear();
                }

                activity.optionsTwo.add("Select State");

                for (int i = 0; i < statesList.length(); i++) {
                    JSONObject item = statesList.getJSONObject(i);
                    String option = item.getString("Name");
                    activity.optionsTwo.add(option);

                }

                ArrayAdapter<Object> stateSpinnerAdapter = new ArrayAdapter<Object>(
                        activity.context, R.layout.circlerow,
                        activity.optionsTwo.toArray());
                stateSpinnerAdapter
                        .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

                activity.stateSpinner.setAdapter(stateSpinnerAdapter);

                // getPosition compares with equals, so the state must match an option's text
                // exactly, including case.
                int stateSpinnerPosition = stateSpinnerAdapter.getPosition(state);
                activity.stateSpinner.setSelection(stateSpinnerPosition, true);

            } catch (Exception e) {

                Toast.makeText(activity.context, "Error Occured EX001", Toast.LENGTH_LONG).show();
            }
        }

        // Reached after a normal fill, after either break, and after a failure caught inside the
        // fill.
        activity.setLoading(false);

    }

    public ProfileResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

}
