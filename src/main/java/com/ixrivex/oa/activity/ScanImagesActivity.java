/*
 * Full-screen image pager that shows a list of image URLs or local paths, with a zoom transition
 * from and back to a thumbnail rectangle when ImageInfo geometry is supplied. The static
 * ActionStart helper, and the overloads that forward to it, trim the list to a window around the
 * chosen position, pack it with the mode and flags into an Intent and start the activity, for a
 * result in delete mode 2. onCreate reads those extras back, initView sets button visibility per
 * mode, and initData binds a ScanImageAdapter to the pager. Deleting pages sets imageDeleted;
 * back, confirm, tapping an image and deleting the last image all go through finishWithResult,
 * which reports the remaining paths by an EventBus PreviewEvent and the activity result before the
 * exit animation finishes the activity. Storage permission requests carry the pending action in
 * the low byte of the request code.
 */
package com.ixrivex.oa.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelvara.design.OnSingleClickListener;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.view.pagerview.MyViewPager;
import com.pelvara.design.widget.AttachmentView.ImageInfo;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.pelvara.lib.sdk.utils.ImageUtil;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.event.PreviewEvent;
import com.lanritor.file.model.FileSource;
import com.ixrivex.oa.R;
import com.ixrivex.oa.adapter.ScanImageAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnPreDrawListener so the enter animation starts on the first pre-draw pass, once the
 * current page view and its ImageView are laid out and can be measured.
 */
