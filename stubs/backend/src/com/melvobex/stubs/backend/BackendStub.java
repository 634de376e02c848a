// Stand-in for the app's REST backend, for tests and local runs: an HTTP server on 127.0.0.1 that
// answers every ApiService call (plus the payment page, placeholder images and media, and a
// Sentry 1.x store endpoint) from the in-memory state in BackendState.
package com.melvobex.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

public class BackendStub {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendState state;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendStub(String seedPath) throws IOException {
        state = new BackendState(Paths.get(seedPath));
    }

    /** Starts listening on 127.0.0.1 (port 0: a free port) and returns the base URL, e.g. "http://127.0.0.1:8080/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        synchronized (state) {
            state.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        BackendState.log("listening on " + state.baseUrl);
        return state.baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        synchronized (state) {
            return state.baseUrl;
        }
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The latest 4-digit code sent to this e-mail address (sign-in by e-mail or SMS, or phone registration). */
    public String lastCode(String email) {
        synchronized (state) {
            return state.lastCode(email);
        }
    }

    /** The latest e-mailed sign-in link; its last path segment is the code. */
    public String lastSigninLink(String email) {
        synchronized (state) {
            return state.lastLink(email);
        }
    }

    /** Push tokens registered by the user's devices, by device id. */
    public Map<String, String> pushTokens(String email) {
        synchronized (state) {
            return new HashMap<>(state.requireUser(email).pushTokens);
        }
    }

    /** Every tracking event received on POST /analytics/events, as JSON. */
    public List<String> analyticsEvents() {
        synchronized (state) {
            return new ArrayList<>(state.analytics);
        }
    }

    /** Every crash report received on the Sentry store endpoint, as (decoded) JSON. */
    public List<String> sentryEvents() {
        synchronized (state) {
            return new ArrayList<>(state.sentryEvents);
        }
    }

    /** A GET /search for one of these terms takes it out and waits until its latch opens. */
    public final Map<String, CountDownLatch> heldSearches = new ConcurrentHashMap<>();

    /** The terms of every GET /search, in order. */
    public List<String> searchTerms() {
        synchronized (state) {
            return new ArrayList<>(state.searchTerms);
        }
    }

    /**
     * Signs the user in on deviceId without a code, as authenticate does (sessions on other
     * devices are signed out), with the welcome steps already passed, and returns the token.
     */
    public String login(String email, String deviceId) {
        synchronized (state) {
            BackendState.User user = state.requireUser(email);
            state.ensureDevice(user, deviceId);
            BackendState.Session session = state.newSession(user, deviceId);
            session.welcomed = true;
            session.newDeviceConfirmed = true;
            return session.token;
        }
    }

    /** Marks a device as verified, as support would after checking its code. */
    public void verifyDevice(String email, String deviceId) {
        synchronized (state) {
            BackendState.User user = state.requireUser(email);
            state.verify(state.requireDevice(user, deviceId));
        }
    }

    /** Opens a web order (as if made on the website, not paid yet) and returns its token. */
    public String createWebOrder(String email, int venueId, int eventId, int... ticketTypePriceIds) {
        synchronized (state) {
            List<Integer> ids = new ArrayList<>();
            for (int id : ticketTypePriceIds) ids.add(id);
            return state.createWebOrder(state.requireUser(email).id, venueId, eventId, ids);
        }
    }

    /** "open", "waitingforpayment", "confirmed", or null when there is no such order. */
    public String orderStatus(String orderToken) {
        synchronized (state) {
            return state.orderStatus(orderToken);
        }
    }

    /** The user's starred events as "venueId/eventId". */
    public List<String> starredEvents(String email) {
        synchronized (state) {
            List<String> keys = new ArrayList<>();
            state.requireUser(email).events.forEach(k -> keys.add(k.get(0) + "/" + k.get(1)));
            return keys;
        }
    }

    /** Stars or unstars an event for the user, as the website would (the app learns it on its next GET /me). */
    public void setStarred(String email, int venueId, int eventId, boolean starred) {
        synchronized (state) {
            Set<List<Integer>> events = state.requireUser(email).events;
            if (starred) events.add(List.of(venueId, eventId)); else events.remove(List.of(venueId, eventId));
        }
    }

    /** How many orders (open, waiting or paid) the user has. */
    public int orderCount(String email) {
        synchronized (state) {
            return state.orderCount(state.requireUser(email).id);
        }
    }

    /** Requests with a lower API version "v" get 426 (app obsolete). Default 8. */
    public void setMinimumApiVersion(int version) {
        synchronized (state) {
            state.minimumApiVersion = version;
        }
    }

