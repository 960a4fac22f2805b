package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend: the REST API under /api/ (see ApiUrls and ApiClient), the web
 * pages (faq, terms, privacy, app links) and the image assets, plus an offerwall completion
 * postback, a payout provider's fulfilment call and the TapResearch survey network's offer request
 * with its survey wall page. It
 * keeps users, tokens, coins, earnings, offer progress, ratings, payouts, referrals and phone
 * codes in memory, seeded from stubs/backend/seed.json, and computes every answer from that state.
 * Replies are JSON objects; errors are {"error": {code, message, friendly_message}}.
 */
public class BackendServer {
    /** The earn option that verifying the phone completes, as the app numbers it. */
    static final int VERIFY_PHONE_OPTION = 42;

    static final Gson GSON = new Gson();
    static final String SEED = "stubs/backend/seed.json";

    final HttpServer http;
    final ExecutorService pool;
    final JsonObject seed;
    final String base;
    final SecureRandom random = new SecureRandom();

    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> options = new LinkedHashMap<>();
    final Map<String, JsonObject> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> networks = new HashMap<>();
    final Map<String, JsonObject> geos = new LinkedHashMap<>();
    final Map<Integer, JsonObject> payoutOptions = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> accounts = new HashMap<>();
    final Map<String, Map<Integer, String>> ratings = new HashMap<>();
    final Map<String, Map<Integer, String>> reports = new HashMap<>();
    final Map<String, Integer> impressions = new HashMap<>();
    final Map<String, Integer> clicks = new HashMap<>();
    final Map<String, Earning> transactions = new HashMap<>();
    final List<Payout> payouts = new ArrayList<>();
    int nextUserId = 1, nextEarningId = 1, nextPayoutId = 1;

    /** A user as the app's User model reads it; transient fields are server-only state. */
    static class User {
        int id;
        String name, first_name, last_name, picture, gender, email, country, currency, time_zone;
        double time_zone_offset;
        String phone_iso_code, phone_country_code, phone_number, verification_status = "unverified", paypal_email;
        double coins_balance, coins_total, monetized_completions_count, monetized_coins_total, revenue_total_usd,
                payout_total, payout_total_usd;
        String referral_code;
        int referrals_count;
        double referrals_coins_total;
        int referrer_id;
        double referrer_coins_total;
        int created_at, updated_at;

        transient String device, peanutlabsId, smsCode;
        transient List<Earning> earnings = new ArrayList<>();
        transient Map<Integer, Long> optionLast = new HashMap<>();
        transient Map<Integer, Integer> optionCount = new HashMap<>();
        transient Map<String, Progress> progress = new LinkedHashMap<>();
        transient boolean liveLoaded;
        transient int smsSends, smsWrong, breadcrumbs;
        transient long smsResendAt, lockedUntil;
    }

    static class Earning {
        int id;
        String type;
        long coins_amount;
        String offer_id;
        int earn_option_id;
        JsonObject earn_option, commission_user;
        boolean reversal;
        int created_at, updated_at;
    }

    static class Progress {
        String status;
        int completions, starts;
        long expires_at, last_completed_at, last_started_at;
    }

    static class State {
        int state;
        String state_name;
        int created_at;

        State(int state, String name, int at) {
            this.state = state;
            this.state_name = name;
            this.created_at = at;
        }
    }

    static class Payout {
        int id, user_id, payout_option_id, payout_denomination_id, coins_amount;
        double usd_amount;
        int currency_amount, coins_currency_amount;
        String currency;
        int created_at, updated_at, state;
        State current_state;
        List<State> states = new ArrayList<>();
        String note, message, email_input, extra_input1, extra_input2, conditions, reward_instructions;
        List<JsonObject> reward = new ArrayList<>();
        JsonObject payout_option, payout_denomination;
    }

    /** An error reply: HTTP status plus the app's error object. */
    static class ApiError extends RuntimeException {
        final int status, code;
        final String friendly;

        ApiError(int status, int code, String message, String friendly) {
            super(message);
            this.status = status;
            this.code = code;
            this.friendly = friendly;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    BackendServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        for (JsonElement g : seed.getAsJsonArray("geos"))
            geos.put(str(g.getAsJsonObject(), "region_code"), g.getAsJsonObject());
        for (JsonElement n : seed.getAsJsonArray("networks"))
            networks.put(str(n.getAsJsonObject(), "id"), n.getAsJsonObject());
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            categories.put(cat.get("id").getAsInt(), cat);
            for (JsonElement o : cat.getAsJsonArray("options")) {
                o.getAsJsonObject().addProperty("category_id", cat.get("id").getAsInt());
                options.put(o.getAsJsonObject().get("id").getAsInt(), o.getAsJsonObject());
            }
        }
        for (JsonElement o : seed.getAsJsonArray("native_offers"))
            offers.put(str(o.getAsJsonObject(), "id"), o.getAsJsonObject());
        for (JsonElement p : seed.getAsJsonArray("payout_options"))
            payoutOptions.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject s = u.getAsJsonObject();
            User user = newUser(str(s, "name"));
            user.first_name = str(s, "first_name");
            user.last_name = str(s, "last_name");
            user.gender = str(s, "gender");
            user.country = str(s, "country");
            user.coins_total = s.get("coins_total").getAsDouble();
            user.coins_balance = user.coins_total;
            user.referral_code = str(s, "referral_code");
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port (see getPort). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        log("listening on " + server.base + "/api/");
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.getInteger("backend.port", 8080));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Reply reply;
        try {
            Map<String, String> p = params(ex);
            synchronized (this) {
                reply = route(method, path, p);
            }
        } catch (ApiError e) {
            reply = error(e);
        } catch (com.google.gson.JsonParseException | IllegalStateException e) {
            reply = error(bad("Malformed JSON: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(new ApiError(500, 500, String.valueOf(e), "Something went wrong. Please try again."));
        }
        log(method + " " + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The query, then a form or JSON body on top of it. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull())
                    p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(body, p);
        }
        return p;
    }

    static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(ApiError e) {
        JsonObject err = new JsonObject();
        err.addProperty("code", e.code);
        err.addProperty("message", e.getMessage());
        err.addProperty("friendly_message", e.friendly);
        JsonObject body = new JsonObject();
        body.add("error", err);
        return json(e.status, body);
    }

