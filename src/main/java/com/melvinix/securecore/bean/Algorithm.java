package com.melvinix.securecore.bean;

/**
 * Algorithm ids of GM/T 0006 (the values the SDF/SKF interfaces take).
 */
public enum Algorithm {
    /**
     * 杂凑算法 SM3
     */
    SGD_SM3(0x00000001),

    /**
     * SM2 签名算法
     */
    SGD_SM2_1(0x00020200),

    /**
     * SM4 ECB 模式
     */
    SGD_SM4_ECB(0x00000401),

    /**
     * SM4 CBC 模式
     */
    SGD_SM4_CBC(0x00000402)
    ;

    private int mType;

    Algorithm(int t) {
        this.mType = t;
    }

    public final int value() {
        return mType;
    }
}
