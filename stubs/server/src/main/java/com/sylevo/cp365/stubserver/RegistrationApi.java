package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): expert registration requests - cities,
 * hospitals, departments, doctors, and the registration order detail with its messages and offers.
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

final class RegistrationApi {

    private RegistrationApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        routes.put("getAllCities", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement c : st.seedArr("cities")) {
                if (st.seedArr("hospitals").toString().contains("\"cityCode\":\"" + s(c.getAsJsonObject(), "cityCode") + "\"")) {
                    l.add(c);
                }
            }
            return ok("成功", "data", arr(l));
        });
        routes.put("searchGHHospital", r -> {
            List<JsonElement> l = hospitals(st, r.s("keyword"), r.s("cityCode"));
            return l.isEmpty() ? fail("0401", "挂号三甲医院信息不存在") : ok("成功", "data", arr(l));
        });
        routes.put("searchHospitalName", r -> {
            List<JsonElement> l = hospitals(st, r.s("keyword"), "");
            return l.isEmpty() ? fail("0401", "没有找到相关医院") : ok("成功", "data", arr(l));
        });
        routes.put("getGHDepartments", r -> {
            JsonObject h = st.hospital(r.s("hospitalId"));
            if (h == null) {
                return fail("0402", "医院不存在");
            }
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement d : st.seedArr("departments")) {
                if (h.getAsJsonArray("departs").toString().contains("\"" + s(d.getAsJsonObject(), "departId") + "\"")) {
                    JsonObject c = d.getAsJsonObject().deepCopy();
                    c.addProperty("isCheck", false);
                    l.add(c);
                }
            }
            return ok("成功", "data", arr(l));
        });
        routes.put("getDoctorList", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject p : st.providers.values()) {
                if ("001".equals(s(p, "roleId")) && s(p, "hospitalId").equals(r.s("hospitalId"))
                        && (r.s("departId").isEmpty() || s(p, "departId").equals(r.s("departId")))
                        && (r.s("subDepartId").isEmpty() || s(p, "subDepartId").equals(r.s("subDepartId")))) {
                    l.add(obj("doctorId", s(p, "userId"), "doctor", s(p, "name"), "title", st.professionName(s(p, "professionId"))));
                }
            }
            return ok("成功", "data", arr(l));
        });
        routes.put("getRegistrationOrderDetail", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            if (o == null) {
                return fail("0501", "订单不存在");
            }
            String status = OrderApi.status(o);
            JsonObject p = st.providers.get(s(o, "targetUserId"));
            JsonObject h = st.hospital(s(o, "hospitalId"));
            JsonObject v = PersonalApi.bestVoucher(st, s(o, "userId"), s(o, "roleType"));
            boolean unpaid = !"1".equals(s(o, "payStatus"));
            // one offer once an assistant offered for (or took) the order; doctorName is that assistant
            int offers = p == null ? 0 : 1;
            double price = num(s(o, "price"));
            return ok("成功", "orderStatus", status, "roleType", s(o, "roleType"), "serviceCode", s(o, "service"),
                    "consultType", s(o, "evaluated"), "createTime", s(o, "createTime"),
                    "rankName", s(o, "serviceName") + " " + (h == null ? "" : s(h, "name")) + " " + st.departName(s(o, "depart2")),
                    "levelName", s(o, "subServiceName"), "patientUserId", s(p, "userId"), "userName", s(p, "name"),
                    "headUrl", s(p, "headPicUrl"), "doctorName", s(p, "name"), "doctorTitle", "",
                    "hospitalName", h == null ? "" : s(h, "name"), "departmentName", st.departName(s(o, "depart2")),
                    "serverUserIntroduction", s(p, "skilledSymptom"), "hotlinePhone", s(p, "mobile"),
                    "amount", price, "payAmount", num(s(o, "voucherPrice")), "injectionAmount", 0,
                    "injectionText", "", "totalOrderAmount", "0".equals(status) ? 0 : price, "displayAmount", Store.money(price),
                    "couponEnabled", unpaid && v != null ? 1 : 0, "isFolloup", 0, "isChangeDate", 0,
                    "time", System.currentTimeMillis() - Store.parseTime(s(o, "createTime")),
                    "offerDoctorCount", String.valueOf(offers), "offerPrice", Store.money(price),
                    "extraNote", "1".equals(status) ? "就医助理<" + s(p, "name") + ">已接单，请按时就诊"
                            : "4".equals(status) ? "请在<30分钟>内完成支付" : "",
                    "pendingNote", "正在为您匹配就医助理，请耐心等待", "maskingNmu", "", "shareTip", "分享订单，领取代金券",
                    "paymentParameter", obj("remonads", v == null ? "" : s(v, "voucherId") + ";" + s(v, "price") + ";"
                            + s(v, "voucherId") + ";" + s(v, "price") + ";0"));
        });
        // the assistant's side (its own app, not this one): an assistant offers for a waiting
        // registration order; the order becomes "5" (offered) and the patient gets message 000074
        routes.put("offerRegistration", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            JsonObject p = st.providers.get(r.s("userId"));
            if (o == null || p == null || !"003".equals(s(o, "roleType")) || !s(p, "roleId").equals(s(o, "roleType"))) {
                return fail("0501", "订单不存在");
            }
            if (!"0".equals(OrderApi.status(o))) {
                return fail("0506", "订单状态已变更");
            }
            o.addProperty("targetUserId", s(p, "userId"));
            o.addProperty("status", "5");
            o.getAsJsonArray("messages").add(obj("auditPeopleid", "000074", "messageState", "0",
                    "messageStateid", st.id("msg"), "content", "就医助理" + s(p, "name") + "已为您报价"));
            return ok("报价成功");
        });
        routes.put("getOfferForReservation", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            return o == null ? fail("0501", "订单不存在") : ok("成功", "state", OrderApi.status(o));
        });
        routes.put("getTreatmentDetail", r -> {
            JsonObject o = st.orders.get(r.s("orderId"));
            return o == null ? fail("0501", "订单不存在") : ok("成功", "messagesList", o.getAsJsonArray("messages"));
        });
        routes.put("updateMessageState", r -> {
            for (JsonObject o : st.orders.values()) {
                for (JsonElement m : o.getAsJsonArray("messages")) {
                    if (s(m.getAsJsonObject(), "messageStateid").equals(r.s("messageId"))) {
                        m.getAsJsonObject().addProperty("messageState", "1");
                        return ok("已读");
                    }
                }
            }
            return fail("0403", "消息不存在");
        });
        routes.put("confirmOrderFinished", r -> {
            JsonObject o = OrderApi.own(st, r);
            if (o == null || !"1".equals(OrderApi.status(o))) {
                return fail("0506", o == null ? "订单不存在" : "订单当前状态不能确认就诊");
            }
            o.getAsJsonArray("visits").add(Store.time(System.currentTimeMillis()));
            o.addProperty("status", "2");
            o.addProperty("finishTime", Store.time(System.currentTimeMillis()));
            return ok("本次就诊定单完成，期待下次继续为您服务");
        });
    }

    static List<JsonElement> hospitals(Store st, String keyword, String cityCode) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : st.seedArr("hospitals")) {
            JsonObject h = e.getAsJsonObject();
            if ((cityCode.isEmpty() || s(h, "cityCode").equals(cityCode)) && s(h, "name").contains(keyword.trim())) {
                l.add(obj("hospitalId", s(h, "hospitalId"), "name", s(h, "name"), "cityCode", s(h, "cityCode")));
            }
        }
        return l;
    }
}
