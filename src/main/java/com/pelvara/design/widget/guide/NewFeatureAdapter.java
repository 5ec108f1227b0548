/*
 * Supplies ViewPager pages from a list of NewFeatureInfo records. instantiateItem inflates one
 * page for a position and fills its title, description and image from the record at that position.
 * It then adds the page to the container, and destroyItem removes that same view later. The page
 * view itself is the key object, so isViewFromObject only has to compare identity.
 */
package com.pelvara.design.widget.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvara.lib.design.R;

import java.util.List;

public class NewFeatureAdapter extends PagerAdapter {
    private Context context;
    private List<NewFeatureInfo> features;

    public NewFeatureAdapter(Context context, List<NewFeatureInfo> featureInfos) {
        this.context = context;
        this.features = featureInfos;
    }

    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return features == null ? 0 : features.size();
    }

    @Override
    public Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_feature_layout, container, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        NewFeatureInfo featureInfo = features.get(position);
        holder.title.setText(featureInfo.title);
        holder.description.setText(featureInfo.description);
        holder.image.setImageURI(featureInfo.imageUri);
        // The view is attached here and also returned, so destroyItem can cast the returned object
        // back to a View and remove it.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
        return view == object;
    }

    private class ViewHolder {
        View rootView;
        TextView title;
        TextView description;
        SimpleDraweeView image;

        /**
         * Each cast here requires the inflated layout to contain these ids with matching view
         * types.
         */
        public ViewHolder(View v) {
            rootView = v;
            title = (TextView) v.findViewById(R.id.title);
            description = (TextView) v.findViewById(R.id.description);
            image = (SimpleDraweeView) v.findViewById(R.id.image);
        }
    }
}
