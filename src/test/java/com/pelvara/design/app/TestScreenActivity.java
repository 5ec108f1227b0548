package com.pelvara.design.app;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.pelvara.lib.design.R;

/** A screen built on BaseActivity, for tests only: a toolbar with the library's id. */
public class TestScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        setContentView(root);
        initToolbar();
    }
}
