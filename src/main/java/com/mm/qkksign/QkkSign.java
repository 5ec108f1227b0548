/*
 * Keeps a key and a test flag in static fields that every instance shares; initQkkSign sets both,
 * and getInstance returns a new object on each call.
 */
package com.mm.qkksign;

public class QkkSign {

    public static String mkey;

    public static boolean mTest = true;

    public static QkkSign getInstance() {
        return new QkkSign();
    }

    public static String getMkey() {
        return mkey;
    }

    public static void initQkkSign(String key,boolean test) {
        QkkSign.mkey = key;
        QkkSign.mTest = test;
    }

    public static boolean ismTest() {
        return mTest;
    }
}
