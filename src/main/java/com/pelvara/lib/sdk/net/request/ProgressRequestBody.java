/*
 * Wraps another RequestBody so that writing it reports upload progress. Content type and length
 * are delegated to the wrapped body. writeTo sends the bytes through a counting sink, which
 * tallies them and calls the listener roughly every 200 ms. It also calls when the count equals
 * the total, passing a bytes-per-second speed. The listener is read at each report, so setListener
 * may be called after construction.
 */
package com.pelvara.lib.sdk.net.request;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * <p>描述：进度包装类</p>
 */
public class ProgressRequestBody extends RequestBody {
    protected RequestBody body;
    protected Listener listener;
    protected CountingSink countingSink;

    /**
     * 进度回调接口
     */
    public interface Listener {
        void onProgress(long currentBytes, long totalBytes, long networkSpeed);
    }

    public ProgressRequestBody(RequestBody body) {
        this.body = body;
    }

    public ProgressRequestBody(RequestBody body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            if (PelvaraRestClient.sEnableLogging) {
                PelvaraLog.errorTag("NET_LOG", "get contentLength error");
            }
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink per write, so a second writeTo starts counting from zero again.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        body.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;
        /**
         * Fetched lazily on the first write. A result of zero or less, such as -1, keeps it at or
         * below zero, so it is fetched again on each write.
         */
        private long totalBytes = 0; //总字节长度，避免多次调用contentLength()方法
        private long lastTime = 0;
        private long lastBytes = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (totalBytes <= 0) {
                totalBytes = contentLength();
            }
            bytesWritten += byteCount;

            long nowTime = System.currentTimeMillis();
            // Reports when at least 200 ms have passed or the total is reached. diffTime is whole
            // seconds rounded down, and 0 becomes 1 so the division is defined. Example: 300 ms
            // later with 30000 new bytes, diffTime is 0 → 1 and the speed is 30000.
            if (nowTime - lastTime >= 200 || bytesWritten == totalBytes) {
                long diffTime = (nowTime - lastTime) / 1000;
                diffTime = diffTime == 0 ? diffTime + 1 : diffTime;
                long diffBytes = bytesWritten - lastBytes;
                long networkSpeed = diffBytes / diffTime;
                if (listener != null)
                    listener.onProgress(bytesWritten, totalBytes, networkSpeed);

                // The clock is read again after the listener returns, so time spent in the
                // listener is not counted in the next interval.
                lastTime = System.currentTimeMillis();
                lastBytes = bytesWritten;
            }
        }
    }
}
