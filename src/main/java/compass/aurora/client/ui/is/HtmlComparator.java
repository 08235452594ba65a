/*
 * Orders strings by the plain text an HTML parser extracts from them, so markup does not affect
 * the order. Input that fails to parse compares as the empty string.
 */
package compass.aurora.client.ui.is;

import java.io.StringReader;
import java.util.Comparator;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlComparator implements Comparator<String>{
    private final HTMLEditorKit editorKit = new HTMLEditorKit();

    public int compare( String s1, String s2) {
        String str1 = getText(s1);
        String str2 = getText(s2);
        return   str1.compareTo(str2);
    }

    private String getText( String html){
        // A fresh document is created per call, because read inserts into whatever document it is
        // given.
        Document doc = editorKit.createDefaultDocument();
        StringReader reader = new StringReader(html);
        try {
            editorKit.read(reader, doc, 0);
            return doc.getText(0, doc.getLength());
        } catch (Exception e) {
            return "";
        }
    }
}
