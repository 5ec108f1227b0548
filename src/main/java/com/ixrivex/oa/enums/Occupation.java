/*
 * Lists occupation categories, each with a code from 1 to 11 and a Chinese name. Static maps keyed
 * by code and by name are filled once at class load. String lookups return null when the input is
 * empty or unmatched, and forNo scans the constants and defaults to QITA. Both fields can be
 * changed through setters.
 */
package com.ixrivex.oa.enums;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 职业
 */
public enum Occupation {

    GAOXIAOXUESHENG(1, "全日制高校学生"),
    GUOQIDANWEIKEJIRENYUAN(2, "国有企业单位科技人员"),
    SHIYEDANWEIKEJIRENYUAN(3, "国有事业单位科技人员"),
    KEYANYUANSUOKEJIRENYUAN(4, "科研院所科技人员"),
    GAOXIAOKEJIRENYUAN(5, "高校科技人员"),
    NONGMIN(6, "农民"),
    TUIYISHIBING(7, "退役士兵"),
    CANJIREN(8, "残疾人"),
    BIYESHENG(9, "高校毕业生"),
    XIAGANGSIYERENYUAN(10, "下岗失业人员"),
    QITA(11, "其他");

    private Occupation(int no, String name) {
        this.no = no;
        this.name = name;
    }

    /**
     * An unknown code such as 12 returns QITA, which is the same result as a genuine code 11.
     */
    public static Occupation forNo(Integer no) {
        for (Occupation f : Occupation.values()) {
            if (f.getNo() == no) {
                return f;
            }
        }
        return QITA;
    }

    /**
     * id
     */
    private int no;
    /**
     * 描述
     */
    private String name;

    /**
     * The keys are read from getNo at class load. A later setNo changes the constant but not its
     * key here, so MAP.get with the old code still returns it, and only forNo sees the new code.
     */
    public static final Map<Integer, Occupation> MAP = new HashMap<>();

    static {
        for (Occupation x : Occupation.values()) {
            MAP.put(x.getNo(), x);
        }
    }

    /**
     * The keys are read from getName at class load, so after setName this map still answers only
     * to the old name.
     */
    public static final Map<String, Occupation> TYPE = new HashMap<>();

    static {
        for (Occupation x : Occupation.values()) {
            TYPE.put(x.getName(), x);
        }
    }

    /**
     * 根据code获取枚举
     *
     * @param code code码
     * @return 对应的枚举
     */
    public static Occupation getEnumByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        } else {
            try {
                // The string must parse as a decimal integer. "12" parses but has no entry and
                // yields null, whereas forNo(12) yields QITA.
                return MAP.get(Integer.valueOf(code));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static Occupation getMsgByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        } else {
            return TYPE.get(code);
        }
    }

    public String getName() {
        return name;
    }


    public int getNo() {
        return no;
    }

    /**
     * The constant is shared by every user of the enum, so the new name is seen everywhere getName
     * is called.
     */
    public void setName(String name) {
        this.name = name;
    }


    public void setNo(int no) {
        this.no = no;
    }
}
