package ceab.aurora.client.ui.util;

import java.util.Comparator;

/**
 * Orders table cells by their whole-number value, so "9" comes before "10". The cells may hold
 * numbers (Integer, AuInteger, ...) or their text; a null or empty cell counts as zero, as in
 * AuIntegerComparator. Text that is no whole number is ordered after all numbers, as text.
 */
public class IntegerComparator implements Comparator<Object> {

    public int compare(Object o1, Object o2) {
        Long value1 = toLong(o1);
        Long value2 = toLong(o2);
        if (value1 != null && value2 != null) {
            return value1.compareTo(value2);
        }
        if (value1 != null) {
            return -1;
        }
        if (value2 != null) {
            return 1;
        }
        // Reached only when neither side is a whole number. Both are non-null here, since null
        // counts as zero.
        return o1.toString().compareTo(o2.toString());
    }

    private static Long toLong(Object o) {
        if (o == null) {
            return 0L;
        }
        if (o instanceof Number) {
            // Fractions are cut off, so 2.7 and 2 compare equal.
            return ((Number) o).longValue();
        }
        // Group separators (spaces, also non-breaking ones) are dropped before parsing.
        String text = o.toString().replaceAll("[\\s\\u00a0]", "");
        if (text.isEmpty()) {
            return 0L;
        }
        try {
            // A leading sign is accepted and "1 234" becomes 1234. "1.5" fails and is ordered as
            // text.
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
