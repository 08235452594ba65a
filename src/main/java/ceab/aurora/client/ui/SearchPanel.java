/*
 * Search row made of a label and two text fields, one for a code pattern and one for a name
 * pattern. refresh empties the panel and re-adds the widgets, so repeated calls do not duplicate
 * them. The fields are kept across calls, so typed text survives. A listener added here goes to
 * both fields, so pressing Enter in either field fires it.
 */
package ceab.aurora.client.ui;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Панель для работы с поиском в раскладке.
 * Она представляет собой панель с возможностью поиска по коду либо по наименованию элемента.
 *
 */         

class SearchPanel extends AuPanelView {

	private JTextField codeField = new JTextField("", 8);
	private JTextField nameField = new JTextField("", 15);
	
	public SearchPanel() {
	}
	
	public void refresh() {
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
