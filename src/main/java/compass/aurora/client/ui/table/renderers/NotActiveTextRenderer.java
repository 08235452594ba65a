package compass.aurora.client.ui.table.renderers;

import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Wraps a multi-line or simple renderer and greys out rows whose Boolean flag in the meaning
 * column is false.
 */
public class NotActiveTextRenderer implements TableCellRenderer {

	public static final boolean MULTI = true;
	public static final boolean SIMPLE = false;
	private final TableCellRenderer renderer;
	private final String meaningColumn;
	public int align;

	public NotActiveTextRenderer(boolean state, String meaningColumn) {
		this.meaningColumn = meaningColumn;
		if (state)
			renderer = new MultiLineCellRenderer();
		else
			renderer = new AuSimpleRenderer();
	}

	public NotActiveTextRenderer(boolean state, String meaningColumn, int align) {
		this.meaningColumn = meaningColumn;
		if (state)
			renderer = new MultiLineCellRenderer();
		else
			renderer = new AuSimpleRenderer(align);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, 
			int row, int column) {


		// The cast assumes both wrapped renderers return a JComponent.
		JComponent c = (JComponent)renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		c.setOpaque(true);

		// An empty value drops any tooltip left on the shared component from an earlier cell.
		if (value != null && value.toString().equals("")) {
			c.setToolTipText(null);
		}

		// getColumnIndex throws if no column has meaningColumn as its identifier. The view index
		// it returns is converted to a model index, so moved columns still read the right flag.
		int index = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndex(meaningColumn));
		// The row is converted to model order so that sorting does not read the flag of a
		// different row.
		Object val = table.getModel().getValueAt(table.convertRowIndexToModel(row), index);

		if (val instanceof Boolean) {
			boolean b = (Boolean) val;
			if (b) {//если заявка активна, обычный шрифт
				c.setFont(UIManager.getFont("Table.cellFont"));
			} else {//если заявка неактивна делаем строку серый с выделением
				c.setBackground(Color.LIGHT_GRAY);
				c.setFont(UIManager.getFont("Table.cellBoldItalic"));
			}
		} 

		// Selection colours are applied last so a selected inactive row still shows as selected.
		if (isSelected) {
			c.setForeground(table.getSelectionForeground());
			c.setBackground(table.getSelectionBackground());
		}
		return c;
	}
}
