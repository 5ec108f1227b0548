/*
 * Caches remote audio files on disk, naming each file by MD5.encode of its URL plus ".mp3" inside
 * an "audio" folder of the app cache directory. The static helpers compute that path, test whether
 * the file exists and rename it, while download() streams a URL into a temporary file on a new
 * thread and then moves it into place. Results reach the DownResultListener through a Handler, so
 * they arrive on the thread whose Looper was current when this object was built, not on the
 * download thread.
 */
package com.pelvara.lib.sdk.audio;

import android.os.Handler;
import android.os.Message;

import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 下载音频工具
 */
public class DownAudioUtil {

    private static final int MSG_SUCCESS = 1001;
    private static final int MSG_FAILURE = 1002;
    private static final int MSG_START = 1003;

    private static String audioCacheDir;

    public interface DownResultListener{
        void onStart();
        void onSuccess();
        void onFailure();
    }

    private DownResultListener listener;

    public DownAudioUtil(DownResultListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the file cached under oldUrl to the name for newUrl, so isCached(newUrl) then finds
     * it; nothing happens when the old file is absent, and the result of renameTo is not checked.
     */
    public static void renameAudio(String oldUrl, String newUrl) {
        File oldFile = getAudioFile(oldUrl);
        File newFile = getAudioFile(newUrl);
        if (oldFile != null && oldFile.exists()) {
            oldFile.renameTo(newFile);
        }
    }

    /**
     * 判断音频是否已经下载
     *
     * @param url  音频远程地址
     * @return 是否存在
     */
    public static boolean isCached(String url) {
        // Any failure while building the path counts as not cached.
        try {
            String dir = getAudioDir();
            String md5 = MD5.encode(url);
            String filePath = dir + md5 + AudioPlayer.MP3_EXTENSION;
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 音频存储目录地址
     *
     * @return 音频存储目录的路径（结尾包含'/'）
     */
    public static String getAudioDir() {
        // Double-checked lazy setup: the fast path returns the stored value, and the lock ensures
        // only one thread creates the directory and sets it.
        if (audioCacheDir != null) {
            return audioCacheDir;
        }
        synchronized (DownAudioUtil.class) {
            if (audioCacheDir == null) {
                String appCacheDir = App.application.getCacheDir().getAbsolutePath();
                String cacheDir = appCacheDir + "/audio/";
                // mkdirs on the child "audio/a" also creates "audio/", the folder the files go in;
                // the stored path keeps its trailing slash so file names can be appended directly.
                File dir = new File(cacheDir + "a");
                dir.mkdirs();
                audioCacheDir = cacheDir;
            }
        }

        return audioCacheDir;
    }

    /**
     * 通过音频远程地址获取音频存储路径
     *
     * @param url 音频远程地址
     * @return 音频存储路径
     */
    public static File getAudioFile(final String url) {
        try {
            String dir = getAudioDir();
            String md5 = MD5.encode(url);
            String filePath = dir + md5 + AudioPlayer.MP3_EXTENSION;
            return new File(filePath);
        } catch (Exception e) {
            // Returns null when the path cannot be built, which is why renameAudio checks for
            // null.
            return null;
        }
    }

    /**
     * 通过音频远程地址获取音频存储路径
     *
     * @param url 音频远程地址
     * @return 音频存储路径
     */
    public static String getAudioPath(final String url) {
        // Unlike getAudioFile, this does not catch exceptions, so a failure in setting up the
        // directory or hashing reaches the caller.
        String dir = getAudioDir();
        String md5 = MD5.encode(url);
        String filePath = dir + md5 + AudioPlayer.MP3_EXTENSION;
        return filePath;
    }

    /**
     * 下载音频文件
     *
     * @param url 音频远程地址
     */
    public void download(final String url) {
        // The temp file is the cache path for the key "temp" plus the URL, in the same directory as the target.
        final File target = getAudioFile(url);
        final File temp = getAudioFile("temp" + url);
        new Thread() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;

                try {
                    File targetDir = target.getParentFile();
                    if (targetDir != null && !targetDir.exists()) {
                        targetDir.mkdirs();
                    }
                    // Recreates the temporary file empty so bytes from an earlier, interrupted
                    // download are not kept.
                    if (temp.exists()) {
                        temp.delete();
                    }
                    temp.createNewFile();

                    is = PelvaraRestClient.getUrlInputStream(url);
                    // A null stream reports failure.
                    if (is != null) {
                        fos = new FileOutputStream(temp);
                        byte[] buffer = new byte[4096];
                        int len;
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                        // The target name appears only after the full copy, so isCached never sees
                        // a partial file; the renameTo result is not checked before success is
                        // posted.
                        temp.renameTo(target);
                        handler.sendEmptyMessage(MSG_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(MSG_FAILURE);
                    }
                } catch (Exception e) {
                    // Any exception, including a failure to create the temp file, is reported as
                    // onFailure; the streams are closed in finally either way.
                    handler.sendEmptyMessage(MSG_FAILURE);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }.start();
    }


    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    if(listener != null) listener.onSuccess();
                    break;
                case MSG_FAILURE:
                    if(listener != null) listener.onFailure();
                    break;
                case MSG_START:
                    if(listener != null) listener.onStart();
                    break;
            }
        }
    };
}
