/*
 * Describes the rights editing table: a grouped rights name column and a checkbox column whose
 * edits write back into the UserRightsModel entry and flag the descriptor as changed. setEditable
 * switches only the checkbox column.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.widget.renderers.OperationTableCellEditor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.JCheckBox;

public class UserRightsModelDescriptor extends TableModelDescriptor {
	private AuTableColumn booleanValueColumn;

	public UserRightsModelDescriptor(String descriptorName) {
		super(descriptorName);
		addColumn(new AuTableColumn("Параметр", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserRightsModel) entry).getRightsName();
			}
		}), new GroupTableCellRenderer());
		booleanValueColumn = new AuTableColumn("Назначено", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserRightsModel)entry).getEnabled();
			}

			@Override
			public void setValue(Object entry, Object value) {
				((UserRightsModel)entry).setEnabled((Boolean)value);
				// The qualified UserRightsModelDescriptor.this is needed because a plain this here
				// is the anonymous accessor; the changed flag is set on every write, even when the
				// new value equals the old one.
				UserRightsModelDescriptor.this.setModelChanged(true);
			}
		});
		addColumn(booleanValueColumn, true, new GroupTableCellRenderer(), new OperationTableCellEditor(new JCheckBox(), 0));
	}

	public void setEditable(boolean isEditable) {
		booleanValueColumn.setEditable(isEditable);
	}
}
