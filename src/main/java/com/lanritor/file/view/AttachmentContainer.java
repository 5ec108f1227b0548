/*
 * Holds a screen's attachments in two lists, images and other files, and builds the views that
 * show them: a NineGridView of images and a one-column grid of file rows, stacked in a vertical
 * LinearLayout. setImages and setFileList replace a list and refresh its view. The add methods
 * only change the lists, so refreshFileViews has to be called afterwards for the change to show.
 * The views are created lazily by getImageGrid and getFileGrid. The editable flag decides whether
 * file rows can be removed and which preview mode is used when an image is tapped.
 */
package com.lanritor.file.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.view.MyGridView;
import com.pelvara.design.widget.AttachmentView.ImageInfo;
import com.pelvara.design.widget.AttachmentView.NineGridView;
import com.pelvara.design.widget.AttachmentView.NineGridViewAdapter;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.ImageUtil;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;
import com.lanritor.file.config.FileConfig;
import com.lanritor.file.model.CommonFileModel;
import com.lanritor.file.model.FileSource;
import com.lanritor.file.model.LocalFileWrapper;
import com.lanritor.file.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentContainer {
    private static final int MIN_COUNT = 1;
    private static final int DEFAULT_COUNT = 10;
    public static final int MAX_COUNT = 24;

    public static final String UPLOAD_IMAGES_TAG = "_upload_images_tag_";

    public static final String UPLOAD_ATTACHMENTS_TAG = "_upload_attachments_tag_";

    /**
     * setImages and addImages keep imageFiles and imageInfos parallel, with one ImageInfo per
     * model in the same order. addImageFromPath and addLocalImage add only to imageFiles, so the
     * two lists differ until the next setImages.
     */
    private final List<CommonFileModel> imageFiles;
    private final List<CommonFileModel> fileList;
    /**
     * The very list object handed to the image adapter; it is cleared and refilled in place rather
     * than replaced.
     */
    private final List<ImageInfo> imageInfos;
    private final Activity activity;
    private LinearLayout containerLayout;
    private EditListener editListener;
    /**
     * Starts at MEDIUM; here it is only stored and returned.
     */
    private CompressLevel compressLevel = CompressLevel.MEDIUM;
    private boolean editable;
    private NineGridView imageGrid;
    private NineGridViewAdapter imageAdapter;
    private MyGridView fileGrid;
    private FileAdapter fileAdapter;

    public enum CompressLevel{
        ORIGIN,
        MEDIUM,
        HIGH
    }

    public interface EditListener {
        void onFileListChanged();
    }

    public AttachmentContainer(Activity activity, boolean editable) {
        this.activity = activity;
        this.editable = editable;

        fileList = new ArrayList<>();
        imageFiles = new ArrayList<>();
        imageInfos = new ArrayList<>();
    }

    /**
     * Follows the order of imageFiles, which matches the tap index while the two lists are
     * parallel.
     */
    private List<String> getImageUris() {
        return CommonFileModel.convert2URIList(imageFiles);
    }

    /**
     * 检测文件是否为相机拍摄照片
     */
    public boolean isCameraImage(String path) {
        // Matches by exact path equality. Only LocalFileWrapper entries whose isFromCamera is true
        // can match, and the first such match returns true.
        for (CommonFileModel fileModel : imageFiles) {
            if (fileModel instanceof LocalFileWrapper && fileModel.getPath().equals(path)
                    && ((LocalFileWrapper) fileModel).isFromCamera()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasLocalFiles() {
        return !CommonFileModel.filterLocalFileWrapper(fileList).isEmpty();
    }

    public boolean hasLocalImages() {
        return !CommonFileModel.filterLocalFileWrapper(imageFiles).isEmpty();
    }

    /**
     * Passes a copy of imageFiles to setImages.
     */
    public void refreshFileViews() {
        // 刷新文件列表布局
        setImages(new ArrayList<>(imageFiles));
        // The setImages call above rebuilds imageInfos from imageFiles, which picks up images
        // added by the add methods. The file grid is only touched once getFileGrid has created it.
        if (fileGrid != null) {
            if (fileList != null && !fileList.isEmpty()) {
                fileGrid.setVisibility(View.VISIBLE);
            } else {
                fileGrid.setVisibility(View.GONE);
            }

            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setFileList(@Nullable List<CommonFileModel> files) {
        // Copied before clearing, so the live list from getFileList can be passed back.
        List<CommonFileModel> filesCopy = CollectionUtils.copyNonNull(files);
        // When filesCopy is null, fileList is left empty and the grid below is hidden.
        fileList.clear();
        if (filesCopy != null) {
            fileList.addAll(filesCopy);
        }

        if (fileGrid != null) {
            if (fileList.isEmpty()) {
                fileGrid.setVisibility(View.GONE);
            } else {
                fileGrid.setVisibility(View.VISIBLE);
            }
        }

        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    public void setCompressLevel(CompressLevel level) {
        compressLevel = level;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Redraws the rows so the end icon and its click handling follow the new flag; fileAdapter
        // only exists after getFileGrid has run.
        fileAdapter.notifyDataSetChanged();
    }

    public void setImagesFromPaths(List<String> paths) {
        List<CommonFileModel> list = new ArrayList<>();
        if (paths != null && !paths.isEmpty()) {
            for (String path : paths) {
                // Each path becomes a model through fromConfusePath; a null or empty list clears
                // all images.
                list.add(CommonFileModel.fromConfusePath(path));
            }
        }

        setImages(list);
    }

    public void setImages(@Nullable List<? extends CommonFileModel> files) {
        // Copied before clearing, so the live list from getImageFiles can be passed back.
        List<? extends CommonFileModel> filesCopy = CollectionUtils.copyNonNull(files);
        imageFiles.clear();
        imageInfos.clear();

        // Even with no images the adapter is rebound, so the grid drops any tiles it still shows.
        if (CollectionUtils.isEmptyList(filesCopy)) {
            if (imageAdapter != null && imageGrid != null) {
                imageAdapter.setImageInfoList(imageInfos);
                imageGrid.setAdapter(imageAdapter);
            }
            return;
        }

        for (CommonFileModel file : filesCopy) {
            ImageInfo subImageInfo = new ImageInfo();
            // The model's url serves as both the thumbnail and the large image address.
            subImageInfo.setThumbnailUrl(file.url);
            subImageInfo.setBigImageUrl(file.url);
            imageInfos.add(subImageInfo);

            imageFiles.add(file);
        }

        // Rebinding the adapter makes the grid redraw. Before getImageGrid has run, only the lists
        // change, and getImageGrid applies them later.
        if (imageAdapter != null && imageGrid != null) {
            imageAdapter.setImageInfoList(imageInfos);
            imageGrid.setAdapter(imageAdapter);
        }
    }

    public void addFileToList(CommonFileModel file) {
        // Changes only the list; refreshFileViews or setFileList must follow for the grid to show
        // it.
        fileList.add(file);
    }

    public void addImageFromPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Adds to imageFiles only, after logging the file name; null or empty paths are ignored.
        PelvaraLog.errorTag("Lomar", "addFile: " + new File(filePath).getName());
        imageFiles.add(CommonFileModel.fromConfusePath(filePath));
    }

    public void addImagePaths(List<String> files) {
        if (files == null) {
            return;
        }

        for (String f : files) {
            addImageFromPath(f);
        }
    }

    /**
     * 增加本地拍摄图片
     */
    public void addLocalImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Builds a LocalFileWrapper through fromLocalPath, the only model type isCameraImage can
        // match, unlike the fromConfusePath models added by addImageFromPath.
        LocalFileWrapper localFileWrapper = CommonFileModel.fromLocalPath(path);
        localFileWrapper.setFileFrom(1);
        imageFiles.add(localFileWrapper);
    }

    /**
     * 添加图片到容器里
     */
    public void addImages(List<? extends CommonFileModel> files) {
        // files must not be null. Both lists grow, but the adapter is not rebound until the next
        // setImages.
        for (CommonFileModel filePath : files) {
            ImageInfo subImageInfo = new ImageInfo();
            subImageInfo.setThumbnailUrl(filePath.url);
            subImageInfo.setBigImageUrl(filePath.url);
            imageInfos.add(subImageInfo);

            imageFiles.add(filePath);
        }
    }

    public void clearFileList(boolean needRefresh) {
        fileList.clear();

        if (needRefresh) {
            // With needRefresh, the grid is hidden and redrawn only when both it and its adapter
            // already exist.
            if (fileAdapter == null || fileGrid == null)
                return;
            fileGrid.setVisibility(View.GONE);
            fileAdapter.notifyDataSetChanged();
        }
    }

    public void clearImages() {
        imageFiles.clear();
        setImages(new ArrayList<CommonFileModel>());
    }

    /**
     * Each call makes a new layout but adds the cached grids. A view that already has a parent
     * can't be added again in Android, so this should run once; getContainerLayout makes sure of
     * that. SHOW_DIVIDER_MIDDLE places the divider drawable only between the two grids.
     */
    public LinearLayout createContainerLayout() {
        containerLayout = new LinearLayout(activity);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        containerLayout.setDividerDrawable(ImageUtil.createSolidDrawable(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(10)));
        containerLayout.addView(getImageGrid());
        containerLayout.addView(getFileGrid());
        return containerLayout;
    }

    public List<CommonFileModel> getFileList() {
        // Returns the live list, not a copy; changes made through it show after the next
        // notifyDataSetChanged.
        return fileList;
    }

    public CompressLevel getCompressLevel() {
        return compressLevel;
    }

    public LinearLayout getContainerLayout() {
        if (containerLayout == null)
            containerLayout = createContainerLayout();
        return containerLayout;
    }

    public GridView getFileGrid() {
        if (fileGrid == null) {
            // A single column, so each row spans the full width; the grid stays hidden while
            // fileList is empty.
            fileGrid = new MyGridView(activity);
            fileGrid.setNumColumns(1);
            fileGrid.setVerticalSpacing(20);
            fileGrid.setSelector(R.drawable.transparent);
            fileGrid.setCacheColorHint(0);
            fileGrid.setFocusable(false);
            fileAdapter = new FileAdapter();
            fileGrid.setAdapter(fileAdapter);

            if (fileList.isEmpty()) {
                fileGrid.setVisibility(View.GONE);
            }
        }

        return fileGrid;
    }

    public NineGridViewAdapter getImageAdapter() {
        return imageAdapter;
    }

    public List<String> getImageUrls() {
        return CommonFileModel.convert2UrlList(imageFiles);
    }

    public NineGridView getImageGrid() {
        if (imageGrid == null) {
            imageGrid = new NineGridView(activity);
            imageGrid.setGridSpacing(10);
            // The adapter starts with a null list; setImages then fills imageInfos and binds it to
            // the new grid.
            imageAdapter = new NineGridViewClickAdapter(activity, null);
            setImages(new ArrayList<CommonFileModel>(imageFiles));
        }

        return imageGrid;
    }

    public List<CommonFileModel> getUploadedImages() {
        return CommonFileModel.filterUploadedFileModel(imageFiles);
    }

    public List<String> getImageFileNames() {
        List<String> names = new ArrayList<>();
        for (CommonFileModel file : imageFiles) {
            // One name per image, taken from its url, in the order of imageFiles.
            names.add(ImageUtil.getFileName(file.url));
        }

        return names;
    }

    public List<CommonFileModel> getImageFiles() {
        return imageFiles;
    }

    public List<CommonFileModel> getUploadedFiles() {
        return CommonFileModel.filterUploadedFileModel(fileList);
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEmpty() {
        // True only when both the file list and the image list are empty.
        return (fileList == null || fileList.isEmpty()) &&
                (imageFiles == null || imageFiles.isEmpty());
    }

    /**
     * Reads fileList directly, so each notifyDataSetChanged shows the current contents of that
     * list.
     */
    private class FileAdapter extends BaseAdapter {
        LayoutInflater inflater;
        public FileAdapter() {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public CommonFileModel getItem(int position) {
            // Returns null for a position past the end.
            if (position < fileList.size()) {
                return fileList.get(position);
            }

            return null;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            CommonFileModel file = getItem(position);
            // Inflates a new row on every call and ignores the recycled view, so the listeners
            // below always hold this row's position.
            View viewToUse = inflater.inflate(com.pelvara.lib.design.R.layout.attach_list_item, parent, false);
            final TextView tvName = (TextView) viewToUse.findViewById(com.pelvara.lib.design.R.id.item_info_name);
            final TextView tvExtra = (TextView) viewToUse.findViewById(com.pelvara.lib.design.R.id.item_info_extra);
            final ImageView ivIcon = (ImageView) viewToUse.findViewById(com.pelvara.lib.design.R.id.item_type_icon);
            final ImageView ivClick = (ImageView) viewToUse.findViewById(com.pelvara.lib.design.R.id.item_enter_icon);
            // In edit mode, tapping the end icon removes the entry at this position, redraws the
            // list and tells editListener. Otherwise the icon is switched to a preview image and
            // made non-clickable.
            if (isEditable()) {
                ivClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fileList.remove(position);
                        notifyDataSetChanged();
                        if (editListener != null) {
                            editListener.onFileListChanged();
                        }
                    }
                });
            } else {
                ivClick.setImageResource(R.drawable.attachment_preview_icon);
                ivClick.setClickable(false);
            }

            viewToUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at click time and is null if the list has since
                    // shrunk below this position.
                    CommonFileModel file = getItem(position);
                    if (file != null) {
                        FileConfig.getPreviewer().previewFile(file, FileSource.NORMAL);
                    }
                }
            });

            tvName.setText(file.name);
            // Shows the size from file.length formatted by FileUtils, and an icon chosen from the
            // file name.
            tvExtra.setText(FileUtils.formatFileSizeText(file.length));
            ivIcon.setImageResource(FileUtils.getFileIconResource(file.name));
            return viewToUse;
        }
    }

    /**
     * Opens the previewer when an image tile is tapped, after storing each image's tile size and
     * window position in its ImageInfo.
     */
    public class NineGridViewClickAdapter extends NineGridViewAdapter {
        private int statusHeight;

        public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
            super(context, imageInfo);
            statusHeight = Utils.getStatusBarHeight(context);
        }

        @Override
        public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
            for (int i = 0; i < imageInfo.size(); i++) {
                ImageInfo info = imageInfo.get(i);
                View imageView;

                // Images past getMaxSize have no tile of their own, so they take the last tile's
                // bounds; for example, with a maximum of 9 and 12 images, images 9 to 11 use child
                // 8.
                if (i < nineGridView.getMaxSize()) {
                    imageView = nineGridView.getChildAt(i);
                } else {
                    imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
                }

                info.imageViewWidth = imageView.getWidth();
                info.imageViewHeight = imageView.getHeight();
                int[] points = new int[2];
                imageView.getLocationInWindow(points);
                info.imageViewX = points[0];
                // The status bar height is subtracted, so y is measured from just below the status
                // bar.
                info.imageViewY = points[1] - statusHeight;
            }

            // Mode 2 is passed when the container is editable, otherwise mode 1.
            int mode = isEditable() ? 2 : 1;
            FileConfig.getPreviewer().preview(
                    context,
                    getImageUris(),
                    imageInfo,
                    index,
                    mode,
                    null,
                    FileSource.NORMAL, false, false);
            ((Activity) context).overridePendingTransition(0, 0);
            EventBus.getDefault().post(new BaseActivity.OverridePendingTransitionEvent(0, 0));
        }
    }
}
