/*
 * Shows the result of a DTH refresh in a dialog. The reply's tel, operator and records fields are
 * parsed into local strings and a status code, then written into the dthrefreshinformation layout.
 * Its OK button gets a DismissClickListener holding this listener and the dialog. Loading is
 * switched off after both steps.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

/**
 * Parsing and display use separate try blocks, so a malformed reply shows its error and still
 * opens the dialog with default values.
 */
public class DthRefreshResponseListener implements Response.Listener {

    public final DTHRefreshActivity activity;

    public DthRefreshResponseListener(DTHRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        // Defaults used when parsing fails are empty strings and status 0, which shows as
        // INACTIVE. Fields read before a failure keep their parsed values, so if records is
        // missing, tel and operator still appear.
        String subscriberId = "", operatorName = "", customerName = "", description = "";
        int status = 0;
        try {
            final JSONObject jsonObject = new JSONObject(response);
            subscriberId = jsonObject.getString("tel");
            operatorName = jsonObject.getString("operator");
            JSONObject recordsObject = jsonObject.getJSONObject("records");
            description = recordsObject.getString("desc");
            customerName = recordsObject.getString("customerName");
            // getInt also accepts a numeric string; a non-numeric status throws and leaves 0.
            status = recordsObject.getInt("status");
        } catch (Exception e) {
            ErrorDisplayUtils.showError(e, new StringBuilder("Error: "), activity.context, 1);
        }
        try {
            AlertDialog.Builder closeDialog = new AlertDialog.Builder(activity.context);
            View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.dthrefreshinformation, null);
            // The variable names differ from the view ids, and the ids decide the line:
            // customerLabel shows the subscriber id, amountLabel the customer name and sourceLabel
            // the description.
            TextView customerLabel = dialogView.findViewById(R.id.textView_DTHRefreshInformation_SubscriberIDV);
            TextView operatorLabel = dialogView.findViewById(R.id.textView_DTHRefreshInformation_OperatorNameV);
            TextView amountLabel = dialogView.findViewById(R.id.textView_DTHRefreshInformation_CustomerNameV);
            TextView sourceLabel = dialogView.findViewById(R.id.textView_DTHRefreshInformation_DescriptionV);
            TextView statusLabel = dialogView.findViewById(R.id.textView_DTHRefreshInformation_StatusV);
            MaterialButton okButton = dialogView.findViewById(R.id.button_DTHRefreshInformation_Ok);
            customerLabel.setText(subscriberId);
            operatorLabel.setText(operatorName);
            amountLabel.setText(customerName);
            sourceLabel.setText(description);
            // Only status 1 counts as ACTIVE; 0, 2 or any other value shows INACTIVE.
            statusLabel.setText(status == 1 ? "ACTIVE" : "INACTIVE");
            closeDialog.setView(dialogView);
            closeDialog.setCancelable(false);
            AlertDialog alertDialog = closeDialog.create();
            alertDialog.show();
            okButton.setOnClickListener(new DismissClickListener(this, alertDialog));
        } catch (final Exception e) {
            ErrorDisplayUtils.showError(e, new StringBuilder("Error: "), activity.context, 1);
        }
        // Runs after both try blocks, so loading ends even when parsing and display both fail.
        activity.setLoading(false);
    }
}
