/*
 * Renders Block cells as centered checkboxes. A box is checked when the block is blocked and
 * enabled only when the table says the cell is editable. The background comes from
 * BlockCellColors, with level 1 for group rows and ownLevel for the rest. A black top and bottom
 * line is drawn only on the selected row. One instance serves every cell, so each call resets
 * every property it uses.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.block.Block;
import compass.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class BlockRenderer extends JCheckBox implements TableCellRenderer, Serializable {

    private int ownLevel;

    /**
     * One-pixel lines at top and bottom with none at the sides.
     */
    private Border border = BorderFactory.createMatteBorder(1, 0, 1, 0, Color.BLACK);

    public BlockRenderer(final int level) {
        super();

        ownLevel = level;

        setHorizontalAlignment(JCheckBox.CENTER);
        setBorder(border);
        // Hidden by default; the render method turns it on only for the selected row.
        setBorderPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (!(value instanceof Block))
            throw new ExceptionRuntimeWrapper(new AuSystemException("Need compass.aurora.business.block.Block value"));
        Block block = (Block) value;

        if (block == null)
            throw new ExceptionRuntimeWrapper(new AuSystemException("Null value in (" + row + "," + column + ")"));

        setSelected(block.isBlocked());

        setEnabled(table.isCellEditable(row, column));

        Color color;
        // The view row is converted to a model index before the lookup, because the model is
        // indexed by model rows.
        if (getBoAtRow(table, table.convertRowIndexToModel(row)) instanceof Group)
            color = BlockCellColors.getUnselectedBackground(1, block);
        else
            color = BlockCellColors.getUnselectedBackground(ownLevel, block);
        // Compares view indexes. getSelectedRow returns -1 when nothing is selected, so then no
        // row gets the border.
        int nRow = table.getSelectedRow();
        if (nRow == row)
            setBorderPainted(true);
        else
            setBorderPainted(false);
        setBorder(border);
        setBackground(color);
        return this;
    }

    private BusinessObject getBoAtRow(JTable table, int row) {
        if (!(table.getModel() instanceof BulkBOTableModel))
            throw new IllegalArgumentException("TableModel is not BulkBOTableModel");
        Object obj  = ((BulkBOTableModel)table.getModel()).getObjectAt(row);
        if (!(obj instanceof BulkBOTableModel.Composition))
            throw new IllegalArgumentException("Table should have BulkBOTableModel.Composition in rows");
        return ((BulkBOTableModel.Composition)obj).getBO();
    }

}
