/*
 * A vertical placeholder view that inflates a layout holding a title, a message and an image, and
 * fills them from the ProjectEmptyView XML attributes or from the setters. Callers hide and reveal
 * it with show and check it with isShowing. Every text setter does nothing when its child is
 * absent from the layout, but setImage throws instead.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixrivex.oa.R;

public class EmptyView extends LinearLayout {

    private TextView mTitle;
    private ImageView mImage;
    private TextView mMessage;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the parent attaches the layout's children directly under this
        // LinearLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_layout_empty_view, this);
        mTitle = (TextView) findViewById(R.id.title);
        mMessage = (TextView) findViewById(R.id.message);
        mImage = (ImageView) findViewById(R.id.image);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ProjectEmptyView);
            // Indexes 2, 1 and 0 are positions in the ProjectEmptyView styleable array. A missing
            // attribute gives null, which is passed straight to setText.
            setTitle(array.getString(2));
            setMessage(array.getString(1));
            if (mImage != null) {
                mImage.setImageDrawable(array.getDrawable(0));
            }
            // The TypedArray is returned to the pool here, so it must not be read after this line.
            array.recycle();
        }
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void setImage(@DrawableRes int resId) {
        // An id of zero or below throws. A missing image child also throws, even when the id is
        // valid.
        if (resId > 0 && mImage != null) {
            mImage.setImageResource(resId);
        } else {
            throw new IllegalArgumentException("invalid drawable id " + resId);
        }
    }

    public void setMessage(String message) {
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void show(boolean show) {
        // GONE takes the view out of layout, so it uses no space while hidden. isShowing then
        // reports false.
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMessage(@StringRes int resId) {
        if (mMessage != null) {
            mMessage.setText(resId);
        }
    }

    public void setTitle(@StringRes int resId) {
        if (mTitle != null) {
            mTitle.setText(resId);
        }
    }

}
