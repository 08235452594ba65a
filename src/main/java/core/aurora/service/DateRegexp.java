package core.aurora.service;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression built from a numeric date format (e.g. dd.MM.yyyy HH:mm) that reads the date
 * back from the text of a masked input field, where unused places are blanks.
 */
public class DateRegexp {

    private final Pattern pattern;
    /** Calendar field of each group of the pattern, in group order. */
    private final int[] fields;

    private DateRegexp(Pattern pattern, int[] fields) {
        this.pattern = pattern;
        this.fields = fields;
    }

    /**
     * @throws ParseException when the format holds a letter that is not a numeric date field
     */
    public static DateRegexp compile(String format) throws ParseException {
        // The leading blanks allow the mask to hold blank places before the first part.
        StringBuilder regexp = new StringBuilder("\\s*");
        List<Integer> fields = new ArrayList<Integer>();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int run = 1;
            // A run of one letter is one field: "yyyy" gives run 4 and so the group \d{1,4}.
            while (i + run < format.length() && format.charAt(i + run) == c) {
                run++;
            }
            if (Character.isLetter(c)) {
                fields.add(Integer.valueOf(toCalendarField(c, format, i)));
                // Fewer digits than the run are accepted because mask places may still be blank,
                // e.g. "dd" gives (\d{1,2}) and matches "5 ".
                regexp.append("(\\d{1,").append(run).append("})");
            } else if (c == ' ') {
                regexp.append("\\s+");
            } else {
                // A quoted literal such as "." matches only itself and not any character.
                regexp.append(Pattern.quote(format.substring(i, i + run)));
            }
            // blanks left in the mask may stand before or after any part
            regexp.append("\\s*");
            i += run;
        }
        int[] fieldArray = new int[fields.size()];
        for (int f = 0; f < fieldArray.length; f++) {
            fieldArray[f] = fields.get(f).intValue();
        }
        return new DateRegexp(Pattern.compile(regexp.toString()), fieldArray);
    }

    private static int toCalendarField(char letter, String format, int position) throws ParseException {
        switch (letter) {
            case 'y': return Calendar.YEAR;
            case 'M': return Calendar.MONTH;
            case 'd': return Calendar.DAY_OF_MONTH;
            case 'H': return Calendar.HOUR_OF_DAY;
            case 'm': return Calendar.MINUTE;
            case 's': return Calendar.SECOND;
            default:
                throw new ParseException("Unsupported letter '" + letter + "' in date format " + format, position);
        }
    }

    /**
     * Reads the date from the text (Moscow zone; fields not in the format are 0, the day 1).
     *
     * @return the date, or null when the text does not fit the format or names no real date
     *         (e.g. 31.02.2020)
     */
    public Date getDate(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        Calendar calendar = DateFormatterFactory.getMskCalendar();
        // Clearing leaves the fields that are not in the format at the calendar's start values, so
        // a time-only format gives a moment on 1 Jan 1970.
        calendar.clear();
        // Without leniency, 31.02.2020 would roll over into March instead of failing in getTime.
        calendar.setLenient(false);
        for (int g = 0; g < fields.length; g++) {
            int value = Integer.parseInt(matcher.group(g + 1));
            if (fields[g] == Calendar.MONTH) {
                // Calendar months count from 0, so the text "02" is set as 1.
                value--;
            }
            calendar.set(fields[g], value);
        }
        try {
            // A non-lenient calendar reports a field out of range only here, as
            // IllegalArgumentException.
            return calendar.getTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
