package compass.aurora.client.newui.widget.impl;

import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;

import java.util.EventObject;

/**
 * Text cell editor of the editable grids that leaves the row selection alone: a click that starts
 * editing a cell does not select that cell's row (as DateEditorTableCellComponent does for dates).
 */
public class UnselectableTableCellEditor extends GenericValueEditor {

    public UnselectableTableCellEditor() {
        super();
    }

    public UnselectableTableCellEditor(AuTableColumn column) {
        super(column);
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        // JTable asks this when editing starts; false leaves the current row selection in place.
        return false;
    }
}
