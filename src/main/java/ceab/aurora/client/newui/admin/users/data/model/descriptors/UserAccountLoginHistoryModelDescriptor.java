/*
 * Describes one untitled column that reads each account's login history; the column gets editable
 * control type 2 and is added with the flag false.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class UserAccountLoginHistoryModelDescriptor extends TableModelDescriptor {
	public UserAccountLoginHistoryModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);
		final AuGridObjectPair column = new AuGridObjectPair("", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) throws Exception {
				return ((UserAccountModel)entry).getLoginHistory();
			}
		});
		column.setEditableControlType(2);
		addColumn(column, false);
	}
}
