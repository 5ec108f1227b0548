/*
 * Turns three-axis readings into one of four rotation values, 0, 90, 180 or 270, kept in
 * orientation for getOrientation to read; readings that are too flat or fall on a boundary leave
 * the last value in place.
 */
package com.ixrivex.oa.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 重力感应监听
 */

public class OrientationSensorListener implements SensorEventListener {
    public static final int UNKNOWN = -1;

    /**
     * Holds 0 until a reading first maps to a quadrant.
     */
    private int orientation;

    private static final int MODE_FLAT = 0;// 水平放置模式
    private static final int MODE_PORTRAIT = 1;// 竖屏模式
    private static final int MODE_LANDSCAPE = 2;// 横屏模式

    /**
     * 该方法用于感应器的返回值
     * @return android方向角度值
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * 传感器精度变化
     *
     * @param sensor   传感器实例
     * @param accuracy 精度
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //在精度改变的时候不需要做什么
    }

    /**
     * 传感器数值变化时调用
     *
     * @param event 感应器结果
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];// 获取当前X轴重力方向
        float y = -event.values[1];// 获取当前Y轴重力方向
        float z = -event.values[2];// 获取当前Z轴重力方向
        // The ranges below are open, so UNKNOWN and the exact values 0, 45, 135, 225 and 315
        // change nothing.
        int orientation = UNKNOWN;
        // Compared with z²/4 below: an angle is computed only when the x–y part is at least half
        // of |z|, that is a tilt of about 27° or more from flat.
        float magnitude = x * x + y * y;// 水平分量的平方和
        // 设备未接近水平放置时才计算角度
        if (magnitude * 4 >= z * z) {
            float oneEightyOverPi = 57.29577957855f;
            // 计算该角度
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // Example: x = 1, y = -10 gives atan2(10, 1) ≈ 84°, so orientation is 6, which lies
            // between 0 and 45 and sets 90.
            orientation = 90 - Math.round(angle);
            // 转换成0~360旋转角度
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }
        // 不在以下范围内时保留上一次的方向
        if (orientation > 45 && orientation < 135) {
            this.orientation = 180;
        } else if (orientation > 135 && orientation < 225) {
            this.orientation = 270;
        } else if (orientation > 225 && orientation < 315) {
            this.orientation = 0;
        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
            this.orientation = 90;
        }
    }
}
