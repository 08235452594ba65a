/*
 * A panel with an editable text field for a file path and a folder button. The button opens a
 * JFileChooser; on approval it shows the path and passes the file to the Delegate. setSelectedFile
 * keeps the file, text and tooltip in step. Typing in the field does not change selectedFile.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.UiUtils;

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
 * Поле фвода пути к файлу + кнопка выбора из файловой системы.
 */
public class AuFileSelectionField extends JPanel{

	private final JTextField textField;
	private final AbstractButton button;
	private File selectedFile;
	private Delegate delegate;
	/**
	 * Holds this panel so the inner action can use it as the chooser's parent.
	 */
	private AuFileSelectionField instance = this;

	public AuFileSelectionField(Delegate delegate) {
		super();
		this.delegate = delegate;
		this.textField = new JTextField();
		this.textField.setFont(UIManager.getFont("GridObject.font"));
		this.textField.setBackground(Color.WHITE);
		this.textField.setEditable(true);
		// Selecting all text on focus lets a typed path replace the old one.
		this.textField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
				AuFileSelectionField.this.textField.setCaretPosition(0);
				AuFileSelectionField.this.textField.selectAll();
			}
		});
		this.textField.setBorder(BorderFactory.createEmptyBorder());

		this.button = new JButton();
		button.setPreferredSize(new Dimension(18, 18));
		button.setForeground(UIManager.getColor("Icon.defaultColor"));
		button.setIcon(UiUtils.createDefaultIcon( FontAwesome.FOLDER));
		button.setContentAreaFilled(false);
		button.setRequestFocusEnabled(false);
		// setAction replaces the icon set above with the action's SMALL_ICON.
		button.setAction(new OpenFileChooser());

		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
	}

	/**
	 * A null value clears the text and tooltip to empty. A value that is not a File throws
	 * ClassCastException.
	 */
	public void setSelectedFile(Object value) {
		this.selectedFile = (File)value;
		String filePath = selectedFile == null? "" : selectedFile.getPath();
		textField.setText(filePath);
		setToolTipText(filePath);
	}

	/**
	 * Set on both the field and the panel, so hovering over either one shows the path.
	 */
	public void setToolTipText(String text){
		textField.setToolTipText(text);
		super.setToolTipText(text);
	}

	/**
	 * The null checks are needed because the JPanel constructor can call setForeground while
	 * installing look-and-feel colours, before the final fields are assigned.
	 */
	public void setForeground(Color c){
		if (textField != null){
			textField.setForeground(c);
		}
		if (button != null){
			button.setIcon(UiUtils.createDefaultIcon(
					FontAwesome.FOLDER_OPEN_O, UIManager.getInt("Icon.defaultSize"), c));
		}
	}

	public void setDisabledColor(Color c){
		if (textField != null){
			textField.setDisabledTextColor(c);
		}
		if (button != null){
			button.setDisabledIcon(UiUtils.createDefaultIcon(
					FontAwesome.FOLDER_OPEN_O, UIManager.getInt("Icon.defaultSize"), c));
		}
	}

	private class OpenFileChooser extends AbstractAction{

		public OpenFileChooser() {
			putValue(SMALL_ICON, UiUtils.createDefaultIcon( FontAwesome.FOLDER_OPEN_O));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A new chooser is made on each click, so it keeps no folder from the last time it was
			// opened.
			final JFileChooser fc = new JFileChooser();
			int returnVal = fc.showOpenDialog(instance);
			// Cancel or error leaves the current selection and the delegate untouched.
			if (returnVal == JFileChooser.APPROVE_OPTION){
				setSelectedFile(fc.getSelectedFile());
				delegate.onFileSelection(selectedFile);
			}
		}
	}

	public interface Delegate{
		void onFileSelection(File file);
	}
}
