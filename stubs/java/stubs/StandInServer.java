package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in of the app's backend, for running and testing the app here: a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the app's POST calls
 * from an in-memory state seeded from stubs/data.json. Every answer is computed from the request and
 * that state; reset() reloads the seed.
 *
 * Adding a call: write a static method {@code JsonObject name(Call call)} in the area's class (one
 * class per area, e.g. LoginCalls), register its path in that class's register(), and, for a new area,
 * add one line to the constructor below. Tests and the start reach the state only through the
 * String-typed methods here (the app's classes live in another class loader).
 *
 * Settings: port = constructor argument (main: first argument or -Dstubs.port, default 8089); seed
 * file = -Dstubs.data (default stubs/data.json, relative to the project directory).
 */
public final class StandInServer {

    /** One call of the backend: computes the reply from the request and the state. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    public static final int DEFAULT_PORT = 8089;

    private static StandInServer shared;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;
    private State state;
    private int inProgress;
    private long lastActivity = System.currentTimeMillis();

    public StandInServer(int port) throws IOException {
        LoginCalls.register(this);
        ReportCalls.register(this);
        RechargeCalls.register(this);
        UserCalls.register(this);
        DthCalls.register(this);
        BillCalls.register(this);
        MoneyTransferCalls.register(this);
        BroadbandCalls.register(this);
        WalletCalls.register(this);

        this.port = port;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        log("listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * The one stand-in of this JVM, started on the first call. While another process holds the port
     * (another test run on this machine), it waits for the port, up to ten minutes.
     */
    public static synchronized StandInServer shared(int port) throws IOException {
        long giveUp = System.currentTimeMillis() + 600_000;
        boolean waited = false;
        while (shared == null) {
            try {
                shared = new StandInServer(port);
            } catch (BindException busy) {
                if (System.currentTimeMillis() > giveUp) {
                    throw busy;
                }
                if (!waited) {
                    log("port " + port + " is in use, waiting for it");
                    waited = true;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", DEFAULT_PORT);
        new StandInServer(port);
    }

    /** Makes {@code path} (e.g. "Android/Login") answer with {@code handler}. */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Reloads the seed data and forgets everything the calls changed. */
    public synchronized void reset() {
        File seed = new File(System.getProperty("stubs.data", "stubs/data.json"));
        state = State.load(seed, "http://127.0.0.1:" + port + "/");
        counts.clear();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return port;
    }

    /** How many POSTs {@code path} has received since the last reset. */
    public synchronized int calls(String path) {
        Integer n = counts.get(path);
        return n == null ? 0 : n;
    }

    /** True when no request is being answered and none came or went in the last {@code millis}. */
    public synchronized boolean quietFor(long millis) {
        return inProgress == 0 && System.currentTimeMillis() - lastActivity >= millis;
    }

    /** The OTP last sent to the user with this login name (as an SMS would), or "" if none is pending. */
    public synchronized String otp(String username) {
        return state.pendingOtp(username);
    }

    /** A field of a user as the stand-in holds it now (e.g. "Balance", "Password"), or null. */
    public synchronized String user(String username, String field) {
        JsonObject user = state.user(username);
        return user == null || !user.has(field) ? null : user.get(field).getAsString();
    }

    /** A field of the item of the state's list {@code list} whose {@code key} is {@code value} (e.g. a remitter's "OTP"), or null. */
    public synchronized String item(String list, String key, String value, String field) {
        for (JsonElement e : state.list(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get(key).getAsString().equals(value)) {
                return item.has(field) ? item.get(field).getAsString() : null;
            }
        }
        return null;
    }

    /** Changes a top-level setting of the state (e.g. "AppVersion"), for a test of another branch. */
    public synchronized void set(String key, String value) {
        state.data.addProperty(key, value);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        synchronized (this) {
            inProgress++;
            lastActivity = System.currentTimeMillis();
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Handler handler = handlers.get(path);
            if ("POST".equals(exchange.getRequestMethod()) && handler != null) {
                Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
                JsonObject reply;
                synchronized (this) {
                    counts.merge(path, 1, Integer::sum);
                    reply = handler.handle(new Call(path, params, state));
                }
                log("POST " + path + " " + shown(params) + " -> "
                        + (reply.has("Status") ? reply.get("Status").getAsString() : "(document)"));
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".png")) {
                type = "image/png";
                out = Images.square(path);
            } else if ("GET".equals(exchange.getRequestMethod()) && state.page(path) != null) {
                type = "text/html; charset=utf-8";
                out = state.page(path).getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                type = "text/plain; charset=utf-8";
                out = ("no such call: " + exchange.getRequestMethod() + " " + path).getBytes(StandardCharsets.UTF_8);
                log(exchange.getRequestMethod() + " " + path + " -> 404");
            }
        } catch (RuntimeException ex) {
            code = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(ex).getBytes(StandardCharsets.UTF_8);
            log(path + " failed: " + ex);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        synchronized (this) {
            inProgress--;
            lastActivity = System.currentTimeMillis();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The params for the log, secrets masked. */
    private static String shown(Map<String, String> params) {
        Map<String, String> shown = new LinkedHashMap<>(params);
        for (String secret : new String[]{"password", "pinnumber", "oldpassword", "newpassword", "oldpin", "newpin"}) {
            shown.computeIfPresent(secret, (k, v) -> "***");
        }
        return shown.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }

    static void log(String message) {
        System.out.println("[stand-in] " + message);
    }
}
