/*
 * Supplies the rows for a list of photo albums, each row showing the album name, its count and a
 * cover thumbnail. Rows are recycled through a ViewHolder stored as the row's tag. Fresco decodes
 * each cover from a local file path at a fixed square size.
 */
package com.lanritor.file.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;
import com.lanritor.file.model.PhotoAlbum;

import java.util.List;

/**
 * 选择图片 相册列表Adapter
 *
 */

public class GroupAdapter extends BaseAdapter {

    private List<PhotoAlbum> list;
    protected LayoutInflater mInflater;
    private int size;

    public GroupAdapter(Context context, List<PhotoAlbum> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);

        // Cover thumbnails are decoded at 70 dp square. The value is converted to pixels once here
        // and reused for every row.
        size = Utils.dpToPx(70.0F);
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

    public static class ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhotoAlbum albumItem = list.get(position);
        View rowView = convertView;

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.grid_group_item, parent, false);
            holder.image = (SimpleDraweeView) rowView.findViewById(R.id.group_image);

            holder.title = (TextView) rowView.findViewById(R.id.group_title);
            holder.count = (TextView) rowView.findViewById(R.id.group_count);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(albumItem.name);
        holder.count.setText(albumItem.count);

        // The tag records which cover path the image view was last bound to.
        holder.image.setTag(albumItem.coverPath);

        ResizeOptions resizeOptions=new ResizeOptions(size,size);
        Uri uri = Uri.parse("file://"  + albumItem.coverPath);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
        // Reusing the old controller lets a recycled row swap images without building its
        // controller from scratch.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.image.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();

        holder.image.setController(controller);

        return rowView;
    }

}
