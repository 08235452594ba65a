/*
 * Builds a totals row layout with fourteen columns, the same count as
 * ManagerActiveQuotaModelDescriptor. It adds nine placeholder columns drawn by
 * GroupTableCellRenderer, then the used quantity of a PersonalQuotaTotal at position 9 with a
 * QuotaItemRenderer, then four more placeholders.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaTotal;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerActiveQuotaTotalDescriptor extends TableModelDescriptor {

	public ManagerActiveQuotaTotalDescriptor(String descriptorName) {
		super(descriptorName);

		// The count of 9 fills positions 0 to 8 so the value column lands at position 9; changing
		// either loop count shifts it.
		for (int i = 0; i < 9; i++) {
			AuTableColumn column = new AuTableColumn(true);
			addColumn(column, new GroupTableCellRenderer());
		}

		AuTableColumn quantityUsed = new AuTableColumn("Использованное количество", new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaTotal) obj).getQuantityDiff();
			}
		});
		addColumn(quantityUsed, new QuotaItemRenderer());

		for (int i = 0; i < 4; i++) {
			AuTableColumn column = new AuTableColumn(true);
			addColumn(column, new GroupTableCellRenderer());
		}
	}
}
