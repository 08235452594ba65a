/*
 * Extends a table column with the layout data needed to show it as a caption-plus-field pair on a
 * grid form: cell position and span, caption and field widths, an optional input verifier, a text
 * field delegate and several display flags. The putConstraints overloads all lead into the
 * six-argument version, which sets the cell and widens the default widths by the given padding.
 * The flags are plain settings read by the code that builds the form, except hasValueField, which
 * also sets the field width to zero.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.widget.TextFieldDelegate;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.InputVerifier;
import javax.swing.UIManager;

public class AuGridObjectPair extends AuTableColumn {

	/**
	 * Default caption and value-field widths; putConstraints adds padding to these rather than to
	 * the current values.
	 */
	public static final int TITLE_WIDTH = 75;
	public static final int FIELD_WIDTH = 196;
	/**
	 * Read from the Swing UI defaults when the class loads, so the key must already be defined by
	 * then or the value is 0.
	 */
	public static final int HEIGHT = UIManager.getInt("GridObject.componentsHeight");

	/**
	 * Same values as the matching GridBagConstraints constants.
	 */
	public static final int HORIZONTAL = 2;
	public static final int NONE = 0;
	public static final int REMAINDER = 0;
	
	public Object childColumnId;
	private TextFieldDelegate textFieldDelegate;
	private boolean slave;
	private boolean hasValueField = true;
	private boolean clearTextOnCLick = false;
	
	/**
	 * Данное поле вспользуется только для установки начального значения чекбокса AuCheckBox,
	 * чтобы разделить ситуации, когда нам нужно нотифицировать о состоянии чекбокса и
	 * о его изменении
	 */
	private boolean checkBoxStateTextNotify = false;

	public AuGridObjectPair(int modelIndex) {
		super(modelIndex);
	}

	public AuGridObjectPair(Object headerValue, ObjectAccessor objectAccessor) {
		super(headerValue, objectAccessor);
	}

	public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor) {
		super(headerValue, identifier, objectAccessor);
	}
	
	public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int maxLength) {
		super(headerValue, identifier, objectAccessor, maxLength);
	}

	public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, String tooltip) {
		super(headerValue, identifier, objectAccessor, 0, tooltip);
	}

	public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, String tooltip, int editableControlType) {
		super(headerValue, identifier, objectAccessor, 0, tooltip, editableControlType);
	}

	public AuGridObjectPair(Object headerValue, ObjectAccessor driverName_OA, int maxLength) {
		super(headerValue, driverName_OA, maxLength);
	}

	/**
	 * With these defaults the pair sits in cell 0,0 and spans one column and one row until
	 * putConstraints is called.
	 */
	private int gridX = 0, gridY = 0, gridWidth = 1, gridHeight = 1;

	private boolean scrollMultilineField = false;
	
	// параметры для открытка компонента
	private int titleWidth = TITLE_WIDTH;
	private int fieldWidth = FIELD_WIDTH;
	private InputVerifier inputVerifier;

	public void putConstraints(int gridX, int gridY, int gridWidth, int gridHeight, 
			int titleIpadx, int fieldIpadx) {
		this.gridX = gridX;
		this.gridY = gridY;
		this.gridWidth = gridWidth;
		this.gridHeight = gridHeight;
		
		// A padding of zero or less leaves the current width untouched rather than resetting it to
		// the default; for example titleIpadx 25 gives a caption width of 75 + 25 = 100, and a
		// later call with 0 keeps 100.
		if(titleIpadx > 0)
			this.setTitleWidth(TITLE_WIDTH + titleIpadx);
		if(fieldIpadx > 0)
			this.setFieldWidth(FIELD_WIDTH + fieldIpadx);
	}

	public void putConstraints(int gridx, int gridY, int gridWidth, int titleIpadx, int fieldIpadx) {
		putConstraints(gridx, gridY, gridWidth, 1, titleIpadx, fieldIpadx);
	}

	/**
	 * Places the pair in one cell with a span of one and no extra padding, keeping any widths set
	 * earlier.
	 */
	public void putConstraints(int gridx, int gridY) {
		putConstraints(gridx, gridY, 1, 0, 0);
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public int getGridWidth() {
		return gridWidth;
	}

	public int getTitleWidth() {
		return titleWidth;
	}

	public void setTitleWidth(int titleWidth) {
		this.titleWidth = titleWidth;
	}

	public int getFieldWidth() {
		return fieldWidth;
	}

	public void setFieldWidth(int fieldWidth) {
		this.fieldWidth = fieldWidth;
	}

	/**
	 * @return verifier associated with this column
	 */
	public InputVerifier getInputVerifier() {
		return inputVerifier;
	}

	/**
	 * sets input verifier for this column
	 * @param inputVerifier the verifier to set
	 */
	public void setInputVerifier(InputVerifier inputVerifier) {
		this.inputVerifier = inputVerifier;
	}
	
	/**
	 * Editing and enabled state are switched together, enabled first, so a read-only pair is also
	 * shown disabled.
	 */
	@Override
	public void setEditable(boolean editable) {
		// и выключим/включим его тоже
		setEnabled(editable);
		
		// и установим признак редактируемости
		super.setEditable(editable);
	}

	public Object getChildColumnId() {
		return childColumnId;
	}
	
	public void setChildColumnId(Object childColumnId) {
		this.childColumnId = childColumnId;
	}
	
	public TextFieldDelegate getTextFieldDelegate() {
		return textFieldDelegate;
	}
	
	public void setTextFieldDelegate(TextFieldDelegate textFieldDelegate) {
		this.textFieldDelegate = textFieldDelegate;
	}
	
	public boolean isSlave() {
		return slave;
	}

	public void setSlave(boolean slave) {
		this.slave = slave;
	}
	
	public boolean isHasValueField() {
		return hasValueField;
	}
	
	public void setHasValueField(boolean hasValueField) {
		this.hasValueField = hasValueField;
		
		// Turning the value field back on leaves the width at 0 until setFieldWidth is called.
		if (!hasValueField) setFieldWidth(0);
	}

	public int getGridHeight() {
		return gridHeight;
	}

	public void setGridHeight(int gridHeight) {
		this.gridHeight = gridHeight;
	}

	public boolean isScrollMultilineField() {
		return scrollMultilineField;
	}

	public void setScrollMultilineField(boolean scrollMultilineField) {
		this.scrollMultilineField = scrollMultilineField;
	}

	public boolean isClearTextOnCLick() {
		return clearTextOnCLick;
	}

	public void setClearTextOnCLick(boolean clearTextOnCLick) {
		this.clearTextOnCLick = clearTextOnCLick;
	}

	public boolean isCheckBoxStateTextNotify() {
		return checkBoxStateTextNotify;
	}

	public void setCheckBoxStateTextNotify(boolean checkBoxStateTextNotify) {
		this.checkBoxStateTextNotify = checkBoxStateTextNotify;
	}

}
