package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Bill payments: Android/Recharge for operatortype POSTPAID and ELECTRICITY (the postpaid and electricity
 * screens). GETBILL finds the bill of the operator and consumer number (the state's Bills) that still has
 * an amount due and gives it a new reference; CONFIRM and RECHARGE are the common recharge steps
 * ({@link RechargeCalls#recharge}) for that bill: they need the BillID and ReferenceID GETBILL gave and at
 * most the due amount. RECHARGE lowers the balance, lowers the bill's due amount by what was paid and marks
 * the bill paid when nothing is left.
 */
final class BillCalls {

    /** A bill payment: the fetched bill's references and at most its due amount. */
    static final RechargeCalls.Kind BILL = new RechargeCalls.Kind() {
        @Override
        public String refuse(Call call) {
            JsonObject bill = fetched(call);
            if (bill == null) {
                return "Fetch the bill of " + call.param("mobilenumber") + " first";
            }
            double due = bill.get("DueAmount").getAsDouble();
            if (due <= 0) {
                return "Bill " + bill.get("BillNumber").getAsString() + " is already paid";
            }
            try {
                if (Double.parseDouble(call.param("amount")) > due) {
                    return String.format("Amount is more than the due amount \u20B9%.2f", due);
                }
            } catch (NumberFormatException ex) {
                return "Invalid Amount";
            }
            return null;
        }

        @Override
        public void confirm(Call call, JsonObject reply) {
            JsonObject bill = fetched(call);
            double amount = Double.parseDouble(call.param("amount"));
            reply.addProperty("CustomerMobileNumber", call.param("customermobilenumber"));
            reply.addProperty("CustomerName", call.param("customername").isEmpty()
                    ? bill.get("CustomerName").getAsString() : call.param("customername"));
            for (String key : new String[]{"BillNumber", "BillDate", "BillPeriod", "DueDate", "ReferenceID"}) {
                reply.add(key, bill.get(key));
            }
            reply.addProperty("DueAmount", money(bill.get("DueAmount").getAsDouble()));
            reply.addProperty("BillID", bill.get("ID").getAsString());
            reply.addProperty("ExtraAmount", money(0));
            reply.addProperty("TotalAmount", money(amount));
        }

        @Override
        public void row(Call call, JsonObject row) {
            JsonObject bill = fetched(call);
            row.addProperty("Field1", bill.get("ID").getAsString());
            row.addProperty("Field2", call.param("customername"));
            row.add("Field3", bill.get("BillNumber"));
            row.add("Field4", bill.get("BillDate"));
            row.add("Field5", bill.get("BillPeriod"));
            row.add("Field6", bill.get("DueDate"));
            row.addProperty("Field7", money(bill.get("DueAmount").getAsDouble()));
        }
    };

    private BillCalls() {
    }

    static void register(StandInServer server) {
        RechargeCalls.onRecharge("POSTPAID", BillCalls::bill);
        RechargeCalls.onRecharge("ELECTRICITY", BillCalls::bill);
    }

    static JsonObject bill(Call call) {
        return bill(call, BILL);
    }

    /** As {@link #bill(Call)}, paying with {@code kind} (BILL or one that adds to it, e.g. the broadband one). */
    static JsonObject bill(Call call, RechargeCalls.Kind kind) {
        String type = call.param("requesttype");
        if (!"GETBILL".equals(type)) {
            JsonObject bill = fetched(call);
            JsonObject reply = RechargeCalls.recharge(call, kind);
            if ("RECHARGE".equals(type) && "SUCCESS".equals(reply.get("Status").getAsString())) {
                double due = Math.round((bill.get("DueAmount").getAsDouble() - Double.parseDouble(call.param("amount"))) * 100) / 100.0;
                bill.addProperty("DueAmount", due);
                if (due <= 0) {
                    bill.addProperty("Paid", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                }
            }
            return reply;
        }
        State state = call.state;
        String number = call.param("mobilenumber").trim();
        if (RechargeCalls.operator(state, call.param("operatortype"), call.param("operatorname")) == null) {
            return call.reply("FAILURE", "Invalid Operator", type);
        }
        if (number.isEmpty()) {
            return call.reply("FAILURE", "Consumer Number Required", type);
        }
        JsonObject bill = null;
        for (JsonElement e : state.list("Bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("OperatorName").getAsString().equals(call.param("operatorname"))
                    && b.get("ConsumerNumber").getAsString().equals(number)) {
                bill = b;
            }
        }
        if (bill == null) {
            return call.reply("FAILURE", "No bill found for " + number + " with " + call.param("operatorname"), type);
        }
        if (bill.get("DueAmount").getAsDouble() <= 0) {
            return call.reply("FAILURE", "No amount due. Bill " + bill.get("BillNumber").getAsString() + " was paid on "
                    + bill.get("Paid").getAsString(), type);
        }
        int fetches = bill.has("Fetches") ? bill.get("Fetches").getAsInt() + 1 : 1;
        bill.addProperty("Fetches", fetches);
        bill.addProperty("ReferenceID", String.format("BR%04d%03d", bill.get("ID").getAsInt(), fetches));
        JsonObject reply = call.reply("SUCCESS", "Bill fetched", type);
        reply.addProperty("BillID", bill.get("ID").getAsString());
        for (String key : new String[]{"BillNumber", "BillDate", "BillPeriod", "DueDate", "ReferenceID", "CustomerName"}) {
            reply.add(key, bill.get(key));
        }
        reply.addProperty("DueAmount", money(bill.get("DueAmount").getAsDouble()));
        return reply;
    }

    /** The bill the call names by billid and referenceid (as GETBILL last gave them) for its operator and number, or null. */
    private static JsonObject fetched(Call call) {
        for (JsonElement e : call.state.list("Bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("ID").getAsString().equals(call.param("billid"))
                    && bill.has("ReferenceID") && bill.get("ReferenceID").getAsString().equals(call.param("referenceid"))
                    && bill.get("OperatorName").getAsString().equals(call.param("operatorname"))
                    && bill.get("ConsumerNumber").getAsString().equals(call.param("mobilenumber"))) {
                return bill;
            }
        }
        return null;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
