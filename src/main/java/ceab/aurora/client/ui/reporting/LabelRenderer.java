/*
 * Table renderer that right-aligns the cells of rows 1 and 2, left-aligns every other row, and
 * leaves the rest of the rendering to AuRenderer.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.client.ui.renderers.AuRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class LabelRenderer extends AuRenderer {
	public LabelRenderer() {	
	}
	
	public LabelRenderer(Color background) {
		super(background);
	}

	public LabelRenderer(Color foreground, Color background) {
		super(foreground, background);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) {
		LabelRenderer cmp = (LabelRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Alignment is set again on every call because one renderer serves many cells. Example:
		// row 0 is left-aligned, rows 1 and 2 are right-aligned, row 3 is left-aligned again.
		if (row == 2 || row == 1) {
			setHorizontalAlignment(SwingConstants.RIGHT);
		} else {
			setHorizontalAlignment(SwingConstants.LEFT);
		}
		return cmp;
	}
}
