/*
 * Enumerates card types, each pairing a short code string with a Chinese label; fromType turns a
 * code back into its constant.
 */
package com.ixrivex.oa.enums;

public enum CardType {
    DC("DC", "借记卡"),
    CC("CC", "贷记卡"),
    SCC("SCC", "准贷记卡");

    private String type;
    private String name;

    CardType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The match is exact and case-sensitive, and any other string, such as "dc" or "", falls back
     * to DC, so an unknown code cannot be told apart from a real "DC".
     */
    public static CardType fromType(String type) {
        switch (type) {
            case "DC":
                return CardType.DC;
            case "CC":
                return CardType.CC;
            case "SCC":
                return CardType.SCC;
            default:
                return CardType.DC;
        }
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }


}
