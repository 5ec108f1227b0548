/*
 * Turns a Bitmap or a raw luminance source into QR text. decodeQRCode runs syncDecodeQRCode on a
 * new thread and posts the outcome through a main-looper Handler. syncDecodeQRCode copies the
 * bitmap's pixels into an RGB source, and decode tries two binarizers with the shared HINTS. The
 * camera screen calls decode directly with its own luminance source.
 */
package com.lanritor.libzxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Finds and reads a QR code in a picture (zxing). decodeQRCode works off the main thread and
 * answers on it.
 */
public class QRCodeDecoder {

    /**
     * Its methods run on the main thread: onDecodeFailed when decoding returned null,
     * onDecodeSuccess with the text otherwise.
     */
    public interface DecodeQRCodeListener {
        void onDecodeFailed();

        void onDecodeSuccess(String text);
    }

    /**
     * Filled once in the static block and afterwards only read, by every decode call; it limits
     * the reader to QR codes, asks it to try harder, and reads byte content as UTF-8.
     */
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public static void decodeQRCode(final Bitmap bitmap, final DecodeQRCodeListener listener) {
        // Bound to the main looper whatever thread calls this, so the listener always runs on the
        // main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = syncDecodeQRCode(bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            listener.onDecodeFailed();
                        } else {
                            listener.onDecodeSuccess(text);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The text of the QR code in the bitmap, or null when there is none.
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1080 × 1920 picture needs 2,073,600 ints, about 8 MB, which is why
        // the album path hands in a bitmap from decodeScaledBitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Reads the source with the local-threshold binarizer first, then the global one.
     */
    static String decode(LuminanceSource source) {
        // HybridBinarizer thresholds block by block, and GlobalHistogramBinarizer uses one
        // threshold for the whole image, so the second can read what the first missed. Only a
        // NotFoundException leads to the retry, and from there to null.
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
            return result.getText();
        } catch (NotFoundException e) {
            try {
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), HINTS);
                return result.getText();
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
