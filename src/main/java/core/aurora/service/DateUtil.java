package core.aurora.service;

import core.aurora.service.datatypes.AuDate;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Static date helpers. Dates are formatted, parsed and cut to days in the Moscow zone, like AuDate
 * (see DateFormatterFactory).
 */
public class DateUtil {

    /**
     * Pattern letters of SimpleDateFormat that stand for digits in an input mask.
     */
    private static final String NUMERIC_LETTERS = "yMdHhmsSkKwWDFu";

    /**
     * Characters MaskFormatter reads as placeholders; as literals they are quoted.
     */
    private static final String MASK_SPECIAL = "#ULA?*H'";

    /**
     * Formats defineFormat recognises, each with the shape of the text it produces.
     */
    private static final Object[][] KNOWN_FORMATS = {
        {Pattern.compile("\\d{1,2}\\.\\d{1,2}\\.\\d{4} \\d{1,2}:\\d{2}:\\d{2}"), AuDate.FULL_FORMAT},
        {Pattern.compile("\\d{1,2}\\.\\d{1,2}\\.\\d{4} \\d{1,2}:\\d{2}"), AuDate.DATETIME_FORMAT},
        {Pattern.compile("\\d{1,2}\\.\\d{1,2}\\.\\d{4}"), AuDate.DATE_FORMAT},
        {Pattern.compile("\\d{1,2}-\\d{1,2}-\\d{4}"), AuDate.DATE_MINUS_FORMAT},
        {Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}:\\d{2}"), AuDate.DATE_PANDAS_FORMAT},
        {Pattern.compile("\\d{8}"), AuDate.IDOC_FORMAT},
        {Pattern.compile("\\d{1,2}:\\d{2}"), AuDate.TIME_FORMAT},
    };

    private DateUtil() {
    }

    /**
     * @return the date as text in the given format, or "" for null
     */
    public static String format(Date date, String format) {
        if (date == null) {
            return "";
        }
        return DateFormatterFactory.getFormatter(format).format(date);
    }

    /**
     * Parses the text with the given format. An empty text gives null.
     *
     * @throws IllegalArgumentException when the text does not fit the format
     */
    public static Date getDate(String text, String format) {
        // A text of blanks only also gives null. Other text is trimmed before parsing, so "
        // 01.02.2020 " parses.
        if (StringUtil.isEmpty(text) || text.trim().length() == 0) {
            return null;
        }
        try {
            return DateFormatterFactory.getFormatter(format).parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Date '" + text + "' does not match format '" + format + "'", e);
        }
    }

    /**
     * @return the date held by the AuDate, null for null or an empty AuDate
     */
    public static Date getDate(AuDate date) {
        return date == null ? null : date.getDate();
    }

    /**
     * Copies the moment of source into target, leaving target's format; a null or empty source
     * makes target empty.
     */
    public static void setDate(AuDate target, AuDate source) {
        // The target must not be null. Only the moment is copied.
        target.setDate(getDate(source));
    }

    /**
     * Turns a value read from a table or object into an AuDate with the given format: an AuDate,
     * Date, Calendar or text (parsed with the format). Null gives an empty AuDate.
     */
    public static AuDate getDateFromValue(Object value, String format) {
        if (value == null) {
            // The cast picks the Date constructor, so an empty AuDate keeps the requested format.
            return new AuDate((Date) null, format);
        }
        if (value instanceof AuDate) {
            return new AuDate((AuDate) value, format);
        }
        if (value instanceof Date) {
            return new AuDate((Date) value, format);
        }
        if (value instanceof Calendar) {
            return new AuDate((Calendar) value, format);
        }
        return new AuDate(value.toString(), format);
    }

    /**
     * Compares two dates by day (format dd.MM.yyyy): the time of day is left out, so any moment of
     * today compares equal to new Date().
     */
    public static int compareDates(Date date1, Date date2) {
        return compareDates(date1, date2, AuDate.DATE_FORMAT);
    }

    /**
     * Compares two dates only as precisely as the format shows them, e.g. to the minute for
     * dd.MM.yyyy HH:mm. Null comes before any date.
     *
     * @return negative, zero or positive as date1 is before, equal to or after date2
     */
    public static int compareDates(Date date1, Date date2, String format) {
        if (date1 == null || date2 == null) {
            // Two nulls are equal.
            if (date1 == date2) {
                return 0;
            }
            return date1 == null ? -1 : 1;
        }
        // Formatting and then parsing back drops whatever the format does not show. With
        // dd.MM.yyyy, 10:15 and 23:59 of one day both become 00:00 of that day.
        Date cut1 = getDate(format(date1, format), format);
        Date cut2 = getDate(format(date2, format), format);
        return cut1.compareTo(cut2);
    }

    /**
     * @return a new date the given number of days (may be negative) after date
     */
    public static Date addDays(Date date, int days) {
        if (date == null) {
            return null;
        }
        return addDays(date.getTime(), days);
    }

    public static Date addDays(long time, int days) {
        // Adding on a Moscow calendar keeps the time of day across that zone's days. 31 Jan plus 1
        // day gives 1 Feb.
        Calendar calendar = DateFormatterFactory.getMskCalendar();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * @return the same moment one day earlier
     */
    public static Date dayBefore(Date date) {
        return addDays(date, -1);
    }

    /**
     * @return the start (00:00:00.000) of the day of date, null for null
     */
    public static Date getOnlyDate(Date date) {
        if (date == null) {
            return null;
        }
        // The day is cut in the Moscow zone, not in the default zone of the JVM.
        Calendar calendar = DateFormatterFactory.getMskCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Picks the AuDate format whose shape the text has, e.g. "01.02.2020 10:15" gives
     * dd.MM.yyyy HH:mm. An empty or unknown text gives dd.MM.yyyy.
     */
    public static String defineFormat(String date) {
        if (date != null) {
            String text = date.trim();
            // Each pattern must fit the whole trimmed text, so "01.02.2020 10" fits none and falls
            // back to dd.MM.yyyy.
            for (Object[] known : KNOWN_FORMATS) {
                if (((Pattern) known[0]).matcher(text).matches()) {
                    return (String) known[1];
                }
            }
        }
        return AuDate.DATE_FORMAT;
    }

    /**
     * Builds a MaskFormatter mask from a date format: every numeric pattern letter becomes a digit
     * place, e.g. dd.MM.yyyy gives ##.##.####.
     */
    public static String createMaskPattern(String format) {
        StringBuilder mask = new StringBuilder(format.length());
        for (char c : format.toCharArray()) {
            // 'H' is both a pattern letter and a MaskFormatter placeholder. Testing for numeric
            // letters first makes it a digit place, so HH:mm gives ##:##.
            if (NUMERIC_LETTERS.indexOf(c) >= 0) {
                mask.append('#');
            } else if (MASK_SPECIAL.indexOf(c) >= 0) {
                // An apostrophe before the character makes MaskFormatter take it literally.
                mask.append('\'').append(c);
            } else {
                // Letters that are neither numeric nor special, e.g. 'E', are copied as literals.
                mask.append(c);
            }
        }
        return mask.toString();
    }

    /**
     * A text with no digit at all, e.g. an untouched mask "  .  .    ", stands for no date.
     */
    public static boolean isNullDate(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            // A single digit anywhere makes the text a date.
            if (Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the time between start and end as text for the log, e.g. "125 ms"
     */
    public static String timeDelay(Date start, Date end) {
        // If end is before start, the count is negative.
        return (end.getTime() - start.getTime()) + " ms";
    }

    /**
     * @return the date as java.sql.Date for a statement parameter, null for null
     */
    public static java.sql.Date toSql(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
