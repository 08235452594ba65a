/*
 * Parser model for table filter editors that compares Integer columns numerically and turns filter
 * text into a contains match. createParser reads the editor's case, class, format and comparator
 * settings and builds a ParserWithSubstitution, whose parseText rewrites the typed expression
 * before passing it to the library parser.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.util.IntegerComparator;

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
        super();
        // Всегда использовать числовое сравнение в фильтрах
        setComparator(Integer.class, new IntegerComparator());
    }
    
    @Override
    public IParser createParser(IFilterEditor editor) {
        final boolean ignoreCase = editor.isIgnoreCase();
        Class cl = editor.getModelClass();
        // String columns get no format, and without a format no class comparator is passed either,
        // so only the string comparator chosen by ignoreCase is given.
        Format fmt = cl == String.class ? null : editor.getFormat();
        Comparator cmp = fmt == null ? null : editor.getComparator(); 
    
        return new ParserWithSubstitution(fmt, cmp, getStringComparator(ignoreCase),
                                          ignoreCase, editor.getModelIndex());
    }
    
    public class ParserWithSubstitution extends Parser {
        
        public ParserWithSubstitution(Format format, Comparator classComparator, Comparator<String> stringComparator, boolean ignoreCase, int modelIndex) {
            super(format, classComparator, stringComparator, ignoreCase, modelIndex);
        }
        
        @Override
        public RowFilter parseText(String expression) throws ParseException {
            // Example: "abc" becomes "*abc*", while "abc*", "*abc" and the empty string pass
            // through unchanged, so a user who types an asterisk at either end controls the
            // pattern.
            if (!expression.isEmpty() && !expression.startsWith("*") && !expression.endsWith("*"))
                expression = String.format("*%s*", expression);
            return super.parseText(expression);
        }
    }
}
