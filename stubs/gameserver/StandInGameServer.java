package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the game's own server, which is not available. It answers every endpoint that
 * api.ApiService and api.LeaderBoardApi declare, on 127.0.0.1, from what the requests send and a
 * small in-memory state:
 * <ul>
 * <li>a device that checks in ("device") is remembered; a user that registers ("register") gets an
 * auth token made here, and a device that registers again gets its kept user back;</li>
 * <li>what the app syncs (profile, settings, app-open stats, game data, achievements, rewards) is
 * kept per user, and comes back in the user's detail and in the register reply as history;</li>
 * <li>points and coins are summed from the kept games, achievements and rewards, per day, week
 * (last 7 days), month and all time (UTC); leaderboards rank the kept users by those points;</li>
 * <li>"verify" checks the token; any call with an unknown token gets statuscode 8, which the app
 * answers by registering again.</li>
 * </ul>
 * Replies use the JSON keys of the app's models (apimodel/, model/WallAppResponseModel): status 1
 * is success, 0 a request the server cannot serve. Nothing is stored on disk.
 * <p>
 * Start: {@code new StandInGameServer().start(0)} (0 = any free port) returns the base URL for the
 * app's "server_url" setting; {@code stop()} ends it. {@code main(port)} runs it until killed.
 */
public class StandInGameServer {

    private static final int OK = 1;
    private static final int FAILED = 0;
    private static final int BAD_TOKEN = 8;

    private static final String[] PERIODS = {"daily", "weekly", "monthly", "overall"};
    private static final String[] LEVELS = {"easy", "medium", "hard"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Every device that checked in or registered, with the uid kept for it (null: none yet). */
    private final Map<String, Integer> devices = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** The app configuration the "config" endpoint serves; callers may change it. */
    private final JsonObject config = new JsonObject();
    private int nextUid = 1;
    private HttpServer server;

    /** One kept user. */
    static class User {
        int uid;
        String authToken;
        String deviceId;
        String deviceToken;
        String appVersion = "";
        String createdDate;
        String name = "";
        String avatar = "";
        String fileUrl = "";
        String email;
        String facebookId;
        byte[] avatarBytes;
        String avatarType;
        int gameType = 0;
        int rounds = 3;
        int sevenTrump = 0;
        int sound = 1;
        int vibration = 1;
        int notification = 1;
        int level = 1;
        int progress = 0;
        int appOpenAchievement;
        int appOpenCount;
        int easyWonCount;
        int mediumWonCount;
        int hardWonCount;
        String lastPlayedTime = "";
        String lastAppOpenDate = "";
        final Map<String, JsonObject> games = new LinkedHashMap<>();
        final Map<String, JsonObject> achievements = new LinkedHashMap<>();
        final Map<String, JsonObject> rewards = new LinkedHashMap<>();
        final List<String> uploads = new ArrayList<>();
    }

    /** A parsed request: query, form and multipart values in one map, uploaded files apart. */
    static class Request {
        final HttpExchange exchange;
        final Map<String, String> values = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();

        Request(HttpExchange exchange) {
            this.exchange = exchange;
        }

        String get(String name) {
            return values.get(name);
        }

        int getInt(String name, int def) {
            String v = values.get(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The "auth_token" header, else a form or multipart value of that name. */
        String token() {
            String t = header("auth_token");
            return t != null && !t.isEmpty() ? t : values.get("auth_token");
        }

        String baseUrl() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1") + "/";
        }
    }

    public StandInGameServer() {
        JsonObject meta = new JsonObject();
        meta.addProperty("is_update", 0);
        meta.addProperty("update_app_url", "");
        meta.addProperty("current_app_version", 0);
        meta.addProperty("direct_position", "-1");
        meta.addProperty("interstitial_position", "-1");
        meta.addProperty("show_ad_after_days", "0");
        meta.addProperty("rate_us_count", 5);
        meta.addProperty("rotate_position", "-1");
        meta.addProperty("rotate_data", 0);
        meta.addProperty("show_progress", 0);
        meta.addProperty("exchange_tries", 4);
        meta.addProperty("exchange_cards", 1);
        meta.addProperty("exchange_days", 3);
        meta.addProperty("exchange_if_less_than", 12);
        config.addProperty("disabled_ad", 0);
        config.addProperty("show_ad", "0");
        config.add("meta_values", meta);
    }

    /**
     * Starts on 127.0.0.1 at the given port (0 = any free port) and returns the base URL, e.g.
     * "http://127.0.0.1:41234/".
     */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The configuration served by "config" (statuscode and message are added per request). */
    public JsonObject config() {
        return config;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInGameServer gameServer = new StandInGameServer();
        System.out.println("Stand-in game server at " + gameServer.start(port));
        new CountDownLatch(1).await();
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/avatar/")) {
                serveAvatar(exchange, path.substring("/avatar/".length()));
                return;
            }
            Request request = parse(exchange);
            JsonObject reply;
            synchronized (this) {
                reply = answer(path.substring(1), request);
            }
            send(exchange, reply == null ? 404 : 200,
                    reply == null ? status(FAILED, "unknown endpoint " + path) : reply);
        } catch (Exception e) {
            send(exchange, 500, status(FAILED, String.valueOf(e)));
        }
    }

