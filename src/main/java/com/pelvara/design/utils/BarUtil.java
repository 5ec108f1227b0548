/*
 * Static helpers that change an activity window's status bar: a translucent or fully transparent
 * bar, drawing into a display cutout, top padding for a DrawerLayout on API 19, and status bar
 * color with dark icons. The color setters try two reflection-based window hooks in turn, then the
 * platform light-status-bar flag on API 23 and later, and otherwise darken the color with
 * blendColor. Each method reads the window or content view of the activity passed in, so it must
 * be called after the window exists, and after setContentView where the content view is used.
 */
package com.pelvara.design.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.BarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏
 */
public class BarUtil {

    /**
     * Used by blendColor: with 112 each channel is scaled by 1 - 112/255, about 0.561, so white
     * becomes 0xFF8F8F8F.
     */
    public static final int STATUS_BAR_ALPHA = 112;

    /**
     * Not retained; each method below reads the content view of the activity passed in.
     */
    private static View contentView;

    /**
     * Reads a static bit from one hidden LayoutParams field and the current value of another by
     * reflection, sets or clears that bit, and reassigns the attributes so the window applies
     * them. If either field is missing, any exception makes it return false, which sends the
     * caller to its next option.
     */
    private static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    private static boolean setMiuiStatusBarDarkMode(Window window, boolean darkMode) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it,
                // passing 0 with the flag as mask clears only that bit.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // Any reflection failure skips this and returns false, which makes the caller fall
                // back.
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Darkens a color as if a black layer of alpha bgAlpha were laid over it, rounding each
     * channel. For example, 0x3366CC with 112 gives channels 51, 102, 204 scaled by 0.561 to 29,
     * 57 and 115.
     */
    private static int blendColor(@ColorInt int color, int bgAlpha) {
        if (bgAlpha == 0) {
            return color;
        }
        float a = 1 - bgAlpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The input's alpha is dropped and the result is always opaque, except when bgAlpha is 0
        // and the color is returned as is.
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    /**
     * 全面屏显示凹槽
     *
     * @param activity
     */
    public static void enableCutoutDisplay(Activity activity) {
        // Only API 28 and later have cutout modes; below that nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /**
     * for DrawerLayout 适配4.4
     *
     * @param activity
     */
    public static void setTranslucentForDrawerLayout(Activity activity) {
        // Runs only on API 19 exactly, where the translucent status bar overlaps the content and
        // nothing else adds room for it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            int statusHeight = BarUtils.getStatusBarHeight();
            View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (contentView instanceof DrawerLayout) {
                DrawerLayout drawerLayout = (DrawerLayout) contentView;
                drawerLayout.setClipToPadding(true);
                drawerLayout.setFitsSystemWindows(false);
                int drawerLayoutCount = drawerLayout.getChildCount();
                for (int i = 0; i < drawerLayoutCount; i++) {
                    View childAt = drawerLayout.getChildAt(i);
                    childAt.setFitsSystemWindows(false);
                    // setPadding replaces the padding, so calling this again does not stack
                    // heights, but any left, right or bottom padding of these children is set to
                    // 0.
                    childAt.setPadding(0, statusHeight, 0, 0);
                }
            }
        }
    }

    /**
     * 设置fitsSystemWindows相关属性(padding...)
     *
     * @param activity
     * @param fitSystemWindows
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // getChildAt(0) is the root of the layout set with setContentView; with no content set it
        // is null and this call throws.
        View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.setFitsSystemWindows(fitSystemWindows);
    }

    /**
     * 沉浸式状态栏
     *
     * @param activity
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let content lay out behind the status bar; on API 19 and 20 only the
            // translucent flag exists, and older versions get no change.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 沉浸式状态栏(状态栏全透明)
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 全透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The translucent flag is cleared above and this flag is added because
            // setStatusBarColor only takes effect with the second set and the first cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @TargetApi(21)
    public static void setStatusBarColor2(Activity activity, @ColorInt int statusColor, boolean hasBackgroud) {
        // hasBackgroud true asks for dark icons. setStatusBarColor is called on every branch, so
        // this needs API 21 or later, as the annotation says.
        if (setMiuiStatusBarDarkMode(activity.getWindow(), hasBackgroud)) {
            activity.getWindow().setStatusBarColor(statusColor);
            // setSystemUiVisibility replaces all flags, so layout flags set earlier by
            // setTranslucentStatus are dropped here.
            activity.getWindow().getDecorView().setSystemUiVisibility(hasBackgroud ? View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (setMeizuStatusBarDarkIcon(activity.getWindow(), hasBackgroud)) {
            activity.getWindow().setStatusBarColor(statusColor);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(statusColor);
                activity.getWindow().getDecorView().setSystemUiVisibility(hasBackgroud ? View
                        .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View
                        .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // Below API 23 there is no light-status-bar flag, so the color is darkened with
                // blendColor instead.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setStatusBarColor(blendColor(statusColor, STATUS_BAR_ALPHA));
            }
        }
    }

    @TargetApi(21)
    public static void setLightStatusBar(Activity activity) {
        // Follows the same branches as setStatusBarColor2 with Color.WHITE and dark icons.
        if (setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
            activity.getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (setMeizuStatusBarDarkIcon(activity.getWindow(), true)) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(Color.WHITE);
                activity.getWindow().getDecorView().setSystemUiVisibility(View
                        .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setStatusBarColor(blendColor(Color.WHITE, STATUS_BAR_ALPHA));
            }
        }
    }
}
