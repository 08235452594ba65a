/*
 * Renders cells of a table whose model is a GroupTableModel, choosing the look by the row object
 * the model returns for the view row converted to a model index. Group rows get a title-styled
 * label with the group name in the first column. Total rows get a white label with a total caption
 * in the second column. Other rows are shown as labels, or as checkboxes for boolean and
 * "true"/"false" values. For ordinary rows the background follows a fixed priority, and print
 * colors override it when printing.
 */
package russia.aurora.client.newui;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.data.model.ActiveItem;
import russia.aurora.client.service.Glossary;

public class GroupTableCellRenderer extends DefaultTableCellRenderer {
  /**
   * Both icons are built once per renderer and shared by every checkbox that renderBooleanElement
   * creates.
   */
  private final Icon defaultIcon = UiUtils.createDisabledIcon(FontAwesome.SQUARE_O, 16.0F);
  private final Icon selectedIcon = UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F);
  /**
   * Looked up once at construction, so a later change to this UIManager entry is not picked up by
   * an existing renderer.
   */
  private final Font checkboxFont = UIManager.getFont("TreeFilter.font");

  /**
   * The cast assumes the table model is a GroupTableModel. The view row is converted to a model
   * index first, so sorting or filtering does not pick the wrong row object. cellValue starts as
   * the empty string and is passed to each branch as the default cell text.
   */
  public Component getTableCellRendererComponent(
          JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component cellComponent = null;
    int rowIndex = table.convertRowIndexToModel(row);
    Object object = ((GroupTableModel) table.getModel()).getRowObject(rowIndex);
    String cellValue = "";
    if (object instanceof GroupElement) {
      cellComponent = renderGroupElement(table, value, isSelected, hasFocus, row, column, (GroupElement) object, cellValue);
    } else if (object instanceof TotalElement) {
      cellComponent = renderTotalElement(table, value, isSelected, hasFocus, row, column, (TotalElement) object, cellValue);
    } else {
      cellComponent = renderElement(table, value, isSelected, hasFocus, row, column, object, cellValue);
    }
    return cellComponent;
  }

  /**
   * Only column 0 shows the group name. Every other column of a group row renders the empty
   * cellValue passed in and ignores value.
   */
  protected Component renderGroupElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, GroupElement element, Object cellValue) {
    if (column == 0) {
      cellValue = element.getGroupName();
    }
    Component cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
    // When the table paints for printing, print colors replace the group title colors.
    if (table.isPaintingForPrint()) {
      cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
      cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
    } else {
      cellComponent.setBackground(AuColor.COLOR_CELL_GROUP_TITLE_BACK);
      cellComponent.setForeground(AuColor.COLOR_CELL_GROUP_TITLE_FORE);
    }
    cellComponent.setFont(UIManager.getFont("Grid.groupTitleFont"));
    JLabel label = ((JLabel) cellComponent);
    // Draws left and right lines in the title background color, then wraps that border with the
    // left text margin, so the text is inset by Grid.cellTextMarginLeft.
    label.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, AuColor.COLOR_CELL_GROUP_TITLE_BACK));
    Border border = ((JLabel) cellComponent).getBorder();
    Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
    label.setBorder(new CompoundBorder(border, margin));
    // The tooltip repeats the label text, which is the empty string for every column except 0.
    label.setToolTipText(label.getText());

    return cellComponent;
  }

  /**
   * Column 0 stays empty and column 1 carries the caption. Later columns show the model value,
   * with the value as a tooltip when it is non-empty.
   */
  protected Component renderTotalElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, TotalElement element, Object cellValue) {
    Component cellComponent = null;
    if (column == 0) {
      cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
    } else if (column == 1) {
      String totalTitle;
      // A document-wide total and a per-group total take different glossary captions.
      if (element.isDocumentTotal()) {
        totalTitle = Glossary.get("glossary.total");
      } else {
        totalTitle = Glossary.get("glossary.total_by_group");
      }
      cellComponent = super.getTableCellRendererComponent(table, totalTitle, isSelected, hasFocus, row, column);
    } else {
      cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (value != null && !value.toString().isEmpty())
        ((JLabel) cellComponent).setToolTipText(value.toString());
    }
    // These styles overwrite whatever the superclass set from isSelected, so every column of a
    // total row looks the same whether or not it is selected.
    cellComponent.setBackground(Color.WHITE);
    cellComponent.setFont(UIManager.getFont("Grid.groupTotalFont"));
    cellComponent.setForeground(Color.DARK_GRAY);
    ((JLabel) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
    Border border = ((JLabel) cellComponent).getBorder();
    Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
    ((JLabel) cellComponent).setBorder(new CompoundBorder(border, margin));
    return cellComponent;
  }

  /**
   * Ordinary data rows are handled here. Colors, borders and tooltip are then set on whichever
   * component came back, either a checkbox or the default label.
   */
  protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column,
                                    Object element, Object cellValue) {
    Component cellComponent;

    // The strings "true" and "false" are accepted regardless of case and surrounding spaces and
    // shown as checkboxes; the value is trimmed before parsing, so " true " gives true.
    if (value instanceof String && (((String) value).trim().equalsIgnoreCase("true")
            || ((String) value).trim().equalsIgnoreCase("false"))) {
      cellComponent = renderBooleanElement(table, Boolean.parseBoolean(((String) value).trim()), row, column, element);
    } else if (value instanceof Boolean) {
      cellComponent = renderBooleanElement(table, (Boolean) value, row, column, element);
    } else {
      cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    // The cast assumes every column in the table's column model is an AuTableColumn.
    AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);

    // Inactive rows that implement ActiveItem use a muted text color. All other rows use the
    // normal grid text color.
    if (element instanceof ActiveItem) {
      if (((ActiveItem) element).isActive()) {
        cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
      } else {
        cellComponent.setForeground(UIManager.getColor("Table.notActiveItemForeground"));
      }
    } else {
      cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
    }

    // Background precedence runs in this order: a failed warning check wins, then editable cells
    // shaded by selection, then unselected rows, then selected read-only cells.
    if (!col.checkForWarning(element)) {
      cellComponent.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));
    } else if (isCellEditable(table, element, row, column)) {
      if (table.isRowSelected(row)) {
        if (table.isColumnSelected(column)) {
          cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedCellColor"));
        } else {
          cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
        }
      } else {
        cellComponent.setBackground(UIManager.getColor("Grid.editableCellColor"));
      }
    } else if (!table.isRowSelected(row)) {
      boolean lineFilled = false;
      for (int i = 0; i < table.getColumnCount(); i++) {
        Object cellValueObject = table.getValueAt(row, i);
        // Numbers are compared after intValue truncation, so 0.5 counts as zero and does not fill
        // the row. The loop stops at the first match.
        if (isCellEditable(table, element, row, i) && ((cellValueObject instanceof String && tryToCheckString((String) cellValueObject))
                || (cellValueObject instanceof Number && ((Number) cellValueObject).intValue() != 0))) {
          cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
          lineFilled = true;
          break;
        }
      }
      if (!lineFilled) {
        cellComponent.setBackground(UIManager.getColor("Grid.cellColor"));
      }
    } else {
      if (table.isColumnSelected(column)) {
        cellComponent.setBackground(UIManager.getColor("Grid.selectedCellColor"));
      } else {
        cellComponent.setBackground(UIManager.getColor("Grid.selectedLineCellColor"));
      }
    }

    ((JComponent) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
    // Puts grid-colored lines on the top, left and bottom, then wraps them with the left text
    // margin, the same pattern used for group and total rows.
    Border border = ((JComponent) cellComponent).getBorder();
    Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
    ((JComponent) cellComponent).setBorder(new CompoundBorder(border, margin));

    // Print colors are applied last, so they override the warning, edit and selection backgrounds
    // chosen above.
    if (table.isPaintingForPrint()) {
      cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
      cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
    }

    // Checkboxes get no tooltip. The label's tooltip is cleared for null or empty values because
    // DefaultTableCellRenderer hands back the same label for every cell.
    if (cellComponent instanceof JLabel) {
      if (value != null && !value.toString().isEmpty()) {
        ((JLabel) cellComponent).setToolTipText(value.toString());
      } else {
        ((JLabel) cellComponent).setToolTipText(null);
      }
    }

    return cellComponent;
  }

  // True when the string holds a non-zero integer.
  protected final boolean tryToCheckString(String cellStringValue) {
    // Any failure, such as "abc", " 5" with a space, or null, is caught and read as false. "007"
    // parses to 7 and gives true.
    try {
      return !cellStringValue.isEmpty() && !Integer.valueOf(cellStringValue).equals(0);
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * A cell is editable only if its column allows editing, the row object is a DataModel, and the
   * model's descriptor accepts this row and column.
   */
  protected boolean isCellEditable(JTable table, Object element, int row, int column) {
    AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
    if (!col.getEditable())
      return false;
    if (!(element instanceof DataModel))
      return false;
    return DynamicallyEditableDescriptor.checkCell(((GroupTableModel) table.getModel()).getDescriptor(), (DataModel) element, row, column);
  }

  /**
   * A new checkbox is built on each call with the shared icons. The table, row, column and element
   * are not consulted, and renderElement replaces the white background afterwards.
   */
  protected Component renderBooleanElement(JTable table, boolean value, int row, int column, Object element) {
    JCheckBox checkBox = new JCheckBox();
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    checkBox.setIcon(defaultIcon);
    checkBox.setBackground(Color.WHITE);
    checkBox.setFont(checkboxFont);
    checkBox.setSelectedIcon(selectedIcon);
    checkBox.setSelected(value);
    checkBox.setBorderPainted(true);
    return checkBox;
  }

  /**
   * Returns the plain superclass label without the row-type dispatch done above.
   */
  protected Component makeRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
