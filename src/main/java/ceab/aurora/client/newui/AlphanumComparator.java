package ceab.aurora.client.newui;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is an implementation that orders collatable strings in a way that a
 * human being would. This comparator can be used to sort strings that contain
 * alphanumeric characters.
 */
public class AlphanumComparator implements Comparator {

    /**
     * Matches signed integers, comma-grouped thousands, decimals and bare fractions like ".5";
     * a sign right after a letter or digit is a separator, not a sign.
     * commas are stripped before parsing.
     */
    private final Pattern NUMBER_PATTERN = Pattern.compile("((?<![\\p{L}\\p{N}])[\\+\\-])?(\\d+(,\\d+)*(\\.\\d+)?|\\.\\d+)");

    /**
     * Tries to extract numbers and alphabetical-chunks from
     * the string which is then converted into an object array.
     */
    private Object[] getChunks(String str) {
        // Splits "file10b" into ["file", 10.0, "b"]; text and numbers alternate in string order.
        Matcher m = NUMBER_PATTERN.matcher(str);
        List<Object> chunks = new LinkedList<Object>();
        int offset = 0;
        while (m.find()) {
            /** we have numbers */
            int nStart = m.start();
            int nEnd = m.end();

            if (offset < nStart) {
                /** we have chunks before the numbers */
                String alphaValue = str.substring(offset, nStart);
                chunks.add(alphaValue);
            }

            /** add the number */
            String numericValue = str.substring(nStart, nEnd);
            // "1,200.5" becomes 1200.5; parse errors cannot occur because the pattern only admits
            // valid digits.
            Double number = Double.parseDouble(numericValue.replace(",", ""));
            chunks.add(number);

            offset = nEnd;
        }

        if (offset < str.length()) {
            /** we have chunks left */
            chunks.add(str.substring(offset));
        }

        return chunks.toArray();
    }

    /**
     * Both arguments must be Strings; other types throw ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        String str1 = (String) o1;
        String str2 = (String) o2;

        Object[] chunks1 = getChunks(str1);
        Object[] chunks2 = getChunks(str2);

        int length = Math.min(chunks1.length, chunks2.length);
        for (int i = 0; i < length; i++) {
            int order = 0;

            // Numbers compare by value, so "file9" sorts before "file10"; a number against text
            // falls back to string order.
            if (chunks1[i] instanceof Double && chunks2[i] instanceof Double) {
                /** order the numerical values */
                Double number1 = (Double) chunks1[i];
                Double number2 = (Double) chunks2[i];
                order = number1.compareTo(number2);
                if (order != 0) {
                    /** we have discovered an order */
                    return order;
                }
            } else {
                /** order the string values */
                order = chunks1[i].toString().compareTo(chunks2[i].toString());
            }

            if (order != 0) {
                /** we have discovered the ordering */
                return order;
            }
        }

        // When all shared chunks tie, the shorter string comes first, e.g. "a1" before "a1x".
        return str1.length() - str2.length();
    }
}
