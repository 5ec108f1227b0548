/*
 * Puts a full-screen transparent window over an activity and draws an arrow and a message bubble
 * next to each registered anchor view. Builder collects guides into an insertion-ordered map keyed
 * by anchor, optionally only on the first run for a nickname. showItems draws either the first
 * entry or all of them through showItem. showItem works out margins from the anchor's screen
 * rectangle, the screen size and the status bar height. A tap removes one item and shows the next,
 * or closes everything in all-together mode. With auto-refresh on, a layout listener redraws on
 * every layout pass.
 */
package com.pelvara.design.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvara.lib.design.R;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UserGuideWindow {
    public static final int ARROW_UP = 0;
    public static final int ARROW_DOWN = 1;
    public static final int ARROW_LEFT = 2;
    public static final int ARROW_RIGHT = 3;

    /**
     * Margin in pixels kept between a repositioned message and the screen edge or status bar.
     */
    private static final int DEFAULT_OFFSET = 6;
    private static final int NO_OFFSET = 0;

    /**
     * Counter for the fallback id generator; starting at 1 makes the first id handed out equal 1.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    private int screenWidth;
    private int screenHeight;
    private FrameLayout container;
    private Context context;
    private WindowManager windowManager;
    /**
     * Order matters because one-by-one mode always draws the first remaining entry, so guides
     * appear in the order added. Adding the same anchor again replaces its guide but keeps its
     * original position.
     */
    private LinkedHashMap<View, GuideItemInfo> items;
    private int statusBarHeight;
    private OnWindowCloseListener closeListener;
    /**
     * Created once, by the first showItem call with refresh enabled, and registered on that call's
     * anchor.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean refreshOnLayout;
    private DisplayMode displayMode;

    public final static boolean DEFAULT_ENABLED = true;

    public enum DisplayMode {
        DISPLAY_ONE_BY_ONE, DISPLAY_ALL_TOGETHER
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private UserGuideWindow window;
        private boolean shouldShow;

        public Builder(Activity activity) {
            this(activity, "");
        }

        /**
         * With a non-empty nickName, a preference flag stored under that name in a file named
         * after this class decides whether guides are added. The first Builder reads the default
         * true, writes false and shows. Any later Builder with the same name adds nothing, so its
         * window has an empty map.
         */
        public Builder(Activity activity, String nickName) {
            shouldShow = true;
            window = new UserGuideWindow(activity);
            // An empty or null nickName skips the check, so the guides are shown every time.
            if (TextUtils.isEmpty(nickName)) return;
            String key = UserGuideWindow.class.getCanonicalName();
            SharedPreferences settings = activity.getSharedPreferences(key, 0);
            if (settings.getBoolean(nickName, true)) {
                // The flag is cleared as soon as the builder is made, so a guide that is built but
                // never shown still counts as seen.
                settings.edit().putBoolean(nickName, false).apply();
                shouldShow = true;
            } else {
                shouldShow = false;
            }
        }

        public Builder addGuide(View anchorView, int arrowDirection, int offset, String message) {
            return addGuideWithListener(anchorView, arrowDirection, offset, message, null);
        }

        public Builder addGuideWithListener(View anchorView, int arrowDirection, int offset, String message, OnItemCloseListener listener) {
            // When shouldShow is false, every add call does nothing and the map stays empty.
            if (shouldShow) {
                window.addItem(anchorView, arrowDirection, offset, message, listener);
            }
            return this;
        }

        public Builder addSimpleGuide(View anchorView, int arrowDirection, String message) {
            return addSimpleGuideWithListener(anchorView, arrowDirection, message, null);
        }

        public Builder addSimpleGuideWithListener(View anchorView, int arrowDirection, String message, OnItemCloseListener listener) {
            return addGuideWithListener(anchorView, arrowDirection, NO_OFFSET, message, listener);
        }

        public Builder setDisplayMode(DisplayMode mode) {
            window.displayMode = mode;
            return this;
        }

        public Builder setOnWindowCloseListener(OnWindowCloseListener listener) {
            window.closeListener = listener;
            return this;
        }

        /**
         * Only returns the window; nothing appears until the caller calls showItems.
         */
        public UserGuideWindow build() {
            return window;
        }

        public Builder setAutoRefresh(boolean shouldRefresh) {
            window.refreshOnLayout = shouldRefresh;
            return this;
        }
    }

    private UserGuideWindow addItem(final View anchor, final int arrowDirection, final int offset, final String message, OnItemCloseListener listener) {
        // Anchors that are null or not currently shown are dropped when added and are not checked
        // again later.
        if (anchor == null || !anchor.isShown()) {
            return this;
        }
        // Each item gets its own transparent wrapper. Because FrameLayout's default params fill
        // the parent, the wrapper fills the overlay, so a tap anywhere on it reaches this item's
        // click listener. Redraws reuse the wrapper.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(0);
        GuideItemInfo info = new GuideItemInfo(message, arrowDirection, offset, layout, listener);
        items.put(anchor, info);
        return this;
    }

    public static int generateViewId() {
        // Below API 17 View.generateViewId is unavailable, so a compare-and-set loop hands out ids
        // from 1 up to 0x00FFFFFF. When the counter holds 0x00FFFFFF, that value is returned and 1
        // is stored. The loop retries if another thread changed the counter in between.
        if (Build.VERSION.SDK_INT < 17) {
            for (; ; ) {
                int result = nextViewId.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF)
                    newValue = 1;
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Relies on context always being the Activity passed to the constructor. It is rerun on each
     * refresh so that a change in display size is picked up.
     */
    private void updateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    private static int getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible display frame is taken as the status bar height; a value of 0
        // triggers the fallback below.
        int statusBarHeight = rectangle.top;
        if (statusBarHeight == 0) {
            try {
                // Reads the platform's internal status_bar_height dimension id by reflection and
                // converts it to pixels. Any failure is logged and leaves the height at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = StringUtils.safeParseInt(field.get(obj).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                PelvaraLog.printExceptionIfEnabled(e);
            }
        }
        return statusBarHeight;
    }

    /**
     * Adds a transparent, full-size FrameLayout at the top-left through the activity's window
     * manager. showItem subtracts statusBarHeight from the vertical margins it places in this
     * container.
     */
    private void createContainer() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.alpha = 1.0f;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        this.container = new FrameLayout(context);
        this.container.setBackgroundColor(0x00000000);
        this.windowManager.addView(this.container, params);
    }

    private void showItem(final View anchor, final GuideItemInfo item) {
        // Only one layout listener ever exists, attached to the anchor of the first showItem call.
        if (refreshOnLayout && layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    refreshWindow();
                }
            };
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        final Rect anchorRect = new Rect();
        anchor.getLocalVisibleRect(anchorRect);
        // Keeps the visible size but moves the rectangle to the anchor's on-screen position. For
        // example, a 100x40 visible area at screen point (20, 300) becomes (20, 300, 120, 340).
        anchorRect.set(location[0], location[1], location[0] + anchorRect.width(), location[1] + anchorRect.height());

        // An anchor with no visible area draws nothing this time but stays in the map for later
        // redraws.
        if (anchorRect.width() <= 0 || anchorRect.height() <= 0) {
            return;
        }
        // The overlay is created lazily on the first visible anchor, and again after an earlier
        // overlay was removed.
        if (container == null) createContainer();
        LayoutInflater contentInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentLayout = contentInflater.inflate(R.layout.user_guide_item, item.itemLayout, false);
        contentLayout.setId(generateViewId());
        item.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In all-together mode a single tap closes every guide through dismissAll, which
                // calls each item's listener.
                if (displayMode == DisplayMode.DISPLAY_ALL_TOGETHER) {
                    dismissAll();
                    return;
                }
                // In one-by-one mode only this item is removed and its listener called. If none
                // remain, the overlay is removed and the window listener fires; otherwise the next
                // first entry is drawn.
                items.remove(anchor);
                container.removeView(item.itemLayout);
                if (item.closeListener != null) {
                    item.closeListener.onClose();
                }
                if (items.size() == 0) {
                    windowManager.removeView(container);
                    container = null;
                    if (closeListener != null) closeListener.onClose();
                    anchor.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                } else {
                    showItems();
                }
            }
        });

        TextView tips = (TextView) contentLayout.findViewById(R.id.guide_message);
        tips.setText(item.message);
        // Measured without constraints so that its natural size can be used to center it on the
        // anchor.
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        LayoutInflater arrowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // an unknown direction keeps the up arrow
        View arrowLayout = arrowInflater.inflate(R.layout.guide_arrow_up, null);

        if (item.arrowDirection == ARROW_UP) {
            arrowLayout = arrowInflater.inflate(R.layout.guide_arrow_up, null);
        } else if (item.arrowDirection == ARROW_DOWN) {
            arrowLayout = arrowInflater.inflate(R.layout.guide_arrow_down, null);
        } else if (item.arrowDirection == ARROW_LEFT) {
            arrowLayout = arrowInflater.inflate(R.layout.guide_arrow_left, null);
        } else if (item.arrowDirection == ARROW_RIGHT) {
            arrowLayout = arrowInflater.inflate(R.layout.guide_arrow_right, null);
        }
        // The message is placed relative to this id with LEFT_OF, RIGHT_OF, ABOVE or BELOW.
        final int arrowId = generateViewId();
        arrowLayout.setId(arrowId);
        arrowLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int messageX = 0, messageY = 0;
        int arrowX = 0, arrowY = 0;
        int arrowMarginR = 0, arrowMarginB = 0;
        int messageMarginR = 0, messageMarginB = 0;
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (item.arrowDirection == ARROW_LEFT) {
            // The arrow goes left of the anchor and is pinned to the right edge with margin
            // screenWidth minus anchor left plus offset. For example, 1080 - 900 + 0 gives 180, so
            // the arrow ends where the anchor starts. The message sits left of the arrow.
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            arrowMarginR = screenWidth - anchorRect.left + item.offset;
            // The arrow and the message are both centered vertically on the anchor. For example,
            // anchor top 300, anchor height 40 and an arrow 20 tall give arrowY = 300 + (40 - 20)
            // / 2 = 310.
            arrowY = anchorRect.top + (anchorRect.height() - arrowLayout.getMeasuredHeight()) / 2;
            messageY = anchorRect.top + (anchorRect.height() - contentLayout.getMeasuredHeight()) / 2;

            // A message that would run past the bottom is pinned to the bottom edge with a
            // DEFAULT_OFFSET margin, and its top margin is cleared.
            if (messageY + contentLayout.getMeasuredHeight() > screenHeight) {
                messageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                messageMarginB = DEFAULT_OFFSET;
                messageY = 0;
            }
            // A message above the top edge is moved to DEFAULT_OFFSET below the status bar.
            if (messageY < 0) messageY = DEFAULT_OFFSET + statusBarHeight;

            messageParams.addRule(RelativeLayout.LEFT_OF, arrowId);
        } else if (item.arrowDirection == ARROW_RIGHT) {
            // The arrow starts offset pixels right of the anchor and the message follows to its
            // right, with the same vertical centering and clamping as the left case.
            arrowX = anchorRect.right + item.offset;
            arrowY = anchorRect.top + (anchorRect.height() - arrowLayout.getMeasuredHeight()) / 2;
            messageParams.addRule(RelativeLayout.RIGHT_OF, arrowId);
            messageY = anchorRect.top + (anchorRect.height() - contentLayout.getMeasuredHeight()) / 2;

            if (messageY + contentLayout.getMeasuredHeight() > screenHeight) {
                messageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                messageMarginB = DEFAULT_OFFSET;
                messageY = 0;
            }
            if (messageY < 0) messageY = DEFAULT_OFFSET + statusBarHeight;
        } else if (item.arrowDirection == ARROW_UP) {
            //arrow & message layout
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The arrow goes above the anchor, centered horizontally, and is pinned to the bottom
            // edge. Its bottom margin is screenHeight minus anchor top plus offset; for example,
            // 1920 - 600 + 0 gives 1320. The message sits above the arrow.
            arrowX = anchorRect.left + (anchorRect.width() - arrowLayout.getMeasuredWidth()) / 2;
            arrowMarginB = screenHeight - anchorRect.top + item.offset;
            messageX = anchorRect.left + (anchorRect.width() - contentLayout.getMeasuredWidth()) / 2;

            // A message overflowing the right edge is pinned to that edge with a DEFAULT_OFFSET
            // margin. A message starting left of 0 is moved to x = DEFAULT_OFFSET.
            if (messageX + contentLayout.getMeasuredWidth() > screenWidth) {
                messageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                messageMarginR = DEFAULT_OFFSET;
                messageX = 0;
            }
            if (messageX < 0) messageX = DEFAULT_OFFSET;

            messageParams.addRule(RelativeLayout.ABOVE, arrowId);
        } else if (item.arrowDirection == ARROW_DOWN) {
            // The arrow starts offset pixels below the anchor's bottom and the message follows
            // below it, with the same horizontal clamping as the up case.
            arrowX = anchorRect.left + (anchorRect.width() - arrowLayout.getMeasuredWidth()) / 2;
            arrowY = anchorRect.bottom + item.offset;
            messageX = anchorRect.left + (anchorRect.width() - contentLayout.getMeasuredWidth()) / 2;
            messageParams.addRule(RelativeLayout.BELOW, arrowId);
            if (messageX + contentLayout.getMeasuredWidth() > screenWidth) {
                messageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                messageMarginR = DEFAULT_OFFSET;
                messageX = 0;
            }
            if (messageX < 0) messageX = DEFAULT_OFFSET;
        }
        // Subtracting the status bar height turns screen y values into overlay positions. Values
        // of zero or less are left as they are, so an item pinned to the bottom keeps a top margin
        // of 0. For example, arrowY 310 with a 60 px bar becomes 250.
        arrowY = arrowY > 0 ? arrowY - statusBarHeight : arrowY;
        messageY = messageY > 0 ? messageY - statusBarHeight : messageY;
        arrowParams.setMargins(arrowX, arrowY, arrowMarginR, arrowMarginB);
        messageParams.setMargins(messageX, messageY, messageMarginR, messageMarginB);
        // Clearing first lets each refresh reuse the same wrapper without stacking old arrows and
        // messages.
        item.itemLayout.removeAllViews();
        item.itemLayout.addView(arrowLayout, arrowParams);
        item.itemLayout.addView(contentLayout, messageParams);
        // In all-together mode each wrapper is stacked over the previous one, so the last entry
        // drawn is on top.
        container.addView(item.itemLayout);
    }

    public interface OnWindowCloseListener {
        void onClose();
    }

    public interface OnItemCloseListener {
        void onClose();
    }

    /**
     * Per-anchor state held in the map: the message text, the arrow side, the gap in pixels, the
     * reusable wrapper layout and an optional close callback.
     */
    private class GuideItemInfo {
        public String message;
        public int arrowDirection;
        public int offset;
        public ViewGroup itemLayout;
        public OnItemCloseListener closeListener;

        public GuideItemInfo(String message, int arrowDirection, int offset, ViewGroup itemLayout, OnItemCloseListener listener) {
            this.message = message;
            this.arrowDirection = arrowDirection;
            this.offset = offset;
            this.itemLayout = itemLayout;
            this.closeListener = listener;
        }
    }

    /**
     * Calls the close listener of every remaining item, but not the window listener. It detaches
     * the layout listener from each anchor's observer, then removes the overlay immediately. With
     * an empty map and no container, it simply finishes.
     */
    public void dismissAll() {
        for (Map.Entry<View, GuideItemInfo> entry : items.entrySet()) {
            GuideItemInfo info = entry.getValue();
            if (layoutListener != null) {
                entry.getKey().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            if (info.closeListener != null) {
                info.closeListener.onClose();
            }
        }
        items.clear();
        layoutListener = null;
        if (container != null) {
            container.removeAllViews();
            windowManager.removeViewImmediate(container);
            container = null;
        }
    }

    public void refreshWindow() {
        // With no items, a refresh does nothing, so a layout pass after everything was closed does
        // not redraw.
        if (items == null || items.size() <= 0)
            return;
        Log.i("&&&&& -> ", "refreshWindow");
        updateScreenSize();
        showItems();
    }

    @SuppressWarnings("WeakerAccess")
    public void showItems() {
        if (container != null) {
            container.removeAllViews();
        }
        if (displayMode == DisplayMode.DISPLAY_ALL_TOGETHER) {
            for (Map.Entry<View, GuideItemInfo> entry : items.entrySet()) {
                showItem(entry.getKey(), entry.getValue());
            }
        } else if (displayMode == DisplayMode.DISPLAY_ONE_BY_ONE) {
            Iterator<Map.Entry<View, GuideItemInfo>> iterator = items.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<View, GuideItemInfo> entry = iterator.next();
                showItem(entry.getKey(), entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("this display mode not supported!");
        }
    }

    /**
     * The defaults are one-by-one display with auto-refresh on. The status bar height is read once
     * here, while refreshWindow updates only the screen size.
     */
    private UserGuideWindow(Activity activity) {
        items = new LinkedHashMap<>();
        refreshOnLayout = true;
        context = activity;
        displayMode = DisplayMode.DISPLAY_ONE_BY_ONE;
        this.windowManager = activity.getWindowManager();
        statusBarHeight = getStatusBarHeight(activity);
        updateScreenSize();
    }
}
