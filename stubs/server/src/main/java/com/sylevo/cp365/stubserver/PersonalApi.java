package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): personal requests - user info and
 * avatar, uploads, balance and recharge, vouchers, service and receiver addresses, patients, feedback.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.arr;
import static com.sylevo.cp365.stubserver.Store.fail;
import static com.sylevo.cp365.stubserver.Store.money;
import static com.sylevo.cp365.stubserver.Store.num;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class PersonalApi {

    private PersonalApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        registerFeedback(routes, st);
        routes.put("getUserInfo", r -> {
            JsonObject u = st.user(r.s("userId"));
            if (u == null) {
                return fail("0101", "用户不存在");
            }
            return ok("成功", "user", obj("userRealName", s(u, "userRealName"), "userHeadPicUrl", s(u, "userHeadPicUrl"),
                    "userIdCardNo", s(u, "userIdCardNo"), "userStatus", s(u, "userStatus"),
                    "userValidFee", s(u, "balance"), "ableUseFee", s(u, "balance")));
        });
        routes.put("modifyUserInfo", r -> {
            JsonObject u = st.user(r.s("userId"));
            if (u == null) {
                return fail("0101", "用户不存在");
            }
            if (!r.s("url").isEmpty()) {
                u.addProperty("userHeadPicUrl", r.s("url"));
            }
            return ok("头像修改成功");
        });
        routes.put("uploadPic", r -> {
            byte[] data = r.files.get("file");
            if (data == null || data.length == 0) {
                return fail("0601", "上传的文件为空");
            }
            String original = r.s("file");
            String name = st.id("f") + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
            st.uploads.put(name, data);
            return ok("上传成功", "url", st.server.baseUrl() + "files/" + name);
        });
        routes.put("getRechargeChannels", r -> ok("成功", "data", st.seedArr("rechargeChannels")));
        // Only makes the pay request for the channel; the balance is credited by no payment here (the pay
        // channels are stand-ins that answer unpaid).
        routes.put("recharge", r -> {
            JsonObject u = st.user(r.s("userId"));
            double m = num(r.s("moneyStr"));
            if (u == null) {
                return fail("0101", "用户不存在");
            }
            if (m <= 0) {
                return fail("0701", "请输入正确的充值金额");
            }
            String chargeId = st.id("ch");
            String pay;
            switch (r.s("payType")) {
                case "1":
                    pay = "out_trade_no=\"" + chargeId + "\"&subject=\"余额充值\"&total_fee=\"" + money(m) + "\"";
                    break;
                case "2":
                    pay = Server.GSON.toJson(obj("partnerid", "0000000000", "prepayid", chargeId, "noncestr", chargeId,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                            "sign", Integer.toHexString((chargeId + m).hashCode())));
                    break;
                case "4":
                    pay = String.valueOf(System.currentTimeMillis()) + chargeId.substring(2);
                    break;
                default:
                    return fail("0702", "不支持的支付方式");
            }
            return ok("成功", "data", pay);
        });
        // getCoupons also serves getVoucherList
        routes.put("getCoupons", r -> {
            String role = r.s("roleType");
            int alive = 0, expired = 0;
            List<JsonElement> rows = new ArrayList<>();
            List<JsonObject> expiredRows = new ArrayList<>();
            for (JsonObject v : Store.listOf(st.vouchers, r.s("userId"))) {
                if ("1".equals(s(v, "used"))) {
                    continue;
                }
                boolean ok = alive(v);
                alive += ok ? 1 : 0;
                expired += ok ? 0 : 1;
                JsonObject row = obj("voucherId", s(v, "voucherId"), "price", s(v, "price"), "endTime", s(v, "endTime"),
                        "serviceType", s(v, "serviceType"), "remark", s(v, "remark"), "isCheck", false,
                        "isMatching", ok && matches(v, role) ? "1" : "0");
                if (ok) {
                    rows.add(row);
                } else {
                    expiredRows.add(row);
                }
            }
            rows.addAll(expiredRows);
            int start = Math.max(1, r.i("start", 1));
            int end = Math.max(start, r.i("end", start + 9));
            List<JsonElement> page = rows.subList(Math.min(rows.size(), start - 1), Math.min(rows.size(), end));
            return ok("成功", "data", obj("count", String.valueOf(alive), "aliveVoucherNum", alive,
                    "expiredVoucherNum", expired, "list", arr(page)));
        });
        routes.put("addAddress", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            if (r.s("address").isEmpty() || r.s("doorNum").isEmpty()) {
                return fail("0801", "地址信息未完善");
            }
            Store.listOf(st.addresses, r.s("userId")).add(obj("ID", st.id(""), "ADDRESS", r.s("address"),
                    "DOORPLATE", r.s("doorNum"), "LONGITUDE", r.s("longitude"), "LATITUDE", r.s("latitude"),
                    "CITY_CODE", r.s("cityCode"), "NAME", "", "PHONE", "", "PROVINCE", "", "CITY", "", "DISTRICT", "",
                    "ISDEFAULT", "0"));
            return ok("地址添加成功");
        });
        routes.put("addReceiverAddress", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            if (r.s("userName").isEmpty() || r.s("userPhone").isEmpty() || r.s("address").isEmpty()) {
                return fail("0801", "收货人信息未完善");
            }
            List<JsonObject> l = Store.listOf(st.addresses, r.s("userId"));
            boolean first = true;
            for (JsonObject a : l) {
                first &= s(a, "NAME").isEmpty();
            }
            l.add(obj("ID", st.id(""), "NAME", r.s("userName"), "PHONE", r.s("userPhone"), "PROVINCE", r.s("province"),
                    "CITY", r.s("city"), "CITY_CODE", r.s("cityCode"), "DISTRICT", r.s("district"), "ADDRESS", r.s("address"),
                    "DOORPLATE", "", "LONGITUDE", r.s("longitude"), "LATITUDE", r.s("latitude"), "ISDEFAULT", first ? "1" : "0"));
            return ok("收货地址添加成功");
        });
        routes.put("getAddressList", r -> ok("成功", "data", arr(Store.listOf(st.addresses, r.s("userId")))));
        routes.put("deleteAddress", r -> remove(st.addresses, r.s("id")) ? ok("删除成功") : fail("0802", "地址不存在"));
        routes.put("savePatientInfo", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            if (r.s("relationship").isEmpty()) {
                return fail("0803", "信息未完善");
            }
            String card = r.s("idCardNo");
            int year = card.length() == 18 ? (int) num(card.substring(6, 10)) : 0;
            // the age picked on the form; without one, the age by the card's birth year
            String age = !r.s("age").isEmpty() ? r.s("age") : year > 0
                    ? String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year) : "";
            Store.listOf(st.patients, r.s("userId")).add(obj("ID", st.id(""), "REAL_NAME", r.s("arg3"),
                    "IDCARD_NO", card, "SEX", (int) num(r.s("sexCode")), "AGE", age, "RELATIONSHIP", r.s("relationship"),
                    "NATION", r.s("nation")));
            return ok("保存成功");
        });
        routes.put("getPatientList", r -> ok("成功", "data", arr(Store.listOf(st.patients, r.s("userId")))));
        routes.put("deletePatient", r -> remove(st.patients, r.s("id")) ? ok("删除成功") : fail("0804", "就诊人不存在"));
    }

    static boolean alive(JsonObject v) {
        return !"1".equals(s(v, "used")) && num(s(v, "endMillis")) > System.currentTimeMillis();
    }

    /** serviceType as MyCouponsActivity reads it: "1" nurse visits (role 002) only, any other ("2": see remark) all. */
    static boolean matches(JsonObject v, String role) {
        return !"1".equals(s(v, "serviceType")) || "002".equals(role);
    }

    /** The highest usable voucher of a user for a role, or null. */
    static JsonObject bestVoucher(Store st, String userId, String role) {
        JsonObject best = null;
        for (JsonObject v : Store.listOf(st.vouchers, userId)) {
            if (alive(v) && matches(v, role) && (best == null || num(s(v, "price")) > num(s(best, "price")))) {
                best = v;
            }
        }
        return best;
    }

    private static boolean remove(Map<String, List<JsonObject>> lists, String id) {
        for (List<JsonObject> l : lists.values()) {
            for (Iterator<JsonObject> it = l.iterator(); it.hasNext(); ) {
                if (s(it.next(), "ID").equals(id)) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /** saveFeedback keeps the texts by user; getFeedbackList (no screen sends it) reads them back. */
    static void registerFeedback(Map<String, Server.Handler> routes, final Store st) {
        final Map<String, List<JsonElement>> feedback = new HashMap<>();
        routes.put("saveFeedback", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            Store.listOf(feedback, r.s("userId")).add(new JsonPrimitive(r.s("content")));
            return ok("感谢您的反馈");
        });
        routes.put("getFeedbackList", r -> ok("成功", "data", arr(Store.listOf(feedback, r.s("userId")))));
    }
}
