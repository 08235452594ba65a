/*
 * Offers a choice between "today" and a specific date for the price list. Two grouped radio
 * buttons sit next to a calendar field, and the field is enabled only while the second button is
 * selected. getValue reads the radio state first and takes the field value only for the
 * specific-date option.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.UiUtils;

import core.aurora.service.datatypes.AuDate;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Секция отображения выбора даты на которую будет составляться прайс-лист.
 *
 */
public class PriceListDateSelection extends JPanel {

    private JRadioButton rbActualDate;
    private JRadioButton rbPointDate;

    private AuCalendarField dateView = new AuCalendarField("dd.MM.yyyy");


    public PriceListDateSelection () {
        init();
    }


    /**
     * Only fills the calendar field and leaves the radio selection untouched, so getValue still
     * returns today unless the specific-date button is chosen. A null date keeps whatever the
     * field already held.
     */
    public void setValue (AuDate date) {
        if (date != null)
            dateView.setValue(date);
        revalidate();
    }


    /**
     * Today's date is computed at the moment of the call when the first option is on, so it is
     * never a stale stored value. Otherwise the field content is returned as is.
     */
    public AuDate getValue () {
        if (rbActualDate.isSelected())
            return AuDate.getCurrentDate();
        return (AuDate) dateView.getValue();
    }


    private void init () {
        ActionListener dateListener = new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                // Shared by both buttons: after either click the field is enabled exactly when the
                // specific-date button is selected.
                dateView.setEnabled(rbPointDate.isSelected());
            }
        };

        rbActualDate = UiUtils.createRadioButton(Glossary.get("glossary.present_day"));
        rbActualDate.setSelected(true);

        rbPointDate = UiUtils.createRadioButton(Glossary.get("glossary.during"));

        // Starts disabled to match the initial selection of the "today" button made above.
        dateView.setEnabled(false);
        rbActualDate.addActionListener(dateListener);
        rbPointDate.addActionListener(dateListener);

        // The group keeps exactly one of the two options selected, which the enable logic in the
        // listener relies on.
        ButtonGroup group = new ButtonGroup();
        group.add(rbActualDate);
        group.add(rbPointDate);

        setLayout(new FlowLayout(FlowLayout.CENTER));
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        add(rbActualDate);
        add(rbPointDate);
        add(dateView);
    }

}
