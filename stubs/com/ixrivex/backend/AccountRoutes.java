// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonObject;

/**
 * Login, user detail, logout and WeChat sign-in (LoginActivity, SettingActivity, the home and mine
 * pages). Login by SMS code signs up a new mobile.
 */
public class AccountRoutes implements Route.Group {

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/user/sendModifyCode/forLogin", this::sendLoginCode);
        server.route("POST", "api/user/login", this::loginByPassword);
        server.route("POST", "api/user/login/code", this::loginByCode);
        server.route("GET", "api/user/detail", req -> Reply.ok(userInfo(req, req.user(), null)));
        server.route("GET", "api/user/logout", this::logout);
        server.route("POST", "api/user/weChat/check", this::weChatCheck);
        server.route("POST", "api/user/weChat/login", this::weChatLogin);
    }

    /** What UserAllInfoModel reads: token (at login), user, registrations and the file root. */
    static JsonObject userInfo(Req req, State.User user, String token) {
        JsonObject data = new JsonObject();
        if (token != null) data.addProperty("access_token", token);
        data.add("user", user.toJson());
        data.add("aicInfo", user.aicInfo);
        data.add("aicCancelInfo", user.aicCancelInfo);
        data.addProperty("fileUrl", req.root + "files/");
        return data;
    }

    private Reply sendLoginCode(Req req) {
        String mobile = req.str("username");
        if (mobile.isEmpty()) return Reply.error("1", "请输入手机号");
        JsonObject data = new JsonObject();
        data.addProperty("uuid", req.state.sendSmsCode(mobile));
        return Reply.ok(data);
    }

    private Reply loginByPassword(Req req) {
        State.User user = req.state.user(req.str("username"));
        if (user == null || user.password == null || !user.password.equals(req.str("password"))) {
            return Reply.error("1", "用户名或密码错误");
        }
        return Reply.ok(userInfo(req, user, req.state.issueToken(user)));
    }

    private Reply loginByCode(Req req) {
        String mobile = req.str("username");
        if (!req.state.checkSmsCode(req.str("uuid"), mobile, req.str("code"))) {
            return Reply.error("1", "验证码错误");
        }
        State.User user = req.state.user(mobile);
        if (user == null) user = req.state.createUser(mobile);
        return Reply.ok(userInfo(req, user, req.state.issueToken(user)));
    }

    private Reply logout(Req req) throws Req.Unauthorized {
        req.user();
        req.state.revokeToken(req.token());
        return Reply.ok(null);
    }

    /** The WeChat service turns the auth code into an openId; the answer says whether a user has bound it. */
    private Reply weChatCheck(Req req) {
        String code = req.str("code");
        if (code.isEmpty()) return Reply.error("1", "微信授权失败");
        String openId = State.openIdFor(code);
        JsonObject data = new JsonObject();
        data.addProperty("openId", openId);
        data.addProperty("bindWeChat", req.state.userByOpenId(openId) != null);
        return Reply.ok(data);
    }

    private Reply weChatLogin(Req req) {
        State.User user = req.state.userByOpenId(req.str("openId"));
        if (user == null) return Reply.error("1", "该微信尚未绑定手机号");
        return Reply.ok(userInfo(req, user, req.state.issueToken(user)));
    }
}
