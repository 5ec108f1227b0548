/*
 * Defines fixed folder paths under the external storage root, creates some of those folders when
 * the class loads, and writes bitmaps as JPEG files into the photo cache folder. The static block
 * runs createDirectories on first use of the class, and saveBitmap runs it again before each write
 * so folders removed since then are made again. compressBitmapToFile encodes into memory first and
 * only then opens the file, so saveBitmap can report a failed write by returning null.
 */
package com.lanritor.file.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtils
{
    /**
     * Read once at class load, so every path built from it below stays fixed for the life of the
     * process.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath();
    public static final String BASE_DIR = ROOT_DIR + "/LJH/";
    public static final String DOWNLOAD_DIR = ROOT_DIR + "/LJH/download/";
    /**
     * Same folder as DOWNLOAD_DIR, but without ROOT_DIR in front.
     */
    public static final String DOWNLOAD_PATH_SUFFIX = "/LJH/download/";
    public static final String PHOTO_DIR = ROOT_DIR + "/LJH/photo/";
    public static final String ATTACHMENT_DIR = ROOT_DIR + "/LJH/attachment/";
    public static final String WEB_DIR = ROOT_DIR + "/LJH/web/";
    public static final String KAOQIN_LOG_DIR = ROOT_DIR + "/LJH/kaoqinlog/";
    public static final String LOG_DIR = ROOT_DIR + "/LJH/log/";
    public static final String CACHE_DIR = BASE_DIR + "/cache/";

    /**
     * Builds its root from a second call to getExternalStorageDirectory; saveBitmap writes its
     * JPEG files here.
     */
    public static final String PHOTO_CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/LJH/ljh_photo/";
    /**
     * An empty .nomedia file tells the Android media scanner to skip its folder, so cached photos
     * are not listed by galleries.
     */
    public static final String NOMEDIA_FILE = PHOTO_CACHE_DIR + ".nomedia";
    // Taken, cropped and re-encoded photos (PhotoUtils).
    public static final String photoDir = PHOTO_DIR;
    // Downscaled copies of large images made before upload (PhotoUtils.compressPhotoFile).
    public static final String compressDir = BASE_DIR + "compress/";
    // Images the user saves from the viewer; a visible folder, so galleries list them.
    public static final String saveImageDir = ROOT_DIR + "/DCIM/LJH/";
    // Progress records of resumable uploads (UploadMangerUtils).
    public static final String RECORDER_DIR = CACHE_DIR + "recorder/";

    /**
     * Runs once, when the class is first loaded, because the path constants above are needed
     * before any method is called.
     */
    static
    {
        createDirectories();
    }

    /**
     * Makes only BASE_DIR, CACHE_DIR, PHOTO_CACHE_DIR with its .nomedia file, and WEB_DIR; the
     * other folders are not created here. It does nothing when storage is not mounted. An
     * IOException from createNewFile is logged and skips the remaining steps, so WEB_DIR is not
     * made in that case.
     */
    private static void createDirectories()
    {
        try
        {
            if (isSdCardMounted())
            {
                File baseFile = new File(BASE_DIR);
                if (!baseFile.exists())
                    baseFile.mkdirs();
                File cacheFile = new File(CACHE_DIR);
                if (!cacheFile.exists())
                    cacheFile.mkdirs();
                File photoCacheFile = new File(PHOTO_CACHE_DIR);
                if (!photoCacheFile.exists())
                    photoCacheFile.mkdirs();
                // Must come after PHOTO_CACHE_DIR is made, since createNewFile needs the parent
                // folder to exist.
                File nomediaFile = new File(NOMEDIA_FILE);
                if (!nomediaFile.exists())
                    nomediaFile.createNewFile();
                File webFile = new File(WEB_DIR);
                if (!webFile.exists())
                    webFile.mkdirs();

            }
        }
        catch (IOException e)
        {
            PelvaraLog.printExceptionIfEnabled(e);
        }
    }

    /**
     * True only for the exact MEDIA_MOUNTED state; a read-only mount reports
     * MEDIA_MOUNTED_READ_ONLY and gives false.
     */
    public static boolean isSdCardMounted()
    {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        return false;
    }

    public static File saveBitmap(Bitmap bitmap)
    {
        createDirectories();

        // The file name is the current time in milliseconds followed by .jpeg.
        String path = PHOTO_CACHE_DIR + System.currentTimeMillis() + ".jpeg";

        File f = new File(path);

        if (!compressBitmapToFile(bitmap, f))
            return null;

        return f;
    }

    /**
     * Encodes the bitmap as JPEG at quality 60 of 100 into a memory buffer, then writes the whole
     * buffer through try-with-resources, which closes the stream on every path. Returns true after
     * the write and false when the file can't be opened or written; a missing parent folder shows
     * up as FileNotFoundException.
     */
    public static boolean compressBitmapToFile(Bitmap bitmap, File file)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);

        File f = file;
        try (FileOutputStream fos = new FileOutputStream(f))
        {
            fos.write(bos.toByteArray());
            return true;
        }
        catch (FileNotFoundException e)
        {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        catch (IOException e)
        {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return false;
    }
}
