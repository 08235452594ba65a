package compass.aurora.client.ui.reporting;

import compass.aurora.client.ui.TableModelDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellEditor;

/**
 * Cell editability comes only from the registered edit ranges, so a descriptor with no ranges
 * makes every cell read-only.
 */
public class ComplexTableDescriptor extends TableModelDescriptor {
  // Add code as required to support your various types of cell-specific editors
  // and renderers
  private List<EditRange> editRanges = new ArrayList<EditRange>();

  public ComplexTableDescriptor() {
    super();
  }

  public void addEditRange(EditRange editRange) {
    editRanges.add(editRange);
  }

  public void clearEditRanges() {
    editRanges.clear();
  }

  // This method will allow cell(row, column) to be editable if the given
  // range[row, column] contains cell(row, column)
  @Override
  public boolean isCellEditable(int row, int column) {
    // Ranges are checked in insertion order and the first one containing the cell wins, so
    // overlapping or duplicate ranges are harmless.
    for (EditRange editRange : editRanges) {
      if (editRange.containsCell(row, column)) {
        return true;
      }
    }
    return false;
  }

  // This method is used to return a special editor for cell(row, column)
  public TableCellEditor getEditor(int row, int col) {
    return null;
  }

  // This method is used to return a special renderer for cell(row, column)
  public TableCellEditor getRenderer(int row, int col) {
    return null;
  }

}
