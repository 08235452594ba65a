/*
 * Edits a date cell in a JTable. Each time editing starts, a new panel is built holding a calendar
 * field, filled from the cell value read with the "dd.MM.yyyy" pattern. Any change to the field's
 * "CalendarValue" property ends the edit at once. The table then reads the result from the field
 * stored in calendar, so getCellEditorValue relies on getTableCellEditorComponent having run for
 * the current edit.
 */
package ceab.aurora.client.ui.quota;

import ceab.aurora.client.ui.AuCalendarField;

import core.aurora.service.DateUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class DateColumnEditor extends AbstractCellEditor implements TableCellEditor {

    /**
     * Replaced on every edit start, so it only ever refers to the field of the latest edit.
     */
    private AuCalendarField calendar;

    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {

        final JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBackground(Color.decode("#ffffd0"));
        // A fresh field per edit means no value or listener carries over from the previously
        // edited cell.
        calendar = new AuCalendarField("dd.MM.yyyy", DateUtil.getDateFromValue(value, "dd.MM.yyyy"));
        calendar.setBackground(Color.decode("#ffffd0"));
        pane.add(calendar);
        // Committing on the property change ends the edit as soon as a date is chosen, with no
        // separate confirm step. stopCellEditing notifies the table, which then calls
        // getCellEditorValue.
        calendar.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {

            public void propertyChange(final PropertyChangeEvent evt) {
                DateColumnEditor.this.stopCellEditing();
            }
        });
        return pane;
    }

    // This method is called when editing is completed.
    // It must return the new value to be stored in the cell.
    public Object getCellEditorValue() {
        return calendar.getValue();
    }

    /**
     * Logs the event and ends editing the same way a date change does.
     */
    public void actionPerformed(final ActionEvent e) {
        LoggerContainer.debug("Action fired");
        stopCellEditing();
    }

}
