package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's data: a copy of stubs/data.json that the calls read and change, plus what the
 * calls keep between requests (pending OTPs). Users are found by login name or user ID.
 */
public final class State {

    /** The seed's top level: Users, Operators, Circles, Regions, Menu, Gallery, Banks, Plans, ... */
    public final JsonObject data;
    /** The stand-in's own address, "http://127.0.0.1:PORT/". */
    public final String base;
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();

    private State(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    static State load(File seed, String base) {
        try {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            return new State(JsonParser.parseString(text).getAsJsonObject(), base);
        } catch (IOException ex) {
            throw new IllegalStateException("cannot read the stand-in's seed " + seed.getAbsolutePath(), ex);
        }
    }

    public String text(String key) {
        return data.get(key).getAsString();
    }

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** The user whose UserName (login) or UserID is {@code login}, or null. */
    public JsonObject user(String login) {
        for (JsonElement e : list("Users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("UserName").getAsString().equals(login) || user.get("UserID").getAsString().equals(login)) {
                return user;
            }
        }
        return null;
    }

    /** The user named by the call's username, if its password matches; else null. */
    public JsonObject signedIn(Call call) {
        JsonObject user = user(call.param("username"));
        return user != null && user.get("Password").getAsString().equals(call.param("password")) ? user : null;
    }

    /** Makes and keeps a new 6-digit OTP for the user; the log stands for the SMS. */
    public String newOtp(JsonObject user) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(user.get("UserName").getAsString(), otp);
        StandInServer.log("SMS to " + user.get("UserName").getAsString() + ": your login OTP is " + otp);
        return otp;
    }

    /** Takes the pending OTP if {@code otp} matches it. */
    public boolean takeOtp(JsonObject user, String otp) {
        String name = user.get("UserName").getAsString();
        if (!otp.isEmpty() && otp.equals(otps.get(name))) {
            otps.remove(name);
            return true;
        }
        return false;
    }

    public String pendingOtp(String login) {
        JsonObject user = user(login);
        String otp = user == null ? null : otps.get(user.get("UserName").getAsString());
        return otp == null ? "" : otp;
    }

    /** A copy of {@code item} with every string that starts with "/" made a URL on the stand-in. */
    public JsonObject linked(JsonObject item) {
        JsonObject copy = item.deepCopy();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
                copy.addProperty(field.getKey(), link(v.getAsString()));
            }
        }
        return copy;
    }

    /** The seed list {@code key} with every item {@link #linked}. */
    public JsonArray linkedList(String key) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : list(key)) {
            copy.add(linked(e.getAsJsonObject()));
        }
        return copy;
    }

    /** "/x" → "http://127.0.0.1:PORT/x"; other text unchanged. */
    public String link(String path) {
        return path.startsWith("/") ? base + path.substring(1) : path;
    }

    /** The HTML of a static page of the seed's Pages (e.g. "Privacypolicy.htm"), or null. */
    String page(String path) {
        JsonObject pages = data.getAsJsonObject("Pages");
        return pages != null && pages.has(path) ? pages.get(path).getAsString() : null;
    }
}
