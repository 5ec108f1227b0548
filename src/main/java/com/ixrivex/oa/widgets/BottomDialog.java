/*
 * Dialog that builds its whole layout in code: a white vertical column of rows made by createRow,
 * docked to the bottom of the screen at full width. Option rows report their index in items, so a
 * title row never shifts the positions; the cancel row goes through Dialog.cancel() instead, which
 * reaches any cancel listener and reports no position.
 */
package com.ixrivex.oa.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.oa.R;

import java.util.List;

/**
 * Bottom action sheet: an optional title, one row per option and a cancel row. A tap on an option
 * closes the sheet and reports the option's position.
 */
public class BottomDialog extends Dialog {
    private final List<String> items;
    private final OnBottomDialogSelected onSelected;
    private final CharSequence title;

    public BottomDialog(Activity activity, List<String> items, OnBottomDialogSelected onSelected, CharSequence title) {
        super(activity);
        this.items = items;
        this.onSelected = onSelected;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; this one removes the
        // dialog's own title area.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createRow(title);
            titleView.setTextColor(Color.GRAY);
            root.addView(titleView);
        }
        // items must not be null here; an empty list leaves only the cancel row.
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = createRow(items.get(i));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the callback runs, and only option rows report
                    // a position.
                    dismiss();
                    if (onSelected != null) {
                        onSelected.onSelected(position);
                    }
                }
            });
            root.addView(row);
        }
        TextView cancel = createRow(getContext().getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(cancel);
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window attributes are changed after setContentView so the sheet spans the full
        // screen width instead of the default dialog width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private TextView createRow(CharSequence text) {
        TextView row = new TextView(getContext());
        // 14dp in pixels, truncated by the cast: density 2.625 gives 36.75, so 36.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.BLACK);
        row.setText(text);
        return row;
    }

    public interface OnBottomDialogSelected {
        void onSelected(int position);
    }
}
