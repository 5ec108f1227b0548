/*
 * Checks Num2NumStr.toChinese on numbers with zero digits in them.
 */
package com.ixrivex.oa.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Chinese numerals for numbers with zero digits. */
public class Num2NumStrTest {

    @Test
    public void zerosTakeNoUnitAndARunOfThemReadsAsOneZero() {
        assertEquals("一百二十三", Num2NumStr.toChinese(123));
        assertEquals("一十", Num2NumStr.toChinese(10));
        assertEquals("一百零五", Num2NumStr.toChinese(105));
        // In 10005000 the three zeros between the 1 and the 5 read as a single 零, while 万 still
        // marks the upper group.
        assertEquals("一千万零五千", Num2NumStr.toChinese(10005000));
        assertEquals("一亿", Num2NumStr.toChinese(100000000));
    }
}
