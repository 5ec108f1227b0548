/*
 * Static string helpers with no shared state; the private constructor keeps the class from being
 * instantiated. The groups are: joining collections and arrays, parsing that returns 0 or null
 * instead of throwing, masking of ID, account and phone strings, regex-based validation,
 * BigDecimal rounding, hex conversion, and small TextView and span helpers. Several methods depend
 * on isEmpty, which delegates to TextUtils, so they treat null and "" alike. abbreviate and
 * abbreviateWithOffset call each other recursively when text must be cut on both sides.
 */
package com.ixrivex.oa.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

/**
 * 字符串操作相关方法
 */
public class StringUtil {
    /**
     * Every member is static, so construction is blocked.
     */
    private StringUtil() {
    }

    /**
     * 连接集合
     */
    public static String joinIterable(Iterable<?> iterable, String separator) {
        if (iterable == null) {
            return null;
        }
        // A null iterable gives null rather than "", matching joinIterator's null case.
        return joinIterator(iterable.iterator(), separator);
    }

    /**
     * 连接集合迭代器
     *
     * @param iterator
     * @param separator 分割字符串
     * @return
     */
    public static String joinIterator(final Iterator<?> iterator, final String separator) {
        if (iterator == null) {
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object obj = iterator.next();
            // With a single element the builder is skipped, and a lone null element gives "".
            if (!iterator.hasNext()) {
                return obj == null ? "" : obj.toString();
            } else {
                // The capacity of 256 is only a sizing hint. The builder grows as needed.
                StringBuilder buf = new StringBuilder(256);
                if (obj != null) {
                    buf.append(obj);
                }

                while (iterator.hasNext()) {
                    // A null separator joins elements with nothing between them. A null element
                    // adds no text, but its separator is still written, so [a, null, b] with ","
                    // gives "a,,b".
                    if (separator != null) {
                        buf.append(separator);
                    }

                    Object o = iterator.next();
                    if (o != null) {
                        buf.append(o);
                    }
                }

                return buf.toString();
            }
        }
    }

    /**
     * 连接数组
     */
    public static String joinArray(Object[] array, final String separator) {
        // Joins the whole array, from index 0 to length.
        return array == null ? null : joinArrayRange(array, separator, 0, array.length);
    }

    /**
     * 连接部分数组
     *
     * @param separator 分隔符串
     * @param startIndex 开始索引
     * @param endIndex   结束索引
     * @return
     */
    public static String joinArrayRange(Object[] array, final String separator, final int startIndex, final int endIndex) {
        if (array == null) {
            return null;
        } else {
            final String sep = separator == null ? "" : separator;
            // The bounds are not checked against the array, so an index outside it throws
            // ArrayIndexOutOfBoundsException. For example, ["a","b","c"] with "-" and range 1 to 3
            // gives "b-c", and a range where end is not greater than start gives "".
            final int count = endIndex - startIndex;
            if (count <= 0) {
                return "";
            } else {
                StringBuilder buf = new StringBuilder(count * 16);

                for (int i = startIndex; i < endIndex; ++i) {
                    // The separator goes before every element except the first one in the range,
                    // so no separator leads or trails.
                    if (i > startIndex) {
                        buf.append(sep);
                    }

                    if (array[i] != null) {
                        buf.append(array[i]);
                    }
                }

                return buf.toString();
            }
        }
    }

