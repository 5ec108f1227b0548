/*
 * Static helpers that turn raw numbers and file names into display text or icon resource ids, plus
 * a SHA-1 digest. The two icon lookups share the same extension parsing: the text from the last
 * dot on, lowercased, compared against fixed lists, with unknown as the fallback. The size and
 * speed formatters pick a unit by comparing against powers of 1024.
 */
package com.ixrivex.oa.utils;

import android.annotation.SuppressLint;

import com.ixrivex.oa.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FileTools {
    private static final int BASE_UNIT = 1024;

    /**
     * Example: size 2,048,000 with time 1000 gives speedKb 2000, above 1024, so 2000 / 1024 ≈ 1.95
     * prints as "2 MB/s". The test truncates first, so 1024.9 stays "1025 KB/s". A time of zero
     * gives an infinite speed, which takes the MB branch.
     */
    public static String formatSpeed(double size, double time) {
        double speedKb = size * 1000 / time / BASE_UNIT;
        String res = String.format(Locale.getDefault(), "%.0f KB/s", speedKb);
        if ((int) speedKb > BASE_UNIT) {
            double speedMb = speedKb / BASE_UNIT;
            res = String.format(Locale.getDefault(), "%.0f MB/s", speedMb);
        }
        return res;
    }
    public static int getFileIconResId(String name) {
        if (name == null) {
            return R.drawable.unknown;
        }
        String end = null;
        // Only the last dot counts: "report.final.PDF" gives ".pdf", "a.tar.gz" gives ".gz" and so
        // unknown, and a trailing dot gives "." which also falls through to unknown.
        if (name.contains("."))
            end = name.substring(name.lastIndexOf("."));
        if (end == null)
            return R.drawable.unknown;
        end = end.toLowerCase(Locale.getDefault());
        if (".doc".equals(end) || ".docx".equals(end)) {
            return R.drawable.word;
        } else if (".ppt".equals(end) || ".pptx".equals(end)) {
            return R.drawable.ppt;
        } else if (".xls".equals(end) || ".xlsx".equals(end)) {
            return R.drawable.excel;
        } else if (".zip".equals(end)) {
            return R.drawable.zip;
        } else if (".rar".equals(end)) {
            return R.drawable.rar;
        } else if (".pdf".equals(end)) {
            return R.drawable.pdf;
        } else if (".rtf".equals(end)) {
            return R.drawable.rtf;
        } else if (".keynote".equals(end)) {
            return R.drawable.keynote;
        } else if (".numbers".equals(end)) {
            return R.drawable.numbers;
        } else if (".pages".equals(end)) {
            return R.drawable.pages;
        } else if (".txt".equals(end)) {
            return R.drawable.txt;
        } else if (".jpg".equals(end) || ".png".equals(end) || ".gif".equals(end) || ".jpeg".equals(end) || ".tiff".equals(end) || ".swf".equals(end) || ".svg".equals(end)) {
            return R.drawable.photo;
        } else if (".apk".equals(end)) {
            return R.mipmap.file_install_icon;
        } else if (".3gp".equals(end) || ".asf".equals(end) || ".avi".equals(end) || ".m4u".equals(end) || ".m4v".equals(end) || ".mov".equals(end) || ".mp4".equals(end) || ".mpe".equals(end) || ".mpeg".equals(end) || ".mpg".equals(end) || ".mpg4".equals(end) || ".rmvb".equals(end) || ".wmv".equals(end)) {
            return R.mipmap.file_video_icon;
        } else if (".m3u".equals(end) || ".m4a".equals(end) || ".m4b".equals(end) || ".m4p".equals(end) || ".m4p".equals(end) || ".mp2".equals(end) || ".mp3".equals(end) || ".mpga".equals(end) || ".ogg".equals(end) || ".wav".equals(end) || ".wma".equals(end)) {
            return R.mipmap.file_music_icon;
        }
        return R.drawable.unknown;
    }

    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long fileS) {
        // Thresholds are 1024, 1024² and 1024³: 512 gives "512B", 1536 gives "1.5K", 5,242,880
        // gives "5.0M", and any negative size shows "0B". String.format without a locale uses the
        // default one, so the decimal separator can be a comma.
        String fileSizeString = "";
        if (fileS < 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = String.format("%dB", fileS);
        } else if (fileS >= 1024 && fileS < 1048576) {
            fileSizeString = String.format("%.1fK", (double) fileS / 1024);
        } else if (fileS >= 1048576 && fileS < 1073741824) {
            fileSizeString = String.format("%.1fM", (double) fileS / 1048576);
        } else if (fileS >= 1073741824) {
            fileSizeString = String.format("%.1fG", (double) fileS / 1073741824);
        }
        return fileSizeString;
    }
    public static int getOfficeIconResId(String name) {
        if (name == null) {
            return R.drawable.unknown;
        }
        String end = null;
        if (name.contains("."))
            end = name.substring(name.lastIndexOf("."));
        if (end == null)
            return R.drawable.unknown;
        end = end.toLowerCase(Locale.getDefault());
        // Narrower than getFileIconResId: only these four extensions map to an icon, so ".doc" or
        // ".xls" give unknown here.
        if (".ydoc".equals(end) || ".docx".equals(end)) {
            return R.drawable.word;
        } else if (".yxls".equals(end) || ".xlsx".equals(end)) {
            return R.drawable.excel;
        }
        return R.drawable.unknown;
    }


    /**
     * Returns the raw 20-byte SHA-1 of the UTF-8 bytes, not hex text; a null str throws
     * NullPointerException at getBytes.
     */
    public static byte[] sha1Digest(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] strTemp = str.getBytes("utf-8");
        MessageDigest mdTemp = MessageDigest.getInstance("sha1");
        mdTemp.update(strTemp);
        return mdTemp.digest();
    }
}
