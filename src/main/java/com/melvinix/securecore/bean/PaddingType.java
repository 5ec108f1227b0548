/*
 * Names two padding modes with numeric codes and provides static helpers that pad data up to a
 * multiple of 16 bytes and strip that padding again.
 */
package com.melvinix.securecore.bean;

import androidx.annotation.NonNull;

import java.util.Arrays;

public enum PaddingType {
    /**
     * 填充方式 不填充
     */
    NoPadding(0x00),

    /**
     * 填充方式 PKCS5填充
     */
    PKCS5Padding(0x01)
    ;

    private int mType = 0x00;

    PaddingType(int t) {
        this.mType = t;
    }

    @Override
    public final String toString() {
        return "" + mType;
    }

    public final int value() {
        return mType;
    }

    /**
     * Codes other than 0x00 and 0x01 fall back to NoPadding instead of failing.
     */
    public static PaddingType get(int t) {
        switch(t) {
            case 0x01: return PKCS5Padding;
            case 0x00: return NoPadding;
            default: return NoPadding;
        }
    }

    public static byte[] PKCS5Pad(@NonNull byte[] input) {
        if (input == null) {
            return null;
        }
        // Always adds 1 to 16 bytes, each holding the pad count: 20 bytes give 20/16+1 = 2 blocks,
        // so 32 bytes padded with 12; exactly 16 bytes grow to 32 padded with 16.
        int length =  input.length/16 + 1;
        length = length*16;
        byte[] sourceData = new byte[length];
        if (input.length > 0)
            System.arraycopy(input, 0, sourceData, 0, input.length);
        byte b = (byte)(length - input.length);
        Arrays.fill(sourceData, input.length, length, b);
        return sourceData;
    }

    public static byte[] PKCS5Unpad(@NonNull byte[] input) {
        byte[] sourceData = null;
        int length = 0;
        if (input == null || input.length == 0 || input.length%16 != 0) {
            return sourceData;
        }
        // Only the last byte is read, and because Java bytes are signed, values of 0x80 and above
        // come out negative and fail the range test. Any value outside 1 to 16 returns null, and
        // the other padding bytes are never checked.
        length = input[input.length - 1];
        if (length > 0 && length <= 0x10) {
             sourceData = Arrays.copyOfRange(input, 0x00, input.length - length);
        }
        return sourceData;
    }

}
