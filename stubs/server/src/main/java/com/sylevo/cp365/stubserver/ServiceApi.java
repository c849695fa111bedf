/*
 * Registers the to-door service handlers on the shared route map; each reads request fields and
 * answers with Store.ok or Store.fail JSON built from the seed's services and the Store's
 * providers and orders. A provider counts as offering a service when that code, in quotes, occurs
 * in the text of its services array. Match and index results are sorted by Store.distance from the
 * request's lonLat.
 */
package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): to-door services and booking - the
 * service lists of a role or provider, the to-door index and matching providers for an order.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.arr;
import static com.sylevo.cp365.stubserver.Store.fail;
import static com.sylevo.cp365.stubserver.Store.num;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class ServiceApi {

    private ServiceApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        routes.put("getServiceItems", r -> ok("成功", "data", arr(items(st, r.s("roleCode"), r.s("serviceCode"), null))));
        // The back office's side (no screen of the app sends it): a new service of a role.
        routes.put("publishService", r -> {
            st.seedArr("services").add(obj("role_code", r.s("roleCode"), "code", r.s("code"), "name", r.s("name")));
            return ok("成功");
        });
        routes.put("getDoctorServiceItems", r -> {
            JsonObject p = st.providers.get(r.s("doctorUserId"));
            if (p == null) {
                return fail("0301", "服务人员不存在");
            }
            return ok("成功", "data", arr(items(st, r.s("roleCode").isEmpty() ? s(p, "roleId") : r.s("roleCode"),
                    r.s("serviceCode"), p)));
        });
        // the price wheel of a (sub-)service: 1, 3 or 5 rounds of it
        routes.put("getServicePriceList", r -> {
            JsonObject sv = st.service(r.s("roleCode"), r.s("serviceACode").isEmpty() ? r.s("serviceCode") : r.s("serviceACode"));
            if (sv == null) {
                return fail("0303", "服务不存在");
            }
            List<JsonElement> l = new ArrayList<>();
            for (int n : new int[]{1, 3, 5}) {
                // Example: a seed price of "12" with times "2" gives 12.00 for 2, 36.00 for 6 and
                // 60.00 for 10. A missing or zero times counts as 1.
                l.add(obj("value", Store.money(num(s(sv, "price")) * n), "unit", "元",
                        "times", String.valueOf(n * Math.max(1, (int) num(s(sv, "times"))))));
            }
            return ok("成功", "data", arr(l));
        });
        routes.put("getMatchDoctors", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.providers.values()) {
                if (s(p, "roleId").equals(r.s("roleType"))
                        && (r.s("targetUserId").isEmpty() || s(p, "userId").equals(r.s("targetUserId")))
                        && (r.s("professionCode").isEmpty() || s(p, "professionId").equals(r.s("professionCode")))
                        && (r.s("serviceCode").isEmpty() || p.getAsJsonArray("services").toString().contains("\"" + r.s("serviceCode") + "\""))
                        && (r.s("depart1").isEmpty() || s(p, "departId").equals(r.s("depart1")))
                        && (r.s("cityCode").isEmpty() || s(p, "cityCode").equals(r.s("cityCode")))) {
                    l.add(p);
                }
            }
            sortByDistance(l, r.s("lonLat"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : l) {
                rows.add(HomeApi.card(st, p, r.s("lonLat")));
            }
            JsonObject sv = st.service(r.s("roleType"), r.s("subServiceCode").isEmpty() ? r.s("serviceCode") : r.s("subServiceCode"));
            return ok("成功", "retList", arr(rows), "price", Store.money(num(s(sv, "price"))), "size", String.valueOf(rows.size()));
        });
        routes.put("getVisitDoorIndex", r -> {
            List<JsonElement> services = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(st.providers.values());
            sortByDistance(all, r.s("lonLat"));
            for (JsonElement e : st.seedArr("catalogue")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonElement> cards = new ArrayList<>();
                for (JsonObject p : all) {
                    if (s(p, "roleId").equals(s(c, "role_code"))) {
                        cards.add(HomeApi.card(st, p, r.s("lonLat")));
                    }
                }
                services.add(obj("code", s(c, "code"), "name", s(c, "name"), "role_code", s(c, "role_code"),
                        "service_code", s(c, "service_code"), "list", arr(cards)));
            }
            List<JsonElement> hot = new ArrayList<>();
            for (JsonObject p : all) {
                if (st.ordersOf(s(p, "userId"), "") > 0) {
                    hot.add(HomeApi.card(st, p, r.s("lonLat")));
                }
            }
            return ok("成功", "list", arr(services), "hotList", arr(hot));
        });
    }

    /** Service items of a role: its services, or the sub-services of one; only a provider's own if given. */
    static List<JsonElement> items(Store st, String roleCode, String serviceCode, JsonObject provider) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : st.seedArr("services")) {
            JsonObject sv = e.getAsJsonObject();
            if (!s(sv, "role_code").equals(roleCode) || provider != null && !serviceCode.isEmpty()
                    && !provider.getAsJsonArray("services").toString().contains("\"" + serviceCode + "\"")) {
                continue;
            }
            if (serviceCode.isEmpty()) {
                if (provider == null || provider.getAsJsonArray("services").toString().contains("\"" + s(sv, "code") + "\"")) {
                    l.add(item(roleCode, sv));
                }
            } else if (s(sv, "code").equals(serviceCode)) {
                if (!sv.has("subs")) {
                    l.add(item(roleCode, sv));
                } else {
                    for (JsonElement sub : sv.getAsJsonArray("subs")) {
                        l.add(item(roleCode, sub.getAsJsonObject()));
                    }
                }
            }
        }
        return l;
    }

    static JsonObject item(String roleCode, JsonObject sv) {
        return obj("code", s(sv, "code"), "name", s(sv, "name"), "descrip", s(sv, "descrip"), "pic", s(sv, "pic"),
                "h5_introduction", "http://m.service.example/service/" + roleCode + "_" + s(sv, "code") + ".shtml",
                "price", s(sv, "price"), "times", s(sv, "times"));
    }

    static void sortByDistance(List<JsonObject> l, final String lonLat) {
        l.sort((a, b) -> Double.compare(Store.distance(a, lonLat), Store.distance(b, lonLat)));
    }
}
