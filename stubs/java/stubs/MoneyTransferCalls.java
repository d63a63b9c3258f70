/*
 * Keeps all money-transfer data in the shared state's lists and mutates the stored JsonObjects in
 * place. A remitter is found by mobile in SenderDetails, AddSender and the transfer steps, but by
 * id (senderapisid) in the OTP and delete calls. The order is: AddSender or SenderDetails issues
 * an OTP, then SenderOTP consumes it and sets Verified; transfers refuse unverified remitters.
 * CONFIRM finds or creates the beneficiary and returns its id as APIBID. RECHARGE then needs that
 * id back as beneficiaryid and repeats the limit and balance checks before debiting. Each
 * successful OTP check removes the OTP, so every OTP works only once.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

/**
 * Money transfer (DMT): the remitter calls Android/SenderDetails, AddSender, SenderOTP, DeleteBeneficiary
 * and DeleteBeneficiaryOTP, and the MONEYTRANSFER steps of Android/Recharge (GETBENEFICIARYNAME, CONFIRM,
 * RECHARGE). Remitters (with a monthly limit), their beneficiaries, the banks and the bank's account
 * register come from the seed; a remitter's pending OTP is kept on the remitter as "OTP" (the log
 * stands for the SMS).
 */
final class MoneyTransferCalls {

    private static final Random RANDOM = new Random();

