/*
 * Maps a file name's extension to a drawable icon resource, and formats byte counts as short size
 * text using 1024-based units. The icon lookup takes the text after the last dot, lowercases it
 * and tests it against fixed extension groups, falling back to the unknown icon. Sizes can be
 * formatted with one decimal, truncated to whole units, or parsed from text first and then given
 * the one-decimal form.
 */
package com.lanritor.file.utils;

import com.pelvara.lib.sdk.utils.StringUtils;
import com.lanritor.file.R;

import java.util.Locale;

public class FileUtils {

    /**
     * 获取文件节点的对应的图标resId
     */
    public static int getFileIconResource(String filename) {
        // A null name gets the unknown icon instead of failing on contains.
        if (filename == null) {
            return R.drawable.unknown;
        }
        // 获取文件类型
        String fileType = null;
        if (filename.contains(".")) {
            // The extension keeps its dot and only the last suffix counts, so "a.tar.GZ" gives
            // ".GZ", which matches no group below.
            fileType = filename.substring(filename.lastIndexOf("."));
        }
        // Names without any dot reach this check with fileType still null.
        if (fileType == null) {
            return R.drawable.unknown;
        }
        // 设置图标
        fileType = fileType.toLowerCase(Locale.ROOT);
        // Locale.ROOT lowercasing lets "REPORT.DOCX" match ".docx" whatever the device locale.
        if (".doc".equals(fileType) || ".docx".equals(fileType)) {
            return R.drawable.word;
        }
        if (".ppt".equals(fileType) || ".pptx".equals(fileType)) {
            return R.drawable.ppt;
        }
        if (".xls".equals(fileType) || ".xlsx".equals(fileType)) {
            return R.drawable.excel;
        }
        if (".zip".equals(fileType)) {
            return R.drawable.zip;
        }
        if (".rar".equals(fileType)) {
            return R.drawable.rar;
        }
        if (".pdf".equals(fileType)) {
            return R.drawable.pdf;
        }
        if (".rtf".equals(fileType)) {
            return R.drawable.rtf;
        }
        if (".keynote".equals(fileType)) {
            return R.drawable.keynote;
        }
        if (".numbers".equals(fileType)) {
            return R.drawable.numbers;
        }
        if (".pages".equals(fileType)) {
            return R.drawable.pages;
        }
        if (".txt".equals(fileType)) {
            return R.drawable.txt;
        }
        // Vector and Flash extensions share the photo icon with raster images.
        if (".jpg".equals(fileType) || ".png".equals(fileType) || ".gif".equals(fileType)
                || ".jpeg".equals(fileType) || ".tiff".equals(fileType) || ".swf".equals(fileType)
                || ".svg".equals(fileType)) {
            return R.drawable.photo;
        }
        return R.drawable.unknown;
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小 Byte/Bytes
     * @return 格式化后的文件大小
     */
    public static String formatFileSize(long size) {
        // The empty default is always replaced, since the branches together cover every long
        // value.
        String fileSize = "";
        // Negative input prints "0B" rather than a negative size.
        if (size < 0) {
            fileSize = "0B";
        } else if (size < 1024) {
            // size为Byte
            fileSize = String.format("%dB", size);
        } else if (size >= 1024 && size < 1024 * 1024) {
            // size从KB到MB间
            fileSize = String.format("%.1fK", (double) size / 1024);
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            // size从MB到GB间
            fileSize = String.format("%.1fM", (double) size / (1024 * 1024));
        } else if (size >= 1024 * 1024 * 1024) {
            // size从GB以上
            fileSize = String.format("%.1fG", (double) size / (1024 * 1024 * 1024));
        }
        // For example, 1536 gives 1536 / 1024 = 1.5, so "1.5K"; String.format uses the default
        // locale, so the decimal mark may differ.
        return fileSize;
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小 Byte/Bytes
     * @return 格式化后的文件大小
     */
    public static String formatFileSizeText(String size) {
        // Parsing happens first, then the one-decimal formatting applies to the resulting long.
        return formatFileSize(StringUtils.safeParseLong(size));
    }

    /**
     * 格式化文件整型大小，只有整型部分
     */
    public static String formatFileSizeRounded(long size) {
        // Integer division truncates: 1536 gives "1K" here, where formatFileSize gives "1.5K".
        String fileSize = "";
        if (size < 0) {
            fileSize = "0B";
        } else if (size < 1024) {
            // size为Byte
            fileSize = String.format("%dB", size);
        } else if (size >= 1024 && size < 1024 * 1024) {
            // size从KB到MB间
            fileSize = String.format("%dK", (int) (size / 1024));
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            // size从MB到GB间
            fileSize = String.format("%dM", (int) (size / (1024 * 1024)));
        } else if (size >= 1024 * 1024 * 1024) {
            // size从GB以上
            fileSize = String.format("%dG", (int) (size / (1024 * 1024 * 1024)));
        }
        return fileSize;
    }

}
