package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Broadband and EMS: Android/Recharge for operatortype BROADBAND, Android/PlanList,
 * Android/BroadBandCustomerBillInfo and Android/EMSPay.
 *
 * A broadband operator's bills are fetched (GETBILL) and paid as BillCalls does, with the landline number
 * added (BROADBAND_BILL). The EMSBROADBAND operator fetches no bill:
 * its customers are the state's EMSCustomers {AccountNumber, FirstName, LastName,
 * Mobile, PlanID, BillNumber, DueAmount}. Android/BroadBandCustomerBillInfo finds one by account number
 * and gives its bill number as post_code, which the app sends back as billid; a payment names the bill
 * (CONFIRM/RECHARGE by billid, EMS pay by its bill number as remarks), may be any amount (a plan price
 * pays ahead) and lowers the bill's due amount, not below 0. Android/PlanList lists the seed's
 * Plans.BROADBAND of the operator. EMS pay is a DEBIT from the user's main wallet: a Payments row and a
 * ledger row, answered with the new balances and the payments list.
 */
final class BroadbandCalls {

    static final String EMS = "EMSBROADBAND";

    /** An EMSBROADBAND payment: the customer's bill looked up by account number and post_code. */
    static final RechargeCalls.Kind EMS_BILL = new RechargeCalls.Kind() {
        @Override
        public String refuse(Call call) {
            return emsBill(call) == null ? "Enter the Customer ID " + call.param("mobilenumber") + " again to fetch its bill" : null;
        }

        @Override
        public void confirm(Call call, JsonObject reply) {
            JsonObject customer = emsBill(call);
            reply.addProperty("LandlineNumber", call.param("landlinenumber"));
            reply.addProperty("CustomerMobileNumber", call.param("customermobilenumber"));
            reply.addProperty("CustomerName", call.param("customername").isEmpty() ? name(customer) : call.param("customername"));
            reply.add("BillNumber", customer.get("BillNumber"));
            reply.add("BillDate", JsonNull.INSTANCE);
            reply.add("BillPeriod", JsonNull.INSTANCE);
            reply.add("DueDate", JsonNull.INSTANCE);
            reply.addProperty("DueAmount", money(customer.get("DueAmount").getAsDouble()));
            reply.add("ReferenceID", JsonNull.INSTANCE);
            reply.add("BillID", customer.get("BillNumber"));
            reply.addProperty("ExtraAmount", money(0));
            reply.addProperty("TotalAmount", money(Double.parseDouble(call.param("amount"))));
        }

        @Override
        public void row(Call call, JsonObject row) {
            JsonObject customer = emsBill(call);
            row.addProperty("Field1", call.param("landlinenumber"));
            row.addProperty("Field2", call.param("customername"));
            row.add("Field3", customer.get("BillNumber"));
            row.addProperty("Field7", money(customer.get("DueAmount").getAsDouble()));
        }
    };

    /** A bill of the other broadband operators: BILL, with the landline number as LandlineNumber and Field1. */
    static final RechargeCalls.Kind BROADBAND_BILL = new RechargeCalls.Kind() {
        @Override
        public String refuse(Call call) {
            return BillCalls.BILL.refuse(call);
        }

        @Override
        public void confirm(Call call, JsonObject reply) {
            BillCalls.BILL.confirm(call, reply);
            reply.addProperty("LandlineNumber", call.param("landlinenumber"));
        }

        @Override
        public void row(Call call, JsonObject row) {
            BillCalls.BILL.row(call, row);
            row.addProperty("Field1", call.param("landlinenumber"));
        }
    };

