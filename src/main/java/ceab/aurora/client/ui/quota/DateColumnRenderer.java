/*
 * Draws date cells with one panel and one calendar field, created once in the constructor and
 * reused for every cell. Each call only resets the field's value from the cell value, read with
 * the "dd.MM.yyyy" pattern.
 */
package ceab.aurora.client.ui.quota;

import ceab.aurora.client.ui.AuCalendarField;

import core.aurora.service.DateUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class DateColumnRenderer implements TableCellRenderer {

    private JPanel pane;

    private AuCalendarField calendar;

    public DateColumnRenderer() {
        pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBackground(Color.white);
        calendar = new AuCalendarField("dd.MM.yyyy");
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        calendar.setValue(DateUtil.getDateFromValue(value, "dd.MM.yyyy"));
        // Adding the same field again is harmless, because AWT removes a component from its
        // current parent before adding it, so the panel keeps a single child.
        pane.add(calendar);
        return pane;
    }
}
