/*
 * Orders strings so that embedded numbers compare by value rather than character by character.
 * getChunks splits a string into alternating text runs and parsed Double chunks, and compare walks
 * the two chunk arrays side by side, falling back to string length when every shared position
 * ties.
 */
package ceab.aurora.client.ui.util;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlphanumComparator implements Comparator {

    /**
     * An optional sign counts only when no letter or digit comes before it, so in "a-5" the chunks
     * are "a-" and 5.0. Digits may carry comma groups and a fraction, or be a bare fraction such
     * as ".5".
     */
    private final Pattern NUMBER_PATTERN = Pattern
	    .compile("((?<![\\p{L}\\p{N}])[\\+\\-])?(\\d+(,\\d+)*(\\.\\d+)?|\\.\\d+)");

    private Object[] getChunks(String text) {

	Matcher m = NUMBER_PATTERN.matcher(text);
	List<Object> chunks = new LinkedList<Object>();
	int offset = 0;

	while (m.find()) {
	    int nStart = m.start();
	    int nEnd = m.end();
	    if (offset < nStart) {
		String alphaValue = text.substring(offset, nStart);
		chunks.add(alphaValue);
	    }

	    String numericValue = text.substring(nStart, nEnd);
	    // Commas are removed before parsing, so "1,200.5" becomes 1200.5.
	    Double number = Double.parseDouble(numericValue.replace(",", ""));
	    chunks.add(number);
	    offset = nEnd;

	}

	if (offset < text.length())
	    chunks.add(text.substring(offset));

	return chunks.toArray();
    }

    @Override
    public int compare(Object o1, Object o2) {

	String str1 = (String) o1;
	String str2 = (String) o2;

	Object[] chunks1 = getChunks(str1);
	Object[] chunks2 = getChunks(str2);

	int length = Math.min(chunks1.length, chunks2.length);
	for (int i = 0; i < length; i++) {
	    int order = 0;
	    // When only one side is a number, both are compared as text, and the number's text is its
	    // Double form, such as "5.0".
	    if (chunks1[i] instanceof Double && chunks2[i] instanceof Double) {
		Double number1 = (Double) chunks1[i];
		Double number2 = (Double) chunks2[i];
		order = number1.compareTo(number2);
		if (order != 0)
		    return order;
	    } else
		order = chunks1[i].toString().compareTo(chunks2[i].toString());

	    if (order != 0)
		return order;
	}

	// Reached when all shared chunks are equal, so "a" sorts before "a1".
	return str1.length() - str2.length();
    }
}
