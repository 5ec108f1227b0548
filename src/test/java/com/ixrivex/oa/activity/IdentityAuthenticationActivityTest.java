/*
 * Walks the identity authentication screen from picking a front photo in the album to the next
 * step. The album picker is answered by hand: the test writes a real PNG into the cache and
 * returns its path under pathList through receiveResult. The screen must then show the decoded
 * bitmap and hide the add button, and btNext must start FaceAuthenticationActivity. findList
 * locates the picker's ListView, which is reached through the dialog's view tree rather than by
 * id.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixrivex.oa.R;
import com.lanritor.file.activity.PhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class IdentityAuthenticationActivityTest extends ScreenTestBase {

    @Test
    public void anAlbumPhotoFillsTheFrontSlotAndNextOpensFaceAuthentication() throws Exception {
        IdentityAuthenticationActivity screen = start(IdentityAuthenticationActivity.class);
        // Read permission is granted first so choosing the album opens it directly.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        screen.findViewById(R.id.ivPortraitAdd).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's options sit in a ListView with no id to look up, so it is found by walking
        // the dialog's view tree.
        ListView items = findList((ViewGroup) picker.getWindow().getDecorView());
        assertEquals("相册", items.getAdapter().getItem(0).toString());
        // The first entry is the album option; performItemClick runs the list's item click
        // listener with position 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);

        Intent album = nextStarted(screen);
        assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
        // A real 60 by 40 PNG is written so the screen has a decodable image at the returned path.
        File photo = new File(screen.getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // Hands the screen the album's result as if the album had returned it, with the path list
        // under the pathList extra.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList", picked));
        // Runs pending main-looper work so the result handling finishes before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView front = screen.findViewById(R.id.ivPortraitDefault);
        assertNotNull(((BitmapDrawable) front.getDrawable()).getBitmap());
        // Once a front photo is set, the add button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ivPortraitAdd).getVisibility());

        screen.findViewById(R.id.btNext).performClick();
        assertEquals(FaceAuthenticationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /**
     * Depth-first search in child order: returns the first ListView found, or null if the tree
     * holds none.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
