/*
 * Shows a swipeable full-screen preview of the images passed in the launching Intent and hands the
 * possibly shortened list back to the caller. onCreate inflates the layout, then initView reads
 * the mode, start position, an optional source key and the parcelable items, and feeds the items
 * to a PreviewAdapter inside a ViewPager. In delete mode a header button removes the current page
 * after a confirmation dialog, and the index label tracks the page as "current/total". Every exit
 * (the OK button, the back key, or deleting the last image) goes through finishWithResult, which
 * packs the adapter's items and a flag into the result Intent.
 */
package com.lanritor.file.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvara.design.app.BaseActivity;
import com.lanritor.file.R;
import com.lanritor.file.adapter.PreviewAdapter;
import com.lanritor.file.event.PreviewEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_PREVIEW = 1003;

    /**
     * Values of the "flag" result extra. FLAG_OK is sent for the OK button or the back key, and
     * FLAG_BACK when every image has been deleted.
     */
    public static final int FLAG_OK = 0;
    public static final int FLAG_BACK = 1;
    /**
     * Values of the "mode" extra. Only MODE_DEL shows the delete button and the numeric page
     * counter.
     */
    public static final int MODE_SELECT = 0;
    public static final int MODE_DEL = 1;

    /**
     * Extra name for an optional key. When it is non-empty, finishWithResult echoes it back
     * through a PreviewEvent.
     */
    public static final String INTENT_KEY = "_key";

    private int mode = MODE_SELECT;

    private PreviewAdapter adapter;

    private ViewPager viewPager;

    private View okButton;

    private ImageView deleteButton;

    private TextView indexText;

    private String sourceKey;

    /**
     * Builds the result from adapter.getItems(), so deletions made on this screen are what the
     * caller receives. The list read by getParcelableArrayListExtra is an ArrayList, which matches
     * the cast.
     */
    private void finishWithResult(int flag) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) adapter.getItems());
        intent.putExtra("flag", flag);
        // Only a non-empty source key is posted to EventBus as a PreviewEvent.
        if (sourceKey != null && !TextUtils.isEmpty(sourceKey)) {
            EventBus.getDefault()
                    .post(new PreviewEvent(sourceKey));
        }
        // The result code is RESULT_OK on every path, so callers must read the "flag" extra to
        // tell a confirm from an emptied list.
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setOffscreenPageLimit(1);
        adapter = new PreviewAdapter(this);
        indexText = (TextView) this.findViewById(R.id.index);

        Intent intent = getIntent();
        int position = 0;
        // Missing extras fall back to select mode and the first page.
        mode = intent.getIntExtra("mode", MODE_SELECT);
        position = intent.getIntExtra("position", 0);
        if (intent.hasExtra(INTENT_KEY)) {
            sourceKey = intent.getStringExtra(INTENT_KEY);
        }
        List<PreviewAdapter.PreviewItem> items = intent.getParcelableArrayListExtra("items");
        adapter.setItems(items);
        viewPager.setAdapter(adapter);
        // An out-of-range start position is ignored, which leaves the pager on page 0.
        if (position >= 0 && position < adapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (mode == MODE_DEL) {
                    // The counter is 1-based: selecting page index 2 of five items shows "3/5".
                    indexText.setText((i + 1) + "/" + (adapter.getItems() != null ? adapter.getItems().size() : 0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //底部确定按钮
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        //头部左侧删除按钮
        deleteButton = (ImageView) findViewById(R.id.nav_button_left);
        deleteButton.setImageResource(R.drawable.goods_ico_delete);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(mode == MODE_DEL ? View.VISIBLE : View.GONE);

        if (mode == MODE_DEL) {
            indexText.setText((position + 1) + "/" + (items != null ? items.size() : 0));
        } else {
            indexText.setText(R.string.preview_title);
        }

    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            finishWithResult(FLAG_OK);
        } else if (view == deleteButton) {
            final int position = viewPager.getCurrentItem();
            // Stops here for a null list or a position past its end, so the dialog only opens for
            // an existing page.
            if (adapter.getItems() == null || position >= adapter.getItems().size()) {
                return;
            }

            showDeleteConfirm(position);
        }
    }

    private void showDeleteConfirm(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PreviewActivity.this);
        builder.setTitle("取消该张图片？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Removes the item from the same list the result Intent returns.
                // notifyDataSetChanged then rebuilds the pages.
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();

                // Deleting the final image closes the screen with FLAG_BACK instead of leaving an
                // empty pager.
                if (adapter.getItems().size() == 0) {
                    finishWithResult(FLAG_BACK);
                } else {
                    indexText.setText((viewPager.getCurrentItem() + 1) + "/" + (adapter.getItems() != null ? adapter.getItems().size() : 0));
                }

            }
        });

        builder.create().show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the OK button, so deletions are still returned to the
        // caller.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishWithResult(FLAG_OK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
