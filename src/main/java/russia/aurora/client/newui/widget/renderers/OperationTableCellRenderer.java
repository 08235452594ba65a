/*
 * Draws boolean cells as a centered check box. This one component is reused for every cell, and
 * its background is tinted when the box is checked.
 */
package russia.aurora.client.newui.widget.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class OperationTableCellRenderer extends JCheckBox
		implements TableCellRenderer {

	public OperationTableCellRenderer() {
		super();
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The value must be a non-null Boolean, because it is cast and unboxed here.
		this.setSelected((java.lang.Boolean) value);
		Border m = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		setBorder(m);

		// Tests the box's own checked state, not the row selection, so a checked box gets the
		// fixed tint whether or not the row is selected.
		if (this.isSelected()) {
			this.setBackground(Color.decode("0xeaf3fa"));
		} else {
			this.setBackground(Color.WHITE);
		}
		return this;
	}
}
