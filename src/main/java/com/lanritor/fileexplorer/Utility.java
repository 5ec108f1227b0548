/*
 * Static helpers for the file browser. They choose an icon from a file's extension, detect image
 * files and build the folder chain from external storage down to a path. The class also holds MIME
 * type sets, sort comparators and file filters. Extensions are taken from the last dot in the
 * path, dot included, and lowercased with Locale.ROOT before comparison. The private constructor
 * keeps the class from being instantiated.
 */
package com.lanritor.fileexplorer;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanritor.file.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

final class Utility {

    private Utility() {
    }

    public static int getFileIcon(String path) {

        // A null path or an unrecognized extension gets the unknown icon.
        int ret = R.drawable.unknown;
        if (path == null) {
            return ret;
        }

        String ext = null;
        // The suffix starts at the last dot anywhere in the path. So "/sdcard/Report.DOCX" gives
        // ".docx" and the word icon, while "/a.b/readme" gives ".b/readme" and the unknown icon.
        if (path.contains(".")) {
            ext = path.substring(path.lastIndexOf("."));
        }

        if (ext == null) {
            return ret;
        }

        // Locale.ROOT keeps lowercasing independent of the device language.
        ext = ext.toLowerCase(Locale.ROOT);
        if (".doc".equals(ext) || ".docx".equals(ext)) {
            ret = R.drawable.word;
        } else if (".ppt".equals(ext) || ".pptx".equals(ext)) {
            ret = R.drawable.ppt;
        } else if (".xls".equals(ext) || ".xlsx".equals(ext)) {
            ret = R.drawable.excel;
        } else if (".zip".equals(ext)) {
            ret = R.drawable.zip;
        } else if (".rar".equals(ext)) {
            ret = R.drawable.rar;
        } else if (".pdf".equals(ext)) {
            ret = R.drawable.pdf;
        } else if (".rtf".equals(ext)) {
            ret = R.drawable.rtf;
        } else if (".keynote".equals(ext)) {
            ret = R.drawable.keynote;
        } else if (".numbers".equals(ext)) {
            ret = R.drawable.numbers;
        } else if (".pages".equals(ext)) {
            ret = R.drawable.pages;
        } else if (".txt".equals(ext)) {
            ret = R.drawable.txt;
        } else if (".jpg".equals(ext) || ".png".equals(ext) || ".gif".equals(ext)
                || ".jpeg".equals(ext) || ".tiff".equals(ext) || ".swf".equals(ext)
                || ".svg".equals(ext)) {
            ret = R.drawable.photo;
        } else if (".apk".equals(ext)) {
            ret = R.drawable.apk;
        } else if (".3gp".equals(ext) || ".asf".equals(ext) || ".avi".equals(ext)
                || ".m4u".equals(ext) || ".m4v".equals(ext) || ".mov".equals(ext)
                || ".mp4".equals(ext) || ".mpe".equals(ext) || ".mpeg".equals(ext)
                || ".mpg".equals(ext) || ".mpg4".equals(ext) || ".rmvb".equals(ext)
                || ".wmv".equals(ext)) {
            ret = R.drawable.video;
        } else if (".m3u".equals(ext) || ".m4a".equals(ext) || ".m4b".equals(ext)
                || ".m4p".equals(ext) || ".m4p".equals(ext) || ".mp2".equals(ext)
                || ".mp3".equals(ext) || ".mpga".equals(ext) || ".ogg".equals(ext)
                || ".wav".equals(ext) || ".wma".equals(ext)) {
            ret = R.drawable.audio;
        }

        return ret;
    }

    /**
     * Returns the chain of folders from the top down to path itself, inclusive. A null path gives
     * an empty list.
     */
    static List<File> getAncestors(File path) {
        List<File> ret = new ArrayList<>();
        if (path == null) {
            return ret;
        }

        // Walks upward until the external storage directory or the filesystem root is reached,
        // both included. With storage at /storage/emulated/0, a path of
        // /storage/emulated/0/Download/a.pdf gives 0, Download, a.pdf after reversal. A path
        // outside storage climbs all the way to /.
        while (true) {
            ret.add(path);
            File parent = path.getParentFile();
            if (parent == null || TextUtils.equals(path.getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath())) {
                break;
            } else {
                path = parent;
            }
        }

        // Entries are collected child-first, so reversing puts the outermost folder first.
        Collections.reverse(ret);
        return ret;
    }

    /**
     * Uses the same extension rule and image list as getFileIcon. A path without a dot returns
     * false.
     */
    static boolean isImageFile(@NonNull String path) {
        String ext = null;
        if (path.contains(".")) {
            ext = path.substring(path.lastIndexOf("."));
        }

        if (ext != null) {
            ext = ext.toLowerCase(Locale.ROOT);
        }

        return ".jpg".equals(ext) || ".png".equals(ext) || ".gif".equals(ext)
                || ".jpeg".equals(ext) || ".tiff".equals(ext) || ".swf".equals(ext)
                || ".svg".equals(ext);
    }


    /**
     * Double-brace initialization: an anonymous HashSet subclass filled in its own instance
     * initializer.
     */
    public static final HashSet<String> documentMimeTypes =
            new HashSet<String>() {
                {
                    add("text/plain");
                    add("application/msword");
                    add("application/excel");
                    add("application/vnd.ms-excel");
                    add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                    add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                    add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    add("application/powerpoint");
                    add("application/mspowerpoint");
                    add("application/vnd.ms-powerpoint");
                    add("application/pdf");
                }
            };

    public static final HashSet<String> archiveMimeTypes =
            new HashSet<String>() {
                {
                    add("application/x-rar-compressed");
                    add("application/zip");
                    add("application/x-7z-compressed");
                    add("application/vnd.ms-cab-compressed");
                    add("application/x-tar");
                    add("application/gzip");
                    add("application/x-gzip");
                    add("application/x-compressed");
                    add("application/x-bzip");
                    add("application/x-bzip2");
                    add("application/java-archive");
                }
            };

    /**
     * Sorts case-insensitively by name, lowercasing with the default locale.
     */
    static Comparator<File> nameComparator = new Comparator<File>() {
        @Override
        public int compare(File file0, File file1) {
            return file0.getName().toLowerCase().compareTo(file1.getName().toLowerCase());
        }
    };

    /**
     * The arguments are swapped so newer files sort first. If file0 was modified at 100 and file1
     * at 200, date0 is 200 and date1 is 100, giving 1 and placing file0 after file1.
     */
    static Comparator<File> dateComparator = new Comparator<File>() {
        @Override
        public int compare(File file0, File file1) {
            long date0 = file1.lastModified();
            long date1 = file0.lastModified();
            return date0 < date1 ? -1 : ((date0 == date1) ? 0 : 1);
        }
    };

    /**
     * Accepts regular files only, while directoryFilter below accepts directories only, so a
     * folder listing can be split into the two groups.
     */
    static FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File arg0) {
            return arg0.isFile();
        }
    };

    static FileFilter directoryFilter = new FileFilter() {
        @Override
        public boolean accept(File arg0) {
            return arg0.isDirectory();
        }
    };
}
