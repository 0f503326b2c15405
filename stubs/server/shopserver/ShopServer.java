/*
 * Stands in for the shop's REST backend (the /center/, /community/ and image hosts the app talks
 * to). One in-process HTTP server on 127.0.0.1; its state (members, SMS codes, carts, orders,
 * addresses, follows, posts, messages, refunds ...) lives in memory, seeded from data.json beside
 * this file, and every answer is worked out from the request and that state.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String OK = "A00000";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private final HttpServer http;
    private final Data data;
    private final Random random = new Random();
    private boolean log;
    private boolean advertOn = true;
    private int nextId = 5000;

    private final Map<Long, Sku> skus = new HashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();          // phone -> {code, millis, used}
    private final Set<String> sessions = new HashSet<>();                // signed-in memberSids
    private final Map<String, String> deviceMember = new HashMap<>();    // deviceSn -> memberSid
    private final Map<String, String> memberDevice = new HashMap<>();    // memberSid -> deviceSn of its latest sign-in
    private Req current;                                                 // the request being answered
    private String maintenance;                                          // notice while the shop is down
    private int minVersionNo;                                            // oldest app versionNo still served
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Refund> refunds = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Follow> brandFollows = new ArrayList<>();
    private final Map<Integer, Shelf> shelves = new LinkedHashMap<>();  // productSid -> guide shelf
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();

    private ShopServer(int port) throws IOException {
        data = GSON.fromJson(readData(), Data.class);
        for (Product p : data.products) {
            for (int i = 0; i < p.colors.size(); i++) {
                for (Sku s : p.colors.get(i).skus) {
                    s.product = p;
                    s.color = p.colors.get(i);
                    s.colorIndex = i;
                    skus.put(s.sid, s);
                }
            }
        }
        minVersionNo = data.settings.minVersionNo;
        for (Shelf sh : data.guideShelves) {
            sh.sid = ++nextId;
            sh.status = 1;
            shelves.put(sh.productSid, sh);
        }
        for (Member m : data.members) {
            m.sid = m.memberSid;
            m.isGuide = guideByMobile(m.mobile) != null;
            members.put(m.memberSid, m);
        }
        for (MemberSeed ms : data.memberSeeds) {
            members.get(ms.memberSid).favourites.addAll(ms.favourites);
            members.get(ms.memberSid).messages.addAll(ms.messages);
            for (Integer b : ms.brandFollows) {
                brandFollows.add(new Follow(++nextId, ms.memberSid, b));
            }
        }
        for (SeedPost sp : data.posts) {
            Post p = new Post();
            p.sid = ++nextId;
            p.memberSid = sp.memberSid;
            p.content = sp.content;
            p.time = millis(sp.time);
            p.pictures = pictures(sp.pictures);
            posts.add(p);
            for (SeedPost c : sp.comments) {
                comments.add(new Comment(++nextId, p.sid, null, c.memberSid, c.content, p.time + 60000));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ------------------------------------------------------------------ public API

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. "http://127.0.0.1:41234/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code made for that phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = sms.get(phone);
        return c == null ? null : c[0];
    }

    /** Operators take the shop down for maintenance: until null, every request gets this notice. */
    public synchronized void setMaintenance(String notice) {
        maintenance = notice;
    }

    /** A new build is released: checkVersion offers it and its package is served (test code only). */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        data.latestVersion.versionCode = versionCode;
        data.latestVersion.versionName = versionName;
    }

    /** The oldest app version (versionNo) the shop still serves; older apps are told to upgrade. */
    public synchronized void setMinVersionNo(int versionNo) {
        minVersionNo = versionNo;
    }

    /** Ends a member's sign-in, as a backend does when a session times out (test code only). */
    public synchronized void endSession(String memberSid) {
        sessions.remove(memberSid);
    }

    /** Lets an order's time to pay run out, as if its pay minutes had passed (test code only). */
    public synchronized void expireOrder(String orderNo) {
        orders.get(orderNo).created -= data.settings.payMinutes * 60000L;
    }

    /** Time passes for a member's cart: its lines are that many minutes older (test code only). */
    public synchronized void ageCart(String memberSid, int minutes) {
        for (CartLine l : members.get(memberSid).cart) {
            l.time -= minutes * 60000L;
        }
    }

    /** Whether the launch advert endpoint answers with an advert (default on). */
    public synchronized void setAdvert(boolean on) {
        advertOn = on;
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println("shop stand-in listening on " + server.url());
        Thread.currentThread().join();
    }

    private static String readData() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("data.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get("stubs/server/shopserver/data.json");
        if (!Files.exists(file)) {
            file = Paths.get(System.getProperty("user.dir"), "..", "stubs/server/shopserver/data.json");
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (log) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            try {
                Req r = current = new Req(ex);
                if (r.path.startsWith("/images/")) {
                    out = uploads.get(r.path.substring(7));
                    type = out != null && !r.path.endsWith(".png") ? "image/jpeg" : "image/png";
                    // Any /images/ path that no upload stored gets a generated 16-by-16 PNG of one
                    // colour, its shade taken from the path's hash, so the same path always gives
                    // the same picture; unlike a real image host, an unknown path never gets a
                    // 404.
                    out = out != null ? out : png(r.path);
                } else if (data.latestVersion.downloadUrl.endsWith(r.path)) {
                    // The download is a small zip holding only version.txt ("versionCode
                    // versionName"), not an installable Android package: a test can read the
                    // version from it, but the system installer would not install it.
                    out = apk();
                    type = "application/vnd.android.package-archive";
                } else {
                    gate(r);
                    out = GSON.toJson(route(r)).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Reply e) {
                status = e.status;
                out = GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = GSON.toJson(fail("A99999", "服务器错误：" + e).body).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: path, query, and the body read as ordered (key, value) pairs or multipart parts. */
    static final class Req {
        final String method;
        final String path;
        final String raw;
        final Map<String, String> query = new LinkedHashMap<>();
        final List<String> keys = new ArrayList<>();
        final List<JsonElement> vals = new ArrayList<>();
        final List<Part> parts = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            form(ex.getRequestURI().getRawQuery(), query);
            byte[] body = ex.getRequestBody().readAllBytes();
            raw = new String(body, StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (ct.startsWith("multipart/")) {
                multipart(body, ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> f = new LinkedHashMap<>();
                form(raw, f);
                f.forEach((k, v) -> add(k, new JsonPrimitive(v)));
            } else if (raw.trim().startsWith("{")) {
                JsonReader reader = new JsonReader(new StringReader(raw));
                reader.beginObject();
                while (reader.peek() != JsonToken.END_OBJECT) {
                    add(reader.nextName(), JsonParser.parseReader(reader));
                }
            }
        }

        void add(String k, JsonElement v) {
            keys.add(k);
            vals.add(v);
        }

        /** Value of the first pair with that key (then the query), as text; null if absent or null. */
        String s(String key) {
            int i = keys.indexOf(key);
            return i >= 0 ? text(vals.get(i)) : query.get(key);
        }

        /** Value at that position in the body, as text. */
        String at(int i) {
            return i < vals.size() ? text(vals.get(i)) : null;
        }

        int n(String key, int def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonElement el(String key) {
            int i = keys.indexOf(key);
            return i >= 0 ? vals.get(i) : JsonNull.INSTANCE;
        }

        private static String text(JsonElement e) {
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private static void form(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    break;
                }
                int next = indexOf(body, delim, start);
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headerEnd < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                p.name = header(headers, "name");
                p.filename = header(headers, "filename");
                p.bytes = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                if (p.filename == null) {
                    add(p.name, new JsonPrimitive(new String(p.bytes, StandardCharsets.UTF_8)));
                } else {
                    parts.add(p);
                }
                pos = next;
            }
        }

        private static String header(String headers, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static final class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** An answer thrown from deep inside a handler (errors, session gone). */
    static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    // ------------------------------------------------------------------ answer shapes

    /** BaseEntity-shaped success; guide screens also read errorMessage "成功". */
    private static JsonObject ok(Object data) {
        return obj("success", true, "code", OK, "errorMessage", "成功", "data", data);
    }

    /** Community-shaped success: {success, desc, body}. */
    private static JsonObject body(Object body) {
        return obj("success", true, "code", OK, "desc", "成功", "body", body);
    }

    private static Reply fail(String code, String msg) {
        return new Reply(200, obj("success", false, "code", code, "errorMessage", msg, "desc", msg));
    }

    /** The member's sign-in is unknown here: the app's interceptor turns A00010 into re-login. */
    private static Reply gone() {
        return fail("A00010", "登录已失效，请重新登录");
    }

    private static Reply lack(String what) {
        return fail("A00001", "缺少参数：" + what);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static String offValue(Product p) {
        return String.format(Locale.ROOT, "%.1f折", p.price * 10 / p.originalPrice);
    }

    /** The latest build's package: a zip holding its version, as an installer would read it. */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write((data.latestVersion.versionCode + " " + data.latestVersion.versionName).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] png(String key) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (key.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Refused before any endpoint: everything while down for maintenance, and too old an app. */
    private void gate(Req r) {
        if (maintenance != null) {
            throw fail("A00004", maintenance);
        }
        String v = r.query.get("versionNo");
        if (v != null && v.matches("\\d+") && Integer.parseInt(v) < minVersionNo && !r.path.equals("/center/common/checkVersion")) {
            throw fail("A00003", "当前版本过低，请升级到最新版本");
        }
    }

    // ------------------------------------------------------------------ lookups

    /** The signed-in member for a memberSid the app sent; empty means nobody signed in. */
    private Member need(String memberSid) {
        if (empty(memberSid)) {
            throw fail("A00001", "请先登录");
        }
        Member m = sessions.contains(memberSid) ? members.get(memberSid) : null;
        if (m == null) {
            throw gone();
        }
        if (!String.valueOf(current.query.getOrDefault("deviceSn", "")).equals(memberDevice.get(memberSid))) {
            throw fail("A00002", "你的账号已在其他设备登录，请重新登录");
        }
        return m;
    }

    /** Like need, but an empty memberSid is a guest (null). */
    private Member maybe(String memberSid) {
        return empty(memberSid) ? null : need(memberSid);
    }

    /** The member last signed in from the device the request names (deviceSn query), or null. */
    private Member device(Req r) {
        String sid = deviceMember.get(String.valueOf(r.query.getOrDefault("deviceSn", "")));
        return sid != null && sessions.contains(sid) ? members.get(sid) : null;
    }

    private Sku sku(String sid) {
        try {
            return empty(sid) ? null : skus.get(Long.parseLong(sid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static <T> T find(Iterable<T> items, java.util.function.Predicate<T> test) {
        for (T t : items) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    private Product product(String sid) {
        return find(data.products, p -> String.valueOf(p.sid).equals(sid));
    }

    private Brand brand(int sid) {
        return find(data.brands, b -> b.sid == sid);
    }

    private Category category(String sid) {
        return find(data.categories, c -> c.sid.equals(sid));
    }

    private Shop shop(String sid) {
        return find(data.shops, x -> String.valueOf(x.sid).equals(sid));
    }

    private Guide guide(String guideId) {
        return find(data.guides, g -> g.guideId.equals(guideId));
    }

    private Guide guideByMobile(String mobile) {
        return find(data.guides, g -> g.mobile.equals(mobile));
    }

    private Guide guideByChestNo(String no) {
        return find(data.guides, g -> g.guideChestNo.equals(no));
    }

    private Member byMobile(String mobile) {
        return find(members.values(), m -> m.mobile.equals(mobile));
    }

    private int stockOf(Product p) {
        int n = 0;
        for (Color c : p.colors) {
            for (Sku s : c.skus) {
                n += s.stock;
            }
        }
        return n;
    }

    private static String picDir(Product p) {
        return "/goods/" + p.sid + "/";
    }

    private static String pic(Sku s) {
        return picDir(s.product) + (s.colorIndex + 1) + ".png";
    }

    private String upload(Part part, String prefix) {
        String name = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + prefix + (++nextId) + "_" + name;
        uploads.put(path, part.bytes);
        return path;
    }

    private void message(Member m, String title, String content) {
        Msg msg = new Msg();
        msg.title = title;
        msg.content = content;
        msg.createTime = now();
        m.messages.add(0, msg);
    }

    private void points(Member m, long num, String reason) {
        m.nowPoint += num;
        m.pointLog.add(0, obj("name", reason, "time", now(), "num", (num >= 0 ? "+" : "") + num));
    }

    // ------------------------------------------------------------------ routing

    private JsonElement route(Req r) {
        String p = r.path;
        switch (p) {
            // start
            case "/center/advert/getAdvert":
                return ok(advertOn && data.advert != null ? data.advert : null);
            case "/community/activity/indexCoupon":
                return promotion(maybe(r.s("memberSid")));
            case "/center/common/checkVersion": {
                // the newest build; an app below the oldest served version must take it
                String v = r.query.get("versionNo");
                boolean force = v != null && v.matches("\\d+") && Integer.parseInt(v) < minVersionNo;
                return ok(obj("versionCode", data.latestVersion.versionCode, "versionName", data.latestVersion.versionName,
                        "downloadUrl", data.latestVersion.downloadUrl, "description", data.latestVersion.description,
                        "forceUpgrade", force));
            }
            case "/center/common/changeIcon":
                if (empty(r.s("type"))) {
                    throw lack("type");
                }
                return obj("success", "true", "code", OK, "iconFlag", data.settings.iconFlag);
            // sign-in
            case "/center/member/getVerificationCode":
                return verificationCode(r.s("account"));
            case "/center/member/login":
                return login(r);
            case "/center/member/checkCode":
                checkCode(r.s("mobile"), r.s("code"));
                return ok("验证通过");
            case "/center/member/replaceMobile":
                return replaceMobile(r.s("newMobile"), r.s("oldMobile"), r.s("code"));
            case "/center/member/savePersonalInfo":
                return savePersonalInfo(r);
            case "/center/member/uploadHeadPic": {
                if (r.parts.isEmpty()) {
                    throw lack("uploadFile");
                }
                String path = upload(r.parts.get(0), "head");
                return ok(obj("headPic", path, "headPicMini", path));
            }
            case "/center/member/getOwnerData":
                return ownerData(need(r.s("memberSid")));
            // main screen
            case "/center/shop/getShopInfo":
            case "/center/shop/testShopInfo":
                return ok(data.shops);
            case "/center/member/getChatParams":
                return ok(GSON.toJson(obj("kid", data.settings.chatKid)));
            case "/community/message/getPrivateMsgAmount": {
                int unread = 0;
                for (Msg m : need(r.s("memberSid")).messages) {
                    unread += m.read ? 0 : 1;
                }
                return body(obj("data", obj("unread", unread)));
            }
            case "/community/message/getPrivateMsgList": {
                Member m = need(r.s("memberSid"));
                return body(obj("page", obj("list", page(m.messages, r.n("page", 1), r.n("offset", 10)))));
            }
            case "/community/message/readPrivateMsg":
                for (Msg m : need(r.s("memberSid")).messages) {
                    m.read = true;
                }
                return obj("success", true, "code", OK);
            default:
                break;
        }
        JsonElement e = routeShop(r);
        if (e == null) {
            e = routeCommunity(r);
        }
        if (e == null) {
            e = routeGuide(r);
        }
        if (e == null) {
            throw new Reply(404, obj("success", false, "code", "A00404", "errorMessage", "没有这个接口：" + r.method + " " + p));
        }
        return e;
    }

    // ------------------------------------------------------------------ start

    /** The start-up coupon promotion: a signed-in member receives its coupons once. */
    private JsonObject promotion(Member m) {
        boolean received = false;
        if (m != null && !m.promotionTaken) {
            m.promotionTaken = true;
            received = true;
            for (CouponDef d : data.promotion.coupons) {
                m.coupons.add(new Coupon(++nextId, d.sn, d.value, d.minOrderMoney));
            }
            message(m, data.promotion.title, "已为您发放" + data.promotion.coupons.size() + "张优惠券，下单时可用。");
        }
        return ok(obj("title", data.promotion.title, "received", received, "coupons", data.promotion.coupons));
    }

    // ------------------------------------------------------------------ sign-in and member

    private JsonObject verificationCode(String phone) {
        if (empty(phone)) {
            throw lack("account");
        }
        if (!MOBILE.matcher(phone).matches()) {
            throw fail("B02003", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), ""});
        // The code is only printed to standard output and kept in sms; no text message goes to the
        // phone, so tests read it back through lastSmsCode.
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    /** Checks and uses up the code sent to that phone. */
    private void checkCode(String phone, String code) {
        if (empty(phone) || empty(code)) {
            throw lack("mobile/code");
        }
        String[] c = sms.get(phone);
        if (c == null || !c[2].isEmpty() || !c[0].equals(code.trim())) {
            throw fail("B02001", "验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * 60000L) {
            throw fail("B02002", "验证码已过期，请重新获取");
        }
        c[2] = "used";
    }

    private JsonObject login(Req r) {
        String phone = r.s("account");
        checkCode(phone, r.s("code"));
        Member m = byMobile(phone);
        if (m == null) {
            m = new Member();
            do {
                m.memberSid = String.valueOf(10000000 + random.nextInt(90000000));
            } while (members.containsKey(m.memberSid));
            m.sid = m.memberSid;
            m.mobile = phone;
            m.nickName = "用户" + phone.substring(7);
            m.registTime = now();
            m.isGuide = guideByMobile(phone) != null;
            members.put(m.memberSid, m);
            message(m, "欢迎加入", "注册成功，欢迎来逛逛！");
        }
        sessions.add(m.memberSid);
        deviceMember.put(r.query.getOrDefault("deviceSn", ""), m.memberSid);
        memberDevice.put(m.memberSid, r.query.getOrDefault("deviceSn", ""));
        return ok(obj("sid", m.memberSid));
    }

    private JsonObject replaceMobile(String newMobile, String oldMobile, String code) {
        Member m = byMobile(oldMobile);
        if (m == null || !sessions.contains(m.memberSid)) {
            throw gone();
        }
        if (empty(newMobile) || !MOBILE.matcher(newMobile).matches()) {
            throw fail("B02003", "手机号格式不正确");
        }
        if (byMobile(newMobile) != null) {
            throw fail("B02004", "该手机号已注册");
        }
        checkCode(newMobile, code);
        m.mobile = newMobile;
        m.isGuide = guideByMobile(newMobile) != null;
        return ok("更换成功");
    }

    private JsonObject savePersonalInfo(Req r) {
        Member m = need(r.s("memberSid"));
        String headPic = r.at(1);
        if (!empty(headPic)) {
            m.headPic = headPic;
        }
        if (!empty(r.s("headPicMini"))) {
            m.headPicMini = r.s("headPicMini");
        }
        String nick = r.s("nickname");
        if (nick != null) {
            if (empty(nick) || nick.length() > 20) {
                throw fail("B02005", "昵称需为1到20个字");
            }
            m.nickName = nick.trim();
        }
        m.gender = r.s("gender") != null ? r.s("gender") : m.gender;
        if (empty(m.birthdate) && !empty(r.s("birthdate"))) {
            m.birthdate = String.valueOf(LocalDate.parse(r.s("birthdate")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        m.profession = r.s("profession") != null ? r.s("profession") : m.profession;
        m.income = r.s("income") != null ? r.s("income") : m.income;
        m.idCard = r.s("idCard") != null ? r.s("idCard") : m.idCard;
        m.memberAddress = r.s("memberAddress") != null ? r.s("memberAddress") : m.memberAddress;
        m.realName = r.s("realname") != null ? r.s("realname") : m.realName;
        m.completeDate = now();
        return ok(obj("nickName", m.nickName));
    }

    private JsonObject ownerData(Member m) {
        int waitPay = 0;
        int waitPick = 0;
        int delivering = 0;
        for (Order o : orders.values()) {
            if (o.memberSid.equals(m.memberSid)) {
                expire(o);
                waitPay += "0".equals(o.status) ? 1 : 0;
                waitPick += "1".equals(o.status) && o.expressType == 0 ? 1 : 0;
                delivering += "1".equals(o.status) && o.expressType != 0 ? 1 : 0;
            }
        }
        return ok(obj("waitPayCount", waitPay, "waitPickCount", waitPick, "deliveringCount", delivering));
    }

    // ------------------------------------------------------------------ shop: catalogue, search, brands, member lists, cart, orders

    private JsonElement routeShop(Req r) {
        String p = r.path;
        String tail;
        if ((tail = after(p, "/center/member/getMemberInfo/")) != null) {
            return ok(need(tail));
        }
        if ((tail = after(p, "/center/member/getIntegralList/")) != null) {
            Member m = device(r);
            if (m == null) {
                throw gone();
            }
            return ok(page(m.pointLog, parseInt(tail, 1), 10));
        }
        if ((tail = after(p, "/center/mobile/wsgCartShowBJ/")) != null) {
            return ok(cart(need(tail.split("/")[0])));
        }
        if ((tail = after(p, "/center/cart/getLastTimeOfCart/")) != null) {
            Member m = need(tail);
            expireCart(m);
            long oldest = Long.MAX_VALUE;
            for (CartLine l : m.cart) {
                oldest = Math.min(oldest, l.time);
            }
            long left = m.cart.isEmpty() ? 0 : (oldest + data.settings.cartHoldMinutes * 60000L - System.currentTimeMillis()) / 1000;
            return ok(obj("leftTime", Math.max(0, left)));
        }
        if ((tail = after(p, "/center/cart/deleteCartAll/")) != null) {
            need(tail).cart.clear();
            return ok("已清空");
        }
        if ((tail = after(p, "/center/cart/deleteExpiredSingle/")) != null) {
            String sid = tail;
            for (Member m : members.values()) {
                if (m.expired.removeIf(l -> String.valueOf(l.sid).equals(sid))) {
                    return ok("删除成功");
                }
            }
            throw fail("B03003", "没有这条失效商品");
        }
        if ((tail = after(p, "/center/pay/getPaySign/")) != null) {
            return paySign(tail.split("/")[0], tail.split("/").length > 1 ? tail.split("/")[1] : "");
        }
        if ((tail = after(p, "/center/pay/getOrderStatus/")) != null) {
            Order o = order(tail.split("/")[0]);
            if ("2".equals(o.status)) {
                return obj("success", false, "code", "C01001", "errorMessage", "订单已超时");
            }
            return ok(obj("status", o.status));
        }
        switch (p) {
            case "/pay/notify":
                return payNotify(r);
            case "/center/product/getSupplySid": {
                Product pr = product(r.s("productSid"));
                if (pr == null) {
                    throw fail("B01001", "商品不存在");
                }
                return ok(obj("success", "true", "supplySid", pr.supplySid));
            }
            case "/center/product/getDetailById": {
                for (Sku s : skus.values()) {
                    if (s.barcode.equals(r.s("barcode"))) {
                        return ok(obj("productSid", String.valueOf(s.product.sid), "supplySid", String.valueOf(s.product.supplySid)));
                    }
                }
                throw fail("B01001", "未找到该条码的商品");
            }
            case "/center/common/getAreaList": {
                String parent = r.query.getOrDefault("parentSid", "");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.provinces) {
                    if (parent.isEmpty() || parent.equals(e.getAsJsonObject().get("sid").getAsString())) {
                        list.add(e);
                    }
                }
                return ok(obj("provinceList", list));
            }
            case "/center/common/uploadImages":
                if (r.parts.isEmpty()) {
                    throw lack("uploadFile");
                }
                return ok(obj("src", upload(r.parts.get(0), "img")));
            case "/center/search/getHotTag":
                return hotTags(r.s("key"), r.n("size", 10));
            case "/center/search/getSearchResult":
                return search(r);
            case "/center/search/getTalentSearchResult": {
                String key = String.valueOf(r.s("keyword"));
                List<JsonObject> found = new ArrayList<>();
                for (Member m : members.values()) {
                    if (m.nickName != null && !key.isEmpty() && m.nickName.contains(key)) {
                        found.add(obj("username", m.nickName, "headPic", m.headPicMini, "memberSid", m.memberSid));
                    }
                }
                return ok(page(found, r.n("pageNo", 1), r.n("pageSize", 10)));
            }
            case "/center/search/getFilterData":
                return filterData();
            case "/center/brand/focusBrand": {
                Member m = need(r.s("memberSid"));
                Brand b = brandOrFail(r.s("brandSid"));
                Follow f = follow(m, b.sid);
                if ("true".equals(r.s("focus")) && f == null) {
                    brandFollows.add(f = new Follow(++nextId, m.memberSid, b.sid));
                } else if (!"true".equals(r.s("focus")) && f != null) {
                    brandFollows.remove(f);
                    f = null;
                }
                return ok(obj("sid", f == null ? 0 : f.sid));
            }
            case "/center/brand/getBrandInfo": {
                Brand b = brandOrFail(r.s("brandSid"));
                Member m = device(r);
                return ok(obj("sid", b.sid, "brandName", b.brandName, "logoPict", b.logoPict, "focus", m != null && follow(m, b.sid) != null));
            }
            case "/center/brand/checkIsFocus": {
                Member m = need(r.s("memberSid"));
                Follow f = follow(m, brandOrFail(r.s("brandSid")).sid);
                return ok(obj("flag", f != null, "obj", f == null ? null : obj("sid", f.sid)));
            }
            case "/center/brand/getBrandAttentionList": {
                Member m = maybe(r.s("memberSid"));
                List<JsonObject> list = new ArrayList<>();
                for (Follow f : brandFollows) {
                    if (m != null && f.memberSid.equals(m.memberSid)) {
                        Brand b = brand(f.brandSid);
                        list.add(obj("sid", String.valueOf(f.sid), "brandSid", String.valueOf(b.sid), "brandName", b.brandName, "brandPictUrl", b.logoPict));
                    }
                }
                return ok(list);
            }
            case "/center/brand/attentionBrand": {
                Member m = need(r.s("memberSid"));
                Brand b = brandOrFail(r.s("brandSid"));
                Follow f = follow(m, b.sid);
                if (f == null) {
                    brandFollows.add(f = new Follow(++nextId, m.memberSid, b.sid));
                }
                return ok(String.valueOf(f.sid));
            }
            case "/center/brand/cancelAttentionBrand": {
                String sid = r.at(0);
                Member m = device(r);
                boolean removed = brandFollows.removeIf(f -> String.valueOf(f.sid).equals(sid))
                        || (m != null && brandFollows.removeIf(f -> f.memberSid.equals(m.memberSid) && String.valueOf(f.brandSid).equals(sid)));
                if (!removed) {
                    throw fail("B04001", "未关注该品牌");
                }
                return ok("已取消关注");
            }
            case "/center/address/getAddressList":
                return ok(need(r.s("memberSid")).addresses);
            case "/center/address/saveAddress":
                return ok(saveAddress(r));
            case "/center/address/delAddress": {
                for (Member m : members.values()) {
                    Address a = address(m, r.at(0));
                    if (a != null) {
                        m.addresses.remove(a);
                        if ("1".equals(a.status) && !m.addresses.isEmpty()) {
                            m.addresses.get(0).status = "1";
                        }
                        return ok("删除成功");
                    }
                }
                throw fail("B06001", "地址不存在");
            }
            case "/center/address/setDefaultAddress": {
                Member m = need(r.s("memberSid"));
                Address a = address(m, r.at(0));
                if (a == null) {
                    throw fail("B06001", "地址不存在");
                }
                for (Address x : m.addresses) {
                    x.status = x == a ? "1" : "0";
                }
                return ok("设置成功");
            }
            case "/center/collect/getGoodsCollectList": {
                Member m = need(r.s("memberSid"));
                List<JsonObject> list = new ArrayList<>();
                for (Integer sid : m.favourites) {
                    // the list holds no supply: the app asks getGoodsCollectSupplyId for it
                    JsonObject item = goodsItem(product(String.valueOf(sid)));
                    item.remove("supplySid");
                    list.add(item);
                }
                java.util.Collections.reverse(list);
                return ok(obj("list", page(list, r.n("pageNo", 1), 10)));
            }
            case "/center/collect/addGoodsCollect": {
                // what the web shop's product page calls; the app itself only lists and cancels
                Member m = need(r.s("memberSid"));
                Product pr = product(r.s("productSid"));
                if (pr == null) {
                    throw fail("B01001", "商品不存在");
                }
                m.favourites.remove(pr.sid);
                m.favourites.add(pr.sid);
                return ok("收藏成功");
            }
            case "/center/collect/getGoodsCollectSupplyId": {
                need(r.s("memberSid"));
                JsonArray result = new JsonArray();
                JsonArray notFound = new JsonArray();
                JsonElement list = r.el("list");
                for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    String sid = e.getAsJsonObject().has("productSid") ? e.getAsJsonObject().get("productSid").getAsString() : "";
                    Product pr = product(sid);
                    if (pr == null) {
                        notFound.add(sid);
                    } else {
                        result.add(obj("productSid", sid, "supplySid", String.valueOf(pr.supplySid)));
                    }
                }
                return ok(obj("resultList", result, "notFound", notFound));
            }
            case "/center/collect/cancelGoodsCollect": {
                Member m = need(r.s("memberSid"));
                Product pr = product(r.s("productSid"));
                if (pr == null || !m.favourites.remove(pr.sid)) {
                    throw fail("B04002", "未收藏该商品");
                }
                return ok("已取消收藏");
            }
            case "/center/cart/addToCart":
                return addToCart(r);
            case "/center/cart/delCartItem": {
                Member m = need(r.s("memberSid"));
                if (!m.cart.removeIf(l -> String.valueOf(l.sku).equals(r.s("proDetailSid")))) {
                    throw fail("B03002", "购物车无此商品");
                }
                return ok("删除成功");
            }
            case "/center/cart/updateCartNum": {
                Member m = need(r.s("memberSid"));
                expireCart(m);
                CartLine line = null;
                for (CartLine l : m.cart) {
                    line = String.valueOf(l.sku).equals(r.s("proDetailSid")) ? l : line;
                }
                if (line == null) {
                    throw fail("B03002", "购物车无此商品");
                }
                int qty = r.n("qty", 0);
                if (qty < 1) {
                    throw fail("B03004", "数量至少为1");
                }
                line.qty = Math.min(qty, skus.get(line.sku).stock);
                return ok(obj("num", line.qty));
            }
            case "/center/cart/getExpiredCartList": {
                Member m = need(r.s("memberSid"));
                expireCart(m);
                int start = r.n("start", 0);
                int size = r.n("pageSize", 10);
                List<JsonObject> list = new ArrayList<>();
                for (CartLine l : m.expired.subList(Math.min(start, m.expired.size()), Math.min(start + size, m.expired.size()))) {
                    Sku s = skus.get(l.sku);
                    list.add(obj("sid", l.sid, "productName", s.product.name, "color", s.color.name, "proSku", s.product.proSku,
                            "promotionPrice", money(s.product.price), "picUrl", pic(s), "productSid", String.valueOf(s.product.sid),
                            "supplySid", String.valueOf(s.product.supplySid), "shopSid", l.shopSid, "proDetailSid", String.valueOf(s.sid),
                            "expressType", l.expressType, "qty", l.qty));
                }
                return ok(obj("list", list));
            }
            case "/center/order/initOrder":
            case "/center/order/advanceConfirmOrder": {
                OrderParam op = orderParam(r);
                Member m = need(String.valueOf(op.memberSid));
                expireCart(m);
                return ok(quote(m, op).entity);
            }
            case "/center/order/confirmOrder":
                return ok(obj("orderNo", confirmOrder(orderParam(r))));
            case "/center/order/getOrderDetails": {
                Order o = order(r.s("orderNo"));
                List<JsonObject> details = new ArrayList<>();
                for (Line l : o.lines) {
                    details.add(obj("pic", pic(skus.get(l.sku)), "count", l.num, "detailNo", l.detailNo));
                }
                long left = "0".equals(o.status) ? (o.created + data.settings.payMinutes * 60000L - System.currentTimeMillis()) / 1000 : 0;
                return ok(obj("order", obj("orderNo", o.orderNo, "status", o.status, "totalMoney", money(o.total),
                        "leftTime", Math.max(0, left), "orderDetails", details)));
            }
            case "/center/refund/applyRefund":
                return ok(applyRefund(GSON.fromJson(r.raw, RefundParam.class)));
            case "/center/refund/getRefundInfo":
                return ok(refundInfo(r.s("refundNo")));
            case "/center/refund/getRefundReason":
                return ok(data.refundReasons);
            case "/center/refund/getRefundReasonNew":
                return ok(data.refundReasonsNew);
            case "/center/refund/commitExpress": {
                Refund refund = refunds.get(String.valueOf(r.s("refundNo")));
                if (refund == null) {
                    throw fail("B07001", "退货单不存在");
                }
                if (empty(r.s("deliveryCompany")) || empty(r.s("deliveryNo"))) {
                    throw lack("deliveryCompany/deliveryNo");
                }
                refund.deliveryCompany = r.s("deliveryCompany");
                refund.deliveryNo = r.s("deliveryNo");
                refund.status = "已寄回，等待商家收货";
                return ok("提交成功");
            }
            case "/center/talent/getHadPros": {
                Member m = need(r.s("memberSid"));
                Set<Integer> bought = new LinkedHashSet<>();
                List<Order> mine = new ArrayList<>(orders.values());
                java.util.Collections.reverse(mine);
                for (Order o : mine) {
                    if (o.memberSid.equals(m.memberSid) && "1".equals(o.status)) {
                        for (Line l : o.lines) {
                            bought.add(skus.get(l.sku).product.sid);
                        }
                    }
                }
                List<JsonObject> list = new ArrayList<>();
                for (Integer sid : bought) {
                    list.add(goodsItem(product(String.valueOf(sid))));
                }
                return ok(obj("list", page(list, r.n("currentPage", 1), r.n("pageSize", 10))));
            }
            default:
                return null;
        }
    }

    private static String after(String path, String prefix) {
        if (!path.startsWith(prefix) || path.length() == prefix.length()) {
            return null;
        }
        String t = path.substring(prefix.length());
        return t.endsWith("/") ? t.substring(0, t.length() - 1) : t;
    }

    private Brand brandOrFail(String sid) {
        Brand b = null;
        try {
            b = empty(sid) ? null : brand(Integer.parseInt(sid.trim()));
        } catch (NumberFormatException ignored) {
            // not a brand id
        }
        if (b == null) {
            throw fail("B04003", "品牌不存在");
        }
        return b;
    }

    private Follow follow(Member m, int brandSid) {
        for (Follow f : brandFollows) {
            if (f.memberSid.equals(m.memberSid) && f.brandSid == brandSid) {
                return f;
            }
        }
        return null;
    }

    private JsonObject goodsItem(Product p) {
        return obj("productSid", String.valueOf(p.sid), "supplySid", String.valueOf(p.supplySid), "productName", p.name,
                "picUrl", picDir(p) + "1.png", "originalPrice", money(p.originalPrice), "promotionPrice", money(p.price),
                "offValue", String.format(Locale.ROOT, "%.2f", p.price / p.originalPrice));
    }

    private JsonObject hotTags(String key, int size) {
        Map<String, Integer> words = new LinkedHashMap<>(searchCounts);
        for (String w : data.hotWords) {
            words.putIfAbsent(w, 0);
        }
        for (Product p : data.products) {
            words.putIfAbsent(p.name, 0);
        }
        for (Brand b : data.brands) {
            words.putIfAbsent(b.brandName, 0);
        }
        List<Map.Entry<String, Integer>> found = new ArrayList<>();
        for (Map.Entry<String, Integer> w : words.entrySet()) {
            if (empty(key) || w.getKey().contains(key.trim())) {
                found.add(w);
            }
        }
        found.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> w : found.subList(0, Math.min(size, found.size()))) {
            list.add(obj("keyword", w.getKey(), "occurDate", LocalDate.now().toString()));
        }
        return ok(list);
    }

    private static Set<String> split(String s) {
        return empty(s) ? null : new HashSet<>(Arrays.asList(s.split("\\*\\*\\*")));
    }

    private JsonObject search(Req r) {
        String key = r.s("key") == null ? "" : r.s("key").trim();
        int pageNum = r.n("pageNum", 1);
        if (!key.isEmpty() && pageNum <= 1) {
            searchCounts.merge(key, 1, Integer::sum);
        }
        Set<String> brands = split(r.s("brandId"));
        Set<String> cats = split(r.s("dispId"));
        Set<String> shops = split(r.s("shopId"));
        Set<String> prices = split(r.s("priceRange"));
        Set<String> attrs = new HashSet<>();
        if (!empty(r.s("attrcodes"))) {
            for (String a : r.s("attrcodes").split("\\*\\*\\*")) {
                attrs.add(a.contains("@@@") ? a.substring(a.indexOf("@@@") + 3) : a);
            }
        }
        List<Product> found = new ArrayList<>();
        for (Product p : data.products) {
            Brand b = brand(p.brandSid);
            Category c = category(p.categorySid);
            boolean match = key.isEmpty() || p.name.contains(key) || b.brandName.contains(key) || c.name.contains(key);
            match &= brands == null || brands.contains(String.valueOf(p.brandSid));
            match &= cats == null || cats.contains(p.categorySid) || cats.contains(c.name);
            if (shops != null) {
                boolean any = false;
                for (Integer s : p.shopSids) {
                    any |= shops.contains(String.valueOf(s));
                }
                match &= any;
            }
            if (prices != null) {
                boolean any = false;
                for (String range : prices) {
                    String[] lh = range.split("-");
                    try {
                        any |= p.price >= Double.parseDouble(lh[0]) && (lh.length < 2 || p.price <= Double.parseDouble(lh[1]));
                    } catch (NumberFormatException ignored) {
                        // not a range
                    }
                }
                match &= any;
            }
            if (!attrs.isEmpty()) {
                boolean any = false;
                for (Color col : p.colors) {
                    any |= attrs.contains(col.name);
                    for (Sku s : col.skus) {
                        any |= attrs.contains(s.size);
                    }
                }
                match &= any;
            }
            if (match) {
                found.add(p);
            }
        }
        int sort = r.n("sortType", -1);
        Comparator<Product> cmp = sort / 10 == 1 ? Comparator.comparing((Product x) -> x.onSaleDate)
                : sort / 10 == 2 ? Comparator.comparingDouble((Product x) -> x.price)
                : sort / 10 == 3 ? Comparator.comparingInt((Product x) -> x.sales) : null;
        if (cmp != null) {
            found.sort(sort % 10 == 2 ? cmp.reversed() : cmp);
        }
        TreeSet<Integer> buckets = new TreeSet<>();
        Set<Integer> shopSet = new LinkedHashSet<>();
        for (Product p : found) {
            buckets.add(p.price < 200 ? 0 : p.price < 500 ? 200 : p.price < 1000 ? 500 : 1000);
            shopSet.addAll(p.shopSids);
        }
        List<String> priceFacet = new ArrayList<>();
        for (Integer low : buckets) {
            priceFacet.add(low + "-" + (low == 0 ? 199 : low == 200 ? 499 : low == 500 ? 999 : 99999));
        }
        List<String> shopFacet = new ArrayList<>();
        for (Integer s : shopSet) {
            shopFacet.add(s + "@@@" + shop(String.valueOf(s)).shopName);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Product p : page(found, pageNum, r.n("pageSize", 10))) {
            list.add(obj("productSid", p.sid, "supplySid", p.supplySid, "productName", p.name, "cuPrice", money(p.price),
                    "originalPrice", p.originalPrice, "offValue", Math.round(p.price * 100 / p.originalPrice) / 100.0,
                    "proPictDir", picDir(p), "proPictName", "1.png"));
        }
        return ok(obj("esProducts", list, "prices", priceFacet, "shops", shopFacet));
    }

    private JsonObject filterData() {
        List<JsonObject> brands = new ArrayList<>();
        for (Brand b : data.brands) {
            brands.add(obj("goods", "brand", "goodsAndValId", String.valueOf(b.sid), "value", b.brandName));
        }
        List<JsonObject> cats = new ArrayList<>();
        for (Category c : data.categories) {
            cats.add(obj("goods", "category", "goodsAndValId", c.sid, "value", c.name));
        }
        Set<String> colors = new LinkedHashSet<>();
        Set<String> sizes = new LinkedHashSet<>();
        for (Sku s : skus.values()) {
            colors.add(s.color.name);
            sizes.add(s.size);
        }
        List<JsonObject> colorVo = new ArrayList<>();
        for (String c : colors) {
            colorVo.add(obj("goods", "color", "goodsAndValId", "color", "value", c));
        }
        List<JsonObject> sizeVo = new ArrayList<>();
        for (String s : new TreeSet<>(sizes)) {
            sizeVo.add(obj("goods", "size", "goodsAndValId", "size", "value", s));
        }
        return ok(Arrays.asList(
                obj("nameId", "brand", "name", "品牌", "saleAttr", "0", "saleVo", brands),
                obj("nameId", "category", "name", "分类", "saleAttr", "0", "saleVo", cats),
                obj("nameId", "color", "name", "颜色", "saleAttr", "1", "saleVo", colorVo),
                obj("nameId", "size", "name", "尺码", "saleAttr", "1", "saleVo", sizeVo)));
    }

    // ----- addresses

    private Address address(Member m, String sid) {
        for (Address a : m.addresses) {
            if (a.sid.equals(sid)) {
                return a;
            }
        }
        return null;
    }

    /** Keys: [""(sid, "" = new), memberSid, address, recipientName, province, mailCode, provinceSid, ""(citySid), mobile, city]. */
    private Address saveAddress(Req r) {
        Member m = need(r.s("memberSid"));
        String sid = r.at(0);
        Address a = empty(sid) ? new Address() : address(m, sid);
        if (a == null) {
            throw fail("B06001", "地址不存在");
        }
        if (empty(r.s("recipientName")) || empty(r.s("address")) || empty(r.s("province")) || empty(r.s("city"))) {
            throw lack("recipientName/address/province/city");
        }
        if (empty(r.s("mobile")) || !MOBILE.matcher(r.s("mobile")).matches()) {
            throw fail("B02003", "手机号格式不正确");
        }
        a.memberSid = m.memberSid;
        a.recipientName = r.s("recipientName");
        a.address = r.s("address");
        a.province = r.s("province");
        a.provinceSid = r.s("provinceSid");
        a.city = r.s("city");
        a.citySid = r.at(7);
        a.mobile = r.s("mobile");
        a.mailCode = r.s("mailCode");
        if (empty(sid)) {
            a.sid = String.valueOf(++nextId);
            a.status = m.addresses.isEmpty() ? "1" : "0";
            m.addresses.add(a);
        }
        return a;
    }

    // ----- cart

    private void expireCart(Member m) {
        long limit = System.currentTimeMillis() - data.settings.cartHoldMinutes * 60000L;
        for (CartLine l : new ArrayList<>(m.cart)) {
            if (l.time < limit) {
                m.cart.remove(l);
                l.sid = ++nextId;
                m.expired.add(0, l);
            }
        }
    }

    private List<JsonObject> cart(Member m) {
        expireCart(m);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (CartLine l : m.cart) {
            groups.computeIfAbsent(l.expressType + "/" + l.shopSid, k -> new ArrayList<>()).add(cartItem(l));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            String[] k = g.getKey().split("/");
            Shop s = shop(k[1]);
            String name = "0".equals(k[0]) ? s.shopName + "（门店自提）" : "送货上门（" + s.shopName + "发货）";
            list.add(obj("shopSid", k[1], "shopName", name, "expressType", k[0], "cartItems", g.getValue()));
        }
        return list;
    }

    private JsonObject cartItem(CartLine l) {
        Sku s = skus.get(l.sku);
        Product p = s.product;
        Brand b = brand(p.brandSid);
        return obj("sid", String.valueOf(s.sid), "proDetailSid", String.valueOf(s.sid), "productSid", String.valueOf(p.sid),
                "supplySid", String.valueOf(p.supplySid), "shopSid", l.shopSid, "expressType", l.expressType, "cartType", l.cartType,
                "brandSid", String.valueOf(p.brandSid), "brandName", b.brandName, "erpBrandSid", b.erpBrandSid,
                "categorySid", p.categorySid, "categoryName", category(p.categorySid).name, "channelMark", l.channelMark,
                "proSku", p.proSku, "name", p.name, "color", s.color.name, "size", s.size, "proPicture", pic(s), "qty", l.qty,
                "storeCount", String.valueOf(s.stock), "originalPrice", money(p.originalPrice), "shopPrice", money(p.price),
                "currentPrice", money(p.price), "promotionPrice", money(p.price), "wsgItemCreateTime", time(l.time), "fee", "0");
    }

    /**
     * Positions 0..9 mean the same for the app and the guide screens: memberSid, productSid,
     * supplySid, shopSid, proDetailSid, memberSid, optUserName, expressType, num, channelMark;
     * the guide screens add isGuideProduct and productName.
     */
    private JsonObject addToCart(Req r) {
        Member m = need(r.at(0));
        Sku s = sku(r.at(4));
        if (s == null || !String.valueOf(s.product.sid).equals(r.at(1))) {
            throw fail("B03001", "商品不存在");
        }
        String expressType = "0".equals(r.at(7)) ? "0" : "1";
        String shopSid = r.at(3);
        if (shop(shopSid) == null || !s.product.shopSids.contains(Integer.valueOf(shopSid))) {
            if ("0".equals(expressType)) {
                throw fail("B03005", "该门店不能自提此商品");
            }
            shopSid = String.valueOf(s.product.shopSids.get(0));
        }
        int num = 1;
        try {
            num = Integer.parseInt(r.at(8).trim());
        } catch (RuntimeException ignored) {
            // one piece
        }
        expireCart(m);
        CartLine line = null;
        for (CartLine l : m.cart) {
            line = l.sku == s.sid ? l : line;
        }
        // an expired line put back in the cart is no longer expired
        m.expired.removeIf(l -> l.sku == s.sid);
        int have = line == null ? 0 : line.qty;
        if (num < 1 || have + num > s.stock) {
            throw fail("B03006", s.stock == 0 ? "该商品已售完" : "库存不足，最多还能加" + Math.max(0, s.stock - have) + "件");
        }
        if (line == null) {
            line = new CartLine();
            line.sku = s.sid;
            m.cart.add(line);
        }
        line.qty = have + num;
        line.expressType = expressType;
        line.shopSid = shopSid;
        line.optUserName = r.at(6);
        line.channelMark = parseInt(r.at(9), 0);
        line.cartType = "1".equals(r.at(10)) ? "1" : "0";
        line.time = System.currentTimeMillis();
        int total = 0;
        for (CartLine l : m.cart) {
            total += l.qty;
        }
        return ok(obj("num", total));
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ----- orders and pay

    private OrderParam orderParam(Req r) {
        OrderParam op = GSON.fromJson(r.raw, OrderParam.class);
        if (op == null || op.memberSid == null) {
            throw fail("A00001", "请先登录");
        }
        if (op.products == null || op.products.isEmpty()) {
            throw lack("products");
        }
        return op;
    }

    /** Prices an order request: activities per product, coupons, points, freight. */
    private Quote quote(Member m, OrderParam op) {
        Quote q = new Quote();
        JsonObject activitys = new JsonObject();
        JsonObject maxFlags = new JsonObject();
        String alert = null;
        boolean inCart = true;
        for (ProductParam pp : op.products) {
            Sku s = pp.proDetailSid == null ? null : skus.get(pp.proDetailSid);
            if (s == null) {
                throw fail("B01001", "商品不存在");
            }
            boolean found = false;
            for (CartLine l : m.cart) {
                found |= l.sku == s.sid;
            }
            inCart &= found;
            if (pp.num > s.stock) {
                alert = s.product.name + "库存不足，仅剩" + s.stock + "件";
            }
            double lineMoney = s.product.price * pp.num;
            q.goods += lineMoney;
            // the campaigns of the goods' brand and of the whole store, listed only when the line
            // reaches one: those it reaches first, the best at the top, then those it does not yet
            List<Campaign> eligible = new ArrayList<>();
            for (Campaign c : data.campaigns) {
                if (c.brandSid == 0 || c.brandSid == s.product.brandSid) {
                    eligible.add(c);
                }
            }
            eligible.sort(Comparator.comparing((Campaign c) -> lineMoney < c.goodsMoneyMin).thenComparing(c -> -c.reduceMoney));
            int best = eligible.isEmpty() || lineMoney < eligible.get(0).goodsMoneyMin ? -1 : 0;
            if (best < 0) {
                eligible.clear();
            }
            Campaign chosen = op.firstRequest == 1 && best >= 0 ? eligible.get(best) : null;
            if (op.firstRequest != 1 && !empty(pp.activitySid) && !"0".equals(pp.activitySid)) {
                for (Campaign c : eligible) {
                    chosen = String.valueOf(c.campaignSid).equals(pp.activitySid) && lineMoney >= c.goodsMoneyMin ? c : chosen;
                }
                if (chosen == null) {
                    alert = "所选活动不满足条件，已取消";
                }
            }
            if (chosen != null) {
                q.activity += chosen.reduceMoney;
                q.activityOf.put(s.sid, String.valueOf(chosen.campaignSid));
            }
            JsonArray list = new JsonArray();
            for (Campaign c : eligible) {
                list.add(obj("sid", c.sid, "campaignSid", c.campaignSid, "goodMsg", c.goodMsg, "maxFlag", String.valueOf(best + 1),
                        "productSid", String.valueOf(s.sid)));
            }
            activitys.add(String.valueOf(s.sid), list);
            if (best >= 0) {
                // the best one's 1-based place in the list the app shows, which puts 不参加 first
                maxFlags.addProperty(String.valueOf(s.sid), String.valueOf(best + 2));
            }
        }
        double afterActivity = q.goods - q.activity;
        List<JsonObject> coupons = new ArrayList<>();
        Coupon bestCoupon = null;
        for (Coupon c : m.coupons) {
            if (!c.used && c.minOrderMoney <= afterActivity && (bestCoupon == null || c.value > bestCoupon.value)) {
                bestCoupon = c;
            }
        }
        for (Coupon c : m.coupons) {
            if (!c.used && c.minOrderMoney <= afterActivity) {
                if (op.firstRequest == 1 ? c == bestCoupon : op.couponSid != null && op.couponSid == c.sid) {
                    q.coupon = c;
                }
                // the flag marks the coupon applied (the best one on the first request), which the app shows as chosen
                coupons.add(obj("sid", c.sid, "sn", c.sn, "value", c.value, "minOrderMoney", c.minOrderMoney, "maxFlag", c == q.coupon));
            }
        }
        double couponMoney = q.coupon == null ? 0 : q.coupon.value;
        List<JsonObject> pointList = new ArrayList<>();
        PointRule rule = null;
        for (PointRule pr : data.pointRules) {
            if (pr.needPoint <= m.nowPoint) {
                boolean sel = op.firstRequest != 1 && op.pointSid == pr.sid;
                rule = sel ? pr : rule;
                pointList.add(obj("sid", pr.sid, "needPoint", pr.needPoint, "reduceMoney", pr.reduceMoney, "flag", sel));
            }
        }
        q.points = rule == null ? 0 : rule.needPoint;
        q.pointMoney = rule == null ? 0 : Math.min(rule.reduceMoney, Math.max(0, afterActivity - couponMoney));
        double payable = Math.max(0, afterActivity - couponMoney - q.pointMoney);
        q.sendCost = op.expressType != null && op.expressType == 0 || payable >= data.settings.freeShippingFrom ? 0 : data.settings.sendCost;
        q.total = payable + q.sendCost;
        String info = rule == null ? "不使用积分" : rule.needPoint + "积分抵扣" + money(q.pointMoney) + "元";
        q.entity = obj("activitys", activitys, "maxFlagArray", maxFlags, "coupons", coupons, "pointActity", pointList,
                "pointActivity", obj("id", rule == null ? 0 : rule.sid, "totalReducePoint", q.points, "totalReduceMoney", q.pointMoney,
                        "discountInfo", info, "wheelName", info, "selected", rule != null),
                "sendCost", money(q.sendCost), "totalMoney", q.total, "discountMoney", couponMoney, "point", q.pointMoney,
                "activityMoney", q.activity, "alertMessage", alert, "cartEmpty", !inCart);
        return q;
    }

    private String confirmOrder(OrderParam op) {
        if (!sessions.contains(String.valueOf(op.memberSid))) {
            // the order service's own code for a sign-in that is gone
            throw fail("B03001", "用户登录失效，请重新登录");
        }
        Member m = need(String.valueOf(op.memberSid));
        expireCart(m);
        Quote q = quote(m, op);
        if (q.entity.get("cartEmpty").getAsBoolean()) {
            throw fail("B03007", "商品已经超时，请重新加入购物车");
        }
        Address a = op.addressId == null ? null : address(m, String.valueOf(op.addressId));
        int expressType = op.expressType == null ? 1 : op.expressType;
        if (expressType != 0 && a == null) {
            throw fail("B06002", "请选择收货地址");
        }
        for (ProductParam pp : op.products) {
            Sku s = skus.get(pp.proDetailSid);
            if (pp.num < 1 || pp.num > s.stock) {
                throw fail("B03006", s.product.name + "库存不足");
            }
        }
        Order o = new Order();
        o.orderNo = LocalDate.now().toString().replace("-", "") + (++nextId);
        o.memberSid = m.memberSid;
        o.expressType = expressType;
        o.shopSid = op.shopSid;
        o.addressId = a == null ? null : a.sid;
        o.goods = q.goods;
        o.total = q.total;
        o.pointsUsed = q.points;
        o.coupon = q.coupon;
        o.created = System.currentTimeMillis();
        int n = 0;
        for (ProductParam pp : op.products) {
            Sku s = skus.get(pp.proDetailSid);
            s.stock -= pp.num;
            Line l = new Line();
            l.detailNo = o.orderNo + String.format("%02d", ++n);
            l.sku = s.sid;
            l.num = pp.num;
            l.price = s.product.price;
            l.activitySid = q.activityOf.get(s.sid);
            for (CartLine c : m.cart) {
                l.optUserName = c.sku == s.sid ? c.optUserName : l.optUserName;
            }
            // each line carries its share of the discounts, so refunds pay back what was paid
            l.paid = q.goods == 0 ? 0 : (q.total - q.sendCost) * (l.price * l.num) / q.goods;
            o.lines.add(l);
            m.cart.removeIf(c -> c.sku == s.sid);
        }
        if (q.coupon != null) {
            q.coupon.used = true;
        }
        if (q.points > 0) {
            points(m, -q.points, "订单" + o.orderNo + "积分抵现");
        }
        orders.put(o.orderNo, o);
        message(m, "订单已提交", "订单" + o.orderNo + "待支付，请在" + data.settings.payMinutes + "分钟内完成支付。");
        return o.orderNo;
    }

    private Order order(String orderNo) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null) {
            throw fail("C01002", "订单不存在");
        }
        expire(o);
        return o;
    }

    /** An unpaid order past its pay time is cancelled: stock, coupon and points go back. */
    private void expire(Order o) {
        if ("0".equals(o.status) && System.currentTimeMillis() > o.created + data.settings.payMinutes * 60000L) {
            o.status = "2";
            for (Line l : o.lines) {
                skus.get(l.sku).stock += l.num;
            }
            if (o.coupon != null) {
                o.coupon.used = false;
            }
            Member m = members.get(o.memberSid);
            if (o.pointsUsed > 0) {
                points(m, o.pointsUsed, "订单" + o.orderNo + "超时取消，积分退回");
            }
            message(m, "订单已取消", "订单" + o.orderNo + "超时未支付，已自动取消。");
        }
    }

    private JsonObject paySign(String orderNo, String payType) {
        Order o = order(orderNo);
        if ("1".equals(o.status)) {
            throw fail("C01003", "订单已支付");
        }
        if ("2".equals(o.status)) {
            throw fail("C01001", "订单已超时");
        }
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw fail("C01004", "不支持的支付方式");
        }
        o.payType = payType;
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("2".equals(payType)) {
            // The prepay id is made up here rather than issued by a payment provider, and the sign
            // is an SHA-256 hex digest computed with no merchant key, so a provider could not
            // verify this request; the order only becomes paid when /pay/notify is called.
            o.prepayId = "wx" + Long.toHexString(System.nanoTime()) + nonce.substring(0, 6);
            String sign = sha("appid=" + data.settings.wxAppId + "&noncestr=" + nonce + "&partnerid=" + data.settings.wxPartnerId
                    + "&prepayid=" + o.prepayId + "&timestamp=" + timestamp);
            return ok(obj("appid", data.settings.wxAppId, "partnerid", data.settings.wxPartnerId, "prepayid", o.prepayId,
                    "noncestr", nonce, "timestamp", timestamp, "sign", sign));
        }
        // For payType 1 the order string is built here with no app id or merchant key, and its
        // sign is a plain SHA-256 hex digest of that string, so no payment provider could verify
        // it; as with payType 2, the order is paid only through /pay/notify.
        String order = "out_trade_no=" + o.orderNo + "&total_amount=" + money(o.total) + "&subject=" + enc("订单" + o.orderNo)
                + "&notify_url=" + enc(url() + "pay/notify") + "&timestamp=" + timestamp;
        return ok(obj("noncestr", nonce, "timestamp", timestamp, "sign", order + "&sign=" + sha(order)));
    }

    /** What the payment provider calls back when a payment went through: marks the order paid. */
    private JsonObject payNotify(Req r) {
        // The order is taken from orderNo, out_trade_no or a matching prepayid, and no signature
        // or amount is checked, so a test marks an unpaid order paid by posting just its number;
        // notifications from real payment providers carry a signature.
        String no = r.s("orderNo") != null ? r.s("orderNo") : r.s("out_trade_no");
        if (no == null && r.s("prepayid") != null) {
            for (Order o : orders.values()) {
                no = r.s("prepayid").equals(o.prepayId) ? o.orderNo : no;
            }
        }
        Order o = order(no);
        if ("2".equals(o.status)) {
            throw fail("C01001", "订单已超时");
        }
        if ("0".equals(o.status)) {
            o.status = "1";
            o.paidTime = System.currentTimeMillis();
            o.payType = r.s("payType") != null ? r.s("payType") : o.payType;
            Member m = members.get(o.memberSid);
            for (Line l : o.lines) {
                skus.get(l.sku).product.sales += l.num;
            }
            points(m, Math.round(o.total * data.settings.pointsPerYuan), "订单" + o.orderNo + "消费积分");
            message(m, "支付成功", "订单" + o.orderNo + "已支付" + money(o.total) + "元。");
        }
        return ok(obj("orderNo", o.orderNo, "status", o.status));
    }

    private static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ----- refunds

    private String applyRefund(RefundParam application) {
        if (application == null) {
            throw lack("refund");
        }
        Member m = need(application.memberSid);
        Order o = order(application.orderNo);
        if (!o.memberSid.equals(m.memberSid) || !"1".equals(o.status)) {
            throw fail("B07002", "该订单不能退款");
        }
        Line line = null;
        for (Line l : o.lines) {
            line = l.detailNo.equals(application.detailNo) ? l : line;
        }
        int num = parseInt(application.refundNum, 0);
        if (line == null || num < 1 || num > line.num - line.refunded) {
            throw fail("B07003", "退款数量不正确");
        }
        double max = line.paid * num / line.num;
        double price = empty(application.refundPrice) ? max : Double.parseDouble(application.refundPrice.trim());
        if (price <= 0 || price > max + 0.005) {
            throw fail("B07004", "退款金额不能超过" + money(max) + "元");
        }
        if (empty(application.refundReasonSid)) {
            throw lack("refundReasonSid");
        }
        Refund refund = new Refund();
        refund.refundNo = "R" + o.orderNo + (++nextId);
        refund.orderNo = o.orderNo;
        refund.line = line;
        refund.num = num;
        refund.price = price;
        refund.application = application;
        refund.time = System.currentTimeMillis();
        // The refund keeps this status, or the one commitExpress sets later; nothing here approves
        // it or pays money back, and the order itself stays paid.
        refund.status = "1".equals(application.sendType) ? "待寄回商品" : "退款审核中";
        line.refunded += num;
        refunds.put(refund.refundNo, refund);
        message(m, "退款申请已提交", "退款单" + refund.refundNo + "：" + refund.status);
        return refund.refundNo;
    }

    private JsonObject refundInfo(String refundNo) {
        Refund refund = refundNo == null ? null : refunds.get(refundNo);
        if (refund == null) {
            throw fail("B07001", "退货单不存在");
        }
        Order o = orders.get(refund.orderNo);
        JsonObject detail = obj("refundNo", refund.refundNo, "detailNo", refund.line.detailNo, "orderDetailNo", refund.line.detailNo,
                "sendType", refund.application.sendType, "payType", o.payType, "sourceSid", String.valueOf(refund.line.sku),
                "isShipments", o.expressType == 0 ? "0" : "1", "afterReceive", "1".equals(refund.application.sendType),
                "refundPrice", money(refund.price), "refundLimit", refund.line.num - refund.line.refunded);
        return obj("refundOrder", obj(
                "refund", obj("applyTime", time(refund.time), "refundTypeDesc", "1".equals(refund.application.sendType) ? "退货退款" : "仅退款",
                        "refundStatusDesc", refund.status),
                "refundInfo", obj("refundNo", refund.refundNo, "refundName", refund.application.refundName, "refundPhone", refund.application.refundPhone,
                        "customerMemo", refund.application.customerMemo, "imagePath", refund.application.imagePath, "deliveryCompany", refund.deliveryCompany,
                        "deliveryNo", refund.deliveryNo),
                "refundDetails", Arrays.asList(detail)));
    }

    // ------------------------------------------------------------------ community: posts, comments, likes, follows, sign-in days, feedback

    private JsonElement routeCommunity(Req r) {
        String p = r.path;
        String tail;
        if ((tail = after(p, "/community/invitation/getInvitationList/")) != null) {
            String[] ps = tail.split("/");
            return body(obj("page", obj("list", talentList(r, parseInt(ps[0], 1), parseInt(ps[ps.length - 1], 10)))));
        }
        if ((tail = after(p, "/community/invitation/getAttentionInvitationList/")) != null) {
            String[] ps = tail.split("/");
            Member m = need(r.s("memberSid"));
            List<JsonObject> list = new ArrayList<>();
            for (Post x : newestPosts()) {
                if (m.following.contains(x.memberSid)) {
                    list.add(postJson(x, m, false));
                }
            }
            return body(obj("page", obj("list", page(list, parseInt(ps[0], 1), parseInt(ps[ps.length - 1], 10)))));
        }
        if ((tail = after(p, "/community/comment/getCommentList/")) != null) {
            String[] ps = tail.split("/");
            List<JsonObject> list = thread(post(r.s("invitationSid")));
            return body(obj("page", obj("list", page(list, parseInt(ps[0], 1), parseInt(ps[ps.length - 1], 10)))));
        }
        switch (p) {
            case "/community/comment/publishComment": {
                Member m = need(r.s("memberSid"));
                Post x = post(r.s("invitationSid"));
                String content = r.s("content");
                if (empty(content)) {
                    throw fail("B08001", "评论内容不能为空");
                }
                Integer parent = null;
                if (!empty(r.s("commentSid")) && !"0".equals(r.s("commentSid"))) {
                    parent = commentOrFail(r.s("commentSid")).sid;
                }
                Comment c = new Comment(++nextId, x.sid, parent, m.memberSid, content.trim(), System.currentTimeMillis());
                comments.add(c);
                Member author = members.get(x.memberSid);
                if (author != m) {
                    message(author, "新评论", m.nickName + "评论了你的笔记：" + c.content);
                }
                return body(obj("entity", commentJson(c)));
            }
            case "/community/invitation/getInvitationInfo":
                return body(obj("entity", postJson(post(r.s("invitationSid")), device(r), true)));
            case "/community/invitation/uploadPicture": {
                if (r.parts.isEmpty()) {
                    throw lack("uploadFile");
                }
                String path = upload(r.parts.get(0), "talent");
                return body(obj("entity", obj("pictureName", path, "smallPicture", path)));
            }
            case "/community/invitation/publishInvitation": {
                Member m = need(r.s("memberSid"));
                Post x = new Post();
                if (r.keys.contains("invitationPictureList")) {
                    try {
                        JsonElement e = JsonParser.parseString(String.valueOf(r.s("invitationPictureList")));
                        x.pictures = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
                    } catch (RuntimeException e) {
                        throw fail("B08002", "图片数据不正确");
                    }
                } else {
                    x.pictures = new JsonArray();
                    if (!empty(r.s("picture"))) {
                        x.pictures.add(obj("picture", r.s("picture"), "rarPicture", r.s("rarPicture"), "invitationPictureLabelList", new JsonArray()));
                    }
                }
                x.content = r.s("content") == null ? "" : r.s("content");
                if (x.pictures.size() == 0 && x.content.trim().isEmpty()) {
                    throw fail("B08003", "请添加图片或文字");
                }
                x.sid = ++nextId;
                x.memberSid = m.memberSid;
                x.time = System.currentTimeMillis();
                posts.add(x);
                return body(obj("entity", obj("sid", x.sid)));
            }
            case "/community/invitation/updateInvitation": {
                Post x = post(r.s("invitationSid"));
                if (r.s("content") != null) {
                    x.content = r.s("content");
                }
                if (!empty(r.s("picture"))) {
                    x.pictures = new JsonArray();
                    x.pictures.add(obj("picture", r.s("picture"), "rarPicture", r.s("rarPicture"), "invitationPictureLabelList", new JsonArray()));
                }
                return body(obj("entity", obj("sid", x.sid)));
            }
            case "/community/invitation/deleteInvitation": {
                Post x = post(r.s("invitationSid"));
                posts.remove(x);
                comments.removeIf(c -> c.postSid == x.sid);
                return body(obj("entity", obj("sid", x.sid)));
            }
            case "/community/invitation/praise":
            case "/community/invitation/cancelPraise": {
                Member m = need(r.s("memberSid"));
                Post x = post(r.s("invitationSid"));
                JsonObject praise = x.praises.get(m.memberSid);
                boolean on = praise != null && "1".equals(praise.get("status").getAsString());
                if (p.endsWith("/praise")) {
                    if (on) {
                        throw fail("B08004", "已经赞过了");
                    }
                    praise = obj("sid", ++nextId, "status", "1", "createTime", now());
                    x.praises.put(m.memberSid, praise);
                } else {
                    if (!on) {
                        throw fail("B08005", "还没有赞过");
                    }
                    praise.addProperty("status", "0");
                    praise.addProperty("cancelTime", now());
                }
                JsonObject entity = praise.deepCopy();
                entity.addProperty("praiseCount", praiseCount(x));
                return body(obj("entity", entity));
            }
            case "/community/attention/attention":
            case "/community/attention/cancelAttention": {
                Member m = need(r.s("memberSid"));
                Member other = members.get(String.valueOf(r.s("invitationMembersid")));
                if (other == null || other == m) {
                    throw fail("B08006", "不能关注该用户");
                }
                boolean follow = p.endsWith("/attention");
                if (follow ? !m.following.add(other.memberSid) : !m.following.remove(other.memberSid)) {
                    throw fail("B08007", follow ? "已经关注了" : "还没有关注");
                }
                if (follow) {
                    message(other, "新粉丝", m.nickName + "关注了你");
                }
                int fans = 0;
                for (Member x : members.values()) {
                    fans += x.following.contains(other.memberSid) ? 1 : 0;
                }
                return body(obj("entity", obj("sid", parseInt(other.memberSid, 0), "praiseCount", fans, "status", follow ? "1" : "0",
                        follow ? "createTime" : "cancelTime", now())));
            }
            case "/community/invitation/shareInvitation": {
                Member m = need(r.s("memberSid"));
                Post latest = null;
                for (Post x : newestPosts()) {
                    latest = latest == null && x.memberSid.equals(m.memberSid) ? x : latest;
                }
                String picture = latest != null && latest.pictures.size() > 0
                        ? latest.pictures.get(0).getAsJsonObject().get("picture").getAsString() : m.headPicMini;
                String link = data.settings.shareUrl + m.memberSid;
                return body(obj("entity", obj("url", link, "copyLink", link, "rarPicture", picture, "title", m.nickName + "的穿搭笔记",
                        "price", "", "desc", latest == null ? "来看看我的穿搭笔记" : latest.content)));
            }
            case "/center/attentionsomeone": {
                Member m = need(r.s("memberSid"));
                Member other = members.get(String.valueOf(r.s("invitationMembersid")));
                if (other == null || other == m) {
                    throw fail("B08006", "不能关注该用户");
                }
                m.following.add(other.memberSid);
                return obj("success", true, "code", OK);
            }
            case "/community/sign/getDailySign": {
                Member m = need(r.s("memberSid"));
                LocalDate today = LocalDate.now();
                List<JsonObject> list = new ArrayList<>();
                for (int d = 1; d <= today.lengthOfMonth(); d++) {
                    list.add(obj("day", String.format("%02d", d), "signed", m.signDays.contains(today.withDayOfMonth(d).toString())));
                }
                return body(obj("page", obj("list", list)));
            }
            case "/community/sign/addDailySign": {
                Member m = need(r.s("memberSid"));
                String today = LocalDate.now().toString();
                if (!m.signDays.add(today)) {
                    throw fail("B09001", "今天已经签到过了");
                }
                points(m, data.settings.signPoints, "每日签到");
                return body(obj("entity", obj("day", today.substring(8), "signed", true)));
            }
            case "/community/feedback/addFeedback": {
                Member m = need(r.s("memberSid"));
                String content = r.s("problemContent");
                if (empty(content)) {
                    throw fail("B09002", "请填写反馈内容");
                }
                feedback.add(obj("memberSid", m.memberSid, "problemType", r.n("problemType", 0), "problemContent", content, "time", now()));
                return obj("success", true, "code", OK, "desc", "感谢您的反馈");
            }
            default:
                return null;
        }
    }

    private List<Post> newestPosts() {
        List<Post> list = new ArrayList<>(posts);
        list.sort(Comparator.comparingLong((Post x) -> x.time).reversed());
        return list;
    }

    /** Keys: [memberSid, memberType (0 all, 1 guides, 8 someone's, 9 own), queryType (1 hot, 2 new, 3 followed), otherMemberSid]. */
    private List<JsonObject> talentList(Req r, int pageNo, int size) {
        Member viewer = maybe(r.s("memberSid"));
        int memberType = r.n("memberType", 0);
        int queryType = r.n("queryType", 2);
        List<Post> list = newestPosts();
        if (queryType == 1) {
            list.sort(Comparator.comparingInt(this::praiseCount).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (Post x : list) {
            Member a = members.get(x.memberSid);
            boolean keep = memberType != 1 || a.isGuide;
            keep &= memberType != 9 || viewer != null && x.memberSid.equals(viewer.memberSid);
            keep &= memberType != 8 || empty(r.s("otherMemberSid")) || x.memberSid.equals(r.s("otherMemberSid"));
            keep &= queryType != 3 || viewer != null && viewer.following.contains(x.memberSid);
            if (keep) {
                out.add(postJson(x, viewer, false));
            }
        }
        return page(out, pageNo, size);
    }

    private Post post(String sid) {
        for (Post x : posts) {
            if (String.valueOf(x.sid).equals(sid)) {
                return x;
            }
        }
        throw fail("B08008", "笔记不存在或已删除");
    }

    private Comment commentOrFail(String sid) {
        for (Comment c : comments) {
            if (String.valueOf(c.sid).equals(sid)) {
                return c;
            }
        }
        throw fail("B08009", "回复的评论不存在");
    }

    private int praiseCount(Post x) {
        int n = 0;
        for (JsonObject o : x.praises.values()) {
            n += "1".equals(o.get("status").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** A post's comments, newest first, each followed by the replies under it (in reply order). */
    private List<JsonObject> thread(Post x) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.postSid == x.sid && c.parent == null) {
                out.add(commentJson(c));
                for (Comment reply : comments) {
                    if (reply.postSid == x.sid && reply.parent != null && root(reply) == c.sid) {
                        out.add(commentJson(reply));
                    }
                }
            }
        }
        return out;
    }

    private int root(Comment c) {
        while (c.parent != null) {
            c = commentOrFail(String.valueOf(c.parent));
        }
        return c.sid;
    }

    private JsonObject commentJson(Comment c) {
        Comment parent = null;
        for (Comment x : comments) {
            parent = c.parent != null && x.sid == c.parent ? x : parent;
        }
        return obj("sid", c.sid, "nickName", members.get(c.memberSid).nickName, "content", c.content, "createTime", time(c.time),
                "commentSid", parent == null ? null : String.valueOf(parent.sid),
                "commentName", parent == null ? null : members.get(parent.memberSid).nickName);
    }

    private JsonObject postJson(Post x, Member viewer, boolean allComments) {
        Member a = members.get(x.memberSid);
        List<JsonObject> cl = thread(x);
        int count = cl.size();
        JsonObject praise = viewer == null ? null : x.praises.get(viewer.memberSid);
        return obj("sid", x.sid, "memberSid", x.memberSid, "account", mask(a.mobile), "nickName", a.nickName,
                "headPicMini", a.headPicMini, "isShopGuid", a.isGuide ? "1" : "0",
                "isAttention", viewer != null && viewer.following.contains(x.memberSid) ? "1" : "0",
                "isPraise", praise != null && "1".equals(praise.get("status").getAsString()) ? "1" : "0",
                "praiseCount", praiseCount(x), "commentCount", count, "content", x.content, "createTime", time(x.time),
                "invitationPictureList", x.pictures, "commentList", allComments ? cl : cl.subList(0, Math.min(3, count)));
    }

    private static JsonArray pictures(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String s : paths) {
            a.add(obj("picture", s, "rarPicture", s, "invitationPictureLabelList", new JsonArray()));
        }
        return a;
    }

    // ------------------------------------------------------------------ shop guides

    private JsonElement routeGuide(Req r) {
        String p = r.path;
        String tail;
        if ((tail = after(p, "/center/single/stock/")) != null) {
            Sku s = sku(tail.split("/")[0]);
            if (s == null) {
                throw fail("B01001", "商品不存在");
            }
            return ok(s.stock);
        }
        switch (p) {
            case "/center/guide/guideLogin":
            case "/center/guideRecommend/guideLogin": {
                Guide g = guide(r.s("guideId") != null ? r.s("guideId") : r.s("guideid"));
                if (g == null) {
                    throw fail("B05001", "导购不存在");
                }
                List<JsonObject> brands = new ArrayList<>();
                for (Integer b : g.brandSids) {
                    brands.add(obj("brandSid", String.valueOf(b), "brandName", brand(b).brandName));
                }
                return ok(obj("obj", obj("guideId", g.guideId, "name", g.name, "supplySid", g.supplySid, "supplyName", g.supplyName,
                        "shopSid", g.shopSid, "shopName", shop(String.valueOf(g.shopSid)).shopName, "mobile", g.mobile,
                        "cabinetTableSid", g.cabinetTableSid, "brandList", brands)));
            }
            case "/center/guide/appRecommend":
            case "/center/guide/guideInvitation": {
                Member m = need(r.s("memberSid"));
                Guide g = guideByChestNo(String.valueOf(r.s("guideChestNo")).trim());
                if (g == null) {
                    throw fail("B05002", "邀请码不存在");
                }
                if (m.guideChestNo != null) {
                    throw fail("B05003", m.guideChestNo.equals(g.guideChestNo) ? "您已绑定该导购" : "您已绑定其他导购");
                }
                m.guideChestNo = g.guideChestNo;
                message(m, "绑定导购", "您已绑定导购" + g.name + "（" + g.supplyName + "）。");
                return obj("success", true, "code", OK, "errorMessage", "绑定成功，您的专属导购是" + g.name);
            }
            case "/center/guide/getGuideNo": {
                Member m = need(r.s("memberSid"));
                return ok(obj("success", m.guideChestNo != null, "guideChestNo", m.guideChestNo));
            }
            case "/center/guide/selectRecommendByMobile": {
                Member m = byMobile(String.valueOf(r.s("mobile")));
                Guide g = m == null || m.guideChestNo == null ? null : guideByChestNo(m.guideChestNo);
                if (g == null) {
                    throw fail("B05004", "该手机号没有推荐导购");
                }
                return ok(obj("guideChestNo", g.guideChestNo, "guideName", g.name, "supplyName", g.supplyName));
            }
            case "/center/guideRecommend/getIndexMsg": {
                // the screen loads these addresses as they are: full image URLs
                String host = "http://images.shopin.example/images";
                List<JsonObject> focus = new ArrayList<>();
                for (String s : data.guideFocusPictures) {
                    focus.add(obj("pictureAddress", host + s));
                }
                List<JsonObject> seasonal = new ArrayList<>();
                for (Category c : data.categories) {
                    seasonal.add(obj("categoryName", c.name, "pictureAddress", host + "/category/" + c.sid + ".png"));
                }
                List<JsonObject> brands = new ArrayList<>();
                for (Brand b : data.brands) {
                    brands.add(obj("brandName", b.brandName, "pictureAddress", host + b.logoPict));
                }
                return ok(obj("data", obj("focusPicture", focus, "seasonalPicture", seasonal, "brandPicture", brands)));
            }
            case "/center/guideRecommend/getAllProductList":
                return ok(page(shelfList(null), r.n("page", 1), 10));
            case "/center/guideRecommend/getProductListByParam":
                return ok(page(shelfList(r.s("cabinetTableSid")), r.n("page", 1), r.n("pageSize", 10)));
            case "/center/guideRecommend/findProductList": {
                List<JsonObject> rows = new ArrayList<>();
                String sku = r.s("productSku") == null ? "" : r.s("productSku").trim();
                for (Product pr : data.products) {
                    Shelf sh = shelves.get(pr.sid);
                    int status = sh == null ? 0 : sh.status;
                    if (String.valueOf(pr.supplySid).equals(r.s("supplySid")) && (empty(r.s("brandSid")) || String.valueOf(pr.brandSid).equals(r.s("brandSid")))
                            && pr.proSku.contains(sku) && (empty(r.s("editType")) || String.valueOf(status).equals(r.s("editType")))) {
                        Guide g = guideOf(pr);
                        rows.add(obj("productSid", String.valueOf(pr.sid), "proName", pr.name, "proSku", pr.proSku,
                                "categoryName", category(pr.categorySid).name, "brandSid", String.valueOf(pr.brandSid),
                                "brandName", brand(pr.brandSid).brandName, "supplySid", pr.supplySid, "supplyName", g == null ? "" : g.supplyName,
                                "shopSid", parseInt(r.s("shopSid"), 0), "shopName", shop(String.valueOf(r.s("shopSid"))) == null ? "" : shop(r.s("shopSid")).shopName,
                                "originPrice", (int) pr.originalPrice, "currentPrice", sh != null && sh.price != null ? (int) Double.parseDouble(sh.price) : (int) pr.price,
                                "status", status, "reason", sh == null ? null : sh.reason));
                    }
                }
                return ok(obj("total", rows.size(), "rows", rows));
            }
            case "/center/guideRecommend/lowerFrame": {
                Product pr = product(r.s("productSid"));
                Shelf sh = pr == null ? null : shelves.get(pr.sid);
                if (sh == null || (sh.status != 1 && sh.status != 2)) {
                    throw fail("B05005", "该商品未上架");
                }
                sh.status = 3;
                sh.reason = "导购" + r.s("guideId") + "下架";
                return obj("success", true, "code", OK, "errorMessage", "下架成功");
            }
            case "/center/guideRecommend/pushGrounding": {
                Guide g = guide(r.s("guideId"));
                Product pr = product(r.s("productSid"));
                if (g == null || pr == null || pr.supplySid != g.supplySid) {
                    throw fail("B05006", "不能上架该商品");
                }
                double price;
                try {
                    price = Double.parseDouble(r.s("price"));
                } catch (RuntimeException e) {
                    throw fail("B05007", "请填写价格");
                }
                if (price <= 0 || price > pr.originalPrice) {
                    throw fail("B05007", "价格需在0到吊牌价之间");
                }
                Shelf sh = shelves.computeIfAbsent(pr.sid, k -> new Shelf());
                sh.status = sh.status == 0 ? 1 : 2;
                sh.reason = null;
                sh.price = money(price);
                // one price for the goods wherever it is shown, carted and ordered
                pr.price = price;
                sh.guideId = g.guideId;
                sh.time = System.currentTimeMillis();
                sh.sid = sh.sid == 0 ? ++nextId : sh.sid;
                if (!r.parts.isEmpty()) {
                    sh.pictures.clear();
                    for (Part part : r.parts) {
                        sh.pictures.add(upload(part, "guide"));
                    }
                }
                return ok("上架成功");
            }
            case "/center/guideRecommend/getSingleProduct": {
                Product pr = product(r.s("productSid"));
                if (pr == null) {
                    throw fail("B01001", "商品不存在");
                }
                List<JsonObject> colors = new ArrayList<>();
                for (int i = 0; i < pr.colors.size(); i++) {
                    Color c = pr.colors.get(i);
                    List<JsonObject> stan = new ArrayList<>();
                    for (Sku s : c.skus) {
                        List<JsonObject> shops = new ArrayList<>();
                        for (Integer sid : pr.shopSids) {
                            shops.add(obj("shopName", shop(String.valueOf(sid)).shopName));
                        }
                        stan.add(obj("proDetailSid", s.sid, "proStanName", s.size, "shopList", shops));
                    }
                    colors.add(obj("proColorName", c.name, "proPicList", Arrays.asList(obj("proPictDir", picDir(pr), "proPictName", (i + 1) + ".png")),
                            "proStanList", stan));
                }
                StringBuilder promotions = new StringBuilder();
                for (Campaign c : data.campaigns) {
                    if (c.brandSid == 0 || c.brandSid == pr.brandSid) {
                        promotions.append(promotions.length() > 0 ? "；" : "").append(c.goodMsg);
                    }
                }
                Shelf sh = shelves.get(pr.sid);
                double price = sh != null && sh.price != null ? Double.parseDouble(sh.price) : pr.price;
                JsonObject res = ok(obj("promotions", promotions.toString(), "body", obj("productName", pr.name, "currentPrice", (int) price,
                        "originPrice", (int) pr.originalPrice, "offValue", offValue(pr), "weixinLink", data.settings.weixinLink + pr.sid,
                        "brandInfo", obj("logoPict", brand(pr.brandSid).logoPict), "colorList", colors)));
                if (stockOf(pr) == 0) {
                    res.addProperty("errorMessage", "该商品已售完");
                }
                return res;
            }
            case "/center/guideRecommend/getSingleProductPic": {
                Product pr = product(r.s("productSid"));
                if (pr == null) {
                    throw fail("B01001", "商品不存在");
                }
                Shelf sh = shelves.get(pr.sid);
                List<JsonObject> pics = new ArrayList<>();
                if (sh != null && !sh.pictures.isEmpty()) {
                    for (String s : sh.pictures) {
                        pics.add(obj("bigPicture", s));
                    }
                } else {
                    for (int i = 0; i < pr.colors.size(); i++) {
                        pics.add(obj("bigPicture", picDir(pr) + (i + 1) + ".png"));
                    }
                }
                Guide g = sh == null ? null : guide(sh.guideId);
                return ok(obj("picture", pics, "product", obj("operationPeople", g == null ? "" : g.guideId)));
            }
            case "/center/guideRecommend/getSpecialCounter": {
                Cabinet c = null;
                for (Cabinet x : data.cabinets) {
                    c = String.valueOf(x.sid).equals(r.s("cabinetTableSid")) ? x : c;
                }
                if (c == null) {
                    throw fail("B05008", "专柜不存在");
                }
                List<JsonObject> onShelf = shelfList(String.valueOf(c.sid));
                int fresh = 0;
                for (Shelf sh : shelves.values()) {
                    Guide g = guide(sh.guideId);
                    fresh += g != null && g.cabinetTableSid == c.sid && sh.status != 3 && sh.time > System.currentTimeMillis() - 7 * 86400000L ? 1 : 0;
                }
                return ok(obj("cabinet", obj("name", c.name, "address", c.address, "brandIntroduction", c.brandIntroduction),
                        "onSale", String.valueOf(onShelf.size()), "newQuantity", String.valueOf(fresh), "listCabinetBrand", c.brands,
                        "listPicture", c.pictures));
            }
            case "/center/guideRecommend/getCouponInfo": {
                String prefix = r.s("prefix") == null ? "" : r.s("prefix").trim();
                List<JsonObject> list = new ArrayList<>();
                for (CouponDef d : data.guideCoupons) {
                    if (d.prefix.startsWith(prefix)) {
                        list.add(obj("startTime", d.startTime, "endTime", d.endTime, "prefix", d.prefix, "type", d.type,
                                "value", d.value, "minOrderMoney", d.minOrderMoney, "remark", d.remark));
                    }
                }
                return ok(Arrays.asList(obj("list", list)));
            }
            case "/center/guideRecommend/getSalesRecord":
                return salesRecord(r);
            case "/center/guideRecommend/getTicketNew": {
                Member m = need(r.s("memberSid"));
                JsonElement params = r.el("couponParam");
                int n = 0;
                boolean taken = false;
                for (JsonElement e : params.isJsonArray() ? params.getAsJsonArray() : new JsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    for (CouponDef d : data.guideCoupons) {
                        taken |= o.has("prefix") && d.prefix.equals(o.get("prefix").getAsString()) && !m.guideCoupons.add(d.prefix);
                        if (!taken && o.has("prefix") && d.prefix.equals(o.get("prefix").getAsString())) {
                            String sn = o.has("ticketSn") && !o.get("ticketSn").getAsString().isEmpty()
                                    ? o.get("ticketSn").getAsString() : d.prefix + (++nextId);
                            m.coupons.add(new Coupon(++nextId, sn, d.value, d.minOrderMoney));
                            n++;
                        }
                    }
                }
                if (n == 0) {
                    return obj("success", "false", "code", taken ? "B05010" : "B05009", "errorMessage", taken ? "您已领取过该券" : "没有可领取的券");
                }
                message(m, "领券成功", "您领取了" + n + "张导购优惠券。");
                return obj("success", "true", "code", OK, "errorMessage", "领取成功");
            }
            default:
                return null;
        }
    }

    private Guide guideOf(Product p) {
        for (Guide g : data.guides) {
            if (g.supplySid == p.supplySid) {
                return g;
            }
        }
        return null;
    }

    /** Products a guide has put on the shelf (status 1 or 2), optionally of one cabinet. */
    private List<JsonObject> shelfList(String cabinetTableSid) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Shelf> e : shelves.entrySet()) {
            Shelf sh = e.getValue();
            Guide g = guide(sh.guideId);
            Product pr = product(String.valueOf(e.getKey()));
            if ((sh.status == 1 || sh.status == 2) && g != null && (cabinetTableSid == null || String.valueOf(g.cabinetTableSid).equals(cabinetTableSid))) {
                List<JsonObject> pics = new ArrayList<>();
                for (String s : sh.pictures.isEmpty() ? Arrays.asList(picDir(pr) + "1.png") : sh.pictures) {
                    pics.add(obj("bigPicture", s));
                }
                list.add(obj("commoditList", obj("sid", sh.sid, "cabinetTableSid", g.cabinetTableSid, "productSid", String.valueOf(pr.sid),
                        "proSku", pr.proSku, "productTitle", pr.name, "brandSid", String.valueOf(pr.brandSid), "brandName", brand(pr.brandSid).brandName,
                        "supplySid", String.valueOf(pr.supplySid), "shopSid", String.valueOf(g.shopSid), "currentPrice", sh.price,
                        "originPrice", money(pr.originalPrice), "offValue", offValue(pr)), "pictureList", pics));
            }
        }
        return list;
    }

    /** Keys: [page, pageSize, startTime, endTime, supplySid, brandSid, guideId, productSku]; paid lines the guide brought in. */
    private JsonObject salesRecord(Req r) {
        String from = r.s("startTime") == null ? "" : r.s("startTime");
        String to = r.s("endTime") == null ? "" : r.s("endTime");
        List<JsonObject> list = new ArrayList<>();
        double sum = 0;
        int pieces = 0;
        for (Order o : orders.values()) {
            String day = "1".equals(o.status) ? time(o.paidTime) : null;
            if (day == null || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.substring(0, 10).compareTo(to) > 0)) {
                continue;
            }
            for (Line l : o.lines) {
                Product pr = skus.get(l.sku).product;
                if (String.valueOf(r.s("guideId")).equals(l.optUserName)
                        && (empty(r.s("supplySid")) || String.valueOf(pr.supplySid).equals(r.s("supplySid"))
                            || guideOf(pr) != null && guideOf(pr).supplyName.equals(r.s("supplySid")))
                        && (empty(r.s("brandSid")) || String.valueOf(pr.brandSid).equals(r.s("brandSid")))
                        && (empty(r.s("productSku")) || pr.proSku.contains(r.s("productSku")))) {
                    double discount = l.price * l.num - l.paid;
                    list.add(obj("orderNo", o.orderNo, "detailNo", l.detailNo, "productName", pr.name, "categoryName", category(pr.categorySid).name,
                            "saleSum", l.num, "saleMoneySum", Math.round(l.paid * 100) / 100.0, "pointPrice", 0, "brandTickeMoney", 0,
                            "ftje", Math.round(discount * 100) / 100.0, "ftq", 0));
                    sum += l.paid;
                    pieces += l.num;
                }
            }
        }
        return ok(obj("totalCount", pieces, "guideSaleMoneySum", Math.round(sum * 100) / 100.0,
                "guideSaleList", page(list, r.n("page", 1), r.n("pageSize", 10))));
    }

    // ------------------------------------------------------------------ data file and state types

    static final class Data {
        Settings settings;
        Advert advert;
        LatestVersion latestVersion;
        Promotion promotion;
        List<CouponDef> guideCoupons;
        List<Shop> shops;
        List<Brand> brands;
        List<Category> categories;
        List<Product> products;
        List<Campaign> campaigns;
        List<PointRule> pointRules;
        JsonArray provinces, refundReasons, refundReasonsNew;
        List<Guide> guides;
        List<Cabinet> cabinets;
        List<Shelf> guideShelves;
        List<String> guideFocusPictures, hotWords;
        List<Member> members;
        List<MemberSeed> memberSeeds;
        List<SeedPost> posts;
    }

    /** A seeded member's favourite goods, followed brands and messages. */
    static final class MemberSeed {
        String memberSid;
        List<Integer> favourites = new ArrayList<>(), brandFollows = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
    }

    static final class Settings {
        String iconFlag, chatKid, shareUrl, weixinLink, wxAppId, wxPartnerId;
        int cartHoldMinutes, payMinutes, signPoints, minVersionNo;
        double freeShippingFrom, sendCost, pointsPerYuan;
    }

    static final class LatestVersion {
        int versionCode;
        String versionName, downloadUrl, description;
    }

    static final class Advert {
        String imageUrl, jumpForward;
        int advertisingTime;
    }

    static final class Promotion {
        String title;
        List<CouponDef> coupons;
    }

    static final class CouponDef {
        String sn, prefix, startTime, endTime, remark;
        double value;
        int minOrderMoney, type;
    }

    static final class Shop {
        int sid;
        String shopName, shopUrl, address;
    }

    static final class Brand {
        int sid;
        String brandName, logoPict, erpBrandSid;
    }

    static final class Category {
        String sid, name;
    }

    static final class Product {
        int sid, brandSid, supplySid, sales;
        String name, categorySid, proSku, onSaleDate;
        double originalPrice, price;
        List<Integer> shopSids;
        List<Color> colors;
    }

    static final class Color {
        String name;
        List<Sku> skus;
    }

    static final class Sku {
        long sid;
        String size, barcode;
        int stock;
        transient Product product;
        transient Color color;
        transient int colorIndex;
    }

    static final class Campaign {
        int sid, campaignSid, brandSid;
        String goodMsg;
        double goodsMoneyMin, reduceMoney;
    }

    static final class PointRule {
        int sid, needPoint;
        double reduceMoney;
    }

    static final class Guide {
        String guideId, name, guideChestNo, mobile, supplyName;
        int supplySid, shopSid, cabinetTableSid;
        List<Integer> brandSids;
    }

    static final class Cabinet {
        int sid;
        String name, address, brandIntroduction;
        JsonArray brands;
        List<String> pictures;
    }

    static final class SeedPost {
        String memberSid, time, content;
        List<String> pictures = new ArrayList<>();
        List<SeedPost> comments = new ArrayList<>();
    }

    /** A member; the non-transient fields are the app's UserEntity as JSON. */
    static final class Member {
        String memberSid, sid, mobile, nickName, realName, headPic, headPicMini;
        String mType = "1";
        long nowPoint;
        String registFrom = "android";
        String registTime, completeDate, idCard, profession, income, birthdate, gender, memberAddress;
        String showType = "普通";
        boolean isGuide;
        transient String guideChestNo;
        transient boolean promotionTaken;
        transient List<Coupon> coupons = new ArrayList<>();
        transient Set<String> guideCoupons = new HashSet<>();   // prefixes of the guide coupons taken
        transient List<JsonObject> pointLog = new ArrayList<>();
        transient Set<Integer> favourites = new LinkedHashSet<>();
        transient Set<String> following = new LinkedHashSet<>();
        transient List<Msg> messages = new ArrayList<>();
        transient TreeSet<String> signDays = new TreeSet<>();
        transient List<CartLine> cart = new ArrayList<>();
        transient List<CartLine> expired = new ArrayList<>();
        transient List<Address> addresses = new ArrayList<>();
    }

    static final class Coupon {
        final int sid;
        final String sn;
        final double value;
        final int minOrderMoney;
        boolean used;

        Coupon(int sid, String sn, double value, int minOrderMoney) {
            this.sid = sid;
            this.sn = sn;
            this.value = value;
            this.minOrderMoney = minOrderMoney;
        }
    }

    /** The app's DeliveryAddressEntity; status "1" is the default address. */
    static final class Address {
        String sid, memberSid, recipientName, mobile, provinceSid, province, citySid, city, address;
        String mailCode, status;
    }

    /** The app's PrivateMsgEntity. */
    static final class Msg {
        String title, content, picture, createTime;
        transient boolean read;
    }

    static final class CartLine {
        long sku;
        int qty, channelMark, sid;
        long time;
        String expressType, shopSid, cartType, optUserName;
    }

    static final class OrderParam {
        Long memberSid;
        Integer expressType;
        String shopSid;
        Long addressId;
        int firstRequest;
        List<ProductParam> products;
        Long couponSid;
        int pointSid;
    }

    static final class ProductParam {
        Long proDetailSid, productSid;
        int num;
        String activitySid;
    }

    static final class Quote {
        JsonObject entity;
        double goods, activity, pointMoney, sendCost, total;
        int points;
        Coupon coupon;
        Map<Long, String> activityOf = new HashMap<>();
    }

    static final class Order {
        String orderNo, memberSid, shopSid, addressId;
        String status = "0";    // 0 unpaid, 1 paid, 2 cancelled (not paid in time)
        String payType, prepayId;
        int expressType, pointsUsed;
        Coupon coupon;
        double goods, total;
        long created, paidTime;
        List<Line> lines = new ArrayList<>();
    }

    static final class Line {
        String detailNo, activitySid, optUserName;
        long sku;
        int num, refunded;
        double price, paid;
    }

    static final class RefundParam {
        String memberSid, orderNo, detailNo, sendType, refundNum, refundPrice, refundReasonSid;
        String refundReasonDesc, refundName, refundPhone, customerMemo, imagePath;
    }

    static final class Refund {
        String refundNo, orderNo, status, deliveryCompany, deliveryNo;
        Line line;
        RefundParam application;
        int num;
        double price;
        long time;
    }

    static final class Post {
        int sid;
        String memberSid, content;
        JsonArray pictures;
        long time;
        Map<String, JsonObject> praises = new LinkedHashMap<>();
    }

    static final class Comment {
        final int sid;
        final int postSid;
        final Integer parent;
        final String memberSid;
        final String content;
        final long time;

        Comment(int sid, int postSid, Integer parent, String memberSid, String content, long time) {
            this.sid = sid;
            this.postSid = postSid;
            this.parent = parent;
            this.memberSid = memberSid;
            this.content = content;
            this.time = time;
        }
    }

    static final class Follow {
        final int sid;
        final String memberSid;
        final int brandSid;

        Follow(int sid, String memberSid, int brandSid) {
            this.sid = sid;
            this.memberSid = memberSid;
            this.brandSid = brandSid;
        }
    }

    static final class Shelf {
        int sid, productSid;
        int status;             // 0 never edited, 1 on shelf, 2 edited and back on shelf, 3 taken off
        String reason, price, guideId;
        long time;
        List<String> pictures = new ArrayList<>();
    }
}
