package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): service orders and payment - create
 * (saveSubscribe), list, detail, pay from the balance with a voucher, provider assignment, visits,
 * cancel with refund, finish, evaluate, reward and the share vouchers.
 *
 * Order states: "0" waiting for a provider (or unpaid, payStatus "-1"), "4" waiting
 * for payment, "1" waiting for service, "2" served, "3" cancelled, "-1" expired (computed when an
 * open order's service end time has passed), "5" offered (registration: an assistant offered, the patient
 * has to take it), "7" cancelled by staff. payStatus "-1" unpaid, "1" paid.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.arr;
import static com.sylevo.cp365.stubserver.Store.fail;
import static com.sylevo.cp365.stubserver.Store.money;
import static com.sylevo.cp365.stubserver.Store.num;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class OrderApi {

    private OrderApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        routes.put("saveSubscribe", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            return ok("预约成功", "data", obj("orderId", s(newOrder(st, r.f), "orderId")));
        });
        routes.put("payOrder", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            JsonObject u = st.user(r.s("userId"));
            if (o == null || u == null || !s(o, "userId").equals(r.s("userId"))) {
                return fail("0501", "订单不存在");
            }
            if ("1".equals(s(o, "payStatus"))) {
                return fail("0503", "订单已支付");
            }
            if (!"0".equals(status(o)) && !"4".equals(status(o))) {
                return fail("0504", "订单已失效，无法支付");
            }
            JsonObject v = r.s("voucherId").isEmpty() ? null : st.voucher(r.s("userId"), r.s("voucherId"));
            if (!r.s("voucherId").isEmpty() && (v == null || !PersonalApi.alive(v))) {
                return fail("0505", "代金券不可用");
            }
            if (v != null && !PersonalApi.matches(v, s(o, "roleType"))) {
                return fail("0505", "该代金券不适用于此订单");
            }
            double need = Math.max(0, num(s(o, "price")) - (v == null ? 0 : num(s(v, "price"))));
            double balance = num(s(u, "balance"));
            if (balance < need) {
                return fail("0502", "余额不足，请先充值");
            }
            u.addProperty("balance", money(balance - need));
            if (v != null) {
                v.addProperty("used", "1");
                v.addProperty("orderId", s(o, "orderId"));
            }
            o.addProperty("payStatus", "1");
            o.addProperty("paid", money(need));
            o.addProperty("voucherId", v == null ? "" : s(v, "voucherId"));
            o.addProperty("voucherPrice", v == null ? "0" : s(v, "price"));
            assign(st, o);
            return ok("支付成功");
        });
        routes.put("getPayInfo", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            if (o == null) {
                return fail("0501", "订单不存在");
            }
            // paymentId (and the detail's pay_id, pay_extra, payChannel) is what OrderDetailActivity's 去支付
            // hands to OrderPaymentActivity: the amount to pay (then service and sub-service code)
            return ok("成功", "paymentId", s(o, "price"),
                    "data", obj("orderInfo", obj("payStatus", (int) num(s(o, "payStatus")))));
        });
        routes.put("getOrderSignInfo", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            return o == null ? fail("0501", "订单不存在") : ok("成功", "data",
                    obj("policy", "002".equals(s(o, "roleType")) && "1".equals(s(o, "payStatus"))));
        });
        Server.Handler detail = r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            return o == null ? fail("0501", "订单不存在") : ok("成功", "data", detail(st, o));
        };
        routes.put("getOrderDetail", detail);
        routes.put("getAppointmentDetail", detail);
        // provider accepted (or, for registration, the patient took the offer of "5"): unpaid
        // orders wait for payment ("4"), paid ones for the service ("1")
        routes.put("confirmOrder", r -> {
            JsonObject o = own(st, r);
            if (o == null || !"0".equals(status(o)) && !"5".equals(status(o))) {
                return fail("0506", o == null ? "订单不存在" : "订单状态已变更");
            }
            o.addProperty("status", "1".equals(s(o, "payStatus")) ? "1" : "4");
            return ok("确认成功");
        });
        routes.put("confirmService", r -> visit(st, st.orders.get(r.s("orderId"))));
        routes.put("confirmDoor", r -> visit(st, own(st, r)));
        routes.put("updateOrderStatus", r -> {
            JsonObject o = own(st, r);
            if (o == null) {
                return fail("0501", "订单不存在");
            }
            return "0".equals(r.s("status")) ? cancel(st, o) : visit(st, o);
        });
        // cancelOrder and cancelRegistrationOrder
        routes.put("cancelOrder", r -> {
            JsonObject o = own(st, r);
            return o == null ? fail("0501", "订单不存在") : cancel(st, o);
        });
        routes.put("getAskList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                if (s(o, "userId").equals(r.s("userId"))) {
                    mine.add(0, o);
                }
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : Store.page(mine, r.i("pageIndex", 1), 10)) {
                JsonObject p = st.providers.get(s(o, "targetUserId"));
                JsonObject h = st.hospital(p == null ? s(o, "hospitalId") : s(p, "hospitalId"));
                rows.add(obj("isTitle", false, "operateDate", s(o, "createTime"), "orderId", s(o, "orderId"),
                        "roleType", s(o, "roleType"), "status", status(o), "payStatus", s(o, "payStatus"),
                        "fuwu", s(o, "serviceName"), "amount", s(o, "price"), "times", s(o, "times"),
                        "serviceTime", s(o, "serviceTimeStart"), "serviceTimeStart", s(o, "serviceTimeStart"),
                        "serviceTimeEnd", s(o, "serviceTimeEnd"), "doctorName", p == null ? s(o, "doctorName") : s(p, "name"),
                        "title", s(o, "subServiceName").isEmpty() ? s(o, "serviceName") : s(o, "subServiceName"),
                        "hospitalName", h == null ? "" : s(h, "name"),
                        "departmentName1", st.departName(p == null ? s(o, "depart2") : s(p, "subDepartId")),
                        "nativePlace", p == null ? "" : s(p, "nativePlace"),
                        "insurancestatus", "002".equals(s(o, "roleType")) && "1".equals(s(o, "payStatus")) ? "1" : "0"));
            }
            return ok("成功", "list", arr(rows));
        });
        routes.put("getDealingOrderCount", r -> {
            int n = 0;
            for (JsonObject o : st.orders.values()) {
                n += s(o, "userId").equals(r.s("userId")) && "0 1 4 8".contains(status(o)) ? 1 : 0;
            }
            return ok("成功", "svData", obj("svNum", String.valueOf(n), "svNumInquiry", "0"));
        });
        routes.put("getUnreadMessageCount", r -> {
            int n = 0;
            for (JsonObject o : st.orders.values()) {
                if (s(o, "userId").equals(r.s("userId"))) {
                    for (JsonElement m : o.getAsJsonArray("messages")) {
                        n += "0".equals(s(m.getAsJsonObject(), "messageState")) ? 1 : 0;
                    }
                }
            }
            return ok("成功", "data", obj("count", n));
        });
        routes.put("getNurseServiceRecord", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            if (o == null) {
                return fail("0501", "订单不存在");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement t : o.getAsJsonArray("visits")) {
                rows.add(obj("OPERATETIME", t.getAsString()));
            }
            return ok("成功", "list", arr(rows));
        });
        routes.put("getEvaluationContent", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            JsonObject spec = st.seed.getAsJsonObject("evaluationVoucher");
            boolean voucher = o != null && evaluationVoucher(o);
            return ok("成功", "data", obj("evaluation_content", st.seedArr("evaluationTags"),
                    "voucher_flag", voucher ? "1" : "0", "need_voucher_price", s(spec, "price"),
                    "voucher_price", s(spec, "price"),
                    "voucher_end_date", Store.time(System.currentTimeMillis() + (long) num(s(spec, "days")) * Store.DAY).substring(0, 10)));
        });
        routes.put("submitEvaluation", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            if (o != null && "1".equals(s(o, "evaluated"))) {
                return fail("0507", "该订单已评价");
            }
            int grade = (int) num(r.s("grade"));
            if (grade < 1 || grade > 5) {
                return fail("0508", "请选择服务星级");
            }
            st.evaluations.add(obj("userId", r.s("userId"), "targetUserId", r.s("targetUserId"), "orderId", r.s("orderId"),
                    "grade", String.valueOf(grade), "tags", r.s("tags"), "content", r.s("content"),
                    "type", r.s("questionType"), "createTime", Store.time(System.currentTimeMillis()), "reward", "0"));
            String end = "";
            if (o != null) {
                if (evaluationVoucher(o)) {
                    end = s(st.grantVoucher(r.s("userId"), st.seed.getAsJsonObject("evaluationVoucher"), s(o, "orderId")), "endTime");
                }
                o.addProperty("evaluated", "1");
            }
            return ok("评价成功", "voucher_end_date", end);
        });
        routes.put("rewardOrder", r -> reward(st, r.s("userId"), r.s("orderId"), r.s("doctorId"), r.s("money")));
        routes.put("payReward", r -> reward(st, r.s("userId"), r.s("orderId"), r.s("targetUserId"), r.s("amount")));
        // createVoucher also serves getShareCode and reportShare (sharePicUrl is the share code / tip)
        routes.put("createVoucher", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            JsonObject v = shareVoucher(st, r.s("userId"), r.s("orderId"));
            List<JsonElement> l = new ArrayList<>();
            if (v != null) {
                l.add(v);
            }
            return ok(v == null ? "分享成功" : "分享成功，获得" + s(v, "price") + "元代金券", "data", arr(l),
                    "voucher_flag", v == null ? "0" : "1", "voucher_end_date", v == null ? "" : s(v, "endTime"));
        });
        routes.put("shareSuccess", r -> {
            if (st.user(r.s("userId")) == null) {
                return fail("0100", "请先登录");
            }
            JsonObject v = shareVoucher(st, r.s("userId"), r.s("shareValue"));
            return ok(v == null ? "分享成功" : "分享成功，获得" + s(v, "price") + "元代金券");
        });
    }

    /** The order named by orderId if it belongs to the user (userId or loginUserId). */
    static JsonObject own(Store st, Server.Req r) {
        JsonObject o = st.orders.get(r.s("orderId"));
        String uid = r.has("loginUserId") ? r.s("loginUserId") : r.s("userId");
        return o != null && s(o, "userId").equals(uid) ? o : null;
    }

    /** Creates an order from the saveSubscribe fields (OrderInfoData names). */
    static JsonObject newOrder(Store st, Map<String, String> f) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        String role = s(o, "roleType");
        JsonObject sv = st.service(role, s(o, "service"));
        JsonObject sub = st.service(role, s(o, "subService"));
        JsonObject priced = sub != null ? sub : sv;
        o.addProperty("orderId", st.id(""));
        o.addProperty("serviceName", sv == null ? s(o, "service") : s(sv, "name"));
        o.addProperty("subServiceName", sub == null ? s(o, "subService") : s(sub, "name"));
        if (num(s(o, "price")) <= 0 && priced != null) {
            o.addProperty("price", s(priced, "price"));
        }
        o.addProperty("price", money(num(s(o, "price"))));
        if (s(o, "times").isEmpty()) {
            o.addProperty("times", priced == null ? "1" : s(priced, "times"));
        }
        o.addProperty("status", "0");
        o.addProperty("payStatus", "-1");
        o.addProperty("createTime", Store.time(System.currentTimeMillis()));
        o.addProperty("paid", "0.00");
        o.addProperty("evaluated", "0");
        o.add("visits", new JsonArray());
        o.add("messages", new JsonArray());
        st.orders.put(s(o, "orderId"), o);
        return o;
    }

    /** Seed history: a served and evaluated order, so feeds and home pages have content. */
    static void seedHistory(Store st, JsonObject h) {
        JsonObject o = newOrder(st, new java.util.HashMap<String, String>());
        for (String k : new String[]{"userId", "targetUserId", "roleType", "service", "subService"}) {
            o.addProperty(k, s(h, k));
        }
        JsonObject sv = st.service(s(o, "roleType"), s(o, "subService").isEmpty() ? s(o, "service") : s(o, "subService"));
        long t = System.currentTimeMillis() - (long) num(s(h, "daysAgo")) * Store.DAY;
        o.addProperty("serviceName", s(st.service(s(o, "roleType"), s(o, "service")), "name"));
        o.addProperty("price", money(num(s(sv, "price"))));
        o.addProperty("paid", s(o, "price"));
        o.addProperty("times", "1");
        o.addProperty("createTime", Store.time(t));
        o.addProperty("finishTime", Store.time(t + 3600 * 1000));
        o.addProperty("payStatus", "1");
        o.addProperty("status", "2");
        o.addProperty("evaluated", "1");
        o.getAsJsonArray("visits").add(Store.time(t + 3600 * 1000));
        st.evaluations.add(obj("userId", s(h, "userId"), "targetUserId", s(h, "targetUserId"), "orderId", s(o, "orderId"),
                "grade", s(h, "grade"), "tags", s(h, "tags"), "content", s(h, "content"), "type", "1",
                "createTime", Store.time(t + 7200 * 1000), "reward", "0"));
    }

    /** The shown state: open orders whose service end time has passed are expired ("-1"). */
    static String status(JsonObject o) {
        String st = s(o, "status");
        long end = Store.parseTime(s(o, "serviceTimeEnd"));
        if ("1".equals(st) && o.has("deliverAt") && num(s(o, "deliverAt")) <= System.currentTimeMillis()) {
            return "8";
        }
        return ("0".equals(st) || "4".equals(st)) && end > 0 && end < System.currentTimeMillis() ? "-1" : st;
    }

    /** After payment: the chosen provider, or the nearest one of the role, takes the order. */
    static void assign(Store st, JsonObject o) {
        if (!st.providers.containsKey(s(o, "targetUserId"))) {
            JsonObject best = null;
            for (JsonObject p : st.providers.values()) {
                if (s(p, "roleId").equals(s(o, "roleType")) && (best == null
                        || Store.distance(p, s(o, "longitude") + "," + s(o, "latitude"))
                        < Store.distance(best, s(o, "longitude") + "," + s(o, "latitude")))) {
                    best = p;
                }
            }
            if (best == null) {
                return;
            }
            o.addProperty("targetUserId", s(best, "userId"));
        }
        o.addProperty("status", "1");
        o.addProperty("scrambleDate", Store.time(System.currentTimeMillis()));
    }

    /** One service visit; the order is served when all its times are done. */
    static JsonObject visit(Store st, JsonObject o) {
        if (o == null) {
            return fail("0501", "订单不存在");
        }
        if (!"1".equals(status(o))) {
            return fail("0506", "订单当前状态不能确认服务");
        }
        o.getAsJsonArray("visits").add(Store.time(System.currentTimeMillis()));
        int done = o.getAsJsonArray("visits").size();
        if (done >= Math.max(1, (int) num(s(o, "times")))) {
            o.addProperty("status", "2");
            o.addProperty("finishTime", Store.time(System.currentTimeMillis()));
            return ok("服务已完成");
        }
        return ok("已确认第" + done + "次服务");
    }

    /** Cancels an open order; a paid one is refunded less 25% once a provider has it. */
    static JsonObject cancel(Store st, JsonObject o) {
        String status = status(o);
        if (!"0 1 4 5".contains(status) || status.isEmpty()) {
            return fail("0509", "订单当前状态不能取消");
        }
        double paid = num(s(o, "paid"));
        double refund = "1".equals(status) ? paid * 0.75 : paid;
        JsonObject u = st.user(s(o, "userId"));
        u.addProperty("balance", money(num(s(u, "balance")) + refund));
        JsonObject v = st.voucher(s(o, "userId"), s(o, "voucherId"));
        if (v != null) {
            v.addProperty("used", "0");
        }
        o.addProperty("status", "3");
        o.addProperty("refund", money(refund));
        return ok(refund > 0 ? "订单取消成功，已退款" + money(refund) + "元" : "订单取消成功");
    }

    static boolean evaluationVoucher(JsonObject o) {
        return "002".equals(s(o, "roleType")) && !"1".equals(s(o, "evaluated"));
    }

    static JsonObject reward(Store st, String userId, String orderId, String targetUserId, String amount) {
        JsonObject u = st.user(userId);
        if (u == null) {
            return fail("0100", "请先登录");
        }
        double m = num(amount);
        if (m < 0) {
            return fail("0806", "打赏金额不正确");
        }
        if (num(s(u, "balance")) < m) {
            return fail("0805", "余额不足，请先充值");
        }
        u.addProperty("balance", money(num(s(u, "balance")) - m));
        for (JsonObject e : st.evaluations) {
            if (s(e, "orderId").equals(orderId) && s(e, "targetUserId").equals(targetUserId)) {
                e.addProperty("reward", money(num(s(e, "reward")) + m));
            }
        }
        return ok("打赏" + money(m) + "元,成功");
    }

    /** The share voucher of an order, given once per user and order; null when already given. */
    static JsonObject shareVoucher(Store st, String userId, String orderId) {
        for (JsonObject v : Store.listOf(st.vouchers, userId)) {
            if (s(v, "orderId").equals("share:" + orderId)) {
                return null;
            }
        }
        return st.grantVoucher(userId, st.seed.getAsJsonObject("shareVoucher"), "share:" + orderId);
    }

    /** MakeAppointmentDetailData.DataEntity of an order (both key families the bean reads). */
    static JsonObject detail(Store st, JsonObject o) {
        JsonObject p = st.providers.get(s(o, "targetUserId"));
        JsonObject u = st.user(s(o, "userId"));
        JsonObject h = st.hospital(p == null ? s(o, "hospitalId") : s(p, "hospitalId"));
        JsonObject patient = null;
        for (JsonObject pa : Store.listOf(st.patients, s(o, "userId"))) {
            patient = s(pa, "ID").equals(s(o, "patientArchivesId")) ? pa : patient;
        }
        JsonObject v = st.voucher(s(o, "userId"), s(o, "voucherId"));
        JsonObject best = PersonalApi.bestVoucher(st, s(o, "userId"), s(o, "roleType"));
        JsonArray visits = o.getAsJsonArray("visits");
        List<String> pics = new ArrayList<>(), voices = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            if (!s(o, "picture" + i).isEmpty()) {
                pics.add(s(o, "picture" + i));
            }
            if (!s(o, "voice" + i).isEmpty()) {
                voices.add(s(o, "voice" + i));
            }
        }
        JsonObject d = obj("id", s(o, "orderId"), "orderStatus", status(o), "orderType", s(o, "orderType"),
                "roleType", s(o, "roleType"), "payStatus", s(o, "payStatus"), "checkStatus", s(o, "checkStatus"),
                "createTime", s(o, "createTime"), "scrambleDate", s(o, "scrambleDate"), "service", s(o, "serviceName"),
                "serviceCode", s(o, "service"), "subService", s(o, "subServiceName"), "subServiceCode", s(o, "subService"),
                "price", s(o, "price"), "aPrice", s(o, "paid"), "onlyPrice", s(o, "price"),
                "voucher_sum", v == null ? "0" : s(v, "price"), "ishaveVoucher", best == null ? "0" : "1",
                "prizeStatus", s(o, "evaluated"), "insuranceStatus", "002".equals(s(o, "roleType")) && "1".equals(s(o, "payStatus")) ? "1" : "0",
                "isChangeDate", "0", "isHasTool", s(o, "isHasTool"), "isHasMedicina", s(o, "isHasMedicina"),
                "ghHospitalRegFlow", "", "communicateFlag", p == null ? "0" : "1", "scope", "",
                "times", s(o, "times"), "serviceTimeStart", s(o, "serviceTimeStart"), "serviceTimeEnd", s(o, "serviceTimeEnd"),
                "serviceTimeStart1", visits.size() > 0 ? visits.get(0).getAsString() : "",
                "serviceTimeEnd1", visits.size() > 0 ? visits.get(visits.size() - 1).getAsString() : "",
                "address", s(o, "address"), "distance", p == null ? "" : String.valueOf((int) (Store.distance(p,
                        s(o, "longitude") + "," + s(o, "latitude")) * 1000)),
                "mobile", s(o, "registrationMobile").isEmpty() ? s(u, "userMobile") : s(o, "registrationMobile"),
                "desc", s(o, "description"), "userName", s(u, "userRealName"),
                "userSex", s(u, "userSex"), "userAge", s(u, "userAge"), "userHeadPicUrl", s(u, "userHeadPicUrl"),
                "relationship", s(patient, "RELATIONSHIP"), "patientSex", s(patient, "SEX"), "patientAge", s(patient, "AGE"),
                "serverUserId", s(p, "userId"), "serverUserName", s(p, "name"), "serverUserSex", s(p, "sex"),
                "serverUserAge", s(p, "age"), "serverUserMobile", s(p, "mobile"), "serverUserHeadPicUrl", s(p, "headPicUrl"),
                "serverUserHospital", h == null ? "" : s(h, "name"), "serverUserDepartment", st.departName(s(p, "subDepartId")),
                "serverUserProfessionName", st.professionName(s(p, "professionId")),
                "serverUserIntroduction", s(p, "skilledSymptom"), "experienced", s(p, "experience"),
                "nativePlace", p == null ? "" : s(p, "nativePlace"),
                "pzGhType", s(o, "subServiceName"), "pzGhHospital", s(st.hospital(s(o, "hospitalId")), "name"),
                "pzDoctorName", s(o, "doctorName"), "departName", st.departName(s(o, "depart2")),
                "pzGhUserName", s(o, "registrationName"), "pzUserIdcard", s(o, "registrationIdCard"),
                "picture1", s(o, "picture1"), "picture2", s(o, "picture2"), "picture3", s(o, "picture3"),
                "picture4", s(o, "picture4"), "voice1", s(o, "voice1"), "voice2", s(o, "voice2"), "voice3", s(o, "voice3"),
                "voice4", s(o, "voice4"), "apporint_status", status(o), "evaluation_state", s(o, "evaluated"),
                "pay_id", s(o, "price"), "pay_extra", s(o, "service"), "payChannel", s(o, "subService"),
                // patient_id: the user OrderDetailActivity's 评价 evaluates, the provider
                "patient_id", s(o, "targetUserId"), "icon", s(p, "headPicUrl"), "service_price", s(o, "price"),
                "service_time", s(o, "serviceTimeStart"), "remark", s(o, "description"),
                "picc", String.join(",", pics), "voice_url", String.join(",", voices));
        if (best != null) {
            d.add("defaultVoucher", obj("voucherId", s(best, "voucherId"), "price", s(best, "price")));
        }
        return d;
    }
}
