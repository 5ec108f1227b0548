/*
 * Builds image URLs for size and format variants using string suffixes. getBaseUrl first strips
 * any existing variant marker, either a trailing size path segment or a dash suffix. It then hands
 * the bare URL to getUrlForType, which appends the requested size and, through appendSuffix, a raw
 * or webp marker. The static webpEnabled flag turns the format marker off for every caller at
 * once.
 */
package com.pelvara.lib.sdk.utils;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import java.util.Arrays;
import java.util.List;

public class ImageUtil {

    private final static String SUFFIX_RAW = "-raw";
    private final static String SUFFIX_WEBP = "2webp";
    private final static String SUFFIX_SMALL = "-small";
    private final static String SUFFIX_MID = "-mid";
    private final static String SUFFIX_BIG = "-big";

    /**
     * Size names are matched both against a whole last path segment and against the text after the
     * last dash.
     */
    private final static List<String> SIZE_NAMES = Arrays.asList("small", "mid", "big");

    /**
     * Global mutable switch, read by appendSuffix on every call. When it is false, URLs keep their
     * size suffix but get neither -raw nor 2webp.
     */
    public static boolean webpEnabled = true;

    public enum ImageType {
        IMAGE_ORIGINAL,
        IAMGAE_NOMARL,
        IAMGAE_SMALL,
        IMAGE_MID,
        IMAGE_BIG;
    }

    public static String getBaseUrl(String url, ImageType type) {
        if (url == null || TextUtils.isEmpty(url)) return "";
        String[] urls = url.split("/");
        String last = urls[urls.length - 1];
        if (SIZE_NAMES.contains(last)) {
            url = url.substring(0, url.lastIndexOf("/"));
        } else {
            int dash = url.lastIndexOf("-");
            if (dash >= 0) {
                String tail = url.substring(dash + 1);
                if (tail.endsWith(SUFFIX_WEBP)) {
                    tail = tail.substring(0, tail.length() - SUFFIX_WEBP.length());
                }
                // The raw marker is compared with its dash put back, so only a tail of exactly raw
                // is stripped. A tail like mid2webp was already cut down to mid above.
                if (SIZE_NAMES.contains(tail) || SUFFIX_RAW.equals("-" + tail)) {
                    url = url.substring(0, dash);
                }
            }
        }
        return getUrlForType(url, type);
    }

    /**
     * Does not strip existing markers, so callers must pass a base URL. IAMGAE_NOMARL appends
     * -raw, and the size types append their size name plus 2webp; both depend on webpEnabled.
     */
    public static String getUrlForType(String url, ImageType type) {
        if (TextUtils.isEmpty(url)) return "";
        switch (type) {
            case IMAGE_ORIGINAL:
                return url;
            case IAMGAE_NOMARL:
                return appendSuffix(url, true);
            case IAMGAE_SMALL:
                return appendSuffix(url + "-small", false);
            case IMAGE_MID:
                return appendSuffix(url + "-mid", false);
            case IMAGE_BIG:
                return appendSuffix(url + "-big", false);
            default:
                return "";
        }
    }

    public static GradientDrawable createSolidDrawable(@ColorInt int color, int width, int height) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 获取附件文件名
     *
     * @return fileName
     */
    public static String getFileName(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath)) return "";
        if (filePath.startsWith("http://")
                || filePath.startsWith("https://")) {
            filePath = filePath.substring(filePath.lastIndexOf("/") + 1);
            return filePath;
        }
        return "";
    }

    private static String appendSuffix(String url, boolean isRaw) {
        if (url == null || TextUtils.isEmpty(url)) return "";
        if (!webpEnabled) return url;

        // isRaw chooses -raw for the normal type; each size variant gets 2webp instead.
        return isRaw ? url + SUFFIX_RAW : url + SUFFIX_WEBP;
    }
}
