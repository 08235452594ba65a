/*
 * Builds the totals row table shown with the claim items: ten blank columns, followed by the
 * compensated cases and the compensated cost read from a ClaimTotalItem.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimTotalItemDescriptor extends TableModelDescriptor {
	public ClaimTotalItemDescriptor(String objectId) {
		super(objectId);

		// empty columns so the totals line up under the last two item columns
		for (int i = 0; i < 10; i++) {
			// Ten is the twelve item columns minus these two totals, which puts the totals at
			// indices 10 and 11. The loop count must change whenever the item table gains or loses
			// a column.
			addColumn(new AuTableColumn(true));
		}

		addColumn(new AuTableColumn("Коробов (к возмещению)", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimTotalItem) object).getCompensationTotalCases();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Сумма (к возмещению)", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimTotalItem) object).getCompensationTotalCost();
			}
		}), new GroupTableCellRenderer());
	}
}
