package stubs;

import com.google.gson.JsonObject;

import java.util.Map;

/** One POST to the stand-in: its path, its form params and the state the reply is computed from. */
public final class Call {

    public final String path;
    public final Map<String, String> params;
    public final State state;

    Call(String path, Map<String, String> params, State state) {
        this.path = path;
        this.params = params;
        this.state = state;
    }

    /** The param's value; a missing param reads as "" (screens send different key sets). */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A reply with the common envelope: Status, StatusDescription, StatusType. */
    public JsonObject reply(String status, String description, String type) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("StatusDescription", description);
        reply.addProperty("StatusType", type);
        return reply;
    }
}
