/*
 * Builds QuotaDateInterval objects from period texts parsed by MarsCalendarUtil.parseFormat. It
 * checks the time type and the dates read from the text, the error message for an expired period
 * and for a reversed period, and that parseFormat returns null for a text not in the "letter date
 * - date" form.
 */
package ceab.aurora.client.service.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Quota import: the period columns of the Planning Book file are checked before their quantities
 * become quota items.
 */
public class QuotaDateIntervalTest {

    @Test
    public void periodColumnIsCheckedForExpiryAndOrder() {
        QuotaDateInterval current = new QuotaDateInterval(0, "W 01.01.2099 - 07.01.2099",
                MarsCalendarUtil.parseFormat("W 01.01.2099 - 07.01.2099"));
        // The dates lie in 2099, so the period is not expired and no error is raised.
        assertFalse(current.isErroneous());
        assertEquals("W", current.getTimeType());
        assertEquals("01.01.2099", current.getStartDate());
        // The finish date gets " 23:59:59" appended, so the whole last day of the period counts.
        assertEquals("07.01.2099 23:59:59", current.getFinishDate());

        QuotaDateInterval expired = new QuotaDateInterval(1, "P 01.01.2001 - 28.01.2001",
                MarsCalendarUtil.parseFormat("P 01.01.2001 - 28.01.2001"));
        // A period wholly in 2001 has passed. Its message list must be exactly the one expiry
        // message.
        assertEquals(Arrays.asList("Срок действия квоты истек"), expired.getErrorMessages());

        QuotaDateInterval reversed = new QuotaDateInterval(2, "W 07.01.2099 - 01.01.2099",
                MarsCalendarUtil.parseFormat("W 07.01.2099 - 01.01.2099"));
        // Checked with contains, so other messages next to this one would not fail the test.
        assertTrue(reversed.getErrorMessages().contains("Начальная дата больше конечной"));

        // Text without the letter and the two dates gives no format, so no interval can be built
        // from it.
        assertNull(MarsCalendarUtil.parseFormat("Week 1"));
    }
}
