package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): app start, home and search requests -
 * server time, versions, banners, the service catalogue, online counts, the successful-orders
 * feed, roles, provider search, provider home pages, follows and evaluations.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.arr;
import static com.sylevo.cp365.stubserver.Store.fail;
import static com.sylevo.cp365.stubserver.Store.num;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class HomeApi {

    private HomeApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        routes.put("syncServerTime", r -> ok("成功", "time", System.currentTimeMillis(), "signTime", 300));
        routes.put("insertMacCode", r -> ok("成功"));
        Server.Handler version = r -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            String mine = r.s("version");
            // as the app reads it (UpdateData): "0" up to date, "2" forced, "1" a newer one to offer
            String isUpdate = compare(mine, s(v, "latest")) >= 0 ? "0" : compare(mine, s(v, "minimum")) < 0 ? "2" : "1";
            List<JsonElement> info = new ArrayList<>();
            for (JsonElement line : v.getAsJsonArray("info")) {
                info.add(obj("line", line.getAsString()));
            }
            return ok("0".equals(isUpdate) ? "当前已是最新版本" : "发现新版本", "isUpdate", isUpdate,
                    "version", s(v, "latest"), "add", s(v, "apk"), "info", arr(info));
        };
        routes.put("checkVersion", version);
        routes.put("getBannerList", r -> ok("成功", "data", st.seedArr("banners")));
        // fetchServiceList("") is the home catalogue (getHomePageList), else a provider's services
        routes.put("fetchServiceList", r -> {
            if (r.s("doctorUserId").isEmpty()) {
                return ok("成功", "data", st.seedArr("catalogue"), "voucher_item", st.seed.get("voucher_item"),
                        "activity", st.seed.get("activity"));
            }
            JsonObject p = st.providers.get(r.s("doctorUserId"));
            if (p == null) {
                return fail("0301", "服务人员不存在");
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : st.seedArr("catalogue")) {
                JsonObject c = e.getAsJsonObject();
                String sc = s(c, "service_code");
                if (s(c, "role_code").equals(s(p, "roleId")) && (sc.isEmpty() ? s(c, "code").compareTo("003") <= 0
                        : p.getAsJsonArray("services").toString().contains("\"" + sc + "\""))) {
                    items.add(c);
                }
            }
            return ok("成功", "data", arr(items));
        });
        routes.put("getOnlineNumber", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : st.seedArr("catalogue")) {
                int n = 0;
                for (JsonObject p : st.providers.values()) {
                    n += s(p, "roleId").equals(s(e.getAsJsonObject(), "role_code")) ? 1 : 0;
                }
                items.add(obj("code", s(e.getAsJsonObject(), "code"), "on_line_number", String.valueOf(n)));
            }
            return ok("成功", "data", arr(items));
        });
        // pageno is an offset (callers send "0" with size 3, then the count they already have)
        routes.put("getOrderSuccessList", r -> {
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                if ("2".equals(OrderApi.status(o)) && st.providers.containsKey(s(o, "targetUserId"))) {
                    done.add(0, o);
                }
            }
            int from = Math.max(0, r.i("pageno", 0));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : done.subList(Math.min(from, done.size()), Math.min(done.size(), from + r.i("pagesize", 10)))) {
                JsonObject p = st.providers.get(s(o, "targetUserId"));
                JsonObject h = st.hospital(s(p, "hospitalId"));
                rows.add(obj("user_id", s(p, "userId"), "real_name", s(p, "name"), "pic", s(p, "headPicUrl"),
                        "role_code", s(p, "roleId"), "title", st.roleName(s(p, "roleId")),
                        "title_name", st.professionName(s(p, "professionId")), "skilled", s(p, "skilledSymptom"),
                        "department", st.departName(s(p, "subDepartId")), "hospital", h == null ? "" : s(h, "name"),
                        "experienced", s(p, "experience"), "distance", String.valueOf((int) (Store.distance(p, "") * 1000)),
                        "price", s(o, "price"), "service_name", s(o, "serviceName"), "create_time", s(o, "createTime"),
                        "cur_end", s(o, "finishTime"), "praise_size", String.valueOf(praise(st, s(p, "userId"))),
                        "answerSize", "0", "subscribeSize", String.valueOf(st.ordersOf(s(p, "userId"), ""))));
            }
            return ok("成功", "data", obj("number", String.valueOf(done.size()), "item", st.seedArr("catalogue"),
                    "succ_list", arr(rows)));
        });
        routes.put("fetchRoleList", r -> ok("成功", "roleList", st.seedArr("roles")));
        routes.put("searchDoctors", r -> {
            List<JsonElement> rows = new ArrayList<>();
            String kw = r.s("keyword").trim();
            for (JsonObject p : st.providers.values()) {
                JsonObject c = card(st, p, r.s("lonLat"));
                if ((r.s("roleId").isEmpty() || r.s("roleId").equals(s(p, "roleId")))
                        && (r.s("professionId").isEmpty() || r.s("professionId").equals(s(p, "professionId")))
                        && (kw.isEmpty() || c.toString().contains(kw))) {
                    rows.add(c);
                }
            }
            return ok("成功", "retList", arr(rows), "size", rows.size());
        });
        routes.put("getDoctorHomePage", r -> homePage(st, r.s("doctorUserId"), r.s("currentUserId")));
        Server.Handler home = r -> homePage(st, r.s("userId"), r.s("currentUserId"));
        routes.put("getNurseHomePage", home);
        routes.put("getPatientHomePage", home);
        routes.put("changeCollection", r -> {
            if (st.user(r.s("currentUserId")) == null) {
                return fail("0100", "请先登录");
            }
            if (!st.providers.containsKey(r.s("userId"))) {
                return fail("0301", "服务人员不存在");
            }
            String key = r.s("currentUserId") + ">" + r.s("userId");
            if ("1".equals(r.s("type"))) {
                st.follows.remove(key);
                return ok("已取消关注");
            }
            st.follows.add(key);
            return ok("关注成功");
        });
        routes.put("getEvaluations", r -> {
            List<JsonObject> all = st.evaluationsOf(r.s("doctorId"));
            int level = r.i("level", 4);
            int good = 0, norm = 0, bad = 0;
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject e : all) {
                int star = (int) num(s(e, "grade"));
                int l = star >= 4 ? 3 : star == 3 ? 2 : 1;
                good += l == 3 ? 1 : 0;
                norm += l == 2 ? 1 : 0;
                bad += l == 1 ? 1 : 0;
                if (level == 4 || level == l) {
                    JsonObject u = st.user(s(e, "userId"));
                    String mobile = s(u, "userMobile");
                    rows.add(obj("USER_MOBILE", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile,
                            "CREATE_TIME_STR", s(e, "createTime"), "EVALUATION_CONTENT", s(e, "content"),
                            "DISEASE_DESC", s(st.orders.get(s(e, "orderId")), "description"), "GENDER", "1".equals(s(u, "userSex")) ? "女" : "男",
                            "PATIENT_AGE", s(u, "userAge"), "PUBLIC_EVALUATION", s(e, "tags"), "MAX_PAY", (int) num(s(e, "reward")),
                            "STAR_COUNT", star));
                }
            }
            return ok("成功", "data", obj("evaluations", arr(Store.page(rows, r.i("page", 1), 10)), "allEvaluations", all.size(),
                    "goodEvaluations", good, "normEvaluations", norm, "badEvaluations", bad));
        });
        // The release side (no screen of the app sends these): publishing a version (latest and/or
        // minimum), and a hot patch for an app version (multipart "file"; none withdraws it).
        routes.put("publishVersion", r -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            for (String key : new String[] {"latest", "minimum"}) {
                if (!r.s(key).isEmpty()) {
                    v.addProperty(key, r.s(key));
                }
            }
            return ok("成功", "version", s(v, "latest"), "minimum", s(v, "minimum"));
        });
        final Map<String, byte[]> patches = new HashMap<>();
        routes.put("publishPatch", r -> {
            if (r.files.get("file") == null) {
                patches.remove(r.s("version"));
            } else {
                patches.put(r.s("version"), r.files.get("file"));
            }
            return ok("成功");
        });
        // The patch's bytes for the app's version; none (null) is an HTTP 404
        routes.put("downloadPatch", r -> patches.get(r.s("version")));
    }

    /** Number of good (4-5 star) evaluations a provider got. */
    static int praise(Store st, String userId) {
        int n = 0;
        for (JsonObject e : st.evaluationsOf(userId)) {
            n += num(s(e, "grade")) >= 4 ? 1 : 0;
        }
        return n;
    }

    /** The Nurse bean of a provider home page, as seen by viewerId. */
    static JsonObject homePage(Store st, String userId, String viewerId) {
        JsonObject p = st.providers.get(userId);
        if (p == null) {
            return fail("0301", "服务人员不存在");
        }
        JsonObject h = st.hospital(s(p, "hospitalId"));
        int evaluations = st.evaluationsOf(userId).size();
        int praise = praise(st, userId);
        String followed = st.follows.contains(viewerId + ">" + userId) ? "1" : "0";
        return ok("成功", "data", obj("userId", userId, "orderId", "", "userRealName", s(p, "name"), "name", s(p, "name"),
                "sex", s(p, "sex"), "age", s(p, "age"), "title", st.professionName(s(p, "professionId")),
                "titleCode", s(p, "professionId"), "roleName", st.roleName(s(p, "roleId")),
                "headPicUrl", s(p, "headPicUrl"), "userHeadPicUrl", s(p, "headPicUrl"),
                "hospitalName", h == null ? "" : s(h, "name"), "departmentsId", s(p, "subDepartId"),
                "departmentsName", st.departName(s(p, "subDepartId")), "firstDepartId", s(p, "departId"),
                "nativePlace", s(p, "nativePlace"), "experienced", s(p, "experience"),
                "educationalBackground", s(p, "education"), "academicResearch", s(p, "research"),
                "skilledSymptom", s(p, "skilledSymptom"), "serviceDistance", "5000", "answerSize", "0",
                "subscribeSize", String.valueOf(st.ordersOf(userId, "")), "praiseSize", String.valueOf(praise),
                "praiseRate", evaluations == 0 ? "" : (praise * 100 / evaluations) + "%",
                "attentionSize", String.valueOf(st.followers(userId)), "collectionStatus", followed,
                "isCollected", followed, "proxyStatus", "0", "msgStatus", ""));
    }

    /** A provider row of the search and match lists (SearchData / SearchMatchDoctorData / VisitDoor). */
    static JsonObject card(Store st, JsonObject p, String lonLat) {
        JsonObject h = st.hospital(s(p, "hospitalId"));
        return obj("userId", s(p, "userId"), "roleId", s(p, "roleId"), "nurserName", s(p, "name"),
                "professionName", st.professionName(s(p, "professionId")), "sex", (int) num(s(p, "sex")),
                "age", s(p, "age"), "hospital", h == null ? "" : s(h, "name"),
                "department", st.departName(s(p, "subDepartId")), "nativeplace", s(p, "nativePlace"),
                "experience", s(p, "experience"), "skilledSymptom", s(p, "skilledSymptom"), "answerSize", "0",
                "subscribeSize", String.valueOf(st.ordersOf(s(p, "userId"), "")),
                "distance", (int) (Store.distance(p, lonLat) * 1000), "userhead_img", s(p, "headPicUrl"),
                "state", "1", "isCheck", false);
    }

    /** Compares dotted version strings numerically. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Double.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
