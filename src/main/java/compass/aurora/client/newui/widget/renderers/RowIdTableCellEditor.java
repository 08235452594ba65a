package compass.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Checkbox cell editor that records which cell is being edited as client properties on the shared
 * checkbox, so listeners on the checkbox can find the model row and column.
 */
public class RowIdTableCellEditor extends DefaultCellEditor {

	/**
	 * Key for the model row index stored on the checkbox; listeners must read it with this same
	 * key.
	 */
	public static String ROWID_KEY = "ROWID_KEY";
	public static String COLUMNID_KEY = "COLUMNID_KEY";
	private JCheckBox checkBox;

	/**
	 * Constructor method to create a new RowIdTableCellEditor.
	 * 
	 * @param checkBox
	 *            The JCheckBox to use in creating the cell editor
	 * @param  horizontalAlignment
	 *         One of the SwingConstants horizontal alignment constants
	 */
	public RowIdTableCellEditor(JCheckBox checkBox, int horizontalAlignment) {
		super(checkBox);
		this.checkBox = checkBox;
		// Set the alignment of the checkbox
		checkBox.setHorizontalAlignment(horizontalAlignment);

		// Make it so that we only have to click once to start editing.
		this.setClickCountToStart(1);
	}

	/**
	 * Returns the checkbox editor, storing the model row and the column as client properties.
	 * 
	 * @param table
	 *            The JTable to edit
	 * @param value
	 *            The value of the data
	 * @param isSelected
	 *            Whether item is selected
	 * @param row
	 *            The row of setting the edit
	 * @param column
	 *            The column of setting the edit
	 */
	public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Store both row and column id as a client property.
		checkBox.putClientProperty(ROWID_KEY, table.convertRowIndexToModel(row));
		// The row is converted to model index so sorting or filtering doesn't misdirect edits, but
		// the column stays a view index and shifts if columns are reordered.
		checkBox.putClientProperty(COLUMNID_KEY, column);

		JComponent component = (JComponent) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// Overrides the background on every edit; with no "Grid.editableEditingCellColor" in
		// UIManager, getColor returns null and the look and feel default applies.
		component.setBackground(UIManager.getColor("Grid.editableEditingCellColor"));

		// Return the checkbox.
		return component;
	}

	public void setEnabled(boolean enabled) {
		checkBox.setEnabled(enabled);
	}

	public void setSelected(boolean selected) {
		checkBox.setSelected(selected);
	}
}