    private BroadbandCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/PlanList", BroadbandCalls::planList);
        server.on("Android/BroadBandCustomerBillInfo", BroadbandCalls::customerBillInfo);
        server.on("Android/EMSPay", BroadbandCalls::emsPay);
        RechargeCalls.onRecharge("BROADBAND", BroadbandCalls::recharge);
    }

    /** EMSBROADBAND: the customer's bill; the other operators: their bills (GETBILL first). */
    static JsonObject recharge(Call call) {
        if (!EMS.equals(call.param("operatorname"))) {
            return BillCalls.bill(call, BROADBAND_BILL);
        }
        JsonObject customer = emsBill(call);
        JsonObject reply = RechargeCalls.recharge(call, EMS_BILL);
        if ("RECHARGE".equals(call.param("requesttype")) && "SUCCESS".equals(reply.get("Status").getAsString())) {
            pay(customer, Double.parseDouble(call.param("amount")));
        }
        return reply;
    }

    /** The operator's plans (Plans.BROADBAND with its ID as OperatorID). */
    static JsonObject planList(Call call) {
        State state = call.state;
        if (state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "PLANLIST");
        }
        JsonObject operator = RechargeCalls.operator(state, "BROADBAND", call.param("operatorname"));
        if (operator == null) {
            return call.reply("FAILURE", "Invalid Operator", "PLANLIST");
        }
        JsonArray plans = new JsonArray();
        for (JsonElement e : state.data.getAsJsonObject("Plans").getAsJsonArray("BROADBAND")) {
            if (e.getAsJsonObject().get("OperatorID").getAsString().equals(operator.get("ID").getAsString())) {
                plans.add(e.deepCopy());
            }
        }
        if (plans.size() == 0) {
            return call.reply("FAILURE", "No plans for " + operator.get("Name").getAsString(), "PLANLIST");
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "PLANLIST");
        reply.add("PlanList", plans);
        return reply;
    }

    /** {success, message, results {f_name, l_name, mobile, total_price, post_code}} of the EMS customer. */
    static JsonObject customerBillInfo(Call call) {
        JsonObject reply = new JsonObject();
        JsonObject customer = customer(call.state, call.param("mobilenumber").trim());
        String message;
        if (call.state.signedIn(call) == null) {
            message = "Invalid Username or Password";
        } else if (!EMS.equals(call.param("operatorname"))) {
            message = "Customer details are only for " + EMS;
        } else if (customer == null) {
            message = "Customer ID " + call.param("mobilenumber") + " not found";
        } else {
            JsonObject results = new JsonObject();
            results.add("f_name", customer.get("FirstName"));
            results.add("l_name", customer.get("LastName"));
            results.add("mobile", customer.get("Mobile"));
            results.addProperty("total_price", money(customer.get("DueAmount").getAsDouble()));
            results.add("post_code", customer.get("BillNumber"));
            reply.addProperty("success", true);
            reply.addProperty("message", "Customer found");
            reply.add("results", results);
            return reply;
        }
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    /** EMS pay: a DEBIT of amount from the user's wallet for the EMS bill numbered remarks. */
    static JsonObject emsPay(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "PAYMENT");
        }
        if (!"DEBIT".equals(call.param("paymenttype"))) {
            return call.reply("FAILURE", "Invalid Payment Type", "PAYMENT");
        }
        String billNumber = call.param("remarks").trim();
        JsonObject customer = null;
        for (JsonElement e : state.list("EMSCustomers")) {
            if (e.getAsJsonObject().get("BillNumber").getAsString().equals(billNumber)) {
                customer = e.getAsJsonObject();
            }
        }
        if (customer == null) {
            return call.reply("FAILURE", "Bill Number " + billNumber + " not found", "PAYMENT");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (NumberFormatException ex) {
            amount = 0;
        }
        if (amount <= 0) {
            return call.reply("FAILURE", "Invalid Amount", "PAYMENT");
        }
        boolean dmr = "true".equals(call.param("dmr"));
        String wallet = dmr ? "DMRBalance" : "Balance";
        double balance = user.get(wallet).getAsDouble();
        if (balance < amount) {
            return call.reply("FAILURE", String.format("Insufficient Balance. Your balance is \u20B9%.2f", balance), "PAYMENT");
        }
        user.addProperty(wallet, Math.round((balance - amount) * 100) / 100.0);
        pay(customer, amount);
        if (!state.data.has("Payments")) {
            state.data.add("Payments", new JsonArray());
        }
        JsonArray payments = state.list("Payments");
        int id = 1;
        for (JsonElement e : payments) {
            id = Math.max(id, e.getAsJsonObject().get("ID").getAsInt() + 1);
        }
        String details = "EMS bill " + billNumber + " of " + name(customer);
        JsonObject row = new JsonObject();
        row.addProperty("ID", id);
        row.addProperty("PDate", now("dd/MM/yyyy"));
        row.addProperty("PTime", now("HH:mm:ss"));
        row.addProperty("DMR", dmr);
        row.add("FUserID", user.get("UserID"));
        row.addProperty("TUserID", call.param("userid"));
        row.addProperty("TransactionDetails", details);
        row.addProperty("Amount", amount);
        row.addProperty("DP", 0.0);
        row.addProperty("DA", 0.0);
        row.addProperty("TotalAmount", amount);
        row.addProperty("PaymentType", "DEBIT");
        row.addProperty("Reason", "EMSPAY");
        row.addProperty("Status", "true".equals(call.param("received")));
        row.addProperty("Remarks", billNumber);
        payments.add(row);
        RechargeCalls.ledger(state, user, dmr, amount, 0, "EP" + id, details);

        Map<String, String> credentials = new HashMap<>();
        for (String key : new String[]{"username", "password", "androidid"}) {
            credentials.put(key, call.param(key));
        }
        JsonObject reply = call.reply("SUCCESS", String.format("EMS bill %s of \u20B9%.2f paid. Due now \u20B9%.2f",
                billNumber, amount, customer.get("DueAmount").getAsDouble()), "PAYMENT");
        reply.add("Balance", user.get("Balance"));
        reply.add("DMRBalance", user.get("DMRBalance"));
        reply.add("PaymentsList", ReportCalls.paymentList(new Call("Android/PaymentList", credentials, state)).get("PaymentsList"));
        return reply;
    }

    /** The EMS customer the call names by account number (mobilenumber) and bill number (billid), or null. */
    private static JsonObject emsBill(Call call) {
        JsonObject customer = customer(call.state, call.param("mobilenumber").trim());
        return customer != null && customer.get("BillNumber").getAsString().equals(call.param("billid")) ? customer : null;
    }

    private static JsonObject customer(State state, String accountNumber) {
        for (JsonElement e : state.list("EMSCustomers")) {
            if (e.getAsJsonObject().get("AccountNumber").getAsString().equals(accountNumber)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lowers the customer's due amount by what was paid, not below 0. */
    private static void pay(JsonObject customer, double amount) {
        customer.addProperty("DueAmount", Math.max(0, Math.round((customer.get("DueAmount").getAsDouble() - amount) * 100) / 100.0));
    }

    private static String name(JsonObject customer) {
        return customer.get("FirstName").getAsString() + " " + customer.get("LastName").getAsString();
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
