/*
 * Lays out square image cells for an adapter's list. setAdapter caps the count at maxImageSize,
 * works out the row count, and reuses or creates one cell view per position. onMeasure derives the
 * cell width from the available width, and onLayout places each cell and hands the thumbnail url
 * of the matching ImageInfo to the shared ImageLoader. imageInfo, rowCount and gridWidth are
 * shared between these steps, so setAdapter must run before measure and layout give a non-empty
 * grid.
 */
package com.pelvara.design.widget.AttachmentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: up to getMaxSize() images in rows of three square cells, gridSpacing apart. The
 * cells are made by the adapter and filled by the ImageLoader; a tap hands the adapter the
 * tapped index and the whole list.
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void loadImage(Context context, ImageView imageView, int position, int gridWidth, String url);
    }

    private static final int COLUMNS = 3;
    /**
     * Static, so one loader serves every grid; it is created on first use in onLayout.
     */
    private static ImageLoader imageLoader;

    private int maxImageSize = 9;
    private int gridSpacing = 3;
    private int gridWidth;
    private int rowCount;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<ImageInfo> imageInfo;
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new NineGridImageLoader();
        }
        return imageLoader;
    }

    public void setGridSpacing(int spacing) {
        this.gridSpacing = spacing;
        requestLayout();
    }

    public int getMaxSize() {
        return maxImageSize;
    }

    /**
     * Shows the adapter's current list; call again after the list changes.
     */
    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> list = adapter.getImageInfo();
        if (list == null || list.isEmpty()) {
            imageInfo = new ArrayList<>();
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageInfo = list;
        int count = Math.min(list.size(), maxImageSize);
        // Ceiling division: 7 images give (7 + 2) / 3 = 3 rows, and 3 images give 1 row.
        rowCount = (count + COLUMNS - 1) / COLUMNS;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(getImageView(i));
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        ImageView imageView;
        // Cells are kept across setAdapter calls and reused by position. The click listener is set
        // again each time so that it captures the current position and adapter.
        if (position < imageViews.size()) {
            imageView = imageViews.get(position);
        } else {
            imageView = adapter.generateImageView(getContext());
            imageViews.add(imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's list at tap time, which differs from imageInfo if
                // setImageInfoList was called without calling setAdapter again.
                adapter.onImageItemClick(getContext(), NineGridView.this, position, adapter.getImageInfo());
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (imageInfo != null && !imageInfo.isEmpty()) {
            // With 3 columns and spacing 3, a content width of 309 gives cells of (309 - 6) / 3 =
            // 101 pixels; integer division leaves any remainder unused at the right edge.
            gridWidth = (totalWidth - gridSpacing * (COLUMNS - 1)) / COLUMNS;
            // Two rows of 101 give 101 * 2 + 3 = 205 plus padding; with no images the height stays
            // 0.
            height = gridWidth * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            // Math.max keeps the spec from going negative when padding and spacing exceed the
            // measured width.
            int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(gridWidth, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageInfo == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            // Index 4 lands in row 1, column 1, at left (101 + 3) * 1 plus the left padding.
            int left = (gridWidth + gridSpacing) * column + getPaddingLeft();
            int top = (gridWidth + gridSpacing) * row + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridWidth);
            getImageLoader().loadImage(getContext(), child, i, gridWidth, imageInfo.get(i).getThumbnailUrl());
        }
    }
}
