/*
 * Contract for password checks and SMS verification codes, implemented by ValidRepository;
 * validVerifyCode takes the same SmsCodeModel type that sendVerifyCode returns.
 */
package com.ixrivex.oa.repository;

import com.ixrivex.oa.model.SmsCodeModel;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

public interface IValid {

    //验证密码
    void validPassword(String password, BooleanCallBack callBack);

    //验证码发送
    void sendVerifyCode(TModelCallBack<SmsCodeModel> callBack);

    //验证验证码
    void validVerifyCode(SmsCodeModel codeModel, BooleanCallBack callBack);

}
