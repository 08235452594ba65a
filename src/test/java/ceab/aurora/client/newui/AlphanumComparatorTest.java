package ceab.aurora.client.newui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlphanumComparatorTest {

    /** Inquiry numbers such as "З-0977" sort by their number; the hyphen after a letter is no minus sign. */
    @Test
    public void numbersAfterAHyphenSortUpwards() {
        // 977 is less than 1002, whereas -977 against -1002 would sort the other way.
        assertTrue(new AlphanumComparator().compare("З-0977", "З-1002") < 0);
    }
}
