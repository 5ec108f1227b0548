package com.ixrivex.oa.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.R;
import com.ixrivex.oa.databinding.ActivityMainBinding;
import com.ixrivex.oa.databinding.LayoutUpgradeDialogBinding;
import com.ixrivex.oa.fragment.TaskFragment;
import com.ixrivex.oa.model.UpdateAppModel;
import com.ixrivex.oa.upgrade.ConfigController;
import com.ixrivex.oa.upgrade.callback.IProgressCallback;
import com.ixrivex.oa.upgrade.callback.IVersionCallback;

/**
 * The main frame: a tab bar (home, task, contract, mine) over one page container. It also checks
 * for a newer app version and offers it in mUpdateDialog.
 */
public class MainActivity extends BaseActivity {

    /**
     * The user's ID number, written by the home page and read by the mine page.
     */
    public static String idCardNo;
    /**
     * The PuHua sign component is ready / a tap on it is waiting for it to get ready.
     */
    public static boolean isDownloadSuccess;
    public static boolean isPuHuaInitClick;

    /**
     * Never null once onCreate has run; the pages ask it whether the upgrade offer is showing.
     */
    public Dialog mUpdateDialog;

    private ActivityMainBinding binding;
    private LayoutUpgradeDialogBinding upgradeBinding;
    private ConfigController configController;

    private Fragment taskFragment;
    private Fragment emptyPage;

    /**
     * Signing result of getPuHuaSign.
     */
    public interface AicConfirm {
        void onSuccess(String sign, String certificate);

        void fail(String msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.rgTabbar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPage(checkedId);
            }
        });
        binding.rbHome.setChecked(true);

        initUpdateDialog();
        configController.requestConfig();
    }

    /**
     * Shows the page of the checked tab. A tab whose page has not come in yet shows an empty page.
     */
    private void showPage(int checkedId) {
        Fragment page;
        String tag;
        if (checkedId == R.id.rbTask) {
            if (taskFragment == null) {
                taskFragment = new TaskFragment();
            }
            page = taskFragment;
            tag = "task";
        } else {
            // Home (MainV2Fragment or MainSSBFragment by channel), contract (ContractFragment) and
            // mine (UserFragment) join here with their steps.
            if (emptyPage == null) {
                emptyPage = new Fragment();
            }
            page = emptyPage;
            tag = "empty";
        }
        addFragment(page, tag, R.id.mainContent);
    }

    /**
     * Switches to the task tab.
     */
    public void setCheckedTask() {
        binding.rbTask.setChecked(true);
    }

    /**
     * Builds the upgrade offer and the version check behind it. The offer shows when the server
     * names a newer build; upgrading downloads and installs the APK, showing the progress.
     */
    private void initUpdateDialog() {
        upgradeBinding = LayoutUpgradeDialogBinding.inflate(getLayoutInflater());
        mUpdateDialog = new Dialog(this);
        mUpdateDialog.setContentView(upgradeBinding.getRoot());
        configController = ConfigController.create(this).setCallbacks(new IVersionCallback() {
            @Override
            public void onVersionAvailable(final UpdateAppModel model) {
                showUpdateDialog(model);
            }

            @Override
            public void onVersionLatest() {
            }
        }, new IProgressCallback() {
            @Override
            public void onProgress(final String msg, final boolean isFinish, final boolean isForce) {
                App.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upgradeBinding.progressText.setText(msg);
                        if (isFinish && !isForce) {
                            mUpdateDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    private void showUpdateDialog(final UpdateAppModel model) {
        if (isFinishing()) {
            return;
        }
        // A forced upgrade can be neither cancelled nor put off.
        mUpdateDialog.setCancelable(!model.isForceUpdate());
        upgradeBinding.guideBtnNegative.setVisibility(model.isForceUpdate() ? View.GONE : View.VISIBLE);
        upgradeBinding.progressText.setVisibility(View.GONE);
        upgradeBinding.guideBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialog.dismiss();
            }
        });
        upgradeBinding.guideBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeBinding.guideBtns.setVisibility(View.GONE);
                upgradeBinding.progressText.setVisibility(View.VISIBLE);
                configController.downloadApk(model);
            }
        });
        mUpdateDialog.show();
    }

    /**
     * Signs the documents docIds with the user's PuHua certificate (name, id number, mobile,
     * business type; pin, content and app name of the signing request) and answers aicConfirm.
     * The PuHua certificate service (utils/PuHuaManager and its bridge) joins with the home tab's
     * signing (step 7); until then the answer is a failure the caller shows.
     */
    public void getPuHuaSign(String userName, String idNo, String mobile, String businessType, String docIds,
                             String pin, String content, String appName, AicConfirm aicConfirm) {
        aicConfirm.fail("证书签名服务暂不可用");
    }
}