    /**
     * Json 安全添加
     *
     * @param jsonObject
     * @param key
     * @param value
     */
    public static void putJsonQuietly(JSONObject jsonObject, String key, Object value) {
        try {
            // putOpt does nothing when the key or value is null. Any exception, including the
            // NullPointerException from a null jsonObject, is swallowed, so a failed put has no
            // effect.
            jsonObject.putOpt(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * 字符串加上货币符号
     *
     * @param value
     * @return
     */
    public static String formatYuanOrDash(String value) {
        // Null or empty input shows "--". The value is not checked to be a number.
        return !isEmpty(value) ? "￥" + value : "--";
    }

    public static String formatFloatYuanOrDash(float value) {
        // Only exactly 0 shows the dash. Otherwise Float.toString is used, so 3f gives "￥3.0" and
        // 12.5f gives "￥12.5".
        return value != 0 ? "￥" + value : "--";
    }

    /**
     * 小于10，前面补 0
     *
     * @param number
     * @return
     */
    public static String padTwoDigits(int number) {
        // 7 gives "07" and 12 gives "12".
        return number < 10 ? "0" + number : number + "";
    }

    /**
     * 字符串状态匹配
     *
     * @param payStatu
     * @return RoomOrderPayStatu
     */
    public static String getPayStatusText(String payStatu) {
        // Comparing against the literal keeps a null code safe. Any unknown code, or null, falls
        // through to "".
        if ("1".equals(payStatu)) {
            return "待支付";
        } else if ("2".equals(payStatu) || "4".equals(payStatu) || "16".equals(payStatu) || "32".equals(payStatu)) {
            return "已支付";
        } else if ("8".equals(payStatu)) {
            return "已退款";
        } else if ("128".equals(payStatu)) {
            return "已取消";
        } else if ("256".equals(payStatu)) {
            return "退款中";
        } else if ("64".equals(payStatu)) {
            return "已完成";
        }
        return "";
    }

    /**
     * 安全转换字符串到 Double 类型
     *
     * @param value
     * @return
     */
    public static double parseDoubleSafe(String value) {
        double result = 0;
        try {
            // A null or unparseable value leaves the result at 0. Double.parseDouble trims
            // surrounding whitespace, so " 1.5 " gives 1.5.
            result = Double.parseDouble(value);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 证件号码隐藏
     *
     * @param idCard
     * @return
     */
    public static String maskIdCard(String idCard) {
        StringBuffer stringBuffer = new StringBuffer();
        if (null == idCard) {
            return "";
        }
        // Only strings of 18 or more characters are masked: the first 4 and last 4 are kept and
        // everything between becomes stars, so 18 characters give 4 + 10 stars + 4. Shorter
        // strings come back unchanged.
        if (idCard.length() >= 18) {
            stringBuffer.append(idCard.substring(0, 4));
            for (int i = 4; i < idCard.length() - 4; i++) {
                stringBuffer.append("*");
            }
            stringBuffer.append(idCard.substring(idCard.length() - 4, idCard.length()));
        } else {
            stringBuffer.append(idCard);
        }
        return stringBuffer.toString();
    }

    /**
     * 电子邮箱或者账号隐藏
     *
     * @param malEdge 邮箱号码或者账号
     * @return
     */
    public static String maskEdgesThree(String malEdge) {
        StringBuffer stringBuffer = new StringBuffer();
        if (null == malEdge) {
            return "";
        }
        // For more than 7 characters, the first 3 and last 3 are kept. An 8-character "abcdefgh"
        // becomes "abc**fgh". Strings of 7 or fewer are returned as they are.
        if (malEdge.length() > 7) {
            stringBuffer.append(malEdge.substring(0, 3));
            for (int i = 3; i < malEdge.length() - 3; i++) {
                stringBuffer.append("*");
            }
            stringBuffer.append(malEdge.substring(malEdge.length() - 3, malEdge.length()));
        } else {
            stringBuffer.append(malEdge);
        }
        return stringBuffer.toString();
    }

    /**
     * 电话号码隐藏
     *
     * @param phoneNumber
     * @return
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Only exactly 11 characters are masked, keeping characters 0–2 and 7–10, so "13812345678"
        // becomes "138****5678". Any other length, or null, gives "****".
        if (phoneNumber != null && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
        }
        return "****";
    }

    /**
     * 设置 TextView 文本，为空时显示空文本
     *
     * @param textView
     * @param text
     */
    public static void setTextOrEmpty(TextView textView, String text) {
        // Null is turned into "" before it reaches the view. textView itself must not be null.
        textView.setText(isEmpty(text) ? "" : text);
    }

    /**
     *  安全转换字符串到 BigDecimal，转换失败视为 0
     * @param s 字符串
     * @return
     */
    public static BigDecimal toBigDecimalOrZero(String s) {
        BigDecimal b = toBigDecimalOrNull(s);
        return b != null ? b : new BigDecimal("0");
    }

    public static BigDecimal toBigDecimalOrNull(String s) {
        BigDecimal b = null;
        try {
            // The BigDecimal string constructor throws on null or non-numeric text, and on
            // surrounding whitespace, unlike Double. All of these are caught and give null.
            b = new BigDecimal(s);
        } catch (Exception e) {
        }

        return b;
    }

    /**
     *  安全转换字符串为整型
     * @param s  字符器
     * @return 整型值
     */
    public static int parseIntSafe(String s) {
        int value = 0;
        try {
            // An overflowing value such as "3000000000", or a decimal such as "1.5", fails to
            // parse and gives 0.
            value = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return value;
    }

    public static long parseLongSafe(String s) {
        long value = 0;
        try {
            // Same fallback as parseIntSafe, but with the long range.
            value = Long.parseLong(s);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 字符串验证：仅字母、数字、汉字和空格
     * @param str 字符串
     * @return true 正确
     * @throws PatternSyntaxException
     */
    public static boolean isLetterDigitOrChinese(String str) throws PatternSyntaxException {
        // matches() needs the whole string to fit the pattern, and + needs at least one character,
        // so "" is false. Only the space character is allowed as whitespace, and a null str throws
        // from matcher.
        String regex = "^[a-zA-Z0-9\u4E00-\u9FA5 ]+";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 仅保留字母和数字
     *
     * @param string
     * @return 数字和字母的字符串
     */
    public static String stripNonAlphanumeric(String string) {
        if (isEmpty(string)) {
            return "";
        }
        // Removes everything except ASCII letters and digits, so "A-12 b" becomes "A12b".
        String reg = "[^0-9a-zA-Z]";
        return string.replaceAll(reg, "");
    }

    /**
     * <p>
     * 缩减字符串
     *
     * <p>
     * 例子: <pre>
     * abbreviate(null, *)      = null
     * abbreviate("", 4)        = ""
     * abbreviate("abcdefg", 6) = "abc..."
     * abbreviate("abcdefg", 7) = "abcdefg"
     * abbreviate("abcdefg", 8) = "abcdefg"
     * abbreviate("abcdefg", 4) = "a..."
     * abbreviate("abcdefg", 3) = IllegalArgumentException
     * </pre>
     *
     * @param str    字符串
     * @param maxWidth 最大长度
     * @return 修改后的字符串
     */
    public static String abbreviate(String str, int maxWidth) {
        return abbreviateWithOffset(str, 0, maxWidth);
    }

    /**
     * <p>
     * 从指定的配置开始缩减字符串
     *
     * <pre>
     * abbreviate(null, *, *)                = null
     * abbreviate("", 0, 4)                  = ""
     * abbreviate("abcdefghijklmno", -1, 10) = "abcdefg..."
     * abbreviate("abcdefghijklmno", 0, 10)  = "abcdefg..."
     * abbreviate("abcdefghijklmno", 1, 10)  = "abcdefg..."
     * abbreviate("abcdefghijklmno", 4, 10)  = "abcdefg..."
     * abbreviate("abcdefghijklmno", 5, 10)  = "...fghi..."
     * abbreviate("abcdefghijklmno", 6, 10)  = "...ghij..."
     * abbreviate("abcdefghijklmno", 8, 10)  = "...ijklmno"
     * abbreviate("abcdefghijklmno", 10, 10) = "...ijklmno"
     * abbreviate("abcdefghijklmno", 12, 10) = "...ijklmno"
     * abbreviate("abcdefghij", 0, 3)        = IllegalArgumentException
     * abbreviate("abcdefghij", 5, 6)        = IllegalArgumentException
     * </pre>
     *
     * @param str    字符串
     * @param offset 左边缩减的位置
     * @param maxWidth 最大长度
     * @return 修改后的字符串
     */
    public static String abbreviateWithOffset(String str, int offset, int maxWidth) {
        if (str == null) {
            return null;
        }
        // A width of 4 is the least that fits one character plus "...".
        if (maxWidth < 4) {
            throw new IllegalArgumentException("Minimum abbreviation width is 4");
        }
        if (str.length() <= maxWidth) {
            return str;
        }
        // The offset is clamped so the window from the offset still holds maxWidth-3 characters.
        // For the 15-character sample with offset 12 and width 10, 15-12=3 is below 7, so the
        // offset becomes 8.
        if (offset > str.length()) {
            offset = str.length();
        }
        if ((str.length() - offset) < (maxWidth - 3)) {
            offset = str.length() - (maxWidth - 3);
        }
        // An offset of 4 or less is treated as the start and only the right side is cut, so offset
        // 4 with width 10 gives "abcdefg...".
        if (offset <= 4) {
            return str.substring(0, maxWidth - 3) + "...";
        }
        // A cut on the left needs "..." plus at least one character plus "...", so the width must
        // be at least 7.
        if (maxWidth < 7) {
            throw new IllegalArgumentException("Minimum abbreviation width with offset is 7");
        }
        if ((offset + (maxWidth - 3)) < str.length()) {
            // Text remains on both sides here, so the tail is cut again at width maxWidth-3. For
            // offset 5 and width 10, "fghijklmno" at width 7 gives "fghi...", so the result is
            // "...fghi...".
            return "..." + abbreviate(str.substring(offset), maxWidth - 3);
        }
        // The window reaches the end, so only the last maxWidth-3 characters follow the leading
        // "...".
        return "..." + str.substring(str.length() - (maxWidth - 3));
    }


    /**
     * 将字节数组转为16进制的字符串
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // The & 0xFF mask turns the signed byte into 0–255, so (byte)-1 gives "ff" and not
                // "ffffffff". The output is lowercase.
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                // Single-digit values get a leading zero, so 10 gives "0a".
                if (hex.length() < 2)
                    hexString.append(0);
                hexString.append(hex);
            }
            return hexString.toString();
        }
        // Both a null array and an empty array give null, not "".
        return null;
    }

    /**
     * 计算字符的16进制的char的值
     *
     * @param c
     * @return
     */
    private static byte hexCharValue(char c) {
        // The index in the uppercase digit string is the nibble value, 0 to 15. Lowercase or other
        // characters give -1, which is why hexToBytes uppercases its input first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 判断中文姓名是否合法
     * @param chineseName
     * @return
     */
    public static boolean isChineseName(String chineseName) {
        String regex = "^[\u4E00-\u9FA5]{2,10}";
        // Accepts 2 to 10 characters, all from the CJK range; nothing else is allowed.
        return Pattern.compile(regex).matcher(chineseName).matches();
    }

    /**
     * 格式化钱银额度
     *
     * @param sDoubleString 字符串格式的数字
     * @deprecated
     */
    @Deprecated
    public static String formatAmount(String sDoubleString) {
        if (TextUtils.isEmpty(sDoubleString)) {
            return "0.00";
        }
        // 保留小数点后面位数
        DecimalFormat df = null;
        // 截取小数点后面的数字位数
        if (sDoubleString.indexOf(".") > 0) {
            // Whatever the count of decimal digits, every branch picks the same grouped
            // two-decimal pattern.
            if ((sDoubleString.length() - sDoubleString.indexOf(".") - 1) == 0) {
                df = new DecimalFormat("###,##0.00");
            } else if ((sDoubleString.length() - sDoubleString.indexOf(".") - 1) == 1) {
                df = new DecimalFormat("###,##0.00");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0.00");
        }
        double d = 0;
        try {
            // Unparseable text stays 0 and prints as "0.00". "1234.5" prints as "1,234.50".
            d = Double.parseDouble(sDoubleString);
        } catch (Exception e) {
        }
        return df.format(d);
    }

    /**
     * 格式化银行卡账号
     * @param bankCardPurse 银行卡或钱包的账号字符串
     * @return String
     */
    public static String formatBankCard(String bankCardPurse){
        if (TextUtils.isEmpty(bankCardPurse)){
            return "**** **** **** ****";
        }
        // The lookahead adds a space after each group of four digits unless the group ends the
        // string, so "6222020000000000" becomes "6222 0200 0000 0000". A non-digit character
        // breaks the grouping.
        String regex = "\\d{4}(?!$)";
        return bankCardPurse.replaceAll(regex, "$0 ");
    }

    /**
     * 读取字符串中的数字
     *
     * @param s
     * @return
     */
    public static String extractDigits(String s) {
        if (s == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // Only ASCII 0–9 are kept; other Unicode digits are dropped.
            if (c >= '0' && c <= '9') {
                buffer.append((char) c);
            }
        }

        return buffer.toString();
    }

    /**
     * 按指定精度向远离零的方向舍入
     * @param prec 精度
     * @param b 浮点值
     * @return BigDecimal
     */
    public static BigDecimal scaleUp(int prec, BigDecimal b){
        if (b == null) b = new BigDecimal("0");
        // ROUND_UP moves away from zero, so 1.231 at scale 2 gives 1.24 and -1.231 gives -1.24. A
        // null input is treated as 0.
        return b.setScale(prec, BigDecimal.ROUND_UP);
    }

    public static String extractVerificationCode(String response) {
        String verificationCode = "";
        // Extraction runs only when the fixed phrase is present. The first run of four digits
        // anywhere in the response is taken, including digits before the phrase. No match gives
        // "".
        if (!StringUtil.isEmpty(response) && response.contains("尊敬的用户：您本次的验证码为：")) {
            Pattern p = Pattern.compile("\\d{4}");
            Matcher m = p.matcher(response);
            if (m.find()) {
                verificationCode = m.group();
            }
        }
        return verificationCode;
    }

    /**
     * 查找元素位置，返回值从 1 开始，未找到返回 -1
     */
    public static int findIndexOfItem(String[] items,String item){
        // A null or empty array gives -1. With a non-empty array, a null item throws from equals.
        // The position is 1-based, so {"a","b"} with "b" gives 2.
        if (items==null || items.length==0) return -1;
        for (int i=0; i<items.length; i++){
            if (item.equals(items[i])){
                return i+1;
            }
        }
        return -1;
    }

    /**
     * 按指定精度向远离零的方向舍入
     * @param prec 精度
     * @param b 浮点值
     * @return String
     */
    public static String formatScaleUp(int prec, BigDecimal b){
        if (b == null) b = new BigDecimal("0");
        // Same away-from-zero rounding as scaleUp, returned as BigDecimal.toString().
        return b.setScale(prec, BigDecimal.ROUND_UP).toString();
    }

   /**
    * 四舍五入
    * @param prec
    * @param b
    * @return String
    */
    public static String formatScaleHalfUp(int prec, BigDecimal b){
        if (b == null) b = new BigDecimal("0");
        // HALF_UP rounds ties away from zero, so 2.345 at scale 2 gives "2.35" and 2.344 gives
        // "2.34".
        return b.setScale(prec, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 四舍五入
     * @param prec
     * @param b
     * @return BigDecimal
     */
    public static BigDecimal scaleHalfUp(int prec, BigDecimal b){
        if (b == null) b = new BigDecimal("0");
        // Same tie rule as formatScaleHalfUp, but keeps the BigDecimal.
        return b.setScale(prec, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 构建着色文本
     * @param context context
     * @param text text
     * @param color  color
     * @param start
     * @param end
     * @return
     */
    public static SpannableStringBuilder buildColoredText(Context context, String text, int color, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = null;
        // Empty or null text gives null, not an empty builder. color is a color resource id
        // resolved through Resources, not an ARGB value. start and end must lie within text or
        // setSpan throws.
        if (!StringUtil.isEmpty(text)) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 去除小数部分全0的数字
     * @param str
     * @return
     */
    public static String stripZeroDecimal(String str){
        String result = "";
        try {
            // Unparseable input becomes 0, so the result is "0".
            BigDecimal bigDecimal = toBigDecimalOrZero(str);
            if (bigDecimal == null) bigDecimal = new BigDecimal("0");
            String tmp = bigDecimal.toString();
            // The plain string is split at the decimal point. If the fraction is all zeros, only
            // the integer part is kept: "12.00" gives "12", while "12.50" is kept whole. Exponent
            // forms such as "1E+3" contain no dot and come back as they are.
            String[] infos = tmp.split("\\.");
            if (infos == null || infos.length == 0) return result;
            if (infos.length == 1){
                result = infos[0];
            } else if (infos.length == 2){
                BigDecimal tmpDecimal = new BigDecimal(infos[1]);
                if (tmpDecimal.compareTo(new BigDecimal("0")) > 0){
                    result = tmp;
                } else {
                    result = infos[0];
                }
            }
        } catch (Exception ignore){}

        return result;
    }

    /**
     * 从 res 中获取字符串
     * @param activity activity
     * @param resId resId
     * @return 字符串
     */
    public static String getStringFromRes(Activity activity, @StringRes int resId) {
        return activity.getResources().getString(resId);
    }

    /**
     * 字符换转字节数组
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Null or "" gives null.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // An odd trailing character is not read, so "ABC" gives a single byte, 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            // The first character of each pair is the high nibble and the second is ORed in as the
            // low nibble: "7F" gives 0x70 | 0x0F = 0x7F.
            byte pos = (byte) (hexCharValue(hexChars[i * 2]) << 4);
            d[i] = (byte) (pos | hexCharValue(hexChars[i * 2 + 1]));
        }
        return d;
    }


    /**
     * 是否是http url
     * @param url url
     * @return true 是http
     */
    public static boolean isHttpUrl(String url) {
        Pattern pattern = Pattern.compile("(^http)(.*)");
        Matcher matcher = pattern.matcher(url);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isBlank(CharSequence cs) {
        int strLen;
        // Null or zero length counts as blank. After that, any non-whitespace character ends the
        // check, so " \t" is blank.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(cs.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    @Deprecated
    public static boolean isEmpty(@Nullable CharSequence cs) {
        // Only null or zero length counts as empty; "  " is not empty, unlike isBlank.
        return TextUtils.isEmpty(cs);
    }

    /**
     * @return true if 'mobiles' is a Phone number
     * validate phone number
     * (1).The digits of the number are 11 in length
     * (2).The 1st Char should be number 1
     */
    public static boolean isPhoneNumber(String mobiles) {
        // Non-digits are stripped first, so "138-1234-5678" gives 11 digits starting with 1 and
        // passes. Null becomes "" and fails.
        String digitsOnly = extractDigits(mobiles);
        if ((digitsOnly + "").length() != 11) {
            return false;
        } else {
            String startChar = digitsOnly.substring(0, 1);
            if (!startChar.equals("1")) {
                return false;
            }
        }
        return true;
    }
    /**
     * 判断是否是身份证号码
     */
    public static boolean isIdCardNumber(String str) {
        if (isEmpty(str)) {
            return false;
        } else {
            // Accepts 15 digits, 18 digits, or 17 digits followed by X or x. Only the shape is
            // checked.
            String regexString = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
            if (!str.matches(regexString)) {
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Matches string against a regular expression.
     */
    public static boolean isEmailAddress(String address)
    {
        String regEx = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
        // Surrounding whitespace is trimmed before matching. A null address throws.
        return address.trim().matches(regEx) ? true : false;
    }
    /**
     * 是否是数字字符串
     */
    public static boolean isDigitsOnly(String str) {
        // The * quantifier also accepts "", so an empty string counts as digits. Only ASCII 0–9
        // match, and a null str throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches())
            return false;
        else
            return true;
    }

    /**
     * Check if the object is null
     * */
    public static boolean isNull(Object arg){
        if(arg == null)
            return true;
        else
            return false;

    }

}