    private MoneyTransferCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/SenderDetails", MoneyTransferCalls::senderDetails);
        server.on("Android/AddSender", MoneyTransferCalls::addSender);
        server.on("Android/SenderOTP", MoneyTransferCalls::senderOtp);
        server.on("Android/DeleteBeneficiary", MoneyTransferCalls::deleteBeneficiary);
        server.on("Android/DeleteBeneficiaryOTP", MoneyTransferCalls::deleteBeneficiaryOtp);
        RechargeCalls.onRecharge("MONEYTRANSFER", MoneyTransferCalls::recharge);
    }

    /**
     * Unknown mobile → RNF "Remitter Not Found"; not yet verified → a new OTP ("OTP sent successfully");
     * else the remitter, its limit, beneficiaries and the bank list.
     */
    static JsonObject senderDetails(Call call) {
        if (call.state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "SENDERDETAILS");
        }
        JsonObject remitter = find(call.state.list("Remitters"), "mobile", call.param("sendermobilenumber"));
        if (remitter == null) {
            return details(call, "SENDERDETAILS", "RNF", "Remitter Not Found", "Remitter Not Found", null);
        }
        if (!remitter.get("Verified").getAsBoolean()) {
            return otpSent(call, "SENDERDETAILS", remitter);
        }
        JsonObject data = new JsonObject();
        JsonObject about = new JsonObject();
        about.add("id", remitter.get("id"));
        about.add("name", remitter.get("name"));
        about.add("mobile", remitter.get("mobile"));
        data.add("remitter", about);
        JsonObject limit = new JsonObject();
        double total = remitter.get("LimitTotal").getAsDouble();
        double consumed = remitter.get("LimitConsumed").getAsDouble();
        limit.addProperty("total", total);
        limit.addProperty("consumed", consumed);
        limit.addProperty("remaining", total - consumed);
        JsonObject limits = new JsonObject();
        limits.add("limit", limit);
        JsonArray remitterLimit = new JsonArray();
        remitterLimit.add(limits);
        data.add("remitter_limit", remitterLimit);
        JsonArray beneficiaries = new JsonArray();
        for (JsonElement e : call.state.list("Beneficiaries")) {
            JsonObject beneficiary = e.getAsJsonObject();
            if (beneficiary.get("remitter").equals(remitter.get("id"))) {
                beneficiaries.add(shown(beneficiary));
            }
        }
        data.add("beneficiary", beneficiaries);
        JsonObject reply = details(call, "SENDERDETAILS", "TXN", "Transaction Successful", "Transaction Successful", data);
        JsonObject bankList = new JsonObject();
        bankList.add("data", call.state.list("Banks"));
        reply.add("BankList", bankList);
        return reply;
    }

    /** A new (or not yet verified) remitter is kept unverified and gets an OTP; a verified one is answered as verified. */
    static JsonObject addSender(Call call) {
        if (call.state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "ADDSENDER");
        }
        String mobile = call.param("sendermobilenumber");
        if (!mobile.matches("\\d{10}") || call.param("sendername").trim().isEmpty() || !call.param("senderpincode").matches("\\d{6}")) {
            return details(call, "ADDSENDER", "ERR", "Invalid Details",
                    "Enter a 10 digit mobile number, the name and a 6 digit pincode", null);
        }
        JsonArray remitters = call.state.list("Remitters");
        JsonObject remitter = find(remitters, "mobile", mobile);
        if (remitter != null && remitter.get("Verified").getAsBoolean()) {
            return verified(call, "ADDSENDER", remitter);
        }
        if (remitter == null) {
            remitter = new JsonObject();
            remitter.addProperty("id", nextId(remitters, "RM"));
            remitter.addProperty("mobile", mobile);
            remitter.addProperty("Verified", false);
            remitter.addProperty("LimitTotal", 25000.00);
            remitter.addProperty("LimitConsumed", 0.00);
            remitters.add(remitter);
        }
        remitter.addProperty("name", call.param("sendername").trim());
        remitter.addProperty("pincode", call.param("senderpincode"));
        return otpSent(call, "ADDSENDER", remitter);
    }

    /** The remitter's pending OTP verifies it. */
    static JsonObject senderOtp(Call call) {
        if (call.state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "SENDEROTP");
        }
        JsonObject remitter = find(call.state.list("Remitters"), "id", call.param("senderapisid"));
        if (remitter == null) {
            return details(call, "SENDEROTP", "RNF", "Remitter Not Found", "Remitter Not Found", null);
        }
        if (!takeOtp(remitter, call.param("senderotp"))) {
            return details(call, "SENDEROTP", "ERR", "Invalid OTP", "Invalid OTP", null);
        }
        remitter.addProperty("Verified", true);
        return verified(call, "SENDEROTP", remitter);
    }

    /** Sends an OTP to the remitter for removing one of its beneficiaries (data.otp = 1). */
    static JsonObject deleteBeneficiary(Call call) {
        if (call.state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "BENEFICIARYREMOVE");
        }
        JsonObject remitter = find(call.state.list("Remitters"), "id", call.param("senderapisid"));
        JsonObject beneficiary = find(call.state.list("Beneficiaries"), "id", call.param("beneficiaryapibid"));
        if (remitter == null || beneficiary == null || !beneficiary.get("remitter").equals(remitter.get("id"))) {
            return details(call, "BENEFICIARYREMOVE", "ERR", "Beneficiary Not Found", "Beneficiary Not Found", null);
        }
        newOtp(remitter, "to remove beneficiary " + beneficiary.get("name").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("otp", 1);
        return details(call, "BENEFICIARYREMOVE", "TXN", "Transaction Successful", "OTP sent to the remitter", data);
    }

    /** The remitter's pending OTP removes the beneficiary (data = "Success"). */
    static JsonObject deleteBeneficiaryOtp(Call call) {
        if (call.state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "BENEFICIARYREMOVEOTP");
        }
        JsonObject remitter = find(call.state.list("Remitters"), "id", call.param("senderapisid"));
        JsonArray beneficiaries = call.state.list("Beneficiaries");
        JsonObject beneficiary = find(beneficiaries, "id", call.param("beneficiaryapibid"));
        if (remitter == null || beneficiary == null || !beneficiary.get("remitter").equals(remitter.get("id"))) {
            return details(call, "BENEFICIARYREMOVEOTP", "ERR", "Beneficiary Not Found", "Beneficiary Not Found", null);
        }
        if (!takeOtp(remitter, call.param("beneficiaryotp"))) {
            return details(call, "BENEFICIARYREMOVEOTP", "ERR", "Invalid OTP", "Invalid OTP", null);
        }
        beneficiaries.remove(beneficiary);
        JsonObject reply = details(call, "BENEFICIARYREMOVEOTP", "TXN", "Transaction Successful", "Beneficiary Deleted", null);
        reply.getAsJsonObject("ResponseDetails").addProperty("data", "Success");
        return reply;
    }

    /**
     * Android/Recharge with operatortype MONEYTRANSFER. GETBENEFICIARYNAME reads the bank's account
     * register. CONFIRM checks the remitter, the amount against its remaining limit and the DMR
     * balance, and finds or creates the beneficiary (APIBID). RECHARGE checks again and the PIN, lowers
     * the DMR balance (amount + charge) and the remitter's limit, and adds a recharge row (with the other
     * recharges, RechargeCalls) and a DMR ledger row.
     */
    static JsonObject recharge(Call call) {
        String type = call.param("requesttype");
        JsonObject user = call.state.signedIn(call);
        JsonArray rows = RechargeCalls.rows(call.state);
        String account = call.param("mobilenumber");
        String ifsc = call.param("ifsc");
        if ("GETBENEFICIARYNAME".equals(type)) {
            for (JsonElement e : call.state.list("BankAccounts")) {
                JsonObject holder = e.getAsJsonObject();
                if (holder.get("account").getAsString().equals(account) && holder.get("ifsc").getAsString().equalsIgnoreCase(ifsc)) {
                    JsonObject reply = call.reply("SUCCESS", "Account Verified", type);
                    reply.add("BeneficiaryName", holder.get("name"));
                    return reply;
                }
            }
            return call.reply("FAILURE", "Account Number or IFSC Not Valid", type);
        }
        if (!"CONFIRM".equals(type) && !"RECHARGE".equals(type)) {
            return call.reply("FAILURE", "Invalid Request", type);
        }
        JsonObject remitter = find(call.state.list("Remitters"), "mobile", call.param("customermobilenumber"));
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (NumberFormatException ex) {
            amount = 0;
        }
        double charge = call.state.data.get("TransferCharge").getAsDouble();
        double dmrBalance = user.get("DMRBalance").getAsDouble();
        if (remitter == null || !remitter.get("Verified").getAsBoolean()) {
            return call.reply("FAILURE", "Remitter Not Found", type);
        }
        double remaining = remitter.get("LimitTotal").getAsDouble() - remitter.get("LimitConsumed").getAsDouble();
        if (account.isEmpty() || ifsc.isEmpty() || call.param("bankname").isEmpty() || call.param("customername").isEmpty()) {
            return call.reply("FAILURE", "Account Number, Bank, IFSC and Beneficiary Name Required", type);
        }
        if (amount <= 0) {
            return call.reply("FAILURE", "Invalid Amount", type);
        }
        if (amount > remaining) {
            return call.reply("FAILURE", String.format("Remitter Monthly Limit Exceeded. Remaining ₹%.2f", remaining), type);
        }
        if (dmrBalance < amount + charge) {
            return call.reply("FAILURE", "Insufficient DMR Balance", type);
        }
        if ("CONFIRM".equals(type)) {
            JsonObject beneficiary = beneficiary(call, remitter);
            JsonObject reply = call.reply("SUCCESS", "Confirm the transfer", type);
            reply.addProperty("MobileNumber", account);
            reply.addProperty("CustomerMobileNumber", remitter.get("mobile").getAsString());
            reply.addProperty("BankName", call.param("bankname"));
            reply.addProperty("IFSC", ifsc);
            reply.addProperty("BeneficiaryName", call.param("customername"));
            reply.addProperty("Amount", String.format("%.2f", amount));
            reply.add("APIBID", beneficiary.get("id"));
            reply.addProperty("PinRequired", true);
            return reply;
        }
        JsonObject beneficiary = find(call.state.list("Beneficiaries"), "id", call.param("beneficiaryid"));
        if (beneficiary == null || !beneficiary.get("remitter").equals(remitter.get("id"))) {
            return call.reply("FAILURE", "Beneficiary Not Found", type);
        }
        if (!user.get("MPin").getAsString().equals(call.param("pinnumber"))) {
            return call.reply("FAILURE", "Invalid PIN", type);
        }
        dmrBalance = Math.round((dmrBalance - amount - charge) * 100) / 100.0;
        user.addProperty("DMRBalance", dmrBalance);
        remitter.addProperty("LimitConsumed", remitter.get("LimitConsumed").getAsDouble() + amount);
        LocalDateTime now = LocalDateTime.now();
        JsonObject row = new JsonObject();
        int id = rows.size() == 0 ? 1 : rows.get(rows.size() - 1).getAsJsonObject().get("ID").getAsInt() + 1;
        row.addProperty("ID", id);
        row.addProperty("SDate", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        row.addProperty("STime", now.format(DateTimeFormatter.ofPattern("hh:mm:ss a")));
        row.addProperty("RDate", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        row.addProperty("RTime", now.format(DateTimeFormatter.ofPattern("hh:mm:ss a")));
        row.addProperty("DMR", true);
        row.add("UserID", user.get("UserID"));
        row.addProperty("OperatorName", "MONEYTRANSFER");
        row.addProperty("OperatorType", "MONEYTRANSFER");
        row.addProperty("CircleName", "");
        row.addProperty("RechargeType", call.param("mode"));
        row.addProperty("MobileNumber", account);
        row.addProperty("Amount", amount);
        row.add("CustomerMobileNumber", remitter.get("mobile"));
        row.add("Field1", beneficiary.get("name"));
        row.addProperty("Field2", ifsc);
        row.addProperty("Field3", call.param("bankname"));
        row.add("Field4", remitter.get("name"));
        row.add("Field5", beneficiary.get("id"));
        for (int i = 6; i <= 10; i++) {
            row.addProperty("Field" + i, "");
        }
        row.addProperty("Status", "SUCCESS");
        row.addProperty("OperatorTransactionID", String.format("%012d", Math.abs(RANDOM.nextLong()) % 1_000_000_000_000L));
        row.addProperty("DP", 0.0);
        row.addProperty("DA", 0.0);
        row.addProperty("EDA", 0.0);
        row.addProperty("TDA", 0.0);
        row.addProperty("ExtraAmount", charge);
        row.addProperty("TotalAmount", amount + charge);
        row.addProperty("DebitedAmount", amount + charge);
        row.addProperty("UserBalance", dmrBalance);
        row.addProperty("RequestFrom", "APP");
        row.addProperty("IP", "127.0.0.1");
        row.addProperty("OperatorImageURL", "");
        rows.add(row);
        RechargeCalls.ledger(call.state, user, true, amount + charge, 0, "MT" + id, String.format("IMPS of ₹%.2f to %s (%s) from remitter %s",
                amount, beneficiary.get("name").getAsString(), account, remitter.get("mobile").getAsString()));
        JsonObject reply = call.reply("SUCCESS", String.format("Transfer of ₹%.2f to %s (%s) successful. Reference %s",
                amount, beneficiary.get("name").getAsString(), account, row.get("OperatorTransactionID").getAsString()), type);
        reply.add("Balance", user.get("Balance"));
        reply.add("DMRBalance", user.get("DMRBalance"));
        reply.add("RechargesList", RechargeCalls.recent(call.state, user, "MONEYTRANSFER"));
        return reply;
    }

    /** The remitter's beneficiary named by beneficiaryid (same account), else the one with this account, else a new one. */
    private static JsonObject beneficiary(Call call, JsonObject remitter) {
        JsonArray beneficiaries = call.state.list("Beneficiaries");
        JsonObject byAccount = null;
        for (JsonElement e : beneficiaries) {
            JsonObject beneficiary = e.getAsJsonObject();
            if (beneficiary.get("remitter").equals(remitter.get("id"))
                    && beneficiary.get("account").getAsString().equals(call.param("mobilenumber"))
                    && beneficiary.get("ifsc").getAsString().equalsIgnoreCase(call.param("ifsc"))) {
                if (beneficiary.get("id").getAsString().equals(call.param("beneficiaryid"))) {
                    return beneficiary;
                }
                byAccount = byAccount == null ? beneficiary : byAccount;
            }
        }
        if (byAccount != null) {
            return byAccount;
        }
        JsonObject beneficiary = new JsonObject();
        beneficiary.addProperty("id", nextId(beneficiaries, "BN"));
        beneficiary.add("remitter", remitter.get("id"));
        beneficiary.addProperty("name", call.param("customername"));
        beneficiary.addProperty("account", call.param("mobilenumber"));
        beneficiary.addProperty("bank", call.param("bankname"));
        beneficiary.addProperty("ifsc", call.param("ifsc").toUpperCase());
        beneficiaries.add(beneficiary);
        return beneficiary;
    }

    private static JsonObject otpSent(Call call, String type, JsonObject remitter) {
        newOtp(remitter, "to verify your mobile number");
        JsonObject data = new JsonObject();
        JsonObject about = new JsonObject();
        about.add("id", remitter.get("id"));
        about.addProperty("is_verified", 0);
        data.add("remitter", about);
        return details(call, type, "TXN", "OTP sent successfully", "OTP sent successfully", data);
    }

    private static JsonObject verified(Call call, String type, JsonObject remitter) {
        JsonObject data = new JsonObject();
        JsonObject about = new JsonObject();
        about.add("id", remitter.get("id"));
        about.addProperty("is_verified", 1);
        data.add("remitter", about);
        return details(call, type, "TXN", "Transaction Successful", "Remitter Verified", data);
    }

    /** The envelope (Status SUCCESS) with ResponseDetails {statuscode, status, data}. */
    private static JsonObject details(Call call, String type, String code, String status, String description, JsonObject data) {
        JsonObject reply = call.reply("SUCCESS", description, type);
        JsonObject details = new JsonObject();
        details.addProperty("statuscode", code);
        details.addProperty("status", status);
        if (data != null) {
            details.add("data", data);
        }
        reply.add("ResponseDetails", details);
        return reply;
    }

    private static void newOtp(JsonObject remitter, String purpose) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        remitter.addProperty("OTP", otp);
        StandInServer.log("SMS to " + remitter.get("mobile").getAsString() + ": OTP " + otp + " " + purpose);
    }

    private static boolean takeOtp(JsonObject remitter, String otp) {
        if (!otp.isEmpty() && remitter.has("OTP") && remitter.get("OTP").getAsString().equals(otp)) {
            remitter.remove("OTP");
            return true;
        }
        return false;
    }

    private static JsonObject shown(JsonObject beneficiary) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "account", "bank", "ifsc"}) {
            item.add(key, beneficiary.get(key));
        }
        return item;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            if (item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The prefix and one more than the largest number of the list's ids, e.g. "RM5003". */
    private static String nextId(JsonArray list, String prefix) {
        int last = 0;
        for (JsonElement e : list) {
            last = Math.max(last, Integer.parseInt(e.getAsJsonObject().get("id").getAsString().substring(prefix.length())));
        }
        return prefix + (last + 1);
    }
}
