/*
 * Checks that ZXingScanTextActivity shows the text from its TEXT_DATA extra exactly as given, and
 * that its copy action puts that same text on the system clipboard.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrivex.oa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZXingScanTextActivityTest extends ScreenTestBase {

    @Test
    public void theScannedTextIsShownAndCopied() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZXingScanTextActivity.class)
                .putExtra(ZXingScanTextActivity.TEXT_DATA, "WIFI:S:office;P:12345678;;");
        ZXingScanTextActivity screen = start(ZXingScanTextActivity.class, intent);
        assertEquals("WIFI:S:office;P:12345678;;",
                ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());

        screen.findViewById(R.id.tv_copy).performClick();
        // Idling the main looper runs any work the click posted before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is in the first item of the primary clip.
        assertEquals("WIFI:S:office;P:12345678;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
