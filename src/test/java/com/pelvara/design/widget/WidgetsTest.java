/*
 * Exercises four library widgets inside throwaway Robolectric activities: an item layout's divider
 * and title margin, a single-line layout that hides overflowing children behind an ellipsis, a
 * swipe-refresh view's pull-to-refresh and load-more, and a deletable image grid. Each test builds
 * its view in code, from an attribute set or setters, attaches it, and idles the main looper so a
 * layout pass runs before the assertions.
 */
package com.pelvara.design.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelvara.design.view.ITCILayout;
import com.pelvara.design.view.SingleLineLayout;
import com.pelvara.design.widget.DeleteableListView.DeleteableListView;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.design.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anItemLayoutDrawsItsDividerAndTakesANewTitleMargin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes are given as strings, as a layout file would give them: a title, the
        // divider turned on, opaque red, 4 px thick.
        ITCILayout item = new ITCILayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itc_title, "标题")
                .addAttribute(R.attr.itc_showDividerLine, "true")
                .addAttribute(R.attr.itc_dividerColor, "#ffff0000")
                .addAttribute(R.attr.itc_dividerWidth, "4px").build());
        FrameLayout frame = new FrameLayout(activity);
        // With the item fixed at 100 px high, the red pixel checked at row 98 lies within its
        // bottom 4 px.
        frame.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(10, 98));

        item.setTitleMarginRight(50);
        shadowOf(Looper.getMainLooper()).idle();
        // The content view's left edge must sit exactly 50 px to the right of the title's right
        // edge, which shows the new margin reached the next layout pass.
        assertEquals(item.findViewById(R.id.title).getRight() + 50, item.findViewById(R.id.content).getLeft());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aSingleLineShowsWhatFitsAndAnEllipsisOnlyWhileItOverflows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleLineLayout line = new SingleLineLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sl_ellipsisViewSize, "10dp").build());
        line.showEllipsis(true);
        View[] items = new View[3];
        for (int i = 0; i < 3; i++) {
            items[i] = new View(activity);
            // Three items 30 px wide need 90 px, which fits the 200 px width set below, so all
            // three stay and the count is 3.
            line.addView(items[i], new ViewGroup.LayoutParams(30, 20));
        }
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(line, new FrameLayout.LayoutParams(200, 50));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, line.getChildCount());

        // Narrower: the third item no longer fits and the ellipsis, sized in dp, follows the two.
        line.setLayoutParams(new FrameLayout.LayoutParams(100, 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, items[2].getWidth());
        // getTextSize is in pixels: the 10dp ellipsis size times xhdpi's density of 2 gives 20.
        assertEquals(20f, ((TextView) line.getChildAt(3)).getTextSize(), 0f);

        // An ellipsis made in code without layout params; once the third item goes, all fits.
        TextView dots = new TextView(activity);
        dots.setText("...");
        // This ellipsis carries no layout params; the assertion below shows the layout still adds
        // it as a child while items overflow.
        line.setEllipsisView(dots);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(line, dots.getParent());
        line.removeView(items[2]);
        shadowOf(Looper.getMainLooper()).idle();
        // Two 30 px items take 60 of the 100 px, so nothing overflows and the ellipsis is taken
        // out again, leaving just the two items.
        assertNull(dots.getParent());
        assertEquals(2, line.getChildCount());
    }

    @Test
    public void swipeViewRefreshesOnPullAndLoadsMoreAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwipeRefreshView swipe = new CustomSwipeRefreshView(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Thirty rows of 100 px make the list taller than the window, so it can scroll and has a
        // last row to reach.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        swipe.addView(list);
        activity.setContentView(swipe);
        AtomicInteger loads = new AtomicInteger();
        // The method reference counts load-more calls for the assertion at the end.
        swipe.setOnLoadListener(loads::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();

        // pull down from the top of the list
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves to 200 and 900 before release: a long downward drag that starts
        // while the list is at its top.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 900, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 900, 0));
        // the pull starts a refresh (its listener fires when the spinner's settle animation ends,
        // which Robolectric's undrawn window never runs)
        assertTrue(swipe.isRefreshing());
        // Ends the refreshing state that the pull started, before the list is scrolled.
        swipe.dissmissLoading();

        // scroll to the last row
        list.scrollBy(0, 100000);
        assertEquals(1, loads.get());
    }

    @Test
    public void deletingAnImageRemovesThatCellAndItsPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initializes Fresco only when no earlier test in the same process has done so, so its
        // setup is reused.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity);
        }
        DeleteableListView list = new DeleteableListView(activity);
        list.showDeleteBtn(true);
        // The listener removes the tapped cell, so each delete click shrinks both the grid and the
        // path list.
        list.setImageDeleteListener((view, position) -> list.removeImageView(position));
        list.addImageView(Arrays.asList("/a.png", "/b.png", "/c.png"), "file://");
        // The first child is the grid holding one cell per image path, in the order the paths were
        // given.
        ViewGroup grid = (ViewGroup) list.getChildAt(0);

        // "/a.png", then "/c.png", which is then the second cell.
        grid.getChildAt(0).findViewById(R.id.delete_view).performClick();
        grid.getChildAt(1).findViewById(R.id.delete_view).performClick();
        assertEquals(Arrays.asList("/b.png"), list.getPathList());
        assertEquals(1, list.getImageNum());
    }
}
