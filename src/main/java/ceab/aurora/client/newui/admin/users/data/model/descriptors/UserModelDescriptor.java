/*
 * Describes the users list table as seven columns read from UserModel entries, in the order SAP
 * code, national name, international name, region, user type, type and activity.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class UserModelDescriptor extends TableModelDescriptor {
	public UserModelDescriptor(String descriptorName) {
		super(descriptorName);
		addColumn(new AuTableColumn("SAP код", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserModel) entry).getSapCode();
			}
		}));
		// Index 0 points at the SAP code column only because it was added first; inserting a
		// column before it would attach this comparator to a different column.
		setComparator(0, new AlphanumComparator());

		addColumn(new AuTableColumn("National Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserModel) entry).getNationalName();
			}
		}));

		addColumn(new AuTableColumn("International Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserModel) entry).getInternationalName();
			}
		}));
		addColumn(new AuTableColumn("Регион", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserModel) entry).getRegion();
			}
		}));
		addColumn(new AuTableColumn("Тип пользователя", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserModel) entry).getUserType();
			}
		}));
		addColumn(new AuTableColumn("Тип", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserModel) entry).getType();
			}
		}));
		AuTableColumn activityColumn = new AuTableColumn("Активность", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				UserModel userModel = (UserModel) entry;
				// activity is not shown for user types 4, 2 and 6
				if (userModel.getUserTypeCode() == 4
						|| userModel.getUserTypeCode() == 2
						|| userModel.getUserTypeCode() == 6)
					return "";
				return ((UserModel) entry).getActive() ? "Активный" : "Неактивный";
			}
		});
		addColumn(activityColumn);
	}
}
