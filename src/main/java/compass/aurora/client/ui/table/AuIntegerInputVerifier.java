/*
 * Verifies the text of an integer table-cell editor. On a parse failure it alerts the active pane
 * with the error message, paints the field in error colours, requests focus and returns false, so
 * the user stays in the field until the text parses.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuInputVerifier;
import compass.aurora.client.ui.AuToolkit;

import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.datatypes.AuInteger;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AuIntegerInputVerifier extends AuInputVerifier{
	private String errorMessage = "Некорректное значение для целочисленного поля.";
	private int row;
	private int column;
	
	/**
	 * This is the only constructor, so the caller must always supply the alert text, which
	 * replaces the default held in the field.
	 */
	public AuIntegerInputVerifier(String aErrorMessage){
		errorMessage = aErrorMessage;
	}
	
	public void setCellAddress(int aRow, int aColumn){
		row = aRow;
		column = aColumn;
	}
	
	public boolean verify(JComponent aInput){
		if(!(aInput instanceof JTextField)){
			throw new ExceptionRuntimeWrapper(new AuSystemException("Shoul be JTextField"));
		}
		String value = ((JTextField)aInput).getText();
		try{
			new AuInteger(value).intValue();
		}catch(NumberFormatException ne){
			ne.printStackTrace();
			AuToolkit.getApplication().getPaneContainer().getActivePane().alert(errorMessage);
			// The error colours are set only on failure; a later successful verify in this class
			// leaves them as they are.
			aInput.setBackground(AuColor.COLOR_ERROR_BACK);
			aInput.setForeground(AuColor.COLOR_ERROR_FORE);
			aInput.requestFocus();
			// The false result keeps focus in the editor, together with the requestFocus call
			// above.
			return false;
		}
		return true;
	}
}
