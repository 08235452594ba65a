/*
 * Describes a two-column status filter table whose rows are FilterOperationModel objects: a status
 * name column and a selection column. Both accessors write back through setValue. Each column is
 * added with its own renderer, and only the selection column gets a cell editor.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.JCheckBox;

import russia.aurora.client.newui.distributor.ordering.data.model.FilterOperationModel;
import russia.aurora.client.newui.widget.renderers.MultiSelectionTableCellRenderer;
import russia.aurora.client.newui.widget.renderers.OperationTableCellEditor;
import russia.aurora.client.newui.widget.renderers.OperationTableCellRenderer;

public class FilterOperationModelDescriptor extends TableModelDescriptor {

    public FilterOperationModelDescriptor(String descriptorName) {
        super(descriptorName);
        AuTableColumn gridColumn1 = new AuTableColumn("Название статуса", new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((FilterOperationModel) anItem).getDirectoryItemName();
            }

            // setValue casts the new value to String, so a value of any other type throws
            // ClassCastException. A null passes through the cast.
            @Override
            public void setValue(Object anItem, Object aValue) throws Exception {
                ((FilterOperationModel) anItem).setDirectoryItemName((String) aValue);
            }
        });

        // Added with false and a null editor, unlike the selection column, which gets true and an
        // editor.
        addColumn(gridColumn1, false, new MultiSelectionTableCellRenderer(), null);
        AuTableColumn gridColumn2 = new AuTableColumn("Выбрать", new ObjectAccessor() {
            @Override
            public Object getValue(Object anItem) throws Exception {
                return ((FilterOperationModel) anItem).getSelected();
            }

            // Casts to Boolean, so any other type throws ClassCastException. A null is passed on
            // to setSelected unchanged.
            @Override
            public void setValue(Object anItem, Object aValue) throws Exception {
                ((FilterOperationModel) anItem).setSelected((Boolean) aValue);
            }
        });
        // The editor wraps a new JCheckBox with the argument 0. This is the only column in this
        // descriptor that passes an editor.
        addColumn(gridColumn2, true, new OperationTableCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
    }
}
