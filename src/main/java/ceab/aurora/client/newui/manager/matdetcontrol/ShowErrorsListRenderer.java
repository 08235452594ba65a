/*
 * Colours each cell's text by the activity type found in view column 1 of the same row, after the
 * default renderer has set its text and background. Selected rows get white text. Otherwise EDIT,
 * NEW and ERROR, compared ignoring case, each pick their own look-and-feel colour, and any other
 * value gets the grid text colour.
 */
package ceab.aurora.client.newui.manager.matdetcontrol;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class ShowErrorsListRenderer extends DefaultTableCellRenderer {
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
	                                               int column) {
		final JComponent comp = (JComponent) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Column 1 is read in view order, so reordering the table's columns changes which value
		// drives the colour.
		Object cellActivityType = table.getValueAt(row, 1);

		if (isSelected) {
			comp.setForeground(Color.WHITE);
		} else if (((String)cellActivityType).equalsIgnoreCase("EDIT")) {
			comp.setForeground(UIManager.getColor("MatDetEdit.Foreground"));
		} else if (((String)cellActivityType).equalsIgnoreCase("NEW")) {
			comp.setForeground(UIManager.getColor("MatDetNew.Foreground"));
		} else if (((String)cellActivityType).equalsIgnoreCase("ERROR")) {
			comp.setForeground(UIManager.getColor("MatDetIntersect.Foreground"));
		} else {
			comp.setForeground(UIManager.getColor("Grid.textColor"));
		}
		return comp;
	}
}
