/*
 * Sorts string arrays through an AuComparator that compares their first element. An ascending sort
 * must put a row with a null value before rows with values. With nulls not allowed, sorting a list
 * that holds a null row must throw NullPointerException.
 */
package core.aurora.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AuComparatorTest {

    /**
     * Reads element 0 of a row.
     */
    private static final ObjectAccessor FIRST = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((String[]) obj)[0];
        }
    };

    @Test
    public void nullAttributeSortsBeforeValues() {
        // none is a row that holds a null value, unlike the null row itself at the end of this
        // class.
        String[] b = {"b"}, none = {null}, a = {"a"};
        List<String[]> rows = new ArrayList<String[]>(Arrays.asList(b, none, a));

        // Input order b, none, a. The expected result is none, a, b.
        Collections.sort(rows, new AuComparator<String[]>(AuComparator.ASC, FIRST));

        assertEquals(Arrays.asList(none, a, b), rows);
    }

    @Test(expected = NullPointerException.class)
    public void aNullElementIsRejectedWhenNullsAreNotAllowed() {
        AuComparator<String[]> comparator = new AuComparator<String[]>(AuComparator.ASC, FIRST);
        comparator.setAllowsNull(false);

        // Here the list element itself is null, not its first value.
        Collections.sort(new ArrayList<String[]>(Arrays.asList(new String[] {"a"}, null)), comparator);
    }
}
