package compass.aurora.client.ui.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders cells that show dates as text in the given format by the dates themselves, so
 * "02.01.2024" comes after "10.12.2023". Empty cells and text that does not parse come first.
 */
public class StringDateComparator implements Comparator<Object> {

    /**
     * Shared format. Its pattern and leniency decide which text counts as a date.
     */
    private final DateFormat format;

    public StringDateComparator(DateFormat format) {
        this.format = format;
    }

    public int compare(Object o1, Object o2) {
        Date d1 = toDate(o1);
        Date d2 = toDate(o2);
        if (d1 == null && d2 == null) {
            return 0;
        }
        if (d1 == null) {
            return -1;
        }
        if (d2 == null) {
            return 1;
        }
        return d1.compareTo(d2);
    }

    private Date toDate(Object o) {
        if (o == null) {
            return null;
        }
        // Date values are compared directly, without going through the format.
        if (o instanceof Date) {
            return (Date) o;
        }
        String text = o.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // parse(String) need not consume the whole text, so a valid date followed by extra
        // characters still parses.
        try {
            // DateFormat is not thread safe; sorting runs on the event thread only.
            return format.parse(text);
        } catch (ParseException e) {
            // Text that does not parse is treated like an empty cell and ties with it.
            return null;
        }
    }
}
