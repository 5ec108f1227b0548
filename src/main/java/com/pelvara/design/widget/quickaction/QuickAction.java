/*
 * Builds and shows a popup list of action items anchored to a view. The constructor inflates a
 * horizontal or vertical layout, and addActionItem inflates one row per ActionItem into the tracks
 * container, with optional dividers between rows. show measures the content, picks a screen
 * position beside the anchor, sizes the scroller to fit, points one of the two arrows at the
 * anchor's centre and picks an enter animation. Item clicks go to the click listener and, unless
 * the item is sticky, dismiss the popup; dismissal then reaches the dismiss listener only when no
 * item click caused it.
 */
package com.pelvara.design.widget.quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvara.lib.design.R;

import java.util.ArrayList;
import java.util.List;

public class QuickAction extends PopupWindows implements PopupWindow.OnDismissListener {
    private List<ActionItem> actionItems = new ArrayList<>();

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ANIM_RIGHT = 2;
    public static final int ANIM_CENTER = 3;
    public static final int ANIM_REFLECT = 4;
    public static final int ANIM_AUTO = 5;
    public static final int ANIM_LEFT = 1;
    public static final int ORIENTATION_VERTICAL = 1;

    private LayoutInflater inflater;
    private ViewGroup trackContainer;
    private ScrollView scroller;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private OnActionItemClickListener onActionItemClickListener;
    private OnDismissListener onDismissListener;

    /**
     * Measured width of the content, cached by the first show call; 0 means not yet measured, and
     * later shows reuse the first value even if items were added since.
     */
    private int contentWidth = 0;
    private int animationStyle;
    /**
     * Set by a non-sticky item click just before dismiss and cleared by each show, so onDismiss
     * can tell action dismissals from others.
     */
    private boolean dismissedByAction;
    private View contentView;
    /**
     * itemCount counts action items and gives each its position in actionItems; itemIndex counts
     * children of the tracks container, dividers included, and is the slot for the next view.
     */
    private int itemCount;
    private int orientation;
    private int itemIndex;
    private int scrollerBackgroundRes;
    private int arrowUpRes;
    private int arrowDownRes;

    public QuickAction(Context context, int scrollerBackgroundRes, int arrowUpRes, int arrowDownRes) {
        this(context, scrollerBackgroundRes, arrowUpRes, arrowDownRes, ORIENTATION_VERTICAL);
    }

    public QuickAction(Context context, int scrollerBackgroundRes, int arrowUpRes, int arrowDownRes, int orientation) {
        super(context);
        // The resource fields and the inflater are assigned before initContentView because it
        // reads them; any orientation other than ORIENTATION_HORIZONTAL selects the vertical
        // layout.
        this.scrollerBackgroundRes = scrollerBackgroundRes;
        this.arrowUpRes = arrowUpRes;
        this.arrowDownRes = arrowDownRes;
        this.orientation = orientation;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.orientation == ORIENTATION_HORIZONTAL)
            initContentView(R.layout.quick_action_popup_horizontal);
        else
            initContentView(R.layout.quick_action_popup_vertical);

