package compass.aurora.client.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain text document that holds at most maxSize characters. Text typed or pasted beyond the limit
 * is cut off at the limit, with a beep.
 */
public class FixedSizePlainDocument extends PlainDocument {

    private final int maxSize;

    public FixedSizePlainDocument(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // A null string is ignored, with no beep.
        if (str == null) {
            return;
        }
        // For example, with maxSize 10 and 8 characters present, pasting "abcde" beeps and inserts
        // only "ab". With no room left, nothing is inserted.
        int room = maxSize - getLength();
        if (str.length() > room) {
            Toolkit.getDefaultToolkit().beep();
            if (room <= 0) {
                return;
            }
            str = str.substring(0, room);
        }
        super.insertString(offs, str, a);
    }
}
