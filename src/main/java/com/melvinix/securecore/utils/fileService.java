package com.melvinix.securecore.utils;

import java.io.File;

public class fileService {

    /** Deletes the directory and everything under it; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
