package core.aurora.client.newui.widget.impl;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class GenericTableCellRenderer extends DefaultTableCellRenderer {
    /**
     * SimpleDateFormat is not thread-safe; this instance relies on rendering on the Swing event
     * thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Returns the default table cell renderer. margin and tooltip text are set
     * depending on value
     * 
     * @param column
     *            the index of the rendered column
     * 
     * @return the default table cell renderer
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

		// Dates are formatted to text before the superclass sets the label, so sorting or tooltips
		// see the formatted string.
		if (value != null && value instanceof Date) {
			value = dateFormat.format(value);
		}

        Component component = super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);

        // A new border is built on each render so a UIManager margin change takes effect without
        // recreating the renderer.
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JLabel) component).setBorder(margin);

		// Null values keep whatever tooltip the reused label had from a previous cell.
		if (value != null) {
			((JLabel) component).setToolTipText(value.toString());
		}

        return component;
    }
}
