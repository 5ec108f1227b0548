/*
 * Shows a set of images in a CustomGridLayout, optionally followed by an add button whose tag is
 * -1. The add button passes its clicks to ImageAddListener. addImageView turns each path into a
 * URI and builds a Fresco drawee wrapped in an inflated cell with a delete icon. It also stores
 * the raw path in mPathlist, whose order follows the grid cells whose image has an Integer tag
 * other than -1. removeImageView and deleteLastImageView keep that list aligned while removing
 * cells. isDeleteMode and showPicBorder are read only when a cell is built, so they affect only
 * cells added after they are set.
 */
package com.pelvara.design.widget.DeleteableListView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvara.design.utils.ImageUtil;
import com.pelvara.lib.design.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：集合.图片集合上传
 * 使用方法：1.设置网格列数  2.在需要显示图片的地方 调用addImageView
 * 3.在操作行为需要结束的时候 调用removeAddImage方法
 */
public class DeleteableListView extends LinearLayout {

    /**
     * Static, so setMaxImageNum changes the limit for every instance in the process.
     */
    public static int MAX_IMAGE_NUM = 24;

    /**
     * Still true when initView runs, because no setter can run before the constructor, so the add
     * button and grid are always created.
     */
    private boolean isAddMode = true;
    private boolean isDeleteMode = false;
    private boolean showDeleteBtn = false;
    private boolean showPicBorder = false;

    private ScalingUtils.ScaleType mScaleType = ScalingUtils.ScaleType.CENTER_CROP;

    /**
     * Created during construction by addAddImage and never set back to null; clearImages only
     * empties and hides it.
     */
    private CustomGridLayout gridLayout;

    private ImageAddListener mImageAddListener;
    private ImageDeleteListener mImageDeleteListener;

    private ImageListener mImageListener;

    public final static int IMAGE_TYPE_RES = 1;
    public final static int IMAGE_TYPE_URL = 2;

    private Context context;

    /**
     * 图片地址的集合
     */
    private List<String> mPathlist = new ArrayList<>();

    /**
     * Next tag for a URL image; it only grows, and only clearImages resets it.
     */
    private int index = 0;
    /**
     * Used as a key for a keyed tag, kept apart from each view's plain tag, which holds the index
     * or -1.
     */
    public static final int PLACEHOLDER_TAG = R.id.image_placeholder;

    public DeleteableListView(Context context) {
        super(context);
        initView(context);
    }

    public DeleteableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView(Context context) {
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);

