/*
 * Shows a full-width sheet at the bottom of the screen with a title, an optional header, one row
 * per ActionSheetItem and a cancel button that closes it. Its views exist only once onCreate has
 * run. Header and cancel-colour setters called before then just store their values for onCreate to
 * apply. addItem and setItems use itemsLayout directly, so they need onCreate to have run. Each
 * row's text view forwards clicks to its item's listener, first dismissing the dialog when
 * dismissOnItemClick is set.
 */
package com.pelvara.design.dialog.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.pelvara.lib.design.R;

import java.util.List;

public class ActionSheetAlertDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout itemsLayout;
    private List<ActionSheetItem> items;
    private String title;

    private TextView headerView;
    private TextView cancelView;

    private String header;
    @ColorRes
    private int headerTextColor;
    @DimenRes
    private int headerTextSize;
    private boolean dismissOnItemClick = false;
    /**
     * Points to this dialog once onCreate runs, and is passed to each item's click listener.
     */
    private Dialog self;

    /**
     * Set only by the second constructor; the title is hidden when this is true and the title is
     * empty.
     */
    private boolean hideTitle;
    @ColorRes
    private int cancelTextColor;

    /**
     * The window animation and bottom gravity are set here, before the window is shown.
     */
    public ActionSheetAlertDialog(Context context, List<ActionSheetItem> items, String title) {
        super(context, R.style.Theme_at_her);
        this.context = context;
        this.items = items;
        this.title = title;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Theme_animation);
        window.setGravity(Gravity.BOTTOM);
    }

    public ActionSheetAlertDialog(Context context, List<ActionSheetItem> items, boolean hideTitle) {
        super(context, R.style.Theme_at_her);
        this.hideTitle = hideTitle;
        this.context = context;
        this.items = items;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Theme_animation);
        window.setGravity(Gravity.BOTTOM);
    }

    private void addItemViews() {
        for (int i = 0; i < items.size(); i++) {
            final ActionSheetItem item = items.get(i);
            final ActionSheetDialogItemView v = new ActionSheetDialogItemView(context, item);
            if (hideTitle && i == 0) {
                v.setBackgroundResource(R.drawable.list_item_selector);
            } else {
                v.setBackgroundResource(R.drawable.list_item_selector);
            }
            // ActionSheetDialogItemView moves this tag onto its text view, the same view handed to
            // onItemClick as source, so a listener can read the item's text from it.
            v.setTag(item.text);
            itemsLayout.addView(v);
            if (item.clickListener != null) {
                v.getTextViewTitle().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing runs before the item's callback, so the callback sees a
                        // dialog that is already closing.
                        if (dismissOnItemClick) {
                            self.dismiss();
                        }
                        item.clickListener.onItemClick(v, self);
                    }
                });
            }else{
                // Rows without a listener are made unclickable.
                v.setClickable(false);
            }
        }
    }

    /**
     * An empty or null header hides both the header and its divider. A size or colour of 0 counts
     * as unset and keeps the layout's own style; a set size is applied in pixels from the
     * dimension resource.
     */
    private void updateHeaderViews(String header, @ColorRes int textColor, @DimenRes int size) {
        if (TextUtils.isEmpty(header)) {
            headerView.setVisibility(View.GONE);
            findViewById(R.id.header_divider).setVisibility(View.GONE);
        } else {
            headerView.setText(header);
            if (size > 0) {
                headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(size));
            }
            if (textColor > 0) {
                headerView.setTextColor(context.getResources().getColor(textColor));
            }
            headerView.setVisibility(View.VISIBLE);
            findViewById(R.id.header_divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one row after the current rows, wired the same way as in addItemViews; the item is
     * not added to items.
     */
    public void addItem(final ActionSheetItem item) {
        final ActionSheetDialogItemView v = new ActionSheetDialogItemView(context, item);
        v.setBackgroundResource(R.drawable.list_item_selector);
        v.setTag(item.text);
        itemsLayout.addView(v);
        if (item.clickListener != null) {
            v.getTextViewTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOnItemClick) {
                        self.dismiss();
                    }
                    item.clickListener.onItemClick(v, self);
                }
            });
        }else{
            v.setClickable(false);
        }
    }

    /**
     * Replaces the list and rebuilds every row, so rows added earlier with addItem are dropped.
     */
    public void setItems(List<ActionSheetItem> items) {
        this.items = items;
        itemsLayout.removeAllViews();
        addItemViews();
    }

    public ActionSheetAlertDialog setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
        return this;
    }

    public ActionSheetAlertDialog setCancelTextColor(@ColorRes int color) {
        cancelTextColor = color;
        // Until onCreate has run, the colour is only stored, and onCreate applies it.
        if (cancelView != null) {
            cancelView.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * setHeader and setHeaderWithColor pass 0 for whatever they omit, which updateHeaderViews
     * treats as unset.
     */
    public ActionSheetAlertDialog setHeader(String header) {
        return setHeaderWithColor(header, 0);
    }

    public ActionSheetAlertDialog setHeaderWithColor(String header, @ColorRes int textColor) {
        return setHeaderStyled(header, textColor, 0);
    }

    public ActionSheetAlertDialog setHeaderStyled(String header, @ColorRes int textColor, @DimenRes int size) {
        this.header = header;
        headerTextColor = textColor;
        headerTextSize = size;
        // Until onCreate has run, the header is only stored, and onCreate applies it.
        if (headerView != null) {
            updateHeaderViews(header, textColor, size);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, and tapping it closes the dialog.
        if (v.getId() == R.id.tv_cancel)
            dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actionsheet_alertdialog);
        self = this;
        headerView = (TextView) findViewById(R.id.tv_header);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // A colour of 0 is treated as unset here.
        if (cancelTextColor > 0) {
            cancelView.setTextColor(context.getResources().getColor(cancelTextColor));
        }
        updateHeaderViews(header, headerTextColor, headerTextSize);
        // The title is hidden only when it is empty and hideTitle is true; otherwise its text is
        // set, even to null.
        if (TextUtils.isEmpty(title) && hideTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        // itemsLayout is assigned here, so rows can be built only from this point on.
        itemsLayout = (LinearLayout) findViewById(R.id.items_layout);
        addItemViews();
        // Full width and content height, which together with the bottom gravity from the
        // constructor make the sheet span the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }
}
