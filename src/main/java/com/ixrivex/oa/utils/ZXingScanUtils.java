package com.ixrivex.oa.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixrivex.oa.activity.ZXingScanTextActivity;

/**
 * 识别图中二维码的结果处理: a web address opens in the browser, any other text shows on the scan
 * result screen.
 */
public class ZXingScanUtils {

    public void scan(Activity activity, String result) {
        if (result == null) {
            return;
        }
        String text = result.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        } else {
            ZXingScanTextActivity.runActivity(activity, result);
        }
    }
}
