/*
 * Checks two helpers: Convert parsing the server's user JSON into UserAllInfoModel, including
 * nested user fields and a boolean flag, and DateUtils formatting epoch milliseconds by a given
 * pattern and by how recent they are.
 */
package com.pelvara.lib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrivex.oa.model.UserAllInfoModel;
import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/** The helpers that screens use to read and show server data. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void convertReadsTheServerUserJson() {
        UserAllInfoModel model = Convert.fromString("{\"access_token\":\"t1\",\"user\":{\"id\":7,\"name\":\"Li\","
                + "\"aliVersion\":true,\"authenticationStatus\":2}}", UserAllInfoModel.class);
        assertEquals("t1", model.getAccess_token());
        assertEquals(7, model.getUser().getId());
        assertEquals("Li", model.getUser().getName());
        assertTrue(model.getUser().isAliVersion());
        assertEquals(2, model.getUser().getAuthenticationStatus());
        // Empty input gives null rather than an exception.
        assertNull(Convert.fromString("", UserAllInfoModel.class));
    }

    @Test
    public void datesFormatByPatternAndAge() {
        // Fixes the default zone so the calendar fields set below and the formatted text agree on
        // one wall-clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Calendar c = Calendar.getInstance();
        // Seconds are set to 0, but the milliseconds keep the current value; neither shows in the
        // formatted strings.
        c.set(2020, Calendar.MARCH, 5, 9, 7, 0);
        long t = c.getTimeInMillis();
        assertEquals("2020-03-05 09:07", DateUtils.formatWithPattern(t, "yyyy-MM-dd HH:mm"));
        assertEquals("2020年3月5日09:07", DateUtils.formatSmartDateTime(String.valueOf(t)));
        // Text that is not a number gives "" instead of throwing.
        assertEquals("", DateUtils.formatSmartDateTime("not a time"));
        // The current moment gets the today prefix, while the 2020 time above gets its full date.
        assertTrue(DateUtils.formatSmartDateTime(String.valueOf(System.currentTimeMillis())).startsWith("今天"));
    }
}
