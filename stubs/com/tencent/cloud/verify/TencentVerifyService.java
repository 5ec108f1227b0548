/*
 * Stand-in for Tencent Cloud's ID-card OCR and face-verification SDKs (a camera and biometric
 * service on the device, which no registry serves and the tree does not name). This stand-in has
 * its own small API, used only by com.ixrivex.oa.channel2.TencentAuthManager: it "reads" the card
 * and "checks" the face at once, answering on the main thread with what the fields below hold
 * (by default the sample card and a passed face check). Tests and tries set them to act as the
 * person in front of the camera.
 */
package com.tencent.cloud.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentVerifyService {

    /** What the OCR reads from the front of an ID card. */
    public static class IdCard {
        public final String name;
        public final String idNo;
        public final String sex;
        public final String nation;
        public final String address;

        public IdCard(String name, String idNo, String sex, String nation, String address) {
            this.name = name;
            this.idNo = idNo;
            this.sex = sex;
            this.nation = nation;
            this.address = address;
        }
    }

    public interface OcrCallback {
        /** card is null when the user closed the scan. */
        void onOcrResult(IdCard card);
    }

    public interface FaceCallback {
        /** cancelled: the user closed the check; otherwise passed tells whether the face matched. */
        void onFaceResult(boolean cancelled, boolean passed);
    }

    /** The card in front of the camera; null: the user closes the scan. */
    public static IdCard card = new IdCard("张三", "110101199003071234", "男", "汉", "北京市东城区示例路1号");
    /** Whether the user closes the face check. */
    public static boolean faceCancelled = false;
    /** Whether the face matches the card. */
    public static boolean faceMatches = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void startOcr(Context context, OcrCallback callback) {
        final IdCard result = card;
        MAIN.post(() -> callback.onOcrResult(result));
    }

    public static void startFace(Context context, FaceCallback callback) {
        final boolean cancelled = faceCancelled;
        final boolean passed = faceMatches;
        MAIN.post(() -> callback.onFaceResult(cancelled, passed));
    }
}
