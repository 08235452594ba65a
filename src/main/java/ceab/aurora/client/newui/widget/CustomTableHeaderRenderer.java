/*
 * Renders table header cells as left-aligned, vertically centered labels. Each cell gets the
 * header color, a one-pixel bottom and right line, a 4-pixel left margin and its text as tooltip.
 * The sort icon is kept at the cell's right edge by recomputing the icon-text gap whenever Swing
 * sets the renderer's bounds.
 */
package ceab.aurora.client.newui.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;

public class CustomTableHeaderRenderer extends DefaultTableHeaderCellRenderer {
	public CustomTableHeaderRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		component.setBackground(UIManager.getColor("Grid.headerColor"));
		component.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Grid.headerBorderColor")));
		Border border = component.getBorder();
		Border margin = BorderFactory.createEmptyBorder(0, 4, 0, 0);
		// The matte line is the outer border and the empty margin the inner one, so the line sits
		// on the cell edge and the text starts 4 pixels in.
		component.setBorder(new CompoundBorder(border, margin));
		component.setToolTipText(value.toString());

		JTableHeader header = table.getTableHeader();
		if (header != null && header.isPaintingForPrint()) {
			// When the header is painted for printing, the text is forced to black whatever the
			// theme.
			this.setForeground(Color.BLACK);
		}

		return component;
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);

		// Push the sort icon to the right edge of the header cell
		if (getIcon() != null) {
			int stringWidth = getFontMetrics(getFont()).stringWidth(this.getText());
			Insets ins = getInsets();

			// The gap fills the width left after text, icon, insets and padding. With w 150, text
			// 60, icon 8, insets 4 left and 1 right, and padding 5, the gap is 150 - 60 - 8 - 4 -
			// 1 - 5 = 72. A narrow column can make it negative.
			int iconTextGap = w - stringWidth - getIcon().getIconWidth() - ins.left - ins.right - UIManager.getInt("Grid.headerSorterIconPadding");

			this.setIconTextGap(iconTextGap);
		} else {
			// The same renderer paints every cell, so the gap is reset here and a value left from
			// a sorted column cannot shift unsorted text.
			this.setIconTextGap(0);
		}
	}
}
