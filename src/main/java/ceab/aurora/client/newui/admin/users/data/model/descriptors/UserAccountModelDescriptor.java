/*
 * Describes the accounts table as three columns in a fixed order: login, creation date and
 * activity, each read from a UserAccountModel entry by its own accessor.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class UserAccountModelDescriptor extends TableModelDescriptor {
	public UserAccountModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn loginColumn = new AuTableColumn("Логин", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserAccountModel) entry).getLogin();
			}
		});
		addColumn(loginColumn);

		AuTableColumn creatingDateColumn = new AuTableColumn("Дата создания", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserAccountModel) entry).getCreatingDate();
			}
		});
		addColumn(creatingDateColumn);

		AuTableColumn activeColumn = new AuTableColumn("Активность", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				// The boolean is shown as text, so a true value gives "Активный" and a false one
				// gives "Неактивный".
				return ((UserAccountModel) entry).getActive() ? "Активный" : "Неактивный";
			}
		});
		addColumn(activeColumn);

	}
}
