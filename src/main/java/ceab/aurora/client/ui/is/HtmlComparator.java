/*
 * Orders HTML strings by their visible text: each string is parsed into a new HTML document and
 * the plain texts are compared. A string that fails to parse counts as empty text and sorts first.
 */
package ceab.aurora.client.ui.is;

import java.io.StringReader;
import java.util.Comparator;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlComparator implements Comparator<String> {
	private HTMLEditorKit editorKit = new HTMLEditorKit();

	public int compare(String o1, String o2) {
		String str1 = getText(o1);
		String str2 = getText(o2);
		return str1.compareTo(str2);
	}

	private String getText(String html) {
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
