package compass.aurora.client.ui.table.renderers;

import compass.aurora.client.ui.table.AuTreeTable;
import compass.aurora.client.ui.table.AuTreeTableModel;
import compass.aurora.client.ui.table.AuTreeTableModelAdapter;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

/**
 * The tree of an AuTreeTable, used as the renderer of its hierarchical column. The tree is as high
 * as the whole table; for each row it is painted shifted up so that only that row's line shows in
 * the cell. Its rows are the rows of the table (the adapter model counts the tree's rows), one
 * down when the adapter hides the root.
 */
public class AuTreeTableCellRenderer extends JTree implements TableCellRenderer {

    private final AuTreeTable table;
    /** Row of the table currently being painted. */
    protected int visibleRow;

    public AuTreeTableCellRenderer(AuTreeTable table, AuTreeTableModel model) {
        super(model);
        this.table = table;
    }

    /**
     * The tree is always placed at the top of the cell and made as tall as the table, so every row
     * has a place in it; paint then shifts the wanted row into view.
     */
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, 0, w, table.getHeight());
    }

    /**
     * Tree and table rows must keep one height, so the table follows the tree.
     */
    public void setRowHeight(int rowHeight) {
        super.setRowHeight(rowHeight);
        // table is still null while the JTree constructor runs, because the field is assigned only
        // after super(model). Non-positive heights are not passed on, since JTable rejects a row
        // height of zero or less. The inequality check skips a redundant table update.
        if (table != null && rowHeight > 0 && table.getRowHeight() != rowHeight) {
            table.setRowHeight(rowHeight);
        }
    }

    public void paint(Graphics g) {
        // Example: with a row height of 16 and visibleRow 3, the tree is drawn 48 pixels higher,
        // so its fourth row lands at the top of the cell.
        g.translate(0, -visibleRow * getRowHeight());
        super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }
        // The cast requires the table's model to be an AuTreeTableModelAdapter. When it hides the
        // root, tree row 0 is the root, so table row r shows tree row r + 1.
        visibleRow = ((AuTreeTableModelAdapter) this.table.getModel()).isHideRootNode() ? row + 1 : row;
        return this;
    }
}
