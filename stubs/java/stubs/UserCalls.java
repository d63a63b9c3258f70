package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Users and their account: Android/UserList (the caller's downline, paged), Android/AddUser,
 * Android/GetUserSettingDetails, Android/GetUserDetails, Android/UpdateUserDetails,
 * Android/ChangePassword, Android/ChangePin, Android/NoticeBoardList.
 * Each user of the seed's Users carries ParentID (its upline's UserID), UserType, its profile fields
 * and optional per-operator Settings; operators without one take SettingDefaults of the user's type.
 */
final class UserCalls {

    /** User types from the top down; a user may add users of the types below its own. */
    private static final List<String> RANKS = Arrays.asList("Admin", "Distributor", "Retailer");
    private static final String[] PROFILE = {"EMailID", "BusinessName", "AadhaarNumber", "PanNumber", "GSTNumber",
            "GSTType", "Address", "State", "Pincode"};
    /** The app's own password rule (ChangePasswordActivity). */
    private static final Pattern STRONG = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%])(?=\\S+$).{8,}$");
    private static final Random RANDOM = new Random();

    private UserCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/UserList", UserCalls::userList);
        server.on("Android/AddUser", UserCalls::addUser);
        server.on("Android/GetUserSettingDetails", UserCalls::userSettings);
        server.on("Android/GetUserDetails", UserCalls::userDetails);
        server.on("Android/UpdateUserDetails", UserCalls::updateUserDetails);
        server.on("Android/ChangePassword", UserCalls::changePassword);
        server.on("Android/ChangePin", UserCalls::changePin);
        server.on("Android/NoticeBoardList", UserCalls::noticeBoard);
    }

    /** The users whose ParentID is the caller, a page (ReportCalls.page) at a time, newest first. */
    static JsonObject userList(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "USERLIST");
        }
        List<JsonObject> downline = new ArrayList<>();
        for (JsonElement e : call.state.list("Users")) {
            JsonObject other = e.getAsJsonObject();
            if (text(other, "ParentID").equals(text(user, "UserID"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ID", "UserID", "UserName", "ParentID", "Name", "UserType", "Status", "Balance", "DMRBalance"}) {
                    row.add(key, other.get(key));
                }
                downline.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "USERLIST");
        reply.add("UsersList", ReportCalls.page(call, downline));
        return reply;
    }

    /**
     * Makes a user below the caller: tusername (10-digit mobile, not yet registered) is its login, its
     * password and PIN go to that mobile (the log stands for the SMS); it then lists under the caller
     * and logs in through Android/Login (a new device, so with an OTP).
     */
    static JsonObject addUser(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        String mobile = call.param("tusername");
        String type = call.param("tusertype");
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "ADDUSER");
        }
        if (RANKS.indexOf(type) <= RANKS.indexOf(text(user, "UserType"))) {
            return call.reply("FAILURE", "You cannot add a user of type " + type, "ADDUSER");
        }
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return call.reply("FAILURE", "Invalid Mobile Number", "ADDUSER");
        }
        if (state.user(mobile) != null) {
            return call.reply("FAILURE", "Mobile Number " + mobile + " is already registered", "ADDUSER");
        }
        if (call.param("tname").trim().isEmpty() || !call.param("temailid").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return call.reply("FAILURE", "Name and a valid EMailID are required", "ADDUSER");
        }
        int id = 0;
        for (JsonElement e : state.list("Users")) {
            id = Math.max(id, e.getAsJsonObject().get("ID").getAsInt());
        }
        id++;
        String prefix = type.equals("Distributor") ? "DT" : "RT";
        int number = 1000 + id;
        while (state.user(prefix + number) != null) {
            number++;
        }
        JsonObject added = new JsonObject();
        added.addProperty("ID", id);
        added.addProperty("UserID", prefix + number);
        added.addProperty("UserName", mobile);
        added.addProperty("Password", "Cloud@" + (1000 + RANDOM.nextInt(9000)));
        added.addProperty("MPin", String.format("%04d", RANDOM.nextInt(10000)));
        added.addProperty("Name", call.param("tname").trim());
        added.addProperty("UserType", type);
        added.addProperty("ParentID", text(user, "UserID"));
        added.addProperty("Status", true);
        added.addProperty("Balance", 0.0);
        added.addProperty("DMRBalance", 0.0);
        added.addProperty("FundTransferDiscount", 0.0);
        added.add("Devices", new JsonArray());
        added.addProperty("EMailID", call.param("temailid"));
        state.list("Users").add(added);
        StandInServer.log("SMS to " + mobile + ": your Cloud Recharge login is " + mobile + ", password "
                + text(added, "Password") + ", PIN " + text(added, "MPin"));
        return call.reply("SUCCESS", "User " + text(added, "UserID") + " added. Login details are sent to " + mobile, "ADDUSER");
    }

    /** One row per operator: the user's own setting for it, else the defaults of the user's type. */
    static JsonObject userSettings(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "USERSETTINGS");
        }
        JsonObject defaults = state.data.getAsJsonObject("SettingDefaults").getAsJsonObject(text(user, "UserType"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.list("Operators")) {
            JsonObject operator = e.getAsJsonObject();
            JsonObject setting = defaults;
            if (user.has("Settings")) {
                for (JsonElement s : user.getAsJsonArray("Settings")) {
                    if (s.getAsJsonObject().get("OperatorID").getAsInt() == operator.get("ID").getAsInt()) {
                        setting = s.getAsJsonObject();
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.add("ID", operator.get("ID"));
            row.add("UserID", user.get("UserID"));
            row.add("OperatorName", operator.get("Name"));
            row.addProperty("OperatorImageURL", state.link(text(operator, "ImageURL")));
            for (String key : new String[]{"DailyLimit", "DiscountType", "Recharge", "Discount"}) {
                row.add(key, setting.get(key));
            }
            rows.add(row);
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "USERSETTINGS");
        reply.add("UserSettingDetailsList", rows);
        return reply;
    }

    static JsonObject userDetails(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "GETUSERDETAILS");
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "GETUSERDETAILS");
        reply.add("UserID", user.get("UserID"));
        reply.add("UserName", user.get("UserName"));
        reply.add("Name", user.get("Name"));
        for (String key : PROFILE) {
            reply.addProperty(key, text(user, key));
        }
        reply.add("GSTTypesList", state.list("GSTTypes"));
        reply.add("StatesList", state.list("States"));
        return reply;
    }

    /** Keeps the new profile: name, e-mail, address, a 6-digit pincode and a known state are required. */
    static JsonObject updateUserDetails(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "UPDATEUSERDETAILS");
        }
        if (call.param("name").trim().isEmpty() || call.param("emailid").trim().isEmpty()
                || call.param("address").trim().isEmpty()) {
            return call.reply("FAILURE", "Name, EMailID and Address are required", "UPDATEUSERDETAILS");
        }
        if (!call.param("pincode").matches("[0-9]{6}")) {
            return call.reply("FAILURE", "Invalid Pincode", "UPDATEUSERDETAILS");
        }
        if (!named(state.list("States"), call.param("state"))
                || !(call.param("gsttype").isEmpty() || named(state.list("GSTTypes"), call.param("gsttype")))) {
            return call.reply("FAILURE", "Invalid State or GST Type", "UPDATEUSERDETAILS");
        }
        user.addProperty("Name", call.param("name").trim());
        for (String key : PROFILE) {
            user.addProperty(key, call.param(key.toLowerCase()).trim());
        }
        return call.reply("SUCCESS", "Profile Updated Successfully", "UPDATEUSERDETAILS");
    }

    /** The next Login takes the new password; a wrong old one or a weak new one is refused. */
    static JsonObject changePassword(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "CHANGEPASSWORD");
        }
        if (!text(user, "Password").equals(call.param("oldpassword"))) {
            return call.reply("FAILURE", "Old Password is wrong", "CHANGEPASSWORD");
        }
        if (!STRONG.matcher(call.param("newpassword")).matches()) {
            return call.reply("FAILURE", "New Password does not meet the password conditions", "CHANGEPASSWORD");
        }
        user.addProperty("Password", call.param("newpassword"));
        return call.reply("SUCCESS", "Password Changed Successfully. Please login again", "CHANGEPASSWORD");
    }

    /** The next Login returns the new PIN as MPin; a wrong old PIN or a new one not of 4 digits is refused. */
    static JsonObject changePin(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "CHANGEPIN");
        }
        if (!text(user, "MPin").equals(call.param("oldpin"))) {
            return call.reply("FAILURE", "Old Pin is wrong", "CHANGEPIN");
        }
        if (!call.param("newpin").matches("[0-9]{4}")) {
            return call.reply("FAILURE", "New Pin must be 4 digits", "CHANGEPIN");
        }
        user.addProperty("MPin", call.param("newpin"));
        return call.reply("SUCCESS", "Pin Changed Successfully. Please login again", "CHANGEPIN");
    }

    /** The notices meant for everyone or for the caller's user type. */
    static JsonObject noticeBoard(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "NOTICEBOARD");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.state.list("NoticeBoard")) {
            JsonObject notice = e.getAsJsonObject();
            if (text(notice, "For").equals("ALL") || text(notice, "For").equals(text(user, "UserType"))) {
                JsonObject row = new JsonObject();
                row.add("Message", notice.get("Message"));
                row.add("MessageType", notice.get("MessageType"));
                rows.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "NOTICEBOARD");
        reply.add("NoticeBoardList", rows);
        return reply;
    }

    private static boolean named(JsonArray list, String name) {
        for (JsonElement e : list) {
            if (text(e.getAsJsonObject(), "Name").equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** A field as text; "" when the user has none. */
    private static String text(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }
}
