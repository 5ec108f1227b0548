package com.pelvara.lib.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * File helpers of the sdk (not com.lanritor.file.utils.FileUtils, which names icons and sizes).
 */
public class FileUtils {

    /** True for a plain path or a file:// URI, false for a remote URL. */
    public static boolean isLocalPath(String path) {
        return path != null && (path.startsWith("/") || path.startsWith("file://"));
    }

    /** A file:// URI for a path; a URI that has a scheme already is kept. */
    public static String toFileUri(String path) {
        return StringUtils.toFileUrl(path);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean createDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /** Creates the file (and its folder) when it is not there yet; null when that fails. */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Downloads a URL into the app's cache folder and returns the file, or null on failure. It blocks:
     * callers run it off the main thread.
     */
    public static File downloadFile(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            File dir = new File(App.application.getCacheDir(), "download");
            createDir(dir.getPath());
            File file = new File(dir, MD5.encode(url));
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Renders each page of a PDF file to a bitmap of the page's size on a white ground. */
    public static ArrayList<Bitmap> renderPdfToBitmaps(Context context, File file) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                bitmaps.add(bitmap);
            }
        } catch (IOException e) {
            com.pelvara.lib.sdk.log.PelvaraLog.printExceptionIfEnabled(e);
        }
        return bitmaps;
    }
}
