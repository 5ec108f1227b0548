/*
 * Limits input to an unsigned decimal with at most decimalPlaces digits after the point, two
 * unless setDecimalPlaces changes it: the base listener keeps only digits and the point, then the
 * checks below refuse leading zeros and long fractions.
 */
package com.ixrivex.oa.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {
    private static final String TAG = "MoneyValueFilter";
    private int decimalPlaces = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDecimalPlaces(int number) {
        this.decimalPlaces = number;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        if (len == 0) {//delete char，not need to filter
            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        if (!source.toString().equals(".") && dest.toString().equals("0")) {//0 not allow continue input number
            return "";
        }
        //check if dest already contains . before the cursor
        int dlen = dest.length();
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // Counts every digit after the existing point, even past the cursor: with "12.3"
                // and 2 places, appending "4" gives 4 - 3 + 1 = 2 and passes; one more digit gives
                // 3 and is refused.
                return dlen - (i + 1) + len <= decimalPlaces ? new SpannableStringBuilder(source, start, end) : "";
            }
        }
        //check source is contain .
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // Typing "." after the "1" of "123" leaves 2 digits after the point, within 2
                // places, so it passes.
                if (dlen - dend + (end - (i + 1)) > decimalPlaces) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
