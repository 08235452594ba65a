/*
 * Swing input verifier that accepts an entered date only when it lies within optional minimum and
 * maximum bounds. It colours the field as normal or as an error, and shows a dialog when the date
 * is rejected.
 */
package ceab.aurora.client.ui;

import core.aurora.service.datatypes.AuDate;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DateInputVerifier extends InputVerifier
{
    private AuDate minDate;
    private AuDate maxDate;
    
    public DateInputVerifier(String minDate, String maxDate)
    {    
        this(new AuDate(minDate), new AuDate(maxDate));
    }

    public DateInputVerifier(AuDate minDate, AuDate maxDate)
    {    
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * @see InputVerifier#verify(JComponent)
     */
    public boolean verify(JComponent input)
    {
        boolean res = true;
        String text = ""; 
        // Text comes from an EditableComponent's value or from a JTextField; any other component
        // is checked against an empty string.
        if(input instanceof EditableComponent)
        	text =((EditableComponent)input).getValue(). toString();
        else if (input instanceof JTextField)
        	text = ((JTextField)input).getText();
    	AuDate date = new AuDate(text);
    	String mini="";
    	String maxi="";
        // A null bound leaves that side unchecked; both checks run, so the message can name both
        // limits.
        if(null != minDate && minDate.later(date)) // min > date
        {
        	mini = "Минимальная допустимая дата "+minDate+"\n";
            res = false;
        }
        if(null != maxDate && date.later(maxDate)) // date > max
        {
        	maxi = "Максимальная допустимая дата "+maxDate+"\n";
            res = false;
        }
    	if(res) {
    		//можно пройти
    		input.setBackground(AuColor.COLOR_CELL_BACK);
	    	input.setForeground(AuColor.COLOR_FORE);
	    	
    	}
    	else 
    	{
    		JOptionPane.showOptionDialog(input, "Вы ввели недопустимую дату (" + text + ")\n" +mini +maxi,
                    "Ошибка ввода даты", 
                    JOptionPane.YES_OPTION, 
                    JOptionPane.PLAIN_MESSAGE, null, new Object[] {" Исправить "}, " Исправить ");
    		input.setBackground(AuColor.COLOR_ERROR_BACK);
	    	input.setForeground(AuColor.COLOR_ERROR_FORE);
	    	// Returning false also makes Swing keep focus in the field until the date passes.
	    	input.requestFocus();
    	}
    	return res;
   }
    
    }
