/*
 * Adds coloring to data rows of the grouped report renderer. After normal rendering, a cell whose
 * column was registered with addColoringColumn gets the incorrect-value background and text colors
 * when compareForInequality is true for its row object.
 */
package compass.aurora.client.newui.widget.renderers;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Colors the registered columns of rows for which compareForInequality returns true.
 * 
 */
public abstract class OrderGroupTableCellRenderer extends GroupReportTableCellRenderer {

    private List<Integer> inequalityColoringColumns = new ArrayList<Integer>();

    protected abstract boolean compareForInequality(Object object);

    @Override
    protected Component renderElement(JTable table, Object value,
                                      boolean isSelected, boolean hasFocus, int row, int column, Object object) {
        Component comp = super.renderElement(table, value, isSelected, hasFocus, row, column, object);
        // column is the view index given by the table, matched by value after boxing; group title
        // and totals rows never reach this method.
        if (compareForInequality(object) && inequalityColoringColumns.contains(column)) {
            comp.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));
            comp.setForeground(UIManager.getColor("Grid.incorrectValueColor"));
        }
        return comp;
    }

    public void addColoringColumn(int column) {
        // Registering a column twice is allowed and changes nothing.
        inequalityColoringColumns.add(column);
    }
}
