package core.aurora.service;

import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Static string helpers; not instantiable.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true for null and for the empty string
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * Fills the given format (usually a MessageFormat) with the arguments, {0} taking the first.
     */
    public static String format(Format format, Object... args) {
        // args arrives as one Object[], so each element fills its own placeholder. A null format
        // throws.
        return format.format(args);
    }

    /**
     * @return the string form of the value, or "" for null
     */
    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * @return the string form of the value, or defaultValue for null
     */
    public static String toString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    /**
     * @return the string form of the value, or null for null
     */
    public static String toNullString(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Joins the string forms of the elements with the delimiter, e.g. {3, 7} and "," give "3,7".
     * A null element is written as "".
     */
    public static String toStringLine(Collection<?> elements, String delimiter) {
        return toStringLine(elements, delimiter, null);
    }

    public static String toStringLine(Object[] elements, String delimiter) {
        // A null array gives "", the same as a null collection.
        return toStringLine(elements == null ? null : Arrays.asList(elements), delimiter, null);
    }

    /**
     * Joins the elements with the delimiter, each element turned into text by the liner (or by its
     * own toString when the liner is null).
     */
    public static String toStringLine(Collection<?> elements, String delimiter, ObjectAccessor liner) {
        if (elements == null) {
            return "";
        }
        StringBuilder line = new StringBuilder();
        for (Iterator<?> itr = elements.iterator(); itr.hasNext(); ) {
            Object element = itr.next();
            if (liner != null) {
                element = liner.getValueQuiet(element);
            }
            // A null result from the liner is written as "", like a null element.
            line.append(toString(element));
            if (itr.hasNext()) {
                // The delimiter goes only between elements, never after the last. An empty
                // collection gives "".
                line.append(delimiter);
            }
        }
        return line.toString();
    }

    /**
     * Wraps the text into lines of at most length characters, at spaces, putting newLine between
     * lines; with wrapLongWords a word longer than a line is cut as well.
     */
    public static String wrap(String text, int length, String newLine, boolean wrapLongWords) {
        return WordUtils.wrap(text, length, newLine, wrapLongWords);
    }

    /**
     * Splits the text at every occurrence of the delimiter, taken literally. Empty parts between
     * two delimiters are kept; "a,,b" with "," gives {"a", "", "b"}. A null text gives an empty
     * array.
     */
    public static String[] split(String text, String delimiter) {
        if (text == null) {
            return new String[0];
        }
        if (isEmpty(delimiter)) {
            // A null or empty delimiter returns the text whole as a single part.
            return new String[] {text};
        }
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int pos;
        while ((pos = text.indexOf(delimiter, start)) >= 0) {
            parts.add(text.substring(start, pos));
            // The search resumes after the whole delimiter, so matches never overlap: "aaa" split
            // by "aa" gives {"", "a"}.
            start = pos + delimiter.length();
        }
        // The tail is always added, so a trailing delimiter yields a final empty part: "a," gives
        // {"a", ""}.
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * Replaces every occurrence of what (taken literally, not as a regular expression) with
     * replacement. A null text is returned as null.
     */
    public static String replaceAll(String text, String what, String replacement) {
        // A null or empty what returns the text unchanged.
        if (text == null || isEmpty(what)) {
            return text;
        }
        // A null replacement deletes each match.
        return text.replace(what, replacement == null ? "" : replacement);
    }

    /**
     * @return true when every character of the text is one of the allowed ones
     */
    public static boolean containsOnly(String text, Collection<Character> allowed) {
        // A null text throws. An empty text gives true for any allowed set.
        for (int i = 0; i < text.length(); i++) {
            if (!allowed.contains(Character.valueOf(text.charAt(i)))) {
                return false;
            }
        }
        return true;
    }
}
