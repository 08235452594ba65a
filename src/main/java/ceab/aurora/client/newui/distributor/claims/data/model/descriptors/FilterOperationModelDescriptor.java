/*
 * Describes a two-column pick list of statuses for a filter: a read-only name column and an
 * editable check-box column, both bound to FilterOperationModel. Neither setter calls
 * setModelChanged, unlike the claim descriptors.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.FilterOperationModel;
import ceab.aurora.client.newui.widget.renderers.MultiSelectionTableCellRenderer;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellEditor;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.JCheckBox;

public class FilterOperationModelDescriptor extends TableModelDescriptor {
	public FilterOperationModelDescriptor(String name) {
		super(name);
		
		//Index 0
		AuTableColumn operationNameColumn = new AuTableColumn("Название статуса", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((FilterOperationModel) object).getDirectoryItemName();
			}

			@Override
			public void setValue(Object object, Object value) throws Exception {
				((FilterOperationModel) object).setDirectoryItemName((String) value);
			}
		});
		// The name column is added non-editable and with no editor, even though its accessor
		// defines setValue.
		addColumn(operationNameColumn, false, new MultiSelectionTableCellRenderer(), null);
		
		AuTableColumn operationSelectedColumn = new AuTableColumn("Выбрать", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object object) throws Exception {
				return ((FilterOperationModel) object).getSelected();
			}

			// The check-box editor must hand back a Boolean; any other value type fails the cast
			// before setSelected runs.
			@Override
			public void setValue(Object object, Object value) throws Exception {
				((FilterOperationModel) object).setSelected((Boolean) value);
			}
		});
		
		addColumn(operationSelectedColumn, true, new OperationTableCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
	}
}
