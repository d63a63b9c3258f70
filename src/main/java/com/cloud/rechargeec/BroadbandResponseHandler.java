package com.cloud.rechargeec;

import org.json.JSONObject;

public class BroadbandResponseHandler implements j1.p_2.b_2 {
    public final BroadbandRechargeActivity activity;

    public BroadbandResponseHandler(BroadbandRechargeActivity broadbandRechargeActivity) {
        this.activity = broadbandRechargeActivity;
    }

    @Override
    public void a(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject((String) obj);
            boolean success = jSONObject.getBoolean("success");
            jSONObject.getString("message");
            if (success) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("results");
                this.activity.customerNameValue = jSONObject2.getString("f_name") + " " + jSONObject2.getString("l_name");
                this.activity.customerNameInput.setText(jSONObject2.getString("f_name") + " " + jSONObject2.getString("l_name"));
                this.activity.mobileInput.setText(jSONObject2.getString("mobile"));
                this.activity.totalPriceInput.setText(jSONObject2.getString("total_price"));
                this.activity.operatorRefValue = jSONObject2.getString("post_code");
            }
        } catch (Exception e) {
            ErrorDisplayUtils.showError(e, androidx.activity.result.a_2.a("Error: "), this.activity.context, 1);
        }
        this.activity.showProgress(false);
    }
}
