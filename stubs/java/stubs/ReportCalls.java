package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The reports: Android/PaymentList, Android/PaymentRequestList, Android/TransactionList,
 * Android/NotificationList, Android/CompliantList, and Android/RechargeList of the recharge report
 * (reporttype FULL).
 *
 * Every list is computed from rows of the state, held in the shape the app reads,
 * plus the owner's UserID where that shape has none. Areas that move money add their rows there (ID =
 * the list's highest ID + 1; dates dd/MM/yyyy; a ledger row per balance change, e.g. with
 * RechargeCalls.ledger):
 * <pre>
 * Recharges        {ID, SDate, STime, RDate, RTime, DMR, UserID, OperatorName, ..., Status, ...}
 * Payments         {ID, PDate, PTime, DMR, FUserID, TUserID, TransactionDetails, Amount, DP, DA, TotalAmount,
 *                   PaymentType "CREDIT"|"DEBIT", Reason, Status (received: true/false), Remarks}
 * PaymentRequests  {ID, PDate, PTime, DMR, FUserID (asks), TUserID (upline), Amount, FBankDetails, ModesOfPayment,
 *                   TBankDetails, ReferenceNumber, Remarks, Status "PENDING"|"APPROVED"|"REJECTED"}
 * Transactions     {ID, TDate, TTime, DMR, UserID, ReferenceID, TransactionDetails, OBalance, Debit, Credit, CBalance}
 * Notifications    {ID, NDate, NTime, UserID ("" = every user), Message, MessageType}
 * Complaints       {ID, CDate, CTime, UserID, RechargeID, Message, Status}
 * </pre>
 * A user sees the rows of itself and of its downline (ParentID chain); notifications go to one user or
 * to all. Filters "ALL" or "" filter nothing; fromdate/todate (yyyy/M/d) bound the row's date inclusively.
 * A page holds ReportPageSize rows (a top-level setting, 10 if absent) older than lastrecordid, ID
 * descending; past the last row the page is empty.
 */
public final class ReportCalls {

    private ReportCalls() {
    }

    static void register(StandInServer server) {
        server.on("Android/PaymentList", ReportCalls::paymentList);
        server.on("Android/PaymentRequestList", ReportCalls::paymentRequestList);
        server.on("Android/TransactionList", ReportCalls::transactionList);
        server.on("Android/NotificationList", ReportCalls::notificationList);
        server.on("Android/CompliantList", ReportCalls::compliantList);
    }

    static JsonObject paymentList(Call call) {
        return transfers(call, "Payments", "paymenttype", "PaymentType", "PAYMENTLIST", "PaymentsList");
    }

    static JsonObject paymentRequestList(Call call) {
        return transfers(call, "PaymentRequests", "status", "Status", "PAYMENTREQUESTLIST", "PaymentRequestsList");
    }

