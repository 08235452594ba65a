package ceab.aurora.client.ui.components.treetable;

import javax.swing.tree.TreeModel;

/**
 * Model of a tree table: a tree whose nodes are shown as table rows, one value per column and
 * node. Implemented by ceab.aurora.client.ui.table.AuTreeTableModel.
 */
public interface TableModel extends TreeModel {

    public int getColumnCount();

    public String getColumnName(int column);

    public Class<?> getColumnClass(int column);

    /**
     * Cells are addressed by tree node and column, not by row number; isCellEditable and
     * setValueAt work the same way.
     */
    public Object getValueAt(Object node, int column);

    public boolean isCellEditable(Object node, int column);

    public void setValueAt(Object value, Object node, int column);
}