    static ApiError bad(String message) {
        return new ApiError(400, 400, message, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, 404, what + " not found", "This " + what.toLowerCase() + " is no longer available.");
    }

    Reply route(String method, String path, Map<String, String> p) throws IOException {
        if (path.startsWith("/api/")) {
            String[] s = path.substring(5).split("/");
            JsonObject body = api(method, s, p);
            if (body == null)
                return new Reply(200, "text/html; charset=utf-8", startPage(s[2]).getBytes(StandardCharsets.UTF_8));
            JsonObject meta = new JsonObject();
            meta.addProperty("server_time", now());
            meta.addProperty("request_time", java.math.BigDecimal.valueOf(System.currentTimeMillis() + clockOffset * 1000, 3));
            meta.add("feature_restrictions", new JsonArray());
            body.add("meta", meta);
            return json(200, body);
        }
        if (path.equals("/supply_api/surveys/offer") && method.equals("POST"))
            return json(200, tapOffer(p));
        if (path.startsWith("/assets/") && path.matches(".*\\.(png|jpe?g)"))
            return new Reply(200, path.endsWith(".png") ? "image/png" : "image/jpeg", image(path));
        String page = webPage(path.replaceAll("^/+|/+$", ""), p);
        if (page == null)
            return new Reply(404, "text/html; charset=utf-8", html("Not found", "<p>No page here.</p>").getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Matches the path segments against a pattern where "*" takes any one segment. */
    static boolean is(String[] s, String pattern) {
        String[] q = pattern.split("/");
        if (q.length != s.length)
            return false;
        for (int i = 0; i < q.length; i++)
            if (!q[i].equals("*") && !q[i].equals(s[i]))
                return false;
        return true;
    }

    // ---------------------------------------------------------------- API routes

    JsonObject api(String m, String[] s, Map<String, String> p) {
        boolean get = m.equals("GET"), post = m.equals("POST"), put = m.equals("PUT");
        if (is(s, "postback") && (get || post))
            return postback(p);
        if (is(s, "payout_postback") && (get || post))
            return payoutPostback(p);
        if (is(s, "authorize") && post)
            return authorize(p);
        User u = auth(p, !(is(s, "devices/default") || is(s, "breadcrumb") || is(s, "offers/offer/*/start")));
        if (is(s, "user") && get)
            return userJson(u);
        if (is(s, "user") && put)
            return updateUser(u, p);
        if (is(s, "user/phone_number") && put)
            return verifyNumber(u, p);
        if (is(s, "devices/default") && put)
            return updateDevice(u, p);
        if (is(s, "breadcrumb") && post)
            return breadcrumbs(u, p);
        if (is(s, "verification/verify") && post)
            return verifyNumber(u, p);
        if (is(s, "verification/send_sms_code") && post)
            return sendCode(u, p);
        if (is(s, "verification/verify_sms_code") && post)
            return checkCode(u, p);
        if (is(s, "earn_options") && get)
            return earnOptions(u);
        if (is(s, "earn_options/*") && post)
            return completeOption(u, intParam(s[1], "earn option id"), p);
        if (is(s, "offers/top_offers") && get)
            return topOffers(u, p);
        if (is(s, "offers/category/*") && get)
            return offerList(u, p, o -> o.get("category_id").getAsInt() == intParam(s[2], "category id"));
        if (is(s, "offers/offerwall/*") && get)
            return offerList(u, p, o -> offerwallMatches(o, s[2]));
        if (is(s, "offers/progress") && get)
            return progressList(u, p);
        if (is(s, "offers/track") && post)
            return track(p);
        if (is(s, "offers/offer/*/support") && get)
            return support(u, offer(s[2]));
        if (is(s, "offers/offer/*/report") && post)
            return report(u, offer(s[2]), p);
        if (is(s, "offers/offer/*/rate") && post)
            return rate(u, offer(s[2]), p);
        if (is(s, "offers/offer/*/track/click") && post)
            return click(offer(s[2]));
        if (is(s, "offers/offer/*/start") && get) {
            startOffer(u, offer(s[2]));
            return null;
        }
        if (is(s, "payout_options") && get)
            return payoutOptions(u);
        if (is(s, "payout_options/*/denomination/*") && post)
            return redeem(u, intParam(s[1], "payout option id"), intParam(s[3], "denomination id"), p);
        if (is(s, "payout_data") && get)
            return page(p, mine(u), GSON::toJsonTree);
        if (is(s, "earn_data") && get)
            return page(p, u.earnings, GSON::toJsonTree);
        if (is(s, "referrals") && get)
            return page(p, referrals(u), x -> x);
        if (is(s, "request_peanutlabs_user_id") && get)
            return peanutlabs(u);
        if (s[0].equals("leaderboard") && s.length <= 3 && get)
            return leaderboard(u, s, p);
        throw new ApiError(404, 404, "No endpoint " + m + " /api/" + String.join("/", s), "This feature is not available.");
    }

    /** Finds the user of auth_token; checks the temporary lock and, if asked, the default device. */
    User auth(Map<String, String> p, boolean checkDevice) {
        String token = p.getOrDefault("auth_token", "");
        if (token.isEmpty())
            throw new ApiError(401, 101, "Missing auth token", "Please sign in to continue.");
        User u = tokens.get(token);
        if (u == null)
            throw new ApiError(401, 102, "Unknown auth token", "Your session has expired. Please sign in again.");
        checkLock(u);
        String device = deviceId(p);
        if (device != null && u.device == null)
            u.device = device;
        else if (checkDevice && device != null && !device.equals(u.device))
            throw new ApiError(300, 210, "Different device",
                    "Your account is in use on another device. Use it on this device from now on?");
        return u;
    }

    void checkLock(User u) {
        long left = u.lockedUntil - now();
        if (left > 0)
            throw new ApiError(423, 215, "Account temporarily locked",
                    "Your account is locked for " + ((left + 59) / 60) + " more minute(s) after too many wrong codes.");
    }

    /** The device's identity: its device_id/android_id/id if the device string is JSON, else the string. */
    static String deviceId(Map<String, String> p) {
        String device = p.getOrDefault("device", "");
        if (device.isEmpty())
            return null;
        try {
            JsonElement e = JsonParser.parseString(device);
            if (e.isJsonObject()) {
                for (String key : new String[]{"device_id", "android_id", "id"})
                    if (e.getAsJsonObject().has(key))
                        return e.getAsJsonObject().get(key).getAsString();
                return null;
            }
        } catch (RuntimeException notJson) {
            // a plain string identifies the device itself
        }
        return device;
    }

    JsonObject authorize(Map<String, String> p) {
        String via = p.getOrDefault("via", "");
        String token = p.getOrDefault("token", "");
        if (!via.equals("facebook") && !via.equals("google"))
            throw bad("via must be facebook or google");
        if (token.isEmpty())
            throw bad("token is required");
        User u = accounts.get(via + ":" + token);
        if (u == null) {
            u = newUser(Character.toUpperCase(via.charAt(0)) + via.substring(1) + " user " + nextUserId);
            u.first_name = u.name.split(" ")[0];
            u.last_name = u.name.substring(u.first_name.length() + 1);
            u.country = str(seed, "default_region");
            accounts.put(via + ":" + token, u);
            log("new user " + u.id + " via " + via);
        }
        checkLock(u);
        if (u.device == null)
            u.device = deviceId(p);
        String authToken = hex(16);
        tokens.put(authToken, u);
        JsonObject out = new JsonObject();
        out.addProperty("auth_token", authToken);
        out.addProperty("peanutlabs_user_id", u.peanutlabsId);
        out.add("user", userJson(u));
        return out;
    }

    User newUser(String name) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.picture = base + "/assets/images/avatars/user_" + u.id + ".png";
        u.currency = str(seed, "currency");
        u.time_zone = "UTC";
        u.gender = "";
        u.referral_code = "R" + u.id + hex(2).toUpperCase();
        u.peanutlabsId = u.id + "-" + hex(4);
        u.created_at = u.updated_at = (int) now();
        users.put(u.id, u);
        return u;
    }

    JsonObject userJson(User u) {
        return GSON.toJsonTree(u).getAsJsonObject();
    }

    JsonObject updateUser(User u, Map<String, String> p) {
        String email = p.getOrDefault("paypal_email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(400, 401, "Invalid PayPal email", "Please enter a valid PayPal email address.");
        u.paypal_email = email;
        u.updated_at = (int) now();
        return userJson(u);
    }

    JsonObject updateDevice(User u, Map<String, String> p) {
        String device = deviceId(p);
        if (device == null)
            throw bad("device is required");
        u.device = device;
        JsonObject out = success(true);
        out.add("user", userJson(u));
        return out;
    }

    JsonObject breadcrumbs(User u, Map<String, String> p) {
        JsonArray list = JsonParser.parseString(p.getOrDefault("breadcrumbs", "[]")).getAsJsonArray();
        u.breadcrumbs += list.size();
        JsonObject out = success(true);
        out.addProperty("received", list.size());
        out.addProperty("total", u.breadcrumbs);
        return out;
    }

    // ---------------------------------------------------------------- phone verification

    JsonObject verifyNumber(User u, Map<String, String> p) {
        String number = p.getOrDefault("phone_number", "").replaceAll("[^0-9]", "");
        String country = p.getOrDefault("phone_country_code", "").replaceAll("[^0-9]", "");
        String iso = p.getOrDefault("phone_iso_code", "").toUpperCase();
        if (number.length() < 4 || country.isEmpty() || iso.isEmpty())
            throw new ApiError(400, 311, "phone_number, phone_country_code and phone_iso_code are required",
                    "Please enter a valid phone number.");
        for (User other : users.values())
            if (other != u && "verified".equals(other.verification_status) && number.equals(other.phone_number)
                    && country.equals(other.phone_country_code))
                throw new ApiError(409, 310, "Phone number already in use", "This phone number is already used by another account.");
        boolean same = number.equals(u.phone_number) && country.equals(u.phone_country_code);
        JsonObject out = new JsonObject();
        if (same && "verified".equals(u.verification_status)) {
            out.addProperty("sms_sent", false);
        } else {
            u.phone_number = number;
            u.phone_country_code = country;
            u.phone_iso_code = iso;
            u.smsSends = 0;
            sendSms(u);
            out.addProperty("sms_sent", true);
        }
        out.addProperty("success", true);
        out.add("user", userJson(u));
        out.add("earn_option", optionJson(options.get(VERIFY_PHONE_OPTION), u));
        return out;
    }

    void sendSms(User u) {
        u.smsCode = String.format("%06d", random.nextInt(1000000));
        u.smsSends++;
        u.smsResendAt = now() + (long) sms("resend_seconds") * u.smsSends;
        u.verification_status = "pending_sms";
        log("SMS code for user " + u.id + " (+" + u.phone_country_code + " " + u.phone_number + "): " + u.smsCode);
    }

    int sms(String key) {
        return seed.getAsJsonObject("sms").get(key).getAsInt();
    }

    JsonObject sendCode(User u, Map<String, String> p) {
        if (u.phone_number == null || "verified".equals(u.verification_status))
            throw new ApiError(400, 312, "No phone number waits for a code", "Please enter your phone number first.");
        boolean resend = "1".equals(p.get("is_resend"));
        boolean sent = false;
        if (!resend) {
            u.smsSends = 0;
            sendSms(u);
            sent = true;
        } else if (u.smsSends <= sms("resend_limit") && now() >= u.smsResendAt) {
            sendSms(u);
            sent = true;
        }
        boolean canResend = u.smsSends <= sms("resend_limit");
        JsonObject info = new JsonObject();
        info.addProperty("can_resend", canResend);
        info.addProperty("resend_at", canResend ? u.smsResendAt : 0);
        info.addProperty("resend_in", canResend ? (int) Math.max(0, u.smsResendAt - now()) : 0);
        JsonObject out = success(sent);
        out.add("resend_info", info);
        return out;
    }

    JsonObject checkCode(User u, Map<String, String> p) {
        String code = p.getOrDefault("sms_code", "").trim();
        boolean ok = u.smsCode != null && u.smsCode.equals(code);
        if (ok) {
            u.smsCode = null;
            u.smsWrong = 0;
            u.verification_status = "verified";
            JsonObject option = options.get(VERIFY_PHONE_OPTION);
            if (!u.optionCount.containsKey(VERIFY_PHONE_OPTION))
                credit(u, option.get("coins_amount").getAsLong(), "completion", option, null, null);
        } else if (u.smsCode != null && ++u.smsWrong >= sms("max_wrong_codes")) {
            u.smsWrong = 0;
            u.lockedUntil = now() + sms("lock_seconds");
            checkLock(u);
        }
        JsonObject out = success(ok);
        out.add("user", userJson(u));
        out.add("earn_option", optionJson(options.get(VERIFY_PHONE_OPTION), u));
        return out;
    }

    // ---------------------------------------------------------------- earn options

    JsonObject earnOptions(User u) {
        JsonArray data = new JsonArray();
        categories.values().stream().sorted(Comparator.comparingInt(c -> c.get("order").getAsInt())).forEach(c -> {
            JsonObject category = c.deepCopy();
            category.remove("options");
            JsonArray list = new JsonArray();
            for (JsonElement o : c.getAsJsonArray("options"))
                list.add(optionJson(o.getAsJsonObject(), u));
            JsonObject entry = new JsonObject();
            entry.add("category", category);
            entry.add("options", list);
            data.add(entry);
        });
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("user", userJson(u));
        return out;
    }

    /** The option with the user's availability_info. */
    JsonObject optionJson(JsonObject option, User u) {
        JsonObject o = option.deepCopy();
        o.addProperty("icon", abs(str(o, "icon")));
        if (!o.has("active"))
            o.addProperty("active", true);
        int id = o.get("id").getAsInt();
        long now = now();
        long last = u.optionLast.getOrDefault(id, 0L);
        long repeat = o.has("repeat_seconds") ? o.get("repeat_seconds").getAsLong() : 0;
        boolean done = u.optionCount.containsKey(id) && o.has("once");
        long availableAt = last > 0 && repeat > 0 ? last + repeat : 0;
        boolean available = !done && availableAt <= now && !(id == VERIFY_PHONE_OPTION && "verified".equals(u.verification_status));
        JsonObject a = new JsonObject();
        a.addProperty("can_complete", available);
        a.addProperty("last_completed_at", last);
        a.addProperty("is_available", available);
        a.addProperty("available_in", Math.max(0, availableAt - now));
        a.addProperty("available_at", availableAt);
        a.addProperty("is_expired", false);
        a.addProperty("expires_in", 0);
        a.addProperty("expires_at", 0);
        a.addProperty("is_started", true);
        a.addProperty("starts_in", 0);
        a.addProperty("starts_at", 0);
        if (o.has("completion_goal")) {
            int goal = o.get("completion_goal").getAsInt();
            a.addProperty("completion_goal", goal);
            a.addProperty("completion_progress", Math.min(goal, u.referrals_count));
        }
        o.add("availability_info", a);
        return o;
    }

    JsonObject completeOption(User u, int id, Map<String, String> p) {
        JsonObject option = options.get(id);
        if (option == null)
            throw notFound("Offer");
        Earning earning;
        if (id == 3) {
            earning = applyReferral(u, p.getOrDefault("referral_code", "").trim());
        } else {
            if (!option.has("self_complete"))
                throw new ApiError(403, 302, "Option " + id + " is not completed by the app", "This offer is completed by its partner.");
            JsonObject a = optionJson(option, u).getAsJsonObject("availability_info");
            if (!a.get("is_available").getAsBoolean())
                throw new ApiError(409, 301, "Option " + id + " is not available yet",
                        "You can do this again in " + (a.get("available_in").getAsLong() + 59) / 60 + " minute(s).");
            int completions = Math.max(1, intOr(p.get("completions"), 1));
            earning = credit(u, option.get("coins_amount").getAsLong() * completions, "completion", option, null, null);
        }
        JsonObject out = new JsonObject();
        out.add("earn_data", GSON.toJsonTree(earning));
        out.add("earn_option", optionJson(option, u));
        out.add("user", userJson(u));
        return out;
    }

    Earning applyReferral(User u, String code) {
        if (code.isEmpty())
            throw new ApiError(400, 322, "referral_code is required", "Please enter a referral code.");
        if (u.referrer_id != 0)
            throw new ApiError(409, 320, "Referral code already applied", "You have already entered a referral code.");
        User referrer = users.values().stream().filter(x -> code.equalsIgnoreCase(x.referral_code)).findFirst().orElse(null);
        if (referrer == null || referrer == u)
            throw new ApiError(404, 321, "Unknown referral code", "This referral code is not valid.");
        u.referrer_id = referrer.id;
        referrer.referrals_count++;
        JsonObject invite = options.get(31);
        if (referrer.referrals_count == invite.get("completion_goal").getAsInt() && !referrer.optionCount.containsKey(31))
            credit(referrer, invite.get("coins_amount").getAsLong(), "completion", invite, null, null);
        JsonObject option = options.get(3);
        return credit(u, option.get("coins_amount").getAsLong(), "completion", option, null, null);
    }

    /** Adds coins (negative for a reversal) with an earnings record. */
    Earning credit(User u, long coins, String type, JsonObject option, String offerId, JsonObject from) {
        int now = (int) now();
        Earning e = new Earning();
        e.id = nextEarningId++;
        e.type = type;
        e.coins_amount = coins;
        e.offer_id = offerId;
        e.earn_option = option == null ? null : optionJson(option, u);
        e.earn_option_id = option == null ? 0 : option.get("id").getAsInt();
        e.commission_user = from;
        e.reversal = coins < 0;
        e.created_at = e.updated_at = now;
        u.earnings.add(0, e);
        u.coins_balance += coins;
        if (coins > 0)
            u.coins_total += coins;
        // Past a lifetime total, an unverified user must verify the phone before cashing out.
        if ("unverified".equals(u.verification_status) && u.coins_total >= seed.get("verification_required_coins").getAsLong())
            u.verification_status = "required";
        u.updated_at = now;
        if (option != null && coins > 0) {
            u.optionLast.put(e.earn_option_id, (long) now);
            u.optionCount.merge(e.earn_option_id, 1, Integer::sum);
            e.earn_option = optionJson(option, u);
        }
        return e;
    }

    /** The referrer's share of a partner-credited completion. */
    void commission(User u, long coins, String offerId) {
        User referrer = users.get(u.referrer_id);
        long commission = coins * seed.get("referral_commission_percent").getAsLong() / 100;
        if (referrer != null && commission > 0) {
            JsonObject who = new JsonObject();
            who.addProperty("id", u.id);
            who.addProperty("first_name", u.first_name);
            who.addProperty("picture", u.picture);
            who.addProperty("gender", u.gender);
            credit(referrer, commission, "commission", null, offerId, who);
            referrer.referrals_coins_total += commission;
            u.referrer_coins_total += commission;
        }
    }

    // ---------------------------------------------------------------- native offers

    JsonObject offer(String id) {
        JsonObject o = offers.get(id);
        if (o == null)
            throw notFound("Offer");
        return o;
    }

    boolean visible(JsonObject offer, User u) {
        JsonObject network = networks.get(str(offer, "network_id"));
        return u.liveLoaded || network == null || !network.get("live").getAsBoolean();
    }

    boolean offerwallMatches(JsonObject offer, String type) {
        if (type.equals(str(offer, "network_id")))
            return true;
        JsonObject option = type.matches("\\d+") ? options.get(Integer.parseInt(type)) : null;
        return option != null && str(offer, "network_id").equals(str(option, "network"));
    }

    JsonObject offerJson(JsonObject offer, User u) {
        JsonObject o = offer.deepCopy();
        String id = str(o, "id");
        o.addProperty("icon", abs(str(o, "icon")));
        if (!o.has("active"))
            o.addProperty("active", true);
        o.add("network", networks.get(str(o, "network_id")).deepCopy());
        o.addProperty("offer_link", base + "/api/offers/offer/" + id + "/start");
        o.addProperty("supportUrl", base + "/support?offer_id=" + id);
        Map<Integer, String> r = ratings.getOrDefault(id, Map.of());
        String myReport = reports.getOrDefault(id, Map.of()).get(u.id);
        JsonObject info = new JsonObject();
        info.addProperty("likes", r.values().stream().filter("like"::equals).count());
        info.addProperty("dislikes", r.values().stream().filter("dislike"::equals).count());
        info.addProperty("my_rating", r.getOrDefault(u.id, "na"));
        if (myReport != null)
            info.addProperty("my_report_reason", myReport);
        info.addProperty("can_report", myReport == null);
        info.addProperty("can_rate", true);
        o.add("rating_info", info);
        return o;
    }

    List<JsonObject> sorted(User u, java.util.function.Predicate<JsonObject> filter, String sortBy) {
        Comparator<JsonObject> order = Comparator.comparingInt(o -> o.get("order").getAsInt());
        if ("highest_paying".equals(sortBy))
            order = Comparator.comparingDouble((JsonObject o) -> -o.get("coins_amount").getAsDouble());
        else if ("newest".equals(sortBy))
            order = Comparator.comparingLong((JsonObject o) -> -o.get("updated_at").getAsLong());
        List<JsonObject> list = new ArrayList<>();
        offers.values().stream().filter(o -> visible(o, u) && filter.test(o)).sorted(order).forEach(o -> list.add(offerJson(o, u)));
        return list;
    }

    JsonObject topOffers(User u, Map<String, String> p) {
        if ("1".equals(p.get("load_live_offers")))
            u.liveLoaded = true;
        int top = seed.get("top_offers_per_category").getAsInt();
        JsonArray data = new JsonArray();
        for (JsonObject c : categories.values()) {
            int id = c.get("id").getAsInt();
            List<JsonObject> list = sorted(u, o -> o.get("category_id").getAsInt() == id, "recommended");
            if (list.isEmpty())
                continue;
            JsonObject category = c.deepCopy();
            category.remove("options");
            JsonArray items = new JsonArray();
            list.stream().limit(top).forEach(items::add);
            JsonObject entry = new JsonObject();
            entry.add("category", category);
            entry.add("offers", items);
            data.add(entry);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("live_offers_loaded", u.liveLoaded);
        return out;
    }

    JsonObject offerList(User u, Map<String, String> p, java.util.function.Predicate<JsonObject> filter) {
        return page(p, sorted(u, filter, p.getOrDefault("sort_by", "recommended")), x -> x);
    }

    Progress progress(User u, JsonObject offer) {
        return u.progress.computeIfAbsent(str(offer, "id"), k -> {
            Progress pr = new Progress();
            pr.status = "started";
            return pr;
        });
    }

    void startOffer(User u, JsonObject offer) {
        Progress pr = progress(u, offer);
        pr.starts++;
        pr.last_started_at = now();
        if (pr.completions == 0)
            pr.expires_at = now() + seed.get("offer_expiry_seconds").getAsLong();
        clicks.merge(str(offer, "id"), 1, Integer::sum);
    }

    String startPage(String id) {
        JsonObject o = offer(id);
        return html(str(o, "name"), "<p>" + esc(str(o, "description")) + "</p><p>" + esc(str(o, "instructions"))
                + "</p><p>Reward: " + o.get("coins_amount").getAsLong() + " coins, credited when "
                + esc(networks.get(str(o, "network_id")).get("name").getAsString()) + " reports the completion.</p>");
    }

    JsonObject progressList(User u, Map<String, String> p) {
        String status = p.getOrDefault("status", "all");
        List<Map.Entry<String, Progress>> list = new ArrayList<>(u.progress.entrySet());
        list.removeIf(e -> !status.equals("all") && !status.equals(e.getValue().status));
        list.sort(Comparator.comparingLong(e -> -Math.max(e.getValue().last_started_at, e.getValue().last_completed_at)));
        return page(p, list, e -> {
            JsonObject item = new JsonObject();
            item.add("offer", offerJson(offers.get(e.getKey()), u));
            item.add("progress_info", GSON.toJsonTree(e.getValue()));
            return item;
        });
    }

    JsonObject track(Map<String, String> p) {
        JsonArray events = JsonParser.parseString(p.getOrDefault("data", "[]")).getAsJsonArray();
        int n = 0;
        for (JsonElement e : events) {
            String id = str(e.getAsJsonObject(), "offer_id");
            if (offers.containsKey(id) && "impression".equals(str(e.getAsJsonObject(), "event"))) {
                impressions.merge(id, 1, Integer::sum);
                n++;
            }
        }
        JsonObject out = success(true);
        out.addProperty("tracked", n);
        return out;
    }

    JsonObject click(JsonObject offer) {
        JsonObject out = success(true);
        out.addProperty("clicks", clicks.merge(str(offer, "id"), 1, Integer::sum));
        return out;
    }

    JsonObject rate(User u, JsonObject offer, Map<String, String> p) {
        String rating = p.getOrDefault("rating", "");
        if (!rating.matches("like|dislike|na"))
            throw bad("rating must be like, dislike or na");
        String id = str(offer, "id");
        ratings.computeIfAbsent(id, k -> new HashMap<>()).put(u.id, rating);
        JsonObject info = offerJson(offer, u).getAsJsonObject("rating_info");
        JsonObject stats = new JsonObject();
        stats.addProperty("offer_id", id);
        stats.add("likes", info.get("likes"));
        stats.add("dislikes", info.get("dislikes"));
        JsonObject out = success(true);
        out.add("offer_statistics", stats);
        return out;
    }

    JsonObject report(User u, JsonObject offer, Map<String, String> p) {
        String reason = p.getOrDefault("reason", "");
        if (!reason.matches("not_loading|not_paying|inappropriate_content|violates_tos|very_difficult|other"))
            throw bad("Unknown report reason");
        reports.computeIfAbsent(str(offer, "id"), k -> new HashMap<>()).put(u.id, reason);
        return success(true);
    }

    JsonObject support(User u, JsonObject offer) {
        Progress pr = u.progress.get(str(offer, "id"));
        JsonObject s = seed.getAsJsonObject("support");
        long readyAt = pr == null ? 0 : pr.last_started_at + s.get("delay_seconds").getAsLong();
        boolean wait = pr == null || readyAt > now();
        JsonObject out = new JsonObject();
        out.addProperty("email", str(s, "email"));
        out.addProperty("email_template", "User id: " + u.id + "\nOffer: " + str(offer, "name") + " (" + str(offer, "id")
                + ")\nStarted at: " + (pr == null ? "-" : pr.last_started_at) + "\nWhat happened:\n");
        out.addProperty("instructions", "Tell us what you did and attach a screenshot of the finished step.");
        out.addProperty("method", "email");
        out.addProperty("ready_at", readyAt);
        out.addProperty("ready_in", Math.max(0, readyAt - now()));
        out.addProperty("is_available", !wait);
        out.addProperty("should_wait", wait);
        out.addProperty("url", base + "/support?offer_id=" + str(offer, "id"));
        out.addProperty("wait_message", pr == null ? "Start this offer before contacting support."
                : wait ? "Partners need up to an hour to report a completion. Please wait before contacting support." : "");
        return out;
    }

    /**
     * Stands in for the TapResearch survey network's offer request: a known user, asked for with
     * the app's api_token, gets a survey wall and the coins a survey pays.
     */
    JsonObject tapOffer(Map<String, String> p) {
        JsonObject s = seed.getAsJsonObject("tapresearch");
        User u = users.get(intOr(p.get("user_identifier"), 0));
        boolean offer = u != null && str(s, "api_token").equals(p.get("api_token"));
        JsonObject out = new JsonObject();
        out.addProperty("has_offer", offer);
        if (offer) {
            out.addProperty("offer_url", base + "/surveys?user_identifier=" + u.id);
            JsonObject hash = new JsonObject();
            hash.addProperty("min", str(s, "min_coins"));
            hash.addProperty("max", str(s, "max_coins"));
            hash.addProperty("currency", "coins");
            out.add("message_hash", hash);
        }
        return out;
    }

    /** The offerwall's completion call: credits coins with an earnings record and offer progress. */
    JsonObject postback(Map<String, String> p) {
        User u = users.get(intOr(p.get("user_id"), -1));
        if (u == null)
            throw notFound("User");
        String tx = p.getOrDefault("transaction_id", "");
        if (!tx.isEmpty() && transactions.containsKey(tx)) {
            JsonObject out = success(true);
            out.addProperty("duplicate", true);
            out.add("earning", GSON.toJsonTree(transactions.get(tx)));
            return out;
        }
        JsonObject offer = p.containsKey("offer_id") ? offer(p.get("offer_id")) : null;
        JsonObject option = p.containsKey("option_id") ? options.get(intOr(p.get("option_id"), -1)) : null;
        if (offer == null && option == null)
            throw bad("offer_id or option_id is required");
        if (offer != null && option == null)
            option = options.values().stream().filter(o -> str(offer, "network_id").equals(str(o, "network"))).findFirst().orElse(null);
        long coins = p.containsKey("coins") ? intOr(p.get("coins"), 0)
                : (long) (offer != null ? offer : option).get("coins_amount").getAsDouble();
        if (coins == 0)
            throw bad("coins must not be 0");
        Earning e = credit(u, coins, "completion", option, offer == null ? null : str(offer, "id"), null);
        boolean monetized = ((offer != null ? offer : option).get("flags").getAsInt() & 32) == 32;
        commission(u, coins, e.offer_id);
        if (monetized && coins > 0) {
            u.monetized_completions_count++;
            u.monetized_coins_total += coins;
        }
        if (p.containsKey("revenue"))
            u.revenue_total_usd += Double.parseDouble(p.get("revenue"));
        if (offer != null && coins > 0) {
            Progress pr = progress(u, offer);
            pr.status = "completed";
            pr.completions++;
            pr.last_completed_at = now();
        }
        if (!tx.isEmpty())
            transactions.put(tx, e);
        log("postback: user " + u.id + " " + (coins > 0 ? "+" : "") + coins + " coins, balance " + (long) u.coins_balance);
        JsonObject out = success(true);
        out.add("earning", GSON.toJsonTree(e));
        out.addProperty("coins_balance", u.coins_balance);
        // The data of the coins_earned.completion push that tells the app, which the service sends.
        JsonObject push = new JsonObject();
        push.addProperty("id", "coins_earned." + e.id);
        push.addProperty("name", "coins_earned." + e.type);
        push.addProperty("user", userJson(u).toString());
        push.addProperty("earn_data", GSON.toJson(e));
        out.add("push", push);
        return out;
    }

    // ---------------------------------------------------------------- rewards, history, social

    JsonObject payoutOptions(User u) {
        JsonArray data = new JsonArray();
        JsonArray allGeos = new JsonArray();
        payoutOptions.values().stream().sorted(Comparator.comparingInt(o -> o.get("order").getAsInt())).forEach(o -> {
            JsonObject option = o.deepCopy();
            option.remove("geos");
            option.remove("denominations");
            option.addProperty("icon", abs(str(o, "icon")));
            JsonArray denominations = new JsonArray();
            for (JsonElement d : o.getAsJsonArray("denominations"))
                denominations.add(denominationJson(o, d.getAsJsonObject()));
            JsonArray optionGeos = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("geos")) {
                optionGeos.add(geos.get(g.getAsString()));
                if (!allGeos.contains(geos.get(g.getAsString())))
                    allGeos.add(geos.get(g.getAsString()));
            }
            JsonObject entry = new JsonObject();
            entry.add("option", option);
            entry.add("denominations", denominations);
            entry.add("geos", optionGeos);
            data.add(entry);
        });
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("geos", allGeos);
        out.add("default_geo", geo(u.country));
        out.addProperty("disclaimer", str(seed, "redeem_disclaimer"));
        out.addProperty("conditions", str(seed, "redeem_conditions"));
        return out;
    }

    JsonObject denominationJson(JsonObject option, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("payout_option_id", option.get("id").getAsInt());
        out.addProperty("icon", abs(str(option, "icon")));
        out.addProperty("coins_currency_amount", Math.round(d.get("coins_amount").getAsDouble() / d.get("currency_amount").getAsDouble()));
        out.addProperty("flags", 0);
        out.addProperty("active", true);
        out.add("created_at", option.get("created_at"));
        out.add("updated_at", option.get("updated_at"));
        return out;
    }

    JsonObject redeem(User u, int optionId, int denominationId, Map<String, String> p) {
        JsonObject option = payoutOptions.get(optionId);
        if (option == null)
            throw notFound("Reward");
        JsonObject d = null;
        for (JsonElement e : option.getAsJsonArray("denominations"))
            if (e.getAsJsonObject().get("id").getAsInt() == denominationId)
                d = e.getAsJsonObject();
        if (d == null)
            throw notFound("Reward");
        int coins = d.get("coins_amount").getAsInt();
        if ("required".equals(u.verification_status) || "pending_sms".equals(u.verification_status))
            throw new ApiError(403, 331, "Phone verification required", "Verify your phone number to redeem rewards");
        if (u.coins_balance < coins)
            throw new ApiError(402, 330, "Insufficient balance",
                    "You need " + (coins - (long) u.coins_balance) + " more coins for this reward.");
        int now = (int) now();
        Payout pay = new Payout();
        pay.id = nextPayoutId++;
        pay.user_id = u.id;
        pay.payout_option_id = optionId;
        pay.payout_denomination_id = denominationId;
        pay.coins_amount = coins;
        pay.usd_amount = (double) coins / seed.get("coins_per_usd").getAsDouble();
        pay.currency_amount = (int) Math.round(d.get("currency_amount").getAsDouble());
        pay.coins_currency_amount = (int) Math.round(coins / d.get("currency_amount").getAsDouble());
        pay.currency = str(d, "currency");
        pay.created_at = pay.updated_at = now;
        pay.state = 1;
        pay.current_state = new State(1, "Pending", now);
        pay.states.add(pay.current_state);
        pay.message = "Your " + str(d, "name") + " is on its way.";
        pay.email_input = p.getOrDefault("email_input", "");
        pay.extra_input1 = p.getOrDefault("extra_input_1", "");
        pay.extra_input2 = p.getOrDefault("extra_input_2", "");
        pay.conditions = str(option, "conditions");
        JsonObject o = option.deepCopy();
        o.remove("geos");
        o.remove("denominations");
        pay.payout_option = o;
        pay.payout_denomination = denominationJson(option, d);
        payouts.add(pay);
        u.coins_balance -= coins;
        u.payout_total += coins;
        u.payout_total_usd += pay.usd_amount;
        u.updated_at = now;
        log("payout " + pay.id + ": user " + u.id + " -" + coins + " coins, balance " + (long) u.coins_balance);
        JsonObject out = success(true);
        out.add("user", userJson(u));
        out.add("payout", GSON.toJsonTree(pay));
        return out;
    }

    /**
     * The payout provider's fulfilment call: the stored payout moves on to Fulfilled, a reward of
     * codes (option flag 2) gets its code and instructions, and the reply carries the data of the
     * payout_fulfilled push that tells the app. A payout already fulfilled stays as it is.
     */
    JsonObject payoutPostback(Map<String, String> p) {
        int id = intOr(p.get("payout_id"), -1);
        Payout pay = payouts.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> notFound("Payout"));
        if (pay.state != 3) {
            int now = (int) now();
            boolean codes = (pay.payout_option.get("flags").getAsInt() & 2) == 2;
            pay.state = 3;
            pay.current_state = new State(3, "Fulfilled", now);
            pay.states.add(pay.current_state);
            pay.updated_at = now;
            pay.message = "Your " + str(pay.payout_denomination, "name") + (codes ? " code is ready." : " was sent to " + pay.email_input + ".");
            if (codes) {
                JsonObject code = new JsonObject();
                code.addProperty("type", "Code");
                code.addProperty("value", hex(8).toUpperCase());
                pay.reward.add(code);
                pay.reward_instructions = "<p>" + esc(str(pay.payout_option, "instructions")) + "</p>";
            }
            log("payout " + pay.id + " fulfilled");
        }
        JsonObject push = new JsonObject();
        push.addProperty("id", "payout_fulfilled." + pay.id);
        push.addProperty("name", "payout_fulfilled");
        push.addProperty("user", userJson(users.get(pay.user_id)).toString());
        push.addProperty("payout_data", GSON.toJson(pay));
        JsonObject out = success(true);
        out.add("payout", GSON.toJsonTree(pay));
        out.add("push", push);
        return out;
    }

    List<Payout> mine(User u) {
        List<Payout> list = new ArrayList<>();
        for (int i = payouts.size() - 1; i >= 0; i--)
            if (payouts.get(i).user_id == u.id)
                list.add(payouts.get(i));
        return list;
    }

    List<JsonElement> referrals(User u) {
        List<JsonElement> list = new ArrayList<>();
        for (User f : users.values()) {
            if (f.referrer_id != u.id)
                continue;
            JsonObject r = new JsonObject();
            r.addProperty("id", f.id);
            r.addProperty("name", f.name);
            r.addProperty("first_name", f.first_name);
            r.addProperty("picture", f.picture);
            r.addProperty("gender", f.gender);
            r.addProperty("coins_amount", f.referrer_coins_total);
            r.addProperty("created_at", f.created_at);
            list.add(r);
        }
        return list;
    }

    JsonObject peanutlabs(User u) {
        JsonObject out = new JsonObject();
        out.addProperty("peanutlabs_user_id", u.peanutlabsId);
        return out;
    }

    JsonObject geo(String region) {
        JsonObject g = geos.get(region);
        return g != null ? g : geos.get(str(seed, "default_region"));
    }

    /** leaderboard, leaderboard/{iso} and leaderboard/{page}/{iso}: users ranked by coins earned. */
    JsonObject leaderboard(User u, String[] s, Map<String, String> p) {
        String iso = s.length > 1 ? s[s.length - 1].toUpperCase() : "";
        String region = geos.containsKey(iso) ? iso : null;
        List<User> ranked = new ArrayList<>(users.values());
        ranked.removeIf(x -> region != null && !region.equals(x.country));
        ranked.sort(Comparator.comparingDouble((User x) -> -x.coins_total).thenComparingInt(x -> x.id));
        List<JsonElement> rows = new ArrayList<>();
        JsonObject me = null;
        for (int i = 0; i < ranked.size(); i++) {
            User x = ranked.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("id", x.id);
            row.addProperty("name", x.name);
            row.addProperty("first_name", x.first_name);
            row.addProperty("picture", x.picture);
            row.addProperty("country", x.country);
            row.addProperty("coins_total", x.coins_total);
            rows.add(row);
            if (x == u)
                me = row;
        }
        JsonObject paged = page(p, rows, x -> x);
        if (s.length == 3)
            return paged;
        JsonObject board = new JsonObject();
        board.addProperty("page", "all_time");
        board.addProperty("country_code", region);
        board.add("users", paged.get("data"));
        board.add("paging", paged.get("paging"));
        board.add("current_user", me);
        JsonArray countries = new JsonArray();
        for (User x : users.values())
            if (geos.containsKey(x.country) && !countries.contains(geos.get(x.country)))
                countries.add(geos.get(x.country));
        JsonObject out = new JsonObject();
        out.add("leaderboard", board);
        out.add("current_country", geo(region != null ? region : u.country));
        out.add("countries", countries);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** {data: [...], paging: {offset, count, total}} for the offset/count params; count is the rows returned. */
    static <T> JsonObject page(Map<String, String> p, List<T> all, java.util.function.Function<T, JsonElement> toJson) {
        int offset = Math.max(0, intOr(p.get("offset"), 0));
        int count = Math.max(0, intOr(p.get("count"), 20));
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++)
            data.add(toJson.apply(all.get(i)));
        JsonObject paging = new JsonObject();
        paging.addProperty("offset", offset);
        paging.addProperty("count", data.size());
        paging.addProperty("total", all.size());
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("paging", paging);
        return out;
    }

    static int intOr(String value, int fallback) {
        if (value == null || value.isEmpty())
            return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw bad("Not a number: " + value);
        }
    }

