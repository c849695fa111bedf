package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): inquiry requests - the inquiry index,
 * doctors to consult, my inquiries, and the IM (RongCloud) tokens of users.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.arr;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class InquiryApi {

    private InquiryApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        routes.put("getOnlineOrderIndex", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : st.seedArr("inquiryDeparts")) {
                JsonObject d = e.getAsJsonObject();
                List<JsonElement> doctors = new ArrayList<>();
                for (JsonObject p : st.providers.values()) {
                    if (s(p, "roleId").equals(s(d, "roleId")) && s(d, "departIds").startsWith(s(p, "departId") + ",")) {
                        doctors.add(obj("roleId", s(p, "roleId"), "userId", s(p, "userId")));
                    }
                }
                if (doctors.isEmpty()) {
                    doctors.add(obj("roleId", s(d, "roleId")));
                }
                l.add(obj("departName", s(d, "departName"), "departIds", s(d, "departIds"), "types", s(d, "types"),
                        "departmentsList", arr(doctors)));
            }
            return ok("成功", "list", arr(l));
        });
        routes.put("searchOnLineInquiry", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.providers.values()) {
                if ((r.s("roleId").isEmpty() || s(p, "roleId").equals(r.s("roleId")))
                        && (r.s("professionId").isEmpty() || s(p, "professionId").equals(r.s("professionId")))
                        && (r.s("depart1").isEmpty() || s(p, "departId").equals(r.s("depart1")) || s(p, "subDepartId").equals(r.s("depart1")))) {
                    l.add(p);
                }
            }
            List<JsonElement> rows = new ArrayList<>();
            double price = 0;
            for (JsonObject p : l) {
                rows.add(HomeApi.card(st, p, ""));
                price = price == 0 ? Store.num(s(p, "price")) : Math.min(price, Store.num(s(p, "price")));
            }
            return ok(rows.isEmpty() ? "暂无可咨询的医生" : "成功", "retList", arr(rows), "price", Store.money(price),
                    "size", String.valueOf(rows.size()));
        });
        // No request of the app creates an inquiry (its screen is missing), so the list is empty.
        routes.put("getMyAskList", r -> ok("成功", "list", arr(new ArrayList<JsonElement>())));
        routes.put("getRongInfo", r -> ok("成功", "rongInFoBean", obj("token", rongToken(st, r.s("userId")))));
        routes.put("getRongToken", r -> ok("成功", "token", rongToken(st, r.s("userId"))));
    }

    /** The IM token of a known user ("" for an unknown one, or one who has not completed the profile yet). */
    static String rongToken(Store st, String userId) {
        return st.user(userId) == null || s(st.user(userId), "userRealName").isEmpty() ? "" : "rong-" + Integer.toHexString(("im" + userId).hashCode()) + "-" + userId;
    }
}
