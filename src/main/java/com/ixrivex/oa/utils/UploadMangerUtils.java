/*
 * Uploads local files to Qiniu storage, singly through uploadFile or in batches through upload
 * queues. Each upload first fetches a token from the app server. It then passes the file and token
 * to one shared, lazily built UploadManager, which records resumable progress on disk and sends
 * requests to the host NetConstants names. A batch queue's worker thread uploads one file at a
 * time: it blocks on a one-slot queue until the current entry's token or upload callback hands
 * over the next path. Results reach listeners on the UI thread and through a Bolts Task.
 * UploadQueue keeps one live queue per non-null tag.
 */
package com.ixrivex.oa.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.StringUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.lanritor.file.model.CommonFileModel;
import com.lanritor.file.model.LocalFileWrapper;
import com.lanritor.file.utils.SDCardUtils;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.model.QiniuFile;
import com.ixrivex.oa.model.QiniuFileToken;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadMangerUtils {

    /**
     * Built once, on the first getUploadManager call, and kept in this static field for every
     * manager created afterwards.
     */
    private static Configuration configuration;
    private static UploadManager uploadManager;
    /**
     * Only read in createQueue, where it turns on logging of the tag and of every cached queue's
     * describe() text; it starts false.
     */
    private static boolean debugEnabled;
    private static final String QINIU_UP_HOST = "qiniu-up";

    /**
     * The configuration is built before the manager because the manager is constructed from it.
     * Both are cached in static fields, so uploadFile and every queue worker get the same manager.
     */
    public static UploadManager getUploadManager() {

        if (configuration == null) {
            initConfiguration();
        }
        if (uploadManager == null) {
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }

    /**
     * Builds the configuration from four parts: an on-disk progress recorder for resumable
     * uploads, a key generator naming each progress file, a fixed zone with the placeholder host
     * over plain http, and a URL converter. If the recorder directory cannot be opened, the
     * IOException is only logged and the builder receives a null recorder.
     */
    private static void initConfiguration(){
        // 设置断点续传文件进度保存目录
        String recorderPath = SDCardUtils.RECORDER_DIR;
        FileRecorder fileRecorder = null;
        try {
            fileRecorder = new FileRecorder(recorderPath);
        } catch (IOException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }

        // 进度文件名由key、文件路径和修改时间生成，失败时退回到时间戳
        KeyGenerator keyGen = new KeyGenerator() {
            // The timestamp name is set first, so a digest failure still returns a name, though
            // one no later attempt will match. On success the digest input is key, absolute path
            // and modification time, e.g. "k:/p/a.jpg:T", so an unchanged file under the same key
            // maps to the same record. Editing the file changes T and starts a new record; a null
            // key appears in the input as "null".
            public String gen(String key, File file) {
                String path = System.currentTimeMillis() + ".progress";
                try {
                    path = UrlSafeBase64.encodeToString(FileTools.sha1Digest(key + ":" + file.getAbsolutePath() + ":" + file.lastModified())) + ".progress";
                } catch (NoSuchAlgorithmException e) {
                    PelvaraLog.printExceptionIfEnabled(e);
                } catch (UnsupportedEncodingException e) {
                    PelvaraLog.printExceptionIfEnabled(e);
                }
                return path;
            }
        };

// 重新初始化UploadManager配置，将recorder及keyGen传给配置对象
        // Uploads go to the host the setting names (NetConstants.getQiniuUpUrl), read at each
        // request: the zone names it, the converter resolves it.
        configuration = new Configuration.Builder().recorder(fileRecorder).recorder(fileRecorder, keyGen)
                .zone(new FixedZone(new String[]{QINIU_UP_HOST})).useHttps(false)
                .urlConverter(new UrlConverter() {
                    @Override
                    public String convert(String url) {
                        // Read on every request, so a changed setting takes effect without
                        // rebuilding the configuration.
                        String upUrl = NetConstants.getQiniuUpUrl();
                        return upUrl.replaceAll("/+$", "") + url.substring(("http://" + QINIU_UP_HOST).length());
                    }
                }).build();
    }

    /**
     * An empty path or a missing file returns at once without calling the callback. Otherwise it
     * fetches a token with a GET and, if the response carries data, uploads with a null key. The
     * callback, when given, receives the parsed response body or an error message.
     */
    public static void uploadFile(@Nullable String filePath, @Nullable CompleteCallback callback) {

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileName", file.getName());
        } catch (JSONException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }

        long startTime = System.currentTimeMillis();
        PelvaraRestClient
                .get("api/qiniu/token/simple")
                .execute(new WbgResponseCallback<WbgResponse<QiniuFileToken>>() {
                    @Override
                    public void onSuccess(WbgResponse<QiniuFileToken> response) {
                        long responseTime = System.currentTimeMillis();
                        QiniuFileToken data = response.data;
                        if (data != null) {
                            String token = data.token;
                            // A null key is passed here, where the queue worker passes an empty
                            // string.
                            getUploadManager().put(file, null, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (callback != null) {
                                        // Only a successful response body is parsed into
                                        // QiniuFile; a failed upload passes the SDK's error text
                                        // on instead.
                                        if (info.isOK()) {
                                            QiniuFile qiniuFile = Convert.fromString(response.toString(), QiniuFile.class);
                                            callback.onComplete(qiniuFile);
                                        } else {
                                            callback.onError(info.error);
                                        }
                                    }

                                }
                            }, null);
                        } else if (callback != null) {
                            // A response without token data is reported with a fixed message
                            // rather than a server message.
                            callback.onError("请求失败");
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorMsg);
                        }
                        // The toast is shown whether or not a callback was supplied.
                        App.showShortToast("服务器上传失败：" + errorMsg);
                    }

                });

    }

    /**
     * Receives uploadFile's outcome. onError gets the server message, the SDK error text, or a
     * fixed message when no token data came back.
     */
    public interface CompleteCallback {
        void onComplete(@Nullable QiniuFile qiniuFile);

        void onError(String errorMsg);
    }

    /**
     * Handed out when a tag already has a live queue, so chained setup calls on it compile and do
     * nothing. start resolves its Task at once with a null result and does not call launch, so
     * createAndStart callers must handle a null result. Only launch shows the retry toast.
     */
    public static class UploadQueueNoOp implements IUploadQueue {
        @Override
        public IUploadQueue setFailAction(FailAction action) {
            return this;
        }

        @Override
        public IUploadQueue setStopAction(StopAction action) {
            return this;
        }

        @Override
        public Task<UploadTaskResult> start() {
            return Task.forResult(null);
        }

        @Override
        public IUploadQueue setTokenAction(QINIUTokenAction action) {
            return this;
        }

        @Override
        public IUploadQueue addFile(File file) {
            return this;
        }

        @Override
        public IUploadQueue setCompleteAction(CompleteAction action) {
            return this;
        }

        @Override
        public String describe() {
            return "this is a NoOp UploadQueue";
        }

        @Override
        public IUploadQueue setBeforeAction(BeforeAction<File, Boolean> action) {
            return this;
        }

        @Override
        public IUploadQueue setFilterAction(FilterAction<String> action) {
            return this;
        }

        @Override
        public IUploadQueue setMaxRetries(int maxRetries) {
            return this;
        }

        @Override
        public void launch() {
            App.showShortToast("上传错误,请重试~");
            PelvaraLog.debug(UploadMangerUtils.class, "no op");
        }

        @Override
        public IUploadQueue setSuccessAction(SuccessAction action) {
            return this;
        }

        @Override
        public IUploadQueue setProgressAction(ProgressAction action) {
            return this;
        }

        @Override
        public IUploadQueue addPath(String filePath) {
            return this;
        }

        @Override
        public IUploadQueue setStartAction(StartAction action) {
            return this;
        }

        @Override
        public IUploadQueue setMapAction(MapAction<String, File> action) {
            return this;
        }

        @Override
        public void stop() {
        }

    }

    /**
     * Uploads one list of files. Setters only store actions, and the worker reads each action when
     * it reaches the step that uses it. Results collect in successFiles and failedFiles, and these
     * same lists are handed to listeners and to the Task result.
     */
    public static class UploadQueueImpl implements IUploadQueue {
        private Object tag;//标签
        private Thread workerThread;//工作线程
        /**
         * Entries still to handle; the head is the entry in progress, and enqueueNext and
         * requeueFailed both rely on that.
         */
        private LinkedList<UploadPriorityEntry> entries;
        /**
         * One-slot handoff between callbacks and the worker. The worker blocks in take until a
         * path or DONE_MARKER is put, and a put blocks while the slot is full.
         */
        private LinkedBlockingQueue<String> pathQueue;
        private BeforeAction<File, Boolean> beforeAction;
        private FilterAction<String> filterAction;
        private MapAction<String, File> mapAction;
        private StartAction startAction;
        SuccessAction successAction;
        ProgressAction progressAction;
        FailAction failAction;
        private CompleteAction completeAction;
        private StopAction stopAction;
        private List<CommonFileModel> failedFiles;
        List<CommonFileModel> successFiles;
        private TaskCompletionSource<UploadTaskResult> taskSource;
        /**
         * How many times a failed entry is requeued; the default of 0 makes the first failure
         * final.
         */
        private int maxRetries = 0;
        /**
         * Counts successful uploads and is reported as the current value in progress callbacks.
         */
        int uploadedCount = 0;
        /**
         * Set only from the constructor's list, so paths and files added later with addPath or
         * addFile are not counted in progress totals.
         */
        int totalCount = 0;
        QINIUTokenAction tokenAction;
        /**
         * Set by stop(). Read by the worker loop, by every action guard and by the upload
         * cancellation signal.
         */
        boolean stopped = false;

        /**
         * Private, so queues come only from UploadQueue. Paths kept by CollectionUtils.copyNonNull
         * become default-priority entries and are counted in totalCount; if the copy is null, the
         * queue starts empty. The worker thread is created here but not started until launch.
         */
        private UploadQueueImpl(Object tag, List<String> pathList) {
            this.entries = new LinkedList<>();
            this.pathQueue = new LinkedBlockingQueue<>(1);
            this.failedFiles = new ArrayList<>();
            this.successFiles = new ArrayList<>();
            this.taskSource = new TaskCompletionSource<>();
            List<String> copy = CollectionUtils.copyNonNull(pathList);
            if (copy != null) {
                for (String path : copy) {
                    entries.add(new UploadPriorityEntry(path, UploadPriorityEntry.PRIORITY_DEFAULT));
                }
                totalCount = copy.size();
            }
            this.tag = tag;
            workerThread = new Thread(new UploadWorker());
        }

        /**
         * A second call, directly or through start, throws IllegalThreadStateException, because a
         * Thread can be started only once.
         */
        @Override
        public void launch() {
            PelvaraLog.debug(UploadMangerUtils.class, "upload impl");
            if (workerThread != null) {
                workerThread.start();
            }
        }

        /**
         * Launches the worker and returns a Task. The worker completes it with the success and
         * failure lists after a normal finish, or cancels it after stop.
         */
        @Override
        public Task<UploadTaskResult> start() {
            launch();
            return taskSource.getTask();
        }

        /**
         * The mapper is called on the worker thread with each entry path, and not once stopped. A
         * null result falls back to new File(path).
         */
        @WorkerThread
        @Override
        public IUploadQueue setMapAction(MapAction<String, File> action) {
            this.mapAction = action;
            return this;
        }

        @Override
        public IUploadQueue setTokenAction(QINIUTokenAction action) {
            this.tokenAction = action;
            return this;
        }

        /**
         * Appends the file at the tail with default priority; it is not added to totalCount.
         */
        @Override
        public IUploadQueue addFile(File file) {
            LocalFileWrapper f = new LocalFileWrapper(file);
            entries.add(new UploadPriorityEntry(f, UploadPriorityEntry.PRIORITY_DEFAULT));
            return this;
        }

        /**
         * Pre-seeds the result with models already uploaded, so they appear among the successes
         * given to completeAction and the Task.
         */
        private void addSuccessFiles(Collection<CommonFileModel> files) {
            successFiles.addAll(files);
        }

        /**
         * Sets the flag first, then puts DONE_MARKER to wake a worker blocked in take; the worker
         * then leaves its loop on the stopped check. An upload in flight is cancelled through the
         * cancellation signal, and its cancelled completion hands over no further path. The put
         * waits while the slot already holds a path.
         */
        @Override
        public void stop() {
            stopped = true;
            try {
                pathQueue.put(UploadPriorityEntry.DONE_MARKER);
            } catch (InterruptedException e) {
                PelvaraLog.error(UploadMangerUtils.class, e.getMessage());
            }
        }

        /**
         * Runs on the worker thread with the resolved file. A false result skips the file without
         * recording it as a success or a failure, and a null result fails on unboxing.
         */
        @WorkerThread
        @Override
        public IUploadQueue setBeforeAction(BeforeAction<File, Boolean> action) {
            this.beforeAction = action;
            return this;
        }

        /**
         * The predicate gets the entry path, and true means skip: the entry moves on without being
         * recorded as a success or a failure.
         */
        @WorkerThread
        @Override
        public IUploadQueue setFilterAction(FilterAction<String> action) {
            this.filterAction = action;
            return this;
        }

        /**
         * Per-entry retry budget. With 2, a file that always fails is tried three times, moving to
         * the tail after each of the first two failures, and then lands in failedFiles.
         */
        @Override
        public IUploadQueue setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        @Override
        public IUploadQueue setSuccessAction(SuccessAction action) {
            this.successAction = action;
            return this;
        }

        @Override
        public IUploadQueue setProgressAction(ProgressAction action) {
            this.progressAction = action;
            return this;
        }

        /**
         * Appends a path at the tail; like addFile, it does not change totalCount.
         */
        @Override
        public IUploadQueue addPath(String path) {
            entries.add(new UploadPriorityEntry(path, UploadPriorityEntry.PRIORITY_DEFAULT));
            return this;
        }

        @Override
        public IUploadQueue setStartAction(StartAction action) {
            this.startAction = action;
            return this;
        }

        @Override
        public IUploadQueue setFailAction(FailAction action) {
            this.failAction = action;
            return this;
        }

        @Override
        public IUploadQueue setStopAction(StopAction action) {
            this.stopAction = action;
            return this;
        }

        @Override
        public IUploadQueue setCompleteAction(CompleteAction action) {
            this.completeAction = action;
            return this;
        }

        /**
         * Used in createQueue's debug logging; the parts are joined without separators.
         */
        @Override
        public String describe() {
            return "UploadQueueImpl:" +
                    "tag = " + tag +
                    "pathList size = " + (entries != null ? entries.size() : 0) +
                    "current Index = " + uploadedCount;
        }

        /**
         * Runs the upload loop on the queue's worker thread. Its two helpers are also called from
         * token and upload callbacks to move on to the next entry.
         */
        class UploadWorker implements Runnable {

            /**
             * Removes the finished head and hands the new head's path to the worker, or
             * DONE_MARKER when none is left, so the worker re-checks its exit condition. For
             * example, entries [A, B] with A failed and retries left become [A, B, A] after
             * requeueFailed; this call then leaves [B, A] and hands over B.
             */
            public void enqueueNext() {
                entries.poll();//pop head
                //then peek next which will be consumed
                UploadPriorityEntry next = entries.peek();
                if (next != null) {
                    String nextPath = next.getPath();
                    PelvaraLog.debug(UploadMangerUtils.class, "put new entry->" + nextPath);
                    try {
                        pathQueue.put(next.getPath());
                    } catch (InterruptedException e) {
                        PelvaraLog.error(UploadMangerUtils.class, e.getMessage());
                    }
                } else {
                    try {
                        pathQueue.put(UploadPriorityEntry.DONE_MARKER);
                    } catch (InterruptedException e) {
                        PelvaraLog.error(UploadMangerUtils.class, e.getMessage());
                    }
                }
            }

            /**
             * Must run before enqueueNext, since both act on the head. An entry below the retry
             * limit is marked retried and appended to the tail, so the following poll removes only
             * its head copy. An entry at the limit goes to failedFiles.
             */
            public void requeueFailed() {
                UploadPriorityEntry fail = entries.peek();
                CommonFileModel file = null;
                if (!fail.reachedRetryLimit(maxRetries)) {
                    fail.markRetried();
                    entries.offer(fail);
                } else {
                    file = fail.getFileModel();
                    failedFiles.add(file);
                }
                String failPath = fail.getPath();
                PelvaraLog.debug(UploadMangerUtils.class, "put fail back->" + failPath);
            }

            /**
             * Seeds the slot with the first path, then takes one path at a time; each take waits
             * until the previous entry's handling calls enqueueNext. The loop ends when no entries
             * are left and the slot is empty, or when stopped. With an empty list it ends at once.
             */
            @Override
            public void run() {

                PelvaraLog.debug(UploadMangerUtils.class, "Worker Thread run...");
                // startAction gets the live entries list on the UI thread, so it may already see
                // entries the worker has removed.
                if (startAction != null) {
                    App.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startAction.onStart(entries);
                        }
                    });
                }
                try {
                    UploadPriorityEntry peek = entries.peek();
                    if (peek != null) {
                        pathQueue.put(peek.getPath());
                    }
                    while (true) {
                        // After the last entry, enqueueNext leaves entries empty and puts
                        // DONE_MARKER. Taking that marker empties the slot, so this check ends the
                        // loop on the next pass.
                        if (0 == entries.size() && pathQueue.isEmpty()) {
                            break;
                        }
                        if (stopped) {
                            break;
                        }
                        // Blocks until a path is handed over; this wait is what keeps uploads one
                        // at a time.
                        String path = pathQueue.take();
                        // The marker carries no file. Continuing returns to the exit and stopped
                        // checks, which is how stop() ends the loop.
                        if (TextUtils.equals(path, UploadPriorityEntry.DONE_MARKER)) {
                            //upload done
                            continue;
                        }
                        PelvaraLog.debug(UploadMangerUtils.class, "upload entry->" + path);
                        if (!TextUtils.isEmpty(path)) {
                            File file = null;
                            if (mapAction != null && !stopped) {
                                file = mapAction.map(path);
                            } else {
                                file = new File(path);
                            }
                            // Both the no-mapper case and a null mapping use the raw path.
                            if (file == null) {
                                file = new File(path);
                            }
                            // A missing file is recorded as failed at once, with no retry, and the
                            // loop moves on.
                            if (!file.exists()) {
                                CommonFileModel errorFile2 = new LocalFileWrapper(path);
                                failedFiles.add(errorFile2);
                                enqueueNext();
                                continue;
                            }
                            if (filterAction != null && !stopped) {
                                boolean skip = filterAction.test(path);
                                if (skip) {
                                    //skip
                                    enqueueNext();
                                    continue;
                                }
                            }
                            if (beforeAction != null && !stopped) {
                                Boolean result = beforeAction.apply(file);
                                if (!result) {
                                    enqueueNext();
                                    continue;
                                }
                            }

                            final File target = file;
                            final String entryPath = path;
                            // The file name is sent in the token request body.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("fileName", target.getName());
                            } catch (JSONException e) {
                                PelvaraLog.printExceptionIfEnabled(e);
                            }

                            PelvaraLog.errorTag("Uploader", "upload file: " + target.getAbsolutePath());

                            // Unlike uploadFile, this token request is a POST carrying the file
                            // name. Its callbacks, not the worker, call enqueueNext, and that call
                            // is what lets the worker take the next path.
                            PelvaraRestClient.post(null, "api/qiniu/token/simple", null, jsonObject.toString(), new WbgResponseCallback<WbgResponse<QiniuFileToken>>() {
                                @Override
                                public void onError(final String errorCode, final String errorMsg) {
                                    App.showShortToast(errorMsg);
                                    if (failAction != null && !stopped) {
                                        App.postOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                failAction.onFail(entryPath, StringUtils.safeParseInt(errorCode), errorMsg);
                                            }
                                        });
                                    }
                                    requeueFailed();
                                    enqueueNext();
                                }

                                @Override
                                public void onSuccess(WbgResponse<QiniuFileToken> qiniuFileTokenWbgResponse) {
                                    QiniuFileToken data = qiniuFileTokenWbgResponse.data;
                                    if (data != null) {
                                        String token = data.token;
                                        File targetPath = null;
                                        // tokenAction may supply a different file to upload with
                                        // this token. If it returns null or is not set, the
                                        // resolved file is sent.
                                        if (tokenAction != null) {
                                            targetPath = tokenAction.provideFile(data, entryPath);
                                        }
                                        getUploadManager().put(targetPath == null ? target : targetPath, "", token, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                // On success the parsed body joins successFiles and
                                                // uploadedCount rises before the next entry is
                                                // handed over, so the next file's progress reports
                                                // the new count. successAction gets the resolved
                                                // file's path even if tokenAction supplied another
                                                // file.
                                                if (info.isOK()) {
                                                    PelvaraLog.debug(UploadMangerUtils.class, "upload success entry->" + entryPath);
                                                    final QiniuFile qiniuFile = Convert.fromString(response.toString(), QiniuFile.class);
                                                    successFiles.add(qiniuFile);
                                                    uploadedCount++;
                                                    if (successAction != null && !stopped) {
                                                        App.postOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                successAction.onSuccess2(target.getAbsolutePath(), qiniuFile);
                                                            }
                                                        });
                                                    }
                                                    PelvaraLog.errorTag("Uploader", "onSuccess : " + target.getName());
                                                    enqueueNext();
                                                } else {
                                                    //isCancelled
                                                    if (info.isCancelled()) {
                                                        PelvaraLog.debug(UploadMangerUtils.class, "isCancelled");
                                                    } else {
                                                        PelvaraLog.debug(UploadMangerUtils.class, "isFailed");
                                                        // Upload errors report the SDK status code and error
                                                        // text, then take the same retry path as token
                                                        // errors.
                                                        if (failAction != null && !stopped) {
                                                            App.postOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    failAction.onFail(entryPath, info.statusCode, info.error);
                                                                }
                                                            });
                                                        }
                                                        requeueFailed();
                                                        enqueueNext();
                                                    }
                                                }

                                            }
                                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                            @Override
                                            public void progress(String key, final double percent) {
                                                // percent belongs to the current file, while
                                                // uploadedCount and totalCount give the batch
                                                // position, e.g. 1 and 3 while the second of three
                                                // files is being sent.
                                                PelvaraLog.debug(UploadMangerUtils.class, percent + "");
                                                if (progressAction != null && !stopped) {
                                                    App.postOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressAction.onProgress(target, uploadedCount, totalCount, percent);
                                                        }
                                                    });
                                                }
                                            }
                                        }, new UpCancellationSignal() {
                                            @Override
                                            public boolean isCancelled() {
                                                return stopped;
                                            }
                                        }));
                                    } else {
                                        // A token response without data counts as a failure but
                                        // reaches no failAction.
                                        requeueFailed();
                                        enqueueNext();
                                    }
                                }
                            });
                        }
                    }
                    // At most one of completeAction and stopAction runs, chosen by the stopped
                    // flag. completeAction is posted to the UI thread, but stopAction runs here on
                    // the worker thread.
                    PelvaraLog.debug(UploadMangerUtils.class, "upload finish");

                    //onComplete
                    if (completeAction != null && !stopped) {
                        App.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                completeAction.onComplete(successFiles, failedFiles);
                            }
                        });
                    }
                    //onStop
                    if (stopAction != null && stopped) {
                        stopAction.onStop(failedFiles);
                    }

                    // After stop the Task is cancelled, so continuations see isCancelled instead
                    // of a result.
                    if (stopped) {
                        taskSource.setCancelled();
                    } else {
                        taskSource.setResult(new UploadTaskResult(successFiles, failedFiles));
                    }

                    int failedCount = failedFiles.size();
                    PelvaraLog.debug(UploadMangerUtils.class, "upload complete fail size:" + failedCount);

                } catch (InterruptedException e) {
                    PelvaraLog.error(UploadMangerUtils.class, e.getMessage());
                } finally {
                    // Because this is in finally, the tag is released even after an interruption,
                    // so a later createQueue for it builds a real queue instead of a no-op.
                    UploadQueue.removeQueue(tag, UploadQueueImpl.this);//处理完成,从缓存内移除
                }
            }
        }


        /**
         * Wraps one path or file with a retry count and a priority; markRetried lowers the
         * priority to PRIORITY_RETRY.
         */
        public static class UploadPriorityEntry implements Comparable {
            public static final int PRIORITY_RETRY = 1;
            public static final int PRIORITY_DEFAULT = 2;
            /**
             * Sentinel put into the path slot to wake the worker without a file.
             */
            public static final String DONE_MARKER = "_done_";
            private AtomicInteger retryCount = new AtomicInteger(0);
            private LocalFileWrapper file;
            private int priority;

            public UploadPriorityEntry(String path, int priority) {
                this.file = new LocalFileWrapper(path);
                this.priority = priority;
            }

            public UploadPriorityEntry(LocalFileWrapper file, int priority) {
                this.file = file;
                this.priority = priority;
            }

            /**
             * Empty when no wrapper is held.
             */
            public String getPath() {
                if (null == file) {
                    return "";
                } else {
                    return file.getPath();
                }
            }

            public void markRetried() {
                this.priority = PRIORITY_RETRY;
                retryCount.incrementAndGet();
            }

            /**
             * True once the entry has been retried limit times. With limit 0 it is true before any
             * retry, so no retry happens.
             */
            public boolean reachedRetryLimit(int limit) {
                return retryCount.get() >= limit;
            }

            /**
             * Higher priority values sort first: a PRIORITY_DEFAULT entry (2) compared with a
             * PRIORITY_RETRY entry (1) returns -1, putting fresh entries ahead of retried ones.
             * Against any other object it returns 1.
             */
            @Override
            public int compareTo(@NonNull Object o) {
                if (o instanceof UploadPriorityEntry) {
                    UploadPriorityEntry another = (UploadPriorityEntry) o;
                    if (priority > another.priority) {
                        return -1;
                    } else if (priority == another.priority) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
                return 1;
            }


            /**
             * Gives the wrapper as the model stored in failedFiles.
             */
            public CommonFileModel getFileModel() {
                return file;
            }
        }
    }

    /**
     * Gets the queue's live entry list, on the UI thread, when the worker starts.
     */
    public interface StartAction {
        void onStart(Collection<UploadQueueImpl.UploadPriorityEntry> queue);
    }

    /**
     * Called with the resolved file; returning false skips it.
     */
    public interface BeforeAction<Source, Result> {
        Result apply(Source source);
    }

    public interface MapAction<Source, Target> {
        Target map(Source source);
    }

    /**
     * Returning true skips the path.
     */
    public interface FilterAction<Source> {
        boolean test(Source source);
    }

    /**
     * Called on the UI thread with the resolved file's absolute path and the parsed upload
     * response.
     */
    public interface SuccessAction {
        void onSuccess2(String path, CommonFileModel fileModel);
    }

    /**
     * The code is the token error code as an int or the SDK status code, depending on which step
     * failed. It is called on every failed attempt, including ones that will be retried.
     */
    public interface FailAction {
        void onFail(String path, int errorCode, String info);
    }

    /**
     * current is the number of files uploaded so far, not the position of file.
     */
    public interface ProgressAction {
        void onProgress(File file, int current, int total, double percent);
    }

    /**
     * Gets the queue's own lists, including models seeded as already uploaded; it is not called
     * after stop.
     */
    public interface CompleteAction {
        void onComplete(@NonNull List<CommonFileModel> successFiles, @NonNull List<CommonFileModel> failedFiles);
    }

    /**
     * Called on the worker thread, not the UI thread, with the files that had failed before stop.
     */
    public interface StopAction {
        void onStop(List<CommonFileModel> failedFiles);
    }

    /**
     * Returns the file to upload with this token, or null to keep the resolved file.
     */
    public interface QINIUTokenAction {
        File provideFile(QiniuFileToken tokenData, String path);
    }

    /**
     * Holds the lists it is given, not copies; the getters return a new empty list in place of
     * null.
     */
    public static class UploadTaskResult {
        private List<CommonFileModel> successFiles;
        private List<CommonFileModel> failedFiles;

        public UploadTaskResult(List<CommonFileModel> successFiles, List<CommonFileModel> failedFiles) {
            this.successFiles = successFiles;
            this.failedFiles = failedFiles;
        }

        public List<CommonFileModel> getFailedFiles() {
            return failedFiles == null ? new ArrayList<CommonFileModel>() : failedFiles;
        }

        public List<CommonFileModel> getSuccessFiles() {
            return successFiles == null ? new ArrayList<CommonFileModel>() : successFiles;
        }
    }

    /**
     * Registry of running queues by tag, so a tag has at most one real queue at a time.
     */
    public static class UploadQueue {
        /**
         * Untagged queues are never cached, which matters because a ConcurrentHashMap rejects null
         * keys.
         */
        private static Map<Object, IUploadQueue> queues = new ConcurrentHashMap<>();

        /**
         * Seeds the already-uploaded models from the list as successes and queues the paths
         * CommonFileModel converts. For a tag already cached it returns a no-op queue and leaves
         * the running queue untouched. A new tagged queue stays cached until its worker ends.
         */
        public static IUploadQueue createQueue(Object tag, List<CommonFileModel> fileList) {
            if (debugEnabled) {
                if (null != tag) {
                    String tagStr = String.valueOf(tag);
                    PelvaraLog.debug(UploadMangerUtils.class, "[upload tag = ]" + tagStr);
                }
                if (null != queues) {
                    if (queues.isEmpty()) {
                        PelvaraLog.debug(UploadMangerUtils.class, "[cache is empty]");
                    }
                    for (Object key : queues.keySet()) {
                        if (queues.get(key) != null) {
                            PelvaraLog.debug(UploadMangerUtils.class, queues.get(key).describe());
                        }
                    }
                }
            }
            List<CommonFileModel> success = CommonFileModel.filterUploadedFileModel(fileList);
            IUploadQueue queue;
            if (null != tag) {
                if (queues.containsKey(tag)) {
                    queue = new UploadQueueNoOp();
                } else {
                    List<String> pathList = CommonFileModel.convert2PathList(fileList);
                    UploadQueueImpl uploadQueue = new UploadQueueImpl(tag, pathList);
                    uploadQueue.addSuccessFiles(success);
                    queues.put(tag, uploadQueue);

                    queue = uploadQueue;
                }
            } else {
                List<String> pathList = CommonFileModel.convert2PathList(fileList);
                UploadQueueImpl uploadQueue = new UploadQueueImpl(null, pathList);
                queue = uploadQueue;
                uploadQueue.addSuccessFiles(success);
            }
            return queue;
        }

        /**
         * For a busy tag, the no-op queue's Task completes at once with a null result.
         */
        public static Task<UploadTaskResult> createAndStart(Object tag, List<CommonFileModel> fileList) {
            IUploadQueue queue = createQueue(tag, fileList);
            return queue.start();
        }

        /**
         * Follows getOrCreateQueue with no path list, including stopping a queue already held
         * under this tag.
         */
        public static IUploadQueue getQueue(Object tag) {
            return getOrCreateQueue(tag, null);
        }

        /**
         * Unlike createQueue, a cached tag here stops the running queue and still returns a no-op.
         * The stopped queue stays cached until its worker finishes and removes it; after that,
         * calling again yields a fresh queue.
         */
        public static IUploadQueue getOrCreateQueue(Object tag, List<String> pathList) {
            IUploadQueue queue;
            if (null != tag) {
                if (queues.containsKey(tag)) {
                    IUploadQueue oldQueue = queues.get(tag);
                    if (oldQueue != null) {
                        oldQueue.stop();
                    }
                    queue = new UploadQueueNoOp();
                } else {
                    UploadQueueImpl uploadQueue = new UploadQueueImpl(tag, pathList);
                    queues.put(tag, uploadQueue);
                    queue = uploadQueue;
                }
            } else {
                UploadQueueImpl uploadQueue = new UploadQueueImpl(null, pathList);
                queue = uploadQueue;
            }
            return queue;
        }

        /**
         * Untagged, so the queue is never cached and never blocked by another queue.
         */
        public static IUploadQueue getQueueForPaths(List<String> pathList) {
            return getOrCreateQueue(null, pathList);
        }

        /**
         * Same tag rules as getOrCreateQueue, with a one-path list.
         */
        public static IUploadQueue getQueueForPathWithTag(Object tag, String path) {
            return getOrCreateQueue(tag, Collections.singletonList(path));
        }

        public static IUploadQueue getQueueForSinglePath(String path) {
            return getQueueForPaths(Collections.singletonList(path));
        }

        /**
         * Called only by the worker when it ends; removes the tag only while it still maps to that
         * worker's queue. Null tags were never cached.
         */
        private static void removeQueue(Object tag, IUploadQueue queue) {
            if (null == tag) {
                return;
            }
            ((ConcurrentHashMap<Object, IUploadQueue>) queues).remove(tag, queue);
        }

        /**
         * Stops the queue and drops its tag at once, so a new queue can be created for the tag
         * while the old worker winds down. The old worker's conditional removeQueue then leaves
         * the new mapping alone. A null tag throws NullPointerException from
         * ConcurrentHashMap.get.
         */
        public static void cancelQueue(Object tag) {
            IUploadQueue iUploadQueue = queues.get(tag);
            if (iUploadQueue != null) {
                iUploadQueue.stop();
                queues.remove(tag);
            }
        }
    }

    /**
     * Chainable setup for a batch upload: each setter returns the queue, start launches the work
     * and returns its Task, and launch starts the work without returning one.
     */
    public interface IUploadQueue {
        void launch();

        IUploadQueue setFailAction(FailAction action);

        IUploadQueue setStopAction(StopAction action);

        Task<UploadTaskResult> start();

        IUploadQueue setTokenAction(QINIUTokenAction action);

        IUploadQueue addFile(File file);

        IUploadQueue setCompleteAction(CompleteAction action);

        String describe();

        IUploadQueue setBeforeAction(BeforeAction<File, Boolean> action);

        IUploadQueue setFilterAction(FilterAction<String> action);

        IUploadQueue setMaxRetries(int maxRetries);

        IUploadQueue setSuccessAction(SuccessAction action);

        IUploadQueue setProgressAction(ProgressAction action);

        IUploadQueue addPath(String path);

        IUploadQueue setStartAction(StartAction action);

        IUploadQueue setMapAction(MapAction<String, File> action);

        void stop();
    }
}