    private JsonObject answer(String endpoint, Request r) {
        switch (endpoint) {
            case "device":
                return device(r);
            case "register":
                return register(r);
            case "config":
                return config(r);
        }
        if (!isKnown(endpoint)) {
            return null;
        }
        User user = tokens.get(r.token());
        if (user == null) {
            return status(BAD_TOKEN, "unknown auth token");
        }
        switch (endpoint) {
            case "verify":
                return withUser(status(OK, "token verified"), user, false);
            case "profile":
                return profile(r, user);
            case "settings":
                return settings(r, user);
            case "stats":
                return stats(r, user);
            case "games":
                return games(r, user);
            case "achievements":
                return keep(r.get("achievements"), user.achievements, "ach_no", user, "achievements");
            case "rewards":
                return keep(r.get("rewards"), user.rewards, "rwd_no", user, "rewards");
            case "points":
            case "rank":
                return withUser(status(OK, endpoint), user, false);
            case "leaderboard":
                return leaderboard(r, user);
            case "user":
                return userDetail(r);
            case "database":
                return database(r, user);
            default:
                return null;
        }
    }

    private static boolean isKnown(String endpoint) {
        switch (endpoint) {
            case "verify": case "profile": case "settings": case "stats": case "games":
            case "achievements": case "rewards": case "points": case "rank": case "leaderboard":
            case "user": case "database":
                return true;
            default:
                return false;
        }
    }

    // ---- endpoints ----

