package compass.aurora.client.ui.util;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares strings so that embedded numbers are ordered by their numeric value.
 */
public class AlphanumComparator implements Comparator {
	/**
	 * A leading sign and comma-grouped digits belong to the number, so "-1,200.5" is one chunk
	 * that parses as -1200.5, and ".5" matches as 0.5.
	 */
	private final Pattern	NUMBER_PATTERN	= Pattern.compile("((?<![\\p{L}\\p{N}])[\\+\\-])?(\\d+(,\\d+)*(\\.\\d+)?|\\.\\d+)");

	/**
	 * Constructs an array of all chunks in a string.
	 */
	private Object[] getChunks(String str) {

		Matcher m = NUMBER_PATTERN.matcher(str);

		// List to store the chunks
		List mChunks = new LinkedList();

		int boundary = 0;

		while (m.find()) {
			// Begin end index
			int nStart = m.start();
			int nEnd = m.end();

			if (boundary < nStart) {
				// non numeric prefix string
				String alphaValue = str.substring(boundary, nStart);
				mChunks.add(alphaValue);
			}
			// Numeric value
			String numericValue = str.substring(nStart, nEnd);
			// replace commas for proper parsing
			Double number = Double.parseDouble(numericValue.replace(",", ""));
			mChunks.add(number);

			boundary = nEnd;
		}
		// Trailing text after the last number becomes its own chunk. A string with no digits
		// yields a single text chunk.
		if (boundary < str.length()) {
			mChunks.add(str.substring(boundary));
		}

		return mChunks.toArray();
	}

	@Override
	public int compare(Object o1, Object o2) {

		String str1 = (String) o1;
		String str2 = (String) o2;

		Object[] chunks1 = getChunks(str1);
		Object[] chunks2 = getChunks(str2);

		// loop through chunks, comparing corresponding ones.
		int length = Math.min(chunks1.length, chunks2.length);
		// Only the shorter chunk list is walked; when all of it ties, the length difference
		// decides.
		for (int i = 0; i < length; i++) {
			int order = 0;
			if (chunks1[i] instanceof Double && chunks2[i] instanceof Double) {
				Double number1 = (Double) chunks1[i];
				Double number2 = (Double) chunks2[i];

				order = number1.compareTo(number2);

				// the first difference between numbers decides
				if (order != 0) {
					return order;
				}
			} else {
				// A number paired with text is compared through its Double text, so 5.0 against
				// "a" compares "5.0" with "a".
				order = chunks1[i].toString().compareTo(chunks2[i].toString());
			}

			if (order != 0) {
				return order;
			}

		}

		// if chunks are equal, the longer string should be greater
		int result = str1.length() - str2.length();

		// Chunks can tie while the raw strings differ, e.g. "1,000" and "1000" both give 1000.0,
		// so the longer string sorts after.
		return result;
	}
}
