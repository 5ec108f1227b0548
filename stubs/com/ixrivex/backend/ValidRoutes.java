// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonObject;

/**
 * SMS code check of the signed-in user (ValidRepository, ForgetPwdFragment), in the
 * {code, message, data} envelope; the code sent for signing an agreement (checked by ContractRoutes).
 */
public class ValidRoutes implements Route.Group {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/ssb/user/sendVerifyCode", req -> {
            State.User user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("mobile", user.mobile);
            data.addProperty("uuid", req.state.sendSmsCode(user.mobile));
            return Reply.code(data);
        });
        // The code for signing a company's agreement (SignAgreementActivity), in the {status} envelope.
        server.route("POST", "api/verify/verifycode", req -> {
            State.User user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("uuid", req.state.sendSmsCode(user.mobile));
            return Reply.ok(data);
        });
        server.route("POST", "api/ssb/user/validVerifyCode", req -> {
            State.User user = req.user();
            if (!req.state.checkSmsCode(req.str("uuid"), user.mobile, req.str("code"))) {
                return Reply.codeError(1, "验证码错误");
            }
            user.extra.put(MoneyRoutes.RESET_ALLOWED, true);
            return Reply.code(true);
        });
    }
}
