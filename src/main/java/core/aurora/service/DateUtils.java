package core.aurora.service;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of HTTP headers (Last-Modified, Date, Expires).
 */
public class DateUtils {

    /** RFC 1123, the form servers send today: "Sun, 06 Nov 1994 08:49:37 GMT". */
    private static final String PATTERN_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz";
    /** RFC 1036: "Sunday, 06-Nov-94 08:49:37 GMT". */
    private static final String PATTERN_RFC1036 = "EEE, dd-MMM-yy HH:mm:ss zzz";
    /** ANSI C asctime(): "Sun Nov  6 08:49:37 1994". */
    private static final String PATTERN_ASCTIME = "EEE MMM d HH:mm:ss yyyy";

    /**
     * The order is the order of trial: the first form that consumes the whole text wins.
     */
    private static final String[] PATTERNS = {PATTERN_RFC1123, PATTERN_RFC1036, PATTERN_ASCTIME};

    private DateUtils() {
    }

    /**
     * @return the date of an HTTP header value in any of the three HTTP forms, or null when the
     *         value is missing or in none of them
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        for (String pattern : PATTERNS) {
            // A new format is made on each call because SimpleDateFormat keeps state while
            // parsing. Locale.US makes the day and month names English.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // GMT applies to the asctime form, which names no zone. The other forms take the zone
            // from the text.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // A parse with a position accepts a prefix. Requiring the whole text rejects trailing
            // characters, and the next form is then tried.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }
}
