package com.pelvara.lib.sdk.text;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A SimpleDateFormat that may be shared between threads: formatting, parsing and changing the pattern or
 * time zone take one lock, so one thread never sees another's half-done calendar state.
 */
public class SimpleDateFormatThreadSafe extends SimpleDateFormat {

    public SimpleDateFormatThreadSafe() {
        super();
    }

    @Override
    public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        return super.format(date, toAppendTo, pos);
    }

    @Override
    public synchronized Date parse(String text, ParsePosition pos) {
        return super.parse(text, pos);
    }

    @Override
    public synchronized void applyPattern(String pattern) {
        super.applyPattern(pattern);
    }

    @Override
    public synchronized void setTimeZone(TimeZone zone) {
        super.setTimeZone(zone);
    }
}
