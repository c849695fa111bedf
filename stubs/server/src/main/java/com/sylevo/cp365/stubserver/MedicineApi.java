package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): medicine shop requests - medicines by
 * disease, search, the cart (lines of medicine x count, total = sum of price x count), the
 * checkout price, medicine orders and their delivery.
 *
 * Medicine order states: "1" being delivered, "8" delivered (to confirm; computed once the
 * pharmacy's deliverySeconds have passed since the order), "2" received.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.arr;
import static com.sylevo.cp365.stubserver.Store.fail;
import static com.sylevo.cp365.stubserver.Store.money;
import static com.sylevo.cp365.stubserver.Store.num;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class MedicineApi {

    private MedicineApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        routes.put("getMedicineList", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : st.seedArr("medicines")) {
                if (e.getAsJsonObject().getAsJsonArray("diseases").toString().contains("\"" + r.s("serviceCode") + "\"")) {
                    l.add(e);
                }
            }
            return ok("成功", "data", arr(Store.page(l, r.i("page", 1), r.i("pageSize", 10))));
        });
        routes.put("searchMedicineByKeyWord", r -> {
            List<JsonElement> l = new ArrayList<>();
            String kw = r.s("keyword").trim();
            for (JsonElement e : st.seedArr("medicines")) {
                JsonObject m = e.getAsJsonObject();
                if (!kw.isEmpty() && (s(m, "medicineName").contains(kw) || s(m, "functionDic").contains(kw))) {
                    l.add(m);
                }
            }
            return ok(l.isEmpty() ? "暂无相关药品" : "成功", "data", arr(Store.page(l, r.i("page", 1), r.i("pageSize", 10))));
        });
        routes.put("addShoppingCart", r -> {
            if (st.user(r.s("uid")) == null) {
                return fail("0100", "请先登录");
            }
            if (medicine(st, r.s("medicineId")) == null) {
                return fail("0901", "药品不存在");
            }
            Map<String, Integer> cart = cart(st, r.s("uid"));
            Integer had = cart.get(r.s("medicineId"));
            cart.put(r.s("medicineId"), (had == null ? 0 : had) + Math.max(1, r.i("count", 1)));
            return ok("已加入购物车");
        });
        routes.put("getShoppingCartList", r -> {
            List<JsonElement> lines = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, Integer> e : cart(st, r.s("userId")).entrySet()) {
                JsonObject m = medicine(st, e.getKey());
                total += num(s(m, "price")) * e.getValue();
                lines.add(obj("medicine_Id", e.getKey(), "medicine_Name", s(m, "medicineName"),
                        "medicine_standard", s(m, "medicineStandard"), "medicine_icon", s(m, "icon"),
                        "medicine_price", s(m, "price"), "medicine_num", String.valueOf(e.getValue())));
            }
            return ok("成功", "medicineList", arr(lines), "totalprice", money(total));
        });
        routes.put("getMedicineCountInCart", r -> {
            int n = 0;
            for (int c : cart(st, r.s("userId")).values()) {
                n += c;
            }
            return ok("成功", "medicineCount", String.valueOf(n));
        });
        routes.put("editShoppingCart", r -> {
            Map<String, Integer> cart = cart(st, r.s("userId"));
            if (!"del".equals(r.s("action"))) {
                return fail("0902", "不支持的操作");
            }
            for (String id : r.s("itemIds").split(",")) {
                cart.remove(id.trim());
            }
            return ok("删除成功");
        });
        routes.put("countMedicineTotalPrice", r -> {
            Map<String, Integer> items = items(r.s("skuIds"), r.s("nums"));
            if (items.isEmpty()) {
                return fail("0903", "请选择药品");
            }
            double[] p = price(st, items);
            return ok("成功", "priceInfo", obj("totalPrice", money(p[0] + p[1] - p[2]), "transFee", money(p[1]),
                    "reducePrice", money(p[2])));
        });
        routes.put("submitMedicineOrder", r -> {
            JsonObject u = st.user(r.s("userId"));
            if (u == null) {
                return fail("0100", "请先登录");
            }
            Map<String, Integer> items = submittedItems(r);
            if (items.isEmpty()) {
                return fail("0903", "请选择药品");
            }
            JsonObject addr = submittedAddress(r);
            if (s(addr, "name").isEmpty() || s(addr, "phone").isEmpty()) {
                return fail("0904", "请选择收货人信息");
            }
            double[] p = price(st, items);
            JsonObject o = OrderApi.newOrder(st, new LinkedHashMap<String, String>());
            JsonArray lines = new JsonArray();
            for (Map.Entry<String, Integer> e : items.entrySet()) {
                JsonObject m = medicine(st, e.getKey());
                lines.add(obj("medicalName", s(m, "medicineName"), "medicalSpec", s(m, "medicineStandard"),
                        "medicalPic", s(m, "icon"), "medicalAmount", s(m, "price"), "medicalCount", String.valueOf(e.getValue())));
                cart(st, r.s("userId")).remove(e.getKey());
            }
            JsonObject ph = st.seed.getAsJsonObject("pharmacy");
            o.addProperty("userId", r.s("userId"));
            o.addProperty("roleType", "009");
            o.addProperty("serviceName", "送药到家");
            o.addProperty("price", money(p[0] + p[1] - p[2]));
            o.addProperty("paid", "0.00");
            o.addProperty("status", "1");
            o.addProperty("deliverAt", String.valueOf(System.currentTimeMillis() + 1000 * (long) num(s(ph, "deliverySeconds"))));
            o.add("items", lines);
            o.add("receiver", addr);
            o.addProperty("longitude", r.s("longitude"));
            o.addProperty("latitude", r.s("latitude"));
            o.addProperty("cityCode", r.s("cityCode"));
            o.addProperty("targetUserId", "");
            o.addProperty("doctorName", s(ph, "courier"));
            return ok("提交成功", "orderInfo", obj("orderId", s(o, "orderId")));
        });
        routes.put("getMedicalOrderDetail", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            if (o == null || !o.has("items")) {
                return fail("0501", "订单不存在");
            }
            JsonObject ph = st.seed.getAsJsonObject("pharmacy");
            JsonObject a = o.getAsJsonObject("receiver");
            int count = 0;
            for (JsonElement l : o.getAsJsonArray("items")) {
                count += (int) num(s(l.getAsJsonObject(), "medicalCount"));
            }
            return ok("成功", "data", obj("orderId", s(o, "orderId"), "orderStatus", OrderApi.status(o),
                    "createDate", s(o, "createTime"), "amount", s(o, "price"), "medicalCount", String.valueOf(count),
                    "medNickName", s(ph, "name"), "medUserMobile", s(ph, "mobile"), "medAddress", s(ph, "address"),
                    "latitudeLongitude", s(ph, "lonLat"), "songUserName", s(ph, "courier"),
                    "songUserMobile", s(ph, "courierMobile"), "songUserMobileOpen", "1",
                    "userName", s(a, "name"), "userMobile", s(a, "phone"),
                    "userAddress", s(a, "province") + s(a, "city") + s(a, "district") + s(a, "detailAddress"),
                    "userLatitudeLongitude", s(o, "longitude") + "," + s(o, "latitude"),
                    "medicalList", o.getAsJsonArray("items")));
        });
        routes.put("confirmMedicalReceived", r -> {
            JsonObject o = OrderApi.own(st, r);
            if (o == null || !o.has("items")) {
                return fail("0501", "订单不存在");
            }
            if (!"1".equals(OrderApi.status(o)) && !"8".equals(OrderApi.status(o))) {
                return fail("0506", "订单当前状态不能确认收货");
            }
            o.addProperty("status", "2");
            o.addProperty("finishTime", Store.time(System.currentTimeMillis()));
            return ok("已确认收货");
        });
    }

    static JsonObject medicine(Store st, String id) {
        for (JsonElement e : st.seedArr("medicines")) {
            if (s(e.getAsJsonObject(), "medicineId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Integer> cart(Store st, String userId) {
        Map<String, Integer> c = st.carts.get(userId);
        if (c == null) {
            c = new LinkedHashMap<>();
            st.carts.put(userId, c);
        }
        return c;
    }

    /** "11,15," + "2,1," -> {11=2, 15=1} (trailing commas allowed). */
    static Map<String, Integer> items(String ids, String nums) {
        Map<String, Integer> m = new LinkedHashMap<>();
        String[] i = ids.split(","), n = nums.split(",");
        for (int k = 0; k < i.length; k++) {
            if (!i[k].trim().isEmpty()) {
                m.put(i[k].trim(), k < n.length ? Math.max(1, (int) num(n[k])) : 1);
            }
        }
        return m;
    }

    /** {goods sum, transport fee, reduction} of the known medicines among the items. */
    static double[] price(Store st, Map<String, Integer> items) {
        JsonObject ph = st.seed.getAsJsonObject("pharmacy");
        double goods = 0;
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            goods += num(s(medicine(st, e.getKey()), "price")) * e.getValue();
        }
        double trans = goods >= num(s(ph, "freeAbove")) ? 0 : num(s(ph, "transFee"));
        double reduce = goods >= num(s(ph, "reduceAbove")) ? num(s(ph, "reduce")) : 0;
        return new double[]{goods, trans, reduce};
    }

    /** The items of submitMedicineOrder: the cart items as JSON (itemId, num) in "medicineItems". */
    static Map<String, Integer> submittedItems(Server.Req r) {
        StringBuilder ids = new StringBuilder(), nums = new StringBuilder();
        if (r.s("medicineItems").startsWith("[")) {
            for (JsonElement e : Server.GSON.fromJson(r.s("medicineItems"), JsonArray.class)) {
                ids.append(s(e.getAsJsonObject(), "itemId")).append(',');
                nums.append(s(e.getAsJsonObject(), "num")).append(',');
            }
        }
        return items(ids.toString(), nums.toString());
    }

    /** The receiver of submitMedicineOrder: MGAddressInfo as JSON in "addressInfo". */
    static JsonObject submittedAddress(Server.Req r) {
        return r.s("addressInfo").startsWith("{") ? Server.GSON.fromJson(r.s("addressInfo"), JsonObject.class) : new JsonObject();
    }
}
