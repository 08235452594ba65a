/*
 * Stand-in for org.rentaza.swingbits.table.filter.TableAwareCheckListRenderer of the patched
 * swingbits fork (the org.oxbow:swingbits 1.3.0 class renders the 1.3.0 CheckList only): a check
 * list entry drawn with the text the table's own renderer gives the value in the column.
 */
package org.rentaza.swingbits.table.filter;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.rentaza.swingbits.list.CheckList;
import org.rentaza.swingbits.list.CheckListRenderer;

public class TableAwareCheckListRenderer extends CheckListRenderer {

    private static final long serialVersionUID = 1L;

    private final JTable table;
    private final int column;

    public TableAwareCheckListRenderer(JTable table, int column) {
        this.table = table;
        this.column = column;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (column < 0 || column >= table.getColumnCount() || CheckList.SELECT_ALL.equals(value)) {
            return this;
        }
        TableCellRenderer renderer = table.getCellRenderer(0, column);
        Component c = renderer.getTableCellRendererComponent(table, getText(), false, false, 0, column);
        if (c instanceof JLabel) {
            setText(((JLabel) c).getText());
        }
        return this;
    }
}
