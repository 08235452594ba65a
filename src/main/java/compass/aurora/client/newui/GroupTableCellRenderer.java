/*
 * Renders every cell of a grouped Swing table by looking up the model object behind each view row
 * and styling the cell by that object's kind: group header, total, or ordinary data row. Group and
 * total rows get fixed colours and fonts from AuColor and UIManager keys. Ordinary rows pick a
 * background from the column's warning check, the cell's editability, the selection, and whether
 * any editable cell in the row holds a non-zero value. Boolean-like values are drawn as a new
 * centered checkbox with icon-font glyphs instead of the shared label. Each path ends by wrapping
 * a matte border with a left text margin read from "Grid.cellTextMarginLeft".
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.data.model.ActiveItem;
import compass.aurora.client.service.Glossary;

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

public class GroupTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * The unchecked and checked glyphs are built once per renderer and reused by every checkbox
     * that renderBooleanElement creates.
     */
    private final Icon defaultIcon = UiUtils.createDisabledIcon(FontAwesome.SQUARE_O, 16.0F);
    private final Icon selectedIcon = UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F);
    /**
     * Read once at construction, so later changes to this UIManager key are not picked up by
     * existing renderers.
     */
    private final Font checkboxFont = UIManager.getFont("TreeFilter.font");

    @Override
    public Component getTableCellRendererComponent(final JTable table,
                                                   Object value,
                                                   final boolean isSelected,
                                                   final boolean hasFocus,
                                                   final int row,
                                                   final int column) {
        Component cellComponent = null;

        // Sorting or filtering can reorder view rows, so the model row is needed to find the right
        // object. The unconverted view row is still passed down, because selection checks and
        // getValueAt work in view coordinates.
        int rowIndex = table.convertRowIndexToModel(row);
        // The cast requires the table's model to be a GroupTableModel; any other model throws
        // ClassCastException.
        Object object = ((GroupTableModel) table.getModel()).getRowObject(rowIndex);
        // Group and total rows show this empty text in the columns where they display no title.
        String cellValue = "";

        // GroupElement is tested first, then TotalElement; anything else, including a null row
        // object, goes to renderElement.
        if (object instanceof GroupElement) {
            cellComponent = renderGroupElement(table, value, isSelected, hasFocus, row, column, (GroupElement) object, cellValue);
        } else if (object instanceof TotalElement) {
            cellComponent = renderTotalElement(table, value, isSelected, hasFocus, row, column, (TotalElement) object, cellValue);
        } else {
            cellComponent = renderElement(table, value, isSelected, hasFocus, row, column, object, cellValue);
        }
        return cellComponent;
    }

    protected Component renderGroupElement(final JTable table,
                                           Object value,
                                           final boolean isSelected,
                                           final boolean hasFocus,
                                           final int row,
                                           final int column,
                                           GroupElement element,
                                           Object cellValue) {
        // The incoming value is ignored for group rows: column 0 shows the group name and every
        // other column shows the empty string, so the row reads as one title band.
        if (column == 0) {
            cellValue = element.getGroupName();
        }

        // DefaultTableCellRenderer returns itself, a single JLabel shared by all cells. That is
        // why the casts to JLabel work, and why colours, font, border and tooltip must be set
        // again on every call.
        Component cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
        if (table.isPaintingForPrint()) {
            cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
            cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
        } else {
            cellComponent.setBackground(AuColor.COLOR_CELL_GROUP_TITLE_BACK);
            cellComponent.setForeground(AuColor.COLOR_CELL_GROUP_TITLE_FORE);
        }
        cellComponent.setFont(UIManager.getFont("Grid.groupTitleFont"));
        JLabel label = (JLabel) cellComponent;
        // The side lines use the title background colour, so they blend into the band instead of
        // showing as grid lines.
        label.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, AuColor.COLOR_CELL_GROUP_TITLE_BACK));

        // The matte border just set is read back and becomes the outer part of a compound border,
        // with the empty left margin inside it.
        Border border = ((JLabel) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        label.setBorder(new CompoundBorder(border, margin));

        // The tooltip repeats the shown text: the group name in column 0 and the empty string
        // elsewhere.
        label.setToolTipText(label.getText());
        return cellComponent;
    }

    protected Component renderTotalElement(final JTable table,
                                           Object value,
                                           final boolean isSelected,
                                           final boolean hasFocus,
                                           final int row,
                                           final int column,
                                           TotalElement element,
                                           Object cellValue) {
        Component cellComponent = null;

        // Column 0 shows the empty cellValue, column 1 a localized title, and every later column
        // the model's value.
        if (column == 0) {
            cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
        } else if (column == 1) {
            String totalTitle;
            // The glossary key depends on isDocumentTotal: "glossary.total" when it is true,
            // "glossary.total_by_group" otherwise.
            if (element.isDocumentTotal()) {
                totalTitle = Glossary.get("glossary.total");
            } else {
                totalTitle = Glossary.get("glossary.total_by_group");
            }
            cellComponent = super.getTableCellRendererComponent(table, totalTitle, isSelected, hasFocus, row, column);
        } else {
            cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A tooltip is set here only for non-empty values in the value columns.
            if (value != null && !value.toString().isEmpty()) {
                ((JLabel)cellComponent).setToolTipText(value.toString());
            }
        }

        // Total rows ignore both selection and print mode, and always use a white background with
        // dark grey text.
        cellComponent.setBackground(Color.WHITE);
        cellComponent.setFont(UIManager.getFont("Grid.groupTotalFont"));
        cellComponent.setForeground(Color.DARK_GRAY);

        ((JLabel) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
        // The matte border draws top, left and bottom lines but no right line; the margin is then
        // nested inside it.
        Border border = ((JLabel) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JLabel) cellComponent).setBorder(new CompoundBorder(border, margin));
        return cellComponent;
    }

    protected Component renderElement(final JTable table,
                                      Object value,
                                      final boolean isSelected,
                                      final boolean hasFocus,
                                      final int row,
                                      final int column,
                                      Object element,
                                      Object cellValue) {
        Component cellComponent;

        // A String counts as boolean when its trimmed text equals "true" or "false" in any letter
        // case. For example, " TRUE " trims to "TRUE", matches, and parseBoolean gives true, so
        // the checkbox is checked. Any other String goes to the default label.
        if (value instanceof String && (((String)value).trim().equalsIgnoreCase("true") || ((String)value).trim().equalsIgnoreCase("false"))) {
            cellComponent = renderBooleanElement(table,Boolean.parseBoolean(((String) value).trim()),row,column, element);
        } else if (value instanceof Boolean) {
            cellComponent = renderBooleanElement(table,(Boolean) value,row,column,element);
        } else {
            // For non-boolean values this returns the shared label, which the steps below restyle.
            cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        // The cast requires every column in the column model to be an AuTableColumn.
        AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
        // ActiveItem rows that report inactive get the not-active foreground; every other row,
        // active or not an ActiveItem, gets the normal grid text colour.
        if (element instanceof ActiveItem) { //покрасим в разные цвета в зависимости от того активный это элемент или нет
            if (((ActiveItem) element).isActive()) {
                cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
            } else {
                cellComponent.setForeground(UIManager.getColor("Table.notActiveItemForeground"));
            }
        } else {
            cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
        }
        // Background precedence: a failed warning check wins over everything; next come editable
        // cells, shaded by row and column selection; last come read-only cells, which get either
        // the filled-line or the selection colours.
        if (!col.checkForWarning(element)) {
            cellComponent.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));
        } else if (isCellEditable(table, element, row, column)) {
            // The editable selected colour needs both the row and the column selected; a selected
            // row alone gives the line colour.
            if (table.isRowSelected(row)) {
                if (table.isColumnSelected(column)) {
                    cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedCellColor"));
                } else {
                    cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
                }
            } else {
                cellComponent.setBackground(UIManager.getColor("Grid.editableCellColor"));
            }
        } else {
            // An unselected read-only cell scans its whole row. If any editable cell holds a
            // non-empty String that parses to a non-zero int, or a Number whose intValue is not 0,
            // the cell gets the filled-line colour. For example, an editable "3" marks the row;
            // "0", "abc" or a Number 0.5 (intValue 0) do not.
            if (!table.isRowSelected(row)) {
                boolean lineFilled = false;
                for (int i = 0; i < table.getColumnCount(); i++) {
                    // Both getValueAt and isCellEditable receive i as a view column index in the
                    // current table.
                    Object cellValueObject = table.getValueAt(row, i);
                    if (isCellEditable(table, element, row, i) &&
                            (((cellValueObject instanceof String) && tryToCheckString((String) cellValueObject))
                                    || ((cellValueObject instanceof Number) && ((Number) cellValueObject).intValue() != 0))) {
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
        }
        ((JComponent) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
        // Every data cell gets the same top, left and bottom grid line with the text margin nested
        // inside, including the checkbox cells.
        Border border = ((JComponent) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JComponent) cellComponent).setBorder(new CompoundBorder(border, margin));

        // This runs after all colour choices so that print colours override them.
        if (table.isPaintingForPrint()){
            cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
            cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
        }

        // Checkbox components get no tooltip. A label's tooltip is cleared for null or empty
        // values so that text from the previous cell rendered with the shared label does not carry
        // over.
        if (cellComponent instanceof JLabel){
            if (value != null && !value.toString().isEmpty()) {
                ((JLabel) cellComponent).setToolTipText(value.toString());
            } else {
                ((JLabel) cellComponent).setToolTipText(null);
            }
        }

        return cellComponent;
    }

    /**
     * Returns true only for a non-empty string that parses to an int other than 0. For example,
     * "12" gives true, while "0" gives false. Strings such as "1.5" or " 7" throw
     * NumberFormatException, and a null string throws NullPointerException; both are caught and
     * give false.
     */
    protected final boolean tryToCheckString(String cellStringValue) {
        try {
            return !cellStringValue.isEmpty() && !Integer.valueOf(cellStringValue).equals(0);
        } catch (Exception e) {};
        return false;
    }

    /**
     * A cell is editable only when three checks pass: its column's editable flag is set, the row
     * object is a DataModel, and DynamicallyEditableDescriptor.checkCell accepts it using the
     * GroupTableModel's descriptor.
     */
    protected boolean isCellEditable(JTable table, Object element, int row, int column) {
        AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
        if (!col.getEditable()) {
            return false;
        }
        if (!(element instanceof DataModel)) {
            return false;
        }
        return DynamicallyEditableDescriptor.checkCell(((GroupTableModel)table.getModel()).getDescriptor(), (DataModel) element, row, column);
    }

    /**
     * Gives subclasses the plain default label rendering, without any of the styling done above.
     */
    protected Component makeRendererComponent(final JTable table,
                                           final Object value,
                                           final boolean isSelected,
                                           final boolean hasFocus,
                                           final int row,
                                           final int column) {
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * A new checkbox is built on each call, so no checked state carries over between cells. The
     * white background set here is replaced by renderElement's background logic.
     */
    protected Component renderBooleanElement(final JTable table, boolean value, int row, int column, Object element) {
        JCheckBox checkBox = new JCheckBox();
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setIcon(defaultIcon);
        checkBox.setBackground(Color.WHITE);
        checkBox.setFont(checkboxFont);
        checkBox.setSelectedIcon(selectedIcon);
        checkBox.setSelected(value);
        // JCheckBox does not paint its border by default, so this is required for the grid border
        // set in renderElement to appear.
        checkBox.setBorderPainted(true);
        return checkBox;
    }
}
