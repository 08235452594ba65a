package ceab.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Text-field cell editor with plain 10-point Arial, a one-pixel dark gray border and left-aligned
 * text. It relies on AuEditor's component being a JTextField.
 */
public class AuValueEditor extends AuEditor {
    public AuValueEditor() {
        final JTextField tf = (JTextField) getComponent();
        tf.setFont(new Font("Arial", Font.PLAIN, 10));
        tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
        tf.setHorizontalAlignment(JTextField.LEFT);
    }
}