    static int intParam(String value, String what) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw bad("Bad " + what + ": " + value);
        }
    }

    static JsonObject success(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("success", ok);
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Seconds the clock has been moved on, as time passing on the device moves it. */
    static volatile long clockOffset;

    /** Moves the server's clock on by the given seconds. */
    public static void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    static long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String abs(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    // ---------------------------------------------------------------- web pages and assets

    String webPage(String path, Map<String, String> p) {
        JsonObject pages = seed.getAsJsonObject("pages");
        StringBuilder body = new StringBuilder();
        switch (path) {
            case "":
                return html("Rewards", "<ul><li><a href=\"faq?mode=app\">FAQ</a></li><li><a href=\"terms?mode=app\">Terms of service</a></li>"
                        + "<li><a href=\"privacy?mode=app\">Privacy policy</a></li></ul>");
            case "faq":
                int i = 1;
                for (JsonElement e : pages.getAsJsonArray("faq"))
                    body.append("<h3 id=\"q").append(i++).append("\">").append(esc(str(e.getAsJsonObject(), "q")))
                            .append("</h3><p>").append(esc(str(e.getAsJsonObject(), "a"))).append("</p>");
                return html("Frequently asked questions", body.toString());
            case "terms":
            case "privacy":
                for (JsonElement e : pages.getAsJsonArray(path))
                    body.append("<p>").append(esc(e.getAsString())).append("</p>");
                return html(path.equals("terms") ? "Terms of service" : "Privacy policy", body.toString());
            case "support":
                JsonObject o = offers.get(p.getOrDefault("offer_id", ""));
                return html("Support", (o == null ? "" : "<p>Offer: " + esc(str(o, "name")) + "</p>")
                        + "<p>Write to " + esc(str(seed.getAsJsonObject("support"), "email")) + " with your user id.</p>");
            case "surveys":
                User su = users.get(intOr(p.get("user_identifier"), 0));
                JsonObject tr = seed.getAsJsonObject("tapresearch");
                return su == null ? null : html("Surveys", "<p>Surveys for " + esc(su.name) + ", each paying "
                        + str(tr, "min_coins") + " to " + str(tr, "max_coins") + " coins.</p>");
            case "applinks":
            case "invite":
            case "app":
                return html(p.getOrDefault("title", "Join me"), "<p>" + esc(p.getOrDefault("caption", "")) + "</p>"
                        + (p.containsKey("referral_code") ? "<p>Use my referral code <b>" + esc(p.get("referral_code")) + "</b> when you sign up.</p>" : ""));
            default:
                return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain picture for any asset path: its size from "WxH" or "_Npx" in the path, its colour from the name. */
    static byte[] image(String path) throws IOException {
        int w = 96, h = 96;
        Matcher m = Pattern.compile("(\\d+)x(\\d+)").matcher(path);
        Matcher px = Pattern.compile("_(\\d+)px").matcher(path);
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        } else if (px.find()) {
            w = h = Integer.parseInt(px.group(1));
        }
        w = Math.min(Math.max(w, 1), 2048);
        h = Math.min(Math.max(h, 1), 2048);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (path.substring(path.lastIndexOf('/') + 1).hashCode() & 0xffff) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.25f, 1f));
        int d = Math.min(w, h) / 2;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }
}
