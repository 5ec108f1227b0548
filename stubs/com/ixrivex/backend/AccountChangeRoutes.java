// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Password reset, WeChat binding, change of phone or password (FindPassActivity,
 * UserRegisteredActivity, ModifyPhonePasswordActivity) and the user's system messages
 * (TaskFragment). Each SMS code is printed and kept by State, like the login code.
 */
public class AccountChangeRoutes implements Route.Group {

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/user/sendModifyCode/forPassword", this::sendCodeToUser);
        server.route("POST", "api/user/password/forget", this::resetPassword);
        server.route("POST", "api/user/sendModifyCode/forRegister", this::sendCode);
        server.route("POST", "api/user/weChat/bind", this::bindWeChat);
        server.route("POST", "api/user/sendModifyCode/forMobile", this::sendCodeToNewMobile);
        server.route("POST", "api/user/update/mobile", this::updateMobile);
        server.route("POST", "api/user/update/password", this::updatePassword);
        server.route("POST", "api/config/notice/list/sms", this::systemMessages);
    }

    private static Reply uuid(Req req, String mobile) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", req.state.sendSmsCode(mobile));
        return Reply.ok(data);
    }

    private Reply sendCode(Req req) {
        String mobile = req.str("username");
        if (mobile.isEmpty()) return Reply.error("1", "请输入手机号");
        return uuid(req, mobile);
    }

    /** A reset code goes only to a registered mobile. */
    private Reply sendCodeToUser(Req req) {
        String mobile = req.str("username");
        if (req.state.user(mobile) == null) return Reply.error("1", "该手机号未注册");
        return uuid(req, mobile);
    }

    /** A new mobile must not belong to another user. */
    private Reply sendCodeToNewMobile(Req req) throws Req.Unauthorized {
        req.user();
        String mobile = req.str("username");
        if (mobile.isEmpty()) return Reply.error("1", "请输入手机号");
        if (req.state.user(mobile) != null) return Reply.error("1", "该手机号已被使用");
        return uuid(req, mobile);
    }

    private Reply resetPassword(Req req) {
        String mobile = req.str("username");
        State.User user = req.state.user(mobile);
        if (user == null) return Reply.error("1", "该手机号未注册");
        if (!req.state.checkSmsCode(req.str("uuid"), mobile, req.str("code"))) return Reply.error("1", "验证码错误");
        if (req.str("password").isEmpty()) return Reply.error("1", "请输入新密码");
        user.password = req.str("password");
        return Reply.ok(null);
    }

    /**
     * Binds the openId to the mobile's user, signing the mobile up (with the password) when it is
     * new; answers as a login does.
     */
    private Reply bindWeChat(Req req) {
        String openId = req.str("openId");
        String mobile = req.str("username");
        if (openId.isEmpty()) return Reply.error("1", "微信授权失败");
        if (req.state.userByOpenId(openId) != null) return Reply.error("1", "该微信已绑定其他手机号");
        if (!req.state.checkSmsCode(req.str("uuid"), mobile, req.str("code"))) return Reply.error("1", "验证码错误");
        State.User user = req.state.user(mobile);
        if (user == null) {
            user = req.state.createUser(mobile);
            user.password = req.str("password");
        }
        user.openId = openId;
        return Reply.ok(AccountRoutes.userInfo(req, user, req.state.issueToken(user)));
    }

    private Reply updateMobile(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String mobile = req.str("mobile");
        if (!req.state.checkSmsCode(req.str("uuid"), mobile, req.str("code"))) return Reply.error("1", "验证码错误");
        if (!req.state.changeMobile(user, mobile)) return Reply.error("1", "该手机号已被使用");
        return Reply.ok(null);
    }

    /** A user without a password (signed up by code) sets the first one without the old one. */
    private Reply updatePassword(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (user.password != null && !user.password.equals(req.str("oldPassword"))) {
            return Reply.error("1", "原密码错误");
        }
        if (req.str("password").isEmpty()) return Reply.error("1", "请输入新密码");
        user.password = req.str("password");
        return Reply.ok(null);
    }

    /** The seed's system messages, newest first, one page of "limit" from "currentPage" (1-based). */
    private Reply systemMessages(Req req) throws Req.Unauthorized {
        req.user();
        JsonObject body = req.json();
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 30;
        int page = body.has("currentPage") ? body.get("currentPage").getAsInt() : 1;
        JsonArray all = req.state.seed.getAsJsonArray("systemMessages");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; all != null && i < all.size() && i < page * limit; i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Reply.ok(data);
    }
}
