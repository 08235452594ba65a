/*
 * A text field with a folder button for choosing a file. The button opens a JFileChooser, and an
 * approved choice is shown in the field and tooltip and then passed to the Delegate.
 * setSelectedFile sets the value from outside the same way but without calling the delegate.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Компонент выбора файла.
 */
public class AuFileSelectionField extends JPanel {
    private final JTextField textField;
    private final AbstractButton button;

    private File selectedFile;
    private Delegate delegate;

    /**
     * Outer reference that the inner action passes as the chooser dialog's parent component.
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
                // The caret moves to the start and then all text is selected, so typing replaces
                // the whole path.
                textField.setCaretPosition(0);
                textField.selectAll();
            }
        });
        textField.setBorder(BorderFactory.createEmptyBorder());

        button = new JButton();
        button.setPreferredSize(new Dimension(18, 18));
        button.setForeground(UIManager.getColor("Icon.defaultColor"));
        button.setIcon(UiUtils.createDefaultIcon(FontAwesome.FOLDER));
        button.setContentAreaFilled(false);
        button.setRequestFocusEnabled(false);
        // setAction takes the icon from the action's SMALL_ICON, replacing the FOLDER icon set
        // above.
        button.setAction(new OpenFileChooser());

        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    /**
     * Accepts any object but casts it to File: null clears the field and tooltip, and any other
     * type throws ClassCastException.
     */
    public void setSelectedFile(Object value) {
        selectedFile = (File) value;
        String filePath = selectedFile == null ? "" : selectedFile.getPath();
        textField.setText(filePath);
        setToolTipText(filePath);
    }

    @Override
    public void setToolTipText(String text) {
        // Set on both the text field and the panel, so the tip shows over the field as well.
        textField.setToolTipText(text);
        super.setToolTipText(text);
    }

    @Override
    public void setForeground(Color c) {
        // The null checks are needed because JPanel's constructor can call setForeground while
        // installing look-and-feel colors, before these final fields are assigned. Only the
        // children are recolored; the panel's own foreground is not set.
        if (textField != null) {
            textField.setForeground(c);
        }
        if (button != null) {
            button.setIcon(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN_O, UIManager.getInt("Icon.defaultSize"), c));
        }
    }

    public void setDisabledColor(Color c) {
        if (textField != null) {
            textField.setDisabledTextColor(c);
        }
        if (button != null) {
            button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN_O, UIManager.getInt("Icon.defaultSize"), c));
        }
    }

    private class OpenFileChooser extends AbstractAction {

        public OpenFileChooser() {
            putValue(SMALL_ICON, UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN_O));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JFileChooser fc = new JFileChooser();
            int returnVal = fc.showOpenDialog(instance);
            // Cancel or an error leaves the current file unchanged and the delegate is not called.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                setSelectedFile(fc.getSelectedFile());
                delegate.onFileSelection(selectedFile);
            }

        }
    }

    /**
     * Callback that receives each file approved in the chooser.
     */
    public interface Delegate {
        void onFileSelection(File file);
    }
}
