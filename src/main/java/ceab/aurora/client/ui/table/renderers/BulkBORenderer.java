package ceab.aurora.client.ui.table.renderers;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Renderer drawing cells in bold with fixed colours
 *
 */
public class BulkBORenderer extends AuSimpleRenderer {
	private boolean printable=false;

	/**
	 * Creates new renderer
	 * @param printable true if it should render for printing
	 */
	public BulkBORenderer(boolean printable) {
		this.printable=printable;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Colours do not depend on isSelected, so selected cells look the same as unselected ones.
		setBackground(printable?AuColor.COLOR_PRINT_BACK:AuColor.COLOR_BACK);
		setForeground(printable?AuColor.COLOR_PRINT_FORE:AuColor.COLOR_FORE);
		
		setFont(UIManager.getFont("Table.cellBoldFont"));
		
		// A null value is shown as an empty cell rather than the text "null".
		if (value==null){
			setValue("");
		} else {
			setValue(value);
		}
		
		return this;
	}
	
}
