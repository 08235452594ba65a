/*
 * Swing panel that shows a Period's number and year in two side-by-side text fields, each with a
 * right-aligned label. setBusinessObject stores the period and fills the fields. updateBO parses
 * the fields into the period's next-period number and year. The listener passed to the constructor
 * receives Enter events from both fields.
 */
package compass.aurora.client.ui.md;

import compass.aurora.business.Period;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PeriodView extends JPanel implements View {

private final JTextField tfNumber = new JTextField("");
private final JTextField tfYear = new JTextField("");
private Period period;

public PeriodView(ActionListener listener) {
    setLayout(new GridLayout(1, 2));
    JPanel row = new JPanel();
    row.setLayout(new GridLayout(1, 2));
    JLabel label2 = new JLabel("Период # ");
    label2.setHorizontalAlignment(SwingConstants.RIGHT);
    row.add(label2);
    // The same listener is attached to both fields, so the caller cannot tell from the
    // registration which field fired.
    tfNumber.addActionListener(listener);
    row.add(tfNumber);
    add(row);
    row = new JPanel();
    row.setLayout(new GridLayout(1, 2));
    JLabel label1 = new JLabel("Год ");
    label1.setHorizontalAlignment(SwingConstants.RIGHT);
    row.add(label1);
    tfYear.addActionListener(listener);
    row.add(tfYear);
    add(row);
}

@Override
public void setBusinessObject(BusinessObject bo) {
    period = (Period)bo;
    // refresh reads from the period straight away, so a null object throws a NullPointerException
    // here.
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
    // Writes to the next-period setters, not to the values that refresh reads; text that is not an
    // integer makes Integer.parseInt throw NumberFormatException.
    period.setNextPeriodNumber(Integer.parseInt(tfNumber.getText()));
    period.setNextPeriodYear(Integer.parseInt(tfYear.getText()));
}

@Override
public boolean checkControls() {
    // No input checking happens here, so bad text only shows up as the exception in updateBO.
    return true;
}

}
