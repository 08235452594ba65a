package compass.aurora.client.newui;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Компаратор, который сортирует строки с нумерацией с учётом числовых значений:
 * например, строка '2.Test' будет меньше строки '11.Test', поскольку 2 < 11
 */
public class AlphanumComparator implements Comparator {
	/* pattern for number in the line (with point or comma before and after it) */
	private final Pattern NUMBER_PATTERN = Pattern.compile("((?<![\\p{L}\\p{N}])[\\+\\-])?(\\d+(,\\d+)*(\\.\\d+)?|\\.\\d+)");

	/**
	 * Splits the string into alternating text and Double chunks, e.g. "a1,200.5b" gives "a",
	 * 1200.5, "b". Commas inside a number are treated as thousands separators and dropped.
	 */
	private Object[] getChunks(String s) {
		Matcher m = NUMBER_PATTERN.matcher(s);
		List<Object> chunks = new LinkedList<Object>();
		int offset = 0;
		while (m.find()) {
			int nStart = m.start();
			int nEnd = m.end();
			if (offset < nStart) { // add text before number as alphabetic part
				String alphaValue = s.substring(offset, nStart);
				chunks.add(alphaValue);
			}
			/* add number as numeric part */
			String numericValue = s.substring(nStart, nEnd);
			// A leading sign is part of the match, so "x-3" yields "x" and -3.0.
			Double number = Double.parseDouble(numericValue.replace(",", ""));
			chunks.add(number);
			offset = nEnd; // remember start pos of next text chunk
		}
		// add some more text
		if (offset < s.length())
			chunks.add(s.substring(offset)); // add text after last number part as alphabetic part
		return chunks.toArray();
	}

	@Override
	public int compare(Object o1, Object o2) {
		String str1 = (String)o1;
		String str2 = (String)o2;
		
		Object[] chunks1 = getChunks(str1);
		Object[] chunks2 = getChunks(str2);

		// Chunks are compared pairwise up to the shorter list; a number against text falls back to
		// comparing their string forms.
		int length = Math.min(chunks1.length, chunks2.length);
		for (int i = 0; i < length; i++) {
			int order;
			/* two chunks are both numbers/real numbers */
			if (chunks1[i] instanceof Double && chunks2[i] instanceof Double) {
				Double number1 = (Double) chunks1[i];
				Double number2 = (Double) chunks2[i];
				order = number1.compareTo(number2);
				if (order != 0)
					return order;
			}
			else { // use alphabetical order
				order = chunks1[i].toString().compareTo(chunks2[i].toString());
			}
			if (order != 0)
				return order;
		}
		// When all shared chunks are equal, the shorter string sorts first, e.g. "a1" before
		// "a1b".
		return str1.length() - str2.length();
	}
}
