/*
 * Checks StringUtil formatting, joining and null handling, and checks that replaceAll and split
 * treat their patterns as literal text rather than regular expressions.
 */
package core.aurora.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void formatsAndJoins() {
        assertEquals("Удалить пользователя Петров?",
                StringUtil.format(new MessageFormat("Удалить пользователя {0}?"), "Петров"));
        assertEquals("3,7", StringUtil.toStringLine(new Integer[] {3, 7}, ","));
        assertEquals("", StringUtil.toString(null));
        assertEquals("dd.MM.yyyy", StringUtil.toString(null, "dd.MM.yyyy"));
    }

    /** CSV export doubles quotes literally and splits lines keeping empty ones. */
    @Test
    public void replaceAndSplitAreLiteral() {
        assertEquals("a\"\"b", StringUtil.replaceAll("a\"b", "\"", "\"\""));
        // As a regular expression, ".*" would match all of "a.b". Taken literally it does not
        // occur, so the text is unchanged.
        assertEquals("a.b", StringUtil.replaceAll("a.b", ".*", ""));
        // Two delimiters in a row give an empty element between them.
        assertArrayEquals(new String[] {"a", "", "b"}, StringUtil.split("a||b", "|"));
    }
}
