/*
 * Decides at launch whether to show a three-page swipe guide or a timed splash image, then sends
 * the user on to the main or registration screen. onCreate compares the installed version code
 * with the one last stored in the "install" preferences. A newer build shows a notice dialog and
 * the guide pager; otherwise a delayed handler message calls enter after 1500 ms. onStop cancels
 * that message and onRestart posts it again, so leaving the screen restarts the wait. The stored
 * version code is written only when the dialog's right button is pressed.
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.PackageUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.CommentDialog;

import java.util.ArrayList;
import java.util.List;

public class LandingActivity extends BaseActivity {

    /**
     * 判断是否有更新版本存的key
     */
    private final static String INSTALL_APP_CODE_KEY = "installAppFirstAppCode";
    /**
     * 判断是否第一次安装存的key
     */
    private final static String INSTALL_TIMES_KEY = "installapptimes";
    /**
     * 引导图
     */
    RelativeLayout welcomeLayout;
    ImageView welcomeImage;
    ViewPager welcomePager;

    private AutoViewPagerAdapter pagerAdapter;

    /**
     * Calls enter for any message it receives, ignoring the what code. Only message 1000 is posted
     * and cancelled in this class.
     */
    private Handler enterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            enter();
        }
    };

    /**
     * Builds three fresh views from the same layout, each holding one guide image with its button
     * hidden. Each call returns new View objects, so the list given to the adapter has no parent
     * yet.
     */
    private List<View> createGuideViews() {
        List<View> guidViews = new ArrayList<>();
        View lv = getLayoutInflater().inflate(R.layout.fragment_welcome, null);
        ((ImageView)lv.findViewById(R.id.frwelcome_img)).setImageResource(R.mipmap.guide01);
        lv.findViewById(R.id.frwelcome_but).setVisibility(View.INVISIBLE);
        View mv = getLayoutInflater().inflate(R.layout.fragment_welcome, null);
        ((ImageView)mv.findViewById(R.id.frwelcome_img)).setImageResource(R.mipmap.guide02);
        mv.findViewById(R.id.frwelcome_but).setVisibility(View.INVISIBLE);
        View rv = getLayoutInflater().inflate(R.layout.fragment_welcome, null);
        ImageView rImage = ((ImageView)rv.findViewById(R.id.frwelcome_img));
        rImage.setImageResource(R.mipmap.guide03);
        rv.findViewById(R.id.frwelcome_but).setVisibility(View.INVISIBLE);
        // Only the last page can be tapped, and a tap leaves this screen through enter.
        rImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });

        guidViews.add(lv);
        guidViews.add(mv);
        guidViews.add(rv);
        return guidViews;
    }

    /**
     * 显示启动页或者是引导图
     */
    private void showGuide(boolean showGuide) {
        // Switches which container is visible. The splash image is set to GONE on the guide path,
        // and onRestart relies on that to tell the two modes apart.
        if (showGuide) {//引导图界面
            welcomeLayout.setVisibility(View.VISIBLE);
            welcomeImage.setVisibility(View.GONE);

            createGuideViews();
        } else {//启动界面
            welcomeLayout.setVisibility(View.GONE);
            welcomeImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 版本更新以后显示提示窗口
     */
    private void showCommentDialog() {
        //显示提示窗口
        CommentDialog.showUserKnowDialog(this,
                new CommentDialog.Dialog2Listener() {
                    // Finishes the activity without saving the version code, so the guide and
                    // dialog appear again on the next launch.
                    @Override
                    public void onLeftClick() {
                        //退出软件
                        finish();
                        dismiss();
                    }

                    // Saving the current code makes the next launch's check in onCreate false (for
                    // example 5 > 5), so the splash path is used from then on.
                    @Override
                    public void onRightClick() {
                        //保存用户当前使用的App的AppCode
                        setInstallAppLastAppCode();
                    }

                    @Override
                    public void dismiss() {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.setLightMode(getWindow());

        // A launcher MAIN intent that arrives while this activity is not the task root means the
        // app is already running. Finishing here returns the user to the existing task instead of
        // restarting the flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        welcomeImage = (ImageView) findViewById(R.id.welcome_ima);
        welcomeLayout = (RelativeLayout) findViewById(R.id.welcome_view_pager_relative);
        welcomePager = (ViewPager) findViewById(R.id.welcome_pager_view);
        // The stored code defaults to 0, so a fresh install with version 5 gives 5 > 0 and shows
        // the guide.
        if (PackageUtils.getVersionCode(App.application) > getInstallAppAppCode()) {
            showCommentDialog();
            PelvaraLog.errorWithCaller("我要显示引导页");
            showGuide(true);
            welcomePager = (ViewPager) findViewById(R.id.welcome_pager_view);

            pagerAdapter = new AutoViewPagerAdapter();
            pagerAdapter.loadPages(createGuideViews());
            welcomePager.setAdapter(pagerAdapter);
        } else {
            showGuide(false);
            //延迟1.5s后进入
            enterHandler.sendEmptyMessageDelayed(1000, 1500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops enter from firing while the activity is not visible.
        enterHandler.removeMessages(1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-posts only on the splash path. In guide mode the image is GONE, so the user must
        // still tap the last page.
        if (welcomeImage != null && welcomeImage.getVisibility() == View.VISIBLE) {
            enterHandler.sendEmptyMessageDelayed(1000, 1500);
        }
    }

    /**
     * A user who is not logged in, or who is on channel one, goes to MainActivity. Otherwise only
     * the first AIC record decides the route: both statuses must equal 2 to reach MainActivity,
     * and any other value or an empty list leads to RegisterActivity.
     */
    public void enter() {
        if (!Account.getInstance().isLogin()) {
            goAndFinish(MainActivity.class);
        } else {
            if (ChannelTypeManager.getInstance().isChannelOne()) {
                goAndFinish(MainActivity.class);
            } else {
                // Reloads the account before reading its AIC list, so the route uses the current
                // record.
                Account.reInit();
                List<AICInfo> aicInfoList = Account.getInstance().getAICInfo();
                if (!CollectionUtils.isEmptyList(aicInfoList)) {
                    int aicStatus = aicInfoList.get(0).getAicStatus();
                    int auditStatus = aicInfoList.get(0).getAuditStatus();
                    if (aicStatus == 2 && auditStatus == 2) {
                        goAndFinish(MainActivity.class);
                    } else {
                        goAndFinish(RegisterActivity.class);
                    }
                } else {
                    goAndFinish(RegisterActivity.class);
                }
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt views instead of creating a page for each position.
     */
    class AutoViewPagerAdapter extends PagerAdapter {

        private List<View> pages = new ArrayList<>();

        /**
         * Replaces the whole list. A null or empty argument leaves zero pages.
         */
        public void loadPages(List<View> pagers) {
            pages.clear();
            if (pagers != null && pagers.size() > 0) {
                pages.addAll(pagers);
            }
            PelvaraLog.errorWithCaller("有没有进入viewPage");
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same View is added again by instantiateItem later, so it must be detached here;
            // otherwise addView would fail because the view already has a parent.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The base implementation reports every item as unchanged, so notifyDataSetChanged
            // does not rebuild pages that already exist.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which is why isViewFromObject can compare
            // by identity.
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * 用于记录当前使用的App的AppCode
     */
    public void setInstallAppLastAppCode() {
        // Writes synchronously with commit to private preferences mode 0, so the value is on disk
        // before the dialog returns.
        App.application.getSharedPreferences("install", 0)
                .edit().putInt(INSTALL_APP_CODE_KEY, PackageUtils.getVersionCode(App.application)).commit();
    }

    /**
     * 用于获取上次使用的App的AppCode
     */
    public static int getInstallAppAppCode() {
        return App.application.getSharedPreferences("install", 0).getInt(INSTALL_APP_CODE_KEY, 0);
    }

    public static boolean getInstallAppFirstTime() {
        // Defaults to true until setInstallAppFirstTime stores false under the same key.
        return App.application.getSharedPreferences("install", 0).getBoolean(INSTALL_TIMES_KEY, true);
    }

    public static void setInstallAppFirstTime() {
        App.application.getSharedPreferences("install", 0).edit().putBoolean(INSTALL_TIMES_KEY, false).commit();
    }

}
