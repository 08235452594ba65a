/*
 * Parses dates in year-month-day form, with or without hours, minutes and seconds; a new formatter
 * is built on each call, and unparseable text raises ParseException.
 */
package ceab.aurora.client.service.impexp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFactory {

    public static Date createSimpleDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    public static Date createFullDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
    }
}
