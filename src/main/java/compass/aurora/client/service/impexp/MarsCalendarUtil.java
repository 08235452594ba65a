package compass.aurora.client.service.impexp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Разбор заголовков колонок с периодами календаря (неделя или период) при импорте квот.
 * Заголовок содержит даты начала и окончания недели или периода в виде дд.ММ.гггг; первая
 * буква заголовка - тип периода (см. QuotaDateInterval.getTimeType).
 */
public final class MarsCalendarUtil {

    private static final Pattern DATE_PATTERN = Pattern.compile("\\d{1,2}\\.\\d{1,2}\\.\\d{4}");

    private MarsCalendarUtil() {
    }

    /**
     * @param columnName заголовок колонки с периодом
     * @return интервал от начала первой даты до конца второй даты заголовка, или null, если в
     *         заголовке нет двух дат
     */
    public static DateInterval parseFormat(String columnName) {
        if (columnName == null)
            return null;
        List<Date> dates = new ArrayList<Date>(2);
        Matcher matcher = DATE_PATTERN.matcher(columnName);
        // Only the first two dates count, in header order; the second is taken as the end even if
        // it is earlier.
        while (matcher.find() && dates.size() < 2) {
            Date date = parseDate(matcher.group());
            // A matched but impossible date, such as month 13, rejects the whole header instead of
            // being skipped.
            if (date == null)
                return null;
            dates.add(date);
        }
        if (dates.size() < 2)
            return null;
        // The end moves to 23:59:59 in the default time zone, so the interval covers the whole
        // last day.
        Calendar end = Calendar.getInstance();
        end.setTime(dates.get(1));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 0);
        return new DateInterval(dates.get(0), end.getTime());
    }

    private static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
