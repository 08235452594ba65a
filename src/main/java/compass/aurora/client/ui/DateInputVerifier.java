/*
 * Checks a date typed into a component against optional minimum and maximum dates. On success it
 * restores the normal cell colours. On failure it shows a dialog listing the violated bounds,
 * applies the error colours and asks for focus to return to the input.
 */
package compass.aurora.client.ui;

import core.aurora.service.datatypes.AuDate;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DateInputVerifier extends InputVerifier {
    private final AuDate minDate, maxDate;


    /**
     * Creates a date verifier.
     *
     * @param minDate минимальная дата
     * @param maxDate максимальная дата
     */
    public DateInputVerifier(String minDate, String maxDate) {
        // Parses both bounds with AuDate's string constructor before delegating.
        this(new AuDate(minDate), new AuDate(maxDate));
    }


    /**
     * Creates a date verifier.
     *  @param minDate - min допустимая дата
     *
     * @param maxDate - max допустимая дата
     */
    public DateInputVerifier(AuDate minDate, AuDate maxDate) {
        this.minDate=minDate;
        this.maxDate=maxDate;
    }

    public boolean verify(JComponent input) {
        boolean res=true;

        String text="";

        // Reads the value from an EditableComponent or a JTextField; any other component leaves
        // the text empty, and the empty text is still parsed.
        if (input instanceof EditableComponent) {
            text=((EditableComponent)input).getValue().toString();
        } else if (input instanceof JTextField) {
            text=((JTextField)input).getText();
        }

        AuDate date=new AuDate(text);
        String mini="";
        String maxi="";

        // A null bound is skipped, so either limit can be left open.
        if ((null!=minDate)&&(minDate.later(date))) {
            mini="Минимальная допустимая дата "+minDate+"\n";
            res=false;
        }
        if ((null!=maxDate)&&(date.later(maxDate))) {
            maxi="Максимальная допустимая дата "+maxDate+"\n";
            res=false;
        }
        if (res) {
            input.setBackground(AuColor.COLOR_CELL_BACK);
            input.setForeground(AuColor.COLOR_FORE);
        } else {
            // The dialog offers a single option labelled to correct the value, and its message
            // includes only the bounds that failed.
            JOptionPane.showOptionDialog(input,
            "Вы ввели недопустимую дату ("+text+")\n"+mini+maxi,
            "Ошибка ввода даты",
            JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,
            null,
            new Object[]{" Исправить "},
            " Исправить ");
            input.setBackground(AuColor.COLOR_ERROR_BACK);
            input.setForeground(AuColor.COLOR_ERROR_FORE);
            input.requestFocus();
        }

        return res;
    }
}
