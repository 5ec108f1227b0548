/*
 * Pages through a list of image addresses as zoomable PhotoDraweeViews inside a ViewPager, loading
 * each one with Fresco. Local files are loaded directly. Remote images show a mid-size image first
 * and then the first available of the normal and original sizes. Both the activity's download
 * button and a long press open a save action sheet. A long press also decodes a QR code from a
 * screenshot and, when one is found, adds an item to that sheet. Saving relies on the host keeping
 * currentPosition in step with the shown page through setCurrentPosition.
 */
package com.ixrivex.oa.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvara.design.dialog.actionsheet.ActionSheetAlertDialog;
import com.pelvara.design.dialog.actionsheet.ActionSheetItem;
import com.pelvara.design.widget.photodraweeview.OnViewTapListener;
import com.pelvara.design.widget.photodraweeview.PhotoDraweeView;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.pelvara.lib.sdk.utils.ImageUtil;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.model.FileSource;
import com.lanritor.file.utils.PhotoUtils;
import com.lanritor.libzxing.QRCodeDecoder;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.ScanImagesActivity;
import com.ixrivex.oa.utils.ZXingScanUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanImageAdapter extends PagerAdapter implements View.OnLongClickListener {

    /**
     * 1280 * 4 = 5120 px caps both dimensions of each resize request, matching the 5120.0F maximum
     * bitmap size passed with it.
     */
    private static final int MAX_RESIZE_SIZE = 1280 * 4;

    public interface ImageClickListener {
        void onClick();
    }

    /**
     * Empty addresses are dropped, so positions index the filtered list. For ["a", "", "b"] there
     * are two pages, and "b" is at position 1. bindActivity runs last and needs the activity's
     * layout to contain R.id.imagedownload.
     */
    public ScanImageAdapter(Activity activity, List<String> paths, FileSource mediaSouce) {
        this.layoutInflater = activity.getLayoutInflater();
        fileSource = mediaSouce;
        for (String url : paths) {
            if (!TextUtils.isEmpty(url)) {
                imageUrls.add(url);
            }
        }
        bindActivity(activity);
    }

    /**
     * Decodes whatever is on screen, not the image file itself, and recycles the screenshot in
     * both callbacks. A successful decode adds a "decode QR code" item to actionSheetDialog, which
     * onLongClick has just shown.
     */
    private void decodeQrCode() {
        final Bitmap bitmap = Utils.captureScreenshot(activity);
        if (bitmap == null) {
            return;
        }

        QRCodeDecoder.decodeQRCode(bitmap,new QRCodeDecoder.DecodeQRCodeListener(){

            @Override
            public void onDecodeFailed() {
                bitmap.recycle();
            }

            @Override
            public void onDecodeSuccess(String str) {
                bitmap.recycle();
                // An empty result adds nothing, and so does the case where no sheet has been
                // created yet.
                if (TextUtils.isEmpty(str) || actionSheetDialog == null){
                    return;
                 }
                actionSheetDialog.addItem(new ActionSheetItem(activity.getString(R.string.actionsheet_decode_qrcode), new ActionSheetItem.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(View view, Dialog sheetDialog) {
                        // Choosing the item closes the sheet, passes the decoded text to
                        // ZXingScanUtils, and then finishes the hosting activity.
                        actionSheetDialog.dismiss();
                        new ZXingScanUtils().scan(activity,str);
                        activity.finish();
                    }
                }));
            }
        });
    }


    /**
     * Set as the tag of each page view so that destroyItem can find a page by its position.
     */
    protected class ViewHolder {
        public int position = 0;
        public PhotoDraweeView photoView;
    }

    /**
     * Addresses from an OUTSIDE source are requested as they are; for every other source
     * ImageUtil.getBaseUrl rewrites the address for each image size.
     */
    private boolean isOutsideSource() {
        return FileSource.OUTSIDE == fileSource;
    }

    protected LayoutInflater layoutInflater;
    protected FileSource fileSource;
    protected Activity activity;
    protected List<String> imageUrls = new ArrayList<>();
    /**
     * Filled in instantiateItem for pages with a non-empty address; destroyItem does not remove
     * entries from it.
     */
    protected SparseArray<PhotoDraweeView> photoViews = new SparseArray<>();


    /**
     * Holds the holder of the most recently instantiated page, which can be a neighbouring page
     * rather than the one on screen; currentView tracks the shown page.
     */
    protected ViewHolder currentHolder;
    protected ActionSheetAlertDialog actionSheetDialog;
    /**
     * Starts at 0; saveImage uses it, so the host must update it as pages change.
     */
    protected int currentPosition = 0;
    protected ImageClickListener imageClickListener;

    /**
     * Overwritten by onFinalImageSet of whichever remote image finishes loading last, not by the
     * page on screen.
     */
    private long fileSize;
    private int imageWidth;
    private int imageHeight;
    private boolean saveDisabled;
    private View currentView;
    /**
     * Kept apart from fileSource; only fileSource decides whether an address is rewritten.
     */
    protected FileSource mediaSource;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Compares each child's tagged position with the page being destroyed and removes the
        // matching view.
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ViewHolder && ((ViewHolder) tag).position == position) {
                container.removeViewAt(i);
            }
        }
    }


    /**
     * Both branches pass the view's old controller so Fresco can reuse it, and both autoplay
     * animated images. Only the remote branch attaches a listener, so size and dimension data are
     * recorded only for remote images.
     */
    protected void loadImage(String url, final PhotoDraweeView photoDraweeView) {

        PipelineDraweeControllerBuilder controller;

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();


        // A local path has no size variants, so a single request is made, with thumbnail previews
        // allowed while the full image decodes.
        if (FileUtils.isLocalPath(url)) {
            controller = builder.setImageRequest(
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setResizeOptions(new ResizeOptions(
                                    MAX_RESIZE_SIZE, MAX_RESIZE_SIZE, 5120.0F))
                            .build());
            controller.setOldController(photoDraweeView.getController())
                    .setAutoPlayAnimations(true);
        } else {
            final ImageRequest normalRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(isOutsideSource() ? url : ImageUtil.getBaseUrl(url, ImageUtil.ImageType.IAMGAE_NOMARL)))
                    .setResizeOptions(new ResizeOptions(
                            MAX_RESIZE_SIZE, MAX_RESIZE_SIZE, 5120.0F))
                    .build();

            final ImageRequest originalRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(isOutsideSource() ? url : ImageUtil.getBaseUrl(url, ImageUtil.ImageType.IMAGE_ORIGINAL)))
                    .setResizeOptions(new ResizeOptions(
                            MAX_RESIZE_SIZE, MAX_RESIZE_SIZE, 5120.0F))
                    .build();

            final ImageRequest midRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(isOutsideSource() ? url : ImageUtil.getBaseUrl(url, ImageUtil.ImageType.IMAGE_MID)))
                    .setResizeOptions(new ResizeOptions(
                            MAX_RESIZE_SIZE, MAX_RESIZE_SIZE, 5120.0F))
                    .build();

            // Fresco shows the first of these it can serve, trying normal before original, while
            // the mid-size request fills in as the low-resolution placeholder.
            ImageRequest[] requests = new ImageRequest[]{normalRequest, originalRequest};
            controller = builder.setLowResImageRequest(midRequest)
                    .setFirstAvailableImageRequests(requests);
            controller.setOldController(photoDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            BinaryResource resource = null;

                            // Find the cached file: original first, then normal, then mid size
                            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(originalRequest, null);
                            resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                            if (resource == null) {
                                CacheKey cacheKey2 = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(normalRequest, null);
                                resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey2);

                                if (resource == null) {

                                    CacheKey cacheKey3 = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(midRequest, null);
                                    resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey3);
                                }
                            }

                            // Reads the size of the first cached file found in the order original,
                            // normal, mid. fileSize keeps its old value when none of them is
                            // cached.
                            if (resource != null) {
                                File file = ((FileBinaryResource) resource).getFile();
                                fileSize = file.length();
                            }

                            // Taken from the decoded image that was shown, whichever of the
                            // requests supplied it.
                            imageWidth = imageInfo.getWidth();
                            imageHeight = imageInfo.getHeight();
                        }


                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                        }

                        @Override
                        public void onRelease(String id) {

                        }

                    });
        }
        photoDraweeView.setController(controller.build());
    }

    public List<String> getImageUrls() {
        // Returns the live list, not a copy, so changes made to it affect the pager directly.
        return imageUrls;
    }

    public ImageView getCurrentImageView() {
        // Null until setPrimaryItem has run for the first time.
        if (currentView == null) {
            return null;
        }
        return (ImageView) currentView.findViewById(R.id.scan_image);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged makes the ViewPager rebuild all of
        // its pages.
        return POSITION_NONE;
    }

    /**
     * Wires the activity's download button to the same action sheet that a long press opens.
     */
    protected void bindActivity(Activity activity) {
        this.activity = activity;

        // R.id.imagedownload must exist in the activity's layout, or setOnClickListener is called
        // on null.
        View downloadView = activity.findViewById(R.id.imagedownload);
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionSheet();
            }
        });
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String url = imageUrls.get(position);
        currentHolder = new ViewHolder();
        // Inflated without attaching to the container and then added explicitly below, so the view
        // is added only once.
        View view = layoutInflater.inflate(R.layout.scan_image_item, container, false);
        view.setTag(currentHolder);
        currentHolder.position = position;
        currentHolder.photoView = (PhotoDraweeView) view.findViewById(R.id.scan_image);

        // The constructor already drops empty addresses, so this check only matters if the list is
        // changed through getImageUrls.
        if (!TextUtils.isEmpty(url)) {
            loadImage(url, currentHolder.photoView);
            photoViews.put(position, currentHolder.photoView);
        }

        currentHolder.photoView.setOnLongClickListener(this);

        currentHolder.photoView.setOnViewTapListener(new OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                if (imageClickListener != null) {
                    imageClickListener.onClick();
                }
            }
        });

        container.addView(view);
        // The view itself is the page key, which isViewFromObject and setPrimaryItem rely on.
        return view;
    }

    public void saveImage() {
        // Nothing has been loaded yet, so there is nothing to save.
        if (photoViews.size() == 0) {
            return;
        }

        PhotoDraweeView photoDraweeView = photoViews.get(currentPosition);
        // The view lookup only confirms that the current page was loaded; the album copy is taken
        // from the address, not from the shown bitmap.
        if (photoDraweeView != null) {
            PhotoUtils.saveUriToAlbum(Uri.parse(imageUrls.get(currentPosition)), activity);
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setMediaSource(FileSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setSaveDisabled(boolean saveDisabled) {
        // When true, showActionSheet returns at once, so neither the download button nor a long
        // press shows a sheet.
        this.saveDisabled = saveDisabled;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // The sheet is shown first so that a decoded QR code can be added to it. Returning true
        // consumes the long press.
        showActionSheet();
        decodeQrCode();
        return true;
    }

    public void showActionSheet() {
        // A new dialog is built on each call and replaces the previous actionSheetDialog
        // reference.
        if (saveDisabled) {
            return;
        }
        List<ActionSheetItem> actionSheetItems = new ArrayList<>();

        ActionSheetItem item1 = new ActionSheetItem(activity.getString(R.string.folder_actionsheet_save_to_local), new ActionSheetItem.OnSheetItemClickListener() {
            @Override
            public void onItemClick(View view, Dialog sheetDialog) {
                // Without storage permission, only ScanImagesActivity is asked to request it for a
                // download, and it saves once granted. The sheet closes either way.
                if (!Utils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (activity instanceof ScanImagesActivity) {
                        ((ScanImagesActivity) activity).checkStoragePermission(ScanImagesActivity.ACTION_DOWNLOAD);
                    }
                } else {
                    saveImage();
                }
                actionSheetDialog.dismiss();
            }
        });
        actionSheetItems.add(item1);

        actionSheetDialog = new ActionSheetAlertDialog(activity, actionSheetItems, true);
        actionSheetDialog.show();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the page view that instantiateItem returned, so the cast holds.
        currentView = (View) object;
    }
}
