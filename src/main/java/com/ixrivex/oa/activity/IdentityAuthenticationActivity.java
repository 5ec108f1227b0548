/*
 * Collects two identity photos, one for the PORTRAIT_TYPE side and one for the NATIONAL_TYPE side,
 * then moves on to FaceAuthenticationActivity. Tapping a side records it in currentImageType, and
 * a dialog then offers the album or the camera; if the needed permission is missing, it is
 * requested instead. onActivityResult takes the chosen or captured file path. showImage then
 * decodes that path into the image view of the recorded side and hides that side's add icon.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.dialog.actionsheet.ActionSheetItem;
import com.lanritor.file.utils.PhotoUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class IdentityAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are the values of currentImageType. Its initial 0 matches neither, so showImage shows
     * nothing until a side has been tapped.
     */
    private static final int PORTRAIT_TYPE = 1;
    private static final int NATIONAL_TYPE = 2;

    ArrayList<ActionSheetItem> actionSheetItems = new ArrayList<>();
    @BindView(R.id.pvView)
    ProgressView pvView;
    @BindView(R.id.ivPortraitDefault)
    ImageView ivPortraitDefault;
    @BindView(R.id.ivPortraitAdd)
    ImageView ivPortraitAdd;
    @BindView(R.id.ivNationalDefault)
    ImageView ivNationalDefault;
    @BindView(R.id.ivNationalAdd)
    ImageView ivNationalAdd;
    @BindView(R.id.btNext)
    Button btNext;

    /**
     * 记录所拍照片的地址
     */
    private String imagePath;
    /**
     * The side the next result fills. onClick sets it before opening the dialog, so the later
     * onActivityResult knows where the image goes.
     */
    private int currentImageType;

    /**
     * Request codes passed to requestPermissions: 17 for the camera, 18 for storage.
     */
    public static final int PERMISSION_CAMERA = 17;
    public static final int PERMISSION_STORGE = 18;

    /**
     *  打开相册并选择图片
     */
    private void pickFromAlbum() {

        // When the permission is missing, this call only makes the request and does not open the
        // album.
        String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkPermission(permission)) {
            PhotoUtils.openAlbumWithLimit(this,1);
        }  else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_STORGE);
        }
    }

    /**
     * 弹出选择框 选择方式拍照 相册
     */
    private void showPickDialog() {
        new MaterialDialog.Builder(this)
                .items(new String[]{"相册", "拍照"})

                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is the item's index in the array above: 0 is the album, 1 is the
                        // camera.
                        if (which == 0) {
                            pickFromAlbum();
                        }  else if (which == 1) {
                            String permission = android.Manifest.permission.CAMERA;
                            if (checkPermission(permission)) {
                                // The returned path is kept in imagePath, which the camera's result
                                // shows.
                                imagePath = PhotoUtils.takePhoto(IdentityAuthenticationActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(IdentityAuthenticationActivity.this, new String[]{permission}, PERMISSION_CAMERA);
                            }
                        }
                    }
                }).build().show();
    }

    /**
     * 显示拍摄或选择的图片
     * @param imagePath 图片地址
     */
    private void showImage(String imagePath) {
        // A null or empty path means nothing was chosen or captured, so both sides stay as they
        // were.
        if (TextUtils.isEmpty(imagePath)) return;
        Bitmap bitmap = PhotoUtils.decodeScaledBitmap(imagePath);
        // The bitmap goes to whichever side currentImageType names; if neither is set, it is
        // decoded and then discarded.
        if (currentImageType == PORTRAIT_TYPE) {
            ivPortraitDefault.setImageBitmap(bitmap);
            ivPortraitAdd.setVisibility(View.GONE);
        }else if (currentImageType == NATIONAL_TYPE) {
            ivNationalDefault.setImageBitmap(bitmap);
            ivNationalAdd.setVisibility(View.GONE);
        }
    }

    public static void toIdentityAuthentication(Context context) {
        context.startActivity(new Intent(context, IdentityAuthenticationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        ButterKnife.bind(this);
        ivPortraitDefault.setOnClickListener(this);
        ivPortraitAdd.setOnClickListener(this);
        ivNationalDefault.setOnClickListener(this);
        ivNationalAdd.setOnClickListener(this);
        btNext.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera (takePhoto answers with code 1) writes to the imagePath stored earlier,
            // unless its result carries an image uri of its own. Both then clear imagePath and the
            // capture path so a later result can't show a stale image.
            case 4:
            case 1:
                if (requestCode == 1 && data != null && data.getData() != null) {
                    imagePath = data.getData().getPath();
                }
                // A cancelled result still reaches the clearing below, so cancelling the camera
                // leaves the side unchanged and drops the stored path.
                if (resultCode == RESULT_OK) {
                    showImage(imagePath);
                }
                imagePath = null;
                PhotoUtils.lastCapturePath = null;
                break;

            case 3:
                // Only the first entry of the pathList extra is shown; for a list [a.jpg, b.jpg]
                // the side shows a.jpg. A null intent or an empty list leaves both sides
                // unchanged.
                if (data == null){
                    return;
                }
                List<String> pathList = data.getStringArrayListExtra("pathList");
                if (pathList!= null && pathList.size()>0){
                    imagePath = pathList.get(0);
                    showImage(imagePath);
                }
        }
    }

    @Override
    public void onClick(View v) {
        actionSheetItems.clear();
        // Each side's default image and add icon lead to the same picker, so tapping either one
        // works.
        switch (v.getId()) {
            case R.id.ivPortraitDefault:
            case R.id.ivPortraitAdd:
                currentImageType = PORTRAIT_TYPE;
                showPickDialog();
                break;
            case R.id.ivNationalDefault:
            case R.id.ivNationalAdd:
                currentImageType = NATIONAL_TYPE;
                showPickDialog();
                break;
            case R.id.btNext:
                FaceAuthenticationActivity.toStartActivity(this);
                break;
        }
    }

}
