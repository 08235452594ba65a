/*
 * Renders the cells of an editable grid and colours them by row and cell state. Boolean values,
 * and strings reading "true" or "false", become centred icon checkboxes; every other value uses
 * the default label rendering. The row object is fetched from the GenericTableModel after
 * converting the view row to a model row. The background is chosen by a fixed priority: rows
 * marked with errors, then column warnings, then editable cells, then "filled" rows, then the
 * editing-row highlight. The error-row list persists between paints and is changed only through
 * the mark and unmark methods; its entries are compared with view row indices.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.data.model.ActiveItem;
import compass.aurora.client.newui.widget.impl.ComboBoxTableCellEditor;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

import jiconfont.icons.FontAwesome;

public class UnselectableEditableGridWidgetCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Unchecked and checked icons, built once in the constructor and shared by every checkbox this
	 * renderer creates.
	 */
	private final Icon defaultIcon, selectedIcon;
	private final Font checkboxFont;
	/**
	 * View row indices painted with the error background; the list is kept between paints and may
	 * hold duplicates.
	 */
	private final List<Integer> rowsWithErrors = new ArrayList<>();

	public UnselectableEditableGridWidgetCellRenderer() {

		super();
		this.defaultIcon = UiUtils.createDisabledIcon(FontAwesome.SQUARE_O, 16f);
		this.selectedIcon = UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16f);

		// UIManager returns null when the key is not defined, and the checkbox then gets a null
		// font.
		checkboxFont = UIManager.getFont("TreeFilter.font");
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		{
			// Converting to the model index keeps the right row object when the view is sorted or
			// filtered.
			int rowIndex = table.convertRowIndexToModel(row);
			Object object = ((GenericTableModel)table.getModel()).getRowObject(rowIndex);
			String cellValue = "";
						
			// render cell with using defined method
			return renderElement(table, value, isSelected, hasFocus, row, column, object, cellValue);
		}
	}

	/**
	 * Builds the base component first, then applies foreground, background, border, print colours
	 * and tooltip in that order, so later steps override earlier ones.
	 */
	protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, Object element, Object cellValue) {
		Component cellComponent;
		// The match is trimmed and case-insensitive, so " TRUE " renders as a checked box.
		if (value instanceof String && (value.toString().trim().equalsIgnoreCase("true") || value.toString().trim().equalsIgnoreCase("false"))) {
			cellComponent = renderBooleanElement(table, Boolean.parseBoolean(((String) value).trim()), row, column, element);
		}
		else if (value instanceof Boolean) {
			cellComponent = renderBooleanElement(table, (Boolean) value, row, column, element);
		}
		else {
			// Here the label is configured by DefaultTableCellRenderer, including its own
			// selection colours, which are overwritten below.
			cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}

		/* Get table column for current element */
		AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
		// A ComboBox cell counts as its own editing column even when the table is not editing, so
		// its row is highlighted as if it were being edited.
		int editingColumnNumber;

		/* Check if current cell have ComboBox editor */
		if (table.getCellEditor(row, column) instanceof ComboBoxTableCellEditor) editingColumnNumber = column;
		else editingColumnNumber = table.getEditingColumn();

		/*
		 * Now we get column that have editable cell.
		 * If current cell has a ComboBox editor, this is the current column;
		 * otherwise this is the column being edited (none if table is not editing)
		 */
		AuTableColumn editingColumn = null;
		// getEditingColumn returns -1 when nothing is being edited; the bounds check leaves
		// editingColumn null in that case.
		if (editingColumnNumber >= 0 && editingColumnNumber < table.getColumnCount())
			editingColumn = (AuTableColumn)table.getColumnModel().getColumn(editingColumnNumber);

		/*
		 * Checking table cells status
		 */
		// If cell is ActiveItem, render cell using isActive value
		if (element instanceof ActiveItem) {
			if (((ActiveItem) element).isActive()) {
				cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
			}
			else {
				cellComponent.setForeground(UIManager.getColor("Table.notActiveItemForeground"));
			}
		}
		// Else render cell as ordinary
		else {
			cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
		}

		// Error rows take precedence over every other background rule, including warnings and
		// editability.
		if (rowsWithErrors.contains(row)) {
			cellComponent.setBackground(UIManager.getColor("Grid.incorrectRow"));
			// check values (warnings) if cell have it
		}
		else if (!col.checkForWarning(element)) {
			// checkForWarning returning false means the element fails the column's check, so the
			// cell gets the incorrect-value colour.
			cellComponent.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));

			// if cell is editable
		}
		else if (isCellEditable(table, element, row, column)) {
			// While this row is being edited in an editable column, the editable cells other than
			// the edited one get the selected-line colour. The edited cell keeps the colour it
			// already has.
			if (table.getEditingRow() == row && editingColumn != null && editingColumn.getEditable()) {
				// Column 0 is also left alone when the editor is a checkbox, so a checkbox editor
				// in that column keeps its own look.
				if (table.getEditingColumn() != column && !(table.getEditorComponent() instanceof JCheckBox && column == 0)) {
					cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
				} // else default
			} // else default
			else {
				cellComponent.setBackground(UIManager.getColor("Grid.editableCellColor"));
			}
			// if cell is not editable
		}
		else if (!(table.getEditingRow() == row && editingColumn != null && editingColumn.getEditable())) {
			// check all cells in current element
			boolean lineFilled = false;
			// A non-editable cell is painted as "filled" when any editable cell in the same row
			// holds a non-zero value; the scan stops at the first such cell.
			for (int i = 0; i < table.getColumnCount(); i++) {
				// get value for row and column
				Object cellValueObject = table.getValueAt(row, i);

				// if cell is not editable continue without checking
				if (!isCellEditable(table, element, row, i)) {
					continue;
				}

				// try to check value
				if (cellValueObject instanceof String) {
					// For example, "5" marks the row as filled, while "0", "" and "abc" do not.
					if (tryToCheckString((String) cellValueObject)) {
						cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
						lineFilled = true;
						break;
					}
				}
				else if (cellValueObject instanceof Number) {
					// intValue truncates, so 0.5 counts as zero and does not fill the row.
					if (((Number) cellValueObject).intValue() != 0) {
						cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
						lineFilled = true;
						break;
					}
				}

			}
			// if cells in current element is not filled
			if (!lineFilled) {
				// No editable cell held a non-zero value, so the plain cell colour applies.
				cellComponent.setBackground(UIManager.getColor("Grid.cellColor"));
			}
		}
		// if row is being edited and cell is not editable - set selectedCellColor
		else if (table.getEditingColumn() != column && !(table.getEditorComponent() instanceof JCheckBox)) {
			// Non-editable cells in the row being edited get the selected colour, except the
			// edited column and any cell while a checkbox is the editor.
			cellComponent.setBackground(UIManager.getColor("Grid.selectedCellColor"));
		} // else default

		((JComponent) cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, UIManager.getColor("Grid.borderColor")));
		// The top and left matte lines are wrapped with a left text margin, so the text does not
		// touch the grid line.
		Border border = ((JComponent) cellComponent).getBorder();
		Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		((JComponent) cellComponent).setBorder(new CompoundBorder(border, margin));

		// Printing color override
		if(table.isPaintingForPrint()) {
			// When printing, fixed colours replace every screen colour chosen above.
			cellComponent.setBackground(AuColor.COLOR_PRINT_BACK);
			cellComponent.setForeground(AuColor.COLOR_PRINT_FORE);
		}



		if (cellComponent instanceof JLabel) {
			// A null tooltip hides it for empty cells instead of showing an empty popup.
			if (value == null || value.toString().isEmpty()) {
				((JLabel)cellComponent).setToolTipText(null);
			} else {
				((JLabel)cellComponent).setToolTipText(value.toString());
			}

		}

		return cellComponent;
	}

	/**
	 * Only a whole-number string other than 0 counts as filled. "1.5", " 5" and a null value throw
	 * and are caught, so each returns false.
	 */
	protected final boolean tryToCheckString(String cellStringValue) {
		try {
			return (!cellStringValue.isEmpty() && !Integer.valueOf(cellStringValue).equals(0));
		}
		catch (Exception e) {
			return false;
		}
	}

	/**
	 * Editable only when the column allows editing, the row object is a DataModel, and the
	 * descriptor check accepts the given view row and column.
	 */
	protected boolean isCellEditable(JTable table, Object element, int row, int column) {
		AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);

		// check for editable cell
		if (!col.getEditable()) {
			return false;
		}
		if(!(element instanceof DataModel)){
			return false;
		}

		return DynamicallyEditableDescriptor.checkCell(((GenericTableModel)table.getModel()).getDescriptor(),(DataModel)element,row,column);

	}

	protected Component renderBooleanElement(JTable table, boolean value, int row, int column, Object element) {

		// A new checkbox is built on every call, so colours and borders set later by renderElement
		// affect only this cell.
		JCheckBox checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		checkBox.setIcon(defaultIcon);
		checkBox.setFont(checkboxFont);
		checkBox.setSelectedIcon(selectedIcon);
		checkBox.setSelected(value);
		// Painting the border lets the matte grid border set in renderElement show on checkbox
		// cells.
		checkBox.setBorderPainted(true);
		return checkBox;
	}

	/**
	 * Adds to the current marks without clearing them; rows already present are added again.
	 */
	public void markRowsWithErrors(Collection<Integer> rowsWithErrors) {
		this.rowsWithErrors.addAll(rowsWithErrors);
	}

	/**
	 * Replaces all marks with rows 0 to N-1; for example, 3 marks rows 0, 1 and 2, and 0 or a
	 * negative count clears the list.
	 */
	public void markRowsWithErrors(int rowCountWithErrors) {
		rowsWithErrors.clear();
		for (int i = 0; i < rowCountWithErrors; i++)
			rowsWithErrors.add(i);
	}

	/**
	 * remove(Integer) drops only the first occurrence of each index, so a row added twice stays
	 * marked once.
	 */
	public void unmarkFirstRows(int rows) {
		for (int i = 0; i < rows; i++)
			rowsWithErrors.remove(Integer.valueOf(i));
	}

}
