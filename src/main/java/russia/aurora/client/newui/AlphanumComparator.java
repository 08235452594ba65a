/*
 * Compares strings in natural order. Each string is split into text chunks and numeric chunks, and
 * paired chunks are compared in turn. Two numbers compare numerically, anything else compares as
 * text, and length decides when all paired chunks tie.
 */
package russia.aurora.client.newui;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlphanumComparator implements Comparator {
    /**
     * A number is digits with optional comma groups and an optional decimal part, or a bare
     * decimal. A leading sign counts only when no letter or digit comes before it.
     */
    private final Pattern NUMBER_PATTERN = Pattern.compile("((?<![\\p{L}\\p{N}])[\\+\\-])?(\\d+(,\\d+)*(\\.\\d+)?|\\.\\d+)");

    /**
     * For "a-1,200.5b" the minus follows a letter, so the chunks are "a-", 1200.5 and "b". Commas
     * are stripped before parsing.
     */
    private Object[] getChunks(String str){
        Matcher m = NUMBER_PATTERN.matcher(str); 
        List<Object> chunks = new LinkedList<Object>();
        int offset = 0;
        while (m.find()) {
            int nStart = m.start();
            int nEnd = m.end();
            if (offset < nStart) {
                String alphaValue = str.substring(offset,nStart);
                chunks.add(alphaValue);
            }
            String numericValue = str.substring(nStart,nEnd);
            Double number = Double.parseDouble(numericValue.replace(",", ""));
            chunks.add(number);
            offset = nEnd;
        }
        if (offset < str.length()) {
            chunks.add(str.substring(offset));
        }
        return chunks.toArray();
    }

    /**
     * With this, "file2" sorts before "file10", because 2.0 is less than 10.0.
     */
    public int compare(Object o1,Object o2){
        String str1 = (String)o1;
        String str2 = (String)o2;
        Object[] chunks1 = getChunks(str1);
        Object[] chunks2 = getChunks(str2);
        int length = Math.min(chunks1.length, chunks2.length);
        for (int i=0; i<length; i++){
            int order = 0;
            if (chunks1[i] instanceof Double && chunks2[i] instanceof Double) {
                Double number1 = (Double)chunks1[i];
                Double number2 = (Double)chunks2[i];
                order = number1.compareTo(number2);
                if (order != 0) return order;
            } else {
                // Mixed chunks compare by text, so a number chunk is seen as e.g. "2.0".
                order = chunks1[i].toString().compareTo(chunks2[i].toString());
            }
            if (order != 0) {
                return order;
            }

        }
        // "a1" and "a01" both split into "a" and 1.0, so the shorter one sorts first.
        return str1.length() - str2.length();
    }
}
