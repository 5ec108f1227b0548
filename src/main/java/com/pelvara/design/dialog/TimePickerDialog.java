/*
 * Shows a bottom-anchored dialog of scroll wheels for picking a date and time, or, with the
 * reminder view on, a reminder amount and unit. A Builder collects the start values, the visible
 * columns as bit flags, the min and max time and the callbacks. The constructor copies them
 * through init(), which also builds each column's value list, and onCreate binds the views and
 * fills the wheels through initWheels. Each wheel move reaches MyWheelChangeListener, which writes
 * the value into the shared year..second fields, checks the bounds, and then either refreshes the
 * title and date callback or snaps every wheel to the crossed bound. show() snapshots the fields,
 * and the negative and cancel paths report that snapshot.
 */
package com.pelvara.design.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvara.design.OnSingleClickListener;
import com.pelvara.design.dialog.utils.TimePickerDialogUtil;
import com.pelvara.design.widget.wheel.AbstractWheel;
import com.pelvara.design.widget.wheel.OnWheelChangedListener;
import com.pelvara.design.widget.wheel.OnWheelClickedListener;
import com.pelvara.design.widget.wheel.WheelVerticalView;
import com.pelvara.design.widget.wheel.adapters.ArrayWheelAdapter;
import com.pelvara.lib.design.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Title:提醒选择dialog
 */
public class TimePickerDialog extends Dialog {

    /**
     * 可组合使用，如：DIALOG_YEAR | DIALOG_MONTH | DIALOG_DAY 表示显示年月日
     */
    public static final int DIALOG_YEAR = 1;
    /**
     * Each flag is a distinct power of two, so init() tests membership with (flags & X) == X; for
     * example DIALOG_MONTH | DIALOG_DAY = 6 shows the month and day wheels and no others.
     */
    public static final int DIALOG_MONTH = 2;
    public static final int DIALOG_DAY = 4;
    public static final int DIALOG_HOUR = 8;
    public static final int DIALOG_MINUTE = 16;
    public static final int DIALOG_SECOND = 32;
    /**
     * The half-day column is also shown without this flag whenever DIALOG_HOUR is set and the
     * builder's time base is not TIME_BASE_24.
     */
    public static final int DIALOG_HALFDAY = 64;
    /**
     * Labels of the three reminder units. setRemindDataType lists them in the order day, hour,
     * minute, so the day unit is the default, and setRemindData compares against these exact
     * strings with equals to pick the amount list.
     */
    public static final String Day = "天";
    public static final String Hour = "小时";
    public static final String Min = "分钟";
    /**
     * Kept after init() because later steps still read it: minuteSpace and secondSpace for the
     * minute and second indices, timeBase for the hour labels, and the show flags and min/max time
     * in the wheel listener.
     */
    protected final Builder mBuilder;
    protected Context context;
    protected CharSequence titleText;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected int year;
    /**
     * true while the reminder wheels are shown; it decides which callback the positive button
     * fires. init() assigns it only when the reminder view is on, so otherwise it stays false and
     * the positive button reports the date.
     */
    protected boolean mode;
    protected int month;
    protected int day;
    protected int hour;
    protected int minute;
    protected int second;
    /**
     * 0 for the first half of the day and 1 for the second; initWheels uses it directly as the
     * half-day wheel index.
     */
    protected int halfDay;
    protected int timeBase;
    /**
     * Cleared by init() when the builder has no title; the title text is then built from the
     * selected values by updateTitle and refreshed after each in-range change.
     */
    protected boolean userTitle = true;
    /**
     * Applied to every wheel through setCyclic in initWheels.
     */
    protected boolean isLoop;
    /**
     * When true, the positive, negative and clear buttons each dismiss the dialog after their
     * callback.
     */
    protected boolean autoDismiss;
    /**
     * Snapshot taken in show(). The negative button, the cancel listener and the fallback in
     * resetWheels read these instead of the live fields.
     */
    protected int oldYear;
    protected int oldMonth;
    protected int oldDay;
    protected int oldHour;
    protected int oldMinute;
    protected int oldSecond;
    protected int oldHalfDay;
    /**
     * Value lists behind the wheels, built in init(). A wheel's current item is an index into its
     * array, so each array must stay in step with the adapter set on that wheel; arrays for
     * columns not requested stay null.
     */
    protected int[] monthData;
    protected int[] yearData;
    protected String[] remindData;
    protected int[] dayData;
    protected int[] hourData;
    protected int[] minuteData;
    protected int[] secondData;
    protected String[] halfDayData;
    /**
     * Current reminder amount and unit as the strings shown on their wheels, passed unchanged to
     * OnReMindClickCallback.
     */
    protected String remindValue;
    protected String remindTypeValue;
    protected String[] remindTypeData;
    /**
     * Which columns initWheels makes visible; set from the builder flags in init() and overwritten
     * by setShowMode when the reminder tabs are in use.
     */
    protected boolean showYear;
    protected boolean showMonth;
    protected boolean showDay;
    protected boolean showHour;
    protected boolean showMinute;
    protected boolean showSecond;
    protected boolean showAmOrPm;
    protected boolean showRemindView;
    protected boolean showRemind;
    protected boolean showRemindType;
    protected TextView title;
    protected LinearLayout yearOption;
    protected LinearLayout monthOption;
    protected LinearLayout dayOption;
    protected LinearLayout hourOption;
    protected LinearLayout minuteOption;
    protected LinearLayout secondOption;
    protected LinearLayout halfDayOption;
    protected LinearLayout remindOption;
    protected LinearLayout remindTypeOption;
    protected WheelVerticalView yearWheel;
    protected WheelVerticalView monthWheel;
    protected WheelVerticalView dayWheel;
    protected WheelVerticalView hourWheel;
    protected WheelVerticalView minuteWheel;
    protected WheelVerticalView secondWheel;
    protected WheelVerticalView halfDayWheel;
    protected WheelVerticalView remindWheel;
    protected WheelVerticalView remindTypeWheel;
    protected TextView positiveBtn;
    protected TextView negativeBtn;
    protected TextView clearBtn;
    protected SingleButtonClickedCallback onPositiveCallback;
    protected SingleButtonClickedCallback onNegativeCallback;
    protected ClearCallback onClearCallback;
    protected CancelCallback onCancelCallback;
    protected DateChangedCallback onDateChangedCallback;
    protected OnReMindClickCallback onReMindClickCallback;
    protected MyDataPickerWheelAdapter yearAdapter;
    protected TextView remind;
    protected TextView selfDefined;

    /**
     * true only while updateAll runs.
     */
    boolean isUpdateAll = false;

    /**
     * initWheels creates a new change listener on every call and adds it to the wheels without
     * removing earlier ones; onChanged returns at once unless it is this one, so only the newest
     * listener acts after a tab switch.
     */
    private MyWheelChangeListener activeWheelChangeListener;

    /**
     * All builder state is copied by init() here, before any view exists; views are bound later in
     * onCreate.
     */
    protected TimePickerDialog(Builder builder) {
        super(builder.context, builder.styleRes);
        this.mBuilder = builder;
        init();

    }

