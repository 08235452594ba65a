/*
 * Lets the user choose between today's date and a specific date picked in a calendar field. The
 * two radio buttons share one group, and the calendar field is enabled only while the second
 * button is selected. setValue loads a date into the field without changing which button is
 * selected. getValue reads the button state at call time.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.service.datatypes.AuDate;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PriceListDateSelection extends JPanel {

    private JRadioButton rbActualDate;
    private JRadioButton rbPointDate;
    /**
     * The date is shown and entered as day.month.year with a four-digit year.
     */
    private AuCalendarField dateView = new AuCalendarField("dd.MM.yyyy");

    public PriceListDateSelection() {
        init();
    }

    /**
     * A null date leaves the field's earlier value in place. The radio button is not switched, so
     * a date set here is returned by getValue only once rbPointDate is selected.
     */
    public void setValue( AuDate date ) {
        if ( date != null ) {
            dateView.setValue( date );
        }
        revalidate();
    }

    /**
     * The current date is taken when this is called, not when the button was chosen. The cast
     * requires the field to hold an AuDate or null.
     */
    public AuDate getValue() {
        if ( rbActualDate.isSelected() ) {
            return AuDate.getCurrentDate();
        }
        else {
            return (AuDate) dateView.getValue();
        }
    }

    private void init() {
        // One listener serves both buttons. Because they are grouped, enabling the field from
        // rbPointDate's state covers a switch in either direction.
        ActionListener dateListener = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                dateView.setEnabled( rbPointDate.isSelected() );
            }
        };
        rbActualDate = UiUtils.createRadioButton( Glossary.get( "glossary.present_day" ) );
        rbActualDate.setSelected( true );
        rbPointDate = UiUtils.createRadioButton( Glossary.get( "glossary.during" ) );
        // setSelected above fires no ActionEvent, so the field must be disabled here by hand to
        // match the initial choice of rbActualDate.
        dateView.setEnabled( false );
        rbActualDate.addActionListener( dateListener );
        rbPointDate.addActionListener( dateListener );
        ButtonGroup group = new ButtonGroup();
        group.add( rbActualDate );
        group.add( rbPointDate );
        setLayout( new FlowLayout( FlowLayout.CENTER ) );
        setBackground( AuColor.COLOR_BACK );
        setForeground( AuColor.COLOR_FORE );
        add( rbActualDate );
        add( rbPointDate );
        add( dateView );
    }
}
