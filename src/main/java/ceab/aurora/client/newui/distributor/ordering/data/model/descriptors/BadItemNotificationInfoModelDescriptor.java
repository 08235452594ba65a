/*
 * Describes a one-column table with an empty title, whose cells show getData of each
 * BadItemsNotificationInfoModel row.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemsNotificationInfoModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class BadItemNotificationInfoModelDescriptor extends TableModelDescriptor {
	
	public BadItemNotificationInfoModelDescriptor(String dsd) {
		super(dsd);
		
		AuTableColumn message = new AuTableColumn("", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				// A row of another type fails the cast with ClassCastException rather than showing
				// a blank cell.
				return ((BadItemsNotificationInfoModel) o).getData();
			}
		});
		addColumn(message);
	}
}
