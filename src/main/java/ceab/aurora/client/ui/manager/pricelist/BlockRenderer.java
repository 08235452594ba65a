/*
 * Draws each Block cell as a centered check box that is ticked when the block is blocked, enabled
 * when the cell is editable, and colored through BlockCellColors. One instance is returned for
 * every cell, so each call sets the selection, enabled state, border and background again.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.block.Block;
import ceab.aurora.client.ui.table.BulkBOTableModel;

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

public class BlockRenderer extends JCheckBox implements TableCellRenderer, Serializable
{

    private int ownLevel; // Уровень, с которого начинается дерево наших комп.

    /**
     * Black one-pixel lines on the top and bottom only; they are painted just on the selected row.
     */
    private Border border = BorderFactory.createMatteBorder(1, 0, 1, 0, Color.BLACK);

    public BlockRenderer(int level)
    {
        super();
        this.ownLevel = level;
        setHorizontalAlignment(JCheckBox.CENTER);
        setBorder(border);
        setBorderPainted(false);
    }

    public Component getTableCellRendererComponent
            (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (value instanceof Block)
        {

        } else
        {
            throw new ExceptionRuntimeWrapper(new AuSystemException("Need ceab.aurora.business.block.Block value"));
        }

        final Block block = (Block)value;

        if (block == null)
        {
            throw new ExceptionRuntimeWrapper(new AuSystemException("Null value in (" + row + "," + column + ")"));
        }

        this.setSelected(block.isBlocked());
        this.setEnabled(table.isCellEditable(row, column));

        Color color;
        // The view row is converted to a model index before the business object is looked up, so
        // the lookup matches the right row when the table is sorted. Group rows use level 1
        // colors.
        if (getBoAtRow(table, table.convertRowIndexToModel(row)) instanceof Group)
        {
            //Эти цвета будут работать, если разрешить выделение для групп
            color = BlockCellColors.getUnselectedBackground(1, block);
        } else
        {
            color = BlockCellColors.getUnselectedBackground(ownLevel, block);
        }

        // Whole-row highlight: every cell in the table's selected row gets its border painted,
        // whatever isSelected says. The else branch is needed because the same component is reused
        // for every cell.
        int nRow = table.getSelectedRow();
        if (nRow == row)
        {
            this.setBorderPainted(true);

        } else
        {
            this.setBorderPainted(false);
        }

        setBorder(border);

        this.setBackground(color);
        return this;
    }

    /**
     * Expects a BulkBOTableModel whose rows are BulkBOTableModel.Composition and throws
     * IllegalArgumentException otherwise; row must be a model index.
     */
    private BusinessObject getBoAtRow(JTable table, int row)
    {
        if (!(table.getModel() instanceof BulkBOTableModel))
        {
            throw new IllegalArgumentException("TableModel is not BulkBOTableModel");
        }
        Object obj = ((BulkBOTableModel)table.getModel()).getObjectAt(row);
        if (!(obj instanceof BulkBOTableModel.Composition))
        {
            throw new IllegalArgumentException("Table should have BulkBOTableModel.Composition in rows");
        }

        return ((BulkBOTableModel.Composition)obj).getBO();
    }


}