    /**
     * Binds the views, then fills the wheels. The order matters: setShowMode and initWheels use
     * the view fields found here and the value lists init() built in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_picker_dialog);
        title = (TextView) findViewById(R.id.title);
        remind = (TextView) findViewById(R.id.remind);
        selfDefined = (TextView) findViewById(R.id.self_defined);

        positiveBtn = (TextView) findViewById(R.id.positive_btn);
        negativeBtn = (TextView) findViewById(R.id.negative_btn);
        clearBtn = (TextView) findViewById(R.id.clear_btn);
        yearOption = (LinearLayout) findViewById(R.id.year_option);
        monthOption = (LinearLayout) findViewById(R.id.month_option);
        dayOption = (LinearLayout) findViewById(R.id.day_option);
        hourOption = (LinearLayout) findViewById(R.id.hour_option);
        minuteOption = (LinearLayout) findViewById(R.id.minute_option);
        secondOption = (LinearLayout) findViewById(R.id.second_option);
        halfDayOption = (LinearLayout) findViewById(R.id.half_day_option);
        remindOption = (LinearLayout) findViewById(R.id.remind_option);
        remindTypeOption = (LinearLayout) findViewById(R.id.remind_type_option);
        yearWheel = (WheelVerticalView) findViewById(R.id.year_wheel);
        monthWheel = (WheelVerticalView) findViewById(R.id.month_wheel);
        dayWheel = (WheelVerticalView) findViewById(R.id.day_wheel);
        hourWheel = (WheelVerticalView) findViewById(R.id.hour_wheel);
        minuteWheel = (WheelVerticalView) findViewById(R.id.minute_wheel);
        secondWheel = (WheelVerticalView) findViewById(R.id.second_wheel);
        halfDayWheel = (WheelVerticalView) findViewById(R.id.half_day_wheel);
        remindWheel = (WheelVerticalView) findViewById(R.id.remind_wheel);
        remindTypeWheel = (WheelVerticalView) findViewById(R.id.remind_type_wheel);
        positiveBtn.setText(positiveText);
        negativeBtn.setText(negativeText);
        // A builder title is shown as given; without one the title is composed from the current
        // values.
        if (userTitle) {
            title.setText(titleText);
        } else {
            updateTitle();
        }
        // With the reminder view, setShowMode picks the columns by mode and calls initWheels
        // itself, so initWheels runs once on either path at creation.
        if (showRemindView) {
            setShowMode();
        } else {
            initWheels();
        }

        // Switching to the reminder tab rebuilds the wheels through setShowMode, which registers a
        // fresh change listener; the two tab colors mark which tab is active.
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = true;
                setShowMode();
                remind.setTextColor(context.getResources().getColor(R.color.time_picker_dialog_theme_color));
                selfDefined.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        });

        // Switching to the date tab rebuilds year through minute wheels from the current field
        // values, so a date scrolled earlier is kept.
        selfDefined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = false;
                setShowMode();
                selfDefined.setTextColor(context.getResources().getColor(R.color.time_picker_dialog_theme_color));
                remind.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        });

        // In reminder mode reports the amount and unit strings, otherwise the live selection. Both
        // checks read mode, so at most one of the two callbacks fires per click.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode && null != onReMindClickCallback) {
                    onReMindClickCallback.onClick(remindValue, remindTypeValue);
                }
                if (!mode && null != onPositiveCallback) {
                    onPositiveCallback.onClick(v, year, month, day, hour, minute, second, halfDay);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });

        // Reports the values captured by show(), not the scrolled ones, so a caller can restore
        // the state it had before the dialog opened.
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onNegativeCallback) {
                    onNegativeCallback.onClick(v, oldYear, oldMonth, oldDay, oldHour, oldMinute, oldSecond, oldHalfDay);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });

        // The clear button appears exactly when a clear callback was given; without one it is
        // hidden and gets no listener.
        if (onClearCallback == null) {
            clearBtn.setVisibility(View.GONE);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            clearBtn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (null != onClearCallback) {
                        onClearCallback.clear();
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
        }

        // Cancelling the dialog, such as with the back key, reports the same show() snapshot as
        // the negative button.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != onCancelCallback) {
                    onCancelCallback.onCancel(dialog, oldYear, oldMonth, oldDay, oldHour, oldMinute, oldSecond, oldHalfDay);
                }
            }
        });

        // Full-width window anchored to the bottom edge, using the theme animation style.
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.Theme_animation);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);  /*设置位置*/
    }

    /**
     * Reminder mode hides every date and time column and shows the amount and unit wheels; date
     * mode shows year through minute with seconds hidden. showAmOrPm is left as init() set it. The
     * title view is hidden in both modes because the two tab labels take its place.
     */
    private void setShowMode() {

        remind.setVisibility(View.VISIBLE);
        selfDefined.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);

        if (mode) {
            showYear = false;
            showMonth = false;
            showDay = false;
            showHour = false;
            showMinute = false;
            showSecond = false;
            showRemind = true;
            showRemindType = true;
        } else {
            showYear = true;
            showMonth = true;
            showDay = true;
            showHour = true;
            showMinute = true;
            showSecond = false;
            showRemind = false;
            showRemindType = false;
        }
        initWheels();
    }

    /**
     * Field values are assigned before the flag checks because setUpDay reads year and month, and
     * setUpMinute and setUpSecond snap the minute and second fields to their step.
     */
    public void init() {
        context = mBuilder.context;

        positiveText = mBuilder.positiveText;
        negativeText = mBuilder.negativeText;

        if (mBuilder.title == null) {
            userTitle = false;
        } else {
            titleText = mBuilder.title;
        }

        year = mBuilder.year;
        month = mBuilder.month;
        day = mBuilder.day;
        hour = mBuilder.hour;
        minute = mBuilder.minute;
        second = mBuilder.second;
        halfDay = mBuilder.amOrPm;
        timeBase = mBuilder.timeBase;
        isLoop = mBuilder.isLoop;
        autoDismiss = mBuilder.autoDismiss;
        showRemindView = mBuilder.isShowRemindView;

        onDateChangedCallback = mBuilder.onDateChangedCallback;
        onPositiveCallback = mBuilder.onPositiveCallback;
        onNegativeCallback = mBuilder.onNegativeCallback;
        onClearCallback = mBuilder.onClearCallback;
        onCancelCallback = mBuilder.cancelCallback;
        onReMindClickCallback = mBuilder.onReMindClickCallback;

        // Each set bit turns on its column and builds its value list; columns whose bit is clear
        // keep a null list.
        int mDialogFlag = mBuilder.mDialogFlag;
        if ((mDialogFlag & DIALOG_YEAR) == DIALOG_YEAR) {
            showYear = true;
            yearData = setUpYear(mBuilder);
        }
        if ((mDialogFlag & DIALOG_MONTH) == DIALOG_MONTH) {
            showMonth = true;
            monthData = setUpMonth();
        }
        if ((mDialogFlag & DIALOG_DAY) == DIALOG_DAY) {
            showDay = true;
            dayData = setUpDay(year, month);
        }
        if ((mDialogFlag & DIALOG_HOUR) == DIALOG_HOUR) {
            showHour = true;
            hourData = setUpHour();
        }
        // Example: flags DIALOG_HOUR with TIME_BASE_12 show both the hour and half-day wheels even
        // though DIALOG_HALFDAY was not set.
        if ((mDialogFlag & DIALOG_HALFDAY) == DIALOG_HALFDAY || ((mDialogFlag & DIALOG_HOUR) == DIALOG_HOUR && mBuilder.timeBase != Builder.TIME_BASE_24)) {
            showAmOrPm = true;
            halfDayData = setUpHalfDay();
        }
        if ((mDialogFlag & DIALOG_MINUTE) == DIALOG_MINUTE) {
            showMinute = true;
            minuteData = setUpMinute(mBuilder);
        }
        if ((mDialogFlag & DIALOG_SECOND) == DIALOG_SECOND) {
            showSecond = true;
            secondData = setUpSecond(mBuilder);
        }

        // The unit defaults to the first entry of setRemindDataType and the amount to the first
        // entry of that unit's list; the amount list is built from the final unit so the two
        // match.
        if (showRemindView) {
            mode = mBuilder.mode;

            remindTypeData = setRemindDataType();
            if (!TextUtils.isEmpty(mBuilder.remindTypeValue)) {
                remindTypeValue = mBuilder.remindTypeValue;
            } else {
                remindTypeValue = remindTypeData[0];
            }

            remindData = setRemindData(remindTypeValue);
            if (!TextUtils.isEmpty(mBuilder.remindValue)) {
                remindValue = mBuilder.remindValue;
            } else {
                remindValue = remindData[0];
            }
        }
    }

    /**
     * For each column: show its row, set an adapter of formatted strings, select the index of the
     * current value with a fallback when it is missing, set cyclic scrolling and attach the shared
     * listeners. Columns that are off get GONE.
     */
    protected void initWheels() {
        final MyWheelChangeListener myWheelChangeListener = new MyWheelChangeListener();
        final MyWheelClickListener myWheelClickListener = new MyWheelClickListener();
        activeWheelChangeListener = myWheelChangeListener;

        if (showYear) {
            // A year outside the pre/post range selects index 0, the first listed year; the year
            // field itself is left unchanged.
            int selectIndex = index(yearData, year);
            yearOption.setVisibility(View.VISIBLE);
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            yearAdapter = new MyDataPickerWheelAdapter(context, toStringArray(yearData, true), true);
            yearWheel.setViewAdapter(yearAdapter);
            yearWheel.setCurrentItem(selectIndex);
            yearWheel.setCyclic(isLoop);
            yearWheel.addChangingListener(myWheelChangeListener);
            yearWheel.addClickingListener(myWheelClickListener);
        } else {
            yearOption.setVisibility(View.GONE);
        }

        if (showMonth) {
            int selectIndex = index(monthData, month);
            monthOption.setVisibility(View.VISIBLE);
            monthWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(monthData, false), true));
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            monthWheel.setCurrentItem(selectIndex);
            monthWheel.setCyclic(isLoop);
            monthWheel.addChangingListener(myWheelChangeListener);
            monthWheel.addClickingListener(myWheelClickListener);
        } else {
            monthOption.setVisibility(View.GONE);
        }

        if (showDay) {
            int selectIndex = index(dayData, day);
            dayOption.setVisibility(View.VISIBLE);
            dayWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(dayData, false), true));
            if (selectIndex == -1) {
                selectIndex = 0; // 有时候初始化时，会因为超过当月最大天数，导致day越界   如： 12月31号，向后滑动一个月，此时day选中为31  但是2月只有28天，所以-1  选中为0
            }
            dayWheel.setCurrentItem(selectIndex);
            dayWheel.setCyclic(isLoop);
            dayWheel.addChangingListener(myWheelChangeListener);
            dayWheel.addClickingListener(myWheelClickListener);
        } else {
            dayOption.setVisibility(View.GONE);
        }

        // halfDay is used directly as the index: 0 selects the first label and 1 the second,
        // matching the order in setUpHalfDay.
        if (showAmOrPm) {
            halfDayOption.setVisibility(View.VISIBLE);
            halfDayWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, halfDayData, true));
            halfDayWheel.setCurrentItem(halfDay);
            halfDayWheel.setCyclic(isLoop);
            halfDayWheel.addChangingListener(myWheelChangeListener);
            halfDayWheel.addClickingListener(myWheelClickListener);
        } else {
            halfDayOption.setVisibility(View.GONE);
        }

        // The hour list always holds 24 values; in 12-hour base only the labels change, so value
        // 15 shows as "03" and the half-day wheel tells it apart from 3.
        if (showHour) {
            int selectIndex = index(hourData, hour);
            hourOption.setVisibility(View.VISIBLE);
            hourWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArrayForHour(hourData, mBuilder.timeBase), true));
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            hourWheel.setCurrentItem(selectIndex);
            hourWheel.setCyclic(isLoop);
            hourWheel.addChangingListener(myWheelChangeListener);
            hourWheel.addClickingListener(myWheelClickListener);
        } else {
            hourOption.setVisibility(View.GONE);
        }

        if (showMinute) {
            // setUpMinute has already snapped minute to a multiple of minuteSpace, so the lookup
            // normally succeeds; the division fallback lands on the same slot, e.g. minute 23 with
            // space 5 gives 23 / 5 = 4, the slot holding 20.
            int selectIndex = index(minuteData, minute);
            minuteOption.setVisibility(View.VISIBLE);
            minuteWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(minuteData, false), true));
            if (selectIndex == -1) {
                selectIndex = minute / mBuilder.minuteSpace;  // 处理非整点间隔的minuteSpace没有对应的值问题
            }
            minuteWheel.setCurrentItem(selectIndex);
            minuteWheel.setCyclic(isLoop);
            minuteWheel.addChangingListener(myWheelChangeListener);
            minuteWheel.addClickingListener(myWheelClickListener);
        } else {
            minuteOption.setVisibility(View.GONE);
        }

        // The index comes from division rather than lookup; second 37 with space 10 gives 37 / 10
        // = 3, the slot holding 30, which setUpSecond has already written into second.
        if (showSecond) {
            secondOption.setVisibility(View.VISIBLE);
            secondWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(secondData, false), true));
            secondWheel.setCurrentItem(second / mBuilder.secondSpace);
            secondWheel.setCyclic(isLoop);
            secondWheel.addChangingListener(myWheelChangeListener);
            secondWheel.addClickingListener(myWheelClickListener);
        } else {
            secondOption.setVisibility(View.GONE);
        }

        // Selection is the position of remindValue in the unit's list, compared as strings.
        if (showRemind) { // 设置提醒
            remindOption.setVisibility(View.VISIBLE);
            int selectIndex = index(remindData, remindValue);
            remindWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, remindData, true));
            remindWheel.setCurrentItem(selectIndex);
            remindWheel.setCyclic(isLoop);
            remindWheel.addChangingListener(myWheelChangeListener);
            remindWheel.addClickingListener(myWheelClickListener);
        } else {
            remindOption.setVisibility(View.GONE);
        }

        if (showRemindType) {
            remindTypeOption.setVisibility(View.VISIBLE);
            int selectIndex = index(remindTypeData, remindTypeValue);
            remindTypeWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, remindTypeData, true));
            remindTypeWheel.setCurrentItem(selectIndex);
            remindTypeWheel.setCyclic(isLoop);
            remindTypeWheel.addChangingListener(myWheelChangeListener);
            remindTypeWheel.addClickingListener(myWheelClickListener);
        } else {
            remindTypeOption.setVisibility(View.GONE);
        }

    }

    /**
     * Builds consecutive years from year - preYear to year + postYear; the defaults 100 and 100
     * give 201 entries. When preYear exceeds year it is cut to year - 1 in the builder itself, so
     * the list starts at year 1; year 50 with preYear 100 gives 1..150.
     */
    protected int[] setUpYear(Builder builder) {
        if (builder.preYear > builder.year) {
            builder.preYear = builder.year - 1;
        }
        int startYear = builder.year - builder.preYear;
        int endYear = builder.year + builder.postYear;
        int[] data = new int[endYear - startYear + 1];
        int i = startYear;
        for (; i <= endYear; i++) {
            data[i - startYear] = i;
        }
        return data;
    }

    /**
     * Months 1..12 in calendar numbering; getTimeMillis and the listener subtract 1 for Calendar.
     */
    protected int[] setUpMonth() {
        int[] data = new int[12];
        for (int i = 0; i < 12; i++) {
            data[i] = i + 1;
        }
        return data;
    }

    /**
     * Days 1..maxDays, where maxDays comes from TimePickerDialogUtil.getDays for the given year
     * and month; maxDays - 1 + 1 is just maxDays.
     */
    protected int[] setUpDay(int year, int month) {
        int maxDays = TimePickerDialogUtil.getDays(year, month);
        int[] data = new int[maxDays - 1 + 1];
        int i = 1;
        for (; i <= maxDays; i++) {
            data[i - 1] = i;
        }
        return data;
    }

    /**
     * Index 0 is the morning label and index 1 the afternoon label; onChanged recognises the
     * morning entry by comparing with this same string, so both places must use identical text.
     */
    protected String[] setUpHalfDay() {
        String[] data = new String[] { "上午", "下午" };
        return data;
    }

    /**
     * Always 0..23, so a wheel index equals the hour it shows; the half-day logic in onChanged
     * relies on that.
     */
    protected int[] setUpHour() {
        int[] data = new int[24];
        for (int i = 0; i < 24; i++) {
            data[i] = i;
        }
        return data;
    }

    /**
     * Builds the multiples of minuteSpace from 0 to 59. Because 0 % space is 0 for any positive
     * space, the extra slot is added whenever space does not divide 60 and the start is always 0,
     * so the length matches the count of multiples: space 7 gives 60 / 7 + 1 = 9 slots 0, 7, ...,
     * 56, and space 15 gives 4 slots.
     */
    protected int[] setUpMinute(Builder builder) {
        int len = 60 / builder.minuteSpace;
        if (60 % builder.minuteSpace != 0) {
            // 如果间隔值不能整除60, 还需要添加一个额外的值.
            if (59 % builder.minuteSpace == 0 || 0 % builder.minuteSpace == 0) {
                len = len + 1;
            }
        }
        int[] data = new int[len];
        int start = 0;
        int end = 59;
        if (0 % builder.minuteSpace == 0) {
            start = 0;
        } else {
            start += builder.minuteSpace - 0 % builder.minuteSpace;
        }
        for (int i = start; i <= end; i = i + builder.minuteSpace) {
            data[(i - start) / builder.minuteSpace] = i;
        }
        // Snaps the minute field down to its slot: at or above the last slot it takes the last
        // one, otherwise the slot below it; with space 5, 23 becomes 20 and 58 becomes 55.
        if (minute >= data[data.length - 1]) {
            minute = data[data.length - 1];
        } else {
            for (int i = 0; i < data.length - 1; i++) {
                if (minute >= data[i] && minute < data[i + 1]) {
                    minute = data[i];
                }
            }
        }
        return data;
    }

    /**
     * Seconds 0, space, 2 * space and so on, with 60 / space entries plus one when space does not
     * divide 60; space 10 gives 6 slots 0..50 and space 7 gives 9 slots ending at 56.
     */
    protected int[] setUpSecond(Builder builder) {
        int len = 60 / builder.secondSpace;
        if (60 % builder.secondSpace != 0) {
            // 如果间隔值不能整除60, 还需要添加一个额外的值.
            len = len + 1;
        }
        int[] data = new int[len];
        int index = 0;
        int start = 0;
        while (index < data.length) {
            data[index] = start;
            index++;
            start = start + builder.secondSpace;
        }
        // Same snapping as for minutes: with space 10, second 37 becomes 30 and 55 becomes 50.
        if (second >= data[data.length - 1]) {
            second = data[data.length - 1];
        } else {
            for (int i = 0; i < data.length - 1; i++) {
                if (second >= data[i] && second < data[i + 1]) {
                    second = data[i];
                }
            }
        }
        return data;
    }

    /**
     * The minute unit offers 5..55 in steps of 5 (11 entries), the hour unit 1..23 and the day
     * unit 1..30, all as strings. Any other unit string returns null.
     */
    private String[] setRemindData(String remindType) {
        if (Min.equals(remindType)) {
            return new String[] { "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" };
        } else if (Hour.equals(remindType)) {
            String[] remindValue = new String[23];
            int index = 0;
            while (index < remindValue.length) {
                remindValue[index] = String.valueOf(index + 1);
                index++;
            }
            return remindValue;
        } else if (Day.equals(remindType)) {
            String[] remindValue = new String[30];
            int index = 0;
            while (index < remindValue.length) {
                remindValue[index] = String.valueOf(index + 1);
                index++;
            }
            return remindValue;
        } else {
            return null;
        }
    }

    /**
     * The order sets the unit wheel's indices and makes the day unit the default in init().
     */
    private String[] setRemindDataType() {
        return new String[] { Day, Hour, Min };
    }

    /**
     * Pads to four digits for years (7 becomes "0007", 987 becomes "0987") or to two digits
     * otherwise (5 becomes "05"); values already that wide are kept as they are.
     */
    private String[] toStringArray(int[] array, boolean is4D) {
        String[] data = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            int value = array[i];
            if (is4D) {
                if (value < 10) {
                    data[i] = "000" + value;
                } else if (value < 100) {
                    data[i] = "00" + value;
                } else if (value < 1000) {
                    data[i] = "0" + value;
                } else {
                    data[i] = "" + value;
                }
            } else {
                if (value < 10) {
                    data[i] = "0" + value;
                } else {
                    data[i] = "" + value;
                }
            }
        }
        return data;
    }

    /**
     * In 24-hour base labels are two-digit hours. In 12-hour base 0 maps to "12", 1..12 keep their
     * number padded to two digits, and 13..23 subtract 12: 13 gives "01", 21 gives "09", 22 gives
     * "10", 23 gives "11".
     */
    protected String[] toStringArrayForHour(int[] hourArray, int timeBase) {
        String[] data = new String[hourArray.length];

        if (timeBase == Builder.TIME_BASE_24) {
            for (int i = 0; i < hourArray.length; i++) {
                int value = hourArray[i];
                if (value < 10) {
                    data[i] = "0" + value;
                } else {
                    data[i] = "" + value;
                }
            }
        } else { //12小时
            for (int i = 0; i < hourArray.length; i++) {
                int value = hourArray[i];
                if (value == 0) {
                    data[i] = "12";
                } else if (value < 10) {
                    data[i] = "0" + value;
                } else if (10 <= value && value <= 12) {
                    data[i] = "" + value;
                } else if ((13 <= value && value <= 21)) {
                    value = value - 12;
                    data[i] = "0" + value;
                } else {
                    value = value - 12;
                    data[i] = "" + value;
                }
            }
        }

        return data;
    }

    /**
     * Rebuilds the day list after a year or month change while keeping the day the wheel shows; a
     * day the new month lacks moves to the last day, so 31 becomes 30 for a 30-day month. The old
     * day is read from the wheel before dayData is replaced, so these two steps must stay in this
     * order.
     */
    private void updateDay() {
        Log.e("AAA", "updateDay");
        if (!showDay) {
            return;
        }
        int oldDay = dayData[dayWheel.getCurrentItem()];
        dayData = setUpDay(year, month);
        int selectIndex = index(dayData, oldDay);
        if (selectIndex == -1) {
            selectIndex = dayData.length - 1;
        }
        MyDataPickerWheelAdapter dayAdapter = new MyDataPickerWheelAdapter(context, toStringArray(dayData, false), selectIndex, true);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(selectIndex);
    }

    /**
     * Matches by equals; returns -1 for a null or empty array, an empty item, or no match.
     */
    private int index(String[] array, String selectedItem) {
        if (array != null && !TextUtils.isEmpty(selectedItem) && array.length != 0) {
            for (int i = 0; i < array.length; i++) {
                if (selectedItem.equals(array[i])) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns the first position holding selectedItem, or -1 for a null or empty array or no
     * match.
     */
    private int index(int[] array, int selectedItem) {
        if (array == null || array.length == 0) {
            return -1;
        }

        for (int i = 0; i < array.length; i++) {
            if (selectedItem == array[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the month, day, hour and minute lists, re-selects the values the wheels showed and
     * writes them back to the fields; a value missing from its new list falls back to index 0,
     * unlike updateDay, which falls back to the last day. Month runs before day because setUpDay
     * reads the month just written.
     */
    private void updateAll() {
        isUpdateAll = true;
        Log.e("AAA", "updateAll... ");

        if (showMonth) {
            int old = monthData[monthWheel.getCurrentItem()];
            monthData = setUpMonth();
            int selectIndex = index(monthData, old);
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            monthWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(monthData, false), selectIndex, true));
            monthWheel.setCurrentItem(selectIndex);
            month = monthData[selectIndex];
        }

        if (showDay) {
            int oldDay = dayData[dayWheel.getCurrentItem()];
            dayData = setUpDay(year, month);
            int selectIndex = index(dayData, oldDay);
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            dayWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(dayData, false), selectIndex, true));
            dayWheel.setCurrentItem(selectIndex);
            day = dayData[selectIndex];
        }

        if (showHour) {
            int oldHour = hourData[hourWheel.getCurrentItem()];
            hourData = setUpHour();
            int selectIndex = index(hourData, oldHour);
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            hourWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArrayForHour(hourData, mBuilder.timeBase), selectIndex, true));
            hourWheel.setCurrentItem(selectIndex);
            hour = hourData[selectIndex];
        }

        if (showMinute) {
            int oldMinute = minuteData[minuteWheel.getCurrentItem()];
            minuteData = setUpMinute(mBuilder);
            int selectIndex = index(minuteData, oldMinute);
            if (selectIndex == -1) {
                selectIndex = 0;
            }
            minuteWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(minuteData, false), true));
            minuteWheel.setCurrentItem(selectIndex);
            minute = minuteData[selectIndex];
        }
        isUpdateAll = false;
    }

    /**
     * Joins each shown value with its suffix resource in year, month, day, half-day, hour, minute,
     * second order; the hour is appended as 0..23 even in 12-hour base.
     */
    private void updateTitle() {
        StringBuilder sb = new StringBuilder();
        if (showYear) {
            sb.append(year);
            sb.append(context.getString(R.string.year_suffix));
        }
        if (showMonth) {
            sb.append(month);
            sb.append(context.getString(R.string.month_suffix));
        }
        if (showDay) {
            sb.append(day);
            sb.append(context.getString(R.string.day_suffix));
            sb.append(" ");
            // The weekday comes from the selected date; DAY_OF_WEEK runs from 1 for Sunday to 7,
            // hence the - 1 when indexing TimePickerDialogUtil.week.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getTimeMillis());
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            sb.append(TimePickerDialogUtil.week[week - 1]);
            sb.append(" ");
        }
        if (showAmOrPm) {
            sb.append(halfDay == 0 ? context.getString(R.string.am) : context.getString(R.string.pm));
            sb.append(" ");
        }
        if (showHour) {
            sb.append(hour);
            sb.append(context.getString(R.string.hour_suffix));
        }
        if (showMinute) {
            sb.append(minute);
            sb.append(context.getString(R.string.minute_suffix));
        }
        if (showSecond) {
            sb.append(second);
            sb.append(context.getString(R.string.second_suffix));
        }
        title.setText(sb.toString());
    }

    /**
     * Calendar months are zero-based, hence month - 1. Milliseconds are not cleared here, unlike
     * the static overload, so the result carries the milliseconds of the moment
     * Calendar.getInstance() ran.
     */
    public long getTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Writes the fields only; the wheels and the title are not touched.
     */
    @Deprecated
    public void setTimeMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        // Hours 0 through 11 count as the first half (0), so noon gives 1 here.
        if (hour >= 0 && hour < 12) {
            //上午
            halfDay = 0;
        } else {
            halfDay = 1;
        }
    }

    /**
     * Captures the values at the moment the dialog appears; the negative button and cancel
     * listener report this snapshot, and resetWheels falls back to it when a bound value is
     * missing from a list.
     */
    @Override
    public void show() {
        oldYear = year;
        oldMonth = month;
        oldDay = day;
        oldHour = hour;
        oldMinute = minute;
        oldSecond = second;
        oldHalfDay = halfDay;
        super.show();
    }

    /**
     * Same conversion as the instance method but with milliseconds cleared, so equal arguments
     * give equal results.
     */
    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Handles the seven date and time wheels by moving the tapped wheel to the tapped item; a tap
     * on a reminder wheel is not acted on here.
     */
    private class MyWheelClickListener implements OnWheelClickedListener {
        @Override
        public void onItemClicked(AbstractWheel wheel, int itemIndex) {
            if (wheel == yearWheel) {
                yearWheel.setCurrentItem(itemIndex);
            }
            if (wheel == monthWheel) {
                monthWheel.setCurrentItem(itemIndex);
            }
            if (wheel == dayWheel) {
                dayWheel.setCurrentItem(itemIndex);
            }
            if (wheel == hourWheel) {
                hourWheel.setCurrentItem(itemIndex);
            }
            if (wheel == minuteWheel) {
                minuteWheel.setCurrentItem(itemIndex);
            }
            if (wheel == secondWheel) {
                secondWheel.setCurrentItem(itemIndex);
            }
            if (wheel == halfDayWheel) {
                halfDayWheel.setCurrentItem(itemIndex);
            }
        }
    }

    /**
     * Holds the min and max bounds as calendars plus a scratch calendar for the candidate time.
     * onChanged writes the moved wheel's value into the dialog field, compares the full time with
     * the bounds, and either accepts it or jumps every wheel to the crossed bound.
     */
    private class MyWheelChangeListener implements OnWheelChangedListener {
        GregorianCalendar mCalendar = new GregorianCalendar(Locale.getDefault());

        GregorianCalendar maxDate = new GregorianCalendar(Locale.getDefault());
        GregorianCalendar minDate = new GregorianCalendar(Locale.getDefault());

        /**
         * Bounds are read from the builder when initWheels creates this listener, with
         * milliseconds cleared so they compare exactly with the candidate built in
         * checkBoundary().
         */
        public MyWheelChangeListener() {
            maxDate.setTimeInMillis(mBuilder.maxTime);
            maxDate.set(Calendar.MILLISECOND, 0);

            minDate.setTimeInMillis(mBuilder.minTime);
            minDate.set(Calendar.MILLISECOND, 0);
        }

        /**
         * Sets the bound fields of each hidden column to the current selection, truncates the
         * bounds and the candidate below field (for YEAR: month, day, hour and minute), then
         * reports whether the candidate with newValue, or else with oldValue, in field equals a
         * bound exactly. maxDate and minDate are shared with checkBoundary(), so the values
         * written here stay in them afterwards.
         */
        private boolean checkBoundary(int field, int newValue, int oldValue) {
            mCalendar.set(year, month - 1, day, hour, minute, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            int showType = mBuilder.getShowType();
            if ((showType & DIALOG_YEAR) != DIALOG_YEAR) {
                maxDate.set(Calendar.YEAR, year);
                minDate.set(Calendar.YEAR, year);
            }
            if ((showType & DIALOG_MONTH) != DIALOG_MONTH) {
                maxDate.set(Calendar.MONTH, month - 1);
                minDate.set(Calendar.MONTH, month - 1);
            }
            if ((showType & DIALOG_DAY) != DIALOG_DAY) {
                maxDate.set(Calendar.DAY_OF_MONTH, day);
                minDate.set(Calendar.DAY_OF_MONTH, day);
            }
            if ((showType & DIALOG_HOUR) != DIALOG_HOUR) {
                maxDate.set(Calendar.HOUR_OF_DAY, hour);
                minDate.set(Calendar.HOUR_OF_DAY, hour);
            }
            if ((showType & DIALOG_MINUTE) != DIALOG_MINUTE) {
                maxDate.set(Calendar.MINUTE, minute);
                minDate.set(Calendar.MINUTE, minute);
            }
            maxDate.set(Calendar.SECOND, 0);
            minDate.set(Calendar.SECOND, 0);
            maxDate.set(Calendar.MILLISECOND, 0);
            minDate.set(Calendar.MILLISECOND, 0);
            // Each case clears the fields finer than the one being compared, so only the chosen
            // field and the coarser ones take part in the equality test.
            switch (field) {
                case Calendar.YEAR:
                    maxDate.set(Calendar.MONTH, 0);
                    maxDate.set(Calendar.DAY_OF_MONTH, 1);
                    maxDate.set(Calendar.HOUR, 0);
                    maxDate.set(Calendar.MINUTE, 0);
                    minDate.set(Calendar.MONTH, 0);
                    minDate.set(Calendar.DAY_OF_MONTH, 1);
                    minDate.set(Calendar.HOUR, 0);
                    minDate.set(Calendar.MINUTE, 0);
                    mCalendar.set(Calendar.MONTH, 0);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(Calendar.HOUR, 0);
                    mCalendar.set(Calendar.MINUTE, 0);
                    break;
                case Calendar.MONTH:
                    maxDate.set(Calendar.DAY_OF_MONTH, 1);
                    maxDate.set(Calendar.HOUR, 0);
                    maxDate.set(Calendar.MINUTE, 0);
                    minDate.set(Calendar.DAY_OF_MONTH, 1);
                    minDate.set(Calendar.HOUR, 0);
                    minDate.set(Calendar.MINUTE, 0);
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    mCalendar.set(Calendar.HOUR, 0);
                    mCalendar.set(Calendar.MINUTE, 0);
                    break;
                case Calendar.DAY_OF_MONTH:
                    maxDate.set(Calendar.HOUR, 0);
                    maxDate.set(Calendar.MINUTE, 0);
                    minDate.set(Calendar.HOUR, 0);
                    minDate.set(Calendar.MINUTE, 0);
                    mCalendar.set(Calendar.HOUR, 0);
                    mCalendar.set(Calendar.MINUTE, 0);
                    break;
                case Calendar.HOUR_OF_DAY:
                    maxDate.set(Calendar.MINUTE, 0);
                    minDate.set(Calendar.MINUTE, 0);
                    mCalendar.set(Calendar.MINUTE, 0);
                    break;
                default:
                    break;
            }
            mCalendar.set(field, newValue);

            if (mCalendar.getTimeInMillis() == maxDate.getTimeInMillis() || mCalendar.getTimeInMillis() == minDate.getTimeInMillis()) {
                return true;
            }
            mCalendar.set(field, oldValue);
            if (mCalendar.getTimeInMillis() == maxDate.getTimeInMillis() || mCalendar.getTimeInMillis() == minDate.getTimeInMillis()) {
                return true;
            }
            return false;
        }

        /**
         * @return 0:当前值在时间范围以内 1：时间大于最大值 -1：时间小于最小值
         */
        protected int checkBoundary() {
            // Compares the full date down to seconds against the bounds cleared in the
            // constructor. The millisecond field of mCalendar is cleared as well, to match the
            // bounds.
            mCalendar.set(year, month - 1, day, hour, minute, second);
            mCalendar.set(Calendar.MILLISECOND, 0);
            // Comparisons are strict, so a candidate equal to a bound counts as inside and the
            // bound itself stays selectable.
            if (mCalendar.getTimeInMillis() < minDate.getTimeInMillis()) {
                return -1;
            } else if (mCalendar.getTimeInMillis() > maxDate.getTimeInMillis()) {
                return 1;
            }
            return 0;
        }

        /**
         * Moves the selection to maxDate when which is positive and minDate when negative, writing
         * all six fields from that bound and then each visible wheel. isResetting makes any change
         * events raised by these setCurrentItem calls return at once, so they start no new
         * boundary check. A bound value missing from a list, such as minute 7 with space 5, falls
         * back to the show() snapshot.
         */
        protected void resetWheels(int which) {
            if (which == 0) {
                return;
            }
            isResetting = true;

            GregorianCalendar calendar = which > 0 ? maxDate : minDate;
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);

            if (showYear) {
                int selectIndex = index(yearData, year);
                if (selectIndex == -1) {
                    selectIndex = index(yearData, oldYear);
                }
                yearWheel.setCurrentItem(selectIndex);
            }
            if (showMonth) {
                int selectIndex = index(monthData, month);
                if (selectIndex == -1) {
                    selectIndex = index(monthData, oldMonth);
                }
                monthWheel.setCurrentItem(selectIndex);
            }
            if (showDay) {
                int selectIndex = index(dayData, day);
                if (selectIndex == -1) {
                    selectIndex = index(dayData, oldDay);
                }
                dayWheel.setCurrentItem(selectIndex);
            }
            if (showHour) {
                int selectIndex = index(hourData, hour);
                if (selectIndex == -1) {
                    selectIndex = index(hourData, oldHour);
                }
                hourWheel.setCurrentItem(selectIndex);
            }
            if (showMinute) {
                int selectIndex = index(minuteData, minute);
                if (selectIndex == -1) {
                    selectIndex = index(minuteData, oldMinute);
                }
                minuteWheel.setCurrentItem(selectIndex);
            }
            if (showSecond) {
                int selectIndex = index(secondData, second);
                if (selectIndex == -1) {
                    selectIndex = index(secondData, oldSecond);
                }
                secondWheel.setCurrentItem(selectIndex);
            }
            updateTitle();
            isResetting = false;
        }

        /**
         * true only inside resetWheels, after the zero check.
         */
        boolean isResetting = false;

        /**
         * Each branch stores the new value, checks bounds and re-sets the wheel's adapter with the
         * selected index, read back from the wheel after a reset. The title refresh and
         * onDateChangedCallback run only when no reset happened; resetWheels updates the title
         * itself. Reminder wheels leave checkBoundaryIndex at 0, so their changes also refresh the
         * title and fire the date callback.
         */
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            // Older listeners left on the wheels by earlier initWheels calls also stop here.
            if (isResetting || this != activeWheelChangeListener) {
                return; //是否正在重置wheel中
            }
            int checkBoundaryIndex = 0;
            Log.e("AAA", oldValue + " " + newValue + " " + wheel.toString());
            // A year change within bounds rebuilds the day list, because the number of days in the
            // selected month can differ between years.
            if (wheel == yearWheel) {
                year = yearData[newValue];
                checkBoundaryIndex = checkBoundary();
                if (checkBoundaryIndex == 0) {
                    updateDay();
                } else {
                    resetWheels(checkBoundaryIndex);
                    newValue = yearWheel.getCurrentItem();
                }
                yearWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(yearData, true), newValue, true));
            }
            // A month change within bounds rebuilds the day list the same way, since months have
            // different lengths.
            if (wheel == monthWheel) {
                month = monthData[newValue];
                checkBoundaryIndex = checkBoundary();
                if (checkBoundaryIndex == 0) {
                    updateDay();
                } else {
                    resetWheels(checkBoundaryIndex);
                    newValue = monthWheel.getCurrentItem();
                }
                monthWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(monthData, false), newValue, true));
            }
            // Day, minute and second changes need no list rebuild, only the bound check.
            if (wheel == dayWheel) {
                day = dayData[newValue];
                checkBoundaryIndex = checkBoundary();
                if (checkBoundaryIndex != 0) {
                    resetWheels(checkBoundaryIndex);
                    newValue = dayWheel.getCurrentItem();
                }
                dayWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(dayData, false), newValue, true));
            }
            if (wheel == hourWheel) {
                hour = hourData[newValue];
                checkBoundaryIndex = checkBoundary();
                // With the AM/PM column shown, moving the hour across 12 flips the half-day wheel.
                // For example, index 11 to 12 selects 1, and 12 to 11 selects 0. Indices equal
                // hours because hourData is 0..23. The boundary reset runs first, so the flip
                // follows the hour that stays selected.
                if (checkBoundaryIndex != 0) {
                    resetWheels(checkBoundaryIndex);
                    newValue = hourWheel.getCurrentItem();
                }
                if (showAmOrPm) {   // 显示上下午时，随小时跨越12点同步切换上下午
                    if (oldValue < 12 && newValue >= 12) {
                        halfDayWheel.setCurrentItem(1);
                    } else if (oldValue >= 12 && newValue < 12) {
                        halfDayWheel.setCurrentItem(0);
                    }
                }
                hourWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArrayForHour(hourData, mBuilder.timeBase), newValue, true));
            }
            if (wheel == minuteWheel) {
                minute = minuteData[newValue];
                checkBoundaryIndex = checkBoundary();
                if (checkBoundaryIndex != 0) {
                    resetWheels(checkBoundaryIndex);
                    newValue = minuteWheel.getCurrentItem();
                }
                minuteWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(minuteData, false), newValue, true));
            }
            if (wheel == secondWheel) {
                second = secondData[newValue];
                checkBoundaryIndex = checkBoundary();
                if (checkBoundaryIndex != 0) {
                    resetWheels(checkBoundaryIndex);
                    newValue = secondWheel.getCurrentItem();
                }
                secondWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, toStringArray(secondData, false), newValue, true));
            }
            // Choosing AM shifts the hour down by 12, so 15 becomes index 3. An hour already
            // before noon is left as it is. Choosing PM shifts an hour before noon up by 12, so 9
            // becomes index 21. If the hour wheel already sits at 12 or later it is left as it is;
            // if it is hidden, hour is set to 12 directly.
            if (wheel == halfDayWheel) {
                // The first or second half is recognised by its label text, not by the index.
                if ("上午".equals(halfDayData[newValue])) {
                    halfDay = 0;
                    if (showHour) {
                        int selectIndex = index(hourData, hour - 12);
                        if (selectIndex != -1) {
                            hourWheel.setCurrentItem(selectIndex);
                        } else if (hour >= 12) {
                            hourWheel.setCurrentItem(0);
                        }
                    } else {
                        // With the hour wheel hidden, choosing the first half sets hour to 0.
                        hour = 0;
                    }
                } else {
                    halfDay = 1;
                    if (showHour && hourWheel.getCurrentItem() < 12) {
                        int selectIndex = index(hourData, hour + 12);
                        if (selectIndex != -1) {
                            hourWheel.setCurrentItem(selectIndex);
                        } else {
                            hourWheel.setCurrentItem(hourData.length - 1);
                        }
                    } else if (!showHour) {
                        hour = 12;
                    }
                }
                halfDayWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, halfDayData, newValue, true));
            }

            // Only the string is stored; no bounds apply to reminder values.
            if (wheel == remindWheel) {
                remindValue = remindData[newValue];
                remindWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, remindData, newValue, true));
            }

            // Changing the unit replaces the amount list, e.g. the hour unit gives 1..23, resets
            // the amount to its first entry and installs a new amount adapter so the wheel and
            // remindValue agree.
            if (wheel == remindTypeWheel) {
                remindTypeValue = remindTypeData[newValue];
                remindData = setRemindData(remindTypeValue);
                remindWheel.setCurrentItem(0);
                remindValue = remindData[0];
                remindWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, remindData, 0, true));
                remindTypeWheel.setViewAdapter(new MyDataPickerWheelAdapter(context, remindTypeData, newValue, true));
            }
            if (checkBoundaryIndex == 0) {
                updateTitle();
                if (null != onDateChangedCallback) {
                    onDateChangedCallback.onDateSet(year, month, day, hour, minute, second, halfDay);
                }
            }
        }
    }

    /**
     * Array adapter of display strings using the dialog's item layout and text view. The
     * four-argument constructor also passes the selected index to setCurrentIndex, which onChanged
     * uses each time it swaps in a new adapter.
     */
    private class MyDataPickerWheelAdapter extends ArrayWheelAdapter<String> {

        public MyDataPickerWheelAdapter(Context context, String[] items, int current, boolean cyclic) {
            super(context, items, cyclic);
            setItemResource(R.layout.time_picker_item);
            setItemTextResource(R.id.time_picker_item_text);
            setCurrentIndex(current);
        }

        public MyDataPickerWheelAdapter(Context context, String[] items, boolean cyclic) {
            super(context, items, cyclic);
            setItemResource(R.layout.time_picker_item);
            setItemTextResource(R.id.time_picker_item_text);
        }

        /**
         * Every item text is drawn in the sans-serif typeface after the base styling.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * Receives month 1..12, hour 0..23 and amOrPm 0 or 1; the positive button passes the live
     * values, the negative button the snapshot from show().
     */
    public interface SingleButtonClickedCallback {
        void onClick(View v, int year, int month, int day, int hour, int minute, int second, int amOrPm);
    }

    /**
     * Fired after each wheel change that needs no boundary reset, reminder wheels included, with
     * the same value ranges as the button callback.
     */
    public interface DateChangedCallback {
        void onDateSet(int newYear, int newMonth, int newDay, int newHour, int newMinute, int newSecond, int newHalfDay);
    }

    /**
     * Setting this callback is what makes the clear button visible.
     */
    public interface ClearCallback {
        void clear();
    }

    /**
     * Receives the snapshot taken by show(), not the values scrolled to since.
     */
    public interface CancelCallback {
        void onCancel(DialogInterface dialog, int oldYear, int oldMonth, int oldDay, int oldHour, int oldMinute, int oldSecond, int oldHalfDay);
    }

    /**
     * Receives the amount and the unit as the strings on the wheels, e.g. "15" with the minute
     * unit label.
     */
    public interface OnReMindClickCallback {
        void onClick(String remindValue, String remindTypeValue);
    }

    /**
     * Collects options through chainable setters. The constructor fills every date and time field
     * from the clock, so callers override only what they need. Most setters ignore out-of-range
     * input; setDay and the two-argument setHour fall back to 1 instead.
     */
    public static class Builder {

        /**
         * 12小时时基
         */
        public static final int TIME_BASE_12 = 1;
        /**
         * 24小时时基
         */
        public static final int TIME_BASE_24 = 0;
        /**
         * Bit set of DIALOG_* flags; starting at 0, it shows no date or time column until
         * setShowType adds some.
         */
        public int mDialogFlag;
        protected Context context;
        protected CharSequence title;
        protected CharSequence positiveText = "确定";
        protected CharSequence negativeText = "取消";
        protected int styleRes = R.style.Theme_at_her;
        protected int year;
        protected int month;
        protected int day;
        protected int hour;
        protected int minute;
        protected int second;
        protected int amOrPm;
        /**
         * Number of years listed before and after year by setUpYear.
         */
        protected int preYear = 100;
        protected int postYear = 100;
        protected int timeBase = TIME_BASE_24; // 12小时, 24小时显示
        /**
         * Steps between wheel values; setters keep them within 1..59.
         */
        protected int minuteSpace = 5;
        protected int secondSpace = 10;
        /**
         * Bounds in epoch milliseconds. The constructor's setTime call reaches setYear, which
         * already replaces minTime with year 1 of the current moment.
         */
        protected long minTime = 0;
        protected long maxTime = Long.MAX_VALUE;
        protected boolean mode;
        protected boolean isLoop;
        protected boolean autoDismiss = true;
        protected boolean isShowRemindView = false;

        protected String remindValue;
        protected String remindTypeValue;

        protected DateChangedCallback onDateChangedCallback;

        protected SingleButtonClickedCallback onPositiveCallback;
        protected SingleButtonClickedCallback onNegativeCallback;
        protected ClearCallback onClearCallback;
        protected CancelCallback cancelCallback;
        protected OnReMindClickCallback onReMindClickCallback;

        public Builder(Context context) {
            this.context = context;
            // setTime applies year, month and day in that order, so the day is validated against
            // the final year and month.
            getCurrentTime();
        }

        private void getCurrentTime() {
            setTime(System.currentTimeMillis());
        }

        /**
         * The half-day is set from the hour after setHour; both agree, 0 for hours 0..11 and 1 for
         * 12..23.
         */
        public Builder setTime(long timeMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            setYear(calendar.get(Calendar.YEAR));
            setMonth(calendar.get(Calendar.MONTH) + 1);

            setDay(calendar.get(Calendar.DAY_OF_MONTH));

            setHour(calendar.get(Calendar.HOUR_OF_DAY));

            setMinute(calendar.get(Calendar.MINUTE));
            setSecond(calendar.get(Calendar.SECOND));
            // This runs after setHour, so it overrides the half-day that setHour picked. At hour
            // 12 the result here is 1, the same as setHour(12) chose.
            if (hour >= 0 && hour < 12) {
                setAmOrPm(0);
            } else {
                setAmOrPm(1);
            }

            return this;
        }

        /**
         * 日期组件可选的最大时间 (毫秒)
         *
         * @param maxTime 毫秒
         */
        public Builder setMaxTime(long maxTime) {
            // Stored as given; MyWheelChangeListener clears its milliseconds when reading it. The
            // log call only prints the bound's fields.
            this.maxTime = maxTime;
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(maxTime);
            Log.e("xxx", "maxTime " + calendar.get(Calendar.YEAR) + " " + (calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DAY_OF_MONTH)
                    + " " + calendar.get(Calendar.HOUR_OF_DAY) + " " + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.SECOND));
            return this;
        }

        /**
         * 设置最小可选时间点 (毫秒)
         *
         * @param minTime 毫秒
         */
        public Builder setMinTime(long minTime) {
            this.minTime = minTime;
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(minTime);
            Log.e("xxx", "minTme " + calendar.get(Calendar.YEAR) + " " + (calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DAY_OF_MONTH)
                    + " " + calendar.get(Calendar.HOUR_OF_DAY) + " " + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.SECOND));
            return this;
        }

        /**
         * 设置展开项目
         */
        public Builder setShowType(int dialogFlag) {
            // Adds to the existing flags rather than replacing them; setShowType(DIALOG_YEAR) then
            // setShowType(DIALOG_DAY) leaves 5.
            this.mDialogFlag = this.mDialogFlag | dialogFlag;
            return this;
        }

        public int getShowType() {
            return this.mDialogFlag;
        }

        /**
         * 设置隐藏项目
         */
        public Builder setHideType(int dialogFlag) {
            // Clears only the given bits; from 5, setHideType(DIALOG_YEAR) leaves 4.
            this.mDialogFlag = mDialogFlag & (~dialogFlag);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setStyleRes(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        /**
         * Besides storing the year, sets minTime to the current moment with its year changed to 1,
         * replacing any earlier setMinTime, so a custom minimum must be set after this call. The
         * day is then re-checked, and falls back to 1 if it exceeds what
         * TimePickerDialogUtil.getDays reports for the new year and month.
         */
        public Builder setYear(int year) {
            this.year = year;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 1);
            setMinTime(calendar.getTimeInMillis());
            return setDay(day);
        }

        /**
         * Negative counts are ignored. Like setYear(int), this also resets minTime to year 1 of
         * the current moment.
         */
        public Builder setYear(int pre, int post) {
            if (pre >= 0) {
                this.preYear = pre;
            }
            if (post >= 0) {
                this.postYear = post;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 1);
            setMinTime(calendar.getTimeInMillis());
            return this;
        }

        /**
         * Applies the range first, then the year; both reset minTime, so any custom minimum still
         * has to come afterwards.
         */
        public Builder setYear(int value, int backYear, int afterYear) {
            setYear(backYear, afterYear);
            return setYear(value);
        }

        /**
         * Months outside 1..12 are ignored. The stored day is then re-checked, so day 31 followed
         * by a 30-day month becomes 1, not 30.
         */
        public Builder setMonth(int month) {
            if (month > 0 && month <= 12) {
                this.month = month;
            }
            return setDay(day);
        }

        public Builder setDay(int day) {
            // The valid range depends on the year and month already stored, so set those before
            // the day.
            int maxDays = TimePickerDialogUtil.getDays(year, month);
            if (day > 0 && day <= maxDays) {
                this.day = day;
            } else {
                this.day = 1; //超出范围初始为1
            }
            return this;
        }

        /**
         * Also picks the half-day; hours outside 0..23 change nothing.
         */
        public Builder setHour(int hour) {
            if (hour >= 0 && hour < 12) {
                this.hour = hour;
                setAmOrPm(0);
            } else if (hour >= 12 && hour <= 23) {
                this.hour = hour;
                setAmOrPm(1);
            }
            return this;
        }

        /**
         * hour is a 12-hour clock hour in 1..12 (otherwise 1); it is stored in 24-hour form, so
         * setHour(3, 1) stores 15 with amOrPm 1 and setHour(12, 0) stores 0.
         */
        public Builder setHour(int hour, int amOrPm) {
            this.hour = (hour > 0 && hour <= 12) ? hour : 1;
            setAmOrPm(amOrPm);
            // An invalid amOrPm leaves the earlier half-day in place, and the offset here then
            // uses that earlier value.
            this.hour = this.hour % 12 + 12 * this.amOrPm;
            return this;
        }

        /**
         * Any value other than the two constants is ignored.
         */
        public Builder setTimeBase(int timeBase) {
            if (timeBase == TIME_BASE_24 || timeBase == TIME_BASE_12) {
                this.timeBase = timeBase;
            }
            return this;
        }

        public Builder setMinute(int minute) {
            if (minute >= 0 && minute < 60) {
                this.minute = minute;
            }
            return this;
        }

        public Builder setMinute(int minute, int space) {
            setMinuteSpace(space);
            return setMinute(minute);
        }

        /**
         * Values outside 1..59 keep the previous space, which keeps the divisions by minuteSpace
         * in setUpMinute and initWheels away from zero.
         */
        public Builder setMinuteSpace(int space) {
            if (space > 0 && space < 60) {
                this.minuteSpace = space;
            }
            return this;
        }

        public Builder setSecond(int second) {
            if (second >= 0 && second < 60) {
                this.second = second;
            }
            return this;
        }

        public Builder setSecond(int second, int space) {
            setSecondSpace(space);
            return setSecond(second);
        }

        /**
         * Values outside 1..59 keep the previous space, keeping the divisions in setUpSecond and
         * initWheels away from zero.
         */
        public Builder setSecondSpace(int space) {
            if (space > 0 && space < 60) {
                this.secondSpace = space;
            }
            return this;
        }

        /**
         * @param amOrPm 0:上午 1：下午
         */
        public Builder setAmOrPm(int amOrPm) {
            if (amOrPm == 0 || amOrPm == 1) {
                this.amOrPm = amOrPm;
            }
            return this;
        }

        /**
         * Used as the initial amount when non-empty, matched against the unit's list by string
         * equality, e.g. "15" for the minute unit.
         */
        public Builder setRemindValue(String remindValue) {
            this.remindValue = remindValue;
            return this;
        }

        /**
         * setRemindData recognises only Day, Hour and Min; other text yields a null amount list.
         * An empty value falls back to the first unit.
         */
        public Builder setRemindTypeValue(String remindTypeValue) {
            this.remindTypeValue = remindTypeValue;
            return this;
        }

        /**
         * true opens on the reminder wheels; init() reads it only when the reminder view is on.
         */
        public Builder setMode(boolean mode) {
            this.mode = mode;
            return this;
        }

        public Builder setIsLoop(boolean isLoop) {
            this.isLoop = isLoop;
            return this;
        }

        /**
         * Defaults to true in the field initialiser.
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Adds the reminder and custom-date tabs; the visible columns are then chosen by mode in
         * setShowMode.
         */
        public Builder setShowRemindView(boolean isShowRemindView) {
            this.isShowRemindView = isShowRemindView;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setOnDateChangedCallback(@NonNull DateChangedCallback onDateChangedCallback) {
            this.onDateChangedCallback = onDateChangedCallback;
            return this;
        }

        public Builder setOnPositiveCallback(@NonNull SingleButtonClickedCallback onPositiveCallback) {
            this.onPositiveCallback = onPositiveCallback;
            return this;
        }

        public Builder setOnNegativeCallback(@NonNull SingleButtonClickedCallback onNegativeCallback) {
            this.onNegativeCallback = onNegativeCallback;
            return this;
        }

        public Builder setOnClearCallback(@Nullable ClearCallback onClearCallback) {
            this.onClearCallback = onClearCallback;
            return this;
        }

        public Builder setOnCancelCallback(@Nullable CancelCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        public Builder setOnReMindClickCallback(@Nullable OnReMindClickCallback onReMindClickCallback) {
            this.onReMindClickCallback = onReMindClickCallback;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current state; setUpYear may lower
         * preYear in this builder during construction.
         */
        public TimePickerDialog build() {
            return new TimePickerDialog(this);
        }
    }
}
