/*
 * A general table cell renderer that formats dates as day.month.year and highlights editable
 * columns. Each cell also gets a configured left text margin and a tooltip showing its full text.
 */
package ceab.aurora.client.newui.widget.renderers;

import core.aurora.client.ui.AuTableColumn;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class GenericEditableTableCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Instance field: each renderer holds its own formatter, used only on the event thread during
	 * painting.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// dates are shown as dd.MM.yyyy
		if ((value != null) && (value instanceof Date)) {
			value = dateFormat.format(value);
		}
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
		// Editable columns get three shades: the focused cell, the rest of the selected row, and
		// unselected rows. Non-editable columns keep the parent's colors.
		if (col.getEditable()) {
			if (row == table.getSelectedRow()) {
				if (column == table.getSelectedColumn()) {
					component.setBackground(UIManager.getColor("Grid.editableSelectedCellColor"));
				} else {
					component.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
				}
			} else {
				component.setBackground(UIManager.getColor("Grid.editableCellColor"));
			}
		}
		// The left margin comes from the look-and-feel key, so all cells indent their text by the
		// same amount.
		Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		((JLabel) component).setBorder(margin);
		// A tooltip lets a truncated value be read in full; null cells keep whatever tooltip the
		// label already had.
		if (value != null)
			((JLabel) component).setToolTipText(value.toString());
		return component;
	}

}