    /** Payments and payment requests: rows between two users, filtered alike but for one field. */
    private static JsonObject transfers(Call call, String list, String param, String field, String type, String key) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", type);
        }
        Set<String> seen = seenBy(call.state, user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(call.state, list)) {
            String from = row.get("FUserID").getAsString();
            String to = row.get("TUserID").getAsString();
            if ((seen.contains(from) || seen.contains(to)) && inDates(call, row, "PDate")
                    && (none(call.param("userid")) || call.param("userid").equals(from) || call.param("userid").equals(to))
                    && is(call.param(param), row.get(field).getAsString())
                    && wallet(call.param("balancetype"), row)) {
                rows.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", type);
        reply.add(key, page(call, rows));
        return reply;
    }

    static JsonObject transactionList(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "TRANSACTIONLIST");
        }
        Set<String> seen = seenBy(call.state, user);
        String type = call.param("transtype");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(call.state, "Transactions")) {
            String owner = row.get("UserID").getAsString();
            if (seen.contains(owner) && inDates(call, row, "TDate")
                    && (none(call.param("userid")) || call.param("userid").equals(owner))
                    && (none(type) || (type.equalsIgnoreCase("CREDIT") ? row.get("Credit").getAsDouble() > 0
                    : type.equalsIgnoreCase("DEBIT") && row.get("Debit").getAsDouble() > 0))
                    && wallet(call.param("balancetype"), row)) {
                rows.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "TRANSACTIONLIST");
        reply.add("TransactionsList", page(call, rows));
        return reply;
    }

    static JsonObject notificationList(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "NOTIFICATIONLIST");
        }
        String me = user.get("UserID").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(call.state, "Notifications")) {
            String to = row.get("UserID").getAsString();
            if ((to.isEmpty() || to.equals(me)) && inDates(call, row, "NDate")) {
                rows.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "NOTIFICATIONLIST");
        reply.add("NotificationsList", page(call, rows));
        return reply;
    }

    static JsonObject compliantList(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "COMPLIANTLIST");
        }
        Set<String> seen = seenBy(call.state, user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(call.state, "Complaints")) {
            if (seen.contains(row.get("UserID").getAsString())) {
                rows.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "COMPLIANTLIST");
        reply.add("CompliantsList", page(call, rows));
        return reply;
    }

    /** RechargeList FULL (the recharge report): the filters fromdate, todate, mobilenumber, userid, operatorname, status, balancetype. */
    static JsonObject rechargeList(Call call) {
        JsonObject user = call.state.signedIn(call);
        if (user == null) {
            return call.reply("FAILURE", "Invalid Username or Password", "RECHARGELIST");
        }
        Set<String> seen = seenBy(call.state, user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(call.state, "Recharges")) {
            String owner = row.get("UserID").getAsString();
            if (seen.contains(owner) && inDates(call, row, "SDate")
                    && (none(call.param("userid")) || call.param("userid").equals(owner))
                    && (none(call.param("mobilenumber")) || row.get("MobileNumber").getAsString().contains(call.param("mobilenumber")))
                    && is(call.param("operatorname"), row.get("OperatorName").getAsString())
                    && is(call.param("status"), row.get("Status").getAsString())
                    && wallet(call.param("balancetype"), row)) {
                rows.add(row);
            }
        }
        JsonObject reply = call.reply("SUCCESS", "SUCCESS", "RECHARGELIST");
        reply.add("RechargesList", page(call, rows));
        return reply;
    }

    /** The rows older than lastrecordid, ID descending, at most ReportPageSize of them. */
    static JsonArray page(Call call, List<JsonObject> rows) {
        int size = call.state.data.has("ReportPageSize") ? call.state.data.get("ReportPageSize").getAsInt() : 10;
        String last = call.param("lastrecordid");
        int before = last.matches("\\d+") ? Integer.parseInt(last) : Integer.MAX_VALUE;
        rows.sort((a, b) -> Integer.compare(b.get("ID").getAsInt(), a.get("ID").getAsInt()));
        JsonArray page = new JsonArray();
        for (JsonObject row : rows) {
            if (page.size() < size && row.get("ID").getAsInt() < before) {
                page.add(call.state.linked(row));
            }
        }
        return page;
    }

    private static List<JsonObject> rows(State state, String key) {
        List<JsonObject> rows = new ArrayList<>();
        if (state.data.has(key)) {
            for (JsonElement e : state.list(key)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** UserIDs of the user and of everyone below it. */
    private static Set<String> seenBy(State state, JsonObject user) {
        Set<String> seen = new HashSet<>();
        seen.add(user.get("UserID").getAsString());
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : state.list("Users")) {
                JsonObject other = e.getAsJsonObject();
                if (seen.contains(other.get("ParentID").getAsString()) && seen.add(other.get("UserID").getAsString())) {
                    grew = true;
                }
            }
        }
        return seen;
    }

    private static boolean none(String filter) {
        return filter.isEmpty() || filter.equalsIgnoreCase("ALL");
    }

    private static boolean is(String filter, String value) {
        return none(filter) || filter.equalsIgnoreCase(value);
    }

    private static boolean wallet(String filter, JsonObject row) {
        return none(filter) || filter.equalsIgnoreCase(row.get("DMR").getAsBoolean() ? "DMR" : "MAIN");
    }

    private static boolean inDates(Call call, JsonObject row, String key) {
        LocalDate from = date(call.param("fromdate"));
        LocalDate to = date(call.param("todate"));
        if (from == null && to == null) {
            return true;
        }
        LocalDate day = date(row.get(key).getAsString());
        return day != null && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    /** "2024/3/7" (yyyy/M/d, as the app sends) or "07/03/2024" (dd/MM/yyyy, as rows hold); else null. */
    static LocalDate date(String text) {
        String[] parts = text.trim().split("[/-]");
        try {
            if (parts.length != 3) {
                return null;
            }
            return parts[0].length() == 4
                    ? LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]))
                    : LocalDate.of(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
