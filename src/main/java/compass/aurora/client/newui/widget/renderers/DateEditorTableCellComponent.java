/*
 * Shows and edits date cells with AuCalendarField components, creating a new field for each render
 * and each edit. Both paths go through setupComponent. It loads the cell value as an AuDate and
 * sets the enabled state from the column and, optionally, the row object. It then picks a
 * background and attaches a listener that writes a chosen date straight into the row object.
 * getCellEditorValue reads the field built by the last getTableCellEditorComponent call, so an
 * edit must have started before it is asked.
 */
package compass.aurora.client.newui.widget.renderers;

import compass.aurora.client.newui.AuCalendarField;
import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.data.model.EnabledElement;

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
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DateEditorTableCellComponent extends AbstractCellEditor implements
        TableCellRenderer, TableCellEditor {

    private AuCalendarField editor;
    /**
     * Read from UIManager once, when the instance is created.
     */
    private final Color EDITABLE_UNSELECTED_BACKGROUND = UIManager
            .getColor("Grid.editableCellColor");

    private final String dateFormat;
    /**
     * When true, every row object must implement EnabledElement, and its isEnabled result is
     * combined with the column's editability.
     */
    private boolean stateControlledByModel = false;

    public DateEditorTableCellComponent(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // A fresh field per call, so the listener added in setupComponent never piles up on one
        // component.
        AuCalendarField renderer = new AuCalendarField(dateFormat);
        setupComponent(renderer, table, value, row, column);
        return renderer;
    }

    /**
     * Date values are wrapped, AuDate values are returned as they are, and Strings go to the
     * AuDate constructor. Anything else, null included, becomes the current date, so an empty cell
     * shows today.
     */
    private AuDate getReceivedDate(Object value) {
        if (value instanceof Date) {
            return new AuDate((Date) value);
        }

        if (value instanceof AuDate) {
            return (AuDate) value;
        }

        if (value instanceof String) {
            return new AuDate((String) value);
        }

        return new AuDate(new Date());
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table,
            Object value, boolean isSelected, final int row, final int column) {
        editor = new AuCalendarField(dateFormat);
        setupComponent(editor, table, value, row, column);
        return editor;
    }

    private void setupComponent(final AuCalendarField component,
            final JTable table, Object value, final int row, final int column) {
        // The column taken from the view's column model must be an AuTableColumn; it supplies
        // editability and later stores the chosen value.
        final AuTableColumn tableColumn = (AuTableColumn) table.getColumnModel()
                .getColumn(column);

        component.setValue(getReceivedDate(value));

        boolean enabled = true;

        if (stateControlledByModel) {
            GenericTableModel tableModel = (GenericTableModel) table.getModel();
            // The view row is converted to a model index before indexing the data list, so a
            // sorted table reaches the right object.
            EnabledElement enabledElement = (EnabledElement) tableModel.getData().get(table.convertRowIndexToModel(row));
            enabled = enabledElement.isEnabled();
        }

        // Example: an editable column in a row whose isEnabled is false gives a disabled field.
        component.setEnabled(tableColumn.getEditable() && enabled);
        
        int editingColumnNumber = table.getEditingColumn();
        AuTableColumn editingColumn = null;
        // Both -1 (nothing being edited) and column 0 leave editingColumn null, so in those cases
        // the cell gets the unselected background.
        if(editingColumnNumber > 0 && editingColumnNumber < table.getColumnCount()) {
            editingColumn = (AuTableColumn) table.getColumnModel().getColumn(editingColumnNumber);
        }
        
        // Cells in the row being edited get the selected-line color while the column under edit is
        // editable.
        if(table.getEditingRow() == row && editingColumn != null && editingColumn.getEditable()) {
            component.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
        } else {
            component.setBackground(EDITABLE_UNSELECTED_BACKGROUND);
        }

        component.setDialogUpperThenField(true);
        // Writes the chosen date back into the row object and notifies the table
        component.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only CalendarValue changes are handled; every other property event is ignored.
                if (!evt.getPropertyName().equals("CalendarValue")) {
                    return;
                }

                try {
                    GenericTableModel tableModel = (GenericTableModel) table.getModel();
                    Object dataModel = tableModel.getData().get(table.convertRowIndexToModel(row));
                    // The column writes the new value into the row object, then a TableModelEvent
                    // for this one cell tells listeners to repaint it.
                    tableColumn.setObjectValue(dataModel, component.getValue());
                    ((GenericTableModel) table.getModel()).fireTableChanged(new TableModelEvent(tableModel, row, row, column));
                } catch (ArrayIndexOutOfBoundsException aiobe) {
                } catch (Exception e) {
                    // Index errors are dropped silently by the catch before this one, while any
                    // other failure is only logged.
                    LoggerContainer.error(e);
                }
            }
        });
        
    	// Draws a 1-pixel top and left grid line, then wraps it with an empty left margin of
    	// Grid.cellTextMarginLeft pixels.
    	component.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, UIManager.getColor("Grid.borderColor")));
    	Border border = component.getBorder();
		Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		component.setBorder(new CompoundBorder(border, margin));
    }

    @Override
    public Object getCellEditorValue() {
        // Reads the field created by the most recent getTableCellEditorComponent call.
        return editor.getValue();
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        // Any event, a single click included, starts editing; whether the date can change depends
        // on the enabled state set in setupComponent.
        return true;
    }
    
    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
    	// Returning false leaves the table's selection unchanged when editing starts.
    	return false;
    }

	public boolean isStateControlledByModel() {
		return stateControlledByModel;
	}

	public void setStateControlledByModel(boolean stateControlledByModel) {
		this.stateControlledByModel = stateControlledByModel;
	}

}
