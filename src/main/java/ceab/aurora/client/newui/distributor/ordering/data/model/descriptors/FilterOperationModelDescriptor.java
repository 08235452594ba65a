/*
 * Describes a two-column table for choosing statuses in a filter: one column shows the status name
 * from a FilterOperationModel, the other its selection flag. Both accessors read and write the
 * model, and each column is registered with its own renderer and, for the flag, a checkbox-based
 * editor.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.FilterOperationModel;
import ceab.aurora.client.newui.widget.renderers.MultiSelectionTableCellRenderer;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellEditor;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.JCheckBox;

/**
 * Дескриптор списка фильтров со статусами
 *
 */
public class FilterOperationModelDescriptor extends TableModelDescriptor {

    public FilterOperationModelDescriptor(String descriptorName) {
        super(descriptorName);

        //колонка названий операций
        AuTableColumn operationNameColumn = new AuTableColumn("Название статуса", new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((FilterOperationModel) item).getDirectoryItemName();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((FilterOperationModel) item).setDirectoryItemName((String) value);
            }
        });

        // Registered with false and no editor, unlike the flag column; the name setter still
        // exists and casts any value to String.
        addColumn(operationNameColumn, false, new MultiSelectionTableCellRenderer(), null);

        //колонка отметки выбора
        AuTableColumn operationSelectedColumn = new AuTableColumn("Выбрать", new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((FilterOperationModel) item).getSelected();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((FilterOperationModel) item).setSelected((Boolean) value);
            }
        });

        // Registered with true and an OperationTableCellEditor built on a new JCheckBox; the
        // setter casts the edited value to Boolean, so any other type throws ClassCastException.
        addColumn(operationSelectedColumn, true, new OperationTableCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
    }
}
