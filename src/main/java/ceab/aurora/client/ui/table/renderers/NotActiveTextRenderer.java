/*
 * Renders a cell through a delegate renderer, then restyles the returned component from a Boolean
 * flag read from another column of the same row. The delegate is chosen once in the constructor
 * and reused on every call.
 */
package ceab.aurora.client.ui.table.renderers;

import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class NotActiveTextRenderer implements TableCellRenderer {

	public static final boolean MULTI = true;
	public static final boolean SIMPLE = false;
	private TableCellRenderer renderer;
	private String meaningColumn;
	public int align;

	public NotActiveTextRenderer(boolean state, String notActiveColumn) {
		meaningColumn = notActiveColumn;
		if (state)
			renderer = new MultiLineCellRenderer();
		else
			renderer = new AuSimpleRenderer();
	}
	
	public NotActiveTextRenderer(boolean state, String notActiveColumn, int alignment) {
		meaningColumn = notActiveColumn;
		// The alignment only reaches the single-line renderer; the multi-line one is built without
		// it.
		if (state)
			renderer = new MultiLineCellRenderer();
		else
			renderer = new AuSimpleRenderer(alignment);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		JComponent c=(JComponent)renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		c.setOpaque(true);
		if (value!=null && value.toString().equals("")) c.setToolTipText(null);
		
		// The flag column is found by its identifier in the view's column model and then mapped to
		// a model index; an identifier missing from the model makes getColumnIndex throw
		// IllegalArgumentException.
		int i=table.convertColumnIndexToModel(table.getColumnModel().getColumnIndex(meaningColumn));
		// The row is mapped to the model too, so the flag stays with its row when the table is
		// sorted.
		Object val=table.getModel().getValueAt(table.convertRowIndexToModel(row), i);
		
		if (val instanceof Boolean){
			boolean b=(Boolean) val;
			// Only a Boolean false greys the cell; a non-Boolean flag leaves the delegate's
			// styling as it is.
			if (!b){
				c.setBackground(Color.LIGHT_GRAY);
				c.setFont(UIManager.getFont("Table.cellBoldItalic"));
			} else {
				c.setFont(UIManager.getFont("Table.cellFont"));
			}
		}
		
		// Runs last so selection colours win over the grey background.
		if (isSelected) {
			c.setForeground(table.getSelectionForeground());
			c.setBackground(table.getSelectionBackground());
		}
		
		return c;
	}

}
