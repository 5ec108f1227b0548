/*
 * Opens the default camera in onResume and releases it in onPause, so the camera is held only
 * while the screen is in front. The preview starts once both the camera and the surface exist.
 * surfaceCreated covers a surface that appears after the camera opens, and onResume calls
 * surfaceCreated itself when the surface is already valid. The shutter decodes and saves the JPEG,
 * then finishes with RESULT_OK; a failed save shows a toast and restarts the preview.
 */
package com.pelvara.lib.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.pelvara.lib.design.R;

import java.io.IOException;

/**
 * The in-app camera (PhotoUtils.openCamera, REQUEST_CAMERA): a preview of the back camera and a
 * shutter. The shot is saved through ImageUtility.saveBitmap; the result carries its Uri as data
 * and its file path as "path".
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    public static final String RESULT_PATH = "path";

    private Camera camera;
    /**
     * Set while a capture is running, so a second shutter tap before the callback arrives is
     * ignored.
     */
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);
        SurfaceView preview = findViewById(R.id.camera_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            try {
                // Camera.open() returns null when there is no back-facing camera and throws when
                // the camera cannot be connected, so both cases end in the same failure path.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                Toast.makeText(this, "相机打开失败，请检查相机是否可用", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                SurfaceHolder holder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
                // After a pause the surface may still be valid, and surfaceCreated will not fire
                // again, so the preview is started here.
                if (holder.getSurface() != null && holder.getSurface().isValid()) {
                    surfaceCreated(holder);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            // Released on every pause so that other apps can use the camera; onResume opens it
            // again.
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // Cleared first so the shutter works again after a failed save.
                taking = false;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                Uri uri = bitmap == null ? null : ImageUtility.saveBitmap(CameraActivity.this, bitmap);
                if (uri == null) {
                    Toast.makeText(CameraActivity.this, "保存失败~", Toast.LENGTH_SHORT).show();
                    // takePicture stops the preview, so it is restarted to let the user try again.
                    cam.startPreview();
                    return;
                }
                Intent result = new Intent();
                result.setData(uri);
                // uri.getPath() yields the file path because saveBitmap returns a file Uri.
                result.putExtra(RESULT_PATH, uri.getPath());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Null when the surface appears before onResume has opened the camera, or after opening
        // failed.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "相机打开失败，请检查相机是否可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
