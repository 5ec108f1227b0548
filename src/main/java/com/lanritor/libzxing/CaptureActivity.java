/*
 * Runs the scanner's camera across the activity lifecycle. onResume either asks for the camera
 * permission once or opens the camera, and onPause releases the camera and resets the flash state.
 * The camera and the preview surface can become ready in either order, so openCamera and
 * surfaceCreated each start the preview only when the other is already there. Preview frames and
 * album pictures both end in onScanned, and the done flag lets it act only once before the
 * activity finishes.
 */
package com.lanritor.libzxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.lanritor.file.utils.PhotoUtils;
import com.ixrivex.oa.utils.ZXingScanUtils;
import com.mm.qkksign.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 扫一扫: reads QR codes from the back camera's preview frames, or from a picture picked in the
 * album (QRCodeDecoder). The text read goes to ZXingScanUtils (a web address opens in the browser,
 * other text on the scan result screen) and the scanner closes. The flash light can be toggled.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code that onRequestPermissionsResult checks, so it can tell the camera request from
     * any other result.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Non-null only between openCamera and closeCamera; startPreview and toggleFlashLight are
     * reached only after this has been checked.
     */
    private Camera camera;
    /**
     * Set from surfaceCreated until surfaceDestroyed; openCamera starts the preview only while it
     * is set.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Torch state that toggleFlashLight flips; closeCamera puts it back to false so the label and
     * the next toggle start from off.
     */
    private boolean flashOn;
    /**
     * True while one frame is being decoded on a worker thread; it is cleared only inside the
     * runOnUiThread callback.
     */
    private boolean decoding;
    /**
     * Set by the first accepted result, so later frames and album answers are ignored.
     */
    private boolean done;
    /**
     * Makes onResume request the permission once per activity instance, since the permission
     * dialog can pause and resume the activity; without it a denial would prompt again on each
     * resume.
     */
    private boolean permissionAsked;
    private ImageView flashLightIv;
    private TextView flashLightTv;

    /**
     * The back icon closes the screen, the flash layout and its icon both toggle the torch, and
     * the album layout and its icon share one listener that opens the picker limited to a single
     * picture.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView preview = findViewById(R.id.preview_view);
        preview.getHolder().addCallback(this);
        flashLightIv = findViewById(R.id.flashLightIv);
        flashLightTv = findViewById(R.id.flashLightTv);
        flashLightTv.setText("轻触照亮");

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.flashLightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashLight();
            }
        });
        flashLightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashLight();
            }
        });
        View.OnClickListener album = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtils.openAlbumWithLimit(CaptureActivity.this, 1);
            }
        };
        findViewById(R.id.albumLayout).setOnClickListener(album);
        findViewById(R.id.albumIv).setOnClickListener(album);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission it returns before opening anything; on a grant,
        // onRequestPermissionsResult opens the camera instead.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the activity leaves the foreground; onResume opens it
        // again.
        closeCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty grant array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "权限被禁止，无法扫码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns at once if a camera is already held. Camera.open() can throw or return null; both
     * end with the failure toast and camera left null.
     */
    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "相机打开失败，请检查相机是否可用", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    /**
     * Needs a non-null camera and surfaceHolder; an IOException only shows the toast and leaves
     * the camera open for closeCamera to release.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "相机打开失败，请检查相机是否可用", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so onPreviewFrame is not
            // handed frames from a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        flashOn = false;
        flashLightTv.setText("轻触照亮");
    }

    /**
     * Does nothing without a camera. The flag flips before the parameters are applied, so the
     * label shows the mode just requested.
     */
    private void toggleFlashLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        flashOn = !flashOn;
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        flashLightTv.setText(flashOn ? "轻触关闭" : "轻触照亮");
    }

    /**
     * One frame is decoded at a time (NV21, the preview default); frames that come meanwhile are
     * dropped.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // done also stops any decoding once a result has been taken.
        if (decoding || done || data == null) {
            return;
        }
        // PlanarYUVLuminanceSource reads the first width × height bytes of the frame as luminance;
        // for example, 1280 × 720 uses the first 921,600 bytes and ignores the chroma that
        // follows.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Set before the thread starts, so frames arriving in the meantime return at the first
        // check.
        decoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = QRCodeDecoder.decode(
                        new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared even when no code was found, so the next preview frame gets
                        // decoded.
                        decoding = false;
                        if (text != null) {
                            onScanned(text);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The preview path and the album path both arrive here through UI-thread callbacks; done drops
     * a second result, for example a frame decoded just as an album answer comes in.
     */
    private void onScanned(String text) {
        if (done || isFinishing()) {
            return;
        }
        done = true;
        new ZXingScanUtils().scan(this, text);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns silently.
        if (requestCode != PhotoUtils.REQUEST_ALBUM || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first path is read, which matches the limit of 1 passed when the picker was
        // opened.
        ArrayList<String> paths = data.getStringArrayListExtra("pathList");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // A picture that cannot be loaded gives the same message as a failed decode.
        Bitmap bitmap = PhotoUtils.decodeScaledBitmap(paths.get(0));
        if (bitmap == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        QRCodeDecoder.decodeQRCode(bitmap, new QRCodeDecoder.DecodeQRCodeListener() {
            @Override
            public void onDecodeFailed() {
                Toast.makeText(CaptureActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDecodeSuccess(String text) {
                onScanned(text);
            }
        });
    }

    /**
     * Keeps the surface and starts the preview if the camera opened first.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Clearing the holder stops a later openCamera from starting a preview on a surface that no
     * longer exists; onPause releases the camera separately.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }
}
