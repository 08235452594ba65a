/*
 * Table for block rows that overrides mouse handling. A click on a group row is consumed, the
 * selection is set explicitly through changeSelection, and mouse presses do nothing; both
 * constructors only pass their arguments on to BulkBOTable.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.client.ui.table.BulkBODescriptor;
import ceab.aurora.client.ui.table.BulkBOTable;
import ceab.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;

import java.awt.event.MouseEvent;

public class BlockBulkBOTable extends BulkBOTable {

    public BlockBulkBOTable(BulkBusinessObject bulk,
                            BulkBODescriptor bulkBODescriptor,
                            boolean printable) {
        super(bulk, bulkBODescriptor, printable);
    }

    public BlockBulkBOTable(BulkBusinessObject bulk,
                            BulkBODescriptor bulkBODescriptor,
                            boolean printable,
                            boolean justTotal) {
        super(bulk, bulkBODescriptor, printable, justTotal);
    }

    /**
     * Works from the current selection rather than from the click point. The cast throws
     * ClassCastException if the selected row is not a BulkBOTableModel.Composition.
     */
    public void mouseClicked(MouseEvent e) {

        int row = getSelectedRow();
        int col = getSelectedColumn();

        Object obj = ((BulkBOTableModel.Composition)((BulkBOTableModel)getModel()).getObjectAt(row)).getBO();

        if (obj != null && obj instanceof Group) //запрещаем выделение для групп - считаем их всегда выделенными
            e.consume();
        
        if (isCellEditable(row, col))
            row--;

        changeSelection(row, col, false, false);
    }

    
    /**
     * The empty body replaces the inherited handler, so pressing the mouse has no effect in this
     * table.
     */
    public void mousePressed(MouseEvent e) {
    }
    
    
}
