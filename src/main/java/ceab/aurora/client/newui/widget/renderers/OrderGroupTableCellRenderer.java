/*
 * An abstract renderer that builds on GroupReportTableCellRenderer. Subclasses decide, for each
 * row object, whether it is flagged as unequal. For such rows, only the columns registered through
 * addColoringColumn are repainted in the look-and-feel's incorrect-value colours.
 */
package ceab.aurora.client.newui.widget.renderers;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;

public abstract class OrderGroupTableCellRenderer extends GroupReportTableCellRenderer{
  
  /**
   * Holds column indexes as passed to the renderer, that is view indexes; duplicates are kept but
   * change nothing.
   */
  private List<Integer> inequalityColoringColumns;

  public OrderGroupTableCellRenderer() {
    super();
    inequalityColoringColumns = new ArrayList<Integer>();
  }  
  
  
  protected abstract boolean compareForInequality(Object element);
  
  
  protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, Object object) 
  {
    Component comp = super.renderElement(table, value, isSelected, hasFocus, row, column, object);
    
    
    // The subclass test runs first for every cell, before the column check; both must hold to
    // recolour.
    if (compareForInequality(object) && inequalityColoringColumns.contains(Integer.valueOf(column)))
    {
        comp.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));
        comp.setForeground(UIManager.getColor("Grid.incorrectValueColor"));
    }
    
    return comp;
  }
  
  /**
   * The index must match the column argument the table passes when rendering.
   */
  public void addColoringColumn(int columnID)
  {
      inequalityColoringColumns.add(Integer.valueOf(columnID));
  }
}
