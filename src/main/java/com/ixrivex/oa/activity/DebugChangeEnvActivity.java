/*
 * Debug screen that switches the network environment. Each of its three buttons first deletes the
 * local database files, then stores an environment code with NetConstants.saveEnv, reinitializes
 * through initDefaultEnv and closes the screen. The go button also stores the typed address on
 * Account as the SSL HTTP URL before using code 3, and it refuses empty input.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.R;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.model.Account;

import java.io.File;

/**
 * <p>
 * 描述：切换环境
 */
public class DebugChangeEnvActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.releasebtn)
    Button releaseBtn;
    @BindView(R.id.testbtn)
    Button testBtn;
    @BindView(R.id.api_server_port)
    EditText mApiServerPortEdt;
    @BindView(R.id.gobtn)
    Button goBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_change_env);

        ButterKnife.bind(this);

        releaseBtn.setOnClickListener(this);
        testBtn.setOnClickListener(this);
        goBtn.setOnClickListener(this);
        // The field starts out filled with the current base URL, so it can be edited instead of
        // retyped.
        mApiServerPortEdt.setText(NetConstants.baseUrl);

    }


    private void clearLocalDatabase() {
        // Stores -1 first; each button's later saveEnv call overrides it.
        NetConstants.saveEnv(-1);

        // Asking for the path of a database named "test" yields the app's databases directory as
        // its parent.
        File parentDir = getDatabasePath("test").getParentFile();

        if (!parentDir.exists()) {
            return;
        }
        if (parentDir.listFiles().length == 0) {
            return;
        }
        // Any exception during deletion is caught and ignored, so the environment switch goes on.
        try {
            if (parentDir.isDirectory()) {  //是否是目录，如果是则删除其中的数据库文件
                for (File file : parentDir.listFiles()) {
                    if (file != null && file.isFile()) {
                        String absolutePath = file.getAbsolutePath();
                        // Matches on the full path, so side files that share the name also go, for
                        // example a file ending in ".db-journal".
                        if (absolutePath.contains("weibangong" + ".db")) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.releasebtn:
                clearLocalDatabase();
                // Codes used here: 0 for the release button, 1 for the test button and 3 for a
                // typed address.
                NetConstants.saveEnv(0);
                NetConstants.initDefaultEnv();
                finish();
                break;
            case R.id.testbtn:
                clearLocalDatabase();
                NetConstants.saveEnv(1);
                NetConstants.initDefaultEnv();
                finish();
                break;
            case R.id.gobtn:
                if (null != mApiServerPortEdt.getText() && mApiServerPortEdt.getText().toString().trim().length() > 0) {
                    // The trimmed text is saved only when it is not empty.
                    String url = mApiServerPortEdt.getText().toString().trim();
                    clearLocalDatabase();
                    Account.getInstance().setSslHttpUrl(url);
                    NetConstants.saveEnv(3);
                    NetConstants.initDefaultEnv();
                    finish();
                } else {
                    App.showShortToast("请输入地址");
                }

                break;
        }
    }
}
