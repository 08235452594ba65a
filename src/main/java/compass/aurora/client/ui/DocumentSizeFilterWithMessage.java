package compass.aurora.client.ui;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * DocumentSizeFilter that also tells the user the limit when an edit is refused.
 */
public class DocumentSizeFilterWithMessage extends DocumentSizeFilter {

    /**
     * The limit is handed to the superclass, and the message below reads it back as the inherited
     * maxCharacters.
     */
    public DocumentSizeFilterWithMessage(int maxCharacters) {
        super(maxCharacters);
    }

    protected void tooLong() {
        // The superclass reaction runs first and at once. Only the message is deferred.
        super.tooLong();
        // Shown after the edit has returned, so the document is not locked while the dialog is
        // open.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The dialog is placed over whatever component holds focus when it runs. With no
                // focus owner it falls back to a default frame.
                JOptionPane.showMessageDialog(
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(),
                        "Максимально допустимо " + maxCharacters + " символов.",
                        "Aurora", JOptionPane.WARNING_MESSAGE);
            }
        });
    }
}
