/*
 * Password and SMS-code checks sent through BaseRepository.
 */
package com.ixrivex.oa.repository;

import android.net.Uri;

import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.model.SmsCodeModel;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

public class ValidRepository extends BaseRepository implements IValid {

    @Override
    public void validPassword(String password, BooleanCallBack callBack) {
        // The password travels in the URL query string, escaped by Uri.encode, and not in a
        // request body.
        requestGet(CommandRequest.VALID_PASSWORD + "?password=" + Uri.encode(password), callBack);
    }

    @Override
    public void sendVerifyCode(TModelCallBack<SmsCodeModel> callBack) {
        requestGetModel(CommandRequest.SEND_VERIFY_CODE, callBack);
    }

    @Override
    public void validVerifyCode(SmsCodeModel codeModel, BooleanCallBack callBack) {
        // JsonHelp serializes the whole SmsCodeModel into the POST body, so every field of that
        // model is sent.
        requestPost(CommandRequest.VALID_VERIFY_CODE, JsonHelp.toJsonString(codeModel), callBack);
    }
}
