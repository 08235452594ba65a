/*
 * Renders each cell of a grouped table by fetching the row's model object and styling it by kind:
 * group title rows, total rows, or ordinary data rows. Group and total rows get fixed colours,
 * fonts and borders. Data rows become either a label or, for boolean-like values, a checkbox, and
 * then take a background chosen by a chain of checks: warning, editability, selection, and whether
 * any editable cell in the row is filled. The inherited renderer returns the same label on every
 * call, so each label path sets colours and borders again rather than relying on earlier state.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.ActiveItem;
import ceab.aurora.client.service.Glossary;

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
     * Both icons are built once per renderer and shared by every checkbox it creates; the
     * unchecked one uses the disabled look.
     */
    private final Icon defaultIcon = UiUtils.createDisabledIcon(FontAwesome.SQUARE_O, 16f);
    private final Icon selectedIcon = UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16f);
    /**
     * Read once when the renderer is constructed, so a later UIManager change does not reach this
     * renderer.
     */
    private final Font checkboxFont = UIManager.getFont("TreeFilter.font");

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component cellComponent = null;
        // Get object from model
        int rowIndex = table.convertRowIndexToModel(row);
        // The table's model must be a GroupTableModel, or this cast throws ClassCastException.
        Object object = ((GroupTableModel) table.getModel()).getRowObject(rowIndex);

        // Starts empty, so any group or total column that does not set its own text shows blank.
        String cellValue = "";

        // Get the component to display
        if (object instanceof GroupElement) {
            cellComponent = renderGroupElement(table,value, isSelected, hasFocus, row, column, (GroupElement) object, cellValue);
        } else if (object instanceof TotalElement) {
            cellComponent = renderTotalElement(table,value, isSelected, hasFocus, row, column, (TotalElement) object, cellValue);
        } else  {
            cellComponent = renderElement(table,value, isSelected, hasFocus, row, column, object, cellValue);
        }
        return cellComponent;
    }

    protected Component renderGroupElement(JTable table,
                                         Object value, boolean isSelected, boolean hasFocus, int row, int column, GroupElement element, Object cellValue) {
        // Only column 0 shows the group name; the other columns of a title row get the empty text,
        // and value is ignored.
        if (column == 0) {
            cellValue = element.getGroupName();
        }
        // Same as default
        Component cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);

        if (table.isPaintingForPrint()) {
            cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
            cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
        } else {
            cellComponent.setBackground(AuColor.COLOR_CELL_GROUP_TITLE_BACK);
            cellComponent.setForeground(AuColor.COLOR_CELL_GROUP_TITLE_FORE);
        }
        cellComponent.setFont(UIManager.getFont("Grid.groupTitleFont"));

        // Set border
        JLabel label = (JLabel) cellComponent;
        // Draws 1-pixel lines on the left and right in the title background colour; the compound
        // border below adds the left text margin inside them.
        label.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, AuColor.COLOR_CELL_GROUP_TITLE_BACK));
        Border border = ((JLabel) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        label.setBorder(new CompoundBorder(border, margin));

        // The tooltip copies the displayed text, which is the empty string outside column 0.
        label.setToolTipText(label.getText());

        return cellComponent;
    }

    protected Component renderTotalElement(JTable table,
                                         Object value, boolean isSelected, boolean hasFocus, int row, int column, TotalElement element, Object cellValue) {
        Component cellComponent = null;
        // Column 0 of a total row stays blank. Column 1 shows the total title, with
        // isDocumentTotal choosing the document-wide or per-group wording. Other columns show
        // their value.
        if (column == 0) {
            cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
        } else if(column == 1){

            String totalTitle;
            if (element.isDocumentTotal()) {
                totalTitle = Glossary.get("glossary.total");
            } else {
                totalTitle = Glossary.get("glossary.total_by_group");
            }
            cellComponent = super.getTableCellRendererComponent(table, totalTitle, isSelected, hasFocus, row, column);
        } else {
            cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (value != null && !value.toString().isEmpty()){
                ((JLabel)cellComponent).setToolTipText(value.toString());
            }
        }
        // Set background
        cellComponent.setBackground(Color.WHITE);
        cellComponent.setFont(UIManager.getFont("Grid.groupTotalFont"));
        cellComponent.setForeground(Color.DARK_GRAY);
        // Set border
        ((JLabel) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
        // The matte border has lines on top, left and bottom only, so the divider on the right
        // comes from the next cell's left line.
        Border border = ((JLabel) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JLabel) cellComponent).setBorder(new CompoundBorder(border, margin));

        return cellComponent;
    }

    protected Component renderElement(JTable table,
                                         Object value, boolean isSelected, boolean hasFocus, int row, int column, Object element, Object cellValue) {
        Component cellComponent;

        // The strings "true" and "false", in any case and with surrounding spaces, render as
        // checkboxes. For example " TRUE " trims to "TRUE", parseBoolean gives true, and the box
        // is checked. isSelected and hasFocus do not reach the checkbox path.
        if ((value instanceof String && (((String) value).trim().equalsIgnoreCase("true") || ((String) value).trim().equalsIgnoreCase("false")))){
            cellComponent = renderBooleanElement(table, Boolean.parseBoolean(((String)value).trim()), row, column, element);
        } else if (value instanceof Boolean){
            cellComponent = renderBooleanElement(table, (Boolean)value, row, column, element);
        } else {
            cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        // Every column must be an AuTableColumn, or this cast throws ClassCastException.
        final AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
        // Inactive ActiveItem rows get the dimmed foreground; every other row object gets the
        // normal grid text colour.
        if (element instanceof ActiveItem){
            if (((ActiveItem)element).isActive()){
                cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
            } else {
                cellComponent.setForeground(UIManager.getColor("Table.notActiveItemForeground"));
            }
        }else {
            cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
        }
        // Backgrounds are chosen in this order: a failed warning check, then an editable cell,
        // then an unselected row, then a selected cell versus the rest of a selected line.
        // Selection is read from the table, not from the isSelected argument.
        if (!col.checkForWarning(element)) {
            cellComponent.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));
        } else if (isCellEditable(table, element, row, column)) {//highlight cells which can be edit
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
            // Scans the whole row. If any editable cell holds a non-zero number, or text that
            // parses to a non-zero int, this cell gets the filled-line tint. For example an
            // editable "3" tints the row, while "0", "", "abc" or 0.4 (intValue 0) do not.
            boolean lineFilled = false;
            for (int i = 0; i < table.getColumnCount(); i++) {
                Object cellValueObject = table.getValueAt(row, i);
                if (isCellEditable(table, element, row, i)) {
                    //filled editable cells colorized
                    if ((cellValueObject instanceof String && tryToCheckString((String) cellValueObject))
                            || (cellValueObject instanceof Number && ((Number) cellValueObject).intValue() != 0)) {
                        cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
                        lineFilled = true;
                        // One filled editable cell is enough to tint the row, so the scan stops
                        // here.
                        break;
                    }
                }
            }
            if (!lineFilled) {
                cellComponent.setBackground(UIManager.getColor("Grid.cellColor"));
            }
        } else if (table.isColumnSelected(column)) {
            // Selected cell color
            cellComponent.setBackground(UIManager.getColor("Grid.selectedCellColor"));
        } else {
            cellComponent.setBackground(UIManager.getColor("Grid.selectedLineCellColor"));
        }

        // Set border
        ((JComponent)cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
        Border border = ((JComponent)cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JComponent)cellComponent).setBorder(new CompoundBorder(border, margin));

        // Print colours are applied last, so they replace every background and foreground chosen
        // above, including the warning tint.
        if (table.isPaintingForPrint()) {
            cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
            cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
        }

        // Checkboxes get no tooltip. A label gets its value text, or null when the value is empty,
        // which clears a tooltip left on the shared label by an earlier cell.
        if (cellComponent instanceof JLabel){
            if (value != null && !value.toString().isEmpty()){
                ((JLabel)cellComponent).setToolTipText(value.toString());
            } else {
                ((JLabel)cellComponent).setToolTipText(null);
            }
        }

        return cellComponent;
    }

    /**
     * Returns true only for non-empty text that parses as an int other than 0. For example "12"
     * gives true; "0" and "-0" give false; "1.5", "abc" and null throw inside the try and give
     * false.
     */
    protected final boolean tryToCheckString(String cellStringValue) {
        try {
            return !cellStringValue.isEmpty() && !Integer.valueOf(cellStringValue).equals(0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A cell is editable only if its column is flagged editable, the row object is a DataModel,
     * and the model descriptor's per-cell check agrees. The first two checks return before the
     * descriptor is consulted.
     */
    protected boolean isCellEditable(JTable table, Object element, int row, int column) {
        final AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
        if (!col.getEditable()) {
            return false;
        }

        if (!(element instanceof DataModel)) {
            return false;
        }

        // Receives the row and column exactly as passed in, which in this class are view indices.
        return DynamicallyEditableDescriptor.checkCell(((GroupTableModel) table.getModel()).getDescriptor(), (DataModel) element, row, column);
    }

    protected Component renderBooleanElement(JTable table, boolean value, int row, int column, Object element) {
        Component cellComponent;
        // Each call builds a new checkbox instead of using the shared label; its white background
        // is later overwritten by the rules in renderElement.
        JCheckBox checkBox = new JCheckBox();
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setIcon(defaultIcon);
        checkBox.setBackground(Color.WHITE);
        checkBox.setFont(checkboxFont);
        checkBox.setSelectedIcon(selectedIcon);
        checkBox.setSelected(value);
        // Turns on border painting so the matte grid border that renderElement sets afterwards is
        // drawn; Swing checkboxes do not paint their border by default.
        checkBox.setBorderPainted(true);

        cellComponent = checkBox;
        return cellComponent;
    }

}