    /** How long a new account answers "initializing" after its creation. */
    public void setInitializingSeconds(int seconds) {
        synchronized (state) {
            state.initializingSeconds = seconds;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Map<String, String> query = new HashMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String first = seg.isEmpty() ? "" : seg.get(0);

            if (method.equals("GET") && first.equals("images") && seg.size() == 2) {
                int width = query.containsKey("w") ? Math.max(16, Math.min(2048, Integer.parseInt(query.get("w")))) : 320;
                send(ex, 200, "image/png", images.computeIfAbsent(seg.get(1) + "@" + width, k -> png(seg.get(1), width)));
            } else if (method.equals("GET") && first.equals("media")) {
                serveMedia(ex, seg);
            } else if (method.equals("GET") && first.equals("pay") && seg.size() == 2) {
                String location;
                synchronized (state) {
                    location = state.pay(seg.get(1), query.containsKey("cancel") && !query.get("cancel").equals("0"));
                }
                if (location == null) {
                    send(ex, 404, "text/html; charset=utf-8", html("Unknown order", "This payment does not exist."));
                } else {
                    ex.getResponseHeaders().set("Location", location);
                    send(ex, 302, "text/html; charset=utf-8", html("Payment", "Continue in the app: <a href=\"" + location + "\">" + location + "</a>"));
                }
            } else if (method.equals("POST") && first.equals("api") && seg.size() == 3 && seg.get(2).equals("store")) {
                // Sentry 1.x gzips its JSON unless compression is off, and reads no answer.
                if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                    body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
                }
                // This endpoint accepts any project id and any key, and answers with an empty 200.
                // Sentry itself checks the key sent in the X-Sentry-Auth header and answers a
                // stored event with its id in JSON.
                String event = new String(body, StandardCharsets.UTF_8);
                synchronized (state) {
                    state.sentryEvents.add(event);
                }
                BackendState.log("crash report: " + event);
                send(ex, 200, null, null);
            } else {
                CountDownLatch hold = first.equals("search") ? heldSearches.remove(query.getOrDefault("term", "")) : null;
                if (hold != null) {
                    try {
                        hold.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                JsonObject json = parse(body);
                JsonElement result;
                synchronized (state) {
                    result = route(method, seg, query, json, ex.getRequestHeaders().getFirst("Authorization"));
                }
                if (result == null) {
                    send(ex, 204, null, null);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (BackendState.ApiError e) {
            sendError(ex, e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, 1500, "Something went wrong on our side.");
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String method, List<String> seg, Map<String, String> query, JsonObject body, String auth) {
        String path = String.join("/", seg);
        // Called before the app holds a token, so unsigned.
        if (method.equals("POST") && path.equals("signin")) return state.signin(body);
        if (method.equals("POST") && path.equals("authenticate")) return state.authenticate(body);

        BackendState.Session s = state.authorize(auth);
        int n = seg.size();
        String first = n > 0 ? seg.get(0) : "";
        switch (method + " " + path) {
            case "POST onboardingstep": return state.onboardingStep(s, body);
            case "GET me": return state.me(s);
            case "PUT me": return state.updateMe(s, body);
            case "POST me/phone": return state.registerPhone(s, body);
            case "PUT me/phone": return state.validatePhone(s, body);
            case "GET me/device": return state.device(s);
            case "POST me/devices": state.registerPush(s, body); return null;
            case "DELETE me/devices": state.unregisterPush(s); return null;
            case "GET me/tickets": return state.wallet(s);
            case "GET events": return state.events(s, query);
            case "GET search": return state.search(query.get("term"));
            case "GET venues": return state.venues();
            case "POST orders": return state.createOrder(s, body);
            case "POST analytics/events": state.track(s, body); return null;
            default: break;
        }
        if (method.equals("GET") && first.equals("events") && n == 3) {
            return state.eventJson(number(seg.get(1)), number(seg.get(2)));
        }
        if (first.equals("orders") && n == 2) {
            if (method.equals("GET")) return state.order(s, seg.get(1));
            if (method.equals("DELETE")) {
                state.deleteOrder(s, seg.get(1));
                return null;
            }
        }
        if (method.equals("POST") && first.equals("orders") && n == 3) {
            if (seg.get(2).equals("tickets")) return state.validateOrder(s, seg.get(1), body);
            if (seg.get(2).equals("paymentrequest")) return state.startPayment(s, seg.get(1), body);
        }
        if (path.startsWith("me/tickets/")) {
            if (method.equals("GET") && n == 5 && seg.get(2).equals("events")) {
                return state.walletEntry(s, number(seg.get(3)), number(seg.get(4)));
            }
            if (method.equals("PUT") && n == 4 && seg.get(2).equals("claim")) return state.claimTicket(s, seg.get(3));
            if (n == 5 && seg.get(2).equals("send")) {
                if (method.equals("PUT")) return state.sendTicket(s, number(seg.get(3)), number(seg.get(4)));
                if (method.equals("DELETE")) {
                    state.returnTicket(s, number(seg.get(3)), number(seg.get(4)));
                    return null;
                }
            }
        }
        throw new BackendState.ApiError(404, 1404, "Not found: " + method + " /" + path);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new BackendState.ApiError(404, 1404, "Not found: " + s);
        }
    }

    private static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonSyntaxException ignored) {
            // answered below
        }
        throw new BackendState.ApiError(400, 1400, "The request body is not a JSON object.");
    }

    private static void sendError(HttpExchange ex, int status, int code, String message) throws IOException {
        String json = GSON.toJson(BackendState.obj("code", code, "message", message));
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- images, media

    /** A solid-colour PNG, its colour taken from the image name, 16:9. */
    static byte[] png(String name, int width) {
        int height = Math.max(1, width * 9 / 16);
        int rgb = name.hashCode() * 0x9E3779B1 | 0x404040;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Audio previews get a one-second WAV tone; video and music previews a small HTML page. */
    private static void serveMedia(HttpExchange ex, List<String> seg) throws IOException {
        String name = seg.get(seg.size() - 1);
        if (!name.endsWith(".wav")) {
            send(ex, 200, "text/html; charset=utf-8", html(name, "A preview of " + name + " (placeholder)."));
            return;
        }
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        send(ex, 200, "audio/wav", wav.array());
    }

    private static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Runs the stand-in on its own: [port (default 8080)] [seed path (default stubs/backend/seed.json)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        BackendStub stub = new BackendStub(seed);
        String base = stub.start(port);
        System.out.println("Backend stand-in running at " + base + " (Sentry DSN: http://public:secret@"
                + base.substring("http://".length()) + "1). Press Ctrl+C to stop.");
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stub.stop();
        }
    }
}
