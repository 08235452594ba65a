/*
 * Describes the two fields of a rights template for the table-model framework. The name column
 * reads and writes through UserRightsTemplateModel. The user type column only reads, and its value
 * is filled from a selection list of UserTypeModel names. Each name write also flags the
 * descriptor's model as changed, and setEditable switches both columns at once.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UserTypeModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * The rights template being edited: its name, typed in, and the user type it is for, chosen from
 * the list of user types ("USERS_TYPES_FILTER_LIST_DS"). Both can be locked through setEditable.
 */
public class UserRightsTemplateModelDescriptor extends TableModelDescriptor {
	private AuGridObjectPair nameColumn;
	private AuGridObjectPair userTypeColumn;

	public UserRightsTemplateModelDescriptor(String descriptorName) {
		super(descriptorName);
		nameColumn = new AuGridObjectPair("Название шаблона", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserRightsTemplateModel) entry).getName();
			}

			@Override
			public void setValue(Object entry, Object value) {
				((UserRightsTemplateModel) entry).setName((String) value);
				// Every name write flags the model as changed. The outer instance is named
				// explicitly because `this` here would be the anonymous accessor.
				UserRightsTemplateModelDescriptor.this.setModelChanged(true);
			}
		});
		nameColumn.putConstraints(0, 0, 1, 10, 40);
		addColumn(nameColumn, true);

		userTypeColumn = new AuGridObjectPair("Тип пользователя", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserRightsTemplateModel) entry).getUserType();
			}
		});
		// Unlike the name column, this accessor has no setValue override, so the value is not
		// typed in but comes from the selection list given as metadata below.
		userTypeColumn.setEditableControlType(3);
		userTypeColumn.setMetadata(new AuItemSelection.ResultListActionData("", "", "",
				userTypesListDescriptor(), "Выбор типа пользователя", 0));
		// The constraints match the name column's in every argument but the second, 1 here against
		// 0 there.
		userTypeColumn.putConstraints(0, 1, 1, 10, 40);
		addColumn(userTypeColumn, true);
	}

	/**
	 * The single-column list the user type is picked from.
	 */
	private static TableModelDescriptor userTypesListDescriptor() {
		// A new list descriptor is built each time a template descriptor is constructed. Its one
		// column has no header text and shows a user type's name.
		TableModelDescriptor descriptor = new TableModelDescriptor("USERS_TYPES_FILTER_LIST_DS");
		descriptor.addColumn(new AuGridObjectPair("", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserTypeModel) entry).getName();
			}
		}));
		return descriptor;
	}

	public void setEditable(boolean isEditable) {
		nameColumn.setEditable(isEditable);
		userTypeColumn.setEditable(isEditable);
	}
}
