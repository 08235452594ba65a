/*
 * Checkbox cell editor that moves Block values through states 1 to 4. It marks a block as changed
 * when the block differs from the copy saved before its first edit. getTableCellEditorComponent
 * saves that copy and colors the editor. stopCellEditing applies the state transition, sets the
 * changed flag and records the cell. As a CellEditorListener, editingStopped then carries a group
 * row's new value down to the rows below it, stopping at the next group row. Saved copies are kept
 * per row and column until clearReturnValues is called. editingStopped uses the row and column
 * stored by stopCellEditing, so it is only meaningful after that call.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.MatDet;
import compass.aurora.business.block.Block;
import compass.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class BlockEditor extends DefaultCellEditor implements CellEditorListener {

    /**
     * Passed to BlockCellColors for ordinary rows; group rows always use level 1.
     */
    private int ownLevel;

    /**
     * A copy of a block as it was before editing, together with the cell it came from.
     */
    class ReturnValue {

        public Block value;
        public int row;
        public int column;

        public ReturnValue(Block b, int r, int c) {
            this.value = b;
            this.row = r;
            this.column = c;
        }
    }

    /**
     * Lookup walks the list in order and returns the first match. Callers check for an existing
     * entry before adding, so each cell normally has one copy.
     */
    class ReturnValues extends ArrayList<ReturnValue> {

        public ReturnValues() {
            super();
        }

        /**
         * A stored null block counts as absent.
         */
        public boolean isValue(int row, int column) {
            return getValue(row, column) != null;
        }

        public Block getValue(int row, int column) {
            for (ReturnValue o : this) {
                if (o.row == row && o.column == column)
                    return o.value;
            }
            return null;
        }

    }

    /**
     * Keyed by the row and column indexes the table passes to the editor.
     */
    private ReturnValues returnValues = new ReturnValues(); // Значения до изменения текущего значения

    private JTable table; // Таблица

    private Block value; // Передданное значение

    private int row; // Строка

    private int column; // Столбец

    public BlockEditor(final int level) {
        super(new JCheckBox());
        ownLevel = level;
    }

    public void clearReturnValues() {
        returnValues.clear();
    }

    private int getBlockSum(MatDet matdet) {
        int sum = 0;
        sum += matdet.getOrderCase().isBlocked() ? 1 : 0;
        sum += matdet.getOrderPallet().isBlocked() ? 1 : 0;
        sum += matdet.getOrderLayer().isBlocked() ? 1 : 0;
        return sum;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        // Проверка, что бы value был типа Block
        if (!(value instanceof Block))
            throw new ExceptionRuntimeWrapper(new AuSystemException("Only for Block value"));
        // Проверка, что бы был JCheckBox
        if (!(getComponent() instanceof JCheckBox))
            throw new ExceptionRuntimeWrapper(new AuSystemException("Only for checkbox component"));
        // Значение по центру
        ((JCheckBox) getComponent()).setHorizontalAlignment(JCheckBox.CENTER);
        // The value argument is only type-checked; the block that gets edited is read from the
        // table cell.
        this.value = (Block) table.getValueAt(row, column);
        MatDet objRow = (MatDet) getBoAtRow(row);
        // Значение, до изменения
        if (!returnValues.isValue(row, column))
            try {
                // A copy is saved only on the first edit of a cell, so later edits still compare
                // against the value before any editing. A clone is needed because this.value is
                // changed in place. If cloning fails, the error is logged and no copy is saved.
                returnValues.add(new ReturnValue((Block) this.value.clone(), row, column));
            } catch (CloneNotSupportedException e) {
                LoggerContainer.error(e);
            }
        // Цвет фона
        Color color;
        // Group rows are colored as level 1, the same as in BlockRenderer.
        if (getBoAtRow(row) instanceof Group)
            color = BlockCellColors.getUnselectedBackground(1, this.value);
        else
            color = BlockCellColors.getUnselectedBackground(ownLevel, this.value);
        getComponent().setBackground(color);
        return getComponent();
    }

    /**
     * Throws IllegalArgumentException if the model is not a BulkBOTableModel or the row object is
     * not a Composition.
     */
    private BusinessObject getBoAtRow(int row) {
        if (!(table.getModel() instanceof BulkBOTableModel))
            throw new IllegalArgumentException("TableModel is not BulkBOTableModel");
        Object obj  = ((BulkBOTableModel)table.getModel()).getObjectAt(row);
        if (!(obj instanceof BulkBOTableModel.Composition))
            throw new IllegalArgumentException("Table should have BulkBOTableModel.Composition in rows");
        return ((BulkBOTableModel.Composition)obj).getBO();
    }

    public Object getCellEditorValue() {
        return value;
    }

    public boolean stopCellEditing() {
        if (!(getComponent() instanceof JCheckBox))
            throw new ExceptionRuntimeWrapper(new AuSystemException("Only for checkbox component"));

        // Stored in fields because editingStopped reads them afterwards.
        row = table.getEditingRow();
        column = table.getEditingColumn();

        Block returnValue = returnValues.getValue(row, column);

        // State 1 toggles the flag and keeps its state. State 2 toggles and moves to 3, and state
        // 3 toggles and moves to 4. State 4 keeps the flag and goes back to 2. For example, state
        // 2 unblocked becomes 3 blocked, then 4 unblocked, then 2 unblocked again after three
        // clicks.
        switch (value.getState()) {
            case 1:
                value.setBlocked(!value.isBlocked());
                break;
            case 2:
                value.setBlocked(!value.isBlocked());
                value.setState(3);
                break;
            case 3:
                value.setBlocked(!value.isBlocked());
                value.setState(4);
                break;
            case 4:
                value.setState(2);
                break;
            default:
                throw new IllegalArgumentException("Unknown block state <" + value.getState() + ">");
        }

        // если пред значение и значение сейчас одинаковые, то флаг в false
        if (value.isBlocked() == returnValue.isBlocked() && value.getState() == returnValue.getState())
            value.setChanged(false);
        else
            value.setChanged(true);

        // DefaultCellEditor.stopCellEditing notifies editingStopped to registered listeners. Its
        // result is ignored, and this method always returns true.
        super.stopCellEditing();

        return true;
    }

    /*
     Изменение группового блока переносится на все строки этой группы
     */

    @Override
    public void editingStopped(ChangeEvent e) {
        // Only a group row spreads its value. The loop walks down from the next row until it
        // reaches a Group row or the end of the table.
        if (!(getBoAtRow(row) instanceof Group))
            return;
        // This is the group's block after stopCellEditing has already applied the transition.
        Block groupBlock = (Block) table.getValueAt(row, column);
        int r = row;
        while (r + 1 < table.getRowCount()) {
            r++;
            Object o = ((BulkBOTableModel)table.getModel()).getObjectAt(r);
            if (((BulkBOTableModel.Composition)o).getBO() instanceof Group)
                break; // дошли до следующей группы
            Block block = (Block) table.getValueAt(r, column);
            Block returnBlock = returnValues.getValue(r, column);
            // A child row gets its copy the first time a group change reaches it, so its own
            // earlier state can be restored by later group changes.
            if (returnBlock == null) {
                try {
                    returnBlock = (Block) block.clone();
                } catch (CloneNotSupportedException e1) {
                    LoggerContainer.error(e1);
                }
                returnValues.add(new ReturnValue(returnBlock, r, column));
            }
            // Blocking the group: a child that was in its own state 1 becomes 4 if already
            // blocked, otherwise 2 (inherited). Any other original state is restored.
            if (groupBlock.isBlocked()) {
                // For example, a child saved as state 1 unblocked becomes state 2 blocked when the
                // group is blocked.
                switch (returnBlock.getState()) {
                    case 1:
                        if (returnBlock.isBlocked())
                            block.setState(4);
                        else
                            block.setState(2);
                        block.setBlocked(groupBlock.isBlocked());
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // Restores the child's saved state and flag, which undoes earlier group
                        // changes to that row.
                        block.setState(returnBlock.getState());
                        block.setBlocked(returnBlock.isBlocked());
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown block state for group changes <" + block.getState() + ">");
                }
            } else {
                // Unblocking the group brings children in states 2, 3 or 4 back to state 1; only
                // state 2 copies the unblocked flag. A child that was in state 1 is restored.
                switch (returnBlock.getState()) {
                    case 1:
                        block.setState(1);
                        block.setBlocked(returnBlock.isBlocked());
                        break;
                    case 2:
                        block.setState(1);
                        block.setBlocked(groupBlock.isBlocked());
                        break;
                    // States 3 and 4 move to state 1 but keep the flag the row currently has.
                    case 3:
                        block.setState(1);
                        break;
                    case 4:
                        block.setState(1);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown block state for group changes <" + block.getState() + ">");
                }
            }
        }
    }

    /**
     * Cancelling needs no action; the saved copies stay in place for later edits.
     */
    @Override
    public void editingCanceled(ChangeEvent e) {
    }

}
