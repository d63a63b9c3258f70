package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Recharges: Android/FormSettings, Android/GetOperatorName, Android/MobileOfferandPlan,
 * Android/MobilePlan, Android/Recharge, Android/RechargeList and Android/Compliant.
 *
 * Shared by every recharge area. Android/Recharge and Android/GetOperatorName are answered per
 * operatortype, Android/RechargeList per reporttype (SHORT here, FULL in ReportCalls): another area adds
 * its own with {@link #onRecharge}, {@link #onLookup} or {@link #onRechargeList} from its register(). A
 * plain recharge (CONFIRM, then RECHARGE with the PIN) is {@link #recharge(Call, Kind)}: it checks the
 * operator, the amount, the user's setting for the operator (Settings / SettingDefaults: allowed,
 * daily limit, discount) and the balance, and on RECHARGE lowers the balance, stores the row in
 * {@link #rows} and adds a ledger row ({@link #ledger}).
 */
final class RechargeCalls {

    /** What a kind of recharge (operatortype) adds to the common CONFIRM / RECHARGE steps. */
    interface Kind {
        /** Checks the kind's own fields; a text refuses the step with it. */
        default String refuse(Call call) {
            return null;
        }

        /** Adds the kind's own keys to the CONFIRM reply (MobileNumber, OperatorName, Amount and PinRequired are common). */
        default void confirm(Call call, JsonObject reply) {
        }

        /** Surcharge on top of the amount (TotalAmount = Amount + extra). */
        default double extra(Call call) {
            return 0;
        }

        /** Fills the kind's own fields of the new row (CircleName, RechargeType, CustomerMobileNumber, Field1..Field10). */
        default void row(Call call, JsonObject row) {
        }
    }

    private static final Map<String, StandInServer.Handler> RECHARGES = new HashMap<>();
    private static final Map<String, StandInServer.Handler> LOOKUPS = new HashMap<>();
    private static final Map<String, StandInServer.Handler> LISTS = new HashMap<>();

    /** Mobile: the circle must be one of the seed's, the type RECHARGE or TOPUP. */
    static final Kind MOBILE = new Kind() {
        @Override
        public String refuse(Call call) {
            if (call.param("mobilenumber").length() != 10) {
                return "Invalid Mobile Number";
            }
            if (named(call.state.list("Circles"), call.param("circlename")) == null) {
                return "Invalid Circle";
            }
            return "RECHARGE".equals(call.param("rechargetype")) || "TOPUP".equals(call.param("rechargetype"))
                    ? null : "Invalid Recharge Type";
        }

        @Override
        public void confirm(Call call, JsonObject reply) {
            reply.addProperty("CircleName", call.param("circlename"));
            reply.addProperty("RechargeType", call.param("rechargetype"));
        }

        @Override
        public void row(Call call, JsonObject row) {
            row.addProperty("CircleName", call.param("circlename"));
            row.addProperty("RechargeType", call.param("rechargetype"));
        }
    };

    private RechargeCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/FormSettings", RechargeCalls::formSettings);
        server.on("Android/GetOperatorName", call -> dispatch(LOOKUPS, call, "operatortype", "GETOPERATORNAME"));
        server.on("Android/MobileOfferandPlan", RechargeCalls::offerAndPlan);
        server.on("Android/MobilePlan", RechargeCalls::plan);
        server.on("Android/Recharge", call -> dispatch(RECHARGES, call, "operatortype", call.param("requesttype")));
        server.on("Android/RechargeList", call -> dispatch(LISTS, call, "reporttype", "RECHARGELIST"));
        server.on("Android/Compliant", RechargeCalls::compliant);
        onRecharge("MOBILE", call -> recharge(call, MOBILE));
        onLookup("MOBILE", RechargeCalls::mobileLookup);
        onRechargeList("SHORT", RechargeCalls::shortList);
        onRechargeList("FULL", ReportCalls::rechargeList);
    }

    /** Android/Recharge for {@code operatortype} (e.g. "DTH": {@code call -> recharge(call, new Kind() {})}). */
    static void onRecharge(String operatortype, StandInServer.Handler handler) {
        RECHARGES.put(operatortype, handler);
    }

    /** Android/GetOperatorName for {@code operatortype}. */
    static void onLookup(String operatortype, StandInServer.Handler handler) {
        LOOKUPS.put(operatortype, handler);
    }

    /** Android/RechargeList for {@code reporttype} (SHORT: a recharge screen's recent list). */
    static void onRechargeList(String reporttype, StandInServer.Handler handler) {
        LISTS.put(reporttype, handler);
    }

    private static JsonObject dispatch(Map<String, StandInServer.Handler> handlers, Call call, String key, String type) {
        StandInServer.Handler handler = handlers.get(call.param(key));
        if (call.state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", type);
        }
        return handler == null ? call.reply("FAILURE", "Invalid Request", type) : handler.handle(call);
    }

    /** The marquee of a form: the seed's FormSettings entry for formname, else the app-wide notification. */
    static JsonObject formSettings(Call call) {
        State state = call.state;
        if (state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "FORMSETTINGS");
        }
        JsonObject forms = state.data.getAsJsonObject("FormSettings");
        JsonObject form = forms != null && forms.has(call.param("formname"))
                ? forms.getAsJsonObject(call.param("formname")) : state.data;
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "FORMSETTINGS");
        for (String key : new String[]{"Notification", "FontColor", "BackgroundColor"}) {
            reply.add(key, form.has(key) ? form.get(key) : state.data.get(key));
        }
        return reply;
    }

    /**
     * GetOperatorName for MOBILE: operator and circle of the longest NumberSeries prefix; BestOffer is
     * the number's own offers (MobileOffers) as a {tel, operator, records} document, or "".
     */
    static JsonObject mobileLookup(Call call) {
        State state = call.state;
        String number = call.param("mobilenumber").trim();
        JsonObject series = null;
        for (JsonElement e : state.list("NumberSeries")) {
            String prefix = e.getAsJsonObject().get("Prefix").getAsString();
            if (number.startsWith(prefix) && (series == null || prefix.length() > series.get("Prefix").getAsString().length())) {
                series = e.getAsJsonObject();
            }
        }
        if (number.length() != 10 || series == null) {
            return call.reply("FAILURE", "Operator not found for " + number, "GETOPERATORNAME");
        }
        JsonObject operator = operator(state, "MOBILE", series.get("OperatorName").getAsString());
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "GETOPERATORNAME");
        reply.add("OperatorName", operator.get("Name"));
        reply.add("CircleName", series.get("CircleName"));
        reply.addProperty("RCType", operator.get("RCType").getAsBoolean() ? "True" : "False");
        reply.add("RechargeType", operator.get("RechargeType"));
        JsonArray offers = offers(state, number);
        reply.addProperty("BestOffer", offers.size() == 0 ? "" : offerDocument(number, operator.get("Name").getAsString(), offers).toString());
        return reply;
    }

    /** Raw document {"jresponse": [the number's offers, the operator's plans]}; an unknown operator gets no document. */
    static JsonObject offerAndPlan(Call call) {
        JsonObject plans = plan(call);
        if (!plans.has("records")) {
            return plans;
        }
        String number = call.param("mobilenumber").trim();
        JsonArray jresponse = new JsonArray();
        jresponse.add(offerDocument(number, call.param("operatorname"), offers(call.state, number)));
        jresponse.add(plans);
        JsonObject document = new JsonObject();
        document.add("jresponse", jresponse);
        return document;
    }

    /** Raw document {"records": {planType: [plan, ...]}} of the seed's MOBILE plans. */
    static JsonObject plan(Call call) {
        State state = call.state;
        if (state.signedIn(call) == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "MOBILEPLAN");
        }
        if (operator(state, "MOBILE", call.param("operatorname")) == null) {
            return call.reply("FAILURE", "Invalid Operator", "MOBILEPLAN");
        }
        JsonObject document = new JsonObject();
        document.add("records", state.data.getAsJsonObject("Plans").get("MOBILE").deepCopy());
        return document;
    }

    private static JsonArray offers(State state, String number) {
        JsonObject offers = state.data.getAsJsonObject("MobileOffers");
        return offers != null && offers.has(number) ? offers.getAsJsonArray(number).deepCopy() : new JsonArray();
    }

    private static JsonObject offerDocument(String number, String operator, JsonArray records) {
        JsonObject document = new JsonObject();
        document.addProperty("tel", number);
        document.addProperty("operator", operator);
        document.add("records", records);
        return document;
    }

    /**
     * The common CONFIRM / RECHARGE steps. CONFIRM echoes the request and asks for the PIN; RECHARGE
     * checks the PIN, lowers the balance by the debited amount (TotalAmount less the discount), stores
     * a SUCCESS row and answers the new balances and the recent list of the operatortype.
     */
    static JsonObject recharge(Call call, Kind kind) {
        State state = call.state;
        String type = call.param("requesttype");
        JsonObject user = state.signedIn(call);
        if (!"CONFIRM".equals(type) && !"RECHARGE".equals(type)) {
            return call.reply("FAILURE", "Invalid Request", type);
        }
        JsonObject operator = operator(state, call.param("operatortype"), call.param("operatorname"));
        if (operator == null) {
            return call.reply("FAILURE", "Invalid Operator", type);
        }
        String refused = call.param("mobilenumber").isEmpty() ? "Number Required" : kind.refuse(call);
        if (refused != null) {
            return call.reply("FAILURE", refused, type);
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (NumberFormatException ex) {
            amount = 0;
        }
        if (amount <= 0) {
            return call.reply("FAILURE", "Invalid Amount", type);
        }
        JsonObject setting = setting(state, user, operator);
        if (setting != null && !setting.get("Recharge").getAsBoolean()) {
            return call.reply("FAILURE", operator.get("Name").getAsString() + " recharge is not allowed for you", type);
        }
        String today = now("dd/MM/yyyy");
        double spent = 0;
        for (JsonElement e : rows(state)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("UserID").equals(user.get("UserID")) && row.get("OperatorName").equals(operator.get("Name"))
                    && row.get("SDate").getAsString().equals(today) && "SUCCESS".equals(row.get("Status").getAsString())) {
                spent += row.get("Amount").getAsDouble();
            }
        }
        if (setting != null && spent + amount > setting.get("DailyLimit").getAsDouble()) {
            return call.reply("FAILURE", String.format("Daily limit of \u20B9%.2f for %s reached. Used \u20B9%.2f today",
                    setting.get("DailyLimit").getAsDouble(), operator.get("Name").getAsString(), spent), type);
        }
        boolean flat = setting != null && "FLAT".equals(setting.get("DiscountType").getAsString());
        double dp = setting == null || flat ? 0 : setting.get("Discount").getAsDouble();
        double da = flat ? setting.get("Discount").getAsDouble() : Math.round(amount * dp) / 100.0;
        double extra = kind.extra(call);
        double debited = amount + extra - da;
        double balance = user.get("Balance").getAsDouble();
        if (balance < debited) {
            return call.reply("FAILURE", String.format("Insufficient Balance. Your balance is \u20B9%.2f", balance), type);
        }
        if ("CONFIRM".equals(type)) {
            JsonObject reply = call.reply("SUCCESS", "Confirm the recharge", type);
            reply.addProperty("MobileNumber", call.param("mobilenumber"));
            reply.add("OperatorName", operator.get("Name"));
            reply.addProperty("Amount", call.param("amount"));
            reply.addProperty("PinRequired", true);
            kind.confirm(call, reply);
            return reply;
        }
        if (!user.get("MPin").getAsString().equals(call.param("pinnumber"))) {
            return call.reply("FAILURE", "Invalid Pin", type);
        }
        balance = Math.round((balance - debited) * 100) / 100.0;
        user.addProperty("Balance", balance);
        JsonObject row = new JsonObject();
        row.addProperty("ID", nextId(rows(state)));
        row.addProperty("SDate", today);
        row.addProperty("STime", now("HH:mm:ss"));
        row.addProperty("RDate", today);
        row.addProperty("RTime", now("HH:mm:ss"));
        row.addProperty("DMR", false);
        row.add("UserID", user.get("UserID"));
        row.add("OperatorName", operator.get("Name"));
        row.add("OperatorType", operator.get("OperatorType"));
        row.addProperty("CircleName", "");
        row.addProperty("RechargeType", "RECHARGE");
        row.addProperty("MobileNumber", call.param("mobilenumber"));
        row.addProperty("Amount", amount);
        row.addProperty("CustomerMobileNumber", call.param("customermobilenumber"));
        for (int i = 1; i <= 10; i++) {
            row.addProperty("Field" + i, "");
        }
        row.addProperty("Status", "SUCCESS");
        row.addProperty("OperatorTransactionID", operator.get("Name").getAsString().replaceAll("[^A-Za-z]", "").toUpperCase()
                + String.format("%08d", nextId(rows(state)) * 7919 % 100_000_000));
        row.addProperty("DP", dp);
        row.addProperty("DA", da);
        row.addProperty("EDA", 0.0);
        row.addProperty("TDA", da);
        row.addProperty("ExtraAmount", extra);
        row.addProperty("TotalAmount", amount + extra);
        row.addProperty("DebitedAmount", debited);
        row.addProperty("UserBalance", balance);
        row.addProperty("RequestFrom", "APP");
        row.addProperty("IP", "127.0.0.1");
        row.addProperty("OperatorImageURL", state.link(operator.get("ImageURL").getAsString()));
        kind.row(call, row);
        rows(state).add(row);
        ledger(state, user, false, debited, 0, "RC" + row.get("ID").getAsString(), operator.get("Name").getAsString()
                + " recharge of " + call.param("mobilenumber") + " for \u20B9" + String.format("%.2f", amount));
        JsonObject reply = call.reply("SUCCESS", String.format("Recharge of \u20B9%.2f to %s (%s) is successful. Operator ref %s",
                amount, call.param("mobilenumber"), operator.get("Name").getAsString(),
                row.get("OperatorTransactionID").getAsString()), type);
        reply.add("Balance", user.get("Balance"));
        reply.add("DMRBalance", user.get("DMRBalance"));
        reply.add("RechargesList", recent(state, user, call.param("operatortype")));
        return reply;
    }

    /** RechargeList SHORT: the user's latest recharges of the operatortype. */
    static JsonObject shortList(Call call) {
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "RECHARGELIST");
        reply.add("RechargesList", recent(call.state, call.state.signedIn(call), call.param("operatortype")));
        return reply;
    }

    /** Stores a complaint on one of the user's recharges. */
    static JsonObject compliant(Call call) {
        State state = call.state;
        JsonObject user = state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "COMPLIANT");
        }
        String message = call.param("compliantmessage").trim();
        JsonObject recharge = null;
        for (JsonElement e : rows(state)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("ID").getAsString().equals(call.param("rechargeid").trim()) && row.get("UserID").equals(user.get("UserID"))) {
                recharge = row;
            }
        }
        if (recharge == null) {
            return call.reply("FAILURE", "Recharge ID " + call.param("rechargeid") + " not found", "COMPLIANT");
        }
        if (message.isEmpty()) {
            return call.reply("FAILURE", "Compliant Message Required", "COMPLIANT");
        }
        JsonArray complaints = list(state, "Complaints");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("ID", nextId(complaints));
        complaint.add("RechargeID", recharge.get("ID"));
        complaint.add("UserID", user.get("UserID"));
        complaint.addProperty("Message", message);
        complaint.addProperty("CDate", now("dd/MM/yyyy"));
        complaint.addProperty("CTime", now("HH:mm:ss"));
        complaint.addProperty("Status", "PENDING");
        complaints.add(complaint);
        return call.reply("SUCCESS", "Compliant " + complaint.get("ID").getAsString() + " registered for recharge "
                + recharge.get("ID").getAsString() + ". We will update you soon.", "COMPLIANT");
    }

    /** Every recharge row, oldest first (the state's Recharges). */
    static JsonArray rows(State state) {
        return list(state, "Recharges");
    }

    /** The user's latest 10 rows of the operatortype, newest first. */
    static JsonArray recent(State state, JsonObject user, String operatortype) {
        JsonArray recent = new JsonArray();
        JsonArray rows = rows(state);
        for (int i = rows.size() - 1; i >= 0 && recent.size() < 10; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get("UserID").equals(user.get("UserID")) && row.has("OperatorType")
                    && row.get("OperatorType").getAsString().equals(operatortype)) {
                recent.add(state.linked(row));
            }
        }
        return recent;
    }

    /** Adds a ledger row (the state's Transactions) for a change of the user's main or DMR balance, already made. */
    static void ledger(State state, JsonObject user, boolean dmr, double debit, double credit, String reference, String details) {
        JsonArray ledger = list(state, "Transactions");
        double closing = user.get(dmr ? "DMRBalance" : "Balance").getAsDouble();
        JsonObject row = new JsonObject();
        row.addProperty("ID", nextId(ledger));
        row.addProperty("TDate", now("dd/MM/yyyy"));
        row.addProperty("TTime", now("HH:mm:ss"));
        row.addProperty("DMR", dmr);
        row.add("UserID", user.get("UserID"));
        row.addProperty("ReferenceID", reference);
        row.addProperty("TransactionDetails", details);
        row.addProperty("OBalance", closing + debit - credit);
        row.addProperty("Debit", debit);
        row.addProperty("Credit", credit);
        row.addProperty("CBalance", closing);
        ledger.add(row);
    }

    /** The seed's operator of this type and name, or null. */
    static JsonObject operator(State state, String operatortype, String name) {
        for (JsonElement e : state.list("Operators")) {
            JsonObject operator = e.getAsJsonObject();
            if (operator.get("OperatorType").getAsString().equals(operatortype) && operator.get("Name").getAsString().equals(name)) {
                return operator;
            }
        }
        return null;
    }

    /** The user's own setting for the operator, else the defaults of the user's type, else null (no limits). */
    private static JsonObject setting(State state, JsonObject user, JsonObject operator) {
        if (user.has("Settings")) {
            for (JsonElement s : user.getAsJsonArray("Settings")) {
                if (s.getAsJsonObject().get("OperatorID").getAsInt() == operator.get("ID").getAsInt()) {
                    return s.getAsJsonObject();
                }
            }
        }
        JsonObject defaults = state.data.getAsJsonObject("SettingDefaults");
        return defaults != null && defaults.has(user.get("UserType").getAsString())
                ? defaults.getAsJsonObject(user.get("UserType").getAsString()) : null;
    }

    private static JsonObject named(JsonArray list, String name) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("Name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The state's list {@code key}, made empty on first use. */
    private static JsonArray list(State state, String key) {
        if (!state.data.has(key)) {
            state.data.add(key, new JsonArray());
        }
        return state.list(key);
    }

    private static int nextId(JsonArray list) {
        return list.size() == 0 ? 1 : list.get(list.size() - 1).getAsJsonObject().get("ID").getAsInt() + 1;
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
