/*
 * Both checks depend only on the input string. A new SimpleDateFormat is built per call, so no
 * formatter state is shared between calls.
 */
package com.ixrivex.oa.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验 (GB 11643): 18 characters with a valid birth date and check character, or the old
 * 15-digit form with a valid birth date. Callers pass the number upper-cased.
 */
public class CheckIdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 18) {
            // Only the first 17 characters must be digits. Characters 7 to 14 hold the birth date
            // as yyyyMMdd.
            if (!idCard.substring(0, 17).matches("\\d{17}") || !isValidDate(idCard.substring(6, 14))) {
                return false;
            }
            // Each of the 17 digits is multiplied by the WEIGHTS entry at the same position, and
            // the products are summed.
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // sum % 11 indexes CHECK_CODES for the required last character. For example, remainder
            // 2 requires 'X', so a lowercase 'x' fails.
            return CHECK_CODES[sum % 11] == idCard.charAt(17);
        }
        if (idCard.length() == 15) {
            // The 15-digit form has no check character. Its yyMMdd date is read as 19yy.
            return idCard.matches("\\d{15}") && isValidDate("19" + idCard.substring(6, 12));
        }
        return false;
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The date must be no later than now and its year at least 1900.
            return date.getTime() <= System.currentTimeMillis() && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