        if (isAddMode) {
            addAddImage();
        }
    }

    public void setMaxImageNum(int max) {
        // Writes the static field, so every instance uses the new limit.
        MAX_IMAGE_NUM = max;
    }

    /**
     * 添加一个用于增加图片的入口按钮
     */
    private void addAddImage() {

        SimpleDraweeView draweeView =
                new SimpleDraweeView(context, new GenericDraweeHierarchyBuilder(getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER)
                        .build());
        draweeView.setImageURI(Uri.parse("res:///" + R.drawable.attachment_plus_icon));
        draweeView.setBackgroundResource(R.drawable.attachments_add_bg);
        // The -1 tag is how addImage, getImageNum and hasPath recognise the add button.
        draweeView.setTag(Integer.valueOf(-1));
        /**
         * 点击添加图片
         */
        draweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageAddListener != null) {
                    mImageAddListener.onImageAdd(v);
                }
            }
        });

        if (gridLayout == null) {
            addGridView();
        }
        gridLayout.setVisibility(VISIBLE);
        gridLayout.addView(draweeView);
    }

    public void addImageView(String path,
                             String pathPrefix) {
        // Null or empty paths are ignored; in add mode the add button is moved to follow the new
        // image.
        if (path != null && path.length() > 0) {
            if (isAddMode) {
                addImage(IMAGE_TYPE_URL, path, 0, pathPrefix, true);
            } else {
                addImage(IMAGE_TYPE_URL, path, 0, pathPrefix, false);
            }
        }
    }

    public void addImageView(List<String> pathList,
                             String pathPrefix) {
        if (pathList == null) return;
        int count = pathList.size();
        // Restores the add button only when the grid exists but has no children, as after
        // clearImages.
        if (count == 0 && isAddMode && gridLayout != null
                && gridLayout.getChildCount() == 0) {
            addAddImage();
        }
        // Lists over the limit show the warning and add only their first MAX_IMAGE_NUM entries;
        // addImage still checks the grid size for each one.
        if (pathList.size() > MAX_IMAGE_NUM) {
            showText(R.string.max_image_num_waring);
            count = MAX_IMAGE_NUM;
        }
        for (int i = 0; i < count; i++) {
            if (pathPrefix != null) {
                if (pathList.get(i).startsWith("http://") || pathList.get(i).startsWith("https://")) {
                    addImageView(pathList.get(i), null);
                } else {
                    //不是网络路径
                    if (pathList.get(i).startsWith("/")) {
                        addImageView(pathList.get(i), "file://");
                    } else {
                        addImageView(pathList.get(i), pathPrefix);
                    }
                }
            } else {
                addImageView(pathList.get(i), null);
            }
        }
        invalidate();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void addGridView() {
        // Non-column mode makes the grid split its own width into 4 cells with 20 px gaps.
        LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, 0);
        gridLayout = new CustomGridLayout(context);
        gridLayout.setLayoutParams(param);
        gridLayout.setColumnNum(4);
        gridLayout.setColumnSpace(20);
        gridLayout.setLineSpace(20);
        gridLayout.setColumnMode(false);
        addView(gridLayout);
    }

    public void addPlaceHolderImageView() {
        // The placeholder is a resource image with no plain tag, so hasPath is false for it and it
        // has no entry in mPathlist; the keyed tag lets deleteLastImageView find it.
        addImage(IMAGE_TYPE_RES, null, R.drawable.friends_sends_pictures_no, null, true, true);
    }

    /**
     * 根据图片的路径 将图片添加到附件区域的最后一个位置
     */
    private void addImage(int pictureType, String path, int resId,
                          String pathPrefix, boolean needAddBtn) {
        addImage(pictureType, path, resId, pathPrefix, needAddBtn, false);
    }

    private void addImage(int pictureType, String path, int resId,
                          String pathPrefix, boolean needAddBtn, boolean isPlaceHolder) {
        if (gridLayout == null) {
            addGridView();
        }
        gridLayout.setVisibility(VISIBLE);
        // A trailing add button is removed first so the new image comes before it; it is added
        // again after the image.
        if (needAddBtn) {
            int count = gridLayout.getChildCount();
            if (count > 0) {
                View v = gridLayout.getChildAt(count - 1);
                if (v.getTag() instanceof Integer && -1 == (Integer) v.getTag()) {
                    //表示已经添加上了添加按钮,需要删除掉
                    gridLayout.removeView(v);
                }
            }
        }
        SimpleDraweeView draweeView =
                new SimpleDraweeView(context, new GenericDraweeHierarchyBuilder(getResources())
                        .setActualImageScaleType(mScaleType)
                        .setPlaceholderImage(getResources().getDrawable(R.drawable.design_ic_loading_image))
                        .build());

        // getColumnWidth returns the last measured cell side, or 230 before the grid is first
        // measured, and that value also sets the decode size below.
        draweeView.setMinimumHeight(gridLayout.getColumnWidth());
        draweeView.setMinimumWidth(gridLayout.getColumnWidth());
        draweeView.setAspectRatio(1.0f);
        draweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageListener != null) {
                    mImageListener.onImageClick(v, (Integer) v.getTag());
                }
            }
        });
        // At the limit, only a message is shown. The new view is dropped, and an add button
        // removed above is not put back.
        if (gridLayout.getChildCount() >= MAX_IMAGE_NUM) {
            showText(R.string.max_image_num_waring);
        } else {
            // Resource images get no plain tag, are not clickable and record no path.
            if (pictureType == IMAGE_TYPE_RES) {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse("res:///" + resId))
                        .setResizeOptions(new ResizeOptions(gridLayout.getColumnWidth(), gridLayout.getColumnWidth()))
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController())
                        .setImageRequest(imageRequest)
                        .setAutoPlayAnimations(true)
                        .build();
                draweeView.setController(controller);
                if (isPlaceHolder)
                    draweeView.setTag(PLACEHOLDER_TAG, true);
                draweeView.setClickable(false);
            } else if (pictureType == IMAGE_TYPE_URL) {
                draweeView.setClickable(true);
                String url = path;
                if (pathPrefix != null) {
                    url = pathPrefix + url;
                }
                Uri uri = null;
                if (url.startsWith("file://")) {
                    uri = Uri.parse(url);
                } else {
                    uri = Uri.parse(ImageUtil.stripSizeSuffix(url, ImageUtil.ImageType.IAMGAE_SMALL));
                }

                // URL images get sequential Integer tags. These tags, not grid indexes, are passed
                // to the click listener; the delete listener gets the cell's grid index.
                draweeView.setTag(Integer.valueOf(index++));

                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(gridLayout.getColumnWidth(), gridLayout.getColumnWidth()))
                        .build();

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController())
                        .setImageRequest(imageRequest)
                        .setAutoPlayAnimations(true)
                        .build();
                draweeView.setController(controller);

                // The raw path is stored, without the prefix or URI changes applied above.
                mPathlist.add(path);
            }
            // The drawee holding the tag sits inside the inflated wrapper; getImageAt retrieves it
            // from signature_container.
            gridLayout.addView(generateDisplayView(draweeView));
            if (needAddBtn) {
                addAddImage();
            }
        }
    }

    private View generateDisplayView(final ImageView imageView) {
        // The parent is passed only to build layout params; the view is not attached here.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_deletable_list, this, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.signature_container);
        ImageView deleteView = (ImageView) view.findViewById(R.id.delete_view);

        linearLayout.addView(imageView);
        deleteView.setVisibility(showDeleteBtn ? VISIBLE : GONE);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageDeleteListener != null) {
                    // The index is looked up at click time, so it stays correct after earlier
                    // cells are removed.
                    mImageDeleteListener.onImageDelete(v, gridLayout.indexOfChild(view));
                }
            }
        });
        if (!isDeleteMode) {
            // Outside delete mode, the container's layout params are replaced with wrap-content
            // and zero margins.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 0, 0, 0);
            linearLayout.setLayoutParams(param);
        }
        if (showPicBorder) {
            linearLayout.setBackground(getResources().getDrawable(R.drawable.signature_background));
        }
        return view;
    }

    /**
     * 清除所有图片。
     */
    public void clearImages() {
        // The add button is removed as well and is not re-added; a later addImageView or an
        // empty-list call restores it.
        if (gridLayout != null) {
            mPathlist.clear();
            index = 0;
            gridLayout.removeAllViews();
            gridLayout.setVisibility(GONE);
        }
    }

    public void setImageAddListener(ImageAddListener listener) {
        // While not in add mode, the listener is ignored and is not kept for later.
        if (isAddMode) {
            this.mImageAddListener = listener;
        }
    }

    public void setImageDeleteListener(
            ImageDeleteListener listener) {
        this.mImageDeleteListener = listener;
    }

    public void setImageListener(ImageListener listener) {
        this.mImageListener = listener;
    }

    public interface ImageAddListener {
        void onImageAdd(View view);
    }

    public interface ImageDeleteListener {
        void onImageDelete(View view, int position);
    }

    public interface ImageListener {
        void onImageClick(View view, int position);
    }

    /**
     * 删除位置的图片
     *
     * @param position
     */
    public void removeImageView(int position) {
        // position is the grid index the delete listener gave; the image's path goes with it.
        int pathIndex = 0;
        // Counts path-bearing cells before position. For example, with cells [URL, placeholder,
        // URL, add] and position 2, pathIndex is 1, so cell 2 and path 1 are removed.
        for (int i = 0; i < position; i++) {
            if (hasPath(getImageAt(i))) {
                pathIndex++;
            }
        }
        boolean removePath = hasPath(getImageAt(position));
        gridLayout.removeViewAt(position);
        if (removePath) {
            mPathlist.remove(pathIndex);
        }
    }

    /**
     * 去掉附件区域的最后一个图片上传附件按钮
     */
    public void removeAddImage() {
        // The last child is removed without checking its -1 tag, and mPathlist is not changed.
        if (isAddMode && gridLayout != null) {
            int count = gridLayout.getChildCount();
            if (count > 0) {
                gridLayout.removeViewAt(count - 1);
            }
        }
    }

    /**
     * 修改是否为添加模式
     */
    public void setAddMode(boolean isAddMode) {
        this.isAddMode = isAddMode;
    }

    public void setDeleteMode(boolean isDeleteMode) {
        this.isDeleteMode = isDeleteMode;
        // Turning delete mode off leaves the spacing at zero; only existing cells keep their built
        // layout.
        if (isDeleteMode) {
            gridLayout.setColumnSpace(0);
            gridLayout.setLineSpace(0);
        }
    }

    public void showDeleteBtn(boolean isShow) {
        showDeleteBtn = isShow;
        // Updates cells already built; the add button has no delete_view, so it is skipped.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            View child = gridLayout.getChildAt(i);
            View deleteButton = child.findViewById(R.id.delete_view);
            if (deleteButton != null) {
                deleteButton.setVisibility(isShow ? VISIBLE : GONE);
            }
        }
    }

    public void setShowPicBorder(boolean showPicBorder) {
        this.showPicBorder = showPicBorder;
    }

    /**
     * 获取用户当前添加的图片个数，不包含最后一个‘添加图片’按钮
     *
     * @return 用户当前添加的图片个数
     */
    public int getImageNum() {
        // Placeholders count as images here; only a trailing add button is excluded.
        int result = 0;
        if (gridLayout != null) {
            int imgNum = gridLayout.getChildCount();
            if (imgNum > 0) {
                // Only the add button, when last, is left out of the count.
                Object obj = gridLayout.getChildAt(imgNum - 1).getTag();
                if (obj instanceof Integer && -1 == (Integer) obj) {
                    //最后一个是添加按钮
                    result = imgNum - 1;
                } else {
                    result = imgNum;
                }
            }
        }
        return result;
    }

    /**
     * 返回当前的图片地址集合。
     *
     * @return
     */
    public List<String> getPathList() {
        // Returns the live list, so caller changes alter the view's own record of paths.
        return mPathlist;
    }


    public void deleteLastImageView() {
        if (isAddMode) {
            // In add mode it removes only the first placeholder cell, and only when something
            // besides a lone child exists and the grid is within the limit.
            if (gridLayout != null && gridLayout.getChildCount() > 1
                    && gridLayout.getChildCount() <= MAX_IMAGE_NUM) {
                int index = -1;
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View view = getImageAt(i);
                    if (view.getTag(PLACEHOLDER_TAG) instanceof Boolean) {
                        Boolean isPlaceHoder = (Boolean) view.getTag(PLACEHOLDER_TAG);
                        if (isPlaceHoder) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    gridLayout.removeViewAt(index);
                }
            }
        } else if (gridLayout != null && gridLayout.getChildCount() > 0) {
            int last = gridLayout.getChildCount() - 1;
            if (hasPath(getImageAt(last))) {
                mPathlist.remove(mPathlist.size() - 1);
            }
            gridLayout.removeViewAt(last);
        }
    }

    public void setImageScaleType(ScalingUtils.ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    private void showText(int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    private View getImageAt(int position) {
        View child = gridLayout.getChildAt(position);
        View container = child.findViewById(R.id.signature_container);
        // Wrapped cells yield their drawee; the bare add button is returned as is.
        if (container instanceof LinearLayout && ((LinearLayout) container).getChildCount() > 0) {
            return ((LinearLayout) container).getChildAt(0);
        }
        return child;
    }

    private boolean hasPath(View image) {
        // True only for URL images, whose tags are non-negative indexes.
        return image.getTag() instanceof Integer && -1 != (Integer) image.getTag();
    }

    /**
     * 当前图片列表高度
     *
     * @return
     */
    public int getTotalHeight() {
        int margin = 75;
        // Estimates from the screen width rather than the grid. A 1080 px screen gives (1080 - 75)
        // / 4 = 251, so 627 with more than four children, else 376.
        int imageWidth = (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - margin) / 4;
        return gridLayout.getChildCount() > 4 ? imageWidth * 5 / 2 : imageWidth * 3 / 2;
    }

}
