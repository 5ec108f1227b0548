/*
 * Records SystemClock.elapsedRealtime timestamps with a label each. The constructor adds the
 * starting split, and stop logs every gap between neighbouring splits and then the span from first
 * to last.
 */
package com.pelvara.lib.sdk.log;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

/**
 * Times one piece of work in splits and logs them all, with the total, on {@link #stop()}.
 */
public class TimingLogger {

    private final String key;
    private final String tag;
    private final ArrayList<Long> splits = new ArrayList<>();
    private final ArrayList<String> labels = new ArrayList<>();

    public TimingLogger(String key, String tag) {
        this.key = key;
        this.tag = tag;
        addSplit(null);
    }

    public void addSplit(String label) {
        splits.add(SystemClock.elapsedRealtime());
        labels.add(label);
    }

    public void stop() {
        Log.d(tag, key + ": begin");
        long first = splits.get(0);
        // Starts at first so that, with no splits added after the constructor, the total is 0 ms.
        long now = first;
        for (int i = 1; i < splits.size(); i++) {
            now = splits.get(i);
            Log.d(tag, key + ":      " + (now - splits.get(i - 1)) + " ms, " + labels.get(i));
        }
        Log.d(tag, key + ": end, " + (now - first) + " ms");
    }
}
