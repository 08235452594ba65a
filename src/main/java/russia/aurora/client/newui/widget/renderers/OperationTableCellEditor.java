/*
 * Check-box cell editor that applies the given horizontal alignment to the box and starts editing
 * on a single click.
 */
package russia.aurora.client.newui.widget.renderers;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class OperationTableCellEditor extends DefaultCellEditor {

	public OperationTableCellEditor(JCheckBox checkBox, int horizontalAlignment) {
		super(checkBox);
		checkBox.setHorizontalAlignment(horizontalAlignment);
		this.setClickCountToStart(1);
	}
}
