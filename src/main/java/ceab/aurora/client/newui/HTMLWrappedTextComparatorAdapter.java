/*
 * Compares strings by their visible text. Each side is parsed as HTML into a fresh document with
 * the tags dropped, and the plain text goes to the wrapped comparator, which is AlphanumComparator
 * when none is given.
 */
package ceab.aurora.client.newui;

import java.io.StringReader;
import java.util.Comparator;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class HTMLWrappedTextComparatorAdapter implements Comparator {
    private HTMLEditorKit editorKit = new HTMLEditorKit();
    private Comparator adapteeComparator;

    public HTMLWrappedTextComparatorAdapter(Comparator adapteeComparator) {
        this.adapteeComparator = adapteeComparator;
    }

    public HTMLWrappedTextComparatorAdapter() {
        this(new AlphanumComparator());
    }

    private String getStringWithoutTags(String str) {
        Document doc = editorKit.createDefaultDocument();
        StringReader reader = new StringReader(str);
        try {
            // A parse failure yields "", so that value sorts like an empty string. Arguments that
            // are not Strings fail with ClassCastException in compare.
            editorKit.read(reader, doc, 0);
            return doc.getText(0, doc.getLength());
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return adapteeComparator.compare(getStringWithoutTags((String)o1), getStringWithoutTags((String)o2));
    }
}
