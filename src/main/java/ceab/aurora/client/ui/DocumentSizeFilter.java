package ceab.aurora.client.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps a document at most maxCharacters long: an insert or replace that would make it longer is
 * refused with a beep (see tooLong).
 */
public class DocumentSizeFilter extends DocumentFilter {

    protected final int maxCharacters;

    public DocumentSizeFilter(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public void insertString(FilterBypass fb, int offs, String str, AttributeSet a) throws BadLocationException {
        // A null insert is dropped silently, without a beep.
        if (str == null) {
            return;
        }
        // The check covers the whole edit. With a limit of 10 and 8 characters present, inserting
        // "abc" gives 11, and nothing is inserted, not even "ab".
        if (fb.getDocument().getLength() + str.length() <= maxCharacters) {
            super.insertString(fb, offs, str, a);
        } else {
            tooLong();
        }
    }

    public void replace(FilterBypass fb, int offs, int length, String str, AttributeSet a) throws BadLocationException {
        int added = str == null ? 0 : str.length();
        // length is the number of characters removed. At 10 of 10, replacing 2 characters with 3
        // gives 11 and is refused, while replacing 2 with 1 gives 9 and passes.
        if (fb.getDocument().getLength() + added - length <= maxCharacters) {
            super.replace(fb, offs, length, str, a);
        } else {
            tooLong();
        }
    }

    /**
     * Called when an edit was refused.
     */
    protected void tooLong() {
        Toolkit.getDefaultToolkit().beep();
    }
}
