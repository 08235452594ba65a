/*
 * Swing input verifier for a numeric text cell that never blocks focus. If AuDouble throws
 * NumberFormatException on the field's text, the text is replaced with "0.0"; otherwise the text
 * is left as typed.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.AuInputVerifier;

import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.datatypes.AuDouble;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AuDoubleInputVerifier extends AuInputVerifier {
	
	private String errorMessage = "Некорректное значение для числового поля.";
	private int row;
	private int column;
	
	public AuDoubleInputVerifier() { 
		super();
	}
	
	public AuDoubleInputVerifier( String errorMessage ) { 
		super();
		this.errorMessage = errorMessage;
	}
	
	public void setCellAddress( int row, int col ) {
		this.row = row;
		this.column = col;
	}
	
	/**
	 * Any component other than a JTextField throws a wrapped runtime exception. For a text field
	 * the method always returns true, so focus may always leave the field.
	 */
	public boolean verify( JComponent input ) {
		if( !( input instanceof JTextField ) ) {
			throw new ExceptionRuntimeWrapper( new AuSystemException( "Shoul be JTextField" ) );
		}
		String value = ((JTextField)input).getText();
		
		try {
			// The parsed number is discarded; this call only tests whether the text parses.
			new AuDouble( value ).doubleValue();
		} catch( NumberFormatException ne ) {
			((JTextField)input).setText( "0.0" );
		}
		return true;
	}

}
