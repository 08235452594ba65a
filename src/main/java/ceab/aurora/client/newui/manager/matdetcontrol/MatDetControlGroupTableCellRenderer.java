package ceab.aurora.client.newui.manager.matdetcontrol;

import ceab.aurora.client.newui.UiUtils;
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

/**
 * Table cell renderer for the material determination control grid. Rows are of three kinds, group
 * title, total and regular data, and each kind gets its own colours, fonts and borders.
 */
public class MatDetControlGroupTableCellRenderer extends DefaultTableCellRenderer {
    private final Icon defaultIcon = UiUtils.createDisabledIcon(FontAwesome.SQUARE_O, 16.0F);
    private final Icon selectedIcon = UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F);
    private final Font checkboxFont = UIManager.getFont("TreeFilter.font");

    public MatDetControlGroupTableCellRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final Component cellComponent;
        // The view row is mapped to a model row before the row object is looked up, so sorting and
        // filtering do not pick the wrong element. Later calls such as getValueAt and
        // isRowSelected still use the view index.
        int rowIndex = table.convertRowIndexToModel(row);
        Object object;
        object = ((GroupTableModel) table.getModel()).getRowObject(rowIndex);
        // Starts empty, so group rows past column 0 and column 0 of total rows render as blank
        // cells.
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
     * Returns the component for rows showing a group name
     *
     * @param table     Table to which current cell belongs
     * @param value     Value that we want to show in the cell
     * @param row       Index of current cell row
     * @param column    Index of current cell column
     * @param element   Group Name Model to be printed
     * @param cellValue Value that we want to show in the cell
     * @return {@link Component} to be shown on the row where group builds up
     */
    protected Component renderGroupElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, GroupElement element, Object cellValue) {
        Component cellComponent;
        // The group name is shown only in the first column and every other cell of a group row
        // stays blank.
        if (column == 0) {
            cellValue = element.getGroupName();
        }
        cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
        if (table.isPaintingForPrint()) {
            cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
            cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
        } else {
            cellComponent.setBackground(AuColor.COLOR_CELL_GROUP_TITLE_BACK);
            cellComponent.setForeground(AuColor.COLOR_CELL_GROUP_TITLE_FORE);
        }
        cellComponent.setFont(UIManager.getFont("Grid.groupTitleFont"));

        // This cast and the one in renderTotalElement depend on DefaultTableCellRenderer returning
        // itself, which is a JLabel.
        JLabel label = (JLabel) cellComponent;
        label.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1, AuColor.COLOR_CELL_GROUP_TITLE_BACK));
        Border border = ((JLabel) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        // The matte border is read back and wrapped with a left text margin, so the outer edge and
        // the inner padding both apply.
        label.setBorder(new CompoundBorder(border, margin));
        label.setToolTipText(label.getText());

        return cellComponent;
    }

    /**
     * Returns group or document total row {@link Component}
     *
     * @param table     Table to which current cell belongs
     * @param value     Value that we want to show in the cell
     * @param row       Index of current cell row
     * @param column    Index of current cell column
     * @param element   Total Element Model
     * @param cellValue Value that we want to show in the first cell
     * @return {@link Component} to be shown in the total row
     */
    protected Component renderTotalElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, TotalElement element, Object cellValue) {
        Component cellComponent = null;
        if (column == 0) {
            cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
        } else if (column == 1) {
            String totalTitle;
            if (element.isDocumentTotal()) {
                totalTitle = Glossary.get("glossary.total");
            } else {
                totalTitle = Glossary.get("glossary.total_by_group");
            }

            cellComponent = super.getTableCellRendererComponent(table, totalTitle, isSelected, hasFocus, row, column);
        } else {
            cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A null value in any column after 1 gets no tooltip.
            if (value != null && !value.toString().isEmpty()) {
                ((JLabel) cellComponent).setToolTipText(value.toString());
            }
        }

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
     * Renders a regular row cell: sets its foreground by the row's activity type and its background by
     * value correctness, editability, selection and whether the line has filled editable cells
     *
     * @param table     Table to which current cell belongs
     * @param value     Value that we want to show in the cell
     * @param row       Index of current cell row
     * @param column    Index of current cell column
     * @param element   Object corresponding to the row
     * @param cellValue Value that we want to show in the cell
     * @return {@link Component} which represents the cell
     */
    protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, Object element, Object cellValue) {
        Component cellComponent;
        // show a checkbox for boolean values
        if (value instanceof String && (((String) value).trim().equalsIgnoreCase("true") || ((String) value).trim().equalsIgnoreCase("false"))) {
            // Strings that read "true" or "false" in any case, with spaces trimmed, are shown as
            // checkboxes just like Boolean values.
            cellComponent = renderBooleanElement(table, Boolean.parseBoolean(((String) value).trim()), row, column, element);
        } else if (value instanceof Boolean) {
            cellComponent = renderBooleanElement(table, ((Boolean) value).booleanValue(), row, column, element);
        } else {

            cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        }

        final AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);

	    // Column 1 in view order holds the activity type as a String. A null or non-String
	    // value there gets the default text colour.
	    Object cellActivityType = table.getValueAt(row, 1);
	    String activityType = cellActivityType instanceof String ? (String) cellActivityType : "";


        if (activityType.equalsIgnoreCase("EDIT")){
            cellComponent.setForeground(UIManager.getColor("MatDetEdit.Foreground"));
        }
	    else if (activityType.equalsIgnoreCase("NEW")){
            cellComponent.setForeground(UIManager.getColor("MatDetNew.Foreground"));
        }
	    else if (activityType.equalsIgnoreCase("ERROR")) {
            cellComponent.setForeground(UIManager.getColor("MatDetIntersect.Foreground"));
        }
	    else {
            cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
        }

        // An incorrect value takes priority, so its background wins over editable, selected and
        // filled-line colours.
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
        } else {
            // Only read-only cells in unselected rows get the filled-line colour. It is applied
            // when at least one editable cell in the row holds a non-zero number or a non-zero
            // integer string.
            if (!table.isRowSelected(row)) {
                // if at least one editable cell of the line is filled, the line should stand out
                boolean lineFilled = false;
                // This scans every column for each read-only cell it paints, so painting a row
                // costs about columns squared editability checks.
                for (int i = 0; i < table.getColumnCount(); i++) {
                    Object cellValueObject = table.getValueAt(row, i);

                    if (isCellEditable(table, element, row, i) && ((cellValueObject instanceof String && tryToCheckString((String) cellValueObject)) || (cellValueObject instanceof Number && ((Number) cellValueObject).intValue() != 0))) {
                        cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
                        lineFilled = true;
                        break;
                    }
                }
                if (!lineFilled) {
                    cellComponent.setBackground(UIManager.getColor("Grid.cellColor"));
                }
            } else if (table.isColumnSelected(column)) {
                cellComponent.setBackground(UIManager.getColor("Grid.selectedCellColor"));
            } else {
                cellComponent.setBackground(UIManager.getColor("Grid.selectedLineCellColor"));
            }
        }

        ((JComponent) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
        Border border = ((JComponent) cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JComponent) cellComponent).setBorder(new CompoundBorder(border, margin));
        // Print colours are set last and override every state colour chosen above.
        if (table.isPaintingForPrint()) {
            cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
            cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
        }
        // The checkbox components from renderBooleanElement get no tooltip. Clearing the tooltip
        // on empty values stops the shared label from keeping the previous cell's text.
        if (cellComponent instanceof JLabel) {
            if (value != null && !value.toString().isEmpty()) {
                ((JLabel) cellComponent).setToolTipText(value.toString());
            } else {
                ((JLabel) cellComponent).setToolTipText(null);
            }
        }

        return cellComponent;
    }

    /**
     * True only for a string that parses as a non-zero integer. For example, "5" gives true, while
     * "0", "", "abc" and "1.5" give false because the parse exception is caught.
     */
    protected final boolean tryToCheckString(String cellStringValue) {
        try {
            return !cellStringValue.isEmpty() && !(Integer.valueOf(cellStringValue).equals(Integer.valueOf(0)));
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Checks cell if it isEditable
     *
     * @param table   Table to which current cell belongs
     * @param element Object corresponding to the row
     * @param row     Index of current cell row
     * @param column  Index of current cell column
     * @return true, if {@link AuTableColumn} of chosen cell is editable and the table descriptor allows editing the cell
     */
    protected boolean isCellEditable(JTable table, Object element, int row, int column) {
        final AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
        // first check if the column is editable
        if (!col.getEditable()) {
            return false;
        }

        // now check if the cell is editable
        if (!(element instanceof DataModel)) {
            return false;
        }

        return DynamicallyEditableDescriptor.checkCell(((GroupTableModel) table.getModel()).getDescriptor(), (DataModel) element, row, column);
    }

    /**
     * Returns {@link Component} with set icon according to its value
     *
     * @param table   Table to which current cell belongs
     * @param value   Value that we want to show in the cell
     * @param row     Index of current cell row
     * @param column  Index of current cell column
     * @param element Element object to be decorated
     * @return {@link Component} to be shown associated with boolean value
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
     * Returns the component which will be drawn in the table
     *
     * @param table     Table to which current cell belongs
     * @param value     Value that we want to show in the cell
     * @param row       Index of current cell row
     * @param column    Index of current cell column
     * @return {@link Component} to be drawn
     */
    protected Component makeRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

}
