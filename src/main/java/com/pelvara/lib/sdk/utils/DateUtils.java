/*
 * Formats and classifies epoch-millisecond timestamps for display, mostly as Chinese-language
 * labels, and computes day and year boundaries in the device's default time zone. Many
 * String-input formatters follow one path. Empty text returns "", and the text is parsed with
 * Long.valueOf or StringUtils.safeParseLong. The time is then classified by isToday, isYesterday,
 * isTwoDaysAgo or isSameYear against the current clock, and the chosen pattern is rendered through
 * formatWithPattern. formatWithPattern reapplies the default zone and pattern to one shared static
 * formatter on every call, so no pattern carries over from an earlier call. Methods with a fixed
 * pattern of their own build a local SimpleDateFormat instead.
 */
package com.pelvara.lib.sdk.utils;

import android.text.TextUtils;
import android.text.format.Time;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.text.SimpleDateFormatThreadSafe;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class DateUtils {
    private static final String TAG = "DateUtils";
    /**
     * These are fixed spans: MILLIS_PER_DAY is 86,400,000 ms whatever the calendar does, and
     * isYesterday and isTwoDaysAgo shift timestamps by exactly these amounts.
     */
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;
    public static Map<Long, String> labelCache;
    public static Calendar calendar = Calendar.getInstance();
    /**
     * Wall-clock millis captured once, when the class is initialized.
     */
    public static long startTime = System.currentTimeMillis();
    /**
     * Shared by formatWithPattern, which overwrites its zone and pattern on each call.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormatThreadSafe();

    /**
     * 格式化输出：年-月-日 时:分
     *
     * @param timeInMillis
     * @return
     */
    public static String formatMinute(long timeInMillis) {
        return formatWithPattern(timeInMillis, "yyyy-MM-dd HH:mm");
    }


    public static String formatMinuteFromString(String timeInMillis) {
        // Only null or empty text returns "". Long.valueOf throws NumberFormatException for
        // non-numeric text, and it is not caught here.
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        return formatWithPattern(Long.valueOf(timeInMillis), "yyyy-MM-dd HH:mm");
    }

    /**
     * 格式化输出：年-月-日 上/下午
     *
     * @param timeInMillis
     * @return
     */
    public static String formatDateWithPeriod(String timeInMillis) {
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        cal.setTimeInMillis(Long.valueOf(timeInMillis));
        String result = formatWithPattern(Long.valueOf(timeInMillis), "yyyy-MM-dd");
        // Local hours 0–11 append 上午 and 12–23 append 下午, so 11:59 gives 上午 and 12:00 gives 下午.
        if (cal.get(Calendar.HOUR_OF_DAY) < 12 && cal.get(Calendar.HOUR_OF_DAY) >= 0) {
            result += " 上午";
        } else {
            result += " 下午";
        }
        return result;
    }

    public static String formatDayOfMonth(long time) {
        // Builds a new formatter per call in the default zone; DateFormat.format accepts the long
        // as a Number. The day is zero-padded, so the 5th gives 05.
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(time);
    }

    public static String formatDayOfMonthFromString(String time) {
        // StringUtils.safeParseLong decides what a malformed string turns into before formatting.
        long timeLong = StringUtils.safeParseLong(time);
        return formatDayOfMonth(timeLong);
    }

    public static String formatChineseDateFromString(String dateLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = "";
        // Any parse or format exception is logged, and "" is returned.
        try {
            dateString = formatter.format(Long.parseLong(dateLong));
        } catch (Exception e) {
            PelvaraLog.errorTag("lmt", "Exception formatData == " + dateString);
        }
        return dateString;

    }

    public static String formatWithPattern(long timeInMillis, String pattern) {
        // Zone and pattern must both be set before format, because the formatter is shared and
        // would otherwise keep what the previous caller applied.
        formatter.setTimeZone(TimeZone.getDefault());
        formatter.applyPattern(pattern);
        return formatter.format(timeInMillis);
    }

    // 输出：2018年2月22日 10:18
    public static String formatChineseDateTimeFromString(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            timeString = formatWithPattern(Long.valueOf(timeInMillis),
                    "yyyy年M月d日 HH:mm");
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    public static String formatFullDate(String date) {
        // Joins the yyyy-MM-dd date, the short weekday and HH:mm with spaces. formatDate parses
        // with Long.valueOf and throws on non-numeric text, while the other two parts go through
        // safeParseLong.
        return formatDate(date) + " " + getShortWeekdayNameFromString(date) + " " + formatTimeFromString(date);
    }

    /**
     * 显示24规则
     * 当天时间 hh：mm
     * 今年的其他天数 月日 hh：mm
     * 往年的日期 年月日 hh：mm
     *
     * @param timeInMillis
     * @return
     */
    public static String formatSmartDateTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            // Any exception, including non-numeric input, is logged and the result stays "".
            long time = Long.valueOf(timeInMillis);
            // Year is checked before day: today gives 今天HH:mm, other days of this year give
            // M月d日HH:mm, and other years give the full date.
            if (isSameYear(time)) {
                if (isToday(time)) {
                    timeString = formatWithPattern(time, "今天HH:mm");
                } else {
                    timeString = formatWithPattern(time, "M月d日HH:mm");
                }
            } else {
                timeString = formatWithPattern(time, "yyyy年M月d日HH:mm");
            }
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    public static long yearStartMillis(int year) {
        // Parses local midnight of 1 January in the default zone, so year Y becomes "Y-01-01
        // 00:00:00". A ParseException is logged and returns 0, the epoch itself.
        String date = year + "-01-01 00:00:00";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = simpleDate.parse(date);
            long t = d.getTime();
            return t;
        } catch (ParseException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            return 0;
        }
    }

    public static long yearStartMillisInZone(int year, TimeZone zone) {
        String date = year + "-01-01 00:00:00";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null zone leaves the formatter in the default zone, which matches yearStartMillis.
        if (zone != null) {
            simpleDate.setTimeZone(zone);
        }
        try {
            Date d = simpleDate.parse(date);
            long t = d.getTime();
            return t;
        } catch (ParseException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            return 0;
        }
    }

    public static String formatSmartShortDateTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            long time = Long.valueOf(timeInMillis);
            // Both patterns put two spaces between date and time; the year appears only outside
            // the current year.
            if (isSameYear(time)) {
                timeString = formatWithPattern(time, "M-d  HH:mm");
            } else {
                timeString = formatWithPattern(time, "yyyy-M-d  HH:mm");
            }
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    public static long endOfDay(long time) {
        // Uses its own Calendar in the default zone rather than the static calendar field.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);            // 0 on 24 hours format.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // This is the last millisecond of the local day: the next local midnight minus one.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long endTime = calendar.getTimeInMillis() - 1;
        return endTime;
    }

    /**
     * Returns local midnight at or before time, so endOfDay(t) - startOfDay(t) + 1 is the length
     * of that local day in millis.
     */
    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);            // 0 on 24 hours format.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        return startTime;
    }

    /**
     * input加0.5后四舍五入取整，再除以2
     *
     * @param input
     * @return
     */
    public static double roundUpToHalf(double input) {
        // new BigDecimal(double) takes the exact binary value before rounding half up. With 3.2,
        // the sum is 3.7, which rounds to 4 and returns 2.0. With 2.0, the sum is 2.5, which
        // rounds up to 3 and returns 1.5.
        int result = new BigDecimal(input + 0.5).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return ((double) result) / 2;
    }

    /**
     * input四舍五入取整后除以2
     *
     * @param input
     * @return
     */
    public static double roundToHalf(double input) {
        // With 2.5, HALF_UP gives 3 and the result is 1.5; with 2.4, it gives 2 and the result is
        // 1.0.
        int result = new BigDecimal(input).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return ((double) result) / 2;
    }

    public static String getShortWeekdayName(long date) {
        String[] weekDay = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDay from
        // 周日 at 0 to 周六 at 6.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        return weekDay[w];
    }

    public static String getShortWeekdayNameFromString(String date) {
        long timeLong = StringUtils.safeParseLong(date);
        return getShortWeekdayName(timeLong);
    }

    public static String getFullWeekdayName(long date) {
        String[] weekDay = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);

        // Same indexing as getShortWeekdayName, but with the full 星期 names.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        return weekDay[w];
    }

    public static String getFullWeekdayNameFromDate(Date date) {
        String[] weekDay = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Same indexing as getFullWeekdayName, read from a Date instead of millis.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        return weekDay[w];
    }


    public static int[] getYearMonthDay(long date) {
        Calendar c = Calendar.getInstance();

        c.clear();
        c.setTimeInMillis(date);


        // MONTH is zero-based, so a March timestamp puts 2 in the second slot; YEAR and
        // DAY_OF_MONTH are as displayed.
        return new int[]{
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        };
    }

    public static String formatYear(long date) {
        // Four-digit year in the default zone followed by 年, with a new formatter per call.
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyy");
        return sf1.format(new Date(date))
                + "年";
    }

    public static String formatYearWeekday(long date) {
        // Returns the yyyy年 label, a space and the short weekday, such as 周三.
        return formatYear(date)
                + " "
                + getShortWeekdayName(date);
    }

    public static String formatYearMonthFromLong(Long date) {
        // The Long is unboxed here, so a null date throws NullPointerException.
        Date d = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(d);
    }

    public static boolean isSameYear(long timeInMillis) {
        Time time = new Time();
        // Both years come from android.text.format.Time in the default zone, the second read from
        // the current clock, so the answer changes as the clock crosses New Year.
        time.set(timeInMillis);
        int thenYear = time.year;
        time.set(System.currentTimeMillis());
        return (thenYear == time.year);
    }

    private static void appendPadded(StringBuilder b, int n, int c) {
        String number = Integer.toString(c);
        // Writes n minus the digit count zeros first, so n 2 and c 5 give "05". A number already n
        // digits or longer is appended unpadded.
        for (int i = 0; i < n - number.length(); i++) {
            b.append('0');
        }
        b.append(number);
    }

    public static boolean isToday(long timeInMillis) {
        Time time = new Time();
        // Year, month and day of month of timeInMillis are saved before the same Time object is
        // reset to now; all three must match for true.
        time.set(timeInMillis);

        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;

        time.set(System.currentTimeMillis());
        return (thenYear == time.year)
                && (thenMonth == time.month)
                && (thenMonthDay == time.monthDay);
    }

    /**
     * 根据两个时区的原始偏移差转换时间
     *
     * @param timeStampInput
     */
    public static Date convertTimeZoneMillis(long timeStampInput, TimeZone otherZone, TimeZone myZone) {
        // Uses raw offsets only, ignoring daylight saving. With otherZone at UTC+8 (28,800,000)
        // and myZone at UTC (0), the offset is 28,800,000 and the result is eight hours earlier
        // than the input.
        int offset = otherZone.getRawOffset() - myZone.getRawOffset();
        return new Date(timeStampInput - offset);

    }


    public static Date normalizeDateTime(Long data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to whole seconds and parsing back in the same zone drops the milliseconds, so
        // a time ending in .750 comes back ending in .000. Null is returned only when the parse
        // fails.
        String t = sdf.format(new Date(data));
        try {
            return sdf.parse(t);
        } catch (ParseException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            return null;
        }
    }


    /**
     * 根据两个时区的原始偏移差转换时间，dateInput为null时返回null
     *
     * @param dateInput
     * @param otherZone
     * @return
     */
    public static Date convertTimeZoneDate(Date dateInput, TimeZone otherZone, TimeZone myZone) {
        Date result = null;
        // A null dateInput returns null without reading either zone; otherwise the shift is the
        // same raw-offset difference as convertTimeZoneMillis.
        if (dateInput != null) {
            int offset = otherZone.getRawOffset() - myZone.getRawOffset();
            result = new Date(dateInput.getTime() - offset);
        }
        return result;
    }


    public static String formatDateTimeSeconds(Long data) {
        // Builds a new formatter per call in the default zone, formatting to whole seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(data));
    }


    /**
     * 格式化时区偏移（例如：+0800），sb为true时在时与分之间加冒号
     *
     * @param sb
     * @param offsetMillis
     * @return
     */
    public static String formatTimeZoneOffset(boolean sb, int offsetMillis) {
        // Integer division truncates toward zero, dropping any leftover seconds. With 28,800,000
        // the offset is 480 minutes, which gives "+08:00" with sb and "+0800" without. With
        // -12,600,000 it is -210 minutes, which gives "-03:30".
        int offsetMinutes = offsetMillis / 60000;
        int sign;
        if (offsetMinutes < 0) {
            // The sign char is held as an int and cast back to char when appended.
            sign = '-';
            offsetMinutes = -offsetMinutes;
        } else {
            sign = '+';
        }
        StringBuilder builder = new StringBuilder(9);
        builder.append((char) sign);
        appendPadded(builder, 2, offsetMinutes / 60);
        if (sb) {
            builder.append(':');
        }
        appendPadded(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }


    public static long parseDayMillis(String date) {
        // Parses a yyyy-MM-dd string to local midnight; unparseable text prints the stack trace
        // and returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long exitDate = 0;
        try {
            exitDate = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return exitDate;
    }

    public static boolean isTwoDaysAgo(long timeInMillis) {
        // Shifts forward exactly 48 hours and asks isToday, so a timestamp counts when that
        // shifted time falls on the current local date.
        return isToday(timeInMillis + MILLIS_PER_DAY * 2);
    }

    public static boolean isYesterday(long timeInMillis) {
        // Shifts forward exactly 24 hours and asks isToday.
        return isToday(timeInMillis + MILLIS_PER_DAY);
    }


    /**
     * 获取本地时区偏移（例如：+08:00)
     *
     * @return
     */
    public static String getLocalTimeZoneOffset() {
        // The raw offset excludes daylight saving, so a UTC+8 device gives "+08:00".
        return formatTimeZoneOffset(true, TimeZone.getDefault().getRawOffset());
    }


    /**
     * 时间轴展示
     * 一分钟之内：“刚刚”
     * 如果是当天：显示“今天 HH:mm”
     * 如果是昨天：显示“昨天 HH:mm”
     * 其他：显示月日时分，格式为M-d HH:mm
     * @param timeInMillis
     * @return
     */
    public static String formatRelativeTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            long time = Long.valueOf(timeInMillis);
            // The one-minute window is checked first and in both directions, so a time within a
            // minute of now, past or future, never reaches the 今天 branch.
            if (Math.abs(time - System.currentTimeMillis()) <= (1 * MILLIS_PER_MINUTE)) {
                timeString = "刚刚";
            } else if (isToday(time)) {
                timeString = formatWithPattern(time, "今天 HH:mm");
            } else if (isYesterday(time)) {
                timeString = formatWithPattern(time, "昨天 HH:mm");
            } else {
                timeString = formatWithPattern(time, "M-d HH:mm");
            }

        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;

    }

    public static String formatRelativeDateShort(String dateInMillis) {
        if (TextUtils.isEmpty(dateInMillis)) {
            return "";
        }
        String dateString = "";
        try {
            long date = Long.valueOf(dateInMillis);
            // Today gives H:mm without a leading zero on the hour, yesterday gives 昨天 alone, other
            // days this year give M-d, and earlier years give yyyy-MM-dd.
            if (isToday(date)) {
                dateString = formatWithPattern(date, "H:mm");
            } else if (isYesterday(date)) {
                dateString = "昨天";
            } else {
                if (isSameYear(date)) {
                    dateString = formatWithPattern(date, "M-d");
                } else {
                    dateString = formatWithPattern(date, "yyyy-MM-dd");
                }
            }
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return dateString;
    }

    public static String formatRelativeDateMedium(String dateInMillis) {
        if (TextUtils.isEmpty(dateInMillis)) {
            return "";
        }
        String dateString = "";
        try {
            long date = Long.valueOf(dateInMillis);
            if (isToday(date)) {
                dateString = formatWithPattern(date, "HH:mm");
            } else if (isYesterday(date)) {
                dateString = formatWithPattern(date, "昨天 HH:mm");
            } else if (isTwoDaysAgo(date)) {
                dateString = formatWithPattern(date, "M-d");
            } else {
                dateString = formatWithPattern(date, "yyyy-M-d");
            }
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return dateString;
    }

    /**
     * 时间轴展示
     * 如果是昨天：显示“昨天 HH:mm”
     * 其他：显示时分，格式为16:32
     *
     * @param timeInMillis
     * @return
     */
    public static String formatRelativeTimeShort(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            long time = Long.valueOf(timeInMillis);
            // Today and every day other than yesterday share HH:mm, so only yesterday differs in
            // the output.
            if (isToday(time)) {
                timeString = formatWithPattern(time, "HH:mm");
            } else if (isYesterday(time)) {
                timeString = formatWithPattern(time, "昨天 HH:mm");
            } else {
                timeString = formatWithPattern(time, "HH:mm");
            }
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    /**
     * 时间轴展示
     * 如果是当天：显示时分，格式为16:32
     * 如果是昨天：显示“昨天 HH:mm”
     * 今年的其他日期：显示“M月d日 HH:mm”
     * 往年的日期：显示“yyyy年M月d日 HH:mm”
     * @param timeInMillis
     * @return
     */
    public static String formatRelativeDateTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            long time = Long.valueOf(timeInMillis);
            // Today gives HH:mm, yesterday gives 昨天 HH:mm, other days this year give M月d日 HH:mm,
            // and other years give the full date.
            if (isToday(time)) {
                timeString = formatWithPattern(time, "HH:mm");
            } else if (isYesterday(time)) {
                timeString = formatWithPattern(time, "昨天 HH:mm");
            } else if (isSameYear(time)) {
                timeString = formatWithPattern(time, "M月d日 HH:mm");
            } else {
                timeString = formatWithPattern(time, "yyyy年M月d日 HH:mm");
            }

        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    /**
     * 格式化 简单时间展示：当天显示时分，昨天显示“昨天 HH:mm”，今年显示月日，往年显示年月日
     *
     * @param timeInMillis
     * @return
     */
    public static String formatSmart(long timeInMillis) {
        // Takes a long, so there is no parsing and no exception handling; formatSmartFromString
        // adds both.
        String timeString = "";
        if (isToday(timeInMillis)) {
            timeString = formatWithPattern(timeInMillis, "HH:mm");
        } else if (isYesterday(timeInMillis)) {
            timeString = formatWithPattern(timeInMillis, "昨天 HH:mm");
        } else if (isSameYear(timeInMillis)) {
            timeString = formatWithPattern(timeInMillis, "M-d");
        } else {
            timeString = formatWithPattern(timeInMillis, "yyyy-M-d");
        }
        return timeString;
    }

    public static String formatSmartFromString(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }

        String timeString = "";
        try {
            // Any exception, including non-numeric text, is logged and leaves "".
            timeString = formatSmart(Long.valueOf(timeInMillis));
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    public static String formatRelativeMinutes(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = "";
        try {
            long time = Long.valueOf(timeInMillis);
            // Math.abs makes future times count as "ago" too. A span of 150,000 ms is over a
            // minute and under an hour, and 150,000 / 60,000 truncates to 2, so the result is
            // 2分钟前. Spans over an hour fall to the day checks.
            long span = Math.abs(time - System.currentTimeMillis());
            if (span <= MILLIS_PER_MINUTE) {
                timeString = "刚刚";
            } else if (span <= MILLIS_PER_HOUR) {
                timeString = span / MILLIS_PER_MINUTE + "分钟前";
            } else {
                if (isToday(time)) {
                    timeString = formatWithPattern(time, "H:mm");
                } else if (isYesterday(time)) {
                    timeString = "昨天";
                } else {
                    timeString = formatWithPattern(time, "M-d");
                }
            }
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable(TAG, "", e);
        }
        return timeString;
    }

    // 格式化输出：时:分
    public static String formatTime(long timeInMillis) {
        return formatWithPattern(timeInMillis, "HH:mm");
    }

    public static String formatTimeFromString(String timeInMillis) {
        long time = StringUtils.safeParseLong(timeInMillis);
        return formatTime(time);
    }

    public static String formatMonthDayFromString(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        // Anything from the first dot on is cut before parsing, so "123.45" is read as 123.
        // Non-numeric text still throws NumberFormatException uncaught.
        if (timeInMillis.contains(".")) {
            timeInMillis = timeInMillis.substring(0, timeInMillis.indexOf('.'));
        }
        String timeString = formatWithPattern(Long.valueOf(timeInMillis), "MM-dd");
        return timeString;
    }

    public static String formatChineseMonthDay(long timeInMillis) {
        // Zero and negative times return "" instead of a date.
        if (timeInMillis <= 0) {
            return "";
        }
        return formatWithPattern(timeInMillis, "MM月dd日");
    }

    public static String formatShortMonthDayTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        // Long.valueOf throws NumberFormatException, uncaught, for non-numeric text.
        String timeString = formatWithPattern(Long.valueOf(timeInMillis), "M-d HH:mm");
        return timeString;
    }

    /**
     * 格式化：月日 时:分
     * @param timeInMillis
     * @return
     */
    public static String formatChineseMonthDayTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = formatWithPattern(Long.valueOf(timeInMillis),
                "M月d日 HH:mm");
        return timeString;
    }

    public static String formatChineseDate(long timeInMillis) {
        // Only exactly 0 returns ""; negative times are still formatted.
        if (timeInMillis == 0) {
            return "";
        }
        return formatWithPattern(timeInMillis, "yyyy年M月d日");
    }

    public static String formatChineseDateTime(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = formatWithPattern(Long.valueOf(timeInMillis),
                "yyyy年MM月dd日 HH:mm");
        return timeString;
    }


    /**
     * 格式化输出：年-月-日
     *
     * @param timeInMillis
     * @return
     */
    public static String formatYearMonthDayShort(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = formatWithPattern(Long.valueOf(timeInMillis), "yyyy-M-d");
        return timeString;
    }

    /**
     * 格式化输出：年-月-日 时:分
     *
     * @param timeInMillis
     * @return
     */
    public static String formatYearMonthDayTimeShort(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        String timeString = formatWithPattern(Long.valueOf(timeInMillis), "yyyy-M-d HH:mm");
        return timeString;
    }

    /**
     * 格式化输出：年-月
     * @param timeInMillis
     * @return
     */
    public static String formatYearMonthFromString(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        // Uses safeParseLong, unlike formatDate, so non-numeric text is handled by that helper
        // instead of throwing here.
        String timeString = formatWithPattern(StringUtils.safeParseLong(timeInMillis), "yyyy-MM");
        return timeString;
    }


    /**
     * 格式化输出：年-月-日
     * @param timeInMillis
     * @return
     */
    public static String formatDate(String timeInMillis) {
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        // Month and day are zero-padded here, unlike the yyyy-M-d pattern of
        // formatYearMonthDayShort.
        String timeString = formatWithPattern(Long.valueOf(timeInMillis), "yyyy-MM-dd");
        return timeString;
    }
}
