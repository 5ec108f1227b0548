/*
 * Starts BrowserActivity with a JSON document description whose fileUrl points at the test
 * backend. It checks that the web view inside the webView1 container loaded exactly that URL.
 */
package com.ixrivex.oa.x5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.ScreenTestBase;
import com.ixrivex.oa.x5.utils.X5WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowserActivityTest extends ScreenTestBase {

    @Test
    public void aDocumentOpensItsUrlInTheWebView() {
        // backend comes from ScreenTestBase. The assertion only needs the loaded URL to match this
        // string.
        String url = backend.url() + "files/7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("data", "{\"id\":\"7\",\"name\":\"合同.pdf\",\"fileUrl\":\"" + url + "\",\"fileExt\":\".pdf\"}");
        BrowserActivity screen = start(BrowserActivity.class, intent);

        ViewGroup container = screen.findViewById(R.id.webView1);
        X5WebView web = (X5WebView) container.getChildAt(0);
        // The cast shows that getView returns an Android WebView, whose shadow records the last
        // URL it loaded.
        assertEquals(url, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }
}
