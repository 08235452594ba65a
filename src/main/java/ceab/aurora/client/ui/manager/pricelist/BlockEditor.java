/*
 * Cell editor that toggles a Block through a check box and tracks whether each edited cell differs
 * from its value before editing. On the first edit of a cell, getTableCellEditorComponent stores a
 * clone of its Block in returnValues. stopCellEditing then moves the Block to its next state, sets
 * its changed flag by comparing it with that clone, and records the row and column. editingStopped
 * reads that row and column to push a group row's change down to the item rows under it.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.MatDet;
import ceab.aurora.business.block.Block;
import ceab.aurora.client.ui.table.BulkBOTableModel;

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
    private int ownLevel; // Уровень, с которого начинается дерево наших комп.

    /**
     * Snapshot of a Block taken before its first edit, keyed by table row and column.
     */
    class ReturnValue {
        public Block value;

        public int row;

        public int column;

        public ReturnValue(Block b, int r, int c) {
            value = b;
            row = r;
            column = c;
        }
    }

    /**
     * Lookup is a linear scan that returns the first match; isValue is true when a snapshot exists
     * for the cell.
     */
    class ReturnValues extends ArrayList<ReturnValue> {
        public ReturnValues() {
        }

        public boolean isValue(int row, int column) {
            return getValue(row, column) != null;
        }

        public Block getValue(int row, int column) {
            for (ReturnValue o : this) {
                if (o.row == row && o.column == column) {
                    return o.value;
                }
            }
            return null;
        }
    }

    private ReturnValues returnValues = new ReturnValues();

    private JTable table;

    private Block value;

    /**
     * row and column are set in stopCellEditing and read by editingStopped, so the group update
     * relies on stopCellEditing running first.
     */
    private int row;

    private int column;

    public BlockEditor(int level) {
        super(new JCheckBox());
        this.ownLevel = level;
    }

    /**
     * After clearing, the next edit of each cell treats its current Block as the original, so
     * earlier changes no longer count as changed.
     */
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

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {

        this.table = table;

        /*
         Проверяем, действительно ли данные Block
         и редактор JCheckBox
        */
        if (value instanceof Block) {

        } else {
            throw new ExceptionRuntimeWrapper(new AuSystemException("Only for Block value"));
        }

        if (getComponent() instanceof JCheckBox) {

        } else {
            throw new ExceptionRuntimeWrapper(new AuSystemException("Only for checkbox component"));
        }

        ((JCheckBox) getComponent()).setHorizontalAlignment(JCheckBox.CENTER);

        this.value = (Block) table.getValueAt(row, column);

        MatDet objRow = (MatDet) getBoAtRow(row);

        // Later edits of the same cell keep the first snapshot until clearReturnValues, so the
        // changed flag compares with the value before the first edit.
        if (!returnValues.isValue(row, column)) {
            try {
                returnValues.add(new ReturnValue((Block) this.value.clone(), row, column));
            } catch (CloneNotSupportedException e) {
                LoggerContainer.error(e);
            }
        }

        // Group rows are colored as level 1, which BlockCellColors maps to group colors for state
        // 1.
        Color color;
        if (getBoAtRow(row) instanceof Group) {
            //Эти цвета будут работать, если разрешить выделение для групп
            color = BlockCellColors.getUnselectedBackground(1, this.value);
        } else {
            color = BlockCellColors.getUnselectedBackground(ownLevel, this.value);
        }

        getComponent().setBackground(color);

        return getComponent();
    }

    private BusinessObject getBoAtRow(int row) {
        if (!(table.getModel() instanceof BulkBOTableModel)) {
            throw new IllegalArgumentException("TableModel is not BulkBOTableModel");
        }
        Object obj = ((BulkBOTableModel) table.getModel()).getObjectAt(row);
        if (!(obj instanceof BulkBOTableModel.Composition)) {
            throw new IllegalArgumentException("Table should have BulkBOTableModel.Composition in rows");
        }

        return ((BulkBOTableModel.Composition) obj).getBO();
    }

    public Object getCellEditorValue() {
        return value;
    }

    /**
     * Each stop advances the state. State 1 toggles blocked; state 2 toggles blocked and becomes
     * 3; state 3 toggles blocked and becomes 4; state 4 returns to 2 without toggling. Starting
     * from state 2 unblocked, three clicks give 3 blocked, then 4 unblocked, then 2 unblocked,
     * which matches the snapshot and clears changed. super.stopCellEditing notifies the editor's
     * listeners.
     */
    public boolean stopCellEditing() {
        if (getComponent() instanceof JCheckBox) {

        } else {
            throw new ExceptionRuntimeWrapper(new AuSystemException("Only for checkbox component"));
        }

        row = table.getEditingRow();
        column = table.getEditingColumn();

        Block returnValue = returnValues.getValue(row, column);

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

        if (value.isBlocked() == returnValue.isBlocked() && value.getState() == returnValue.getState()) {
            value.setChanged(false);
        } else {
            value.setChanged(true);
        }

        super.stopCellEditing();
        return true;
    }

    //правим изменения в строках групп
    public void editingStopped(ChangeEvent e) {
        // Only edits of group rows propagate. The loop walks the rows after the group in the same
        // column and stops at the next Group row or at the end of the table.
        if (!(getBoAtRow(row) instanceof Group)) {
            return;
        }

        Block groupBlock = (Block) table.getValueAt(row, column);
        int r = row;
        while (r + 1 < table.getRowCount()) {
            r++;
            Object o = ((BulkBOTableModel) table.getModel()).getObjectAt(r);
            if (((BulkBOTableModel.Composition) o).getBO() instanceof Group) {
                break;
            }
            Block block = (Block) table.getValueAt(r, column);

            // Each item row gets its own snapshot the first time it is touched, so its later edits
            // compare with the value it had before any group change.
            Block returnBlock = returnValues.getValue(r, column);

            if (returnBlock == null) {//Значит в returnValues нет данных, добавляем
                try {
                    returnBlock = (Block) block.clone();
                } catch (CloneNotSupportedException e1) {
                    LoggerContainer.error(e1);
                }
                returnValues.add(new ReturnValue(returnBlock, r, column));
            }

            // When the group becomes blocked, an item whose original state is 1 is set to state 2
            // if it was unblocked or to 4 if it was blocked, and it takes the group's blocked
            // flag. Items originally in states 2 to 4 go back to their snapshot. For example, an
            // unblocked state-1 item becomes a blocked state-2 item.
            if (groupBlock.isBlocked()) {
                switch (returnBlock.getState()) {
                    case 1:
                        if (returnBlock.isBlocked()) {
                            block.setState(4);
                        } else {
                            block.setState(2);
                        }
                        block.setBlocked(groupBlock.isBlocked());
                        break;

                    case 2:
                    case 3:
                    case 4:
                        block.setState(returnBlock.getState());
                        block.setBlocked(returnBlock.isBlocked());
                        break;

                    default:
                        throw new IllegalArgumentException("Unknown block state for group changes <" + block.getState() + ">");
                }

            } else {
                // When the group becomes unblocked, every item goes to state 1. An item originally
                // in state 1 gets back its original blocked flag, state 2 takes the group's
                // unblocked flag, and states 3 and 4 keep their current flag.
                switch (returnBlock.getState()) {
                    case 1:
                        block.setState(1);
                        block.setBlocked(returnBlock.isBlocked());
                        break;

                    case 2:
                        block.setState(1);
                        block.setBlocked(groupBlock.isBlocked());
                        break;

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
     * A cancelled edit changes nothing; the snapshots and the Block state stay as they are.
     */
    public void editingCanceled(ChangeEvent e) {
    }
}
