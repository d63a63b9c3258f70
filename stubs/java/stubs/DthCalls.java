package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * DTH: Android/DTHPlan (offers and customer info), Android/DTHRefresh, and the DTH parts of the shared
 * recharge calls (RechargeCalls): the subscriber lookup of Android/GetOperatorName and Android/Recharge.
 * Subscribers are the seed's Subscribers, found by SubscriberID; a call names an operator, and a
 * subscriber of another operator is not found.
 */
final class DthCalls {

    /** A known subscriber is recharged with its own operator only; any other subscriber ID is taken as it is. */
    static final RechargeCalls.Kind DTH = new RechargeCalls.Kind() {
        @Override
        public String refuse(Call call) {
            JsonObject subscriber = subscriber(call.state, call.param("mobilenumber"));
            return subscriber == null || subscriber(call.state, call.param("mobilenumber"), call.param("operatorname")) != null
                    ? null : "Subscriber ID " + call.param("mobilenumber") + " is not with " + call.param("operatorname");
        }
    };

    private DthCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/DTHPlan", DthCalls::plan);
        server.on("Android/DTHRefresh", DthCalls::refresh);
        RechargeCalls.onLookup("DTH", DthCalls::lookup);
        RechargeCalls.onRecharge("DTH", DthCalls::recharge);
    }

    /** Android/Recharge for DTH; a recharge made adds its amount to the subscriber's balance and makes it active. */
    static JsonObject recharge(Call call) {
        JsonObject reply = RechargeCalls.recharge(call, DTH);
        JsonObject subscriber = subscriber(call.state, call.param("mobilenumber"));
        if (subscriber != null && "RECHARGE".equals(call.param("requesttype")) && "SUCCESS".equals(reply.get("Status").getAsString())) {
            subscriber.addProperty("Balance", subscriber.get("Balance").getAsDouble() + Double.parseDouble(call.param("amount")));
            subscriber.addProperty("Status", 1);
        }
        return reply;
    }

    /** GetOperatorName for DTH: the subscriber's operator, and its DTHPlan document when it has offers of its own. */
    static JsonObject lookup(Call call) {
        JsonObject subscriber = subscriber(call.state, call.param("mobilenumber"));
        if (subscriber == null) {
            return call.reply("FAILURE", "Subscriber ID not found", "GETOPERATORNAME");
        }
        String operator = subscriber.get("Operator").getAsString();
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "GETOPERATORNAME");
        reply.addProperty("OperatorName", operator);
        reply.addProperty("BestOffer", subscriber.has("Plans")
                ? document(call.state, call.param("mobilenumber"), operator, subscriber).toString() : "");
        return reply;
    }

    /** Raw document: jresponse[0] = the offers, jresponse[1] = the customer info (no record for an unknown subscriber). */
    static JsonObject plan(Call call) {
        JsonObject subscriber = call.state.signedIn(call) == null ? null
                : subscriber(call.state, call.param("mobilenumber"), call.param("operatorname"));
        return document(call.state, call.param("mobilenumber"), call.param("operatorname"), subscriber);
    }

    /** Raw document {tel, operator, records: {desc, customerName, status}}; status 1 = active. */
    static JsonObject refresh(Call call) {
        JsonObject records = new JsonObject();
        JsonObject subscriber = subscriber(call.state, call.param("mobilenumber"), call.param("operatorname"));
        if (call.state.signedIn(call) == null) {
            records.addProperty("desc", "Invalid Username or Password");
            records.addProperty("customerName", "");
            records.addProperty("status", 0);
        } else if (subscriber == null) {
            records.addProperty("desc", "Subscriber ID not found with " + call.param("operatorname"));
            records.addProperty("customerName", "");
            records.addProperty("status", 0);
        } else {
            int status = subscriber.get("Status").getAsInt();
            String balance = String.format("%.2f", subscriber.get("Balance").getAsDouble());
            records.addProperty("desc", status == 1
                    ? "Refresh sent, channels return within 15 minutes. Balance \u20B9" + balance
                    + ", next recharge " + nextRecharge(subscriber)
                    : "Account inactive, balance \u20B9" + balance + ". Recharge to start the channels again.");
            records.addProperty("customerName", subscriber.get("Name").getAsString());
            records.addProperty("status", status);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tel", call.param("mobilenumber"));
        reply.addProperty("operator", call.param("operatorname"));
        reply.add("records", records);
        return reply;
    }

    private static JsonObject document(State state, String tel, String operator, JsonObject subscriber) {
        JsonObject offers = new JsonObject();
        offers.addProperty("tel", tel);
        offers.addProperty("operator", operator);
        offers.add("records", subscriber != null && subscriber.has("Plans")
                ? subscriber.get("Plans").deepCopy() : state.data.getAsJsonObject("Plans").get("DTH").deepCopy());
        JsonObject info = new JsonObject();
        info.addProperty("tel", tel);
        info.addProperty("operator", operator);
        JsonArray records = new JsonArray();
        if (subscriber != null) {
            JsonObject record = new JsonObject();
            record.addProperty("Balance", String.format("%.2f", subscriber.get("Balance").getAsDouble()));
            record.addProperty("customerName", subscriber.get("Name").getAsString());
            record.addProperty("NextRechargeDate", nextRecharge(subscriber));
            record.addProperty("status", subscriber.get("Status").getAsInt() == 1 ? "Active" : "Inactive");
            record.addProperty("planname", subscriber.get("PlanName").getAsString());
            record.addProperty("MonthlyRecharge", subscriber.get("MonthlyRecharge").getAsString());
            records.add(record);
        }
        info.add("records", records);
        JsonArray jresponse = new JsonArray();
        jresponse.add(offers);
        jresponse.add(info);
        JsonObject document = new JsonObject();
        document.add("jresponse", jresponse);
        return document;
    }

    /** The day the subscriber's balance runs out at its monthly recharge (a month of 30 days), as dd/MM/yyyy. */
    private static String nextRecharge(JsonObject subscriber) {
        double perDay = subscriber.get("MonthlyRecharge").getAsDouble() / 30;
        return LocalDate.now().plusDays((long) (subscriber.get("Balance").getAsDouble() / perDay))
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** The subscriber with this ID, or null. */
    static JsonObject subscriber(State state, String id) {
        for (JsonElement e : state.list("Subscribers")) {
            if (e.getAsJsonObject().get("SubscriberID").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subscriber with this ID if it is with {@code operator}, else null. */
    static JsonObject subscriber(State state, String id, String operator) {
        JsonObject subscriber = subscriber(state, id);
        return subscriber != null && subscriber.get("Operator").getAsString().equals(operator) ? subscriber : null;
    }
}
