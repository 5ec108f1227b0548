package com.ixrivex.oa.activity;

import android.os.Bundle;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;

/**
 * "我的资料": the user's personal data (layout activity_mine_info). Its viewing and editing come
 * with the registration steps (step 6); until then it shows the layout.
 */
public class MineInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
    }
}
