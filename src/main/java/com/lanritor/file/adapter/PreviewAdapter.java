/*
 * Pages a list of PreviewItem images through a ViewPager, creating one Fresco image view per page
 * on demand. Each page shows the item's filtered path when one is set, and otherwise its original
 * path. Once the image loads, a listener sizes the view so that tall images fit the height left
 * under the status bar and a 100 dp margin. PreviewItem is the Parcelable record that carries the
 * list between screens in Intents.
 */
package com.lanritor.file.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends PagerAdapter {

    /**
     * Starts empty, but setItems can replace it with the caller's list. getCount treats a null
     * list as zero pages.
     */
    private List<PreviewItem> items = new ArrayList<>();

    private Context context;
    protected float screenRatio;

    public PreviewAdapter(Context context) {
        this.context = context;
        // Width-to-height ratio of the area an image may fill: the full screen width over the
        // screen height minus the status bar and 100 dp.
        screenRatio = Utils.getScreenWidth(context) / (Utils.getScreenHeight(context) - Utils.getStatusBarHeight(context) - Utils.dpToPx(100.0F));
    }

    public List<PreviewItem> getItems() {
        return items;
    }

    public void loadImage(final SimpleDraweeView imageView, String path) {
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                // Without size information the view keeps its current layout.
                if (imageInfo == null) {
                    return;
                }

                // An image narrower than the area is bound by height. For example, a ratio of 0.5
                // against a screen ratio of 0.6 sets the width to the available height times 0.5.
                // Wider images keep their width and take their height from the aspect ratio.
                float ratio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                if (ratio < screenRatio) {
                    imageView.getLayoutParams().width = (int) ((Utils.getScreenHeight(context) - Utils.getStatusBarHeight(context) - Utils.dpToPx(100.0F)) * ratio);
                }

                imageView.setAspectRatio(ratio);
            }

            @Override
            public void onIntermediateImageSet(String s, @Nullable ImageInfo imageInfo) {

            }
            @Override
            public void onFailure(String id, Throwable throwable) {

            }
        };

        String uriString = path;

        if (!path.startsWith("http://")
                && !path.startsWith("https://")
                && !path.startsWith("file://")) {
            if (path.startsWith("/")) {
                uriString = "file://" + path;
            } else {
                uriString = "";
            }
        }

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uriString))
                .setControllerListener(listener)
                .setAutoPlayAnimations(true)
                .build();

        imageView.setController(controller);
    }

    public void setItems(List<PreviewItem> items) {
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page view is inflated on each call and destroyItem removes it again. The item is
        // stored as the view's tag.
        View view = View.inflate(context, R.layout.preview_item, null);
        PreviewItem item = items.get(position);
        view.setTag(item);

        SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.img_view);
        String path = TextUtils.isEmpty(item.filterPath) ? item.originPath : item.filterPath;

        loadImage(img, path);
        container.addView(view);
        return view;
    }

    // Always rebuild pages so deletions are reflected
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return v == o;
    }

    public static class PreviewItem implements Parcelable {

        public String originPath;
        public String filterPath;
        /**
         * New items count as selected until changed.
         */
        public boolean selected = true;
        public long timestamp;

        @Override
        public String toString() {
            return "Item :  originPath=" + originPath + "  ,  filterPath=" + filterPath + " , selected=" + selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that createFromParcel reads back in the same
            // order. The boolean travels as 1 or 0.
            dest.writeString(originPath);
            dest.writeString(filterPath);
            dest.writeInt(selected ? 1 : 0);
            dest.writeLong(timestamp);
        }

        /**
         * Required by Parcelable so that Intents can rebuild PreviewItem lists, as
         * getParcelableArrayListExtra does in the preview screen.
         */
        public static final Creator<PreviewItem> CREATOR = new Creator<PreviewItem>() {
            @Override
            public PreviewItem createFromParcel(Parcel in) {

                PreviewItem item = new PreviewItem();
                item.originPath = in.readString();
                item.filterPath = in.readString();
                item.selected = in.readInt() == 1;
                item.timestamp = in.readLong();
                return item;
            }

            @Override
            public PreviewItem[] newArray(int size) {

                return new PreviewItem[size];
            }
        };
    }
}
