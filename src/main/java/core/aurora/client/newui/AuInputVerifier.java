package core.aurora.client.newui;

import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Verifier of text input fields and cell editors.
 */
public abstract class AuInputVerifier extends InputVerifier {
	private String errorMessage;
	protected String customErrorMessage;
	/**
	 * Cell address set by the editor via setCellAddress; it is not used by verify itself.
	 */
	private int row;
	private int column;
	private JTable table;
	/**
	 * Foreground saved before the error colour is applied, so it can be put back once the input is
	 * valid again.
	 */
	private Color lastColor;
	/** If true - exception of type VerifyingException should be thrown from verify method */
	private boolean throwException;

	protected AuInputVerifier(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setCellAddress(int row, int col) {
		this.row = row;
		this.column = col;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Special error message for particular exception. For example, it can point 
	 * to violation of some unique dimension.
	 * @return null if not available.
	 */	
	public String getCustomErrorMessage() {
		return customErrorMessage;
	}
	
	/**
	 * Returns the custom message and clears it, so the next failure is not given a stale message.
	 */
	public String popCustomErrorMessage() {
		String msg = customErrorMessage;
		customErrorMessage = null;
		return msg;		
	}		
	
	public boolean hasCustomMessage() {
		return customErrorMessage != null;
	}
	
	/**
	 * Check if the content of specified component is valid.
	 * @return true, if valid, false otherwise
	 */
	public boolean verify(JComponent input) {
		// Only text fields are supported; any other component fails at once with a runtime
		// exception.
		if (!(input instanceof JTextField))
			throw new ExceptionRuntimeWrapper(new AuSystemException("Should be JTextField"));
		String value = ((JTextField)input).getText();
		// Blank or whitespace-only text counts as valid and skips checkValue.
		if (value.trim().equals(""))
			return true;
		try {
			checkValue(value);
		}
		catch (Exception e) {
			e.printStackTrace();
			// Save the colour only if it is not already the error red; otherwise two failures in a
			// row would save the red and never restore the original.
			if (!input.getForeground().equals(AuColor.COLOR_ERROR_BACK))
				lastColor = input.getForeground();
			input.setForeground(AuColor.COLOR_ERROR_BACK);
			// Keep focus on the bad field so the user has to correct it.
			input.requestFocus();
			if (throwException) {
				// For example, a failure on "abc" gives the message followed by: "abc" in quotes.
				String message = (hasCustomMessage()? getCustomErrorMessage(): getErrorMessage()) + ": \"" + value + '"';
				throw new VerifyingException(message, e);
			}
			return false;
		}
		// On success lastColor is restored; if no failure happened before, it is still null.
		input.setForeground(lastColor);
		return true;
	}

	/**
	 * Check if the value is valid.
	 * @throws Exception if not valid
	 */
	protected abstract void checkValue(String value) throws Exception;

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	protected JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public void setThrowException(boolean throwException) {
		this.throwException = throwException;
	}
}
