/*
 * Verifies the text of a numeric table-cell editor by parsing it as a double. When parsing fails,
 * the text is overwritten with "0.0". verify returns true in every case, so focus can always leave
 * the field.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.AuInputVerifier;

import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.datatypes.AuDouble;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AuDoubleInputVerifier extends AuInputVerifier{
	private String errorMessage = "Некорректное значение для числового поля.";
	private int row;
	private int column;
	
	public AuDoubleInputVerifier(){
	}
	
	public AuDoubleInputVerifier(String aErrorMessage){
		errorMessage = aErrorMessage;
	}
	
	public void setCellAddress(int aRow, int aColumn){
		row = aRow;
		column = aColumn;
	}
	
	public boolean verify(JComponent aInput){
		// Only a JTextField is accepted; any other component ends in an unchecked wrapper
		// exception rather than a false result.
		if(!(aInput instanceof JTextField)){
			throw new ExceptionRuntimeWrapper(new AuSystemException("Shoul be JTextField"));
		}
		String value = ((JTextField)aInput).getText();
		try{
			// The parsed value is discarded; the call serves only to raise NumberFormatException
			// on text that does not parse.
			new AuDouble(value).doubleValue();
		}catch(NumberFormatException ne){
			// Invalid input is replaced with zero instead of being rejected
			((JTextField)aInput).setText("0.0");
		}
		return true;
	}
}
