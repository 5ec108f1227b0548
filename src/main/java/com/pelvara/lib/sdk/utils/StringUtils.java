/*
 * Static string helpers: number parsing that returns zero instead of throwing, date parsing into
 * epoch milliseconds, grouping and money formatting, list joining and splitting, character-class
 * checks, and Android spannables that colour, or make clickable, a range or every regex match of a
 * keyword. Most methods work alone; the default joiners only delegate to their general forms, and
 * toFileUrls applies toFileUrl to each path. The debounce timestamp behind isDebounceElapsed is
 * static, so one 600 ms window is shared by every caller in the process.
 */
package com.pelvara.lib.sdk.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String TAG = StringUtils.class.getSimpleName();
    /**
     * Both patterns end in '*', so they also match the empty string; isDigits and isLetters
     * therefore return true for "", unlike isNumeric and isAlphabetic.
     */
    public static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]*");
    public static final Pattern LETTERS_PATTERN = Pattern.compile("[A-Za-z]*");
    public static Map<Long, String> nameCache;

    public interface Method<E> {
        E convert(String elem);
    }

    public static <E> List<E> splitAndMap(String joinedElems, String sep, Method<E> handler) {
        // Null or empty input yields a new empty list rather than a list holding one empty
        // element.
        if (!TextUtils.isEmpty(joinedElems)) {
            // sep is a regular expression, so "." or "|" must be escaped; String.split drops
            // trailing empty pieces, e.g. "1,2,," with "," gives two elements, while a leading
            // empty piece is kept and passed to the handler.
            String[] elems = joinedElems.split(sep);
            List<E> result = new ArrayList<>();
            for (String elem : elems) {
                result.add(handler.convert(elem));
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    public static double safeParseDouble(String value) {
        // Null and any text Double.parseDouble rejects both give 0.0, so a result of 0.0 cannot
        // tell "0" from bad input; the other safeParse methods follow the same rule.
        if (value == null) return 0.0;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static float safeParseFloat(String value) {
        if (value == null) return 0.0f;
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    public static int safeParseInt(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long safeParseLong(String value) {
        if (value == null) return 0L;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String formatSecondsQuote(String seconds) {
        try {
            float fSeconds = Float.parseFloat(seconds);
            // Adding 0.5 before the cast rounds half up for non-negative input, then anything
            // above 60 is capped, e.g. "2.5" gives 3, "59.6" gives 60 and "75" gives 60; a
            // malformed number returns "".
            int integerSeconds = (int) (fSeconds + 0.5);
            integerSeconds = integerSeconds > 60 ? 60 : integerSeconds;
            return integerSeconds + "\"";
        } catch (NumberFormatException e) {
            // ignored.
            return "";
        }
    }

    public static String formatSecondsChinese(String seconds) {
        try {
            float fSeconds = Float.parseFloat(seconds);
            int integerSeconds = (int) (fSeconds + 0.5);
            integerSeconds = integerSeconds > 60 ? 60 : integerSeconds;
            return integerSeconds + "秒";
        } catch (NumberFormatException e) {
            // ignored.
            return "";
        }
    }

    public static SpannableStringBuilder setColorSpan(int color, String content, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (content != null) {
            // An out-of-range start or end returns the uncoloured text instead of letting setSpan
            // throw.
            if ((start < 0)|| end > content.length() || start > content.length() || end < 0) {
                //quietly
                return style;
            }
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted later at either edge of the range take
            // the colour too, which matters because the builder stays editable.
            style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return style;

    }

    public static long parseChineseDate(String dateText) throws ParseException {
        // A new SimpleDateFormat per call avoids sharing one across threads; parsing uses the
        // default time zone, and DateFormat.parse may stop before the end of the text, so trailing
        // characters after a valid date are not rejected.
        return new SimpleDateFormat("yyyy年M月d日").parse(dateText).getTime();
    }

    public static long parseChineseYearMonth(String dateText) throws ParseException {
        // The day is absent from the pattern, so the result is the first day of the month at
        // midnight in the default time zone.
        return new SimpleDateFormat("yyyy年M月").parse(dateText).getTime();
    }

    public static long parseIsoDate(String dateText) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(dateText).getTime();
    }

    public static String addThousandsSeparator(String number) {
        boolean isNegative = false;
        String decimal = null;

        // The sign and any fractional part are cut off first so only the integer digits are
        // grouped, then both are put back.
        if (number.startsWith("-")) {
            number = number.substring(1);
            isNegative = true;
        }

        if (number.indexOf('.') != -1) {
            decimal = number.substring(number.indexOf('.'));
            number = number.substring(0, number.indexOf('.'));
        }

        StringBuilder sb = new StringBuilder(number);
        sb.reverse();

        // Grouping runs on the reversed digits: a comma goes after each three digits and i steps
        // by 4 to skip the comma just inserted, e.g. "-1234567.89" -> "7654321" -> "765,4321" ->
        // "765,432,1", reversed to "1,234,567" and rebuilt as "-1,234,567.89".
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, ',');
        }

        sb.reverse();

        if (isNegative) {
            sb.insert(0, '-');
        }

        if (decimal != null) {
            sb.append(decimal);
        }

        return sb.toString();
    }


    public static String joinLongsDefault(List<Long> longs) {
        return joinLongs(longs, "、");
    }

    public static String joinLongs(List<Long> longs, String delimiter) {
        String ret = "";
        for (int i = 0; i < longs.size(); i++) {
            // A delimiter is added only once ret is non-empty; every long prints at least one
            // character, so exactly one delimiter sits between each pair of values.
            if (ret.length() > 0) {
                ret += delimiter;
            }
            ret += String.valueOf(longs.get(i));
        }
        return ret;
    }


    public static String joinStringsDefault(List<String> longs) {
        return joinStrings(longs, ",");
    }

    public static String joinStrings(List<String> longs, String delimiter) {
        String ret = "";
        for (int i = 0; i < longs.size(); i++) {
            // Here the same test means an empty string element adds no delimiter of its own: ["",
            // "a", "b"] with "," yields "a,b", while ["a", "", "b"] yields "a,,b".
            if (ret.length() > 0) {
                ret += delimiter;
            }
            ret += longs.get(i);
        }
        return ret;
    }

    // 是否可以触发（点击事件）
    private static long lastClickTime;

    /**
     * Accepts a click only if more than 600 ms have passed since the last accepted one and then
     * records this time; because the timestamp is static, an accepted click anywhere blocks all
     * others for 600 ms, and a clock jump of over 600 ms in either direction also counts as
     * elapsed.
     */
    public static boolean isDebounceElapsed() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) > 600) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }

    public static boolean containsText(String str, String subString) {
        // Null or empty on either side returns false, so an empty subString is never reported as
        // contained even though String.contains would say true.
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(subString) && str.contains(subString);
    }

    public static String maskPhoneNumber(String mobileNumber) {
        // Only 11-character input is masked, with indexes 3 to 6 replaced, e.g. "12345678901"
        // becomes "123****8901"; null or any other length is returned unchanged.
        if (mobileNumber != null && mobileNumber.length() == 11) {
            StringBuilder sb = new StringBuilder(mobileNumber);
            sb.replace(3, 7, "****");
            mobileNumber = sb.toString();
        }
        return mobileNumber;
    }

    /**
     * 两个字符串忽略空格相等比较
     *
     * @param left  left string
     * @param right right string
     * @return 比较结果 ；true：相等；false：不相等
     */
    public static boolean equalsTrimmed(String left, String right) {
        // Null on either side counts as empty, so null equals "   "; trim removes only leading and
        // trailing whitespace, not inner spaces.
        if (left == null) {
            left = "";
        }

        if (right == null) {
            right = "";
        }

        return TextUtils.equals(left.trim(), right.trim());
    }

    public static String formatMoney(BigDecimal money, boolean prefix) {
        DecimalFormat format;
        if (prefix) {
            // Both patterns group by three and always show two decimals, rounding with
            // DecimalFormat's default half-even mode, e.g. 1234.565 gives "1,234.56", or
            // "¥1,234.56" with the prefix.
            format = new DecimalFormat("¥,##0.00");
        } else {
            format = new DecimalFormat(",##0.00");
        }

        return format.format(money);
    }

    // 将<em></em>替换成<font></font>
    public static String replaceEmWithFont(String source) {
        if (source == null) {
            return "";
        }

        source = source.replace("<em>", "<font color=\"#289bf0\">");
        source = source.replace("</em>", "</font>");
        return source;
    }

    /**
     * 获取文件名称
     *
     * @param url 地址
     * @return 文件名称
     */
    public static String getFileName(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Returns everything after the last '/', so "a/b/c.png" gives "c.png", a trailing
            // slash gives "", and text without '/' comes back whole.
            int start = url.lastIndexOf("/");
            if (start == -1) {
                return url;
            }

            return url.substring(start + 1, url.length());
        }

        return "";
    }

    public static boolean isChineseChar(char c) {
        // Checks one UTF-16 char against 0x4E00..0x9FA5, so ideographs outside that range,
        // including any that need surrogate pairs, return false.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static boolean isAlphabetic(String str) {
        if (str.length() == 0) {
            return false;
        }

        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            // A char fails only when it is neither a-z nor A-Z, so accented and non-Latin letters
            // are rejected.
            if (c < 'a' || c > 'z') {
                if (c < 'A' || c > 'Z') {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isNumeric(String str) {
        if (str.length() == 0) {
            return false;
        }

        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            // Only ASCII '0' to '9' pass, so signs, decimal points and full-width digits fail.
            if (c < '0' || c > '9') {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmail(String email) {
        String regEx = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isLetters(String str) {
        return LETTERS_PATTERN.matcher(str).matches();
    }

    public static boolean isDigits(String str) {
        return DIGITS_PATTERN.matcher(str).matches();
    }

    public static String joinObjects(List list, String separator) {
        // Every element, the last included, is followed by the separator, e.g. [1, null] with ","
        // gives "1,null,".
        if (CollectionUtils.isEmptyList(list)) {
            return "";
        }

        List mList = new ArrayList(list);
        StringBuilder builder = new StringBuilder();
        for (Object aList : mList) {
            builder.append(aList == null ? "null" : aList.toString());
            builder.append(separator);
        }
        return builder.toString();
    }

    /**
     * 用来设置 关键字 的颜色
     * @param color 关键字的颜色
     * @param content 所有的文字
     * @param keyword 文字中的关键字
     * @return 关键字部分有颜色的 Spannable
     */
    public static SpannableString setColorKeyword(int color, String content, String keyword) {

        SpannableString sp = new SpannableString(content);
        // keyword is compiled as a regular expression, so '.', '+' or '(' act as regex syntax and
        // need Pattern.quote for literal matching; each non-overlapping match gets its own span.
        Pattern p = Pattern.compile(keyword);
        Matcher matcher = p.matcher(sp);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            sp.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }

    /**
     * 用来设置 点击事件 的 关键字
     * @param color 关键字的颜色
     * @param content 所有的文字
     * @param keyword 文字中的关键字
     * @return 关键字部分 有颜色、可点击的 Spannable
     */
    public static SpannableString setClickableKeyword(int color, String content, String keyword,
                                                      final StringUtils.KeywordOnClickCallback callback) {

        SpannableString sp = new SpannableString(content);
        Pattern p = Pattern.compile(keyword);
        Matcher matcher = p.matcher(sp);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // One span per match, each calling the same no-argument callback, so the callback
            // cannot tell which match was tapped.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState without calling super drops ClickableSpan's
                    // default link colour and underline; only the given colour is applied and any
                    // shadow is removed.
                    ds.setColor(color);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {
                    callback.onClick();
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }

    // 如果不包含协议，则加上"file://"
    public static String toFileUrl(String path) {
        if (!path.contains("://")) {
            path = "file://" + path;
        }
        return path;
    }

    public static List<String> toFileUrls(List<String> paths) {
        List<String> newPaths = new ArrayList<>();
        for (String path : paths) {
            newPaths.add(toFileUrl(path));
        }
        return newPaths;
    }

    public interface KeywordOnClickCallback {
        void onClick();
    }
}
