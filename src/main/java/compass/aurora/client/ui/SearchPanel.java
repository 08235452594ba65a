/*
 * Search bar with a label and two text fields, one for a code pattern and one for a name pattern.
 * Callers read both patterns and register one listener on both fields, so pressing Enter in either
 * field fires it.
 */
package compass.aurora.client.ui;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

class SearchPanel extends AuPanelView {
	private final JTextField codeField = new JTextField("", 8);
	private final JTextField nameField = new JTextField("", 15);

	public SearchPanel() {
	}

	@Override
	public void refresh() {
		// Rebuilds the children from scratch, but the fields are final and reused, so typed text
		// and registered listeners survive a refresh.
		removeAll();
		codeField.setToolTipText("Введите образец поиска по коду");
		nameField.setToolTipText("Введите образец поиска по наименованию");
		JLabel label = new JLabel("Поиск:");
		label.setLabelFor(codeField);
		add(label);
		add(codeField);
		add(nameField);
	}

	public String getCodePattern() {
		return codeField.getText();
	}

	public String getNamePattern() {
		return nameField.getText();
	}

	public void addActionListener(ActionListener listener) {
		codeField.addActionListener(listener);
		nameField.addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener) {
		codeField.removeActionListener(listener);
		nameField.removeActionListener(listener);
	}

}
