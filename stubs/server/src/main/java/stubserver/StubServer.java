/*
 * Stand-in for the app's API server (the real one can't be had). It keeps users, characters,
 * dialogues, messages, purchases and so on in memory, listens on 127.0.0.1, and answers every
 * call with the app's envelope {"code":0,"result":...,"message":"..."} built from that state
 * and the request. Chat replies are server-sent events whose text is made from the message sent
 * (no model runs here). Starting data comes from stubs/server/seed.json.
 *
 * Start: java -cp gson.jar:classes stubserver.StubServer --port 0 --blocked-region XX --user-token T
 * [--seed path]; it prints the bound port. --blocked-region is the region (X-PAY-REGION, else
 * X-SYSTEM-REGION) that app/accessibility reports blocked; --user-token signs a user in ahead.
 * Endpoint groups: StartEndpoints, UserEndpoints, BotEndpoints, CreateEndpoints, ChatEndpoints,
 * ChatExtrasEndpoints, ShopEndpoints, MediaEndpoints. Unknown paths answer code 404 and are
 * logged to stderr.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().create();

    /** A refusal answered as the envelope with a non-zero code. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Events of a server-sent-event answer, written after the state lock is released. */
    static class Sse {
        final List<String> events = new ArrayList<>();
        final long delayMillis;

        Sse(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        Sse add(int code, String message, Object result) {
            events.add(envelope(code, message, result));
            return this;
        }
    }

    /** A plain (non-envelope) answer, such as an uploaded file. */
    record Raw(byte[] bytes, String contentType) {
    }

    interface Handler {
        Object handle(Req q);
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    /** One request: path parameters, query, headers, body and the signed-in user. */
    static class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final byte[] bytes;
        final Store store;
        private final HttpExchange ex;
        private final Matcher m;
        private JsonObject json;

        Req(HttpExchange ex, String path, Matcher m, byte[] bytes, Store store) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.m = m;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.store = store;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        String path(int i) {
            return m.group(i);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String q(String name, String dflt) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        int qInt(String name, int dflt) {
            try {
                return Integer.parseInt(q(name, String.valueOf(dflt)));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Bad parameter " + name);
            }
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, "Malformed JSON body");
                }
            }
            return json;
        }

        String str(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Map<String, String> form() {
            return parseForm(body);
        }

        /** The user of the Authtoken header; 308 when none is sent, 420 when it is unknown. */
        Store.User user() {
            String token = header("Authtoken");
            if (token.isEmpty()) throw new ApiError(308, "Not signed in");
            Store.User u = store.usersByToken.get(token);
            if (u == null) throw new ApiError(420, "Your session has expired, please sign in again");
            return u;
        }

        Store.User optUser() {
            return store.usersByToken.get(header("Authtoken"));
        }

        /** The caller's region: the pay region when set, else the system region. */
        String region() {
            String pay = header("X-PAY-REGION");
            return pay.isEmpty() ? header("X-SYSTEM-REGION") : pay;
        }

        String language() {
            String l = header("Accept-Language");
            return l.isEmpty() ? "en" : l.split("[,;-]")[0];
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    /** The seed file, relative to the project root. */
    public static final Path DEFAULT_SEED = Path.of("stubs/server/seed.json");

    public StubServer(String blockedRegion, String userToken) throws IOException {
        this(DEFAULT_SEED, blockedRegion, userToken);
    }

    public StubServer(Path seed, String blockedRegion, String userToken) throws IOException {
        store = new Store(JsonParser.parseString(Files.readString(seed)).getAsJsonObject(), blockedRegion, userToken);
        new StartEndpoints(store).register(this);
        new UserEndpoints(store).register(this);
        new BotEndpoints(store).register(this);
        new ChatEndpoints(store).register(this);
        new ShopEndpoints(store).register(this);
        new CreateEndpoints(store).register(this);
        new ChatExtrasEndpoints(store).register(this);
        new MediaEndpoints(store).register(this);
        on("POST", "api/v1/apps/{app}/events/{type}/batch", this::growthBatch);
        on("GET", "terms.html", q -> page("Terms of Service"));
        on("GET", "privacy.html", q -> page("Privacy Policy"));
    }

    /** A plain page for the app's terms and privacy links. */
    private static Raw page(String title) {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>The " + title + " of this service.</p></body></html>";
        return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The growth tracker's batch upload: each event is kept as a "growth" report. */
    private Object growthBatch(Req q) {
        for (JsonElement e : JsonParser.parseString(q.body).getAsJsonArray()) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("kind", "growth");
            store.errorLogs.add(event);
        }
        return true;
    }

    /**
     * Registers a route; "{x}" in the path matches one segment, handed on as path(i). Fixed
     * paths are tried before patterned ones, so draw-card/scene/templates is not a scene id.
     */
    void on(String method, String path, Handler h) {
        String rx = path.replaceFirst("^/", "").replaceAll("\\{[^/]+}", "([^/]+)");
        Route route = new Route(method, Pattern.compile(rx), h);
        if (path.contains("{")) routes.add(route);
        else routes.add((int) routes.stream().filter(r -> !r.pattern.pattern().contains("(")).count(), route);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The billing side's word that a purchase token is paid; for a test's own call only. */
    public void markPaid(String purchaseToken) {
        synchronized (store) {
            store.paidTokens.add(purchaseToken);
        }
    }

    /** The verification code last sent to an email, as the user would read it in the mail. */
    public String lastAuthCode(String email) {
        synchronized (store) {
            return store.authCodes.get(email.trim().toLowerCase());
        }
    }

    /** The FCM token (push client id) the app bound for a signed-in user, as the push side reads it. */
    public String pushClientId(String userToken) {
        synchronized (store) {
            Store.User u = store.usersByToken.get(userToken);
            return u == null ? null : u.pushClientId;
        }
    }

    /** The background reports of one kind ("adjust", "error", "push", "init") that reached the stand-in. */
    public List<JsonObject> reports(String kind) {
        synchronized (store) {
            return store.errorLogs.stream().filter(e -> kind.equals(e.get("kind").getAsString())).collect(java.util.stream.Collectors.toList());
        }
    }

    /** Sets one flag of the A/B answer (config/ab-test), as the experiment's owner would switch it. */
    public void setAbFlag(String name, boolean on) {
        synchronized (store) {
            store.seed.getAsJsonObject("abTest").addProperty(name, on);
        }
    }

    /** Sets after which of the day's retention offers the day pass follows (config/launch NEW_USER_RECALL_199.recallTimes; 0: never). */
    public void setRecallTimes(int times) {
        synchronized (store) {
            store.seed.getAsJsonObject("launchConfigV1").getAsJsonObject("NEW_USER_RECALL_199").addProperty("recallTimes", times);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        Object result;
        int code = 0;
        String message = "success";
        try {
            Route route = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher mm = r.pattern.matcher(path);
                if (!mm.matches()) continue;
                pathKnown = true;
                if (r.method.equals(ex.getRequestMethod())) {
                    route = r;
                    m = mm;
                    break;
                }
            }
            if (route == null) {
                System.err.println("stub-server: no endpoint for " + ex.getRequestMethod() + " /" + path);
                throw new ApiError(pathKnown ? 405 : 404, "No endpoint " + ex.getRequestMethod() + " /" + path);
            }
            Req q = new Req(ex, path, m, body, store);
            synchronized (store) {
                result = route.handler.handle(q);
            }
        } catch (ApiError e) {
            result = null;
            code = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = null;
            code = 500;
            message = "Server error: " + e;
        }
        if (result instanceof Sse sse) {
            writeSse(ex, sse);
            return;
        }
        byte[] out = result instanceof Raw raw ? raw.bytes : ownAddress(ex, envelope(code, message, result)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof Raw raw ? raw.contentType : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void writeSse(HttpExchange ex, Sse sse) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            for (String event : sse.events) {
                os.write(("data: " + ownAddress(ex, event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
                try {
                    Thread.sleep(sse.delayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * The seed's and the store's picture and video hosts (img.stub.local, video.stub.local) stand for this server:
     * an answer names them at its own address, taken from the request's Host, where img/ and video/ serve them.
     */
    private static String ownAddress(HttpExchange ex, String answer) {
        String own = "http://" + ex.getRequestHeaders().getFirst("Host");
        return answer.replace("https://img.stub.local/", own + "/img/").replace("https://video.stub.local/", own + "/video/");
    }

    static String envelope(int code, String message, Object result) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("result", result);
        env.put("message", message);
        return GSON.toJson(env);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = 0;
        String blocked = "";
        String token = "";
        Path seed = DEFAULT_SEED;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--blocked-region" -> blocked = args[i + 1];
                case "--user-token" -> token = args[i + 1];
                case "--seed" -> seed = Path.of(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown flag " + args[i]);
            }
        }
        StubServer server = new StubServer(seed, blocked, token);
        System.out.println(server.start(port));
    }
}