    /** Device check-in: is_on_new 1 the first time a device is seen; is_on_old 1 once a user is kept for it. */
    private JsonObject device(Request r) {
        String deviceId = r.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return status(FAILED, "device_id missing");
        }
        boolean isNew = !devices.containsKey(deviceId);
        if (isNew) {
            devices.put(deviceId, null);
        }
        Integer uid = devices.get(deviceId);
        User user = uid == null ? null : users.get(uid);
        JsonObject data = user == null ? new JsonObject() : detail(user, false);
        data.addProperty("is_on_new", isNew ? 1 : 0);
        data.addProperty("is_on_old", user == null ? 0 : 1);
        JsonObject reply = status(OK, isNew ? "device added" : "device known");
        reply.add("data", data);
        return reply;
    }

    /** A device with a kept user gets that user back (with a new token); any other gets a new user. */
    private JsonObject register(Request r) {
        String deviceId = r.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            return status(FAILED, "device_id missing");
        }
        Integer uid = devices.get(deviceId);
        User user = uid == null ? null : users.get(uid);
        boolean created = user == null;
        if (created) {
            user = new User();
            user.uid = nextUid++;
            user.deviceId = deviceId;
            user.createdDate = utc(new Date());
            user.lastAppOpenDate = user.createdDate;
            users.put(user.uid, user);
            devices.put(deviceId, user.uid);
            // A new user starts with the joining bonus, the achievement the app always lists as
            // earned (500 coins, no points: the app takes overall_point 0 for a new user).
            JsonObject bonus = new JsonObject();
            bonus.addProperty("ach_no", 1);
            bonus.addProperty("name", "Joining bonus");
            bonus.addProperty("reason", "joining bonus");
            bonus.addProperty("completion_date", user.createdDate);
            bonus.addProperty("coins", 500);
            bonus.addProperty("points", 0);
            user.achievements.put("ach_no:1", bonus);
        } else {
            tokens.remove(user.authToken);
        }
        user.authToken = newToken();
        tokens.put(user.authToken, user);
        if (r.get("device_token") != null) {
            user.deviceToken = r.get("device_token");
        }
        if (r.get("app_version") != null) {
            user.appVersion = r.get("app_version");
        }
        return withUser(status(OK, created ? "user registered" : "user restored"), user, true);
    }

    private JsonObject profile(Request r, User user) {
        if (r.get("name") != null) {
            user.name = r.get("name");
        }
        if (r.get("email") != null) {
            user.email = r.get("email");
        }
        if (r.get("facebook_id") != null) {
            user.facebookId = r.get("facebook_id");
        }
        if (r.get("device_token") != null) {
            user.deviceToken = r.get("device_token");
        }
        if (r.get("app_version") != null) {
            user.appVersion = r.get("app_version");
        }
        if (r.files.containsKey("avatar")) {
            user.avatarBytes = r.files.get("avatar");
            user.avatarType = r.fileTypes.get("avatar");
            user.avatar = r.baseUrl() + "avatar/" + user.uid + "?v=" + user.avatarBytes.length;
            user.fileUrl = user.avatar;
        } else if (r.get("file_url") != null && !r.get("file_url").isEmpty()) {
            user.fileUrl = r.get("file_url");
            user.avatar = user.fileUrl;
        }
        user.progress = r.getInt("progress", user.progress);
        user.level = r.getInt("level", user.level);
        readSettings(r, user);
        return withUser(status(OK, "profile saved"), user, false);
    }

    private JsonObject settings(Request r, User user) {
        readSettings(r, user);
        return withUser(status(OK, "settings saved"), user, false);
    }

    private static void readSettings(Request r, User user) {
        user.gameType = r.getInt("game_type", user.gameType);
        user.rounds = r.getInt("rounds", user.rounds);
        user.sevenTrump = r.getInt("is_seven_trump", user.sevenTrump);
        user.sound = r.getInt("is_sound", user.sound);
        user.vibration = r.getInt("is_vibration", user.vibration);
        user.notification = r.getInt("is_notification", user.notification);
    }

    private JsonObject stats(Request r, User user) {
        readStats(r, user);
        user.lastAppOpenDate = utc(new Date());
        if (r.get("app_version") != null) {
            user.appVersion = r.get("app_version");
        }
        return withUser(status(OK, "stats saved"), user, false);
    }

    private static void readStats(Request r, User user) {
        user.appOpenAchievement = r.getInt("app_open_achievement", user.appOpenAchievement);
        user.appOpenCount = r.getInt("app_open_count", user.appOpenCount);
        user.easyWonCount = r.getInt("easy_won_count", user.easyWonCount);
        user.mediumWonCount = r.getInt("medium_won_count", user.mediumWonCount);
        user.hardWonCount = r.getInt("hard_won_count", user.hardWonCount);
        user.progress = r.getInt("progress", user.progress);
        user.level = r.getInt("level", user.level);
    }

    /** Game rows are kept as the achievements and rewards are; the stats sent along are kept too. */
    private JsonObject games(Request r, User user) {
        JsonArray rows = rows(r.get("game_data"));
        if (rows == null) {
            return status(FAILED, "game_data: a JSON list is needed");
        }
        readStats(r, user);
        user.lastPlayedTime = utc(new Date());
        return keep(rows, user.games, "start_date", user, "games");
    }

    private JsonObject keep(String json, Map<String, JsonObject> kept, String keyName, User user, String what) {
        JsonArray rows = rows(json);
        if (rows == null) {
            return status(FAILED, what + ": a JSON list is needed");
        }
        return keep(rows, kept, keyName, user, what);
    }

    private static JsonArray rows(String json) {
        try {
            JsonElement parsed = json == null ? null : JsonParser.parseString(json);
            return parsed != null && parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Keeps each row under its local "id" (else under keyName and its dates), so a row sent again
     * replaces the earlier copy.
     */
    private JsonObject keep(JsonArray rows, Map<String, JsonObject> kept, String keyName, User user, String what) {
        int count = 0;
        for (JsonElement row : rows) {
            if (!row.isJsonObject()) {
                continue;
            }
            JsonObject o = row.getAsJsonObject();
            String key = o.has("id") && !o.get("id").isJsonNull() ? "id:" + o.get("id").getAsString()
                    : str(o, keyName) + "|" + str(o, "start_date") + "|" + str(o, "completion_date");
            kept.put(key, o);
            count++;
        }
        return withUser(status(OK, count + " " + what + " kept"), user, false);
    }

    private JsonObject leaderboard(Request r, User me) {
        int type = r.getInt("type", 0);
        String period = type == 1 ? "daily" : type == 2 ? "weekly" : type == 3 ? "monthly" : "overall";
        int skip = Math.max(0, r.getInt("skip", 0));
        int limit = Math.max(0, r.getInt("limit", 20));
        List<User> ranked = ranking(period);
        JsonArray data = new JsonArray();
        for (int i = skip; i < ranked.size() && i < skip + limit; i++) {
            User u = ranked.get(i);
            JsonObject row = summary(u);
            row.addProperty("reward_coins", rewardCoins(u, period));
            data.add(row);
        }
        JsonObject ranks = new JsonObject();
        ranks.addProperty("uid", String.valueOf(me.uid));
        for (String p : PERIODS) {
            ranks.addProperty(p + "_rank", String.valueOf(rank(me, p)));
        }
        JsonObject reply = status(OK, period + " leaderboard");
        reply.add("data", data);
        reply.add("ranks", ranks);
        return reply;
    }

    private JsonObject userDetail(Request r) {
        User user = users.get(r.getInt("uid", -1));
        if (user == null) {
            return status(FAILED, "no user " + r.get("uid"));
        }
        return withUser(status(OK, "user detail"), user, false);
    }

    private JsonObject database(Request r, User user) {
        if (r.files.isEmpty()) {
            return status(FAILED, "no file");
        }
        StringBuilder msg = new StringBuilder();
        for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
            String note = r.fileNames.get(file.getKey()) + " (" + file.getValue().length + " bytes)"
                    + (r.get("name") != null ? " " + r.get("name") + ": " + r.get("email") : "");
            user.uploads.add(note);
            msg.append("received ").append(note);
        }
        return withUser(status(OK, msg.toString()), user, false);
    }

    private JsonObject config(Request r) {
        JsonObject reply = config.deepCopy();
        reply.addProperty("statuscode", OK);
        reply.addProperty("message", "config for version " + r.get("app_version") + " on " + r.get("store"));
        return reply;
    }

    private void serveAvatar(HttpExchange exchange, String id) throws IOException {
        User user;
        synchronized (this) {
            user = users.get(parseInt(id.split("\\?")[0], -1));
        }
        if (user == null || user.avatarBytes == null) {
            send(exchange, 404, status(FAILED, "no avatar"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", user.avatarType != null ? user.avatarType : "image/png");
        exchange.sendResponseHeaders(200, user.avatarBytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(user.avatarBytes);
        }
    }

    // ---- the user as the app's models read it ----

    private JsonObject withUser(JsonObject reply, User user, boolean history) {
        reply.add("data", detail(user, history));
        return reply;
    }

    /** Name, avatar, level and the coins, points and ranks of each period (UserDetailModel keys). */
    private JsonObject summary(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(u.uid));
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("file_url", u.fileUrl);
        o.addProperty("level", String.valueOf(u.level));
        o.addProperty("progress", u.progress);
        for (String p : PERIODS) {
            o.addProperty(p + "_coin", String.valueOf(coins(u, p)));
            o.addProperty(p + "_point", points(u, p));
            o.addProperty(p + "_rank", rank(u, p));
        }
        o.addProperty("reward_coins", rewardCoins(u, "overall"));
        return o;
    }

    /** The whole kept user; with history, also the kept rows as AchievementsModel.Data lists. */
    private JsonObject detail(User u, boolean history) {
        JsonObject o = summary(u);
        o.addProperty("auth_token", u.authToken);
        o.addProperty("email", u.email);
        o.addProperty("facebook_id", u.facebookId);
        o.addProperty("created_date", u.createdDate);
        o.addProperty("app_version", u.appVersion);
        o.addProperty("last_played_time", u.lastPlayedTime);
        o.addProperty("last_app_open_date", u.lastAppOpenDate);
        o.addProperty("game_type", u.gameType);
        o.addProperty("rounds", u.rounds);
        o.addProperty("is_seven_trump", u.sevenTrump);
        o.addProperty("is_sound", u.sound);
        o.addProperty("is_vibration", u.vibration);
        o.addProperty("is_notification", u.notification);
        o.addProperty("app_open_achievement", u.appOpenAchievement);
        o.addProperty("app_open_count", u.appOpenCount);
        o.addProperty("easy_won_count", u.easyWonCount);
        o.addProperty("medium_won_count", u.mediumWonCount);
        o.addProperty("hard_won_count", u.hardWonCount);
        for (String p : PERIODS) {
            String prefix = p.equals("overall") ? "" : p + "_";
            for (int level = 0; level < LEVELS.length; level++) {
                for (String result : new String[]{"won", "lost", "quit"}) {
                    o.addProperty(prefix + LEVELS[level] + "_" + result, countGames(u, p, level, result));
                }
            }
            JsonArray done = new JsonArray();
            for (JsonObject a : u.achievements.values()) {
                if (inPeriod(str(a, "completion_date"), p)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ach_no", str(a, "ach_no"));
                    item.addProperty("completion_date", str(a, "completion_date"));
                    done.add(item);
                }
            }
            o.add(p.equals("overall") ? "achievement" : p + "_achievement", done);
        }
        if (history) {
            JsonArray games = new JsonArray();
            for (JsonObject g : u.games.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("status", str(g, "status"));
                item.addProperty("start_date", str(g, "start_date"));
                item.addProperty("end_date", str(g, "end_date"));
                item.addProperty("is_continue_game", flag(g, "is_continue_game"));
                item.addProperty("is_seven_trump", flag(g, "is_seven_trump"));
                item.addProperty("points", String.valueOf(num(g, "points")));
                item.addProperty("coins_won", String.valueOf(num(g, "coins_won")));
                item.addProperty("bet_amount", String.valueOf(num(g, "bet_amount")));
                item.addProperty("max_turn_time", String.valueOf(num(g, "max_turn_time")));
                item.addProperty("avg_turn_time", String.valueOf(num(g, "avg_turn_time")));
                item.addProperty("game_winners", String.valueOf(num(g, "game_winners")));
                item.addProperty("game_type", String.valueOf(num(g, "game_type")));
                item.addProperty("no_of_round", String.valueOf(num(g, "no_of_round")));
                games.add(item);
            }
            JsonArray achievements = new JsonArray();
            for (JsonObject a : u.achievements.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("ach_no", String.valueOf(num(a, "ach_no")));
                item.addProperty("name", str(a, "name"));
                item.addProperty("reason", str(a, "reason"));
                item.addProperty("completion_date", str(a, "completion_date"));
                item.addProperty("coins", String.valueOf(num(a, "coins")));
                item.addProperty("points", String.valueOf(num(a, "points")));
                achievements.add(item);
            }
            JsonArray rewards = new JsonArray();
            for (JsonObject w : u.rewards.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("rwd_no", String.valueOf(num(w, "rwd_no")));
                item.addProperty("reason", str(w, "reason"));
                item.addProperty("completion_date", str(w, "completion_date"));
                item.addProperty("coins", String.valueOf(num(w, "coins")));
                rewards.add(item);
            }
            o.add("game_history", games);
            o.add("achievement_history", achievements);
            o.add("reward_history", rewards);
        }
        return o;
    }

    // ---- sums and ranks ----

    /** Games (won less bet) and achievements of the period; rewards are apart in reward_coins. */
    private static long coins(User u, String period) {
        long sum = 0;
        for (JsonObject g : u.games.values()) {
            if (inPeriod(str(g, "end_date"), period)) {
                sum += num(g, "coins_won") - num(g, "bet_amount");
            }
        }
        for (JsonObject a : u.achievements.values()) {
            if (inPeriod(str(a, "completion_date"), period)) {
                sum += num(a, "coins");
            }
        }
        return sum;
    }

    private static long rewardCoins(User u, String period) {
        long sum = 0;
        for (JsonObject w : u.rewards.values()) {
            if (inPeriod(str(w, "completion_date"), period)) {
                sum += num(w, "coins");
            }
        }
        return sum;
    }

    private static int points(User u, String period) {
        long sum = 0;
        for (JsonObject g : u.games.values()) {
            if (inPeriod(str(g, "end_date"), period)) {
                sum += num(g, "points");
            }
        }
        for (JsonObject a : u.achievements.values()) {
            if (inPeriod(str(a, "completion_date"), period)) {
                sum += num(a, "points");
            }
        }
        return (int) sum;
    }

    private static int countGames(User u, String period, int level, String result) {
        int n = 0;
        for (JsonObject g : u.games.values()) {
            if (num(g, "game_type") == level && result.equals(str(g, "status")) && inPeriod(str(g, "end_date"), period)) {
                n++;
            }
        }
        return n;
    }

    /** All kept users, most points first; equal points keep the order of registration. */
    private List<User> ranking(String period) {
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort((a, b) -> Integer.compare(points(b, period), points(a, period)));
        return ranked;
    }

    private int rank(User u, String period) {
        return ranking(period).indexOf(u) + 1;
    }

    // ---- dates (UTC, "yyyy-MM-dd HH:mm:ss" as the app writes them) ----

    private static String utc(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    /** By the date part: today, the last 7 days, this month; "overall" takes every row. */
    private static boolean inPeriod(String date, String period) {
        if (period.equals("overall")) {
            return true;
        }
        if (date == null || date.length() < 10) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = day.format(new Date());
        String d = date.substring(0, 10);
        switch (period) {
            case "daily":
                return d.equals(today);
            case "monthly":
                return d.substring(0, 7).equals(today.substring(0, 7));
            default:
                try {
                    long days = (day.parse(today).getTime() - day.parse(d).getTime()) / 86400000L;
                    return days >= 0 && days < 7;
                } catch (ParseException e) {
                    return false;
                }
        }
    }

    // ---- JSON helpers ----

    private static JsonObject status(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean() ? 1 : 0;
        }
        try {
            return (long) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A true/false or number as "1"/"0". */
    private static String flag(JsonObject o, String key) {
        return num(o, key) != 0 ? "1" : "0";
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- HTTP ----

    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request r = new Request(exchange);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(query, r.values);
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), r.values);
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), r);
        }
        return r;
    }

    private static void readForm(String form, Map<String, String> values) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Text parts become values; parts the app sends as JSON (ints, plain Strings) are read as the
     * JSON value; parts with a file name are kept as files.
     */
    private static void readMultipart(byte[] body, String boundary, Request r) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        // ISO-8859-1 keeps one char per byte, so the offsets hold for the raw bytes too.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                readPart(part.substring(0, split), part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1), r);
            }
            pos = next + 2;
        }
    }

    private static void readPart(String headers, byte[] content, Request r) {
        String name = null;
        String fileName = null;
        String type = "text/plain";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            r.files.put(name, content);
            r.fileNames.put(name, fileName);
            r.fileTypes.put(name, type);
            return;
        }
        // A form field's value is its text as sent, whatever type the part names.
        r.values.put(name, new String(content, StandardCharsets.UTF_8));
    }

    private static String attribute(String header, String key) {
        String marker = " " + key + "=\"";
        int at = header.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = header.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        int end = header.indexOf('"', from);
        return end < 0 ? null : header.substring(from, end);
    }
}
