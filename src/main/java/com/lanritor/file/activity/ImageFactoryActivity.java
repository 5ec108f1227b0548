package com.lanritor.file.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanritor.file.R;
import com.lanritor.file.utils.PhotoUtils;
import com.lanritor.file.view.CropImageView;

/**
 * Image factory; type "crop" (PhotoUtils.startImageCrop) cuts a square out of the picture at the
 * "path" extra. OK saves the square as a new JPEG in the photo folder and returns its file path
 * as "path" (PhotoUtils.REQUEST_CROP); cancel returns nothing.
 */
public class ImageFactoryActivity extends Activity {

    public static final String INTENT_PATH = "path";
    public static final String INTENT_TYPE = "type";
    public static final String TYPE_CROP = "crop";

    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_factory_activity);
        cropView = findViewById(R.id.crop_view);

        String path = getIntent().getStringExtra(INTENT_PATH);
        // Large pictures are decoded scaled down and turned upright (EXIF), as everywhere else.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : PhotoUtils.decodeScaledBitmap(path);
        if (bitmap == null || !TYPE_CROP.equals(getIntent().getStringExtra(INTENT_TYPE))) {
            Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);

        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.crop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cropped = PhotoUtils.saveBitmapToPhotoDir(cropView.getCroppedBitmap());
                if (TextUtils.isEmpty(cropped)) {
                    Toast.makeText(ImageFactoryActivity.this, "保存失败~", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(INTENT_PATH, cropped));
                finish();
            }
        });
    }
}
