// Stand-in for the app's REST backend, for tests and local runs: the in-memory state (loaded from
// the seed JSON) and the rules every endpoint applies to it. BackendStub does the HTTP side.
package com.melvobex.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class BackendState {

    static final ZoneId ZONE = ZoneId.of("Europe/Brussels");
    /** The app's HMAC key is the user token followed by these three parts (security/Signature.kt). */
    static final String KEY_PARTS = "<KEY_PART_1>" + "<KEY_PART_2>" + "<KEY_PART_3>";
    static final int SEND_NONE = 0, SEND_PENDING = 36001, SEND_SENT = 36002;
    static final String OPEN = "open", WAITING = "waitingforpayment", CONFIRMED = "confirmed";
    private static final int VERIFIED_SCORE = 50, NEW_DEVICE_SCORE = 10;
    private static final long CODE_LIFETIME_SECONDS = 15 * 60;
    private static final String SIGNIN_PREFIX = "MYTM-HMAC-SHA256 ";

    /** An error answer: HTTP status plus the app's ErrorResponse {code, message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class User {
        int id;
        String email, firstName, middleName, lastName, phone, country;
        boolean newsletter, phoneRequired, phoneSkipped;
        JsonObject optin;
        Instant createdAt = Instant.EPOCH;
        final Set<Integer> venues = new LinkedHashSet<>();
        final Set<List<Integer>> events = new LinkedHashSet<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        final Map<String, String> pushTokens = new LinkedHashMap<>();
    }

    static final class Device {
        String id, name, code;
        int score;
    }

    /** A signed-in device: its token signs the requests. */
    static final class Session {
        String token, deviceId;
        int userId;
        boolean signedOutByOtherDevice, newDevice, resetPhone, welcomed, newDeviceConfirmed;
    }

    /** A code sent by e-mail or SMS, waiting to be entered (sign-in or phone registration). */
    static final class PendingCode {
        String authToken, email, deviceId, deviceName, code, phone;
        boolean resetPhone, sms;
        int userId, attempts;
        Instant createdAt;
    }

    static final class Venue {
        int id, baseFollowers;
        JsonObject seed;
    }

    static final class Contingent {
        int id, capacity, sold;
        String name;
        boolean queued, seated;
        JsonArray fields;
        final List<Price> prices = new ArrayList<>();
    }

    static final class Price {
        int priceTypeId, ticketTypePriceId;
        double price, serviceCharge;
    }

    static final class Event {
        int venueId, id, maxPerBasket, codeDisplayBeforeStart = 7200;
        String name, description, image;
        boolean secureCode;
        OffsetDateTime start, end, saleStart, saleEnd, sendCutoff;
        JsonObject location;
        JsonArray previews, info;
        final List<Contingent> contingents = new ArrayList<>();
    }

    static final class Ticket {
        int id, venueId, eventId, contingentId, priceTypeId, ticketTypePriceId, ownerId, receiverId;
        int sendStatus = SEND_NONE;
        int orderNumber;
        double price;
        String barcode = "", seat, claimCode;
        boolean issued;
    }

    static final class Order {
        String token;
        int number, userId, venueId, eventId, paymentScenarioId;
        String status = OPEN;
        boolean web;
        final List<Ticket> tickets = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, String> priceTypes = new LinkedHashMap<>();
    private final JsonArray filters, paymentMethods;
    private final Map<Integer, Venue> venues = new LinkedHashMap<>();
    private final Map<List<Integer>, Event> events = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, PendingCode> pending = new HashMap<>();
    private final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> lastLinks = new HashMap<>();
    final List<String> analytics = new ArrayList<>();
    final List<String> sentryEvents = new ArrayList<>();
    final List<String> searchTerms = new ArrayList<>();
    private int nextUserId = 5001, nextTicketId = 70001, nextOrderNumber = 500001;
    private int seatCounter = 0;

    String baseUrl = "http://127.0.0.1/";
    private final String webHost;
    int initializingSeconds;
    int minimumApiVersion = 8;

    BackendState(Path seedPath) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now(ZONE);
        webHost = seed.get("webHost").getAsString();
        initializingSeconds = seed.get("initializingSeconds").getAsInt();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("priceTypes").entrySet()) {
            priceTypes.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }
        filters = seed.getAsJsonArray("filters");
        paymentMethods = seed.getAsJsonArray("paymentMethods");
        for (JsonElement el : seed.getAsJsonArray("venues")) {
            JsonObject v = el.getAsJsonObject();
            Venue venue = new Venue();
            venue.id = v.get("id").getAsInt();
            venue.baseFollowers = v.has("followers") ? v.get("followers").getAsInt() : 0;
            venue.seed = v;
            venues.put(venue.id, venue);
        }
        for (JsonElement el : seed.getAsJsonArray("events")) {
            JsonObject o = el.getAsJsonObject();
            Event e = new Event();
            e.venueId = o.get("venueId").getAsInt();
            e.id = o.get("id").getAsInt();
            e.name = o.get("name").getAsString();
            e.description = str(o, "description", "");
            e.image = str(o, "image", null);
            e.start = time(str(o, "start", null), today);
            e.end = time(str(o, "end", null), today);
            e.saleStart = time(str(o, "saleStart", null), today);
            e.saleEnd = time(str(o, "saleEnd", null), today);
            e.sendCutoff = time(str(o, "sendCutoff", null), today);
            e.maxPerBasket = o.has("maxPerBasket") ? o.get("maxPerBasket").getAsInt() : 0;
            if (o.has("codeDisplayBeforeStart")) e.codeDisplayBeforeStart = o.get("codeDisplayBeforeStart").getAsInt();
            e.secureCode = o.has("secureCode") && o.get("secureCode").getAsBoolean();
            e.location = o.has("location") ? o.getAsJsonObject("location") : null;
            e.previews = o.has("previews") ? o.getAsJsonArray("previews") : new JsonArray();
            e.info = o.has("info") ? o.getAsJsonArray("info") : new JsonArray();
            for (JsonElement ce : o.getAsJsonArray("contingents")) {
                JsonObject co = ce.getAsJsonObject();
                Contingent c = new Contingent();
                c.id = co.get("id").getAsInt();
                c.name = co.get("name").getAsString();
                c.capacity = co.get("capacity").getAsInt();
                c.sold = co.has("sold") ? co.get("sold").getAsInt() : 0;
                c.queued = co.has("queued") && co.get("queued").getAsBoolean();
                c.seated = co.has("seated") && co.get("seated").getAsBoolean();
                c.fields = co.has("fields") ? co.getAsJsonArray("fields") : new JsonArray();
                for (JsonElement pe : co.getAsJsonArray("prices")) {
                    JsonObject po = pe.getAsJsonObject();
                    Price p = new Price();
                    p.priceTypeId = po.get("priceTypeId").getAsInt();
                    p.ticketTypePriceId = po.get("ticketTypePriceId").getAsInt();
                    p.price = po.get("price").getAsDouble();
                    p.serviceCharge = po.has("serviceCharge") ? po.get("serviceCharge").getAsDouble() : 0;
                    c.prices.add(p);
                }
                e.contingents.add(c);
            }
            events.put(List.of(e.venueId, e.id), e);
        }
        for (JsonElement el : seed.getAsJsonArray("users")) {
            JsonObject o = el.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.email = o.get("email").getAsString().toLowerCase(Locale.ROOT);
            u.firstName = str(o, "firstName", null);
            u.middleName = str(o, "middleName", null);
            u.lastName = str(o, "lastName", null);
            u.phone = str(o, "phone", null);
            u.country = str(o, "country", null);
            u.newsletter = o.has("newsletter") && o.get("newsletter").getAsBoolean();
            u.phoneRequired = o.has("phoneRequired") && o.get("phoneRequired").getAsBoolean();
            u.phoneSkipped = o.has("phoneSkipped") && o.get("phoneSkipped").getAsBoolean();
            if (o.has("venues")) o.getAsJsonArray("venues").forEach(v -> u.venues.add(v.getAsInt()));
            if (o.has("events")) o.getAsJsonArray("events").forEach(v -> u.events.add(eventKey(v.getAsJsonObject())));
            if (o.has("devices")) {
                for (JsonElement de : o.getAsJsonArray("devices")) {
                    JsonObject d = de.getAsJsonObject();
                    ensureDevice(u, d.get("id").getAsString()).name = d.get("name").getAsString();
                }
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (JsonElement el : seed.getAsJsonArray("tickets")) {
            JsonObject o = el.getAsJsonObject();
            Event e = event(o.get("venueId").getAsInt(), o.get("eventId").getAsInt());
            Contingent c = contingent(e, o.get("contingentId").getAsInt());
            Price p = price(c, o.get("ticketTypePriceId").getAsInt());
            int number = nextOrderNumber++;
            for (int i = 0; i < o.get("count").getAsInt(); i++) {
                Ticket t = newTicket(e, c, p, o.get("owner").getAsInt(), number);
                issue(t, c);
                if (o.has("receiver")) {
                    t.receiverId = o.get("receiver").getAsInt();
                    t.sendStatus = SEND_SENT;
                }
            }
        }
        for (JsonElement el : seed.getAsJsonArray("webOrders")) {
            JsonObject o = el.getAsJsonObject();
            List<Integer> ids = new ArrayList<>();
            o.getAsJsonArray("ticketTypePriceIds").forEach(id -> ids.add(id.getAsInt()));
            createWebOrder(o.get("user").getAsInt(), o.get("venueId").getAsInt(), o.get("eventId").getAsInt(), ids);
        }
    }

    // ---------------------------------------------------------------- authentication

    JsonObject signin(JsonObject body) {
        checkVersion(body.has("v") ? body.get("v").getAsInt() : 0);
        String email = str(body, "email", "").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, 2001, "Please enter a valid e-mail address.");
        }
        String deviceId = str(body, "deviceId", "");
        if (deviceId.isEmpty()) throw new ApiError(400, 2006, "The device is unknown.");
        boolean resetPhone = body.has("resetPhone") && body.get("resetPhone").getAsBoolean();
        User user = userByEmail(email);

        pending.values().removeIf(p -> email.equals(p.email) && deviceId.equals(p.deviceId));
        PendingCode p = newCode(email, deviceId);
        p.email = email;
        p.deviceName = str(body, "deviceName", "Unknown device");
        p.resetPhone = resetPhone;
        p.sms = user != null && user.phone != null && !resetPhone;

        JsonObject response = obj("authToken", p.authToken, "signinType", p.sms ? "sms" : "email");
        if (p.sms) {
            response.addProperty("maskedPhone", mask(user.phone));
            log("sign-in code for " + email + " by SMS to " + user.phone + ": " + p.code);
        } else {
            String link = "https://" + webHost + "/app/signin/" + p.code;
            lastLinks.put(email, link);
            log("sign-in code for " + email + " by e-mail: " + p.code + "  (link " + link + ")");
        }
        return response;
    }

    JsonObject authenticate(JsonObject body) {
        PendingCode p = takeCode(str(body, "authToken", ""), str(body, "pincode", ""), 0);
        User user = userByEmail(p.email);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.email = p.email;
            user.createdAt = Instant.now();
            users.put(user.id, user);
            log("created user " + user.id + " for " + user.email);
        }
        if (p.resetPhone) {
            user.phone = null;
        }
        boolean firstDevice = user.devices.isEmpty();
        boolean newDevice = !user.devices.containsKey(p.deviceId);
        Device device = ensureDevice(user, p.deviceId);
        device.name = p.deviceName;
        if (p.sms) {
            verify(device);
        }
        Session session = newSession(user, device.id);
        session.newDevice = newDevice && !firstDevice;
        session.resetPhone = p.resetPhone;
        if (device.score < 25) {
            log("device " + device.id + " of " + user.email + " is not verified; its code is " + device.code);
        }
        return obj("nextStep", nextStep(user, session), "token", session.token, "user", userJson(user),
                "device", deviceJson(device));
    }

    /** Signs the user in on deviceId; sessions on other devices are signed out (code 1007). */
    Session newSession(User user, String deviceId) {
        for (Iterator<Session> it = sessions.iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.userId != user.id) continue;
            if (s.deviceId.equals(deviceId)) it.remove();
            else s.signedOutByOtherDevice = true;
        }
        Session session = new Session();
        session.token = randomHex(20);
        session.userId = user.id;
        session.deviceId = deviceId;
        sessions.add(session);
        return session;
    }

    /** Checks the Authorization header as security/Signature.kt builds it. */
    Session authorize(String header) {
        if (header == null || !header.startsWith(SIGNIN_PREFIX)) {
            throw new ApiError(401, 1001, "You are not signed in.");
        }
        Map<String, String> values = new HashMap<>();
        for (String part : header.substring(SIGNIN_PREFIX.length()).trim().split(" +")) {
            int eq = part.indexOf('=');
            if (eq > 0) values.put(part.substring(0, eq), part.substring(eq + 1));
        }
        String userid = values.get("userid"), v = values.get("v"), ts = values.get("ts"), d = values.get("d");
        String sign = values.get("sign");
        if (userid == null || v == null || ts == null || d == null || sign == null || !v.matches("\\d+")
                || !userid.matches("\\d+")) {
            throw new ApiError(401, 1001, "The request is not signed correctly.");
        }
        checkVersion(Integer.parseInt(v));
        User user = users.get(Integer.parseInt(userid));
        if (user == null) throw new ApiError(401, 1002, "Unknown user.");
        // The message is the header values joined without separator; d takes part from v6 on.
        String message = userid + v + ts + (Integer.parseInt(v) >= 6 ? d : "");
        Session signedOut = null;
        for (Session s : sessions) {
            if (s.userId != user.id || !s.deviceId.equals(d)) continue;
            if (!MessageDigest.isEqual(hmac(s.token + KEY_PARTS, message).getBytes(StandardCharsets.US_ASCII),
                    sign.getBytes(StandardCharsets.US_ASCII))) continue;
            if (!s.signedOutByOtherDevice) return s;
            signedOut = s;
        }
        if (signedOut != null) {
            throw new ApiError(401, 1007, "You were signed out because you signed in on another device.");
        }
        throw new ApiError(401, 1003, "Your session is not valid. Please sign in again.");
    }

    private void checkVersion(int v) {
        if (v < minimumApiVersion) {
            throw new ApiError(426, 1426, "This version of the app is no longer supported. Please update.");
        }
    }

    // ---------------------------------------------------------------- onboarding and user

    JsonObject onboardingStep(Session s, JsonObject body) {
        User user = users.get(s.userId);
        String step = str(body, "currentStep", "");
        switch (step) {
            case "inputphoneoptional":
                if (user.phone == null) user.phoneSkipped = true;
                break;
            case "welcome":
                s.welcomed = true;
                break;
            case "welcomenewdevice":
                s.newDeviceConfirmed = true;
                break;
            case "editprofile":
            case "inputphone":
            case "initializing":
            case "done":
                break;
            default:
                throw new ApiError(400, 2007, "Unknown onboarding step.");
        }
        return obj("nextStep", nextStep(user, s));
    }

    private String nextStep(User user, Session s) {
        if (blank(user.firstName) || blank(user.lastName)) return "editprofile";
        if (user.phone == null) {
            if (user.phoneRequired || s.resetPhone) return "inputphone";
            if (!user.phoneSkipped) return "inputphoneoptional";
        }
        if (Instant.now().isBefore(user.createdAt.plusSeconds(initializingSeconds))) return "initializing";
        if (s.newDevice) return s.newDeviceConfirmed ? "done" : "welcomenewdevice";
        return s.welcomed ? "done" : "welcome";
    }

    JsonObject me(Session s) {
        return userJson(users.get(s.userId));
    }

    JsonObject updateMe(Session s, JsonObject body) {
        User user = users.get(s.userId);
        Set<Integer> newVenues = null;
        Set<List<Integer>> newEvents = null;
        if (body.has("venues") && body.get("venues").isJsonArray()) {
            newVenues = new LinkedHashSet<>();
            for (JsonElement v : body.getAsJsonArray("venues")) {
                if (!venues.containsKey(v.getAsInt())) throw new ApiError(400, 2010, "Unknown venue " + v + ".");
                newVenues.add(v.getAsInt());
            }
        }
        if (body.has("events") && body.get("events").isJsonArray()) {
            newEvents = new LinkedHashSet<>();
            for (JsonElement e : body.getAsJsonArray("events")) {
                List<Integer> key = eventKey(e.getAsJsonObject());
                if (!events.containsKey(key)) throw new ApiError(400, 2010, "Unknown event " + e + ".");
                newEvents.add(key);
            }
        }
        if (body.has("firstName")) user.firstName = trimToNull(body.get("firstName"));
        if (body.has("middleName")) user.middleName = trimToNull(body.get("middleName"));
        if (body.has("lastName")) user.lastName = trimToNull(body.get("lastName"));
        if (body.has("newsletter")) user.newsletter = body.get("newsletter").getAsBoolean();
        if (body.has("optin") && body.get("optin").isJsonObject()) user.optin = body.getAsJsonObject("optin");
        if (newVenues != null) {
            user.venues.clear();
            user.venues.addAll(newVenues);
        }
        if (newEvents != null) {
            user.events.clear();
            user.events.addAll(newEvents);
        }
        return userJson(user);
    }

    JsonObject registerPhone(Session s, JsonObject body) {
        User user = users.get(s.userId);
        String phone = str(body, "phone", "").replaceAll("[\\s()-]", "");
        if (!phone.matches("\\+[1-9]\\d{7,14}")) {
            throw new ApiError(400, 2004, "Please enter a valid phone number.");
        }
        for (User other : users.values()) {
            if (other != user && phone.equals(other.phone)) {
                throw new ApiError(400, 2005, "This phone number is already used by another account.");
            }
        }
        pending.values().removeIf(p -> p.phone != null && p.userId == user.id);
        PendingCode p = newCode(user.email, s.deviceId);
        p.userId = user.id;
        p.phone = phone;
        log("phone code for " + user.email + " by SMS to " + phone + ": " + p.code);
        return obj("authToken", p.authToken);
    }

    JsonObject validatePhone(Session s, JsonObject body) {
        User user = users.get(s.userId);
        PendingCode p = takeCode(str(body, "authToken", ""), str(body, "pincode", ""), user.id);
        user.phone = p.phone;
        s.resetPhone = false;
        // Proving the phone on this device verifies the device.
        Device device = user.devices.get(s.deviceId);
        if (device != null) verify(device);
        return userJson(user);
    }

    /** A new pincode for the device, waiting to be entered; lastCode(email) answers it. */
    private PendingCode newCode(String email, String deviceId) {
        PendingCode p = new PendingCode();
        p.authToken = randomHex(16);
        p.deviceId = deviceId;
        p.code = randomPin();
        p.createdAt = Instant.now();
        pending.put(p.authToken, p);
        lastCodes.put(email, p.code);
        return p;
    }

    /** Finds the pending code by its token and checks the pincode; userId 0 means a sign-in code. */
    private PendingCode takeCode(String authToken, String pincode, int userId) {
        PendingCode p = pending.get(authToken);
        if (p == null || (userId == 0) != (p.phone == null) || (userId != 0 && p.userId != userId)
                || p.createdAt.plusSeconds(CODE_LIFETIME_SECONDS).isBefore(Instant.now())) {
            pending.remove(authToken);
            throw new ApiError(400, 2002, "This code has expired. Please ask for a new one.");
        }
        if (!p.code.equals(pincode)) {
            if (++p.attempts >= 5) pending.remove(authToken);
            throw new ApiError(400, 2003, "The code is not correct.");
        }
        pending.remove(authToken);
        return p;
    }

    JsonObject device(Session s) {
        return deviceJson(users.get(s.userId).devices.get(s.deviceId));
    }

    void registerPush(Session s, JsonObject body) {
        String token = str(body, "token", "");
        if (token.isEmpty()) throw new ApiError(400, 2008, "The push token is missing.");
        users.get(s.userId).pushTokens.put(s.deviceId, token);
    }

    void unregisterPush(Session s) {
        users.get(s.userId).pushTokens.remove(s.deviceId);
    }

    void track(Session s, JsonObject body) {
        if (body.has("events") && body.get("events").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("events")) analytics.add(e.toString());
        }
    }

    // ---------------------------------------------------------------- venues and events

    JsonObject venues() {
        JsonArray data = new JsonArray();
        venues.values().forEach(v -> data.add(venueJson(v)));
        JsonArray methods = new JsonArray();
        for (JsonElement el : paymentMethods) {
            JsonObject m = el.getAsJsonObject();
            methods.add(obj("type", m.get("type").getAsInt(), "name", str(m, "name", ""), "imageUrl", url(str(m, "image", null))));
        }
        return obj("data", data, "filters", filters.deepCopy(), "paymentMethods", methods);
    }

    JsonObject events(Session s, Map<String, String> query) {
        JsonArray data = new JsonArray();
        if ("true".equals(query.get("starred"))) {
            for (List<Integer> key : users.get(s.userId).events) {
                if (events.containsKey(key)) data.add(eventJson(events.get(key)));
            }
        } else if (query.containsKey("venueid")) {
            int venueId = parseInt(query.get("venueid"));
            if (!venues.containsKey(venueId)) throw new ApiError(404, 2010, "Unknown venue.");
            events.values().stream().filter(e -> e.venueId == venueId).sorted(Comparator.comparing(e -> e.start))
                    .forEach(e -> data.add(eventJson(e)));
        } else {
            events.values().forEach(e -> data.add(eventJson(e)));
        }
        return obj("data", data);
    }

    JsonObject eventJson(int venueId, int eventId) {
        return eventJson(event(venueId, eventId));
    }

    JsonObject search(String term) {
        searchTerms.add(term);
        String q = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        JsonArray foundEvents = new JsonArray(), foundVenues = new JsonArray();
        if (!q.isEmpty()) {
            events.values().stream().filter(e -> e.name.toLowerCase(Locale.ROOT).contains(q)).forEach(e -> foundEvents.add(eventJson(e)));
            venues.values().stream().filter(v -> name(v).toLowerCase(Locale.ROOT).contains(q)).forEach(v -> foundVenues.add(venueJson(v)));
        }
        return obj("events", foundEvents, "venues", foundVenues);
    }

    // ---------------------------------------------------------------- orders

    JsonObject createOrder(Session s, JsonObject body) {
        Event e = event(intOf(body, "venueId"), intOf(body, "eventId"));
        OffsetDateTime now = OffsetDateTime.now();
        OffsetDateTime saleEnd = e.saleEnd.isBefore(e.end) ? e.saleEnd : e.end;
        if (now.isBefore(e.saleStart) || now.isAfter(saleEnd)) {
            throw new ApiError(400, 3002, "Ticket sales for this event are not open.");
        }
        if (e.contingents.stream().anyMatch(c -> c.queued)) {
            throw new ApiError(429, 3004, "It is very busy: you are in the queue. Please try again in a moment.");
        }
        if (e.contingents.stream().allMatch(c -> remaining(e, c, null) <= 0)) {
            throw new ApiError(400, 3003, "This event is sold out.");
        }
        Order order = newOrder(s.userId, e);
        log("order " + order.token + " created for " + e.name);
        return obj("orderToken", order.token);
    }

    JsonObject validateOrder(Session s, String token, JsonObject body) {
        Order order = ownOrder(s, token);
        if (intOf(body, "venueId") != order.venueId || intOf(body, "eventId") != order.eventId) {
            throw new ApiError(400, 3005, "These tickets are not for this order's event.");
        }
        List<Integer> ids = new ArrayList<>();
        if (body.has("tickets")) {
            body.getAsJsonArray("tickets").forEach(t -> ids.add(intOf(t.getAsJsonObject(), "ticketTypePriceId")));
        }
        fillOrder(order, ids);
        return orderJson(order);
    }

    JsonObject startPayment(Session s, String token, JsonObject body) {
        Order order = ownOrder(s, token);
        if (CONFIRMED.equals(order.status)) throw new ApiError(400, 3009, "This order has already been paid.");
        if (order.tickets.isEmpty()) throw new ApiError(400, 3009, "Please choose your tickets first.");
        int scenario = intOf(body, "paymentScenarioId");
        boolean known = false;
        for (JsonElement m : venues.get(order.venueId).seed.getAsJsonArray("paymentMethods")) {
            known |= m.getAsJsonObject().get("id").getAsInt() == scenario;
        }
        if (!known) throw new ApiError(400, 3008, "This payment method is not available.");
        order.paymentScenarioId = scenario;
        order.status = WAITING;
        return obj("url", baseUrl + "pay/" + order.token);
    }

    JsonObject order(Session s, String token) {
        return orderJson(ownOrder(s, token));
    }

    void deleteOrder(Session s, String token) {
        Order order = ownOrder(s, token);
        if (CONFIRMED.equals(order.status)) throw new ApiError(400, 3009, "A paid order cannot be cancelled.");
        orders.remove(token);
        log("order " + token + " cancelled");
    }

    /**
     * The payment page: pays a waiting order (or leaves it open when cancelled) and answers where
     * the browser goes next, or null for an unknown order.
     */
    String pay(String token, boolean cancel) {
        Order order = orders.get(token);
        if (order == null) return null;
        if (WAITING.equals(order.status)) {
            if (cancel) {
                order.status = OPEN;
                log("payment of order " + token + " cancelled");
            } else {
                Event e = event(order.venueId, order.eventId);
                for (Ticket t : order.tickets) issue(t, contingent(e, t.contingentId));
                order.status = CONFIRMED;
                log("order " + token + " paid: " + order.tickets.size() + " ticket(s) for " + users.get(order.userId).email);
            }
        }
        return "https://" + webHost + "/app/orders/" + token;
    }

    String createWebOrder(int userId, int venueId, int eventId, List<Integer> ticketTypePriceIds) {
        if (!users.containsKey(userId)) throw new IllegalArgumentException("Unknown user " + userId);
        Order order = newOrder(userId, event(venueId, eventId));
        order.web = true;
        fillOrder(order, ticketTypePriceIds);
        return order.token;
    }

    int orderCount(int userId) {
        return (int) orders.values().stream().filter(o -> o.userId == userId).count();
    }

    String orderStatus(String token) {
        Order order = orders.get(token);
        return order == null ? null : order.status;
    }

    private Order newOrder(int userId, Event e) {
        Order order = new Order();
        order.token = randomHex(12);
        order.number = nextOrderNumber++;
        order.userId = userId;
        order.venueId = e.venueId;
        order.eventId = e.id;
        order.paymentScenarioId = venues.get(e.venueId).seed.getAsJsonArray("paymentMethods").get(0).getAsJsonObject().get("id").getAsInt();
        orders.put(order.token, order);
        return order;
    }

    /** Checks the chosen tickets against prices, the basket limit and availability, then reserves them. */
    private void fillOrder(Order order, List<Integer> ticketTypePriceIds) {
        if (!OPEN.equals(order.status)) throw new ApiError(400, 3009, "This order can no longer be changed.");
        Event e = event(order.venueId, order.eventId);
        if (ticketTypePriceIds.isEmpty()) throw new ApiError(400, 3005, "Please choose at least one ticket.");
        if (e.maxPerBasket > 0 && ticketTypePriceIds.size() > e.maxPerBasket) {
            throw new ApiError(400, 3006, "You can buy at most " + e.maxPerBasket + " tickets in one order.");
        }
        Map<Contingent, Integer> wanted = new LinkedHashMap<>();
        Map<Price, Contingent> prices = new LinkedHashMap<>();
        List<Price> chosen = new ArrayList<>();
        for (Contingent c : e.contingents) c.prices.forEach(p -> prices.put(p, c));
        for (int id : ticketTypePriceIds) {
            Price price = prices.keySet().stream().filter(p -> p.ticketTypePriceId == id).findFirst()
                    .orElseThrow(() -> new ApiError(400, 3005, "Unknown ticket price " + id + "."));
            wanted.merge(prices.get(price), 1, Integer::sum);
            chosen.add(price);
        }
        for (Map.Entry<Contingent, Integer> w : wanted.entrySet()) {
            int left = remaining(e, w.getKey(), order);
            if (left < w.getValue()) {
                throw new ApiError(400, 3007, left <= 0 ? "'" + w.getKey().name + "' is sold out."
                        : "Only " + left + " ticket(s) left for '" + w.getKey().name + "'.");
            }
        }
        order.tickets.forEach(t -> tickets.remove(t.id));
        order.tickets.clear();
        chosen.forEach(p -> order.tickets.add(newTicket(e, prices.get(p), p, order.userId, order.number)));
    }

    private int remaining(Event e, Contingent c, Order except) {
        int reserved = 0;
        for (Order o : orders.values()) {
            if (o == except || CONFIRMED.equals(o.status) || o.venueId != e.venueId || o.eventId != e.id) continue;
            for (Ticket t : o.tickets) if (t.contingentId == c.id) reserved++;
        }
        return c.capacity - c.sold - reserved;
    }

    private Order ownOrder(Session s, String token) {
        Order order = orders.get(token);
        if (order == null || order.userId != s.userId) throw new ApiError(404, 3001, "This order was not found.");
        return order;
    }

    // ---------------------------------------------------------------- wallet

    JsonObject wallet(Session s) {
        Map<List<Integer>, List<Ticket>> byEvent = new LinkedHashMap<>();
        for (Ticket t : tickets.values()) {
            if (visible(t, s.userId)) byEvent.computeIfAbsent(List.of(t.venueId, t.eventId), k -> new ArrayList<>()).add(t);
        }
        List<Event> future = new ArrayList<>(), past = new ArrayList<>();
        OffsetDateTime now = OffsetDateTime.now();
        for (List<Integer> key : byEvent.keySet()) {
            Event e = events.get(key);
            (e.end.isBefore(now) ? past : future).add(e);
        }
        future.sort(Comparator.comparing(e -> e.start));
        past.sort(Comparator.comparing((Event e) -> e.start).reversed());
        JsonArray futureJson = new JsonArray(), pastJson = new JsonArray();
        future.forEach(e -> futureJson.add(walletEntry(e, byEvent.get(List.of(e.venueId, e.id)), s.userId)));
        past.forEach(e -> pastJson.add(walletEntry(e, byEvent.get(List.of(e.venueId, e.id)), s.userId)));
        return obj("future", futureJson, "past", pastJson);
    }

    JsonObject walletEntry(Session s, int venueId, int eventId) {
        Event e = event(venueId, eventId);
        List<Ticket> own = new ArrayList<>();
        for (Ticket t : tickets.values()) {
            if (t.venueId == venueId && t.eventId == eventId && visible(t, s.userId)) own.add(t);
        }
        if (own.isEmpty()) throw new ApiError(404, 4001, "You have no tickets for this event.");
        return walletEntry(e, own, s.userId);
    }

    JsonObject sendTicket(Session s, int venueId, int ticketId) {
        Ticket t = visibleTicket(s, venueId, ticketId);
        if (t.ownerId != s.userId || t.sendStatus != SEND_NONE) {
            throw new ApiError(400, 4002, "This ticket cannot be sent.");
        }
        Event e = event(t.venueId, t.eventId);
        if (e.sendCutoff == null || OffsetDateTime.now().isAfter(e.sendCutoff)) {
            throw new ApiError(400, 4004, "Tickets for this event can no longer be sent.");
        }
        t.sendStatus = SEND_PENDING;
        t.claimCode = randomCode() + randomCode();
        String url = "https://" + webHost + "/app/claim/" + t.claimCode;
        log("ticket " + t.id + " sent by " + users.get(s.userId).email + ": " + url);
        return obj("url", url);
    }

    /** Cancels a pending send (owner), reclaims a sent ticket (sender) or returns it (receiver). */
    void returnTicket(Session s, int venueId, int ticketId) {
        Ticket t = visibleTicket(s, venueId, ticketId);
        if (t.sendStatus == SEND_PENDING && t.ownerId == s.userId) {
            t.claimCode = null;
        } else if (t.sendStatus == SEND_SENT) {
            t.receiverId = 0;
            t.barcode = randomBarcode();
        } else {
            throw new ApiError(400, 4002, "This ticket cannot be returned.");
        }
        t.sendStatus = SEND_NONE;
    }

    JsonObject claimTicket(Session s, String code) {
        Ticket t = null;
        for (Ticket candidate : tickets.values()) {
            if (code.equals(candidate.claimCode) && candidate.sendStatus == SEND_PENDING) t = candidate;
        }
        if (t == null) throw new ApiError(404, 4003, "This ticket link is not valid (anymore).");
        if (t.ownerId == s.userId) throw new ApiError(400, 4005, "You cannot claim your own ticket.");
        t.sendStatus = SEND_SENT;
        t.receiverId = s.userId;
        t.claimCode = null;
        t.barcode = randomBarcode();
        log("ticket " + t.id + " claimed by " + users.get(s.userId).email);
        return obj("ticketId", t.id, "tickets", walletEntry(s, t.venueId, t.eventId));
    }

    private boolean visible(Ticket t, int userId) {
        return t.issued && (t.ownerId == userId || (t.sendStatus == SEND_SENT && t.receiverId == userId));
    }

    private Ticket visibleTicket(Session s, int venueId, int ticketId) {
        Ticket t = tickets.get(ticketId);
        if (t == null || t.venueId != venueId || !visible(t, s.userId)) {
            throw new ApiError(404, 4001, "This ticket was not found.");
        }
        return t;
    }

    private Ticket newTicket(Event e, Contingent c, Price p, int ownerId, int orderNumber) {
        Ticket t = new Ticket();
        t.id = nextTicketId++;
        t.venueId = e.venueId;
        t.eventId = e.id;
        t.contingentId = c.id;
        t.priceTypeId = p.priceTypeId;
        t.ticketTypePriceId = p.ticketTypePriceId;
        t.price = p.price;
        t.ownerId = ownerId;
        t.orderNumber = orderNumber;
        tickets.put(t.id, t);
        return t;
    }

    /** Makes a ticket real: sold, with a barcode (and a seat in a seated contingent), in its owner's wallet. */
    private void issue(Ticket t, Contingent c) {
        t.issued = true;
        t.barcode = randomBarcode();
        if (c.seated) {
            seatCounter++;
            t.seat = "Row " + (1 + seatCounter / 20) + ", seat " + (1 + seatCounter % 20);
        }
        c.sold++;
    }

    // ---------------------------------------------------------------- JSON shapes (the app's models)

    JsonObject userJson(User u) {
        JsonArray venueIds = new JsonArray();
        u.venues.forEach(venueIds::add);
        JsonArray eventIds = new JsonArray();
        u.events.forEach(k -> eventIds.add(obj("venueId", k.get(0), "eventId", k.get(1))));
        JsonArray webOrders = new JsonArray();
        for (Order o : orders.values()) {
            if (o.web && o.userId == u.id && !CONFIRMED.equals(o.status)) {
                webOrders.add(obj("orderId", o.number, "token", o.token, "venueId", o.venueId, "tickets", o.tickets.size(),
                        "totalAmount", total(o), "paymentScenarioId", o.paymentScenarioId));
            }
        }
        return obj("id", u.id, "email", u.email, "firstName", u.firstName, "middleName", u.middleName,
                "lastName", u.lastName, "phone", u.phone, "country", u.country,
                "newsletter", u.newsletter, "venues", venueIds, "events", eventIds, "webOrders", webOrders,
                "optin", u.optin == null ? null : u.optin.deepCopy());
    }

    private JsonObject deviceJson(Device d) {
        if (d == null) throw new ApiError(404, 2006, "The device is unknown.");
        return obj("code", d.code, "id", d.id, "name", d.name, "score", d.score);
    }

    private JsonObject venueJson(Venue v) {
        JsonObject s = v.seed;
        int followers = v.baseFollowers;
        for (User u : users.values()) if (u.venues.contains(v.id)) followers++;
        return obj("id", v.id, "name", name(v), "url", str(s, "url", null), "tosUrl", str(s, "tosUrl", null),
                "location", str(s, "address", null), "lat", s.get("lat").getAsDouble(), "long", s.get("lon").getAsDouble(),
                "nbrOfFollowers", followers, "images", buckets(str(s, "image", null)), "logos", buckets(str(s, "logo", null)),
                "paymentMethods", s.getAsJsonArray("paymentMethods").deepCopy(),
                "filters", s.has("filters") ? s.getAsJsonObject("filters").deepCopy() : new JsonObject());
    }

    JsonObject eventJson(Event e) {
        JsonArray contingents = new JsonArray(), priceContingents = new JsonArray(), availabilities = new JsonArray();
        JsonObject labels = new JsonObject();
        boolean allSoldOut = true, anyLast = false;
        for (Contingent c : e.contingents) {
            contingents.add(obj("id", c.id, "name", c.name));
            JsonArray types = new JsonArray();
            for (Price p : c.prices) {
                JsonObject channel = obj("ticketTypePriceId", p.ticketTypePriceId, "price", p.price,
                        "serviceCharge", p.serviceCharge, "conditions", new JsonArray());
                JsonArray channels = new JsonArray();
                channels.add(channel);
                types.add(obj("priceTypeId", p.priceTypeId, "salesChannels", channels));
                labels.addProperty(String.valueOf(p.priceTypeId), priceTypes.getOrDefault(p.priceTypeId, ""));
            }
            priceContingents.add(obj("contingentId", c.id, "priceTypes", types));
            String availability = availability(c, remaining(e, c, null));
            allSoldOut &= availability.equals("soldout");
            anyLast |= availability.equals("lasttickets");
            availabilities.add(obj("contingentId", c.id, "availability", availability));
        }
        JsonArray previews = new JsonArray();
        for (JsonElement el : e.previews) {
            JsonObject p = el.getAsJsonObject().deepCopy();
            for (String k : new String[]{"url", "previewImage", "linkUrl"}) {
                if (p.has(k)) p.addProperty(k, url(p.get(k).getAsString()));
            }
            previews.add(p);
        }
        JsonObject location = null;
        if (e.location != null) {
            JsonObject l = e.location;
            location = obj("lat", l.get("lat").getAsDouble(), "long", l.get("lon").getAsDouble(), "address", str(l, "address", null),
                    "query", str(l, "query", null), "info", str(l, "info", null), "name", str(l, "name", null));
        }
        return obj("id", e.id, "venueId", e.venueId, "name", e.name, "venueName", name(venues.get(e.venueId)),
                "description", e.description, "startts", iso(e.start), "endts", iso(e.end),
                "salestartts", iso(e.saleStart), "saleendts", iso(e.saleEnd), "sendtofriendcutoff", iso(e.sendCutoff),
                "codedisplaybeforestart", e.codeDisplayBeforeStart, "maxNbrOfTicketsPerBasket", e.maxPerBasket,
                "images", buckets(e.image), "contingents", contingents, "prices", obj("contingents", priceContingents),
                "lookup", obj("priceTypes", labels), "availabilities", availabilities,
                "availability", allSoldOut ? "soldout" : anyLast ? "lasttickets" : "ok",
                "previews", previews, "info", e.info.deepCopy(), "locationdetails", location);
    }

    private static String availability(Contingent c, int left) {
        if (left <= 0) return "soldout";
        return left <= Math.max(5, c.capacity / 10) ? "lasttickets" : "ok";
    }

    private JsonObject orderJson(Order o) {
        JsonArray list = new JsonArray();
        o.tickets.forEach(t -> list.add(ticketJson(t, o.userId)));
        return obj("venueId", o.venueId, "status", o.status,
                "order", obj("paymentScenarioId", o.paymentScenarioId, "totalAmount", total(o), "tickets", list));
    }

    private double total(Order o) {
        Event e = event(o.venueId, o.eventId);
        double sum = 0;
        for (Ticket t : o.tickets) sum += t.price + price(contingent(e, t.contingentId), t.ticketTypePriceId).serviceCharge;
        return Math.round(sum * 100) / 100.0;
    }

    private JsonObject walletEntry(Event e, List<Ticket> list, int viewerId) {
        JsonArray ticketsJson = new JsonArray();
        JsonObject labels = new JsonObject();
        for (Ticket t : list) {
            ticketsJson.add(ticketJson(t, viewerId));
            labels.addProperty(String.valueOf(t.priceTypeId), priceTypes.getOrDefault(t.priceTypeId, ""));
        }
        return obj("event", eventJson(e), "tickets", ticketsJson, "lookup", obj("priceTypes", labels));
    }

    private JsonObject ticketJson(Ticket t, int viewerId) {
        Event e = event(t.venueId, t.eventId);
        Contingent c = contingent(e, t.contingentId);
        User owner = users.get(t.ownerId);
        User receiver = t.receiverId == 0 ? null : users.get(t.receiverId);
        // A sender no longer holds the barcode of a ticket that someone else claimed.
        boolean handedOver = t.sendStatus == SEND_SENT && viewerId != t.receiverId;
        JsonArray fields = c.fields.deepCopy();
        fields.add(obj("key", "order", "caption", "Order", "value", String.valueOf(t.orderNumber)));
        return obj("id", t.id, "user", ticketUser(owner), "receiver", receiver == null ? null : ticketUser(receiver),
                "barcode", handedOver ? "" : t.barcode, "orderId", String.valueOf(t.orderNumber),
                "ticketType", c.name + " - " + priceTypes.getOrDefault(t.priceTypeId, ""), "price", t.price,
                "priceTypeId", t.priceTypeId, "eventId", t.eventId, "seatDescription", t.seat == null ? c.name : t.seat,
                "fields", fields, "secureCode", e.secureCode, "sendStatus", t.sendStatus,
                "holder", label(receiver != null && t.sendStatus == SEND_SENT ? receiver : owner));
    }

    private static JsonObject ticketUser(User u) {
        return obj("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email);
    }

    private static String label(User u) {
        String name = ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
        return name.isEmpty() ? u.email : name;
    }

    private JsonObject buckets(String image) {
        JsonObject b = new JsonObject();
        if (image != null) {
            for (int w : new int[]{320, 640, 1280}) b.addProperty(String.valueOf(w), url(image) + "?w=" + w);
        }
        return b;
    }

    /** Paths of the stand-in's own resources ("/images/...") become absolute URLs. */
    private String url(String path) {
        if (path == null || !path.startsWith("/")) return path;
        return baseUrl + path.substring(1);
    }

    // ---------------------------------------------------------------- test accessors and lookups

    User userByEmail(String email) {
        String e = email.trim().toLowerCase(Locale.ROOT);
        for (User u : users.values()) if (u.email.equals(e)) return u;
        return null;
    }

    User requireUser(String email) {
        User u = userByEmail(email);
        if (u == null) throw new IllegalArgumentException("Unknown user " + email);
        return u;
    }

    String lastCode(String email) {
        return lastCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    String lastLink(String email) {
        return lastLinks.get(email.trim().toLowerCase(Locale.ROOT));
    }

    Device requireDevice(User user, String deviceId) {
        Device d = user.devices.get(deviceId);
        if (d == null) throw new IllegalArgumentException("Unknown device " + deviceId);
        return d;
    }

    Device ensureDevice(User user, String deviceId) {
        return user.devices.computeIfAbsent(deviceId, id -> {
            Device d = new Device();
            d.id = id;
            d.name = "Test device";
            d.code = randomCode();
            d.score = user.devices.isEmpty() ? VERIFIED_SCORE : NEW_DEVICE_SCORE;
            return d;
        });
    }

    void verify(Device d) {
        d.score = Math.max(d.score, VERIFIED_SCORE);
    }

    Event event(int venueId, int eventId) {
        Event e = events.get(List.of(venueId, eventId));
        if (e == null) throw new ApiError(404, 2010, "This event was not found.");
        return e;
    }

    private static Contingent contingent(Event e, int id) {
        for (Contingent c : e.contingents) if (c.id == id) return c;
        throw new IllegalArgumentException("Unknown contingent " + id + " of event " + e.id);
    }

    private static Price price(Contingent c, int ticketTypePriceId) {
        for (Price p : c.prices) if (p.ticketTypePriceId == ticketTypePriceId) return p;
        throw new IllegalArgumentException("Unknown price " + ticketTypePriceId);
    }

    private static String name(Venue v) {
        return v.seed.get("name").getAsString();
    }

    // ---------------------------------------------------------------- small helpers

    static String hmac(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "+14d 20:00" or "-3d" (days from today, local time in ZONE), or an absolute ISO-8601 date-time. */
    static OffsetDateTime time(String spec, LocalDate today) {
        if (spec == null) return null;
        if (spec.startsWith("+") || spec.startsWith("-")) {
            String[] parts = spec.trim().split("\\s+");
            int days = Integer.parseInt(parts[0].substring(0, parts[0].length() - 1));
            LocalTime at = parts.length > 1 ? LocalTime.parse(parts[1]) : LocalTime.MIDNIGHT;
            return today.plusDays(days).atTime(at).atZone(ZONE).toOffsetDateTime();
        }
        return OffsetDateTime.parse(spec);
    }

    private static String iso(OffsetDateTime t) {
        return t == null ? null : t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
            else if (v instanceof Boolean) o.add(k, new JsonPrimitive((Boolean) v));
            else o.add(k, new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) throw new ApiError(400, 2009, "The field '" + key + "' is missing.");
        return e.getAsInt();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, 2009, "'" + s + "' is not a number.");
        }
    }

    private static List<Integer> eventKey(JsonObject o) {
        return List.of(intOf(o, "venueId"), intOf(o, "eventId"));
    }

    private static String trimToNull(JsonElement e) {
        return e == null || e.isJsonNull() || e.getAsString().trim().isEmpty() ? null : e.getAsString().trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String mask(String phone) {
        return phone.substring(0, Math.min(3, phone.length())) + " *** *** " + phone.substring(Math.max(0, phone.length() - 2));
    }

    private String randomPin() {
        return String.format("%04d", random.nextInt(10000));
    }

    private String randomCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    private String randomBarcode() {
        return String.format("%06d%06d", random.nextInt(1_000_000), random.nextInt(1_000_000));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
