/*
 * Stand-in for the fleet server, which commands vehicles' devices and is not rebuilt. It lets the
 * app's own code run here: it answers every path of the app's Retrofit interfaces (CoreApi,
 * LoginApi, ItemSelectionApi, ItemViewApi, NearbyTagApi) with the JSON shapes of their DTOs,
 * computed from the small data file beside it (data.json). JDK only, no build needed:
 *
 *   java stubs/server/fleet/FleetServer.java [port] [data-file]      (defaults: 8642, stubs/server/data.json)
 *
 * In-process (tests): FleetServer s = FleetServer.start(8642, Path.of("stubs/server/data.json"));
 * ... s.received() ... s.stop();
 *
 * It checks Basic auth against the data file's users (the password arrives as its MD5 hex, as the
 * app sends it): 401 wrong credentials, 403 disabled user, 409 a single-device user seen from
 * another uuid. Error bodies carry the message both as {"message"} and as {"result":{"message"}}.
 * It keeps every request it receives (GET /stand-in/requests lists them, DELETE clears them) and
 * prints each one. An interval posted to /locsharingstatus ("on", "intc") is kept as the user's
 * userInterval while it runs. Also served: GET /help (the help page) and GET /icons/{name} (marker icons).
 */
package fleet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class FleetServer {
    /** One received request, as kept for tests. The body is the raw text sent. */
    public record Request(String method, String path, String query, String user, int status, String body) {}

    public static final int DEFAULT_PORT = 8642;
    private static final String PREFIX = "/mobile/secure/partner/";
    private static final Locale US = Locale.US;
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("MMM d, yyyy hh:mm a", US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM d, yyyy", US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", US);

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Map<String, Object>> dealers;
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong ids = new AtomicLong(70000);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Path.of(args[1]) : defaultDataFile();
        start(port, data);
        System.out.println("[fleet-server] stand-in listening on http://127.0.0.1:" + port + "/ with " + data);
    }

    /** Starts on 127.0.0.1:port with the given data file; returns at once (daemon threads). */
    public static FleetServer start(int port, Path dataFile) throws IOException {
        return new FleetServer(port, dataFile);
    }

    /** Starts on the url_web_service port (8642) with stubs/server/data.json. */
    public static FleetServer start() throws IOException {
        return start(DEFAULT_PORT, defaultDataFile());
    }

    public static Path defaultDataFile() {
        Path p = Path.of("stubs", "server", "data.json");
        return Files.exists(p) ? p : Path.of("data.json");
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    /** A copy of the requests received so far (not those to /stand-in/), oldest first. */
    public List<Request> received() {
        synchronized (received) { return new ArrayList<>(received); }
    }

    public void clearReceived() { received.clear(); }

    @SuppressWarnings("unchecked")
    private FleetServer(int port, Path dataFile) throws IOException {
        Map<String, Object> root = (Map<String, Object>) Json.parse(Files.readString(dataFile));
        dealers = (List<Map<String, Object>>) root.get("dealers");
        long now = nowSec();
        for (Map<String, Object> d : dealers)
            for (Map<String, Object> e : list(d, "equipment")) e.put("lscanAt", now - num(e, "lscanMinutes") * 60);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "fleet-server"); t.setDaemon(true); return t; });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- HTTP plumbing -------------------------------------------------------------------------

    private record Reply(int status, String type, byte[] bytes) {}

    /** Thrown by a route to answer with an error status and message. */
    private static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private final ThreadLocal<String> currentUser = new ThreadLocal<>();

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        currentUser.remove();
        Reply reply;
        try {
            reply = route(method, path, params(query), body, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Fail f) {
            reply = error(f.status, f.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "Stand-in error: " + e);
        }
        if (!path.startsWith("/stand-in/"))
            received.add(new Request(method, path, query, currentUser.get(), reply.status, body));
        System.out.println("[fleet-server] " + method + " " + path + (query == null ? "" : "?" + query) + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        ex.getResponseBody().write(reply.bytes);
        ex.close();
    }

    private static Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    /** Error body readable as GenericDto {id, message} and as ResultDto {result: {id, message}}. */
    private static Reply error(int status, String message) {
        return json(status, obj("id", null, "message", message, "result", obj("id", null, "message", message)));
    }

    private Reply generic(String message) { return json(200, obj("id", ids.incrementAndGet(), "message", message)); }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> p = new HashMap<>();
        if (rawQuery != null) for (String kv : rawQuery.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void want(String method, String expected) {
        if (!method.equals(expected)) throw new Fail(405, "Use " + expected);
    }

    private static void posted(String method, Map<String, Object> body) {
        want(method, "POST");
        if (body == null) throw new Fail(400, "The body is not a JSON object");
    }

    private static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    // ---- routes --------------------------------------------------------------------------------

    private Reply route(String method, String path, Map<String, String> q, String body, String authorization) {
        if (path.equals("/stand-in/requests")) {
            if (method.equals("DELETE")) { clearReceived(); return json(200, obj("cleared", true)); }
            List<Object> out = new ArrayList<>();
            for (Request r : received()) out.add(obj("method", r.method(), "path", r.path(), "query", r.query(),
                    "user", r.user(), "status", r.status(), "body", r.body().isEmpty() ? null : Json.tryParse(r.body())));
            return json(200, out);
        }
        if (path.equals("/help")) return new Reply(200, "text/html; charset=utf-8", HELP.getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("/icons/")) return new Reply(200, "image/png", icon(path.substring(7)));
        if (!path.startsWith(PREFIX)) throw new Fail(404, "No such path: " + path);

        String rest = path.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        String dealerCode = slash < 0 ? rest : rest.substring(0, slash), sub = slash < 0 ? "" : rest.substring(slash);
        Map<String, Object> dealer = dealers.stream().filter(d -> str(d, "code").equalsIgnoreCase(dealerCode)).findFirst().orElse(null);
        String[] basic = basic(authorization);
        if (basic != null) currentUser.set(basic[0]);
        if (sub.equals("/resetpwd")) { want(method, "GET"); return resetPassword(dealer, basic); }

        Object parsed = method.equals("POST") ? Json.tryParse(body) : null;
        Map<String, Object> bodyJson = parsed instanceof Map ? cast(parsed) : null;
        Matcher m = match("/uuid/([^/]+)(/.*)", sub);
        String uuid = m != null ? m.group(1) : bodyJson != null ? (String) bodyJson.get("uuid") : null;
        if (sub.isEmpty()) { posted(method, bodyJson); return login(dealer, basic, bodyJson); }
        Map<String, Object> user = auth(dealer, basic, uuid);

        switch (sub) {
            case "/equipment": want(method, "GET"); return equipment(dealer, user, q.get("status"));
            case "/equipment/tagscan": posted(method, bodyJson); return tagScan(dealer, bodyJson);
            case "/audit": posted(method, bodyJson); return generic("Audit " + bodyJson.get("type") + " received");
            case "/location": posted(method, bodyJson); return generic("Location received");
            case "/locsharingstatus": posted(method, bodyJson); keepInterval(user, bodyJson); return generic("Location sharing status " + bodyJson.get("type") + " received");
            case "/tags": want(method, "GET"); return tags(dealer, user, q.get("with-equipment"));
            default:
        }
        if (m == null) throw new Fail(404, "No such path: " + path);
        String u = m.group(2);
        Matcher g;
        if (u.equals("/group")) { want(method, "GET"); return groups(dealer, user); }
        if ((g = match("/group/(-?\\d+)", u)) != null) { want(method, "GET"); return groupItems(dealer, user, Long.parseLong(g.group(1))); }
        if ((g = match("/beacon(/refresh)?/map/[^/]+", u)) != null) { posted(method, bodyJson); return itemDetails(dealer, user, bodyJson); }
        if ((g = match("/beacon/(\\d+)/action/(\\d+)/pulse", u)) != null) {
            want(method, "GET");
            return output(dealer, user, Long.parseLong(g.group(1)), Long.parseLong(g.group(2)), null, 0);
        }
        if ((g = match("/beacon/(\\d+)/action/(\\d+)/toggle/(-?\\d+)/timedur/(-?\\d+)", u)) != null) {
            want(method, "GET");
            return output(dealer, user, Long.parseLong(g.group(1)), Long.parseLong(g.group(2)),
                    Integer.parseInt(g.group(3)), Integer.parseInt(g.group(4)));
        }
        if ((g = match("/beacon/(\\d+)/(recentevents|recentj1939dtc)", u)) != null) {
            want(method, "GET");
            Map<String, Object> item = visibleItem(dealer, user, Long.parseLong(g.group(1)), 404);
            LocalDate date = parseDate(q.get("date"));
            return g.group(2).equals("recentevents") ? events(item, uuid, date) : j1939(item, uuid, date);
        }
        throw new Fail(404, "No such path: " + path);
    }

    // ---- auth ----------------------------------------------------------------------------------

    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String s;
        try { s = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.ISO_8859_1); }
        catch (IllegalArgumentException e) { return null; }
        int i = s.indexOf(':');
        return i < 0 ? null : new String[] {s.substring(0, i), s.substring(i + 1)};
    }

    private static Map<String, Object> findUser(Map<String, Object> dealer, String userName) {
        if (dealer == null || userName == null) return null;
        return list(dealer, "users").stream().filter(u -> str(u, "userName").equalsIgnoreCase(userName)).findFirst().orElse(null);
    }

    /** 401 unknown partner/user or wrong password, 403 disabled, 409 single-device user from another uuid. */
    private static Map<String, Object> auth(Map<String, Object> dealer, String[] basic, String uuid) {
        Map<String, Object> user = basic == null ? null : findUser(dealer, basic[0]);
        if (user == null || !str(user, "password").equalsIgnoreCase(basic[1])) throw new Fail(401, "Incorrect partner, user name or password");
        if (!bool(user, "enabled")) throw new Fail(403, "This account is disabled");
        synchronized (user) {
            Object last = user.get("lastUuid");
            if (bool(user, "singleDevice") && last != null && uuid != null && !last.equals(uuid))
                throw new Fail(409, "This user is logged in on another device");
        }
        return user;
    }

    private Reply login(Map<String, Object> dealer, String[] basic, Map<String, Object> payload) {
        Map<String, Object> user = auth(dealer, basic, null);
        if (payload.get("uuid") != null) synchronized (user) { user.put("lastUuid", payload.get("uuid")); }
        return json(200, obj("id", user.get("id"), "message", "Welcome " + str(user, "userName"),
                "features", user.get("features"), "showEquipment", bool(user, "showEquipment"),
                "itmGrpCnt", visibleGroups(dealer, user).size()));
    }

    /** An interval sent with "on" or "intc" becomes the user's userInterval, so the next login returns it. */
    private static void keepInterval(Map<String, Object> user, Map<String, Object> body) {
        Map<String, Object> features = cast(user.get("features"));
        Map<String, Object> sharing = features == null ? null : cast(features.get("locationSharingFeature"));
        Object type = body.get("type");
        if (sharing != null && num(body, "interval") > 0 && ("on".equals(type) || "intc".equals(type)))
            sharing.put("userInterval", num(body, "interval"));
    }

    private Reply resetPassword(Map<String, Object> dealer, String[] basic) {
        if (dealer == null) throw new Fail(404, "Unknown partner");
        Map<String, Object> user = basic == null ? null : findUser(dealer, basic[0]);
        if (user == null) throw new Fail(404, "Unknown user name");
        if (!"resetpwd".equals(basic[1])) throw new Fail(401, "Not a reset request");
        if (!bool(user, "enabled")) throw new Fail(403, "This account is disabled");
        return json(200, obj("id", user.get("id"), "message", "A new password was sent to the e-mail address of " + str(user, "userName")));
    }

    // ---- items and groups ----------------------------------------------------------------------

    private static List<Map<String, Object>> visibleGroups(Map<String, Object> dealer, Map<String, Object> user) {
        List<Object> only = cast(user.get("groups"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list(dealer, "groups")) if (only == null || only.contains(g.get("id"))) out.add(g);
        return out;
    }

    private static Set<Long> visibleItemIds(Map<String, Object> dealer, Map<String, Object> user) {
        Set<Long> ids = new TreeSet<>();
        for (Map<String, Object> g : visibleGroups(dealer, user)) ids.addAll(longs(g, "items"));
        return ids;
    }

    private static Map<String, Object> visibleItem(Map<String, Object> dealer, Map<String, Object> user, long id, int status) {
        if (!visibleItemIds(dealer, user).contains(id)) throw new Fail(status, "Item " + id + " is not in this account");
        return list(dealer, "items").stream().filter(i -> num(i, "id") == id).findFirst().orElseThrow(() -> new Fail(status, "Item " + id + " not found"));
    }

    private Reply groups(Map<String, Object> dealer, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : visibleGroups(dealer, user)) out.add(obj("id", g.get("id"), "name", g.get("name"), "count", longs(g, "items").size()));
        return json(200, obj("itemGroupingsDTO", obj("itemGrouping", out, "maxItems", dealer.get("maxItems"))));
    }

    /** Group -1 (the app's "All") lists every item the user may see. */
    private Reply groupItems(Map<String, Object> dealer, Map<String, Object> user, long groupId) {
        Collection<Long> ids;
        if (groupId == -1) ids = visibleItemIds(dealer, user);
        else {
            Map<String, Object> g = visibleGroups(dealer, user).stream().filter(x -> num(x, "id") == groupId).findFirst()
                    .orElseThrow(() -> new Fail(404, "Group " + groupId + " is not in this account"));
            ids = longs(g, "items");
        }
        List<Object> out = new ArrayList<>();
        for (long id : ids) {
            Map<String, Object> i = visibleItem(dealer, user, id, 404);
            out.add(obj("id", id, "name", i.get("name"), "uuid", i.get("uuid")));
        }
        return json(200, obj("beaconItemGroupingsDTO", obj("beaconItemDTO", out, "maxSelectedBeaconItems", dealer.get("maxItems"))));
    }

    /** Items named in bids plus those of the groups in igs (-1 = all groups), within what the user sees. */
    private Reply itemDetails(Map<String, Object> dealer, Map<String, Object> user, Map<String, Object> body) {
        Set<Long> visible = visibleItemIds(dealer, user), ids = new TreeSet<>();
        List<Long> igs = longs(body, "igs");
        for (long b : longs(body, "bids")) if (visible.contains(b)) ids.add(b);
        List<Object> grps = new ArrayList<>();
        for (Map<String, Object> g : visibleGroups(dealer, user)) {
            if (!igs.contains(g.get("id")) && !igs.contains(-1L)) continue;
            List<Long> gIds = longs(g, "items");
            ids.addAll(gIds);
            grps.add(obj("id", g.get("id"), "name", g.get("name"), "count", gIds.size(), "bids", gIds));
        }
        List<Object> items = new ArrayList<>();
        for (long id : ids) items.add(mapItem(visibleItem(dealer, user, id, 404)));
        return json(200, obj("maxItem", dealer.get("maxItems"), "mapItems", items, "mapItemGrps", grps));
    }

    private static Map<String, Object> mapItem(Map<String, Object> i) {
        long ts = nowSec() - num(i, "minutesAgo") * 60;
        Map<String, Object> out = obj("id", i.get("id"), "uuid", i.get("uuid"), "name", i.get("name"), "lat", i.get("lat"), "lon", i.get("lon"),
                "fmtTs", TS.format(zoned(ts)), "nwts", ts);
        for (String k : List.of("gpsag", "stop", "cntry", "addr", "evnt", "icon", "spd", "pspd", "dir", "drvr")) out.put(k, i.getOrDefault(k, ""));
        out.put("outs", i.containsKey("outputs") ? obj("uuid", i.get("uuid"), "manualOutputs", i.get("outputs")) : null);
        out.put("j1939Dtc", !list(i, "j1939").isEmpty());
        return out;
    }

    /** Pulse when toggle is null; otherwise toggle 1 (on, duration -1 = none, or seconds > 0) or 0 (off). */
    private Reply output(Map<String, Object> dealer, Map<String, Object> user, long beaconId, long actionId, Integer toggle, int duration) {
        Map<String, Object> item = visibleItem(dealer, user, beaconId, 400);
        Map<String, Object> out = list(item, "outputs").stream().filter(o -> num(o, "actionId") == actionId).findFirst()
                .orElseThrow(() -> new Fail(400, "Output action " + actionId + " does not exist on " + str(item, "name")));
        String kind = toggle == null ? "pulse" : "toggle", label = "output " + num(out, "outputNum") + " of " + str(item, "name");
        if (!kind.equals(str(out, "type"))) throw new Fail(400, "The " + label + " is a " + str(out, "type") + " output, not a " + kind + " output");
        if (!"active".equals(str(out, "scenarioStatus"))) throw new Fail(400, "The scenario of the " + label + " is inactive");
        if (toggle == null) return generic("Pulse (" + str(out, "pulseLabel") + ") sent to the " + label);
        if (toggle != 0 && toggle != 1) throw new Fail(400, "Toggle must be 1 (on) or 0 (off)");
        if (duration == 0 || duration < -1) throw new Fail(400, "Duration must be -1 (none) or more than 0");
        return generic((toggle == 1 ? str(out, "toggleOnLabel") + (duration > 0 ? " for " + duration + " s" : "") : str(out, "toggleOffLabel"))
                + " sent to the " + label);
    }

    private static LocalDate parseDate(String date) {
        try { return LocalDate.parse(date); }
        catch (RuntimeException e) { throw new Fail(400, "The date must be yyyy-MM-dd, not " + date); }
    }

    /** Entries of the item's list (events, j1939) dated on the given day, newest first. */
    private static List<Map<String, Object>> onDay(Map<String, Object> item, String key, LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list(item, key))
            if (LocalDate.now().minusDays(num(e, "daysAgo")).equals(date)) out.add(e);
        out.sort(Comparator.comparing((Map<String, Object> e) -> str(e, "time")).reversed());
        return out;
    }

    private static ZonedDateTime at(LocalDate date, Map<String, Object> e) {
        return date.atTime(LocalTime.parse(str(e, "time"))).atZone(ZoneId.systemDefault());
    }

    private Reply events(Map<String, Object> item, String uuid, LocalDate date) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : onDay(item, "events", date))
            out.add(obj("lat", e.get("lat"), "lon", e.get("lon"), "lmk", e.get("lmk"), "fmtDt", DAY.format(at(date, e)),
                    "fmtTs", TIME.format(at(date, e)), "addr", e.get("addr"), "evt", e.get("evt"), "scen", e.get("scen")));
        return json(200, obj("recentEventsDTO", obj("uuid", uuid, "events", out)));
    }

    private Reply j1939(Map<String, Object> item, String uuid, LocalDate date) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : onDay(item, "j1939", date)) {
            Map<String, Object> o = new LinkedHashMap<>(e);
            o.remove("daysAgo");
            o.remove("time");
            o.put("fmtTs", TS.format(at(date, e)));
            out.add(o);
        }
        return json(200, obj("recentJ1939DtcStatusDTO", obj("uuid", uuid, "events", out)));
    }

    // ---- equipment and tags --------------------------------------------------------------------

    private static String tagOf(Map<String, Object> dealer, Object equipmentId) {
        return list(dealer, "tags").stream().filter(t -> equipmentId.equals(t.get("equipment"))).map(t -> str(t, "mac")).findFirst().orElse("");
    }

    private static String days(long n) { return n + (n == 1 ? " day" : " days"); }

    private static String ago(long minutes) {
        return (minutes < 60 ? minutes + " min" : minutes < 1440 ? minutes / 60 + " h" : days(minutes / 1440)) + " ago";
    }

    /** status: comma-separated colours (white,green,yellow,red); absent = all. */
    private Reply equipment(Map<String, Object> dealer, Map<String, Object> user, String status) {
        Set<String> colours = new HashSet<>();
        if (status != null) for (String s : status.split(",")) if (!s.isBlank()) colours.add(s.trim().toLowerCase(US));
        List<Object> out = new ArrayList<>();
        if (bool(user, "showEquipment")) for (Map<String, Object> e : list(dealer, "equipment")) {
            if (status != null && !colours.contains(str(e, "status"))) continue;
            synchronized (e) {
                out.add(obj("id", e.get("id"), "name", e.get("name"), "lat", e.get("lat"), "lon", e.get("lon"), "status", e.get("status"),
                        "typ", e.get("typ"), "tmloc", days(num(e, "daysAtLocation")), "tmslc", ago(num(e, "lastContactMinutes")),
                        "btlvl", e.get("btlvl"), "addr", e.get("addr"), "tag", tagOf(dealer, e.get("id")),
                        "lscan", TS.format(zoned(num(e, "lscanAt")))));
            }
        }
        return json(200, obj("equipmentSummaryDTO", obj("equipmentDTO", out)));
    }

    /** with-equipment: yes = tags on equipment, no = loose tags, else all; none for a user without equipment. */
    private Reply tags(Map<String, Object> dealer, Map<String, Object> user, String withEquipment) {
        List<Object> out = new ArrayList<>();
        if (bool(user, "showEquipment")) for (Map<String, Object> t : list(dealer, "tags")) {
            Map<String, Object> e = list(dealer, "equipment").stream().filter(x -> x.get("id").equals(t.get("equipment"))).findFirst().orElse(null);
            if ("yes".equalsIgnoreCase(withEquipment) && e == null || "no".equalsIgnoreCase(withEquipment) && e != null) continue;
            out.add(obj("tag", t.get("mac"), "eqpt", e == null ? "" : e.get("name"), "status", e == null ? "white" : e.get("status")));
        }
        return json(200, obj("nearbyTagsDTO", obj("nrBtg", out)));
    }

    /** tags is "MAC|rssi|battery, MAC|rssi"; the equipment of each known tag moves to the scan's lat/lon. */
    private Reply tagScan(Map<String, Object> dealer, Map<String, Object> body) {
        int known = 0, total = 0;
        for (String entry : String.valueOf(body.getOrDefault("tags", "")).split(",")) {
            if (entry.isBlank()) continue;
            total++;
            String[] f = entry.trim().split("\\|");
            Map<String, Object> t = list(dealer, "tags").stream().filter(x -> str(x, "mac").equalsIgnoreCase(f[0])).findFirst().orElse(null);
            if (t == null || t.get("equipment") == null) continue;
            known++;
            for (Map<String, Object> e : list(dealer, "equipment")) if (e.get("id").equals(t.get("equipment"))) synchronized (e) {
                if (body.get("lat") instanceof Number && body.get("lon") instanceof Number) {
                    if (!body.get("lat").equals(e.get("lat")) || !body.get("lon").equals(e.get("lon"))) e.put("daysAtLocation", 0L);
                    e.put("lat", body.get("lat"));
                    e.put("lon", body.get("lon"));
                }
                if (f.length > 2) e.put("btlvl", f[2] + "%");
                e.put("lscanAt", nowSec());
                e.put("lastContactMinutes", 0L);
            }
        }
        return generic("Tag scan received: " + known + " of " + total + " tags known");
    }

    // ---- help page and icons -------------------------------------------------------------------

    private static final String HELP = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Help</title></head><body>"
            + "<h1>GPS Fleet Tracker help</h1><p>See your vehicles and equipment on the map, open an item for its details, "
            + "events, outputs and J1939 codes, and scan nearby BLE tags.</p>"
            + "<p>Questions? Write to <a href=\"mailto:support@example.com?subject=Fleet%20app%20help\">support@example.com</a>.</p>"
            + "<p><small>Served by the fleet-server stand-in.</small></p></body></html>";

    /** A 40 px round marker, its colour drawn from the name, so each icon name looks the same every time. */
    private static byte[] icon(String name) {
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.8f, 0.85f));
        g.fillOval(2, 2, 36, 36);
        g.setColor(Color.WHITE);
        g.fillOval(14, 14, 12, 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new Fail(500, e.toString()); }
        return out.toByteArray();
    }

    // ---- small helpers -------------------------------------------------------------------------

    private static long nowSec() { return Instant.now().getEpochSecond(); }
    private static ZonedDateTime zoned(long sec) { return Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault()); }
    @SuppressWarnings("unchecked") private static <T> T cast(Object o) { return (T) o; }
    private static String str(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? "" : v.toString(); }
    private static long num(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? 0 : ((Number) v).longValue(); }
    private static boolean bool(Map<String, Object> m, String k) { return Boolean.TRUE.equals(m.get(k)); }
    private static List<Map<String, Object>> list(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? List.of() : cast(v); }

    private static List<Long> longs(Map<String, Object> m, String k) {
        List<Long> out = new ArrayList<>();
        if (m.get(k) instanceof List<?> l) for (Object x : l) if (x instanceof Number n) out.add(n.longValue());
        return out;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A small JSON reader/writer: objects are LinkedHashMaps, arrays Lists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;
        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.err("trailing text");
            return v;
        }

        /** The parsed value, or the text itself when it is not JSON. */
        static Object tryParse(String text) {
            try { return parse(text); } catch (IllegalArgumentException e) { return text; }
        }

        private IllegalArgumentException err(String what) { return new IllegalArgumentException("JSON: " + what + " at " + i); }
        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        private char peek() { ws(); if (i >= s.length()) throw err("unexpected end"); return s.charAt(i); }
        private void expect(char c) { if (peek() != c) throw err("expected " + c); i++; }

        private Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                if (peek() == '}') { i++; return m; }
                do { String k = string(); expect(':'); m.put(k, value()); } while (peek() == ',' && ++i > 0);
                expect('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                if (peek() == ']') { i++; return l; }
                do l.add(value()); while (peek() == ',' && ++i > 0);
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[] {"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw err("unexpected character");
            try { return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n); }
            catch (NumberFormatException e) { throw err("bad number"); }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw err("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o == null || o instanceof Boolean || o instanceof Long || o instanceof Integer) b.append(o);
            else if (o instanceof Number n) b.append(Double.isFinite(n.doubleValue()) ? n.toString() : "null");
            else if (o instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : m.entrySet()) { b.append(sep); quote(e.getKey().toString(), b); b.append(':'); write(e.getValue(), b); sep = ","; }
                b.append('}');
            } else if (o instanceof Collection<?> c) {
                b.append('[');
                String sep = "";
                for (Object x : c) { b.append(sep); write(x, b); sep = ","; }
                b.append(']');
            } else quote(o.toString(), b);
        }

        private static void quote(String s, StringBuilder b) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