        this.animationStyle = ANIM_AUTO;
        itemCount = 0;
    }

    /**
     * Replaces the popup's content with the given layout, which must hold views with the ids
     * tracks, arrow_down, arrow_up and scroller; a zero arrow resource hides that arrow. Rows
     * added earlier stay in the old tracks container, so this belongs before any addActionItem
     * call.
     */
    public void initContentView(int resId) {
        contentView = inflater.inflate(resId, null);
        trackContainer = (ViewGroup) contentView.findViewById(R.id.tracks);
        arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);
        if (arrowUpRes != 0)
            arrowUp.setImageResource(arrowUpRes);
        else arrowUp.setVisibility(View.GONE);
        if (arrowDownRes != 0)
            arrowDown.setImageResource(arrowDownRes);
        else arrowDown.setVisibility(View.GONE);
        scroller = (ScrollView) contentView.findViewById(R.id.scroller);
        scroller.setBackgroundResource(scrollerBackgroundRes);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
    }

    public void addActionItem(ActionItem item) {
        actionItems.add(item);

        String title = item.getTitle();
        Drawable icon = item.getIcon();
        // Each item supplies its own row layout; the icon view at android.R.id.icon1 may be
        // absent, while the title view at android.R.id.text1 is used without a null check, so the
        // layout must contain it.
        View container = inflater.inflate(item.getItemLayout(), null);
        ImageView img = (ImageView) container.findViewById(android.R.id.icon1);
        TextView text = (TextView) container.findViewById(android.R.id.text1);

        // An icon is shown only when both the drawable and the icon view exist; a missing drawable
        // hides the icon view.
        if (null != icon && null != img) {
            img.setImageDrawable(icon);
        } else {
            if (null != img) {
                img.setVisibility(View.GONE);
            }
        }

        if (null != title) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }
        // Captured per row so the listener reports this item's index in actionItems and can look
        // up its sticky flag.
        final int position = itemCount;
        final int actionId = item.getActionId();

        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onActionItemClickListener != null)
                    onActionItemClickListener.onItemClick(QuickAction.this, position, actionId);

                // Non-sticky items close the popup after the callback, and the flag set first
                // keeps onDismiss from also notifying the dismiss listener; sticky items leave the
                // popup open.
                if (!getActionItem(position).isSticky()) {
                    dismissedByAction = true;
                    dismiss();
                }
            }
        });

        container.setFocusable(true);
        container.setClickable(true);
        // A divider goes before every item but the first, and only when the item names a divider
        // layout above 0. Example: item one lands at slot 0; item two with a divider puts the
        // divider at slot 1 and the row at slot 2, leaving itemIndex 3 and itemCount 2.
        if (itemCount != 0) {
            int dividerId = item.getDividerLayout();
            if (dividerId > 0) {
                View divider = inflater.inflate(dividerId, null);
                trackContainer.addView(divider, itemIndex);
                itemIndex++;
            }
        }
        trackContainer.addView(container, itemIndex);
        itemCount++;
        itemIndex++;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the added items, as List.get does.
     */
    public ActionItem getActionItem(int index) {
        return actionItems.get(index);
    }

    /**
     * Expects one of the ANIM_ constants; any other value makes setAnimationStyle leave the
     * popup's animation unchanged.
     */
    public void setAnimStyle(int mAnimStyle) {
        animationStyle = mAnimStyle;
    }

    /**
     * preShow runs first. The x and y computed below are used only when showAsDropDown is false,
     * though the arrow and animation are set either way.
     */
    public void show(View anchor, boolean showAsDropDown) {
        preShow();
        dismissedByAction = false;

        final int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        // Anchor bounds in screen coordinates, the same space as the display size and the popup's
        // final location.
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int rootHeight = contentView.getMeasuredHeight();

        if (contentWidth == 0) {
            contentWidth = contentView.getMeasuredWidth();
        }

        int xPos = 0;
        int arrowPos = 0;
        final int screenWidth = windowManager.getDefaultDisplay().getWidth();
        final int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // Too wide to extend right from the anchor, so the popup's right edge is aligned with the
        // anchor's right edge. Example: screen 1080, content 400, anchor left 900 and width 100
        // give xPos 600 and arrowPos 950 minus 600, which is 350.
        if ((anchorRect.left + contentWidth) > screenWidth) {
            xPos = anchorRect.left - (contentWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;
            arrowPos = anchorRect.centerX() - xPos;
        } else {
            // Both branches centre the popup on the anchor, clamped at 0. arrowPos is measured
            // from the popup's left edge.
            if (anchor.getWidth() > contentWidth) {
                xPos = anchorRect.centerX() - (contentWidth / 2);
            } else {
                xPos = anchorRect.left - ((contentWidth - anchor.getWidth()) / 2);
            }
            xPos = (xPos < 0) ? 0 : xPos;
            arrowPos = anchorRect.centerX() - xPos;
        }
        int yPos = anchorRect.top;
        // Show above the anchor when there is more room above than below
        boolean onTop = yPos > screenHeight - anchorRect.bottom;
        if (onTop) {
            // Taller than the room above: the popup is pinned near the top at 15 and the scroller
            // shrinks to the anchor's top minus its height, so top 500 and height 100 give 400.
            // Otherwise the popup's bottom meets the anchor's top.
            if (rootHeight > yPos) {
                yPos = 15;
                int scrollerHeight = anchorRect.top - anchor.getHeight();
                ViewGroup.LayoutParams params = scroller.getLayoutParams();
                params.height = scrollerHeight;
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            // Below the anchor, when content exceeds 60% of the screen the scroller is capped at
            // the smaller of that 60% and the space below; otherwise it is capped at the space
            // below only when content exceeds it. Example: screen 2000, anchor bottom 600 and
            // content 1500 give space 1400, cap 1200, height 1200.
            yPos = anchorRect.bottom;
            int hh = screenHeight - anchorRect.bottom;
            ViewGroup.LayoutParams params = scroller.getLayoutParams();
            int rhh = (int) (screenHeight * 0.6f);
            if (rootHeight > rhh) {
                if (rhh > hh) {
                    params.height = hh;
                } else if (rhh <= hh) {
                    params.height = rhh;
                }
            } else if (rootHeight > hh) {
                params.height = hh;
            }
        }

        // The arrow on the popup's edge facing the anchor is shown: the bottom arrow when the
        // popup sits above.
        showArrow(onTop ? R.id.arrow_down : R.id.arrow_up, arrowPos);
        setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
        if (showAsDropDown) {
            popupWindow.showAsDropDown(anchor);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

    /**
     * requestedX is the anchor's centre on screen. For ANIM_AUTO, that point less half the arrow
     * width is compared against screen quarters: up to one quarter animates from the left, below
     * three quarters from the centre, beyond that from the right. Example: screen 1080, centre 500
     * and arrow width 40 give 480, between 270 and 810, so centre.
     */
    private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
        int arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2;
        switch (animationStyle) {
            case ANIM_LEFT:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                break;

            case ANIM_RIGHT:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                break;

            case ANIM_CENTER:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                break;

            case ANIM_REFLECT:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                break;

            case ANIM_AUTO:
                if (arrowPos <= screenWidth / 4) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                } else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                } else {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                }
                break;
        }
    }

    /**
     * Uses the up arrow's measured width for both arrows and sets a left margin that centres the
     * arrow on requestedX, measured from the popup's left edge. The chosen arrow is made visible
     * even if initContentView hid it for a zero resource; the other becomes INVISIBLE and keeps
     * its space in the layout.
     */
    private void showArrow(int whichArrow, int requestedX) {
        final View showArrow = (whichArrow == R.id.arrow_up) ? arrowUp : arrowDown;
        final View hideArrow = (whichArrow == R.id.arrow_up) ? arrowDown : arrowUp;
        final int arrowWidth = arrowUp.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
        param.leftMargin = requestedX - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Notifies the dismiss listener only when the dismissal did not come from a non-sticky item
     * click.
     */
    @Override
    public void onDismiss() {
        if (!dismissedByAction) {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        onActionItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        // QuickAction is not a QuickAction.OnDismissListener, so this call goes to the inherited
        // overload that takes a PopupWindow.OnDismissListener, the role in which onDismiss above
        // forwards to the listener stored next.
        setOnDismissListener(this);
        onDismissListener = listener;
    }

    /**
     * pos is the item's index among added action items, not its child index in the tracks
     * container, which also counts dividers.
     */
    public interface OnActionItemClickListener {
        public void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        public void onDismiss();
    }
}
