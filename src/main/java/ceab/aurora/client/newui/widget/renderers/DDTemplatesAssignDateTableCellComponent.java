/*
 * A table cell renderer and editor that shows a column's value as a date field. For rendering it
 * builds a new field per call; for editing it keeps the field it built last. Each field gets a
 * listener that writes a newly picked date straight into the row object of the table model and
 * fires a change event for that cell, so edits land in the model without waiting for the editor to
 * stop.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.AuCalendarField;
import ceab.aurora.client.newui.GenericTableModel;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DDTemplatesAssignDateTableCellComponent extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
	/**
	 * Set only by getTableCellEditorComponent and read by getCellEditorValue, so an editor
	 * component must be requested before the value is read.
	 */
	private AuCalendarField editor;
	private final Color EDITABLE_UNSELECTED_BACKGROUND = UIManager.getColor("Grid.editableCellColor");
	private final String dateFormat;


	public DDTemplatesAssignDateTableCellComponent(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A fresh field per call means every rendered cell also gets its own write-back listener
		// from setupComponent.
		AuCalendarField renderer = new AuCalendarField(dateFormat);
		setupComponent(renderer, table, value, row, column);
		return renderer;
	}


	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		editor = new AuCalendarField(dateFormat);
		setupComponent(editor, table, value, row, column);
		return editor;
	}


	/**
	 * Accepts Date, AuDate or String; any other value, null included, shows the current date
	 * instead of an empty field.
	 */
	private AuDate getReceivedDate(Object value) {
		if (value instanceof Date)
			return new AuDate(((Date) value));
		if (value instanceof AuDate)
			return (AuDate) value;
		if (value instanceof String)
			return new AuDate((String) value);
		return new AuDate(new Date());
	}

	private void setupComponent(AuCalendarField component, JTable table, Object value, int row, int column) {
		// The cast requires every column in this table to be an AuTableColumn, which supplies both
		// the editable flag and the setter used on write-back.
		final AuTableColumn tableColumn = (AuTableColumn) table.getColumnModel().getColumn(column);

		component.setValue(getReceivedDate(value));
		component.setEnabled(tableColumn.getEditable());
		component.setBackground(EDITABLE_UNSELECTED_BACKGROUND);
		component.setDialogUpperThenField(true);

		component.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Only the calendar value property triggers a write-back; other property changes
				// are ignored.
				if (!evt.getPropertyName().equals("CalendarValue"))
					return;
				try {
					GenericTableModel tableModel = (GenericTableModel) table.getModel();
					// The view row is converted to a model index because sorting or filtering can
					// reorder rows between view and data list.
					Object dataModel = tableModel.getData().get(table.convertRowIndexToModel(row));
					tableColumn.setObjectValue(dataModel, component.getValue());
					((GenericTableModel) table.getModel()).fireTableChanged(
							new TableModelEvent(tableModel, row, row, column));
				} catch (ArrayIndexOutOfBoundsException e) {
					// the table has changed meanwhile, nothing to update
				} catch (Exception e) {
					LoggerContainer.error(e);
				}
			}
		});
	}

	/**
	 * Returns whatever the last editor field holds.
	 */
	public Object getCellEditorValue() {
		return editor.getValue();
	}

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		// Any event starts editing, so a single click opens the date field.
		return true;
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		// Returning false keeps the table selection unchanged when editing begins.
		return false;
	}
}
