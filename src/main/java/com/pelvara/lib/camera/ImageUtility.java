package com.pelvara.lib.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lanritor.file.utils.SDCardUtils;

import java.io.File;

/**
 * Image helpers of the camera library.
 */
public class ImageUtility {

    /**
     * Saves the bitmap as a JPEG in the photo cache directory (SDCardUtils.saveBitmap) and returns
     * its file Uri, or null when it could not be written.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        File file = SDCardUtils.saveBitmap(bitmap);
        return file != null && file.exists() ? Uri.fromFile(file) : null;
    }
}
