/*
 * Represents sex with code 0 or 1 and a Chinese label. forName and forNo convert back to a
 * constant but differ on unknown input: forName returns null, while forNo returns MAN.
 */
package com.ixrivex.oa.enums;

/**
 * 性别
 */
public enum Sex {

    MAN(0, "男"),
    WOMAN(1, "女");

    private Sex(int no, String name) {
        this.no = no;
        this.name = name;
    }

    public static Sex forName(String name) {
        switch (name) {
            case "男":
                return Sex.MAN;
            case "女":
                return Sex.WOMAN;
            default:
                return null;
        }
    }

    /**
     * An out-of-range code such as 2 returns MAN, so it reads the same as code 0.
     */
    public static Sex forNo(Integer no) {
        switch (no) {
            case 0:
                return Sex.MAN;
            case 1:
                return Sex.WOMAN;
            default:
                return Sex.MAN;
        }
    }

    /**
     * id
     */
    private int no;
    /**
     * 描述
     */
    private String name;

    public String getName() {
        return name;
    }

    public int getNo() {
        return no;
    }

    /**
     * The setters change the shared constant, so the new value is seen by every caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
