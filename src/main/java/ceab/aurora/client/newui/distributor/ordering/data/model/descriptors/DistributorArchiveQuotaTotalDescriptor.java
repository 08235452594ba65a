/*
 * Builds the total row that lines up under the eleven-column quota tables. It reads the used
 * quantity from a PersonalQuotaTotal at position 6, and fills the other positions with
 * AuTableColumn(true) columns drawn by GroupTableCellRenderer.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaTotal;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

// Итоговая строка таблицы квот: заполнен только столбец использованного количества
public class DistributorArchiveQuotaTotalDescriptor extends TableModelDescriptor {
	
	public DistributorArchiveQuotaTotalDescriptor(String descriptorName) {
		super(descriptorName);
		// Six placeholders fill positions 0 to 5 so that the total lands at 6, under the
		// used-quantity column.
		for (int i = 0; i < 6; i++) {
			addColumn(new AuTableColumn(true), new GroupTableCellRenderer());
		}
		AuTableColumn column5 = new AuTableColumn("Использованное количество",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaTotal item = (PersonalQuotaTotal) o;
						return item.getQuantityDiff();
					}
				}
			);
		addColumn(column5, new QuotaItemRenderer());
		// Four more bring the count to 6 + 1 + 4 = 11, matching the quota tables.
		for (int i = 0; i < 4; i++) {
			addColumn(new AuTableColumn(true), new GroupTableCellRenderer());
		}
	}
}
