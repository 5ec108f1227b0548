/*
 * Keeps one process-wide Account that holds the signed-in user's data, the access token, the
 * current AccountTrade and two dialog flags, and mirrors the user record and two AICInfo lists
 * into SPUtils preferences. reInit() reads those preferences back through restore() and gives the
 * token to PelvaraRestClient. update() and updateAccessToken() change the in-memory data and
 * rewrite the preferences on a background task. Login state is not held here: isLogin() reads a
 * flag from SPUtils on each call. logout() drops the data and clears the singleton so the next
 * getInstance() builds an empty Account, and the getters that read userAllInfo check it for null
 * first.
 */
package com.ixrivex.oa.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.google.gson.reflect.TypeToken;
import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.ixrivex.oa.activity.LoginActivity;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Account {

    /**
     * Created lazily in getInstance() and set back to null by logout(). It is volatile so that the
     * double-checked creation publishes a fully built object to other threads.
     */
    private static volatile Account sInstance;
    /**
     * Set by init(). It is static, so it survives logout() resetting sInstance. onLogin and
     * onLogout do nothing while it is null.
     */
    private static LoginStatusListener sStatusListener;
    /**
     * Starts as an empty UserAllInfoModel and becomes null only through logout().
     */
    private UserAllInfoModel userAllInfo;
    /**
     * Only setSslHttpUrl() sets it. While it is null or empty, getSslHttpUrl() falls back to the
     * NetConstants base URL.
     */
    private String sslHttpUrl;
    /**
     * Starts true, so a fresh Account, including one built after logout, reports the dialog as
     * shown until isShowDialogUpdata(false) is called.
     */
    private boolean isShowDialog;

    /**
     * Held only in memory: restore() and logout() clear it, and it is never written to
     * preferences.
     */
    private AccountTrade accountTrade;

    private Account() {
        userAllInfo = new UserAllInfoModel();
        isShowDialog = true;
    }

    /**
     * Only dismisses the dialog of a LoginActivity. A null or any other activity is a no-op, and
     * no account state is touched.
     */
    public static void doLogout(Activity activity) {
        if (activity == null) return;
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).dismissDialog();
        }
    }

    public static Account getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (Account.class) {
                if (sInstance == null) {
                    sInstance = new Account();
                }
            }
        }
        return sInstance;
    }

    public static void init(LoginStatusListener statusListener) {
        sStatusListener = statusListener;
    }

    public static void onLogin(Context context) {
        if (sStatusListener != null) {
            sStatusListener.onLogin(context);
        }
    }

    public static void onLogout(Activity activity) {
        if (sStatusListener != null) {
            sStatusListener.onLogout(activity);
        }
    }

    /**
     * @description 重新登录后, 因为调用了logout(), 所以登录后需要调reinit()重新恢复
     */
    public static void reInit() {
        // Order matters: restore() must load the stored token first, or the REST client would
        // receive an empty bearer token.
        Account.getInstance().restore();
        PelvaraRestClient.setBearerAuth(getInstance().getAccessToken());
    }

    private void restore() {
        // Each key is read on its own. An empty string means nothing is stored and leaves that
        // field as it was.
        String userJson = (String) SPUtils.getDefault().getValue("USER_INFO", "");
        if (!TextUtils.isEmpty(userJson)) {
            UserModel userModel = Convert.fromString(userJson, UserModel.class);
            // A value that fails to parse comes back null and is skipped too, so the field keeps
            // its previous value.
            if (userModel != null)
                userAllInfo.setUser(userModel);
        }


        String aicJson = (String) SPUtils.getDefault().getValue("AIC_INFO", "");
        if (!TextUtils.isEmpty(aicJson)) {
            List<AICInfo> aicInfoModels = Convert.fromStringWithType(aicJson, new TypeToken<List<AICInfo>>() {
            }.getType());
            if (aicInfoModels != null)
                userAllInfo.setAicInfo(aicInfoModels);
        }

        String aicCancelJson = (String) SPUtils.getDefault().getValue("AIC_CANCEL_INFO", "");
        if (!TextUtils.isEmpty(aicCancelJson)) {
            List<AICCancelInfo> aicCancelInfoModels = Convert.fromStringWithType(aicCancelJson, new TypeToken<List<AICCancelInfo>>() {
            }.getType());
            if (aicCancelInfoModels != null)
                userAllInfo.setAicCancelInfo(aicCancelInfoModels);
        }

        // This class only reads this key. saveInBackground() never writes the token.
        String accessToken = (String) SPUtils.getDefault().getValue(Contants.accessTokenKey, "");
        if (!TextUtils.isEmpty(accessToken)) {
            userAllInfo.setAccess_token(accessToken);
        }

        // The trade is dropped on every restore, so callers must call setAccountTrade() again
        // after reInit().
        accountTrade = null;

        // Writes the just-loaded values straight back. For any key that was missing or unparseable
        // and whose field is still null, the key is rewritten as an empty string.
        saveInBackground();
    }

    private void saveInBackground() {
        // Runs on a bolts background thread and reads userAllInfo when the task runs, not when it
        // is scheduled. A null user or list is stored as "", which restore() then treats as
        // absent.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                if (userAllInfo.getUser() != null) {
                    SPUtils.getDefault().putValue("USER_INFO", Convert.toJson2(userAllInfo.getUser()));
                } else {
                    SPUtils.getDefault().putValue("USER_INFO", "");
                }

                if (userAllInfo.getAicInfo() != null) {
                    SPUtils.getDefault().putValue("AIC_INFO", Convert.toJson2(userAllInfo.getAicInfo()));
                } else {
                    SPUtils.getDefault().putValue("AIC_INFO", "");
                }

                if (userAllInfo.getAicCancelInfo() != null) {
                    SPUtils.getDefault().putValue("AIC_CANCEL_INFO", Convert.toJson2(userAllInfo.getAicCancelInfo()));
                } else {
                    SPUtils.getDefault().putValue("AIC_CANCEL_INFO", "");
                }
                return null;
            }
        });

    }

    public List<AICCancelInfo> getAICCancelInfo() {
        // Returns the live list held by userAllInfo, not a copy. The empty list on the fallback
        // path is not attached, so adding to it stores nothing.
        if (userAllInfo != null && userAllInfo.getAicCancelInfo() != null) {
            return userAllInfo.getAicCancelInfo();
        }
        return new ArrayList<>();
    }

    public List<AICInfo> getAICInfo() {
        if (userAllInfo != null && userAllInfo.getAicInfo() != null) {
            return userAllInfo.getAicInfo();
        }
        return new ArrayList<>();
    }

    public String getAccessToken() {
        if (userAllInfo != null && !TextUtils.isEmpty(userAllInfo.getAccess_token())) {
            return userAllInfo.getAccess_token();
        }
        return "";
    }

    public AccountTrade getAccountTrade() {
        // Gated on the persisted login flag: returns null when logged out, even if a trade was
        // set.
        if (!isLogin())
            return null;
        return accountTrade;
    }

    //地址
    public String getAddress() {
        if (userAllInfo != null && userAllInfo.getUser() != null && !TextUtils.isEmpty(userAllInfo.getUser().getAddress())) {
            return userAllInfo.getUser().getAddress();
        }
        return "";
    }
    public String getCropName() {
        // Uses the crop name of the first AICInfo only. A null or empty list gives "**".
        if (userAllInfo != null && !CollectionUtils.isEmptyList(userAllInfo.getAicInfo())) {
            return userAllInfo.getAicInfo().get(0).getCropName();
        }
        return "**";
    }

    public String getDefaultSslHttpUri() {
        return NetConstants.getBaseUrl();
    }

    /**
     * @return 手机号
     */
    public String getMobile() {
        if (userAllInfo != null && userAllInfo.getUser() != null && !TextUtils.isEmpty(userAllInfo.getUser().getMobile())) {
            return userAllInfo.getUser().getMobile();
        }
        return "";
    }

    public String getQiniuUri() {
        if (userAllInfo != null && !TextUtils.isEmpty(userAllInfo.getFileUrl())) {
            return userAllInfo.getFileUrl();
        }
        return "";
    }

    public String getSslHttpUrl() {
        // Example: with sslHttpUrl unset this returns NetConstants.getBaseUrl(); after
        // setSslHttpUrl("x") it returns "x".
        return TextUtils.isEmpty(sslHttpUrl) ? getDefaultSslHttpUri() : sslHttpUrl;
    }

    public UserModel getUser() {
        // Can return null. A new UserModel is returned only when userAllInfo itself is null, not
        // when it holds no user.
        if (userAllInfo != null) {
            return userAllInfo.getUser();
        }
        return new UserModel();
    }

    /**
     * Gated on the access token and the user. Returns "0" when either is missing.
     */
    public String getUserId() {
        // Example: token "abc" and a user with id 42 give "42"; the same user with an empty token
        // gives "0".
        if (userAllInfo != null && !TextUtils.isEmpty(userAllInfo.getAccess_token()) && userAllInfo.getUser() != null) {
            return String.valueOf(userAllInfo.getUser().getId());
        }
        return "0";
    }

    public String getUserName() {
        if (userAllInfo != null && userAllInfo.getUser() != null && !TextUtils.isEmpty(userAllInfo.getUser().getName())) {
            return userAllInfo.getUser().getName();
        }
        // Fixed fallback label, used when there is no user or the name is empty.
        return "云工坊";
    }

    /**
     * 安全检测
     *
     * @return true
     */
    public boolean safeWaterMark() {
        return true;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void isShowDialogUpdata(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }


    private boolean isShowSignDialog;
    public boolean isShowSign() {
        return isShowSignDialog;
    }

    public void isShowSignUpdata(boolean isShowSignDialog) {
        this.isShowSignDialog = isShowSignDialog;
    }

    public boolean isLogin() {
        // The cast expects the stored value to be a Boolean. A missing key yields false.
        return (Boolean) SPUtils.getDefault().getValue(Contants.loginStatusKey, false);
    }

    public void login(Context context) {
        onLogin(context);
    }

    /**
     * Clears memory only: preferences, the REST client token and the login flag are untouched.
     * This instance's getters return fallbacks afterwards, while getInstance() builds a new
     * instance.
     */
    public void logout() {
        userAllInfo = null;
        sInstance = null;
        accountTrade = null;
    }

    public void setAccountTrade(AccountTrade accountTrade) {
        this.accountTrade = accountTrade;
    }

    public void setSslHttpUrl(String url) {
        // Also passes the URL to NetConstants.saveEnvUrl, so the chosen environment reaches
        // NetConstants as well.
        this.sslHttpUrl = url;
        NetConstants.saveEnvUrl(url);
    }


    public void update(UserAllInfoModel userAllInfo) {
        // A null argument changes nothing and saves nothing. Otherwise the user and both lists are
        // replaced, including with null values, while the token and fileUrl are kept.
        if (userAllInfo == null)
            return;

        this.userAllInfo.setUser(userAllInfo.getUser());
        this.userAllInfo.setAicInfo(userAllInfo.getAicInfo());
        this.userAllInfo.setAicCancelInfo(userAllInfo.getAicCancelInfo());

        saveInBackground();

    }

    public void updateAccessToken(String accessToken) {
        // The token is stored and saved only when it is non-empty and userAllInfo exists.
        // PelvaraRestClient receives the argument in every case, including an empty or null value.
        if (userAllInfo != null && !TextUtils.isEmpty(accessToken)) {
            userAllInfo.setAccess_token(accessToken);
            saveInBackground();
        }
        PelvaraRestClient.setBearerAuth(accessToken);
    }

    public interface LoginStatusListener {

        void onLogin(Context context);

        void onLogout(Activity activity);
    }
}
