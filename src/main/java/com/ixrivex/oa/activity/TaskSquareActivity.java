/*
 * Placeholder cooperation screen that loads no data: once created, it shows the empty view with a
 * coming-soon message under a titled toolbar.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;

public class TaskSquareActivity extends BaseActivity {

    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tvEmptyDesc)
    TextView tvEmptyDesc;

    /**
     * Static entry point that builds the intent for callers. No extras are added because the
     * screen reads none.
     */
    public static void toStartActivity(Context activity) {
        Intent intent = new Intent(activity, TaskSquareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_square);
        // Binding must follow setContentView, since the lookups search the window's views.
        ButterKnife.bind(this);
        initToolbar();
        setTitle("合作广场");
        emptyView.setVisibility(View.VISIBLE);
        tvEmptyDesc.setText("敬请期待~");
    }
}
