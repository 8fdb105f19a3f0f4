/*
 * Checks AppUtils.formatSmsDate on millisecond strings: a time of day for today, day and month
 * within this year, and day, month and two-digit year for earlier years. Also checks the
 * contact-id and last-SMS-id lookups against the stores Device installs.
 */
package net.cyviren.imessage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Calendar;

import net.cyviren.imessage.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void formatSmsDateShowsTimeTodayDayAndMonthThisYearAndTheYearBefore() {
        Calendar now = Calendar.getInstance();
        assertTrue(AppUtils.formatSmsDate(String.valueOf(now.getTimeInMillis()))
                .matches("\\d\\d:\\d\\d:(AM|PM|am|pm)"));

        Calendar earlier = Calendar.getInstance();
        // Moves three days back after the 5th and three days forward otherwise, so the 20th
        // becomes the 17th and the 3rd becomes the 6th; the date stays in the month and is never
        // today.
        earlier.add(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) > 5 ? -3 : 3);
        if (earlier.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            assertTrue(AppUtils.formatSmsDate(String.valueOf(earlier.getTimeInMillis()))
                    .matches("\\d\\d \\S+"));
        }

        Calendar lastYear = Calendar.getInstance();
        lastYear.set(2001, Calendar.MARCH, now.get(Calendar.DAY_OF_MONTH) > 5 ? 2 : 20);
        // If the test runs on the 10th, the date is 2 March 2001 and the expected text is "2 Mar
        // 01"; the formatter's output is compared after a leading 0 is removed.
        assertEquals(lastYear.get(Calendar.DAY_OF_MONTH) + " Mar 01",
                AppUtils.formatSmsDate(String.valueOf(lastYear.getTimeInMillis())).replaceFirst("^0", ""));

        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        assertTrue(AppUtils.formatSmsDate(String.valueOf(yearAgo.getTimeInMillis())).matches("\\d\\d \\S+ \\d\\d"));
        // One day beyond a year ago still shows the year.
        yearAgo.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(AppUtils.formatSmsDate(String.valueOf(yearAgo.getTimeInMillis())).matches("\\d\\d \\S+ \\d\\d"));
    }

    @Test
    public void contactAndLastMessageLookups() {
        Context app = RuntimeEnvironment.getApplication();
        // Before Device.install registers the stores, an unknown number gives an empty contact id.
        assertEquals("", AppUtils.getContactId(app, "5551234"));

        Device.install();
        Device.addSms(app, "5551234", 1, "old", 1000);
        String newest = Device.addSms(app, "5551234", 2, "new", 2000).getLastPathSegment();
        assertEquals(newest, AppUtils.getLastSmsId(app, "5551234"));
    }
}
