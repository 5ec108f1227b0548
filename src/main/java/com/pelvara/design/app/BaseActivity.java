/*
 * Base activity that screens extend for shared behaviour. onCreate registers a local
 * exit-broadcast receiver and starts the push agent, onResume and onPause forward page tracking,
 * and onDestroy unregisters, cancels HTTP requests tied to the activity and closes the progress
 * dialog. Navigation helpers build explicit intents for a given class, and the
 * startActivityForResult and finish overrides choose transition animations by name, either
 * applying them directly or posting them on EventBus. When enabled, touch dispatch hides the soft
 * keyboard on a short tap outside the focused field, and initToolbar installs the toolbar as the
 * action bar.
 */
package com.pelvara.design.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvara.design.OnSingleClickListener;
import com.pelvara.design.dialog.DelayProgressDialog;
import com.pelvara.lib.design.R;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.utils.Utils;
import com.qiyu.wbg.ContextUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity {

    static {
        // Runs once when the class is loaded, before any activity is created, so vector drawables
        // can be used from resources on all subclasses.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static, so the reflective lookup in getToolbarId succeeds once per process and is shared by
     * every subclass; 0 means not yet found.
     */
    private static int cachedToolbarId = 0;
    /**
     * Time of the last menu selection accepted by the 600 ms guard in onOptionsItemSelected.
     */
    private long lastOptionsItemTime;
    /**
     * Taken from the runtime class, so log lines carry the subclass name.
     */
    public String TAG = getClass().getSimpleName();
    protected boolean keepKeyboardOpen = false;
    protected Toolbar toolbar;
    /**
     * Gates all keyboard handling in dispatchTouchEvent; when set, taps inside ignoredTouchView
     * keep the keyboard open.
     */
    private boolean hideKeyboardOnTouch = false;
    private View ignoredTouchView;
    /**
     * Per instance; when set, startActivityForResult posts the animation pair on EventBus instead
     * of applying it, and sets the static sNeedSpecAnim, which this class never clears.
     */
    private boolean specAnimEnabled = false;
    public static boolean sNeedSpecAnim = false;
    protected boolean pushAnimEnabled = true;  //Activity返回（finish）时的push动画开关，默认开启
    /**
     * Chooses the zoom animation for the next startActivityForResult only; that method clears it
     * again.
     */
    protected boolean isSearch = false;
    protected DelayProgressDialog progressDialog;
    protected TouchOutsideViewListener touchOutsideListener;
    
    /**
     * The fragment last shown by addFragment; it is the one hidden when a different fragment is
     * shown.
     */
    Fragment currentFragment;

    /**
     * Acts only after recreation, when a fragment restored under this tag exists;
     * commitAllowingStateLoss avoids the exception commit throws after state has been saved.
     */
    void removeFragment(Bundle savedInstanceState, String fragmentName){
        if(savedInstanceState != null && getSupportFragmentManager().findFragmentByTag(fragmentName) != null)
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(fragmentName)).commitAllowingStateLoss();
    }

    /**
     * Hides the current fragment and adds or shows the new one in one transaction; passing the
     * current fragment again changes nothing.
     */
    public void addFragment(Fragment fragment, String fragmentName, int containerId){
        if(currentFragment != null) {
            if(fragment!=currentFragment) {
                // A fragment that is already added is only shown, because adding it a second time
                // makes the fragment manager throw.
                if (!fragment.isAdded())
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).add(containerId, fragment, fragmentName).commit();
                else
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            }
        }else{
            if(!fragment.isAdded())
                getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragmentName).commit();
            else
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        currentFragment = fragment;
    }

    //触摸事件用于隐藏键盘
    long lastTouchDownTime = 0;
    /**
     * Set by dispatchTouchEvent to measure how long a touch lasted.
     */
    long lastTouchUpTime = 0;

    protected boolean checkPermission(@NonNull String permission) {
        return Utils.hasPermission(this, permission);
    }

    protected boolean checkPermissions(@NonNull String[] permissions) {
        return Utils.hasPermissions(this, permissions);
    }

    protected void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles: hides the keyboard if it is showing, shows it otherwise.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否快速点击
     */
    private long lastFastClickTime;

    /**
     * Returns true for a call within 1 s after the last call that returned false; a true result
     * keeps the old time. Calls at t, t+500 and t+1200 ms give false, true, false.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastFastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastFastClickTime = time;
        return false;
    }

    public void setBooleanIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * 启动Activity
     */
    protected void goAndFinish(Class<?> cl) {
        Intent intent = new Intent(this, cl);
        startActivity(intent);
        // finish() is the override below, so it also requests the push_right animations when
        // pushAnimEnabled is set.
        finish();

    }

    /**
     * 启动Activity
     */
    public void readyGo(Class<?> cl) {
        Intent intent = new Intent(this, cl);
        startActivity(intent);
    }

    /**
     * 累带bundle启动Activity
     */
    public void readyGo(Class<?> cl, Bundle bundle) {
        Intent intent = new Intent(this, cl);
        // A null bundle starts the activity without extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 带Bundle，启动Activity，并返回
     */
    protected void startActivityForResultWithBundle(Class<?> cl, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cl);
        if (bundle != null)
            intent.putExtras(bundle);
        // Goes through the startActivityForResult override, so the transition animations are
        // chosen there.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 带Bundle，启动Activity，并销毁当前Activity
     */
    protected void goWithBundleAndFinish(Class<?> cl, Bundle bundle) {
        Intent intent = new Intent(this, cl);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }

    /**
     * 启动Activity，并返回
     */
    public void readyGoForResult(Class<?> cl, int requestCode) {
        Intent intent = new Intent(this, cl);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (this.specAnimEnabled) {
            // sNeedSpecAnim is static, so this sets it for every instance.
            this.sNeedSpecAnim = true;
            if (isSearch) {
                // Cleared here so only one launch uses the search zoom animation.
                isSearch = false;
                EventBus.getDefault().post(new OverridePendingTransitionEvent(ContextUtil.getAnimId("zoomin"), ContextUtil.getAnimId("alphaout")));
            } else {
                EventBus.getDefault().post(new OverridePendingTransitionEvent(ContextUtil.getAnimId("push_left_in"), ContextUtil.getAnimId("push_left_out")));
            }
        } else {
            if (isSearch) {
                isSearch = false;
                super.overridePendingTransition(ContextUtil.getAnimId("zoomin"), ContextUtil.getAnimId("alphaout"));
            } else {
                super.overridePendingTransition(ContextUtil.getAnimId("push_left_in"), ContextUtil.getAnimId("push_left_out"));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (pushAnimEnabled) {
            super.overridePendingTransition(ContextUtil.getAnimId("push_right_in"), ContextUtil.getAnimId("push_right_out"));
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        super.overridePendingTransition(ContextUtil.getAnimId("push_right_in"), ContextUtil.getAnimId("push_right_out"));
    }

    /**
     * Each call returns a new callback that closes the progress dialog and toasts the server
     * message.
     */
    protected PelvaraRestClient.FailCallBack getFailCallBack() {
        return new PelvaraRestClient.FailCallBack() {
            @Override
            public void onFail(Context context, int code, String status, String msg) {
                dismissDialog();
                showToast(msg);
            }
        };
    }

    @Override
    public void onBackPressed() {
        try {
            // Exceptions from the back handling are logged and not rethrown. If super throws,
            // the keyboard is not hidden.
            super.onBackPressed();
            Utils.hideSoftKeyboard(this);
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable("Activity", "onBackPressed", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PelvaraLog.errorTag(TAG, "onCreate");
        PushAgent.getInstance(this).onAppStart();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Called only for a non-null bundle, so overrides need no null check.
            onHandleExtras(extras);
        }
        // Broadcast
        IntentFilter filter = new IntentFilter();
        // Any local broadcast with this action finishes every BaseActivity instance created and
        // not yet destroyed; onDestroy unregisters the receiver.
        filter.addAction("com.ixrivex.oa.action.exitapp");
        LocalBroadcastManager.getInstance(BaseActivity.this).registerReceiver(
                exitReceiver, filter);
    }

    protected void onHandleExtras(@NonNull Bundle extras) {

    }

    /**
     * Subclasses return false to flatten the app bar in initToolbar.
     */
    protected boolean isAppBarEnabled() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 友盟页面跟踪
        MobclickAgent.onResume(this);

    }




    @Override
    protected void onPause() {
        super.onPause();
        // 友盟页面跟踪
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(BaseActivity.this).unregisterReceiver(exitReceiver);
        // Cancels the HTTP requests that were tied to this activity, so their callbacks do not run
        // after destroy.
        PelvaraRestClient.cancelRequests(this);
        PelvaraLog.errorTag(getClass().getSimpleName(), "onDestory");
        EventBus.getDefault().unregister(this);
        // state 1: dialog is not showing
        if (progressDialog != null && progressDialog.getState() != 1) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again even though the filter allows only this one.
            if (action != null && action.equals("com.ixrivex.oa.action.exitapp")) {
                BaseActivity.this.finish();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PelvaraLog.errorTag(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // super must still be called so fragments receive their results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle using strict bounds; a
     * view at (100, 200) sized 50x40 contains x in (100, 150) and y in (200, 240), edges excluded.
     */
    private boolean isTouchInside(MotionEvent event, View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return event.getRawX() > loc[0] && event.getRawY() > loc[1] && event.getRawX() < (loc[0] + view.getWidth()) && event.getRawY() < (loc[1] + view.getHeight());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            boolean result = super.dispatchTouchEvent(ev);
            if (hideKeyboardOnTouch) {
                if (getCurrentFocus() != null) {
                    boolean hide = false;
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchDownTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            lastTouchUpTime = System.currentTimeMillis();
                            // Only a tap counts: an up within 700 ms of the down. Down at t and up
                            // at t+300 hides the keyboard, up at t+900 does not.
                            if (lastTouchUpTime - lastTouchDownTime > 700) {
                                break;
                            }
                            hide = true;
                            break;
                    }
                    if (!hide) {
                        return result;
                    }
                    View view = getCurrentFocus();
                    // A tap inside the focused EditText keeps the keyboard; a focused view that is
                    // not an EditText is always treated as a tap outside.
                    if (view instanceof EditText && isTouchInside(ev, view)) {
                        return result;
                    }
                    // With no ignored view any qualifying tap hides the keyboard; otherwise only
                    // taps outside it hide the keyboard and notify touchOutsideListener.
                    if (ignoredTouchView == null) {
                        hideSoftInput(view);
                    } else {
                        if (!isTouchInside(ev, ignoredTouchView)) {
                            hideSoftInput(view);
                            if (touchOutsideListener != null)
                                touchOutsideListener.onTouchOutside();
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            PelvaraLog.printExceptionIfEnabled(e);
            // Any exception is reported and the event is returned as unhandled.
            return false;
        }
    }

    public void showDialog(long delayMillis) {
        showDialog(getResources().getString(R.string.please_wait), delayMillis);
    }

    public void showDialog() {
        showDialog(getResources().getString(R.string.please_wait));
    }

    public void showDialog(String text) {
        showDialog(text, 0);
    }

    /**
     * Every overload ends here; the dialog is created once, can be cancelled with back but not by
     * touching outside.
     */
    public void showDialog(String text, long delayMillis) {
        if (progressDialog == null) {
            progressDialog = new DelayProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Empty or null text falls back to the default please-wait string.
        if (!TextUtils.isEmpty(text)) {
            progressDialog.setLoadingText(text);
        } else {
            progressDialog.setLoadingText(getResources().getString(R.string.please_wait));
        }
        // Shows only when the dialog is not already showing, so repeated calls while it is visible
        // just update the text.
        if (!isFinishing() && progressDialog.getState() == 1) {
            progressDialog.showDelayed(delayMillis);
        }

        // Set again on each call; cancelling simply dismisses the dialog.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    public void dismissDialog() {
        // Skipped while finishing; onDestroy then dismisses a dialog that is still showing.
        if (!isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called before setSupportActionBar, so changes made here are in place when the toolbar
     * becomes the action bar.
     */
    protected void onToolbarCreated(Toolbar toolbar) {

    }

    /**
     * 如果自己处理事件，返回true，否则交由父类处理
     */
    protected boolean onCustomMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long systemTime = System.currentTimeMillis();
        // Within 600 ms of the last accepted selection the custom handler is skipped. Taps at t
        // and t+400 ms give one custom call; t+700 is accepted, since the skipped tap leaves the
        // time unchanged.
        if (systemTime - lastOptionsItemTime > 600) {
            lastOptionsItemTime = systemTime;
            return onCustomMenuItemSelected(item) || super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Carries the enter and exit animation ids for an EventBus subscriber to apply.
     */
    public static class OverridePendingTransitionEvent {
        public int enterAnim;
        public int exitAnim;

        public OverridePendingTransitionEvent(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }

    /**
     * Uses the application context's input method manager with the view's window token; failures
     * are only logged.
     */
    protected void hideSoftInput(View view) {
        try {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
    }

    protected void setHideKeyboardOnTouch(boolean enabled) {
        hideKeyboardOnTouch = enabled;
    }

    protected void setMenuItemVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    protected void setIgnoredTouchView(View view) {
        ignoredTouchView = view;
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected void invisibleView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void showView(View view) {
        // isShown is also false when an ancestor is hidden, so visibility is set then too.
        if (view != null && !view.isShown()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启用点击屏幕隐藏键盘
     */
    protected void enableHideKeyboardOnTouch() {
        hideKeyboardOnTouch = true;
    }

    protected void enableSpecAnim() {
        specAnimEnabled = true;
    }

    /**
     * 若没有layout资源中没有R.id.toolbar但有另一个toolbar,请覆盖此方法
     *
     * @return toolbar id
     */
    @IdRes
    protected int getToolbarId() {

        if (cachedToolbarId > 0) {
            return cachedToolbarId;
        }
        try {
            cachedToolbarId = (int) Class.forName("com.ixrivex.oa.R$id").getDeclaredField("toolbar").get(null);
            return cachedToolbarId;
        } catch (Exception e) {
            return 0;
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initToolbar() {

        // The library's own R.id.toolbar is tried first; getToolbarId is used only if it is
        // missing.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(getToolbarId());
        }

        if (toolbar == null) {
            // Without a toolbar nothing below runs, including the app bar elevation changes.
            return;
        }

        onToolbarCreated(toolbar);

        setSupportActionBar(toolbar);
        // Routed through OnSingleClickListener, so navigation taps closer than 600 ms trigger back
        // only once.
        toolbar.setNavigationOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        View titleBarLine = findViewById(R.id.title_bar_line);
        if (titleBarLine != null) {
            if (Build.VERSION.SDK_INT <= 19) {//api<=19 so 我们需要一条线隔开appbar和内容
                titleBarLine.setVisibility(View.VISIBLE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (toolbar.getParent() instanceof AppBarLayout && isAppBarEnabled()) {
                AppBarLayout appBarLayout = (AppBarLayout) toolbar.getParent();
                StateListAnimator sl = new StateListAnimator();

                Animator appBarOnAnimator = ObjectAnimator.ofFloat(appBarLayout, "elevation", Utils.dpToPx(2)).setDuration(1);
                // An empty state set matches every state, so the 2 dp elevation animation (1 ms)
                // always applies. Its target is the app bar.
                sl.addState(new int[0], appBarOnAnimator);
                // This replaces the app bar's own state list animator, so its elevation stays at 2
                // dp in every state.
                appBarLayout.setStateListAnimator(sl);

            }
        }

        // This branch and the one above never both run: on API 21 and later the app bar elevation
        // is set to 0, on older versions the toolbar separator line is hidden.
        if (!isAppBarEnabled()) {
            if (Utils.getSdkVersion() >= 21) {
                AppBarLayout appBarLayout = findViewById(R.id.appbar);
                if (appBarLayout != null) {
                    appBarLayout.setElevation(0.f);
                }
            } else {
                View toolbarLine = findViewById(R.id.toolbar_line);
                if (toolbarLine != null) {
                    toolbarLine.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Notified from dispatchTouchEvent after the keyboard is hidden by a tap outside
     * ignoredTouchView.
     */
    public interface TouchOutsideViewListener {
        void onTouchOutside();

    }
}
