/*
 * Table for block bulk objects that changes mouse handling: presses do nothing, and a click
 * consumes the event when the selected row holds a Group. After that check, the click always
 * re-selects the cell, one row higher when that cell is editable.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.client.ui.table.BulkBODescriptor;
import compass.aurora.client.ui.table.BulkBOTable;
import compass.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;

import java.awt.event.MouseEvent;

public class BlockBulkBOTable extends BulkBOTable {

    public BlockBulkBOTable(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean printable) {
        super(bulk, bulkBODescriptor, printable);
    }

    public BlockBulkBOTable(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean printable, boolean justTotal) {
        super(bulk, bulkBODescriptor, printable, justTotal);
    }

    public void mouseClicked(MouseEvent e) {
        int row = getSelectedRow();
        int col = getSelectedColumn();
        //проверим не клик в группе
        Object obj = ((BulkBOTableModel.Composition)((BulkBOTableModel)getModel()).getObjectAt(row)).getBO();
        // The event is consumed only for Group rows, but the selection change below still runs for
        // every row.
        if (obj != null)
            if (obj instanceof Group)
                e.consume();
        // что бы правильно указывалось текущее значение
        if (isCellEditable(row, col))
            row = row - 1;
        changeSelection(row, col, false, false);
    }

    /**
     * Overrides the inherited handler with an empty body, so presses have no effect in this table.
     */
    public void mousePressed(MouseEvent e) {
    }
}
