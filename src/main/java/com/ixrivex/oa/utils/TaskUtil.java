/*
 * Maps a task's integer status to display values: a color in opaque and translucent forms, and a
 * label. For status 1 the color also depends on the viewer's role and accept flag. The two color
 * methods branch the same way, so a new status must be added to both, and to the label switch.
 * Statuses outside 0–3 give color 0 or "".
 */
package com.ixrivex.oa.utils;

import android.content.Context;

import com.ixrivex.oa.R;

public class TaskUtil {

    /**
     * 获取任务颜色
     * @return
     */
    public static int getTaskColor(Context context, int status, int myRole, int acceptFlag) {
        int dotColor = 0;
        // Statuses 2 and 3 share one color. Status 1 picks the first resource only when both
        // myRole and acceptFlag equal 2, otherwise the other one.
        switch (status) {
            case 0:
                dotColor = context.getResources().getColor(R.color.color_ff7992);
                break;
            case 1:
                dotColor = context.getResources().getColor(
                        myRole == 2
                                && acceptFlag == 2
                                ? R.color.color_ff972b : R.color.color_c8c8c8);
                break;
            case 2:
                dotColor = context.getResources().getColor(R.color.color_51acff);
                break;
            case 3:
                dotColor = context.getResources().getColor(R.color.color_51acff);
                break;
        }
        return dotColor;
    }

    /**
     * 获取任务半透明颜色
     * @return
     */
    public static int getTaskColorTranslucent(final Context context, int status, int myRole, int acceptFlag) {
        int dotColor = 0;
        // Mirrors getTaskColor case for case, using the cc-prefixed resources.
        switch (status) {
            case 0:
                dotColor = context.getResources().getColor(R.color.color_ccff7992);
                break;
            case 1:
                dotColor = context.getResources().getColor(
                        myRole == 2
                                && acceptFlag == 2
                                ? R.color.color_ccff972b : R.color.color_ccc8c8c8);
                break;
            case 2:
                dotColor = context.getResources().getColor(R.color.color_cc51acff);
                break;
            case 3:
                dotColor = context.getResources().getColor(R.color.color_cc51acff);
                break;
        }
        return dotColor;
    }

    /**
     * 获取任务状态说明
     * @return
     */
    public static String getTaskStatusText(int status) {
        String dotColor = "";
        // Despite its name, dotColor holds the label text here. An unmatched status leaves it as
        // "".
        switch (status) {
            case 0:
                dotColor = "待合作";
                break;
            case 1:
                dotColor = "立即签署";
                break;
            case 2:
                dotColor = "已签署";
                break;
            case 3:
                dotColor = "暂无法合作";
                break;
        }
        return dotColor;
    }
}
