package com.sylevo.cp365.stubserver;

/*
 * Backend stand-in (the platform's backend can't be had): account requests - codes, register,
 * login (password, token, third party), bind phone, passwords, profile completion, logout.
 */

import com.google.gson.JsonObject;

import java.util.Map;

import static com.sylevo.cp365.stubserver.Store.fail;
import static com.sylevo.cp365.stubserver.Store.obj;
import static com.sylevo.cp365.stubserver.Store.ok;
import static com.sylevo.cp365.stubserver.Store.s;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, Server.Handler> routes, final Store st) {
        // sendAuthCode also serves sendVerifyCode (RegisterActivity reads data.sessionid/verifycode/sendcode)
        routes.put("sendAuthCode", r -> {
            if (!r.s("phoneNumber").matches("1\\d{10}")) {
                return fail("0101", "请输入正确的手机号");
            }
            String[] c = st.sendCode(r.s("phoneNumber"));
            return ok("验证码已发送", "verifyToken", c[1], "data", obj("sessionid", c[1], "verifycode", c[1], "sendcode", c[0]));
        });
        routes.put("login", r -> {
            String userId = st.phones.get(r.s("username"));
            if (userId == null) {
                return fail("0101", "该手机号未注册");
            }
            JsonObject u = st.user(userId);
            if (!s(u, "password").equals(r.s("password"))) {
                return fail("0103", "密码错误");
            }
            u.addProperty("cityCode", r.s("cityCode"));
            return loginReply(st, u, st.newToken(userId));
        });
        routes.put("loginByToken", r -> {
            String token = Store.decryptToken(r.s("encryptedPassword"));
            String userId = token == null ? null : st.tokens.get(token);
            if (userId == null) {
                return fail("0106", "登录已失效，请重新登录");
            }
            return loginReply(st, st.user(userId), token);
        });
        routes.put("thirdLogin", r -> {
            String userId = st.thirdIds.get(r.s("thirdLoginSource") + ":" + r.s("openId"));
            if (userId == null) {
                return fail("0205", "该账号尚未绑定手机号", "thirdLoginSource", r.s("thirdLoginSource"), "thirdLoginId", r.s("openId"));
            }
            return ok("登录成功", "sessionId", st.newSession(userId), "user", Store.userInfo(st.user(userId)));
        });
        // boundPhone also serves register (loginSource and thirdLoginId empty)
        routes.put("boundPhone", r -> {
            String phone = r.s("phoneNumber");
            boolean bind = !r.s("thirdLoginId").isEmpty();
            JsonObject err = checkCode(st, phone, r.s("inputCode"), r.s("verifyToken"));
            if (err != null) {
                return err;
            }
            JsonObject u = st.user(st.phones.get(phone));
            if (u != null && !bind) {
                return fail("0102", "该手机号已注册");
            }
            if (u != null && !s(u, "password").equals(r.s("password"))) {
                return fail("0103", "该手机号已注册，密码错误");
            }
            if (r.s("password").length() < 6) {
                return fail("0104", "密码不符合规则");
            }
            if (u == null) {
                u = st.newUser(phone, r.s("password"));
                u.addProperty("referenceNo", r.s("referenceNo"));
                st.grantVoucher(s(u, "userId"), st.seed.getAsJsonObject("registerVoucher"), "");
            }
            st.codes.remove(phone);
            if (bind) {
                st.thirdIds.put(r.s("loginSource") + ":" + r.s("thirdLoginId"), s(u, "userId"));
            }
            return ok(bind ? "绑定成功" : "注册成功", "sessionId", st.newSession(s(u, "userId")), "user", Store.userInfo(u));
        });
        // resetPassword(userId, oldPassword, newPassword) and resetPassword(mobileNum, verifyCode, verifyId, newPassword)
        routes.put("resetPassword", r -> {
            if (r.s("mobileNum").isEmpty()) {
                JsonObject u = st.user(r.s("userId"));
                if (u == null || !s(u, "password").equals(r.s("oldPassword"))) {
                    return fail("0103", "原密码错误");
                }
                u.addProperty("password", r.s("newPassword"));
                return ok("密码修改成功");
            }
            JsonObject err = checkCode(st, r.s("mobileNum"), r.s("verifyCode"), r.s("verifyId"));
            if (err != null) {
                return err;
            }
            JsonObject u = st.user(st.phones.get(r.s("mobileNum")));
            if (u == null) {
                return fail("0101", "该手机号未注册");
            }
            u.addProperty("password", r.s("newPassword"));
            st.codes.remove(r.s("mobileNum"));
            return ok("密码设置成功，请重新登录");
        });
        routes.put("updateUserInfo", r -> {
            JsonObject u = st.user(r.s("userId"));
            if (u == null) {
                return fail("0101", "用户不存在");
            }
            if (r.s("userName").isEmpty()) {
                return fail("0107", "请输入姓名");
            }
            u.addProperty("userRealName", r.s("userName"));
            u.addProperty("userSex", r.s("sexCode"));
            u.addProperty("referenceCode", r.s("referenceCode"));
            u.addProperty("userStatus", "2");
            for (String k : new String[]{"province", "city", "district", "address"}) {
                u.addProperty(k, r.s(k));
            }
            return ok("信息已完善");
        });
        routes.put("logout", r -> {
            st.sessions.remove(r.sessionId);
            return ok("已退出登录");
        });
    }

    private static JsonObject loginReply(Store st, JsonObject u, String token) {
        return ok("登录成功", "sessionId", st.newSession(s(u, "userId")), "token", token,
                "user", Store.userInfo(u), "isNewAnswer", "1");
    }

    /** Null when code and verify id match the last ones sent to the phone, else the failure reply. */
    private static JsonObject checkCode(Store st, String phone, String code, String verifyId) {
        String[] c = st.codes.get(phone);
        if (c == null || !c[1].equals(verifyId)) {
            return fail("0108", "验证码验证失败，请重新请求验证码");
        }
        return c[0].equals(code) ? null : fail("0109", "验证码错误");
    }
}
