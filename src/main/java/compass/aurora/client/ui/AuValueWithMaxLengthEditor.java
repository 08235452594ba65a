/*
 * Text cell editor that cuts the edited value to a maximum length when the value is read back; a
 * limit of 0 means no cut.
 */
package compass.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

/**
 * AuValueWithMaxLengthEditor.java
 */
 
public class AuValueWithMaxLengthEditor extends AuValueEditor { 

	// Maximum allowed length (0 if unlim)
	private int MaxLength = 0;

	public int getMaxLength() {
		return MaxLength;
	}

	/**
	 * Negative lengths are ignored and the previous limit stays.
	 */
	public void setMaxLength(int MaxLength) {
		if (MaxLength >= 0)
			this.MaxLength = MaxLength;
	}

	public boolean stopCellEditing() {
		// Logs the current value through LoggerContainer before normal stopping.
		LoggerContainer.registerEvent(30,this,"stopCellEditing()\tvalue=" + value);		
		return super.stopCellEditing();
	}
	
	/**
	 * With MaxLength 5, "abcdefg" comes back as "abcde"; with 0 the text is returned whole, always
	 * as a String.
	 */
	public Object getCellEditorValue() {
		String str = super.getCellEditorValue().toString();
		if (MaxLength > 0 && str.length() > MaxLength) {
			str = str.substring(0,MaxLength);
		}
		return str;
	}
	
	public AuValueWithMaxLengthEditor(int MaxLength) {
		this();
		setMaxLength(MaxLength);
	}


	public AuValueWithMaxLengthEditor() {
		super();
	}
	
}
