/*
 * Compares strings by their visible text. Each argument is parsed as HTML and stripped of tags
 * before being passed to a wrapped comparator, which is an AlphanumComparator by default.
 */
package russia.aurora.client.newui;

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

  /**
   * A new document is made per call. Any parse or read failure yields an empty string, so
   * malformed input sorts as if it were empty.
   */
  private String getStringWithoutTags(String str) {
    Document doc = editorKit.createDefaultDocument();
    StringReader reader = new StringReader(str);
    try {
      editorKit.read(reader, doc, 0);
      return doc.getText(0, doc.getLength());
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Both arguments must be Strings, otherwise the cast fails.
   */
  public int compare(Object o1, Object o2) {
    return adapteeComparator.compare(getStringWithoutTags((String) o1), getStringWithoutTags((String) o2));
  }
}
