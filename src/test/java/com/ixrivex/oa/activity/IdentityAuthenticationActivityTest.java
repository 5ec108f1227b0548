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
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixrivex.oa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class IdentityAuthenticationActivityTest extends ScreenTestBase {

    @Test
    public void aCameraPhotoFillsTheFrontSlotAndNextOpensFaceAuthentication() throws Exception {
        IdentityAuthenticationActivity screen = start(IdentityAuthenticationActivity.class);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        screen.findViewById(R.id.ivPortraitAdd).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView items = findList((ViewGroup) picker.getWindow().getDecorView());
        assertEquals("拍照", items.getAdapter().getItem(1).toString());
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);

        Intent camera = nextStarted(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(com.lanritor.file.utils.PhotoUtils.lastCapturePath);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        ImageView front = screen.findViewById(R.id.ivPortraitDefault);
        assertNotNull(((BitmapDrawable) front.getDrawable()).getBitmap());
        assertEquals(View.GONE, screen.findViewById(R.id.ivPortraitAdd).getVisibility());

        screen.findViewById(R.id.btNext).performClick();
        assertEquals(FaceAuthenticationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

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
