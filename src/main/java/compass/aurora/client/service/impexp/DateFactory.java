package compass.aurora.client.service.impexp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFactory {

	/**
	 * Разбирает дату в формате yyyy-MM-dd
	 *
	 * @param format дата в строковом представлении
	 * @return дата в виде java.util.Date
	 * @throws ParseException невозможно преобразовать дату
	 */
	public static Date createSimpleDate(String format) throws ParseException {
		// A new formatter on every call, since SimpleDateFormat is not thread-safe; parsing uses
		// the default time zone and lenient mode.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.parse(format);
	}

	/**
	 * Разбирает дату в формате yyyy-MM-dd HH:mm:ss
	 *
	 * @param format дата в строковом представлении
	 * @return дата в виде java.util.Date
	 * @throws ParseException невозможно преобразовать дату
	 */
	public static Date createFullDate(String format) throws ParseException {
		// Same as above but with seconds precision; input lacking the time part fails with
		// ParseException.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.parse(format);
	}
}
