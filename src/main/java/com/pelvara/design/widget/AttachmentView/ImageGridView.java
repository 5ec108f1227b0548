/*
 * Shows a list of image URLs as square thumbnails in a four-column grid with 5dp spacing between
 * cells. setImageUrls copies the given list into the view's own list, creates the adapter on the
 * first call and only refreshes it on later calls. The adapter and the click wrapper both read
 * that one list, so a click reports the URL list and position the grid is showing. onMeasure gives
 * the superclass an unbounded AT_MOST height, so the grid takes the full height of all its rows
 * instead of scrolling inside itself.
 */
package com.pelvara.design.widget.AttachmentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvara.design.utils.ImageUtil;
import com.pelvara.lib.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格
 */
public class ImageGridView extends GridView {
    /**
     * Filled with clear and addAll and never reassigned, so the adapter and the click callback
     * always see the current URLs; the listener receives this same list object.
     */
    private List<String> mUrls = new ArrayList<>();
    private ImageGridAdapter mAdapter;
    private OnImageItemClickListener mImageItemListener;
    private Context mContext;

    public ImageGridView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        mContext = context;

        setNumColumns(4);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        setHorizontalSpacing(Utils.dpToPx(5.0f));
        setVerticalSpacing(Utils.dpToPx(5.0f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits can hold, so with
        // AT_MOST the parent's height limit is replaced by one every row fits under.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setImageUrls(List<String> imageUrls) {
        mUrls.clear();
        // ArrayList.addAll throws NullPointerException for a null list, after the old URLs have
        // already been cleared.
        mUrls.addAll(imageUrls);

        // setAdapter runs only once; later lists reuse the adapter and notifyDataSetChanged makes
        // the grid rebind its cells.
        if (mAdapter == null) {
            mAdapter = new ImageGridAdapter();
            setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(View view, List<String> urls, int position);
    }

    public void setOnImageClickListener(OnImageItemClickListener listener) {
        mImageItemListener = listener;
        // Each call replaces the AdapterView item listener; the wrapper checks the field on every
        // click, so a null listener makes clicks do nothing.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mImageItemListener != null) {
                    mImageItemListener.onImageItemClick(view, mUrls, i);
                }
            }
        });

    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mUrls == null ? 0 : mUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return mUrls == null ? null : mUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // Recycled views are reused as they are, so only new cells get a square size of
                // the column width at the time they are created.
                convertView = new SimpleDraweeView(mContext);
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        new ViewGroup.LayoutParams(getColumnWidth(), getColumnWidth())));
            }

            SimpleDraweeView imageItemView = (SimpleDraweeView) convertView;

            // Each cell loads the small-size variant of its URL, which ImageUtil builds from the
            // stored address.
            imageItemView.setImageURI(
                    ImageUtil.buildImageUrl(
                            mUrls.get(position),
                            ImageUtil.ImageType.IAMGAE_SMALL));

            return convertView;
        }
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

}
