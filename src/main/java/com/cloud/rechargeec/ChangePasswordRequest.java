package com.cloud.rechargeec;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends k1.j_2 {

    public final String username;

    public final String password;

    public final String androidId;

    public final String oldPassword;

    public final String newPassword;

    public ChangePasswordRequest(ChangePasswordActivity activity, int method, String url,
                                 j1.p_2.b_2 responseCallback,
                                 j1.p_2.a_2 errorCallback,
                                 String username,
                                 String password,
                                 String androidId, String oldPassword, String newPassword) {
        super(method,
                url,
                responseCallback,
                errorCallback);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);
        return params;
    }

}
