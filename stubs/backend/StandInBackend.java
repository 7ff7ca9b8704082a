// Stand-in for the app's backend (the real server can't be had here): a small HTTP server on this
// machine that answers every path the app calls (net.ApiService, the OkGo posts, the captcha image,
// the web pages, uploaded files and images) with replies computed from in-memory state. It starts
// from catalogue.json beside this file. SMS codes are written to standard output, prefixed "[SMS]".
// Run alone: see the README. Tests start it in-process with start().
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class StandInBackend {
    public static final int DEFAULT_PORT = 18080;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String MOBILE = "^(((13[0-9])|(14[45789])|(15([0-3]|[5-9]))|(16[67])|(17[0135678])|(18[0-9])|(19([0-3]|[5-9])))\\d{8})$";
    private static final String ID_CARD = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final String base;
    private HttpServer server;

    // catalogue
    private final JsonObject catalogue;
    private final Map<String, String> params = new HashMap<>();
    private final JsonObject version;
    /** Ads a user must have watched today before a sign counts; 0 signs at once. */
    public int signNeedAdvertiserCount;
    private final int signExtraAward;
    // state
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsTimes = new HashMap<>();
    private final Map<String, List<LocalDate>> signs = new HashMap<>();
    private final Map<String, LocalDate> extraClaimed = new HashMap<>();
    private final Map<String, Integer> adsWatched = new HashMap<>();
    private final Map<String, Boolean> cards = new HashMap<>();
    private final List<JsonObject> badgeRecords = new ArrayList<>();
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> taskOrders = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Set<String> collects = new HashSet<>();
    private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, JsonObject> shopOrders = new LinkedHashMap<>();
    private final Map<String, JsonObject> refunds = new LinkedHashMap<>();
    private final Map<String, JsonObject> appraisals = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int sequence = 1000;

    public StandInBackend(int port) {
        base = "http://127.0.0.1:" + port + "/";
        try (InputStream in = StandInBackend.class.getResourceAsStream("catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("params").entrySet()) {
            params.put(e.getKey(), e.getValue().getAsString());
        }
        version = catalogue.getAsJsonObject("version");
        signNeedAdvertiserCount = catalogue.get("signNeedAdvertiserCount").getAsInt();
        signExtraAward = catalogue.get("signExtraAward").getAsInt();
        load();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StandInBackend(port).start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/ (demo account 13800138000 / abc123)");
    }

    public StandInBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The last SMS code sent to this mobile, as the SMS log shows it. */
    public synchronized String lastSmsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** The text of the captcha image last served under this key. */
    public synchronized String captchaText(String key) {
        return captchas.get(key);
    }

    /** What staff set in the console: a param/manager value such as open_register. */
    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    /** The server's version record, which checkVersion answers with. */
    public JsonObject version() {
        return version;
    }

    // ---------------------------------------------------------------- start data

    private String ago(long hours) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(System.currentTimeMillis() - hours * 3600_000L);
    }

    private String now() {
        return ago(0);
    }

    private String nextId(String prefix) {
        return prefix + (++sequence);
    }

    private void load() {
        for (JsonElement e : catalogue.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("createTime", System.currentTimeMillis() - u.get("joinedDaysAgo").getAsLong() * 86_400_000L);
            List<LocalDate> days = new ArrayList<>();
            for (JsonElement d : u.remove("signDaysAgo").getAsJsonArray()) {
                days.add(LocalDate.now().minusDays(d.getAsLong()));
            }
            signs.put(s(u, "userId"), days);
            users.put(s(u, "userId"), u);
        }
        for (JsonElement e : catalogue.getAsJsonArray("badgeRecords")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("recordId", nextId("R"));
            r.addProperty("createTime", ago(r.remove("daysAgo").getAsLong() * 24));
            badgeRecords.add(r);
        }
        for (JsonElement e : catalogue.getAsJsonArray("cards")) {
            cards.put(e.getAsString(), false);
        }
        for (JsonElement e : catalogue.getAsJsonArray("tasks")) {
            tasks.put(s(e.getAsJsonObject(), "taskChildId"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            goods.put(s(e.getAsJsonObject(), "goodId"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : catalogue.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("addressId", nextId("A"));
            addresses.put(s(a, "addressId"), a);
        }
        for (JsonElement e : catalogue.getAsJsonArray("taskOrders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("orderId", nextId("TO"));
            o.addProperty("createTime", ago(o.remove("daysAgo").getAsLong() * 24));
            if (!s(o, "fileUrl").isEmpty()) {
                o.addProperty("fileUrl", base + s(o, "fileUrl"));
            }
            taskOrders.put(s(o, "orderId"), o);
        }
        for (JsonElement e : catalogue.getAsJsonArray("shopOrders")) {
            JsonObject spec = e.getAsJsonObject();
            long hours = spec.get("hoursAgo").getAsLong();
            JsonObject good = goods.get(s(spec, "goodId"));
            JsonObject o = newShopOrder(s(spec, "userId"), good, 1, addresses.values().iterator().next(), 0);
            o.addProperty("createTime", ago(hours));
            int status = spec.get("orderStatus").getAsInt();
            o.addProperty("orderStatus", status);
            if (spec.has("beforeRefundStatus")) {
                o.addProperty("beforeRefundStatus", spec.get("beforeRefundStatus").getAsInt());
            }
            if (status != 0 && status != 7) {
                o.addProperty("payTime", ago(hours - 1));
            }
            if (status == 7) {
                o.addProperty("orderCloseTime", ago(hours - 24));
            }
            if (spec.has("expressBrand")) {
                o.addProperty("expressBrand", s(spec, "expressBrand"));
                o.addProperty("expressOrderNo", s(spec, "expressOrderNo"));
                o.addProperty("shipmentTime", ago(hours - 2));
                JsonArray trace = new JsonArray();
                for (JsonElement t : spec.getAsJsonArray("trace")) {
                    JsonObject step = new JsonObject();
                    step.addProperty("desc", s(t.getAsJsonObject(), "desc"));
                    step.addProperty("time", String.valueOf(System.currentTimeMillis() - t.getAsJsonObject().get("hoursAgo").getAsLong() * 3600_000L));
                    trace.add(step);
                }
                o.add("trace", trace);
            }
            if (status == 4 || status == 8) {
                o.addProperty("confirmReceiptTime", ago(hours - 48));
            }
            if (spec.has("appraise")) {
                JsonObject a = spec.getAsJsonObject("appraise").deepCopy();
                a.addProperty("orderId", s(o, "orderId"));
                a.addProperty("goodId", s(good, "goodId"));
                appraisals.put(s(o, "orderId"), a);
            }
            if (spec.has("refund")) {
                JsonObject r = newRefund(o, spec.getAsJsonObject("refund"));
                r.addProperty("createTime", ago(hours - 3));
                int refundStatus = r.get("refundStatus").getAsInt();
                if (refundStatus == 1) {
                    r.addProperty("auditTime", ago(hours - 4));
                    r.addProperty("refundTime", ago(hours - 5));
                    r.addProperty("transactionStatus", "SUCCESS");
                    r.addProperty("userReceivedAccount", "支付宝账户 138****8000");
                } else if (refundStatus == 2) {
                    r.addProperty("auditTime", ago(hours - 4));
                } else if (refundStatus == 3) {
                    r.addProperty("cancelTime", ago(hours - 4));
                } else if (refundStatus == 5) {
                    r.addProperty("consentTime", ago(hours - 4));
                }
                JsonObject refundSpec = spec.getAsJsonObject("refund");
                if (refundSpec.has("returnBrand")) {
                    r.addProperty("consentTime", ago(hours - 4));
                    r.addProperty("expressBrand", s(refundSpec, "returnBrand"));
                    r.addProperty("expressOrderNo", s(refundSpec, "returnOrderNo"));
                    r.addProperty("submitLogisticsTime", ago(hours - 5));
                }
            }
        }
    }

    private JsonObject newShopOrder(String userId, JsonObject good, int number, JsonObject address, int badgeCount) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", nextId("SO"));
        o.addProperty("userId", userId);
        o.addProperty("orderStatus", 0);
        o.addProperty("beforeRefundStatus", 0);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("goodId", s(good, "goodId"));
        item.addProperty("goodTitle", s(good, "goodTitle"));
        item.addProperty("goodMainImage", base + s(good, "goodMainImage"));
        item.addProperty("goodSellPrice", d(good, "goodSellPrice"));
        item.addProperty("expressFee", d(good, "expressFee"));
        item.addProperty("buyNumber", number);
        items.add(item);
        o.add("goods", items);
        double badgePrice = badgeCount * d(good, "badgeDiscountPrice");
        o.addProperty("badgeDiscountCount", badgeCount);
        o.addProperty("badgeDiscountPrice", badgePrice);
        o.addProperty("orderActuallyPrice", Math.round((d(good, "goodSellPrice") * number + d(good, "expressFee") - badgePrice) * 100) / 100.0);
        o.addProperty("addressContacts", s(address, "contacts") + " " + s(address, "mobile"));
        o.addProperty("addressDetail", s(address, "province") + " " + s(address, "detailed"));
        o.addProperty("createTime", now());
        shopOrders.put(s(o, "orderId"), o);
        return o;
    }

    private JsonObject newRefund(JsonObject order, JsonObject spec) {
        JsonObject r = new JsonObject();
        r.addProperty("refundId", nextId("RF"));
        r.addProperty("orderId", s(order, "orderId"));
        r.addProperty("refundStatus", spec.has("refundStatus") ? spec.get("refundStatus").getAsInt() : 0);
        r.addProperty("refundPrice", d(order, "orderActuallyPrice"));
        r.addProperty("refundCause", s(spec, "refundCause"));
        r.addProperty("isReceiveGood", spec.get("isReceiveGood").getAsInt());
        r.addProperty("refundLoseCause", s(spec, "refundLoseCause"));
        r.addProperty("refundAddress", catalogue.get("refundAddress").getAsString());
        r.addProperty("transactionStatus", "");
        r.addProperty("createTime", now());
        refunds.put(s(order, "orderId"), r);
        return r;
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String token;
        byte[] body;
        String contentType;

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        String q(String key) {
            String value = query.get(key);
            return value == null ? "" : value;
        }

        int qi(String key, int fallback) {
            String value = query.get(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** A reply that is not JSON: a file, an image or a page. */
    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Request r = new Request();
            r.method = exchange.getRequestMethod();
            r.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            r.token = exchange.getRequestHeaders().getFirst("token");
            r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    r.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            r.body = readAll(exchange.getRequestBody());
            synchronized (this) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = result(500, "服务器繁忙", null);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(200, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        return o;
    }

    private JsonObject ok(Object data) {
        return result(0, "成功", data);
    }

    private JsonObject fail(String msg) {
        return result(500, msg, null);
    }

    private static final JsonObject NOT_LOGGED_IN = new JsonObject();

    static {
        NOT_LOGGED_IN.addProperty("code", 401);
        NOT_LOGGED_IN.addProperty("msg", "登录已过期，请重新登录");
    }

    private JsonObject user(Request r) {
        String userId = r.token == null ? null : tokens.get(r.token);
        return userId == null ? null : users.get(userId);
    }

    /** current/limit in (a request without a limit gets all in one page); records, total, pages, current out. */
    private JsonObject page(List<JsonObject> all, Request r) {
        int current = Math.max(1, r.qi("current", 1));
        int limit = Math.max(1, r.qi("limit", all.size()));
        JsonObject p = new JsonObject();
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * limit; i < Math.min(all.size(), current * limit); i++) {
            records.add(all.get(i));
        }
        p.add("records", records);
        p.addProperty("total", all.size());
        p.addProperty("pages", (all.size() + limit - 1) / limit);
        p.addProperty("current", current);
        return p;
    }

    private Object route(Request r) {
        String p = r.path;
        // pages, images and files first: they are not JSON
        if (p.startsWith("sys/code/")) {
            return captcha(p.substring("sys/code/".length()));
        }
        if (p.startsWith("image/")) {
            return image(p.substring("image/".length()));
        }
        if (p.startsWith("task/manage/file/") || p.startsWith("sys/user/photo/")) {
            byte[] file = files.get(p);
            return file == null ? null : new Raw("image/png", file);
        }
        if (p.equals(s(version, "downloadUrl"))) {
            return new Raw("application/vnd.android.package-archive", ("stand-in apk " + version.get("versionCode")).getBytes(StandardCharsets.UTF_8));
        }
        if (p.startsWith("agreement/app/detail/")) {
            JsonElement title = catalogue.getAsJsonObject("agreements").get(p.substring("agreement/app/detail/".length()));
            return title == null ? null : page(title.getAsString(), title.getAsString() + "（示例内容）");
        }
        if (p.startsWith("task/child/mobile/taskBodyPage/")) {
            JsonObject t = tasks.get(p.substring("task/child/mobile/taskBodyPage/".length()));
            return t == null ? null : page(s(t, "taskChildTitle"), s(t, "body"));
        }
        if (p.startsWith("good/info/goodDetailBodyPage/")) {
            JsonObject g = goods.get(p.substring("good/info/goodDetailBodyPage/".length()));
            return g == null ? null : page(s(g, "goodTitle"), s(g, "goodDesc") + "，产地：" + s(g, "goodOrigin"));
        }
        if (p.startsWith("advertiser/home/mobile/bannerBodyPage/")) {
            for (JsonElement e : catalogue.getAsJsonArray("banners")) {
                if (s(e.getAsJsonObject(), "indexId").equals(p.substring("advertiser/home/mobile/bannerBodyPage/".length()))) {
                    return page(s(e.getAsJsonObject(), "title"), s(e.getAsJsonObject(), "body"));
                }
            }
            return null;
        }
        Object reply = account(r, p);
        if (reply == null) reply = tasksAndSign(r, p);
        if (reply == null) reply = shop(r, p);
        return reply;
    }

    private Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
        return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Raw png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Raw("image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 4-character captcha kept under the key until a code request uses it. */
    private Raw captcha(String key) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        captchas.put(key, text.toString());
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 22, 30);
        }
        g.dispose();
        return png(image);
    }

    /** A solid square whose colour follows the name, standing in for the catalogue's pictures. */
    private Raw image(String name) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        return png(image);
    }

    /** The named part of a multipart body. */
    private static byte[] multipartFile(Request r, String name) {
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- account

    private String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "userId"));
        return token;
    }

    private JsonObject loginReply(JsonObject u) {
        JsonObject reply = ok(null);
        reply.addProperty("token", login(u));
        return reply;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (s(u, "mobile").equals(mobile) || s(u, "username").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** True once: the code sent to this mobile for this purpose, with the time the send carried. */
    private boolean takeSms(String mobile, String type, String time, String code) {
        String key = mobile + "|" + type;
        if (code != null && !code.isEmpty() && code.equals(smsCodes.get(key)) && time.equals(smsTimes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userId", "tenancyId", "username", "name", "mobile", "photo", "idCard", "sex", "realStatus", "badge", "allowInvitation"}) {
            info.add(key, u.has(key) ? u.get(key) : JsonNull.INSTANCE);
        }
        return info;
    }

    private void addBadge(JsonObject u, int value, String source) {
        u.addProperty("badge", u.get("badge").getAsInt() + value);
        JsonObject record = new JsonObject();
        record.addProperty("recordId", nextId("R"));
        record.addProperty("userId", s(u, "userId"));
        record.addProperty("sourceName", source);
        record.addProperty("badgeOpt", value < 0 ? "1" : "0");
        record.addProperty("badgeValue", Math.abs(value));
        record.addProperty("createTime", now());
        badgeRecords.add(0, record);
    }

    private Object account(Request r, String p) {
        switch (p) {
            case "sys/mobile/code": {
                String mobile = r.q("mobile");
                String type = r.q("type");
                if (!mobile.matches(MOBILE)) return fail("手机号格式不正确");
                if (!r.q("captcha").isEmpty()) {
                    String expected = captchas.remove(r.q("randomStr"));
                    if (expected == null || !expected.equalsIgnoreCase(r.q("captcha"))) return fail("图形验证码错误");
                }
                boolean taken = byMobile(mobile) != null;
                if (type.equals("phone_msg_register") && taken) return fail("该手机号已注册");
                if (!type.equals("phone_msg_register") && !taken) return fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(mobile + "|" + type, code);
                smsTimes.put(mobile + "|" + type, r.q("time"));
                System.out.println("[SMS] " + mobile + " " + type + ": " + code);
                return result(0, "发送成功", null);
            }
            case "sys/mobile/loginByPassword": {
                JsonObject u = byMobile(r.q("username"));
                if (u == null || !s(u, "password").equals(r.q("password"))) return fail("用户名或密码错误");
                return loginReply(u);
            }
            case "sys/mobile/login": {
                JsonObject u = byMobile(r.q("mobile"));
                if (u == null || !takeSms(r.q("mobile"), "phone_msg_login", r.q("time"), r.q("code"))) return fail("验证码错误");
                return loginReply(u);
            }
            case "sys/mobile/register": {
                String mobile = r.q("mobile");
                if (!params.getOrDefault("open_register", "1").equals("1")) return fail("已暂停注册");
                if (byMobile(mobile) != null) return fail("该手机号已注册");
                if (r.q("password").isEmpty()) return fail("请输入密码");
                if (!takeSms(mobile, "phone_msg_register", r.q("time"), r.q("code"))) return fail("验证码错误");
                JsonObject u = new JsonObject();
                u.addProperty("userId", String.valueOf(10000 + users.size() + 1));
                u.addProperty("mobile", mobile);
                u.addProperty("username", mobile);
                u.addProperty("password", r.q("password"));
                u.addProperty("name", "");
                u.addProperty("realStatus", 0);
                u.addProperty("badge", 0);
                u.addProperty("tenancyId", "qhtask");
                u.addProperty("allowInvitation", 1);
                u.addProperty("teamId", "T" + s(u, "userId"));
                u.addProperty("createTime", System.currentTimeMillis());
                users.put(s(u, "userId"), u);
                signs.put(s(u, "userId"), new ArrayList<>());
                return loginReply(u);
            }
            case "sys/mobile/retrievePassword": {
                JsonObject u = byMobile(r.q("mobile"));
                if (!params.getOrDefault("phone_msg_reset_password", "1").equals("1")) return fail("已关闭找回密码功能");
                if (u == null || !takeSms(r.q("mobile"), "phone_msg_reset_password", r.q("time"), r.q("code"))) return fail("验证码错误");
                if (r.q("password").isEmpty()) return fail("请设置新密码");
                u.addProperty("password", r.q("password"));
                tokens.values().removeIf(id -> id.equals(s(u, "userId")));
                return result(0, "修改成功", null);
            }
            case "param/manager/getValue/open_register":
            case "param/manager/getValue/phone_msg_reset_password":
            case "param/manager/getValue/phone_msg_login":
            case "param/manager/getValue/sign_rules":
            case "param/manager/getValue/sign_award":
            case "param/manager/getValue/delete_user": {
                String key = p.substring("param/manager/getValue/".length());
                JsonObject data = new JsonObject();
                data.addProperty("paramKey", key);
                data.addProperty("paramValue", params.get(key));
                return ok(data);
            }
            case "apk/version/checkVersion": {
                JsonObject data = version.deepCopy();
                data.addProperty("downloadUrl", base + s(version, "downloadUrl"));
                return ok(data);
            }
            case "notice/manage/mobile/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : catalogue.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject().deepCopy();
                    n.remove("noticeContent");
                    list.add(n);
                }
                Collections.reverse(list);
                return ok(page(list, r));
            }
            case "advertiser/home/mobile/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("advertiserImageUrl", base + s(b, "advertiserImageUrl"));
                    if (!s(b, "advertiserUrl").isEmpty()) {
                        b.addProperty("advertiserUrl", base + s(b, "advertiserUrl"));
                    }
                    b.remove("body");
                    list.add(b);
                }
                return ok(list);
            }
            case "task/manage/upload": {
                byte[] file = multipartFile(r, "file");
                JsonObject reply = new JsonObject();
                if (file == null || file.length == 0) {
                    reply.addProperty("errno", 1);
                    reply.addProperty("message", "未收到文件");
                    return reply;
                }
                String path = "task/manage/file/" + nextId("F") + ".png";
                files.put(path, file);
                JsonObject data = new JsonObject();
                data.addProperty("url", base + path);
                reply.addProperty("errno", 0);
                reply.addProperty("message", "上传成功");
                reply.add("data", data);
                return reply;
            }
        }
        if (p.startsWith("param/manager/getValue/")) {
            return fail("参数不存在");
        }
        if (p.startsWith("notice/manage/mobile/info/")) {
            for (JsonElement e : catalogue.getAsJsonArray("notices")) {
                if (s(e.getAsJsonObject(), "noticeId").equals(p.substring("notice/manage/mobile/info/".length()))) {
                    return ok(e);
                }
            }
            return fail("公告不存在");
        }
        if (p.startsWith("tenancy/manager/getAdvertiserSlots/")) {
            return ok(catalogue.getAsJsonArray("adSlots"));
        }
        if (!p.startsWith("sys/") && !p.startsWith("team/") && !p.startsWith("badge/")) {
            return null;
        }
        JsonObject u = user(r);
        if (u == null) return NOT_LOGGED_IN;
        switch (p) {
            case "sys/logout":
                tokens.remove(r.token);
                return result(0, "已退出", null);
            case "sys/user/mobile/info":
                return ok(userInfo(u));
            case "sys/user/realNameText": {
                JsonObject body = r.json();
                String name = s(body, "name");
                String idCard = s(body, "idCard");
                if (u.get("realStatus").getAsInt() == 1) return fail("您已实名认证");
                if (name.isEmpty()) return fail("请输入真实姓名");
                if (!idCard.matches(ID_CARD)) return fail("身份证号码格式不正确");
                u.addProperty("name", name);
                u.addProperty("idCard", idCard);
                u.addProperty("realStatus", 1);
                // the 17th digit is odd for men (0) and even for women (1)
                u.addProperty("sex", (idCard.charAt(16) - '0') % 2 == 1 ? 0 : 1);
                return result(0, "认证成功", null);
            }
            case "sys/user/uploadPhoto": {
                byte[] file = multipartFile(r, "file");
                if (file == null || file.length == 0) return fail("上传失败");
                String path = "sys/user/photo/" + nextId("P") + ".png";
                files.put(path, file);
                u.addProperty("photo", base + path);
                return result(0, "上传成功", null);
            }
            case "team/manage/mobile/share": {
                JsonObject data = new JsonObject();
                data.addProperty("invitationUrl", base + "share/register?teamId=" + s(u, "teamId"));
                return ok(data);
            }
            case "team/member/mobile/teamMemberPage": {
                List<JsonObject> members = new ArrayList<>();
                for (JsonObject m : users.values()) {
                    if (s(m, "inviterId").equals(s(u, "userId"))) {
                        JsonObject row = userInfo(m);
                        row.add("createTime", m.get("createTime"));
                        int team = 0;
                        for (JsonObject other : users.values()) {
                            if (s(other, "inviterId").equals(s(m, "userId"))) team++;
                        }
                        row.addProperty("teamNumber", team);
                        members.add(row);
                    }
                }
                return ok(page(members, r));
            }
            case "badge/record/list": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject b : badgeRecords) {
                    if (s(b, "userId").equals(s(u, "userId"))) mine.add(b);
                }
                return ok(page(mine, r));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- tasks and sign-in

    private JsonObject taskView(JsonObject t, JsonObject u) {
        JsonObject v = t.deepCopy();
        v.remove("body");
        int applied = 0;
        JsonObject mine = null;
        for (JsonObject o : taskOrders.values()) {
            if (s(o, "taskChildId").equals(s(t, "taskChildId"))) {
                applied++;
                if (u != null && s(o, "userId").equals(s(u, "userId"))) mine = o;
            }
        }
        v.addProperty("alreadyApplyNumber", applied);
        v.addProperty("alreadyApply", mine != null);
        if (mine != null) {
            v.addProperty("orderId", s(mine, "orderId"));
            v.addProperty("orderStatus", mine.get("orderStatus").getAsInt());
        }
        return v;
    }

    /** Consecutive sign days ending today, or yesterday when today is not signed yet. */
    private int streak(String userId) {
        List<LocalDate> days = signs.get(userId);
        LocalDate day = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int count = 0;
        while (days.contains(day)) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    private String adKey(JsonObject u) {
        return s(u, "userId") + "|" + LocalDate.now();
    }

    /** Signs today: the award from sign_award goes to the user's badges. */
    private void signToday(JsonObject u, String source) {
        signs.get(s(u, "userId")).add(LocalDate.now());
        addBadge(u, Integer.parseInt(params.get("sign_award")), source);
    }

    private Object tasksAndSign(Request r, String p) {
        if (p.equals("task/manage/mobile/list")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : tasks.values()) {
                if (r.q("keywords").isEmpty() || s(t, "taskChildTitle").contains(r.q("keywords"))) {
                    list.add(taskView(t, user(r)));
                }
            }
            return ok(page(list, r));
        }
        if (p.startsWith("task/child/mobile/getTaskChildInfo/")) {
            JsonObject t = tasks.get(p.substring("task/child/mobile/getTaskChildInfo/".length()));
            return t == null ? fail("任务不存在") : ok(taskView(t, user(r)));
        }
        if (!p.startsWith("task/") && !p.startsWith("sign/") && !p.startsWith("card/") && !p.startsWith("advertiser/")) {
            return null;
        }
        JsonObject u = user(r);
        if (u == null) return NOT_LOGGED_IN;
        String userId = s(u, "userId");
        if (p.startsWith("task/order/mobile/createTaskChildInfo/")) {
            JsonObject t = tasks.get(p.substring("task/order/mobile/createTaskChildInfo/".length()));
            if (t == null) return fail("任务不存在");
            JsonObject v = taskView(t, u);
            if (v.get("alreadyApply").getAsBoolean()) return fail("您已领取过该任务");
            int cap = t.get("taskNumber").getAsInt();
            if (cap > 0 && v.get("alreadyApplyNumber").getAsInt() >= cap) return fail("任务已领完");
            JsonObject o = new JsonObject();
            o.addProperty("orderId", nextId("TO"));
            o.addProperty("userId", userId);
            o.addProperty("taskChildId", s(t, "taskChildId"));
            o.addProperty("orderStatus", 0);
            o.addProperty("fileUrl", "");
            o.addProperty("orderRemark", "");
            o.addProperty("createTime", now());
            taskOrders.put(s(o, "orderId"), o);
            return result(0, "领取成功", taskView(t, u));
        }
        if (p.startsWith("task/order/mobile/myTaskInfo/")) {
            JsonObject o = taskOrders.get(p.substring("task/order/mobile/myTaskInfo/".length()));
            if (o == null || !s(o, "userId").equals(userId)) return fail("订单不存在");
            return ok(o);
        }
        switch (p) {
            case "task/order/mobile/myTaskList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : taskOrders.values()) {
                    if (s(o, "userId").equals(userId) && (!r.query.containsKey("orderStatus") || r.q("orderStatus").equals(s(o, "orderStatus")))) {
                        JsonObject row = o.deepCopy();
                        JsonObject t = tasks.get(s(o, "taskChildId"));
                        row.addProperty("taskChildTitle", s(t, "taskChildTitle"));
                        row.addProperty("taskChildSubTitle", s(t, "taskChildSubTitle"));
                        row.add("awardNumber", t.get("awardNumber"));
                        list.add(0, row);
                    }
                }
                return ok(page(list, r));
            }
            case "task/order/mobile/submit/order":
            case "task/order/mobile/submitFile/order": {
                JsonObject body = r.json();
                JsonObject o = taskOrders.get(s(body, "orderId"));
                if (o == null || !s(o, "userId").equals(userId)) return fail("订单不存在");
                if (o.get("orderStatus").getAsInt() != 0 && o.get("orderStatus").getAsInt() != 2) return fail("订单已提交");
                if (s(body, "fileUrl").isEmpty()) return fail("请上传截图");
                o.addProperty("fileUrl", s(body, "fileUrl"));
                o.addProperty("orderRemark", s(body, "orderRemark"));
                o.addProperty("orderStatus", 1);
                return result(0, "提交成功", null);
            }
            case "advertiser/record/save": {
                if ("完成".equals(s(r.json(), "watchStatus"))) {
                    adsWatched.merge(adKey(u), 1, Integer::sum);
                }
                return result(0, "记录成功", null);
            }
            case "sign/manager/signInfoV2": {
                int days = streak(userId);
                JsonObject data = new JsonObject();
                data.addProperty("signDay", days);
                data.addProperty("badge", u.get("badge").getAsInt());
                data.addProperty("photo", s(u, "photo"));
                int acquire;
                if (days == 0) {
                    acquire = signs.get(userId).isEmpty() ? 0 : -2;
                } else if ((days - 1) % 7 + 1 < 7) {
                    acquire = (days - 1) % 7 + 1;
                } else {
                    acquire = lastSign(userId).equals(extraClaimed.get(userId)) ? -1 : 0;
                }
                data.addProperty("acquire", acquire);
                data.addProperty("signNeedAdvertiserCount", signNeedAdvertiserCount);
                data.addProperty("alreadyWatchAdvertiserCount", adsWatched.getOrDefault(adKey(u), 0));
                return ok(data);
            }
            case "sign/manager/query":
                return ok(signs.get(userId).contains(LocalDate.now()));
            case "sign/manager/sign": {
                if (signs.get(userId).contains(LocalDate.now())) return fail("今日已签到");
                int watched = adsWatched.getOrDefault(adKey(u), 0);
                if (watched < signNeedAdvertiserCount) {
                    return fail("还需观看" + (signNeedAdvertiserCount - watched) + "次广告");
                }
                signToday(u, "每日签到");
                return result(0, "签到成功", null);
            }
            case "card/manager/signUse": {
                String secretId = s(r.json(), "secretId");
                if (!cards.containsKey(secretId)) return fail("卡密无效");
                if (cards.get(secretId)) return fail("卡密已被使用");
                if (signs.get(userId).contains(LocalDate.now())) return fail("今日已签到");
                cards.put(secretId, true);
                signToday(u, "卡密签到");
                return result(0, "签到成功", null);
            }
            case "card/manager/signExtraAwardV2": {
                int days = streak(userId);
                if (days == 0 || days % 7 != 0 || lastSign(userId).equals(extraClaimed.get(userId))) {
                    return fail("暂无可领取的奖励");
                }
                extraClaimed.put(userId, lastSign(userId));
                addBadge(u, signExtraAward, "连续签到奖励");
                return result(0, "领取成功", null);
            }
            case "sign/manager/queryUserMonthSignDay": {
                JsonObject body = r.json();
                int year = Integer.parseInt(s(body, "currYear"));
                int month = Integer.parseInt(s(body, "currMonth"));
                JsonArray list = new JsonArray();
                for (LocalDate day : signs.get(userId)) {
                    if (day.getYear() == year && day.getMonthValue() == month) {
                        JsonObject row = new JsonObject();
                        row.addProperty("signTime", day + " 08:00:00");
                        row.addProperty("currYear", String.valueOf(year));
                        row.addProperty("currMonth", String.valueOf(month));
                        list.add(row);
                    }
                }
                return ok(list);
            }
        }
        return null;
    }

    private LocalDate lastSign(String userId) {
        List<LocalDate> days = signs.get(userId);
        LocalDate last = null;
        for (LocalDate day : days) {
            if (last == null || day.isAfter(last)) last = day;
        }
        return last;
    }

    // ---------------------------------------------------------------- shop

    private JsonObject goodView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("goodMainImage", base + s(g, "goodMainImage"));
        JsonArray images = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("goodImages")) {
            images.add(base + e.getAsString());
        }
        v.add("goodImages", images);
        return v;
    }

    private List<JsonObject> mine(Map<String, JsonObject> all, String userId, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all.values()) {
            if (s(o, "userId").equals(userId) && filter.test(o)) list.add(o);
        }
        return list;
    }

    private static final Set<String> ORDER_ACTIONS = new HashSet<>(java.util.Arrays.asList("good/order/cancelOrder",
            "good/order/confirmReceipt", "good/refund/apply", "good/refund/cancel", "good/refund/submitLogistics", "good/appraise/save"));

    private Object shop(Request r, String p) {
        switch (p) {
            case "good/carousel/mobile/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("shopCarousel")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("carouselImage", base + s(c, "carouselImage"));
                    list.add(c);
                }
                return ok(list);
            }
            case "good/classify/selectList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("classifyIcon", base + s(c, "classifyIcon"));
                    list.add(c);
                }
                return ok(list);
            }
            case "good/info/mobile/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : goods.values()) {
                    if ((r.q("classifyId").isEmpty() || r.q("classifyId").equals(s(g, "classifyId")))
                            && (r.q("keyword").isEmpty() || s(g, "goodTitle").contains(r.q("keyword")))
                            && (!r.q("joinRecommend").equals("1") || g.get("joinRecommend").getAsInt() == 1)) {
                        list.add(goodView(g));
                    }
                }
                return ok(page(list, r));
            }
            case "good/info/getGoodInfo": {
                JsonObject g = goods.get(s(r.json(), "goodId"));
                if (g == null) return fail("商品不存在");
                g.addProperty("browseNumber", g.get("browseNumber").getAsInt() + 1);
                JsonObject v = goodView(g);
                JsonObject u = user(r);
                v.addProperty("isCollect", u != null && collects.contains(s(u, "userId") + "|" + s(g, "goodId")) ? 1 : 0);
                return ok(v);
            }
        }
        if (!p.startsWith("good/") && !p.startsWith("pay/") && !p.startsWith("alipay/") && !p.startsWith("logistics/")) {
            return null;
        }
        JsonObject u = user(r);
        if (u == null) return NOT_LOGGED_IN;
        String userId = s(u, "userId");
        if (p.startsWith("good/collect/")) {
            String key = userId + "|" + s(r.json(), "goodId");
            if (p.equals("good/collect/save")) {
                collects.add(key);
                return result(0, "收藏成功", null);
            }
            if (p.equals("good/collect/cancel")) {
                collects.remove(key);
                return result(0, "已取消收藏", null);
            }
            return null;
        }
        if (p.startsWith("good/address/getInfo/")) {
            JsonObject a = addresses.get(p.substring("good/address/getInfo/".length()));
            return a == null || !s(a, "userId").equals(userId) ? fail("地址不存在") : ok(a);
        }
        if (p.startsWith("good/order/getOrderInfo/")) {
            JsonObject o = shopOrders.get(p.substring("good/order/getOrderInfo/".length()));
            return o == null || !s(o, "userId").equals(userId) ? fail("订单不存在") : ok(o);
        }
        if (p.startsWith("logistics/manager/getInfo/")) {
            JsonObject o = shopOrders.get(p.substring("logistics/manager/getInfo/".length()));
            if (o == null || !s(o, "userId").equals(userId)) return fail("订单不存在");
            JsonObject data = new JsonObject();
            data.addProperty("orderId", s(o, "orderId"));
            data.addProperty("expressBrand", s(o, "expressBrand"));
            data.addProperty("expressOrderNo", s(o, "expressOrderNo"));
            if (o.has("trace")) {
                JsonObject info = new JsonObject();
                info.add("logisticsTraceDetails", o.get("trace"));
                data.addProperty("logisticsInfo", info.toString());
            }
            return ok(data);
        }
        if (p.startsWith("good/appraise/getAppraiseInfo/")) {
            String orderId = p.substring("good/appraise/getAppraiseInfo/".length());
            JsonObject o = shopOrders.get(orderId);
            if (o == null || !s(o, "userId").equals(userId) || !appraisals.containsKey(orderId)) return fail("暂无评价");
            return ok(appraisals.get(orderId));
        }
        if (p.startsWith("good/refund/getInfo/")) {
            String orderId = p.substring("good/refund/getInfo/".length());
            JsonObject o = shopOrders.get(orderId);
            if (o == null || !s(o, "userId").equals(userId) || !refunds.containsKey(orderId)) return fail("暂无退款记录");
            return ok(refunds.get(orderId));
        }
        switch (p) {
            case "good/address/myList": {
                List<JsonObject> list = mine(addresses, userId, a -> true);
                list.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
                return ok(page(list, r));
            }
            case "good/address/getDefaultAddress": {
                List<JsonObject> list = mine(addresses, userId, a -> a.get("isDefault").getAsInt() == 1);
                return ok(list.isEmpty() ? null : list.get(0));
            }
            case "good/address/save":
            case "good/address/update": {
                JsonObject body = r.json();
                JsonObject a;
                if (p.endsWith("save")) {
                    a = new JsonObject();
                    a.addProperty("addressId", nextId("A"));
                    a.addProperty("userId", userId);
                    for (String key : new String[]{"contacts", "mobile", "province", "detailed"}) {
                        if (s(body, key).isEmpty()) return fail("请填写完整的地址信息");
                    }
                } else {
                    a = addresses.get(s(body, "addressId"));
                    if (a == null || !s(a, "userId").equals(userId)) return fail("地址不存在");
                }
                for (String key : new String[]{"contacts", "mobile", "province", "detailed"}) {
                    if (!s(body, key).isEmpty()) a.addProperty(key, s(body, key));
                }
                if (!s(a, "mobile").matches(MOBILE)) return fail("手机号格式不对");
                boolean isDefault = s(body, "isDefault").equals("1") || mine(addresses, userId, x -> true).isEmpty();
                if (isDefault) {
                    for (JsonObject other : mine(addresses, userId, x -> true)) other.addProperty("isDefault", 0);
                }
                a.addProperty("isDefault", isDefault ? 1 : (a.has("isDefault") && !body.has("isDefault") ? a.get("isDefault").getAsInt() : 0));
                addresses.put(s(a, "addressId"), a);
                return result(0, p.endsWith("save") ? "地址添加成功" : "地址更新成功", null);
            }
            case "good/address/delete": {
                JsonObject a = addresses.get(s(r.json(), "addressId"));
                if (a == null || !s(a, "userId").equals(userId)) return fail("地址不存在");
                addresses.remove(s(a, "addressId"));
                List<JsonObject> rest = mine(addresses, userId, x -> true);
                if (a.get("isDefault").getAsInt() == 1 && !rest.isEmpty()) rest.get(0).addProperty("isDefault", 1);
                return result(0, "删除成功", null);
            }
            case "good/order/create": {
                JsonObject body = r.json();
                JsonObject a = addresses.get(s(body, "addressId"));
                if (a == null || !s(a, "userId").equals(userId)) return fail("请先添加地址");
                JsonObject item = body.getAsJsonArray("buyGoods").get(0).getAsJsonObject();
                JsonObject g = goods.get(s(item, "goodId"));
                if (g == null) return fail("商品不存在");
                int number = item.get("goodNumber").getAsInt();
                if (number < 1 || g.get("goodStock").getAsInt() < number) return fail("库存不足");
                int badges = body.has("badgeDiscountCount") ? body.get("badgeDiscountCount").getAsInt() : 0;
                if (badges > 0 && (g.get("isBadgeBuy").getAsInt() != 1 || badges > g.get("badgeDeductionNumber").getAsInt()
                        || badges > u.get("badge").getAsInt())) {
                    return fail("徽章抵扣数量不正确");
                }
                g.addProperty("goodStock", g.get("goodStock").getAsInt() - number);
                g.addProperty("sellNumber", g.get("sellNumber").getAsInt() + number);
                if (badges > 0) addBadge(u, -badges, "商城下单抵扣");
                JsonObject o = newShopOrder(userId, g, number, a, badges);
                JsonObject reply = result(0, "下单成功", null);
                reply.addProperty("orderId", s(o, "orderId"));
                return reply;
            }
            case "good/order/myList": {
                List<JsonObject> list = mine(shopOrders, userId, o -> !r.query.containsKey("orderStatus") || r.q("orderStatus").equals(s(o, "orderStatus")));
                list.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
                return ok(page(list, r));
            }
            case "pay/wxPay":
            case "alipay/appPay": {
                JsonObject o = shopOrders.get(s(r.json(), "orderId"));
                if (o == null || !s(o, "userId").equals(userId)) return fail("订单不存在");
                int status = o.get("orderStatus").getAsInt();
                if (status == 7) return fail("订单已关闭");
                if (status != 0) return result(201, "订单已支付", null);
                String nonce = UUID.randomUUID().toString().replace("-", "");
                if (p.equals("alipay/appPay")) {
                    // This Alipay order string has no sign, sign_type, charset, timestamp or
                    // version field, and it puts out_trade_no and total_amount at the top level. A
                    // real Alipay app-pay order string is signed with the merchant key and carries
                    // those two fields inside its biz_content JSON.
                    return ok("app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + s(o, "orderId")
                            + "&total_amount=" + d(o, "orderActuallyPrice") + "&nonce=" + nonce);
                }
                JsonObject reply = result(0, "成功", null);
                // appid and partnerid are fixed values here, and prepayid is built from a fresh
                // nonce. In WeChat Pay, the prepay id comes from the unified-order call made for a
                // registered merchant.
                reply.addProperty("appid", "wxstandin");
                reply.addProperty("partnerid", "1900000000");
                reply.addProperty("prepayid", "wx" + nonce);
                reply.addProperty("package", "Sign=WXPay");
                reply.addProperty("noncestr", nonce);
                reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay's app sign is an MD5 or HMAC-SHA256 digest over the sorted request
                // fields and the merchant key. This sign is only the hex hash code of the order id
                // joined to the nonce, and it leaves out appid, partnerid, prepayid, package and
                // timestamp.
                reply.addProperty("sign", Integer.toHexString((s(o, "orderId") + nonce).hashCode()));
                return reply;
            }
        }
        if (!ORDER_ACTIONS.contains(p)) {
            return null;
        }
        JsonObject body = r.json();
        JsonObject o = shopOrders.get(s(body, "orderId"));
        if (o == null || !s(o, "userId").equals(userId)) return fail("订单不存在");
        int status = o.get("orderStatus").getAsInt();
        JsonObject refund = refunds.get(s(o, "orderId"));
        int refundStatus = refund == null ? -1 : refund.get("refundStatus").getAsInt();
        switch (p) {
            case "good/order/cancelOrder": {
                if (status != 0) return fail("当前订单不可取消");
                o.addProperty("orderStatus", 7);
                o.addProperty("orderCloseTime", now());
                JsonObject item = o.getAsJsonArray("goods").get(0).getAsJsonObject();
                JsonObject g = goods.get(s(item, "goodId"));
                g.addProperty("goodStock", g.get("goodStock").getAsInt() + item.get("buyNumber").getAsInt());
                if (o.get("badgeDiscountCount").getAsInt() > 0) addBadge(u, o.get("badgeDiscountCount").getAsInt(), "取消订单退回");
                return result(0, "订单已取消", null);
            }
            case "good/order/confirmReceipt": {
                boolean afterShipping = status == 3 || ((status == 5 || status == 9 || status == 10) && o.get("beforeRefundStatus").getAsInt() == 3);
                if (!afterShipping) return fail("当前订单不可确认收货");
                if (refund != null && refundStatus != 1 && refundStatus != 3) {
                    refund.addProperty("refundStatus", 3);
                    refund.addProperty("cancelTime", now());
                }
                o.addProperty("orderStatus", 4);
                o.addProperty("confirmReceiptTime", now());
                return result(0, "确认收货成功", null);
            }
            case "good/refund/apply": {
                boolean again = status == 5 && refundStatus == 2;
                if (status != 1 && status != 3 && !again) return fail("当前订单不可申请退款");
                if (s(body, "refundCause").isEmpty()) return fail("请选择退款原因");
                if (!again) o.addProperty("beforeRefundStatus", status);
                o.addProperty("orderStatus", 5);
                JsonObject spec = new JsonObject();
                spec.addProperty("refundCause", s(body, "refundCause"));
                spec.addProperty("isReceiveGood", body.has("isReceiveGood") ? body.get("isReceiveGood").getAsInt() : 0);
                newRefund(o, spec);
                return result(0, "申请成功", null);
            }
            case "good/refund/cancel": {
                if (refund == null || !s(refund, "refundId").equals(s(body, "refundId"))) return fail("退款记录不存在");
                if (refundStatus != 0 && refundStatus != 4) return fail("当前退款不可撤销");
                refund.addProperty("refundStatus", 3);
                refund.addProperty("cancelTime", now());
                o.addProperty("orderStatus", o.get("beforeRefundStatus").getAsInt());
                return result(0, "已撤销退款", null);
            }
            case "good/refund/submitLogistics": {
                if (refund == null || !s(refund, "refundId").equals(s(body, "refundId"))) return fail("退款记录不存在");
                if (refundStatus != 5) return fail("当前退款无需退货");
                if (s(body, "expressBrand").isEmpty() || s(body, "expressOrderNo").isEmpty()) return fail("物流服务商名称或单号不可为空");
                refund.addProperty("refundStatus", 0);
                refund.addProperty("expressBrand", s(body, "expressBrand"));
                refund.addProperty("expressOrderNo", s(body, "expressOrderNo"));
                refund.addProperty("submitLogisticsTime", now());
                o.addProperty("orderStatus", 10);
                return result(0, "提交成功", null);
            }
            case "good/appraise/save": {
                if (status != 4) return fail("当前订单不可评价");
                JsonObject a = new JsonObject();
                a.addProperty("orderId", s(o, "orderId"));
                a.addProperty("goodId", s(body, "goodId"));
                for (String key : new String[]{"appraiseGrade", "attitudeAppraiseGrade", "logisticsAppraiseGrade"}) {
                    int grade = body.has(key) ? body.get(key).getAsInt() : 0;
                    if (grade < 1 || grade > 5) return fail("请为每一项打分");
                    a.addProperty(key, grade);
                }
                a.addProperty("appraiseComment", s(body, "appraiseComment"));
                appraisals.put(s(o, "orderId"), a);
                o.addProperty("orderStatus", 8);
                return result(0, "评价成功", null);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