public class ScanImagesActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The extra keys below are written by ActionStart and read back in onCreate and initView;
     * IMAGES_AFTER_DELTE and IMAGES_ORIGIN_UPLOAD are keys of the result Bundle set by
     * finishWithResult and removeImageAt.
     */
    public static final String INTENT_URL_LIST = "image_url_list";
    public static final String INTENT_IMAGEINFO_LIST = "_imageinfo_list";
    public static final String INTENT_INIT_POSITION = "initPosition";
    public static final String INTENT_MODE = "mode";
    public static final String INTENT_KEY = "_intent_key";
    public static final String INTENT_ORIGIN_SHOW = "_intent_origin_btn_show";
    public static final String INTENT_ORIGIN_CHECKED = "_intent_origin_btn_checked";
    public static final String INTENT_FILE_SOURCE = "_intent_file_source";
    public static final String IMAGES_AFTER_DELTE = "images_after_delte";
    public static final String IMAGES_ORIGIN_UPLOAD = "images_origin_upload";
    public static final String SHOW_ALL_IMAGE = "show_all_image";
    public static final String HIDE_OPERATE_BTN = "hide_operate_btn";

    public static String targetId;
    public static String targetType;

    /**
     * Request code base: the high byte 0x100 marks a storage permission request and the low byte
     * carries the action, e.g. 0x100 | ACTION_DOWNLOAD gives 0x101.
     */
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 0x100;
    /**
     * Index of the page shown, within the windowed list from the intent; it also indexes
     * imageInfos, so the two lists must stay aligned.
     */
    private int currentPosition;

    private MyViewPager viewPager;

    /** 模式，操作类型 */
    private int mode = 1;
    /**
     * Identifies the caller's PreviewEvent; when null or empty no event is posted on exit.
     */
    private String previewKey;
    private boolean originBtnShown;
    /**
     * Set on the first delete; only when true does finishWithResult post an event and set
     * RESULT_OK.
     */
    private boolean imageDeleted;
    private boolean showAllImage;
    private boolean hideOperateBtn;


    private ScanImageAdapter adapter;

    /**
     * 待预览的图片地址列表 （原图）
     */
    private List<String> imageUrls;
    /**
     * 待预览的imageInfo列表 （用于预览切换动画）
     */
    private List<ImageInfo> imageInfos;

    private RelativeLayout rootView;
    private View bannerView;
    private View downloadView;
    private CheckBox originImgCheckBox;
    /** 是否为查看外部网络的URL */
    private FileSource fileSource;

    private int screenWidth;
    private int screenHeight;
    /**
     * Size the current drawable takes when fitted inside the screen, from fitImageSize; both zoom
     * animations divide the thumbnail size by it to get the thumbnail-end scale.
     */
    private int fittedWidth;
    private int fittedHeight;

    private TextView indicatorView;

    public static final int REQUEST_IMAGE_DELETE = 2001;
    public static final int ACTION_DOWNLOAD = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scan_images_layout);
        getWindow().getDecorView();
        if (Build.VERSION.SDK_INT > 19) {
            // Lets content extend under the status bar on API levels above 19.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        PelvaraLog.startRecordFunc("----------------->get");
        Intent intent = getIntent();
        // Enum.valueOf throws on a null or unknown name, so the activity must be started with this
        // extra set, as ActionStart always does.
        fileSource = FileSource.valueOf(getIntent().getStringExtra(INTENT_FILE_SOURCE));
        // OUTSIDE URLs are kept as given; others go through toLocalPaths, which turns them into
        // file URIs or original-size image URLs and drops null and empty entries.
        if (fileSource == FileSource.OUTSIDE) { //不需要处理外部URL
            imageUrls = intent.getStringArrayListExtra(INTENT_URL_LIST);
        } else { // normal
            imageUrls = toLocalPaths(intent.getStringArrayListExtra(INTENT_URL_LIST));
        }
        imageInfos = intent.getParcelableArrayListExtra(INTENT_IMAGEINFO_LIST);
        currentPosition = intent.getIntExtra(INTENT_INIT_POSITION, 0);
        mode = intent.getIntExtra(INTENT_MODE, 1);
        previewKey = getIntent().getStringExtra(INTENT_KEY);
        originBtnShown = getIntent().getBooleanExtra(INTENT_ORIGIN_SHOW, false);
        showAllImage = getIntent().getBooleanExtra(SHOW_ALL_IMAGE, false);
        hideOperateBtn = getIntent().getBooleanExtra(HIDE_OPERATE_BTN, false);
        PelvaraLog.stopRecordFunc("----------------->get");
        screenWidth = (int) Utils.getScreenWidth(this);
        screenHeight = (int) Utils.getScreenHeight(this);

        // initView must run before initData, which uses indicatorView and viewPager found there.
        initView();
        initData();
    }

    /**
     * Blends each 8-bit channel linearly and truncates toward zero; e.g. fraction 0.5 from
     * 0xff000000 to 0x00000000 gives alpha 255 + (int)(-127.5) = 128, so 0x80000000. The & 0xff
     * after each shift removes sign extension from the alpha byte.
     */
    public int evaluateArgb(float fraction, int startInt, int endInt) {
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

    /**
     * 跳转至预览界面
     *
     * @param imageInfos    预览的imageInfo列表
     * @param imageUrls     预览的URL列表
     * @param initPosition  初始化位置
     * @param actionMode    模式  查看 操作（需要选择，删除等）
     */
    public static void ActionStart(Context context, List<String> imageUrls, List<ImageInfo> imageInfos,
                                   int initPosition, int actionMode, String key, FileSource fileSource,
                                   boolean originBtnShown, boolean originBtnChecked, boolean showAll, boolean hideOperateBtn) {
        // Nothing starts for a null context, an empty list or a negative position; initPosition
        // must also be below the list size, since get(initPosition) below has no other bound
        // check.
        if (context == null || CollectionUtils.isEmptyList(imageUrls) || initPosition < 0) {
            return;
        }

        int size = CollectionUtils.sizeOf(imageUrls);
        PelvaraLog.debug(ScanImagesActivity.class, "data size : " + size);

        PelvaraLog.startRecordFunc("----------------->put");
        if (null == fileSource) {
            fileSource = FileSource.NORMAL;
        }
        Intent intent = new Intent(context, ScanImagesActivity.class);

        List<ImageInfo> subAttch = imageInfos == null ? new ArrayList<ImageInfo>() : imageInfos;
        ArrayList<ImageInfo> subAttchs = new ArrayList<ImageInfo>();
        int templateSize = imageUrls.size();
        // Keeps at most 250 entries on each side of initPosition. Example: 1000 URLs with
        // initPosition 600 give start 350 and end 850, so 500 entries are sent and the start index
        // becomes 250.
        int start = Math.max(0, initPosition - 250);
        int end = Math.min(templateSize, initPosition + 250);
        String target = imageUrls.get(initPosition);
        ArrayList<String> subTemplates = new ArrayList<String>(imageUrls.subList(start, end));
        // The position inside the window is taken from initPosition, so a repeated URL still opens
        // on the chosen copy.
        int index = initPosition - start;

        // ImageInfos are cut with the same start and end so they stay aligned with the URLs; if
        // that list is shorter than end, subList throws, the exception is logged and an empty list
        // is sent, so the activity opens with a plain black background and no zoom animation.
        if (subAttch.size() > 0) {
            try {
                subAttchs = new ArrayList<ImageInfo>(subAttch.subList(start, end));
            } catch (Exception e) {
                PelvaraLog.printException(e);
            }
        }

        intent.putCharSequenceArrayListExtra(INTENT_URL_LIST, new ArrayList<CharSequence>(subTemplates));
        intent.putParcelableArrayListExtra(INTENT_IMAGEINFO_LIST, new ArrayList<ImageInfo>(subAttchs));
        intent.putExtra(INTENT_INIT_POSITION, index);
        intent.putExtra(INTENT_MODE, actionMode);
        intent.putExtra(INTENT_KEY, key);
        intent.putExtra(INTENT_ORIGIN_SHOW, originBtnShown);
        intent.putExtra(INTENT_ORIGIN_CHECKED, originBtnChecked);
        // Sent as the enum name and read back with FileSource.valueOf in onCreate.
        intent.putExtra(INTENT_FILE_SOURCE, fileSource.name());
        intent.putExtra(SHOW_ALL_IMAGE, showAll);
        intent.putExtra(HIDE_OPERATE_BTN, hideOperateBtn);
        // Mode 2 starts for a result with REQUEST_IMAGE_DELETE, which needs context to be an
        // Activity because of the cast; every other mode uses a plain start.
        if (actionMode == ACTION_DOWNLOAD){
            context.startActivity(intent);
        }else if (actionMode == 2){
            ((Activity) context).startActivityForResult(intent, REQUEST_IMAGE_DELETE);
        }else{
            context.startActivity(intent);
        }

        PelvaraLog.stopRecordFunc("----------------->put");
    }

    /**
     * Single-image preview in mode 1 with hideOperateBtn set, which hides the download button and
     * disables saving in the adapter.
     */
    public static void ActionForPreviewHideOperateBtn(Context context, String imageUrl, FileSource fileSource) {
        ActionStart(context, Collections.singletonList(imageUrl), null, 0, 1, null,
                fileSource, false, false, false, true);
    }

    /**
     * The preview overloads below all use mode 1 with no ImageInfo list and no key, so they open
     * without the zoom transition and never post a PreviewEvent.
     */
    public static void ActionForPreview(Context context, String imageUrl) {
        ActionForPreview(context, Collections.singletonList(imageUrl));
    }

    public static void ActionForPreviewWithFileSource(Context context, String imageUrl, FileSource fileSource) {
        List<String> list = new ArrayList<String>();
        list.add(imageUrl);
        ActionForPreviewWithFileSource(context, list, 0, fileSource);
    }

    public static void ActionForPreview(Context context, String imageUrl, FileSource fileSoure) {
        ActionStart(context, Collections.singletonList(imageUrl), null, 0, 1, null, fileSoure, false, false, false, false);
    }

    public static void ActionForPreview(Context context, List<String> imageUrls) {
        ActionStart(context, imageUrls, null, 0, 1, null, FileSource.NORMAL, false, false, false, false);
    }

    public static void ActionForPreview(Context context, List<String> imageUrls, int initPosition) {
        ActionStart(context, imageUrls, null, initPosition, 1, null, FileSource.NORMAL, false, false, false, false);
    }

    public static void ActionForPreviewWithFileSource(Context context, List<String> imageUrls, int initPosition, FileSource fileSource) {
        ActionStart(context, imageUrls, null, initPosition, 1, null, fileSource, false, false, false, false);
    }

    public static void ActionForPreview(Context context, List<String> imageUrls, int initPosition, boolean showAll) {
        ActionStart(context, imageUrls, null, initPosition, 1, null, FileSource.NORMAL, false, false, showAll, false);
    }

    public static void ActionForPreview(Context context, List<String> imageUrls, int initPosition, FileSource fileSouce) {
        ActionStart(context, imageUrls, null, initPosition, 1, null, fileSouce, false, false, false, false);
    }

    /**
     * Delete mode 2 with no ImageInfo list; the caller receives REQUEST_IMAGE_DELETE results
     * carrying the remaining paths, and PreviewEvents under key when it is non-empty.
     */
    public static void ActionForDelete(Context context, List<String> imageUrls, int initPosition, String key,
                                       boolean originBtnShown, boolean originBtnChecked) {
        List<ImageInfo> list = null;
        ActionStart(context, imageUrls, list, initPosition, 2, key, FileSource.NORMAL, originBtnShown, originBtnChecked, false, false);
    }

    /**
     * 初始化界面控件，并根据模式显示或隐藏操作按钮
     */
    protected void initView() {
        ImageView imgScanAll = (ImageView) findViewById(R.id.imgScanAll);
        if (showAllImage) {
            imgScanAll.setVisibility(View.VISIBLE);
        } else {
            imgScanAll.setVisibility(View.GONE);
        }
        imgScanAll.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        bannerView = findViewById(R.id.layout_banner);
        downloadView = findViewById(R.id.imagedownload);

        // With geometry available the background is left for onPreDraw to animate from transparent
        // to black; without it the background is set to opaque black at once.
        if (CollectionUtils.sizeOf(imageInfos) > 0) {
            rootView.getViewTreeObserver().addOnPreDrawListener(this);
        } else {
            rootView.setBackgroundColor(0xff000000);
        }

        viewPager = (MyViewPager) findViewById(R.id.viewpager);
        // Long press opens the adapter's action sheet in every mode but delete mode; returning
        // false leaves the event unconsumed.
        if (mode != 2) {
            viewPager.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(adapter != null){
                        adapter.showActionSheet();
                    }
                    return false;
                }
            });
        }

        indicatorView = findViewById(R.id.viewflowindic);
        originImgCheckBox = findViewById(R.id.origin_img_btn);
        ImageView deleteView = findViewById(R.id.imgDelete);
        deleteView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int position = viewPager.getCurrentItem();
                // Guards against a tap after the list has shrunk below the current page.
                if (imageUrls == null || position >= imageUrls.size()) {
                    return;
                }
                imageDeleted = true;
                removeImageAt(position);
            }
        });
        originImgCheckBox.setVisibility(originBtnShown ? View.VISIBLE : View.GONE);
        // The checkbox starts from the caller's flag; its state is read again in finishWithResult
        // and sent back with the result.
        originImgCheckBox.setChecked(getIntent().getBooleanExtra(INTENT_ORIGIN_CHECKED, false));
        TextView confirm = findViewById(R.id.tvConfirm);
        confirm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishWithResult();
            }
        });

        // Mode 1 shows download only, mode 2 shows delete and confirm, mode 3 shows none; any
        // other mode leaves the visibility from the layout.
        if (mode == 1) {
            downloadView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);

        } else if (mode == 2) {
            downloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
        } else if (mode == 3) {//仅查看
            downloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
        }

        // Applied after the mode checks so it overrides the download button that mode 1 made
        // visible.
        if (hideOperateBtn) {
            downloadView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the entry from the activity's list and from the adapter's list, then refreshes the
     * pager.
     */
    private void removeImageAt(int position) {
        CollectionUtils.removeAtSafe(imageUrls, position);
        CollectionUtils.removeAtSafe(adapter.getImageUrls(), position);
        adapter.notifyDataSetChanged();

        // When the last image is gone, the result is set here with an empty path list and the
        // activity closes through finishWithResult, which sets the result again since imageDeleted
        // is already true.
        if (imageUrls.isEmpty()) { //删除后没有图片资源

            Intent data = new Intent();
            Bundle bundle = new Bundle();
            ArrayList<String> pathList = (ArrayList<String>) getImagePaths();
            bundle.putStringArrayList(IMAGES_AFTER_DELTE, pathList);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);

            finishWithResult();
        } else {
            // Otherwise the counter is redrawn from the pager's current item and the adapter's new
            // count.
            String indicatorTxt = (viewPager.getCurrentItem() + 1) + "/" + adapter.getCount();
            indicatorView.setText(indicatorTxt);
        }
    }

    private List<String> getImagePaths() {
        List<String> paths = new ArrayList<String>();
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.size(); i++) {
                String oldUrl = imageUrls.get(i);
                if (oldUrl.startsWith("file://")) {
                    String path = oldUrl.substring(7, oldUrl.length());
                    paths.add(path);
                } else {
                    paths.add(oldUrl);
                }
            }
        }
        return paths;
    }

    /**
     * Each non-empty path is first converted with FileUtils.toFileUri; local results are kept and
     * others are replaced by the original-size URL from ImageUtil. Null or empty entries are
     * dropped, so the result can be shorter than the input.
     */
    private ArrayList<String> toLocalPaths(List<String> paths) {
        ArrayList<String> localPaths = new ArrayList<String>();

        if (paths != null) {
            for (String path : paths) {
                if (path == null || TextUtils.isEmpty(path)) {
                    continue;
                }

                String filePath = FileUtils.toFileUri(path);
                if (FileUtils.isLocalPath(filePath)) {
                    localPaths.add(filePath);
                } else {
                    localPaths.add(ImageUtil.getUrlForType(filePath, ImageUtil.ImageType.IMAGE_ORIGINAL));
                }

            }
        }

        return localPaths;
    }

    protected void initData() {

        // With no images the counter is hidden and no adapter is created, so adapter stays null;
        // finishActivityAnim and onPreDraw check for that.
        if (imageUrls == null || imageUrls.isEmpty()) {
            indicatorView.setVisibility(View.INVISIBLE);
            return;
        }

        // A single image needs no "1/1" counter.
        if (imageUrls.size() == 1) {
            indicatorView.setVisibility(View.INVISIBLE);
        } else {
            indicatorView.setText((currentPosition + 1) + "/" + imageUrls.size());
        }

        adapter = new ScanImageAdapter(this, imageUrls, fileSource);

        adapter.setSaveDisabled(hideOperateBtn);
        adapter.setImageClickListener(new ScanImageAdapter.ImageClickListener() {
            @Override
            public void onClick() {
                finishWithResult();
            }
        });
        adapter.setMediaSource(fileSource);
        // The adapter learns the start position before setAdapter so its current view and image
        // view refer to the opening page.
        adapter.setCurrentPosition(currentPosition);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);

        // Keeps currentPosition, the adapter's current page and the counter in step as the user
        // swipes; currentPosition later picks the ImageInfo for the exit animation.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                adapter.setCurrentPosition(position);
                String indicatorTxt = (position + 1) + "/" + imageUrls.size();
                indicatorView.setText(indicatorTxt);
            }
        });
    }

    /**
     * Without deletions it sets no result and only plays the exit animation.
     */
    protected void finishWithResult() {
        if (imageDeleted) {
            if (previewKey != null && !TextUtils.isEmpty(previewKey)) {
                PreviewEvent event = new PreviewEvent(previewKey);
                event.paths = getImagePaths();
                event.originChecked = originImgCheckBox != null && originImgCheckBox.isChecked();
                // Posted before the result is set, so listeners keyed by previewKey get the same
                // paths and origin flag as the activity result.
                EventBus.getDefault().post(event);
            }

            Intent data = new Intent();
            Bundle bundle = new Bundle();
            ArrayList<String> pathList = (ArrayList<String>) getImagePaths();
            bundle.putStringArrayList(IMAGES_AFTER_DELTE, pathList);
            bundle.putBoolean(IMAGES_ORIGIN_UPLOAD, originImgCheckBox != null && originImgCheckBox.isChecked());
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }
        finishActivityAnim();
    }

    /**
     * Plays the enter animation in reverse: over 200 ms the current image moves back to the
     * thumbnail centre and shrinks to the thumbnail scale while page, banner and background fade
     * out, then addFinishListener finishes the activity. Without ImageInfos it finishes at once.
     */
    public void finishActivityAnim() {
        if (CollectionUtils.sizeOf(imageInfos) == 0) {
            finish();
            return;
        }

        // With no adapter or no current page there is nothing to animate, and the method returns
        // without finishing.
        if (adapter == null) {
            return;
        }
        final View currentView = adapter.getCurrentView();
        if (currentView == null) {
            return;
        }
        final ImageView imageView = adapter.getCurrentImageView();
        fitImageSize(imageView);

        //imageView填充的逻辑
        final ImageInfo info = imageInfos.get(currentPosition);

        final float startScaleX = info.imageViewWidth * 1f / fittedWidth;
        final float startScaleY = info.imageViewHeight * 1f / fittedHeight;


        ValueAnimator anim = ValueAnimator.ofFloat(0, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress is play time over duration, so it is linear in time instead of
                // following the animator's default accelerate-decelerate interpolation, and it is
                // clamped to 1.
                long duration = animation.getDuration();
                long totalTime = animation.getCurrentPlayTime();
                float ratio = duration > 0 ? (float) totalTime / duration : 1f;
                if (ratio > 1) {
                    ratio = 1;
                }

                // Offset that puts the image's centre on the thumbnail centre; e.g. a thumbnail at
                // x 100 with width 200 and a 1080-wide image view give 100 + 100 - 540 = -340.
                int transX = info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2;
                transX = evaluateInt(ratio, 0, transX);
                imageView.setTranslationX(transX);

                int transY = info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2;
                transY = evaluateInt(ratio, 0, transY);
                imageView.setTranslationY(transY);


                float scaleX = evaluateFloat(ratio, 1, startScaleX);
                imageView.setScaleX(scaleX);
                float scaleY = evaluateFloat(ratio, 1, startScaleY);
                imageView.setScaleY(scaleY);

                currentView.setAlpha(1 - ratio);
                bannerView.setAlpha(1 - ratio);

                // Background goes from opaque black to fully transparent.
                int colorVal = evaluateArgb(ratio, 0xff000000, 0x00000000);
                rootView.setBackgroundColor(colorVal);
            }
        });
        addFinishListener(anim);
        anim.setDuration(200);
        anim.start();
    }

    private void addFinishListener(ValueAnimator anim) {
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Clears the background at the start; each update frame then sets the interpolated
                // colour.
                rootView.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                // Passing 0, 0 right after finish turns off the window exit transition, so the
                // zoom-out is the only one seen.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult so deletions are reported and the exit animation
        // plays; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onPreDraw() {
        // Returning true in every branch lets the frame draw.
        if (CollectionUtils.sizeOf(imageInfos) == 0) {
            return true;
        }

        // Removed before the remaining checks, so the enter animation is tried only on the first
        // pre-draw pass even if it cannot run.
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (adapter == null) {
            return true;
        }
        final View currentView = adapter.getCurrentView();
        if (currentView == null) {
            return true;
        }
        final ImageView imageView = adapter.getCurrentImageView();
        // fitImageSize reads the drawable already set on the current ImageView.
        fitImageSize(imageView);

        //imageView填充的逻辑
        final ImageInfo info = imageInfos.get(currentPosition);

        // Example: a 200-pixel-wide thumbnail and a fitted width of 1080 give a start scale of
        // about 0.185, growing to 1.
        final float startScaleX = info.imageViewWidth * 1f / fittedWidth;
        final float startScaleY = info.imageViewHeight * 1f / fittedHeight;


        ValueAnimator anim = ValueAnimator.ofFloat(0, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long duration = animation.getDuration();
                long totalTime = animation.getCurrentPlayTime();
                float ratio = duration > 0 ? (float) totalTime / duration : 1f;
                if (ratio > 1) {
                    ratio = 1;
                }

                int transX = info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2;
                // Translation runs from the thumbnail offset to 0, the reverse of
                // finishActivityAnim.
                transX = evaluateInt(ratio, transX, 0);
                imageView.setTranslationX(transX);

                int transY = info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2;
                transY = evaluateInt(ratio, transY, 0);
                imageView.setTranslationY(transY);


                float scaleX = evaluateFloat(ratio, startScaleX, 1);
                imageView.setScaleX(scaleX);
                float scaleY = evaluateFloat(ratio, startScaleY, 1);
                imageView.setScaleY(scaleY);

                currentView.setAlpha(ratio);
                bannerView.setAlpha(ratio);

                // Background goes from transparent to opaque black.
                int colorVal = evaluateArgb(ratio, 0x00000000, 0xff000000);
                rootView.setBackgroundColor(colorVal);
            }
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Starts from a transparent background so the screen behind shows through while
                // the image zooms in.
                rootView.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Sets the end state with fraction 1 explicitly, so the image ends at zero
                // translation, scale 1 and full opacity whatever ratio the last update frame had.
                int transX = info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2;
                transX = evaluateInt(1, transX, 0);
                imageView.setTranslationX(transX);

                int transY = info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2;
                transY = evaluateInt(1, transY, 0);
                imageView.setTranslationY(transY);


                float scaleX = evaluateFloat(1, startScaleX, 1);
                imageView.setScaleX(scaleX);
                float scaleY = evaluateFloat(1, startScaleY, 1);
                imageView.setScaleY(scaleY);

                currentView.setAlpha(1);
                bannerView.setAlpha(1);

                int colorVal = evaluateArgb(1, 0x00000000, 0xff000000);
                rootView.setBackgroundColor(colorVal);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        anim.setDuration(200);
        anim.start();
        return true;
    }

    /**
     * Linear interpolation truncated toward zero by the int cast; e.g. fraction 0.5 from 0 to 101
     * gives 50. Both boxed arguments are unboxed, so neither may be null.
     */
    public Integer evaluateInt(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

    /**
     * Same linear interpolation in float without rounding; e.g. fraction 0.25 from 1 to 0.2 gives
     * 0.8.
     */
    public Float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }


    /**
     * Scales the drawable's intrinsic size by the smaller of the screen-to-image height and width
     * ratios so it fits inside the screen with its aspect ratio kept. Example: a 540x540 drawable
     * on a 1080x1920 screen gives min(3.56, 2) = 2, so both fitted sizes are 1080.
     */
    private void fitImageSize(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        int dh = drawable.getIntrinsicHeight();
        int dw = drawable.getIntrinsicWidth();

        float yScale = screenHeight * 1.0f / dh;
        yScale = Math.min(yScale, screenWidth * 1f / dw);

        fittedHeight = (int) (dh * yScale);
        fittedWidth = (int) (dw * yScale);
    }

    public void checkStoragePermission(int action) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The action is ORed into the low byte of the request code so onRequestPermissionsResult
        // knows what to run once permission is granted; actions must fit in 0 to 0xff.
        ActivityCompat.requestPermissions(ScanImagesActivity.this, perms, PERMISSION_WRITE_EXTERNAL_STORAGE | action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Splits the request code: for 0x101 the high byte is 0x100, which matches, and the low
        // byte is 1, ACTION_DOWNLOAD, so the adapter saves the current image.
        int mainRequestCode = requestCode & 0xff;
        if ((requestCode & 0xff00) != PERMISSION_WRITE_EXTERNAL_STORAGE) {
            return;
        }
        // Only the first result is checked, since one permission is requested; on denial a short
        // toast is shown, and granted actions other than ACTION_DOWNLOAD do nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (mainRequestCode) {
                case ACTION_DOWNLOAD:
                    adapter.saveImage();
                    break;
            }
        } else {
            App.showShortToast("未授予存储权限");
        }
    }

}
