/*
 * Builds a new SimpleDateFormat on every call, set to the Europe/Moscow time zone and a calendar
 * in that zone.
 */
package core.aurora.service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateFormatterFactory {

	private DateFormatterFactory() {
		throw new AssertionError();
	}

	public static SimpleDateFormat getFormatter(String pattern) {
		// Changes the JVM-wide default time zone on every call, which affects all other date code
		// in the process.
		TimeZone.setDefault(getMskTimeZone());
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		simpleDateFormat.setTimeZone(getMskTimeZone());
		// The calendar is also created in the Moscow zone, so it agrees with the zone set above.
		simpleDateFormat.setCalendar(getMskCalendar());
		
		return simpleDateFormat;
	}

	public static TimeZone getMskTimeZone() {
		return TimeZone.getTimeZone("Europe/Moscow");
	}
	
	public static Calendar getMskCalendar(){
		return Calendar.getInstance(DateFormatterFactory.getMskTimeZone());
	}

}
