/*
 * Backs a grid of image paths for one album, in which the user ticks images to pick them.
 * Selection lives in two structures: mSelectMap, keyed by grid position and used to draw each
 * checkbox, and selectPicPathStrings, the ordered list of chosen paths that getSelectPhotoPaths
 * hands out. initSelectMap and setSelectPicPathStrings seed these from an earlier choice. Clicks
 * on a cell's image or checkbox go through selectAction, which enforces a cap of maxImageNum minus
 * selectedNum unless network-disk mode is on. Each selection change also refreshes the count label
 * and the colour of the edit label, both views supplied by the caller.
 */
package com.lanritor.file.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片 每个相册中的图片列表  Adapter
 *
 */

public class ChildAdapter extends BaseAdapter {

    private TextView picNumText, picEdit;
    private List<String> list;
    private Context context;
    protected LayoutInflater mInflater;
    /**
     * Maps grid position to a selected flag; a position with no key counts as unselected.
     */
    private SparseBooleanArray mSelectMap = new SparseBooleanArray();
    private ArrayList<String> selectPicPathStrings = new ArrayList<>();
    /**
     * The overall limit, and (next field) how many images are already chosen elsewhere; their
     * difference is how many this grid may add.
     */
    private int maxImageNum = 24;
    private int selectedNum = 0;
    /**
     * When true, selectAction skips the count limit.
     */
    private boolean mBoolIsNetworkDisk;

    public ChildAdapter(Context context, List<String> list, int selectedNum, int maxImageNum, TextView picNum, TextView picEdit) {
        this.list = list;
        this.picNumText = picNum;
        this.context = context;
        this.selectedNum = selectedNum;
        this.maxImageNum = maxImageNum;
        this.picEdit = picEdit;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 获取已经选择的图片的路径列表
     */
    public ArrayList<String> getSelectPhotoPaths() {
        return selectPicPathStrings;
    }

    public static class ViewHolder {
        public SimpleDraweeView image;
        public ImageView checkbox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String path = list.get(position);
        View rowView = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.grid_child_item, parent, false);
            holder.image = (SimpleDraweeView) rowView.findViewById(R.id.child_image);
            holder.checkbox = (ImageView) rowView.findViewById(R.id.child_checkbox);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Reused rows are reset to the unticked icon and made visible; the selection check
            // below then applies the correct icon.
            holder.checkbox.setBackgroundResource(R.drawable.im_pic_normal);
            holder.checkbox.setVisibility(View.VISIBLE);
        }
        holder.image.setTag(path);
        // Listeners are rebound on every call, so a recycled row acts on its new position and path
        // rather than the ones it was built for.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(path);
                // A length of zero covers both empty and missing files, which are refused with a
                // toast instead of being selected.
                if (file.length() == 0) {
                    Toast.makeText(context,context.getString(R.string.file_length_error),Toast.LENGTH_SHORT).show();
                    return;
                }

                selectAction(position, holder, path);
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image selects only while the checkbox is visible.
                if (holder.checkbox.getVisibility() == View.VISIBLE) {
                    File file = new File(path);
                    if (file.length() == 0) {
                        Toast.makeText(context,context.getString(R.string.file_length_error),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    selectAction(position, holder, path);
                }
            }
        });
        if (mSelectMap.indexOfKey(position) >= 0 && mSelectMap.get(position)) {
            holder.checkbox.setBackgroundResource(R.drawable.im_pic_pressed);
        } else {
            holder.checkbox.setBackgroundResource(R.drawable.im_pic_normal);
        }

        // The thumbnail decode size is a third of the screen width minus 15 px of gaps. A 1080 px
        // screen gives (1080 - 15) / 3 = 355 px, and both dimensions use the same value.
        int size = (int)((Utils.getScreenWidth(context) - 15.0f)/ 3.0f);
        int size1 = (int)((Utils.getScreenWidth(context) - 15.0f)/ 3.0f);
        ResizeOptions resizeOptions=new ResizeOptions(size,size1);
        Uri uri = Uri.parse("file://"  + path);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
        // Passing the old controller lets Fresco reuse it when a recycled view is rebound.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.image.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();

        holder.image.setController(controller);

        return rowView;
    }


    /**
     * Marks the first position of each path in selectedPath; paths not in this album's list are
     * skipped. Only mSelectMap changes here.
     */
    public void initSelectMap(ArrayList<String> selectedPath) {
        for (String path : selectedPath) {
            int index = list.indexOf(path);
            if(-1 != index)
                mSelectMap.put(index, true);
        }
    }

    public void setIsNetworkDisk(boolean isNetworkDisk) {
        mBoolIsNetworkDisk = isNetworkDisk;
    }

    private void selectAction(int position, ViewHolder holder, String path) {

        if (mSelectMap.indexOfKey(position) >= 0 && mSelectMap.get(position)) {
            // 已经选择--取消选择
            holder.checkbox.setBackgroundResource(R.drawable.im_pic_normal);
            mSelectMap.put(position, false);
            selectPicPathStrings.remove(path);
        } else {
            // 没有选择--执行选择、判断是否可以继续选择
            if (selectPicPathStrings.size() >= maxImageNum - selectedNum && !mBoolIsNetworkDisk) {
                Toast.makeText(context, context.getString(R.string.photo_max_select_tip, maxImageNum - selectedNum),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            holder.checkbox.setBackgroundResource(R.drawable.im_pic_pressed);
            mSelectMap.put(position, true);
            // The contains check keeps a path from being listed twice.
            if (!selectPicPathStrings.contains(path)) {
                selectPicPathStrings.add(path);
            }
        }

        // 更新选择的图片数量
        if (selectPicPathStrings.size() > 0) {
            picNumText.setVisibility(View.VISIBLE);
            picNumText.setText(String.valueOf(selectPicPathStrings.size()));

        } else
            picNumText.setVisibility(View.GONE);
        // The edit label gets the darker colour only when exactly one image is selected.
        if (selectPicPathStrings.size() == 1) {
            picEdit.setTextColor(Color.parseColor("#606568"));
        } else {
            picEdit.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Appends to the current selection rather than replacing it. The label shows the size of data.
     */
    public void setSelectPicPathStrings(ArrayList<String> data) {
        selectPicPathStrings.addAll(data);
        picNumText.setVisibility(View.VISIBLE);
        picNumText.setText("" + data.size());
    }

}
