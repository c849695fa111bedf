package com.sylevo.cp365.stubserver;

/*
 * In-memory state of the backend stand-in (the platform's backend can't be had): accounts,
 * sessions and tokens, addresses, patients, carts, orders, evaluations, follows, vouchers and
 * uploads, on top of the seed file seed.json. Plus the small JSON helpers the handlers share.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    /** The key strings the app passes to DefaultEncryption for loginByToken. */
    static final String[] TOKEN_KEYS = {"<ENCRYPTION_KEY>", "YOUR_ENCRYPTION_KEY"};
    static final long DAY = 24L * 3600 * 1000;

    final Server server;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();      // patients by userId (with password, balance)
    final Map<String, JsonObject> providers = new LinkedHashMap<>();  // doctors/nurses/... by userId (seed)
    final Map<String, String> phones = new HashMap<>();               // phone -> userId
    final Map<String, String> sessions = new HashMap<>();             // sessionId -> userId
    final Map<String, String> tokens = new HashMap<>();               // login token -> userId
    final Map<String, String[]> codes = new HashMap<>();              // phone -> {code, verifyId}
    final Map<String, String> thirdIds = new HashMap<>();             // source + ":" + openId -> userId
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    final Map<String, List<JsonObject>> patients = new HashMap<>();
    final Map<String, List<JsonObject>> vouchers = new HashMap<>();
    final Map<String, Map<String, Integer>> carts = new HashMap<>();  // userId -> medicineId -> count
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    final Set<String> follows = new HashSet<>();                     // viewerId + ">" + targetId
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int seq = 1000;

    Store(Server server) {
        this.server = server;
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        for (JsonElement e : seed.getAsJsonArray("providers")) {
            providers.put(s(e.getAsJsonObject(), "userId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject u = newUser(s(a, "userMobile"), s(a, "password"));
            // newUser has already filed the account under a freshly generated id. Removing it here
            // lets the seed's own userId, if one is copied in next, become the key, and phones is
            // re-pointed to that final id.
            users.remove(s(u, "userId"));
            for (Map.Entry<String, JsonElement> kv : a.entrySet()) {
                u.add(kv.getKey(), kv.getValue());
            }
            users.put(s(u, "userId"), u);
            phones.put(s(u, "userMobile"), s(u, "userId"));
        }
        for (JsonElement e : seed.getAsJsonArray("history")) {
            OrderApi.seedHistory(this, e.getAsJsonObject());
        }
    }

    // ---- replies -------------------------------------------------------------------------------

    /** A success reply: code "0000", the message and the given key/value pairs. */
    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", "0000");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String code, String message, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A JsonObject from key/value pairs; values may be any object Gson can write. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : Server.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    static long parseTime(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.US).parse(s.trim()).getTime();
            } catch (Exception ignored) {
                // next format
            }
        }
        return 0;
    }

    /** Page {@code page} (1-based) of {@code size} items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    JsonArray seedArr(String name) {
        return seed.getAsJsonArray(name);
    }

    synchronized String id(String prefix) {
        return prefix + (++seq);
    }

    static <T> List<T> listOf(Map<String, List<T>> m, String userId) {
        List<T> l = m.get(userId);
        if (l == null) {
            l = new ArrayList<>();
            m.put(userId, l);
        }
        return l;
    }

    // ---- accounts ------------------------------------------------------------------------------

    JsonObject newUser(String phone, String password) {
        String userId = id("u");
        JsonObject u = obj("userId", userId, "userMobile", phone, "userName", phone, "userRealName", "",
                "userType", "2", "userAccountStatus", "1", "userHeadPicUrl", "", "userSex", "", "userIdCardNo", "",
                "userStatus", "0", "userAge", "", "nickName", "", "password", password, "balance", "0.00");
        users.put(userId, u);
        phones.put(phone, userId);
        return u;
    }

    JsonObject user(String userId) {
        return users.get(userId);
    }

    /** The UserInfo part of login/register replies: the account without password and balance. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        c.remove("balance");
        return c;
    }

    String newSession(String userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    String newToken(String userId) {
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Reverses util.DefaultEncryption: Base64, then AES/ECB/PKCS5Padding with MD5(key). Null if no key fits. */
    static String decryptToken(String encrypted) {
        for (String key : TOKEN_KEYS) {
            try {
                byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
                return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // try the next key string
            }
        }
        return null;
    }

    /** The verification code "sent" to a phone: its last 6 digits (there is no SMS here). */
    String[] sendCode(String phone) {
        String digits = phone.replaceAll("\\D", "");
        // Example: "138-0013-8000" keeps the digits 13800138000 and gives 138000, while "1234" is
        // left-padded to 001234.
        String code = digits.length() >= 6 ? digits.substring(digits.length() - 6) : "000000".substring(digits.length()) + digits;
        String[] c = {code, id("v")};
        codes.put(phone, c);
        return c;
    }

    // ---- vouchers ------------------------------------------------------------------------------

    /** Gives a voucher made from a seed spec ({price, days, remark, serviceType}) to a user. */
    JsonObject grantVoucher(String userId, JsonObject spec, String orderId) {
        long end = System.currentTimeMillis() + (long) num(s(spec, "days")) * DAY;
        JsonObject v = obj("voucherId", id("vc"), "price", s(spec, "price"), "remark", s(spec, "remark"),
                "serviceType", s(spec, "serviceType"), "endTime", time(end).substring(0, 10), "endMillis", end,
                "used", "0", "orderId", orderId);
        listOf(vouchers, userId).add(v);
        return v;
    }

    JsonObject voucher(String userId, String voucherId) {
        for (JsonObject v : listOf(vouchers, userId)) {
            if (s(v, "voucherId").equals(voucherId)) {
                return v;
            }
        }
        return null;
    }

    // ---- providers -----------------------------------------------------------------------------

    JsonObject hospital(String hospitalId) {
        for (JsonElement e : seedArr("hospitals")) {
            if (s(e.getAsJsonObject(), "hospitalId").equals(hospitalId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Department or sub-department name for an id, "" when unknown. */
    String departName(String id) {
        for (JsonElement e : seedArr("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (s(d, "departId").equals(id)) {
                return s(d, "departName");
            }
            for (JsonElement se : d.getAsJsonArray("subDeparts")) {
                if (s(se.getAsJsonObject(), "subDepartId").equals(id)) {
                    return s(se.getAsJsonObject(), "subDepartName");
                }
            }
        }
        return "";
    }

    String roleName(String roleId) {
        for (JsonElement e : seedArr("roles")) {
            if (s(e.getAsJsonObject(), "roleId").equals(roleId)) {
                return s(e.getAsJsonObject(), "roleName");
            }
        }
        return "";
    }

    String professionName(String professionId) {
        for (JsonElement e : seedArr("roles")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("proList")) {
                if (s(p.getAsJsonObject(), "professionId").equals(professionId)) {
                    return s(p.getAsJsonObject(), "professionName");
                }
            }
        }
        return "";
    }

    /** A seed service entry for role + code (a top-level service or a sub-service of one). */
    JsonObject service(String roleCode, String code) {
        for (JsonElement e : seedArr("services")) {
            JsonObject sv = e.getAsJsonObject();
            if (!s(sv, "role_code").equals(roleCode)) {
                continue;
            }
            if (s(sv, "code").equals(code)) {
                return sv;
            }
            if (sv.has("subs")) {
                for (JsonElement se : sv.getAsJsonArray("subs")) {
                    if (s(se.getAsJsonObject(), "code").equals(code)) {
                        return se.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** Distance in km between a provider and "lon,lat" / "lon_lat" (1.0 when unknown). */
    static double distance(JsonObject p, String lonLat) {
        String[] ll = lonLat.split("[,_]");
        if (ll.length < 2 || num(ll[0]) == 0) {
            return 1.0;
        }
        double dx = (num(s(p, "lon")) - num(ll[0])) * 85.0;
        double dy = (num(s(p, "lat")) - num(ll[1])) * 111.0;
        // A flat approximation of 85 km per degree of longitude and 111 km per degree of latitude,
        // rounded to 0.1 km. For example, 0.1° east and 0.1° north give sqrt(8.5² + 11.1²) ≈
        // 13.98, which rounds to 14.0.
        return Math.round(Math.sqrt(dx * dx + dy * dy) * 10) / 10.0;
    }

    /** Evaluations received by a user (provider). */
    List<JsonObject> evaluationsOf(String targetUserId) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = evaluations.size() - 1; i >= 0; i--) {
            if (s(evaluations.get(i), "targetUserId").equals(targetUserId)) {
                l.add(evaluations.get(i));
            }
        }
        return l;
    }

    /** Orders of a provider in a given status ("" = any). */
    int ordersOf(String targetUserId, String status) {
        int n = 0;
        for (JsonObject o : orders.values()) {
            if (s(o, "targetUserId").equals(targetUserId) && (status.isEmpty() || OrderApi.status(o).equals(status))) {
                n++;
            }
        }
        return n;
    }

    int followers(String targetUserId) {
        int n = 0;
        for (String f : follows) {
            if (f.endsWith(">" + targetUserId)) {
                n++;
            }
        }
        return n;
    }
}
