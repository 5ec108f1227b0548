/*
 * Null-tolerant string helpers for display: card number grouping and masking, empty or zero
 * defaults for empty input, and cutting text at a "T".
 */
package com.ixrivex.oa.utils;

import android.text.TextUtils;

public class KtStringUtils {

    //格式化显示银行卡号xxxx xxxx xxxx xxxx
    public static String formatWithSpaces(String cardNumber) {
        if(TextUtils.isEmpty(cardNumber)){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(cardNumber);
        // Trace for "123456789": the total is 11, so spaces go in at 0, 5 and 10, giving " 1234
        // 5678 9"; deleting the leading space leaves "1234 5678 9".
        int totalWithSpaces = cardNumber.length() + (cardNumber.length() / 4);
        for (int i = 0; i < totalWithSpaces; i++) {
            if (i%5 == 0) stringBuilder.insert(i," ");
        }
        stringBuilder.deleteCharAt(0);
        return stringBuilder.toString().trim();
    }

    public static String maskCardNumber(String cardNumber){
        if(TextUtils.isEmpty(cardNumber)){
            return "";
        }
        String result = "";
        int length = TextUtils.isEmpty(cardNumber)?0:cardNumber.length();
        // Keeps only the last four characters and always prefixes three masked groups, so "12"
        // becomes "**** **** **** 12".
        result = length > 4 ? cardNumber.substring(length - 4,length):cardNumber;
        result = "**** **** **** "+result;
        return result;
    }

    public static String doubleToString(double d){
        return String.valueOf(d);
    }

    public static String nullToEmpty(String value){
        return TextUtils.isEmpty(value)?"":value;
    }

    public static String nullToZero(String value){
        return TextUtils.isEmpty(value)?"0":value;
    }

    public static String getDatePart(String fullDateTime){
        if(TextUtils.isEmpty(fullDateTime)) return "";
        // Returns the text before the first "T"; input without one comes back whole.
        if(fullDateTime.contains("T")) return fullDateTime.split("T")[0];
        return fullDateTime;
    }
}
