/*
 * A text field with a folder button beside it for choosing a file. The button opens a file
 * chooser. When the user approves a file, it is shown as the field's text and tooltip and then
 * passed to the Delegate. Callers can also use setSelectedFile to show a file without notifying
 * the delegate; null shows empty text.
 */
package russia.aurora.client.newui.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;

public class AuFileSelectionField extends JPanel {
    public static interface Delegate {
        void onFileSelection(File selectedFile);
    }

    private final JTextField textField;
    private final AbstractButton button;

    private File selectedFile;
    private Delegate delegate;

    /**
     * Points at the outer panel so the inner action can pass it as the dialog's parent.
     */
    private AuFileSelectionField instance = this;

    public AuFileSelectionField(Delegate delegate) {
        this.delegate = delegate;
        textField = new JTextField();
        textField.setFont(UIManager.getFont("GridObject.font"));
        textField.setBackground(Color.WHITE);
        textField.setEditable(true);
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                super.focusGained(e);
                textField.setCaretPosition(0);
                textField.selectAll();
            }
        });
        textField.setBorder(BorderFactory.createEmptyBorder());

        button = new JButton();
        // The button is fixed at 18 by 18 pixels, draws only its icon with no filled area, and
        // does not take focus when clicked.
        button.setPreferredSize(new Dimension(18, 18));
        button.setForeground(UIManager.getColor("Icon.defaultColor"));
        button.setIcon(UiUtils.createDefaultIcon(FontAwesome.FOLDER));
        button.setContentAreaFilled(false);
        button.setRequestFocusEnabled(false);
        // Setting the action replaces the folder icon set above with the action's open-folder
        // icon.
        button.setAction(new OpenFileChooser());

        // Layout components:
        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    /**
     * The argument must be a File or null; any other type fails the cast.
     */
    public void setSelectedFile(Object value) {
        this.selectedFile = (File) value;
        final String filePath = selectedFile == null ? "" : selectedFile.getPath();
        textField.setText(filePath);
        setToolTipText(filePath);
    }

    @Override
    public void setToolTipText(String text) {
        textField.setToolTipText(text);
        super.setToolTipText(text);
    }

    /**
     * The null checks cover calls made before the final fields are assigned, such as from the
     * superclass constructor. The colour also recolours the button's open-folder icon.
     */
    @Override
    public void setForeground(Color c) {
        if (textField != null) {
            textField.setForeground(c);
        }

        if (button != null) {
            button.setIcon(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN_O, UIManager.getInt("Icon.defaultSize"), c));
        }
    }

    /**
     * Sets the text colour used when the field is disabled and an open-folder icon in that colour
     * for a disabled button.
     */
    public void setDisabledColor(Color c) {
        if (textField != null) {
            textField.setDisabledTextColor(c);
        }

        if (button != null) {
            button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN_O, UIManager.getInt("Icon.defaultSize"), c));
        }
    }

    /**
     * An Action that opens a file chooser.
     */
    private class OpenFileChooser extends AbstractAction {
        public OpenFileChooser() {
            putValue(Action.SMALL_ICON, UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN_O));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            //Create a file chooser
            final JFileChooser fc = new JFileChooser();
            //In response to a button click:
            int returnVal = fc.showOpenDialog(instance);

            // Cancelling the dialog, or an error in it, leaves the field and the delegate
            // untouched.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                setSelectedFile(fc.getSelectedFile());
                delegate.onFileSelection(selectedFile);
            }
        }
    }
}
