/*
 * Edits a cell through the given check box, with the given horizontal alignment, starting the edit
 * on a single click.
 */
package ceab.aurora.client.newui.widget.renderers;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class OperationTableCellEditor extends DefaultCellEditor {

    public OperationTableCellEditor(final JCheckBox checkBox, int align) {
        super(checkBox);
        checkBox.setHorizontalAlignment(align);
        setClickCountToStart(1);
    }
}
