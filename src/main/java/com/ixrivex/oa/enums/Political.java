/*
 * Lists political affiliations, each a code from 1 to 13 with a Chinese label. MAP and TYPE are
 * filled in static blocks at class load and index the constants by code and by exact label.
 * getEnumByCode and getMsgByCode read those maps and return null for empty or unmatched input.
 * forNo scans the constants and falls back to QUNZONG.
 */
package com.ixrivex.oa.enums;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 政治面貌
 */
public enum Political {


    QUNZONG(1, "群众"),
    WUDANGPAIRENSHI(2, "无党派民主人士"),
    DANGYUAN(3, "中国共产党党员"),
    YUBEIDANGYUAN(4, "中国共产党预备党员"),
    TUANYUAN(5, "中国共产主义青年团团员"),
    GEMINGWEIYUANHUIHUIYUAN(6, "中国国民党革命委员会会员"),
    MINGZHUTONGMENGMENGYUAN(7, "中国民主同盟盟员"),
    JIANGUOHUIHUIYUAN(8, "中国民主建国会会员"),
    CUJIANHUIHUIYUAN(9, "中国民主促进会会员"),
    MINZHUDANGDANGYUAN(10, "中国农工民主党党员"),
    ZHIGONGDANGDANGYUAN(11, "中国致公党党员"),
    JIUSANXUESHESHEYUAN(12, "九三学社社员"),
    MINZHUZIZHITONGMENGMENGYUAN(13, "台湾民主自治同盟盟员");

    private Political(int no, String desc) {
        this.no = no;
        this.desc = desc;

    }

    /**
     * An unknown code such as 0 or 14 falls back to QUNZONG (code 1), so callers cannot tell a
     * miss from a real 1.
     */
    public static Political forNo(Integer no) {
        for (Political f : Political.values()) {
            if (f.getNo() == no) {
                return f;
            }
        }
        return QUNZONG;
    }

    /**
     * 描述
     */
    private final String desc;
    /**
     * 编码
     */
    private final int no;

    public static final Map<Integer, Political> MAP = new HashMap<Integer, Political>();

    static {
        for (Political x : Political.values()) {
            MAP.put(x.getNo(), x);
        }
    }


    public static final Map<String, Political> TYPE = new HashMap<String, Political>();

    static {
        for (Political x : Political.values()) {
            TYPE.put(x.getDesc(), x);
        }
    }

    /**
     * 根据code获取枚举
     *
     * @param code code码
     * @return 对应的枚举
     */
    public static Political getEnumByCode(String code) {
        // Empty and non-numeric input both yield null, as does an in-range-looking but absent code
        // like "14".
        if (TextUtils.isEmpty(code)) {
            return null;
        } else {
            try {
                return MAP.get(Integer.valueOf(code));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /**
     * Only the exact full label matches: "九三学社社员" returns JIUSANXUESHESHEYUAN, while the shorter
     * "九三学社" returns null.
     */
    public static Political getMsgByCode(String code) {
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
