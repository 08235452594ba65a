/*
 * Builds the total strip for discount requests: six blank placeholder columns followed by a
 * discount value column read from DiscountRequestTotalItemModel.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestTotalItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestTotalDescriptor extends TableModelDescriptor {

	public DiscountRequestTotalDescriptor(final String descriptorName) {
		super(descriptorName);

		// empty columns so the total sits under the item table's discount value column
		for (int i = 0; i < 6; i++) {
			addDummyColumn("");
		}

		final AuTableColumn discountValueColumn = new AuTableColumn("Discount value", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestTotalItemModel) object).getDiscountValue();
			}
		});
		// Added with the one-argument addColumn, so unlike the item table this column is not given
		// a GroupTableCellRenderer here.
		addColumn(discountValueColumn);
	}

}
