/*
 * Edits a date cell in a Swing table. For each edit it builds a pale yellow panel holding a
 * calendar field, set from the cell value parsed with the dd.MM.yyyy pattern. A change of the
 * field's CalendarValue property stops editing. The table then reads the picked date back through
 * getCellEditorValue, which uses the field built by the most recent edit.
 */
package compass.aurora.client.ui.quota;

import compass.aurora.client.ui.AuCalendarField;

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

public class DateColumnEditor
    extends AbstractCellEditor
    implements TableCellEditor
{
    /**
     * Replaced on every call to getTableCellEditorComponent and null until the first edit starts,
     * so getCellEditorValue needs an edit to have begun.
     */
    private AuCalendarField calendar;

	public DateColumnEditor()
	{
	}

	@Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS) );
    	pane.setBackground(Color.decode("#ffffd0"));

    	calendar = new AuCalendarField("dd.MM.yyyy", DateUtil.getDateFromValue(value, "dd.MM.yyyy"));
		calendar.setBackground(Color.decode("#ffffd0"));
    	pane.add(calendar);
    	
    	// finish editing as soon as a date has been picked
    	calendar.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
    		@Override
    		public void propertyChange(PropertyChangeEvent evt)
    		{
    			stopCellEditing();
    		}
    	});

        return pane;
    }

	@Override
    public Object getCellEditorValue()
    {
		return calendar.getValue();
    }

	/**
	 * Ends editing the same way the property listener does, after writing a debug log line.
	 */
	public void actionPerformed(ActionEvent e)
    {
		LoggerContainer.debug("Action fired");
		stopCellEditing();
	}
}
