/*
 * Defines a one-column table over LoginHistoryModel rows. The accessor returns each row's
 * getInfo(), and only getValue is overridden, so this code defines no setter for the column.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.is.data.model.LoginHistoryModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class LoginHistoryModelDescriptor extends TableModelDescriptor {

	public LoginHistoryModelDescriptor(String sFormID) {
		super(sFormID);
		AuTableColumn infoColumn = new AuTableColumn("",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object p_Currentobject)
							throws Exception {
						return ((LoginHistoryModel) p_Currentobject)
								.getInfo();
					}
				});
		addColumn(infoColumn);
	}
}
