/*
 * Table column that also holds grid layout values for a title and a field: grid cell and span,
 * title and field widths, an input verifier, a text field delegate and display flags.
 * putConstraints sets position and span and widens the default widths by padding. setHasValueField
 * and setEditable change related state as a side effect. The values are only stored here for other
 * code to read.
 */
package russia.aurora.client.newui;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.GridBagConstraints;

import javax.swing.InputVerifier;
import javax.swing.UIManager;

import russia.aurora.client.newui.widget.TextFieldDelegate;

public class AuGridObjectPair extends AuTableColumn {
    public static final int TITLE_WIDTH = 75;
    public static final int FIELD_WIDTH = 196;
    /**
     * Read once when the class loads. UIManager.getInt gives 0 if the key holds no Integer at that
     * moment.
     */
    public static final int HEIGHT = UIManager.getInt("GridObject.componentsHeight");

    /**
     * Same values as the matching GridBagConstraints constants.
     */
    public static final int HORIZONTAL = GridBagConstraints.HORIZONTAL;
    public static final int NONE = GridBagConstraints.NONE;
    public static final int REMAINDER = GridBagConstraints.REMAINDER;

    /**
     * Public field, also reachable through getChildColumnId.
     */
    public Object childColumnId;
    private TextFieldDelegate textFieldDelegate;
    private boolean slave;
    private boolean hasValueField = true;

    public AuGridObjectPair(Object headerValue, ObjectAccessor objectAccessor) {
        super(headerValue, objectAccessor);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor) {
        super(headerValue, identifier, objectAccessor);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int maxLength) {
        super(headerValue, identifier, objectAccessor, maxLength);
    }

    /**
     * Passes 0 in the slot where the maxLength constructor passes its length.
     */
    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, String tooltip) {
        super(headerValue, identifier, objectAccessor, 0, tooltip);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, String tooltip,
                            int editableControlType) {
        super(headerValue, identifier, objectAccessor, 0, tooltip, editableControlType);
    }

    public AuGridObjectPair(Object headerValue, ObjectAccessor objectAccessor, int maxLength) {
        super(headerValue, objectAccessor, maxLength);
    }

    public AuGridObjectPair(int modelIndex) {
        super(modelIndex);
    }

    /**
     * Defaults put the pair at cell 0,0 with a one-by-one span until putConstraints changes them.
     */
    private int gridX = 0,
            gridY = 0,
            gridWidth = 1,
            gridHeight = 1;

    private boolean scrollMultilineField = false;

    private int titleWidth = TITLE_WIDTH;

    private int fieldWidth = FIELD_WIDTH;

    private InputVerifier inputVerifier;

    /**
     * Widths start from the defaults, not the current values: titleIpadx 25 gives title width 100
     * and fieldIpadx 4 gives 200. A padding of 0 or less leaves that width as it is.
     */
    public void putConstraints(int gridX, int gridY, int gridWidth, int gridHeight,
                               int titleIpadx, int fieldIpadx) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        if (titleIpadx > 0) {
            setTitleWidth(TITLE_WIDTH + titleIpadx);
        }
        if (fieldIpadx > 0) {
            setFieldWidth(FIELD_WIDTH + fieldIpadx);
        }
    }

    /**
     * Height is forced back to 1.
     */
    public void putConstraints(int gridx, int gridY, int gridWidth,
                               int titleIpadx, int fieldIpadx) {
        putConstraints(gridx, gridY, gridWidth, 1, titleIpadx, fieldIpadx);
    }

    /**
     * One-cell span with no padding, so both widths keep their current values.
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

    public InputVerifier getInputVerifier() {
        return inputVerifier;
    }

    public void setInputVerifier(InputVerifier inputVerifier) {
        this.inputVerifier = inputVerifier;
    }

    /**
     * Calls setEnabled with the same value before the base setEditable.
     */
    public void setEditable(boolean editable) {
        setEnabled(editable);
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

    /**
     * Turning the value field off sets the field width to 0. Turning it back on does not restore
     * the old width.
     */
    public void setHasValueField(boolean hasValueField) {
        this.hasValueField = hasValueField;

        if (!hasValueField)
            setFieldWidth(0);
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
}
