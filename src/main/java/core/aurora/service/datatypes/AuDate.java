package core.aurora.service.datatypes;

import core.aurora.service.DateFormatterFactory;
import core.aurora.service.DateUtil;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;

import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date held in a Moscow-zone calendar, with a display format and an empty flag. When empty, the
 * calendar contents are ignored and date getters return null or 0.
 */
public class AuDate
    implements Serializable, Comparable<AuDate>, Cloneable
{
    public  static final String         DATE_FORMAT       = "dd.MM.yyyy";
    public  static final String         DATE_MINUS_FORMAT = "dd-MM-yyyy";
    public  static final String         DATETIME_FORMAT   = "dd.MM.yyyy HH:mm";
    public  static final String         FULL_FORMAT       = "dd.MM.yyyy HH:mm:ss";
    public  static final String         TIME_FORMAT       = "HH:mm";
    public  static final String         IDOC_FORMAT       = "yyyyMMdd";
    public  static final String         DATE_PANDAS_FORMAT= "yyyy-MM-dd HH:mm:ss";
    private static final Format         dateFormatByDelim = new MessageFormat("dd{0}MM{0}yyyy");

    private final        Calendar       calendar          = DateFormatterFactory.getMskCalendar();

    private        String         dateFormat;
    private        boolean        empty;

    public AuDate()
    {
        empty      = true;
        dateFormat = DATE_FORMAT;
    }

    public AuDate(Date date)
    {
        this(date, DATE_FORMAT);
    }

    public AuDate(Calendar calendar)
    {
        this(calendar, DATE_FORMAT);
    }

    public AuDate(AuDate date)
    {
        String format;
        if (date == null)
        {
            format = DATE_FORMAT;
            empty  = true;
        }
        else
        {
            format = date.getDateFormat();
            if (date.isEmpty())
                empty = true;
            else
                calendar.setTime(date.getDate());
        }
        // A null source format falls back to DATE_FORMAT.
        this.dateFormat = StringUtil.toString(format, DATE_FORMAT);
    }

    public String getDateFormat()
    {
        return this.dateFormat;
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    public Calendar getCalendar()
    {
        // Returns a clone so callers cannot change this date's calendar.
        return empty ? null : (Calendar)calendar.clone();
    }

    public void setDate(Date date)
    {
        if (date == null)
            empty = true;
        else
        {
            // Clearing first drops fields left from an earlier value.
            calendar.clear();
            calendar.setTime(date);
            if (calendar.get(Calendar.YEAR) < 1900)
            {
                empty = true;
            }
            else
                empty = false;
        }
    }

    public void setDate(long time)
    {
        calendar.clear();
        calendar.setTimeInMillis(time);
        empty = false;
    }

    public Date getDate()
    {
        return empty ? null : calendar.getTime();
    }

    public AuDate(String date, String format)
    {
        // The string is parsed with the same format that is stored for display.
        this(DateUtil.getDate(date, format), format);
    }

    public AuDate(AuDate date, String format)
    {
        this.dateFormat = StringUtil.toString(format, DATE_FORMAT);
        if (date == null || date.isEmpty())
            empty = true;
        else
            calendar.setTime(date.getDate());
    }

    /** Формат определяется по строке даты. */
    public AuDate(String date)
    {
        this(date, DateUtil.defineFormat(date));
    }

    public AuDate(Calendar calendar, String format)
    {
        this.dateFormat = StringUtil.toString(format, DATE_FORMAT);
        if (calendar == null)
            empty = true;
        else
            this.calendar.setTime(calendar.getTime());
    }

    public AuDate(Date date, String format)
    {
        this.dateFormat = StringUtil.toString(format, DATE_FORMAT);
        if (date == null)
            empty = true;
        else
            calendar.setTime(date);
    }

    public void setDate(String dateString)
        throws IllegalArgumentException
    {
        setDate(DateUtil.getDate(dateString, dateFormat));
    }

    public int get(int field)
    {
        return empty ? 0 : calendar.get(field);
    }

    /**
     * Setting a field on an empty date starts from a cleared calendar and makes it non-empty.
     */
    public void set(int field, int value)
    {
        if (empty)
            calendar.clear();
        calendar.set(field, value);
        empty = false;
    }

    public String getDay()
    {
        return format("dd");
    }

    public String getMonth()
    {
        return format("MM");
    }

    public String getYear()
    {
        return format("yyyy");
    }

    public String getHour()
    {
        return format("HH");
    }

    public String getMinute()
    {
        return format("mm");
    }

    /**
     * Compares instants in milliseconds only, so two dates with different formats can be equal,
     * and every empty date equals the epoch.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (obj instanceof AuDate)
        {
            AuDate sample = (AuDate)obj;
            long time = sample.toTime();
            if (time == this.toTime())
                return true;
        }
        return false;
    }

    public int hashCode()
    {
        // Hashes the seconds-precision text, so dates equal by millisecond always hash alike.
        return ObjectUtil.hashCode(format(FULL_FORMAT));
    }

    public boolean isEmpty()
    {
        return this.empty;
    }

    public boolean equals(Object obj, String format)
    {
        if ((obj instanceof AuDate))
        {
            AuDate d = (AuDate)obj;

            return ObjectUtil.equals(d.format(format), format(format));
        }

        return false;
    }

    public boolean equalsByDay(AuDate auDate)
    {
        // An empty or null argument matches only an empty date.
        if (auDate == null || auDate.isEmpty())
            return this.isEmpty();
        Calendar c = auDate.getCalendar();
        return !empty && (calendar.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) &&
               (calendar.get(Calendar.MONTH)        == c.get(Calendar.MONTH)) &&
               (calendar.get(Calendar.YEAR)         == c.get(Calendar.YEAR));
    }

    /** Возвращает новый AuDate в котором к дате добавлено заданное количество дней.
     *  @param  days      количество дней. Может быть отрицательным.
     *  @return AuDate    новый AuDate с прибавленным значшением.
     */
    public AuDate addDays(int days)
    {
        AuDate date = new AuDate(this);
        if (empty)
            return date;
        date.setDate(DateUtil.addDays(calendar.getTimeInMillis(), days));
        return date;
    }

    /** Разница в днях между текущей и заданной датой (округлённая).
     * */
    public int minusDate(AuDate date)
    {
        if(equals(date))
            return 0;

        if (empty || date.getDate() == null)
            return 0;

        long msec1 = toTime();
        long msec2 = date.toTime();
        // Rounds the absolute day count, then restores the sign. Example: 36 hours apart gives 2
        // (1.5 rounded), or -2 if this date is earlier.
        int diff = (int)Math.round(Math.abs(((double)msec1-msec2)/(1000d *60d*60d*24d)));
        if (msec1 > msec2)
            return diff;
        else
            return -diff;
    }

    /** Является ли дата строго позже заданной AuDate при сравнении по формату DATE_FORMAT.
     *  @return  true если позже, false иначе.
     */
    public boolean later(AuDate date)
    {
        return later(date, DATE_FORMAT);
    }

    /** Является ли дата строго позже заданной AuDate при сравнении по заданному формату.
     *  @return  true если позже, false иначе.
     */
    public boolean later(AuDate date, String format)
    {
        AuDate date1 = new AuDate(this.format(format), format);
        AuDate date2 = new AuDate(date.format(format), format);
        final Calendar calranie = date1.getCalendar();
        return calranie.after(date2.getCalendar());
    }

    /** Является ли текущая AuDate датой позже или равной, заданной AuDate по заданному формату.
     *
     */
    public boolean le(AuDate date, String format)
    {
        return equals(date, format) || later(date, format);
    }

    /** Является ли текущая AuDate датой позже или равной, заданной AuDate.
     *
     */
    public boolean le(AuDate date)
    {
        return le(date, getDateFormat());
    }

    /** Является ли текущая AuDate датой раньше или равной, заданной AuDate по заданному формату.
     *
     */
    public boolean be(AuDate date, String format)
    {
        return equals(date, format) || before(date, format);
    }

    /** Является ли текущая AuDate датой раньше или равной, заданной AuDate.
     *
     */
    public boolean be(AuDate date)
    {
        return be(date, getDateFormat());
    }

    /** Является ли текущая AuDate датой раньше заданной AuDate по заданному формату.
     *
     */
    public boolean before(AuDate date, String format)
    {
        return date.later(this, format);
    }

    /** Является ли текущая AuDate датой раньше заданной AuDate.
     *
     */
    public boolean before(AuDate date)
    {
        return before(date, getDateFormat());
    }

    /** возвращает true, если дата лежит между диапазона дат start и end
     *
     *  @param start следует указывать начало периода
     *  @param end следует указывать конец периода
     */
    public boolean between(AuDate start, AuDate end)
    {
        return between(start, end, getDateFormat());
    }

    /** возвращает true, если дата лежит между диапазона дат start и end
     *
     *  @param start следует указывать начало периода
     *  @param end следует указывать конец периода
     *  @param format формат даты
     */
    public boolean between(AuDate start, AuDate end, String format)
    {
        return this.le(start, format) && this.be(end, format);
    }

    /**
     * Takes the day from date and hours and minutes from time, dropping seconds.
     */
    public static AuDate combine(AuDate date, AuDate time)
    {
        return new AuDate(date.format(DATE_FORMAT) + " " + time.format(TIME_FORMAT), DATETIME_FORMAT);
    }

    public AuDate trunc()
    {
        AuDate value = new AuDate(DateUtil.getOnlyDate(getDate()));
        value.setDateFormat(DATETIME_FORMAT);
        return value;
    }

    public static AuDate getCurrentDate()
    {
        return new AuDate(DateFormatterFactory.getMskCalendar());
    }

    public static AuDate getCurrentDate(String format)
    {
        return new AuDate(DateFormatterFactory.getMskCalendar(), format);
    }

    /** возвращает текущую дату в формате, подготовленном при помощи разделителя:<br/>
     *
     * <ul>
     *     <li> пример 1. Вернет текущую дату в формате - ddMMyyyy<br/><code>AuDate.getCurrentDateByDelimeter("")</code></li>
     *     <li> пример 2. Вернет текущую дату в формате - dd-MM-yyyy<br/><code>AuDate.getCurrentDateByDelimeter("-")</code></li>
     * </ul>
     *
     * @param delimiter разделитель между частями даты
     *
     * @return AuDate <- <small>getCurrentDate(String format)</small>
     */
    public static AuDate getCurrentDateByDelimeter(String delimiter)
    {
        String format = getFormatByDelimiter(delimiter);
        return getCurrentDate(format);
    }

    /** возвращает формат, подготовленный при помощи разделителя "delimiter":<br/>
     *
     * <ul>
     *     <li> пример 1. Вернет формат - ddMMyyyy<br/><code>AuDate.getFormatByDelimiter("")</code></li>
     *     <li> пример 2. Вернет формат - dd-MM-yyyy<br/><code>AuDate.getFormatByDelimiter("-")</code></li>
     * </ul>
     *
     * @param delimiter разделитель между частями даты
     *
     * @return строка формата даты
     */
    public static String getFormatByDelimiter(String delimiter)
    {
        // The "-" case returns the named constant; any other delimiter fills dd{0}MM{0}yyyy, so
        // "/" gives dd/MM/yyyy.
        if (delimiter.equals("-"))
            return DATE_MINUS_FORMAT;
        return StringUtil.format(dateFormatByDelim, delimiter);
    }

    /**
     * @param delimiter разделитель между частями даты
     *
     * @return дата, отформатированная при помощи разделителя
     */
    public String formatByDelimeter(String delimiter)
    {
        return this.format(getFormatByDelimiter(delimiter));
    }

    public String format(String format)
    {
        return DateUtil.format(getDate(), format);
    }

    public String format()
    {
        return format(dateFormat);
    }

    public String getFormatForIDOC()
    {
        return format(IDOC_FORMAT);
    }

    @Deprecated
    public Date toUtilDate()
    {
        return getDate();
    }

    public java.sql.Date toSqlDate()
    {
        return empty ? null : new java.sql.Date(calendar.getTimeInMillis());
    }

    public Timestamp toSqlTimestamp()
    {
        return empty ? null : new Timestamp(calendar.getTimeInMillis());
    }

    public Time toSqlTime()
    {
        return empty ? null : new Time(calendar.getTimeInMillis());
    }

    public long toTime()
    {
        return empty ? 0 : calendar.getTimeInMillis();
    }

    public String toString()
    {
        return format();
    }

    protected Object clone()
        throws CloneNotSupportedException
    {
        return new AuDate(getDate(), dateFormat);
    }


    /** Возвращает date1.
     * @deprecated
     */
    public static AuDate min(AuDate date1, AuDate date2)
    {
        return date1;
    }

    public static AuDate max(AuDate date1, AuDate date2)
    {
        return date1.later(date2) ? date1 : date2;

    }

    /**
     * Compares at minute precision through DATETIME_FORMAT.
     */
    public int compareTo(AuDate o)
    {
        return DateUtil.compareDates(getDate(), o.getDate(), DATETIME_FORMAT);
    }
}
