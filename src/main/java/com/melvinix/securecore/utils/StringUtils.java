package com.melvinix.securecore.utils;

import java.security.SecureRandom;

public class StringUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** length random hex digits (a session key of length / 2 bytes). */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }
}
