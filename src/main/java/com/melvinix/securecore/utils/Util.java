package com.melvinix.securecore.utils;

import java.math.BigInteger;

/**
 * Byte and hex helpers for the SM2/SM3 code. The int/long converters are little-endian: SM3 reverses
 * their bytes to read and write its big-endian words.
 */
public class Util {

    public static String bytesToHex(byte[] bytes) {
        return HextoString.bytesToHex(bytes);
    }

    public static String byteToHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        return HextoString.parseHex(hex);
    }

    public static byte[] hexToByte(String hex) {
        return hexToBytes(hex);
    }

    /** The value as 32 unsigned big-endian bytes (a coordinate or scalar of the SM2 curve). */
    public static byte[] toBytes(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        if (raw.length > 32) {
            System.arraycopy(raw, raw.length - 32, out, 0, 32);
        } else {
            System.arraycopy(raw, 0, out, 32 - raw.length, raw.length);
        }
        return out;
    }

    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] longToBytes(long value) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }
}
