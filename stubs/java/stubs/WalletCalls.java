package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wallet: Android/PaymentUserDetails and Android/Payment (a transfer to a user below, discount
 * added; a DMR transfer has none), Android/PaymentRequestUserDetails and Android/PaymentRequest (a
 * request to the user above, stored PENDING), Android/GetUserBalance, Android/AddBalanceQRRequest (an
 * order: a PENDING request row toward the gateway, with a UPI link and a QR image) and
 * Android/CheckBalanceRequest (the gateway's word on the order: credits it once).
 *
 * Rows go to ReportCalls' Payments and PaymentRequests in their shapes, balance changes to its
 * Transactions (RechargeCalls.ledger). Seed: UserBanks (UserID → the bank-detail lines a user is
 * paid to) and AddBalance (MinAmount, MaxAmount, WaitMinutes, CloseButtonWaitSeconds, UpiId, Payee).
 */
final class WalletCalls {

    static final String GATEWAY = "PAYMENT GATEWAY";

    static final String[] MODES = {"CASH IN HAND", "UPI", "IMPS/NEFT/RTGS", "CDM", "BANK DEPOSIT", "CHEQUE/DD", "OTHER"};

    private WalletCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/PaymentUserDetails", WalletCalls::paymentUserDetails);
        server.on("Android/Payment", WalletCalls::payment);
        server.on("Android/PaymentRequestUserDetails", WalletCalls::paymentRequestUserDetails);
        server.on("Android/PaymentRequest", WalletCalls::paymentRequest);
        server.on("Android/GetUserBalance", WalletCalls::userBalance);
        server.on("Android/AddBalanceQRRequest", WalletCalls::addBalance);
        server.on("Android/CheckBalanceRequest", WalletCalls::checkBalance);
    }

    /** Name, balances and transfer discount of a user the caller may pay (its own downline). */
    static JsonObject paymentUserDetails(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "PAYMENTUSERDETAILS");
        }
        JsonObject to = below(call.state, user, call.param("userid").trim());
        if (to == null) {
            return call.reply("FAILURE", "User " + call.param("userid").trim() + " not found in your downline", "PAYMENTUSERDETAILS");
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "PAYMENTUSERDETAILS");
        for (String key : new String[]{"Name", "Balance", "DMRBalance", "FundTransferDiscount"}) {
            reply.add(key, to.get(key));
        }
        return reply;
    }

    /**
     * CREDIT to a user below: DA = amount × dp / 100 (dp 0 for DMR), the sender's wallet pays
     * amount + DA and the receiver's same wallet gets it; a Payment row and a ledger row each.
     */
    static JsonObject payment(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "PAYMENT");
        }
        JsonObject to = below(state, user, call.param("userid").trim());
        if (to == null) {
            return call.reply("FAILURE", "User " + call.param("userid").trim() + " not found in your downline", "PAYMENT");
        }
        boolean dmr = call.param("dmr").equals("true");
        double amount = number(call.param("amount"));
        double dp = dmr ? 0 : number(call.param("dp").isEmpty() ? "0" : call.param("dp"));
        if (!(amount > 0)) {
            return call.reply("FAILURE", "Invalid Amount", "PAYMENT");
        }
        if (!(dp >= 0 && dp <= 100)) {
            return call.reply("FAILURE", "Invalid Discount", "PAYMENT");
        }
        double da = Math.round(amount * dp) / 100.0;
        double total = amount + da;
        String wallet = dmr ? "DMRBalance" : "Balance";
        if (user.get(wallet).getAsDouble() < total) {
            return call.reply("FAILURE", "Insufficient " + (dmr ? "DMR " : "") + "Balance", "PAYMENT");
        }
        user.addProperty(wallet, user.get(wallet).getAsDouble() - total);
        to.addProperty(wallet, to.get(wallet).getAsDouble() + total);

        String from = user.get("UserID").getAsString();
        String toId = to.get("UserID").getAsString();
        JsonArray payments = list(state, "Payments");
        JsonObject row = new JsonObject();
        row.addProperty("ID", nextId(payments));
        row.addProperty("PDate", now("dd/MM/yyyy"));
        row.addProperty("PTime", now("HH:mm:ss"));
        row.addProperty("DMR", dmr);
        row.addProperty("FUserID", from);
        row.addProperty("TUserID", toId);
        row.addProperty("TransactionDetails", (dmr ? "DMR fund transfer " : "Fund transfer ") + from + " to " + toId);
        row.addProperty("Amount", amount);
        row.addProperty("DP", dp);
        row.addProperty("DA", da);
        row.addProperty("TotalAmount", total);
        row.addProperty("PaymentType", "CREDIT");
        row.addProperty("Reason", "PAYMENT");
        row.addProperty("Status", call.param("received").equals("true"));
        row.addProperty("Remarks", call.param("remarks"));
        payments.add(row);
        String reference = "P" + row.get("ID").getAsString();
        RechargeCalls.ledger(state, user, dmr, total, 0, reference, (dmr ? "DMR payment to " : "Payment to ") + toId);
        RechargeCalls.ledger(state, to, dmr, 0, total, reference, (dmr ? "DMR payment received from " : "Payment received from ") + from);

        JsonObject reply = call.reply("SUCCESS", String.format("\u20B9%.2f transferred to %s (%s)", total, toId,
                to.get("Name").getAsString()), "PAYMENT");
        reply.add("Balance", user.get("Balance"));
        reply.add("DMRBalance", user.get("DMRBalance"));
        reply.add("PaymentsList", ReportCalls.paymentList(signedAs(call)).get("PaymentsList"));
        return reply;
    }

    /** The bank-detail lines of the user above, the ones a request may name as paid to. */
    static JsonObject paymentRequestUserDetails(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "PAYMENTREQUESTUSERDETAILS");
        }
        String upline = call.param("userid").trim();
        if (upline.isEmpty() || !upline.equals(user.get("ParentID").getAsString())) {
            return call.reply("FAILURE", "You can request money only from your upline", "PAYMENTREQUESTUSERDETAILS");
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "PAYMENTREQUESTUSERDETAILS");
        reply.add("FBankList", banks(call.state, upline));
        return reply;
    }

    /** A request to the upline, stored PENDING; the balance moves only when it is approved (outside the app). */
    static JsonObject paymentRequest(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "PAYMENTREQUEST");
        }
        String upline = call.param("userid").trim();
        if (upline.isEmpty() || !upline.equals(user.get("ParentID").getAsString())) {
            return call.reply("FAILURE", "You can request money only from your upline", "PAYMENTREQUEST");
        }
        double amount = number(call.param("amount"));
        String reference = call.param("referencenumber").trim();
        if (!banks(state, upline).contains(new JsonPrimitive(call.param("fbankdetails")))) {
            return call.reply("FAILURE", "Select a bank of " + upline, "PAYMENTREQUEST");
        }
        if (!Arrays.asList(MODES).contains(call.param("modesofpayment"))) {
            return call.reply("FAILURE", "Invalid Modes Of Payment", "PAYMENTREQUEST");
        }
        if (!(amount > 0)) {
            return call.reply("FAILURE", "Invalid Amount", "PAYMENTREQUEST");
        }
        if (reference.isEmpty() || call.param("tbankdetails").trim().isEmpty()) {
            return call.reply("FAILURE", "Bank Details and Reference Number Required", "PAYMENTREQUEST");
        }
        JsonArray requests = list(state, "PaymentRequests");
        for (JsonElement e : requests) {
            if (e.getAsJsonObject().get("ReferenceNumber").getAsString().equalsIgnoreCase(reference)) {
                return call.reply("FAILURE", "Reference Number " + reference + " is already used", "PAYMENTREQUEST");
            }
        }
        JsonObject row = request(requests, user, call.param("dmr").equals("true"), upline, amount,
                call.param("fbankdetails"), call.param("modesofpayment"), call.param("tbankdetails").trim(), reference);
        return call.reply("SUCCESS", String.format("Payment request of \u20B9%.2f sent to %s (ID %s)", amount, upline,
                row.get("ID").getAsString()), "PAYMENTREQUEST");
    }

    /** Both balances and the amounts an add-balance order may have. */
    static JsonObject userBalance(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "GETUSERBALANCEREQUEST");
        }
        JsonObject limits = call.state.data.getAsJsonObject("AddBalance");
        JsonObject reply = balances(call, user, "SUCCESS", "GETUSERBALANCEREQUEST");
        reply.add("minAmount", limits.get("MinAmount"));
        reply.add("maxAmount", limits.get("MaxAmount"));
        return reply;
    }

    /** A new order within the limits: a PENDING request row toward the gateway, its UPI link and a QR image of it. */
    static JsonObject addBalance(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "ADDBALANCEREQUEST");
        }
        JsonObject settings = state.data.getAsJsonObject("AddBalance");
        double amount = number(call.param("amount"));
        if (!(amount >= settings.get("MinAmount").getAsDouble() && amount <= settings.get("MaxAmount").getAsDouble())) {
            return call.reply("FAILURE", String.format("Amount must be between \u20B9%.2f and \u20B9%.2f",
                    settings.get("MinAmount").getAsDouble(), settings.get("MaxAmount").getAsDouble()), "ADDBALANCEREQUEST");
        }
        JsonArray requests = list(state, "PaymentRequests");
        String orderId = "ORD" + (100000 + nextId(requests));
        request(requests, user, call.param("dmr").equals("true"), GATEWAY, amount, GATEWAY, call.param("modesofpayment"),
                call.param("tbankdetails"), orderId);
        String deeplink = "upi://pay?pa=" + settings.get("UpiId").getAsString() + "&pn="
                + settings.get("Payee").getAsString().replace(" ", "%20") + "&tr=" + orderId
                + "&am=" + String.format("%.2f", amount) + "&cu=INR&tn=Wallet%20" + user.get("UserID").getAsString();
        JsonObject reply = call.reply("SUCCESS", "Order " + orderId + " created", "ADDBALANCEREQUEST");
        reply.addProperty("orderid", orderId);
        reply.addProperty("deeplink", deeplink);
        reply.addProperty("qrimage", Base64.getEncoder().encodeToString(Images.square(deeplink)));
        reply.add("waitminutes", settings.get("WaitMinutes"));
        reply.add("closebuttonwaitseconds", settings.get("CloseButtonWaitSeconds"));
        return reply;
    }

    /** The gateway's answer on an order of the caller: the first check credits the order's wallet, later ones say so. */
    static JsonObject checkBalance(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "CHECKBALANCEREQUEST");
        }
        JsonObject order = null;
        for (JsonElement e : list(state, "PaymentRequests")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("TUserID").getAsString().equals(GATEWAY) && row.get("FUserID").equals(user.get("UserID"))
                    && row.get("ReferenceNumber").getAsString().equals(call.param("orderid"))) {
                order = row;
            }
        }
        if (order == null) {
            return call.reply("FAILURE", "Order " + call.param("orderid") + " not found", "CHECKBALANCEREQUEST");
        }
        boolean dmr = order.get("DMR").getAsBoolean();
        double amount = order.get("Amount").getAsDouble();
        if (!order.get("Status").getAsString().equals("PENDING")) {
            return balances(call, user, "SUCCESS", "CHECKBALANCEREQUEST", "Order " + call.param("orderid") + " is already credited");
        }
        String wallet = dmr ? "DMRBalance" : "Balance";
        user.addProperty(wallet, user.get(wallet).getAsDouble() + amount);
        order.addProperty("Status", "APPROVED");
        order.addProperty("Remarks", "Paid by UPI, credited on " + now("dd/MM/yyyy"));
        RechargeCalls.ledger(state, user, dmr, 0, amount, order.get("ReferenceNumber").getAsString(),
                (dmr ? "DMR wallet" : "Wallet") + " top-up by UPI");
        return balances(call, user, "SUCCESS", "CHECKBALANCEREQUEST",
                String.format("\u20B9%.2f added to your %s Wallet", amount, dmr ? "DMR" : "Main"));
    }

    private static JsonObject balances(Call call, JsonObject user, String status, String type) {
        return balances(call, user, status, type, "SUCCESS");
    }

    /** Add-balance replies name the main balance "balance". */
    private static JsonObject balances(Call call, JsonObject user, String status, String type, String description) {
        JsonObject reply = call.reply(status, description, type);
        reply.add("balance", user.get("Balance"));
        reply.add("DMRBalance", user.get("DMRBalance"));
        return reply;
    }

    private static JsonObject request(JsonArray requests, JsonObject user, boolean dmr, String to, double amount,
                                      String fromBank, String mode, String toBank, String reference) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", nextId(requests));
        row.addProperty("PDate", now("dd/MM/yyyy"));
        row.addProperty("PTime", now("HH:mm:ss"));
        row.addProperty("DMR", dmr);
        row.add("FUserID", user.get("UserID"));
        row.addProperty("TUserID", to);
        row.addProperty("Amount", amount);
        row.addProperty("FBankDetails", fromBank);
        row.addProperty("ModesOfPayment", mode);
        row.addProperty("TBankDetails", toBank);
        row.addProperty("ReferenceNumber", reference);
        row.addProperty("Remarks", "");
        row.addProperty("Status", "PENDING");
        requests.add(row);
        return row;
    }

    /** The user with this UserID whose parent is {@code user}, or null. */
    private static JsonObject below(State state, JsonObject user, String userId) {
        for (JsonElement e : state.list("Users")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("UserID").getAsString().equals(userId) && other.get("ParentID").equals(user.get("UserID"))) {
                return other;
            }
        }
        return null;
    }

    private static JsonArray banks(State state, String userId) {
        JsonObject banks = state.data.getAsJsonObject("UserBanks");
        return banks != null && banks.has(userId) ? banks.getAsJsonArray(userId) : new JsonArray();
    }

    /** The same caller with no filters: the list a screen shows after its own change. */
    private static Call signedAs(Call call) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", call.param("username"));
        params.put("password", call.param("password"));
        return new Call(call.path, params, call.state);
    }

    private static JsonArray list(State state, String key) {
        if (!state.data.has(key)) {
            state.data.add(key, new JsonArray());
        }
        return state.list(key);
    }

    private static int nextId(JsonArray rows) {
        int max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get("ID").getAsInt());
        }
        return max + 1;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
