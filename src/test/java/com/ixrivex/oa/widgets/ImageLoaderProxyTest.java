/*
 * Writes a 48x32 red PNG to the cache directory, loads it through ImageLoaderProxy into an
 * ImageView on a bare activity, and polls until a drawable appears. Glide is torn down after each
 * test so its singleton state does not carry into the next.
 */
package com.ixrivex.oa.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixrivex.oa.utils.ImageLoad.ImageLoaderProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** ImageLoaderProxy loads through the app's Glide module into an ImageView. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderProxyTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void loadsAnImageFileIntoTheView() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(activity);
        activity.setContentView(imageView);
        // The view starts empty, so a drawable showing up later can only come from the load.
        assertNull(imageView.getDrawable());

        ImageLoaderProxy.getInstance().loadImage(activity, file.getAbsolutePath(), imageView);

        // Glide decodes off the main thread and delivers on it, so each pass sleeps 20 ms and then
        // idles the main looper, for at most 200 passes, about 4 s.
        for (int i = 0; i < 200 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable drawable = imageView.getDrawable();
        assertNotNull(drawable);
        // The 48x32 picture, scaled to the view's size.
        assertEquals(1.5, drawable.getIntrinsicWidth() / (double) drawable.getIntrinsicHeight(), 0.05);
    }
}
