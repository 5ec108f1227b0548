/*
 * Lists education levels, each pairing a numeric code from 1 to 10 with a Chinese label. Two
 * static maps, filled once at class load, index the constants by code and by label. getEnumByCode
 * parses a string code and looks it up by number, and getMsgByCode looks up an exact label; both
 * return null for empty or unmatched input. forNo instead scans the constants and falls back to
 * QITA.
 */
package com.ixrivex.oa.enums;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum Culture {

    XIAOXUE(1, "小学"),
    CHUZHONG(2, "初中"),
    GAOZHONG(3, "高中"),
    ZHONGZHUAN(4, "中专"),
    DAZHUAN(5, "大专"),
    BENKE(6, "本科"),
    SUOSHI(7, "硕士"),
    BOSHI(8, "博士"),
    WENMANG(9, "文盲"),
    QITA(10, "其他");

    private Culture(int no, String desc) {
        this.no = no;
        this.desc = desc;
    }

    /**
     * A code outside 1 to 10, for example 0 or 11, matches nothing and returns QITA rather than
     * null.
     */
    public static Culture forNo(Integer no) {
        for (Culture f : Culture.values()) {
            if (f.getNo() == no) {
                return f;
            }
        }
        return QITA;
    }

    /**
     * 描述
     */
    private final String desc;
    /**
     * id
     */
    private final int no;

    /**
     * The static blocks run after every constant is built, so values() is complete when they fill
     * MAP and TYPE.
     */
    public static final Map<Integer, Culture> MAP = new HashMap<>();

    static {
        for (Culture x : Culture.values()) {
            MAP.put(x.getNo(), x);
        }
    }


    public static final Map<String, Culture> TYPE = new HashMap<>();

    static {
        for (Culture x : Culture.values()) {
            TYPE.put(x.getDesc(), x);
        }
    }

    /**
     * 根据code获取枚举
     *
     * @param code code码
     * @return 对应的枚举
     */
    public static Culture getEnumByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        } else {
            try {
                // Empty text and non-numeric text such as "abc" both give null; "11" parses but
                // has no key, so it also gives null.
                return MAP.get(Integer.valueOf(code));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static Culture getMsgByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        } else {
            return TYPE.get(code);
        }
    }

    public String getDesc() {
        return desc;
    }

    public int getNo() {
        return no;
    }

}
