/*
 * Supplies table filter editors with a parser that wraps a plain text expression in asterisks, and
 * registers an integer comparator for Integer columns. createParser builds that parser from the
 * editor's settings, and parseText changes the expression before the library parser sees it.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.util.IntegerComparator;

import java.text.Format;
import java.text.ParseException;
import java.util.Comparator;

import javax.swing.RowFilter;

import net.coderazzi.filters.IParser;
import net.coderazzi.filters.gui.IFilterEditor;
import net.coderazzi.filters.gui.ParserModel;
import net.coderazzi.filters.parser.Parser;

public class HackParserModel extends ParserModel {

    public HackParserModel() {
        setComparator(Integer.class, new IntegerComparator());
    }

    @Override
    public IParser createParser(IFilterEditor editor) {
        boolean ignoreCase = editor.isIgnoreCase();
        Class cl = editor.getModelClass();
        // String columns get no format, and with no format no class comparator is passed either,
        // so such columns are compared only through the string comparator.
        Format fmt = (cl == String.class) ? null : editor.getFormat();
        Comparator cmp = (fmt == null) ? null : editor.getComparator();
        return new ParserWithSubstitution(fmt, cmp, getStringComparator(ignoreCase), ignoreCase, editor.getModelIndex());
    }

    public class ParserWithSubstitution extends Parser {

        public ParserWithSubstitution(Format format, Comparator classComparator, Comparator<String> stringComparator, boolean ignoreCase, int modelIndex) {
            super(format, classComparator, stringComparator, ignoreCase, modelIndex);
        }

        @Override
        public RowFilter parseText(String expression) throws ParseException {
            // Example: "abc" becomes "*abc*". An expression such as "ab*" or "*ab", with an
            // asterisk at either end, is passed on unchanged, and so is the empty string.
            if (!expression.isEmpty() &&
                    !expression.startsWith("*") &&
                    !expression.endsWith("*")) {
                expression = String.format("*%s*", expression);
            }
            return super.parseText(expression);
        }
    }

}
