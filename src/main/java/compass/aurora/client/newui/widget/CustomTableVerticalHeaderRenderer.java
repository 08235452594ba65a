/*
 * Renders a header cell as a left-aligned label inside a bordered panel, using the look-and-feel
 * header and border colors. No columns or cached state are involved; each call builds a new
 * wrapper panel around the label.
 */
package compass.aurora.client.newui.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;

public class CustomTableVerticalHeaderRenderer  extends DefaultTableHeaderCellRenderer {

    public CustomTableVerticalHeaderRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.LEFT);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        component.setBackground(UIManager.getColor("Grid.headerColor"));
        // The label keeps only a zero-width matte border plus a 4-pixel left margin; the outer
        // lines are drawn by the panel.
        component.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("Grid.headerBorderColor")));
        Border border = component.getBorder();
        Border margin = BorderFactory.createEmptyBorder(0, 4, 0, 0);
        component.setBorder(new CompoundBorder(border, margin));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, BorderLayout.CENTER);
        // Index 0 puts the label first in z-order, so it is painted above any later children.
        panel.setComponentZOrder(component, 0);
 
        JTableHeader header = table.getTableHeader();
        // Text turns black only while the header is printing; a missing header skips this.
        if (header != null && header.isPaintingForPrint()) {
            setForeground(Color.BLACK);
        }

        panel.setBackground(UIManager.getColor("Grid.headerColor"));
        // The panel draws the 1-pixel bottom and right grid lines, then reuses the same 4-pixel
        // margin.
        panel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Grid.headerBorderColor")));
        border = panel.getBorder();
        panel.setBorder(new CompoundBorder(border, margin));

        // A null header value leaves the panel without a tooltip.
        panel.setToolTipText(value == null ? null : value.toString());

        return panel;
    }

    @Override
	public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Same gap calculation as the column header renderer: the icon is pushed to the far edge,
        // and with no icon the gap resets to 0.
        if (getIcon() != null) {
            int w = getFontMetrics(getFont()).stringWidth(getText());
            Insets insets = getInsets();
            int cellWidth = width - w - getIcon().getIconWidth() - insets.left - insets.right
                    - UIManager.getInt("Grid.headerSorterIconPadding");
            setIconTextGap(cellWidth);
        } else {
            setIconTextGap(0);
        }
    }
}
