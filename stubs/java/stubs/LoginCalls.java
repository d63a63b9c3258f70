package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Signing in: Android/Login (PIN, login and dashboard screens), Android/ForgotLogin, Android/ContactDetails. */
final class LoginCalls {

    private LoginCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/Login", LoginCalls::login);
        server.on("Android/ForgotLogin", LoginCalls::forgotLogin);
        server.on("Android/ContactDetails", LoginCalls::contactDetails);
    }

    /**
     * Old version → VERSIONERROR; wrong user or password → FAILURE; a device the user has not used →
     * LOGINOTP with a new OTP, and the same login with that OTP registers the device; else SUCCESS with
     * the user's fields and the lists the app caches.
     */
    static JsonObject login(Call call) {
        State state = call.state;
        JsonObject reply;
        JsonObject user = state.signedIn(call);
        if (!state.text("AppVersion").equals(call.param("version"))) {
            reply = call.reply("VERSIONERROR", "A new version " + state.text("AppVersion")
                    + " is available. Please update the app to continue.", "LOGIN");
        } else if (user == null) {
            reply = call.reply("FAILURE", "Invalid Username or Password", "LOGIN");
        } else if (!knowsDevice(user, call.param("androidid"))) {
            if (call.param("otp").isEmpty()) {
                state.newOtp(user);
                reply = call.reply("LOGINOTP", "New device. Enter the OTP sent to your registered mobile number "
                        + masked(user.get("UserName").getAsString()), "LOGIN");
            } else if (state.takeOtp(user, call.param("otp"))) {
                user.getAsJsonArray("Devices").add(call.param("androidid"));
                reply = signIn(call, user);
            } else {
                reply = call.reply("FAILURE", "Invalid OTP", "LOGIN");
            }
        } else {
            reply = signIn(call, user);
        }
        reply.addProperty("AppLink", state.link(state.text("AppLink")));
        return reply;
    }

    private static JsonObject signIn(Call call, JsonObject user) {
        State state = call.state;
        if (call.params.containsKey("fcmtoken")) {
            user.addProperty("FcmToken", call.param("fcmtoken"));
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "LOGIN");
        for (String key : new String[]{"Name", "UserID", "UserName", "MPin", "UserType", "Balance", "DMRBalance"}) {
            reply.add(key, user.get(key));
        }
        reply.addProperty("Notification", state.text("Notification"));
        reply.addProperty("FontColor", state.text("FontColor"));
        reply.addProperty("BackgroundColor", state.text("BackgroundColor"));

        JsonArray operators = new JsonArray();
        for (JsonElement e : state.list("Operators")) {
            JsonObject operator = state.linked(e.getAsJsonObject());
            // the app reads InputSetup as a string holding a JSON array
            operator.addProperty("InputSetup", operator.has("InputSetup") ? operator.get("InputSetup").toString() : "[]");
            operators.add(operator);
        }
        reply.add("OperatorsList", operators);
        reply.add("CirclesList", state.linkedList("Circles"));
        JsonArray payUsers = new JsonArray();
        JsonArray requestUsers = new JsonArray();
        for (JsonElement e : state.list("Users")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("ParentID").getAsString().equals(user.get("UserID").getAsString())) {
                payUsers.add(listed(other));
            }
            if (other.get("UserID").getAsString().equals(user.get("ParentID").getAsString())) {
                requestUsers.add(listed(other));
            }
        }
        reply.add("PaymentUserList", payUsers);
        reply.add("PaymentRequestUserList", requestUsers);
        reply.add("ImageGalleryList", state.linkedList("Gallery"));
        reply.add("MenuList", state.linkedList("Menu"));
        reply.add("RegionsList", state.linkedList("Regions"));
        return reply;
    }

    /** Sends the user's password to the registered mobile (the log stands for the SMS). */
    static JsonObject forgotLogin(Call call) {
        JsonObject user = call.state.user(call.param("username"));
        if (!"FORGOTLOGIN".equals(call.param("requesttype"))) {
            return call.reply("FAILURE", "Invalid Request", "FORGOTLOGIN");
        }
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username", "FORGOTLOGIN");
        }
        String mobile = user.get("UserName").getAsString();
        StandInServer.log("SMS to " + mobile + ": your password is " + user.get("Password").getAsString());
        return call.reply("SUCCESS", "Your password has been sent to your registered mobile number " + masked(mobile),
                "FORGOTLOGIN");
    }

    static JsonObject contactDetails(Call call) {
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "CONTACTDETAILS");
        reply.add("ContactDetailsList", call.state.linkedList("Contacts"));
        return reply;
    }

    private static boolean knowsDevice(JsonObject user, String androidId) {
        for (JsonElement device : user.getAsJsonArray("Devices")) {
            if (device.getAsString().equals(androidId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject listed(JsonObject user) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"ID", "Name", "UserID", "UserName", "UserType"}) {
            item.add(key, user.get(key));
        }
        return item;
    }

    private static String masked(String mobile) {
        return mobile.length() > 4 ? "XXXXXX" + mobile.substring(mobile.length() - 4) : mobile;
    }
}
