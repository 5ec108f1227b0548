package com.ixrivex.oa.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.R;
import com.ixrivex.oa.databinding.ActivityMainBinding;
import com.ixrivex.oa.databinding.LayoutUpgradeDialogBinding;
import com.ixrivex.oa.fragment.ContractFragment;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.event.RegisterEvent;
import com.ixrivex.oa.fragment.MainSSBFragment;
import com.ixrivex.oa.fragment.MainV2Fragment;
import com.ixrivex.oa.fragment.TaskFragment;
import com.ixrivex.oa.fragment.UserFragment;
import com.ixrivex.oa.model.PuHuaModel;
import com.ixrivex.oa.model.UpdateAppModel;
import com.ixrivex.oa.upgrade.ConfigController;
import com.ixrivex.oa.upgrade.callback.IProgressCallback;
import com.ixrivex.oa.upgrade.callback.IVersionCallback;
import com.ixrivex.oa.utils.PuHuaManager;
import com.pelvara.lib.sdk.convert.Convert;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;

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

    private Fragment homeFragment;
    private Fragment taskFragment;
    private Fragment userFragment;
    private Fragment contractFragment;
    private PuHuaManager puHuaManager;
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
        initPuHua();
        EventBus.getDefault().register(this);
    }

    /**
     * The answer of UpgradeAlertActivity: upgrade now (0) runs the version check, whose offer
     * downloads the new build; later (1) does nothing.
     */
    public void onEvent(UpgradeAlertActivity.UpgradeAlertEvent event) {
        if (event.type == 0) {
            configController.requestConfig();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Loads the PuHua sign component in a web view that is not part of the layout. Once it is
     * ready, a tap on the home page's sign step that waited for it reloads the home page.
     */
    private void initPuHua() {
        puHuaManager = new PuHuaManager(this, new BridgeWebView(this));
        puHuaManager.loadUrlWithCallback(PuHuaManager.initUrl, new PuHuaManager.RequestPuHua() {
            @Override
            public void onResult(String result) {
                PuHuaModel puHuaModel = Convert.fromString(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1), PuHuaModel.class);
                isDownloadSuccess = puHuaModel.getErrorCode() == 0;
                if (isDownloadSuccess && isPuHuaInitClick) {
                    isPuHuaInitClick = false;
                    EventBus.getDefault().post(new RegisterEvent(RegisterEvent.NOT_SUBMIT));
                }
            }
        });
    }

    /**
     * Shows the page of the checked tab. A tab whose page has not come in yet shows an empty page.
     */
    private void showPage(int checkedId) {
        Fragment page;
        String tag;
        if (checkedId == R.id.rbHome) {
            if (homeFragment == null) {
                homeFragment = ChannelTypeManager.getInstance().isChannelTwo() ? new MainSSBFragment() : new MainV2Fragment();
            }
            page = homeFragment;
            tag = "home";
        } else if (checkedId == R.id.rbTask) {
            if (taskFragment == null) {
                taskFragment = new TaskFragment();
            }
            page = taskFragment;
            tag = "task";
        } else if (checkedId == R.id.rbMine) {
            if (userFragment == null) {
                userFragment = new UserFragment();
            }
            page = userFragment;
            tag = "mine";
        } else if (checkedId == R.id.contract) {
            if (contractFragment == null) {
                contractFragment = new ContractFragment();
            }
            page = contractFragment;
            tag = "contract";
        } else {
            if (emptyPage == null) {
                emptyPage = new Fragment();
            }
            page = emptyPage;
            tag = "empty";
        }
        addFragment(page, tag, R.id.mainContent);
    }

    /**
     * The mine page starts the camera, album and crop from this activity (PhotoUtils takes the
     * activity), so their results are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (userFragment != null && userFragment.isAdded()) {
            userFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The mine page asks for the camera and storage permissions from this activity too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (userFragment != null && userFragment.isAdded()) {
            userFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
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
        upgradeBinding.guideBtns.setVisibility(View.VISIBLE);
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
     * Signs the documents docIds (sent as the hash to sign) with the user's PuHua certificate: name,
     * id number, mobile and business type name the certificate; pin, content and app name go with
     * the signing request. aicConfirm gets the signature and the certificate, or the service's
     * error.
     */
    public void getPuHuaSign(String userName, String ou, String mobile, String businessType, String docId,
                             String pin, String hashtex, String appName, final AicConfirm aicConfirm) {
        puHuaManager.postUrlWithCallback(PuHuaManager.certSignUrl, "strCN=" + userName
                        + "&strOU=" + ou
                        + "&phoneNum=" + mobile
                        + "&businessType=" + businessType
                        + "&hashtex=" + docId
                        + "&pin=" + pin
                        + "&content=" + hashtex
                        + "&appName=" + appName
                        + "&appAuth=" + "YOUR_APP_AUTH",
                new PuHuaManager.RequestPuHua() {
                    @Override
                    public void onResult(String result) {
                        if (result.indexOf("{") < 0) {
                            aicConfirm.fail(result);
                            return;
                        }
                        PuHuaModel puHuaModel = Convert.fromString(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1), PuHuaModel.class);
                        if (puHuaModel.getErrorCode() == 0) {
                            MobclickAgent.onEvent(getApplicationContext(), "Puhua", "Puhua_Success");
                            aicConfirm.onSuccess(puHuaModel.getSignValue(), puHuaModel.getCert());
                        } else {
                            MobclickAgent.onEvent(getApplicationContext(), "Puhua", "Puhua_Faile");
                            aicConfirm.fail(puHuaModel.getErrorInfo());
                        }
                    }
                });
    }
}
