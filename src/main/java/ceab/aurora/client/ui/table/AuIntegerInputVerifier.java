/*
 * Swing input verifier for an integer text cell that blocks bad input. Text that AuInteger cannot
 * parse triggers an alert on the active pane with the message given to the constructor. The field
 * is then painted in the error colours and focus is requested back. Returning false makes Swing
 * keep focus in the field until the text parses.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuInputVerifier;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.datatypes.AuInteger;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AuIntegerInputVerifier extends AuInputVerifier {
	
	private String errorMessage = "Некорректное значение для целочисленного поля.";
	private int row;
	private int column;
	
	public AuIntegerInputVerifier( String errorMessage ) { 
		super();
		this.errorMessage = errorMessage;
	}
	
	public void setCellAddress( int row, int col ) {
		this.row = row;
		this.column = col;
	}
	
	/**
	 * Only a JTextField is accepted; any other component throws a wrapped runtime exception before
	 * its text is read.
	 */
	public boolean verify( JComponent input ) {
		if( !( input instanceof JTextField ) ) {
			throw new ExceptionRuntimeWrapper( new AuSystemException( "Shoul be JTextField" ) );
		}
		String value = ((JTextField)input).getText();
		
		try {
			new AuInteger( value ).intValue();
			return true;
		} catch( NumberFormatException ne ) { 
			ne.printStackTrace(); 
			// The alert reads errorMessage, so the text passed to the constructor is what the user
			// sees.
			AuToolkit.getApplication().getPaneContainer().getActivePane().alert( this.errorMessage );
			input.setBackground( AuColor.COLOR_ERROR_BACK );
			input.setForeground( AuColor.COLOR_ERROR_FORE );
			// Requesting focus together with returning false keeps the user in the cell that
			// failed.
			input.requestFocus();
			return false;
		}
	}

}
