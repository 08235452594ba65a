/*
 * A panel that shows a period's number and year in two text fields. refresh reads the current
 * number and year, but updateBO writes the field values back as the next period's number and year.
 * setBusinessObject casts to Period and refreshes at once, so a Period must be set before refresh
 * or updateBO is called.
 */
package ceab.aurora.client.ui.md;

import ceab.aurora.business.Period;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PeriodView extends JPanel implements View {
	private Period period;
	private JTextField tfNumber = new JTextField("");
	private JTextField tfYear = new JTextField("");

	/**
	 * The same listener is attached to both fields, so pressing Enter in either one fires it.
	 */
	public PeriodView(ActionListener l) {
		setLayout (new GridLayout (1, 2));
		JPanel grid = new JPanel();
		grid.setLayout(new GridLayout(1, 2));
		JLabel label = new JLabel("Период # ");
		label.setHorizontalAlignment(JLabel.RIGHT);
		grid.add(label);
		tfNumber.addActionListener(l);
		grid.add(tfNumber);
		add (grid);
		grid = new JPanel();
		grid.setLayout(new GridLayout(1, 2));
		label = new JLabel("Год ");
		label.setHorizontalAlignment(JLabel.RIGHT);
		grid.add(label);
		tfYear.addActionListener(l);
		grid.add(tfYear);
		add (grid);
	}

	@Override
	public void setBusinessObject(BusinessObject data) {
		// A non-Period object throws ClassCastException here; a null object makes the following
		// refresh throw NullPointerException.
		period = (Period)data;
		refresh();		
	}

	@Override
	public BusinessObject getBusinessObject() {
		return period;
	}

	@Override
	public void refresh() {
		tfNumber.setText(String.valueOf(period.getNumber()));
		tfYear.setText(String.valueOf(period.getYear()));					
	}

	@Override
	public void updateBO() {
		// The text is parsed without validation, and checkControls always returns true, so empty
		// or non-numeric input such as "" or "12a" throws NumberFormatException here.
		period.setNextPeriodNumber(Integer.parseInt(tfNumber.getText()));
		period.setNextPeriodYear(Integer.parseInt(tfYear.getText()));	
	}

	@Override
	public boolean checkControls() {
		return true;
	}

}
