/*
 * Validates phone numbers and passwords typed into forms and shows a short toast when input is
 * rejected. isPhoneNumber is the check without a toast.
 */
package com.ixrivex.oa.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

public class CheckPhoneUtil {

    public static boolean validatePhone(Context mContext, String phone) {
        boolean isLegalPhone = false;
        // The empty check runs first, so a null phone never reaches the regex matcher.
        if(!TextUtils.isEmpty(phone) && isPhoneNumber(phone)){
            isLegalPhone = true;
        }else{
            Toast.makeText(mContext, "手机号为空或格式不正确", Toast.LENGTH_SHORT).show();
        }
        return isLegalPhone;
    }

    public static boolean validatePassword(Context mContext,String pwd){
        boolean isLegal = false;
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, "密码不能为空!", Toast.LENGTH_SHORT).show();
        }else if(!Pattern.matches("^[a-zA-Z0-9]{6,20}$", pwd)){
            Toast.makeText(mContext, "请输入6-20位字母或数字的密码", Toast.LENGTH_SHORT).show();
        }else{
            isLegal = true;
        }
        return isLegal;
    }

    public static boolean isPhoneNumber(String number) {
        // An optional leading 0, then 1, a digit 3 to 9 and nine more digits: 13812345678 and
        // 013812345678 pass, 12812345678 fails.
        return Pattern.compile("^0?(1)[3456789][0-9]{9}$").matcher(number).matches();
    }
}
