/*
 * Lists ethnic groups, each pairing a code from 1 to 57 with a Chinese label. Two static maps
 * built at class load index the constants by code (MAP) and by exact label (TYPE). getEnumByCode
 * parses a decimal string and looks it up in MAP, and getMsgByCode looks the string up in TYPE;
 * both return null on empty or unmatched input. forNo scans the constants instead and falls back
 * to HAN.
 */
package com.ixrivex.oa.enums;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 民族
 */
public enum Nation {

    HAN(1, "汉族"),
    ZHUANG(2, "壮族"),
    MANCHU(3, "满族"),
    HUI(4, "回族"),
    MIAO(5, "苗族"),
    UYGHUR(6, "维吾尔族"),
    YI(7, "彝族"),
    TUJIA(8, "土家族"),
    MONGOL(9, "蒙古族"),
    TIBETAN(10, "藏族"),
    BUYEI(11, "布依族"),
    DONG(12, "侗族"),
    YAO(13, "瑶族"),
    KOREAN(14, "朝鲜族"),
    BAI(15, "白族"),
    HANI(16, "哈尼族"),
    LI(17, "黎族"),
    KAZAK(18, "哈萨克族"),
    DAI(19, "傣族"),
    SHE(20, "畲族"),
    LISU(21, "傈僳族"),
    GELAO(22, "仡佬族"),
    LAHU(23, "拉祜族"),
    DONGXIANG(24, "东乡族"),
    VA(25, "佤族"),
    SUI(26, "水族"),
    NAXI(27, "纳西族"),
    QIANG(28, "羌族"),
    TU(29, "土族"),
    XIBE(30, "锡伯族"),
    MULAO(31, "仫佬族"),
    KIRGIZ(32, "柯尔克孜族"),
    DAUR(33, "达斡尔族"),
    JINGPO(34, "景颇族"),
    SALAR(35, "撒拉族"),
    BLANG(36, "布朗族"),
    MAONAN(37, "毛南族"),
    TAJIK(38, "塔吉克族"),
    PUMI(39, "普米族"),
    ACHANG(40, "阿昌族"),
    NU(41, "怒族"),
    EWENKI(42, "鄂温克族"),
    GIN(43, "京族"),
    JINO(44, "基诺族"),
    DEANG(45, "德昂族"),
    UZBEK(46, "乌孜别克族"),
    RUSSIANS(47, "俄罗斯族"),
    YUGUR(48, "裕固族"),
    BONAN(49, "保安族"),
    MONBA(50, "门巴族"),
    OROQEN(51, "鄂伦春族"),
    DERUNG(52, "独龙族"),
    TATAR(53, "塔塔尔族"),
    HEZHEN(54, "赫哲族"),
    LHOBA(55, "珞巴族"),
    GAOSHAN(56, "高山族"),
    CHUANQINGREN(57, "穿青人族");

    private Nation(int no, String desc) {
        this.no = no;
        this.desc = desc;
    }

    /**
     * The codes are unique, so the first match is the only one. forNo(58) matches nothing and
     * returns HAN, while getEnumByCode("58") returns null.
     */
    public static Nation forNo(int no) {
        for (Nation f : Nation.values()) {
            if (f.getNo() == no) {
                return f;
            }
        }
        return HAN;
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
     * The static block below fills this map after all constants exist, and the codes are distinct,
     * so no put overwrites another.
     */
    public static final Map<Integer, Nation> MAP = new HashMap<>();

    static {
        for (Nation x : Nation.values()) {
            MAP.put(x.getNo(), x);
        }
    }


    /**
     * The keys are the full labels, including the trailing 族, so getMsgByCode("汉") misses while
     * getMsgByCode("汉族") returns HAN.
     */
    public static final Map<String, Nation> TYPE = new HashMap<>();

    static {
        for (Nation x : Nation.values()) {
            TYPE.put(x.getDesc(), x);
        }
    }

    /**
     * 根据code获取枚举
     *
     * @param code code码
     * @return 对应的枚举
     */
    public static Nation getEnumByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        } else {
            try {
                // Integer.valueOf accepts a sign and leading zeros, so "+07" and "007" both find
                // YI; " 7" with a space throws, and the catch turns that into null.
                return MAP.get(Integer.valueOf(code));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static Nation getMsgByCode(String code) {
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
