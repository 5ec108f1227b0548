/*
 * Swaps between two children, each a LinearLayout whose first child is a Fresco SimpleDraweeView.
 * A new image is loaded into the hidden child, and then that child is shown. The current image
 * therefore stays visible until the switch, using the ViewSwitcher's animations.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleDraweeViewSwitcher extends ViewSwitcher {

    public SimpleDraweeViewSwitcher(Context context) {
        super(context);
    }

    public SimpleDraweeViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(int resId) {
        // getNextView is the child not shown now. The casts require that layout shape and throw
        // ClassCastException for anything else.
        LinearLayout frameLayout = (LinearLayout) getNextView();
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) frameLayout.getChildAt(0);

        simpleDraweeView.setImageResource(resId);
        // The child just filled becomes the shown one, so the next call fills the other child.
        showNext();
    }

    public void setImageUrl(String imageUrl) {
        LinearLayout frameLayout = (LinearLayout) getNextView();
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) frameLayout.getChildAt(0);

        simpleDraweeView.setImageURI(imageUrl);
        showNext();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services see this class name rather than the ViewSwitcher one.
        return SimpleDraweeViewSwitcher.class.getName();
    }
}
