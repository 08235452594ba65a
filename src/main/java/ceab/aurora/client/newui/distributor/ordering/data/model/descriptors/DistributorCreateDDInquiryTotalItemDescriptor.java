/*
 * Builds the totals row shown under the inquiry item table. Twelve blank filler columns come
 * first, so the four totals land at positions 12 to 15. These are the positions where the item
 * descriptor puts its total-cases, gross weight, net weight and cost columns. A final blank column
 * sits under the item table's comment column, making seventeen columns in both descriptors.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorCreateDDInquiryTotalItemDescriptor extends TableModelDescriptor {
	public DistributorCreateDDInquiryTotalItemDescriptor(String name) {
		super(name);
		// Twelve fillers cover item columns 0 to 11, from the code column through the editable
		// cases column. Changing this count shifts every total under the wrong item column.
		for (int i = 0; i < 12; i++) {
			addColumn(new AuTableColumn(true));
		}
		addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
			public Object getValue(Object object) throws Exception {
				return ((InquiryTotalItem) object).getTotalCases();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			public Object getValue(Object object) throws Exception {
				return ((InquiryTotalItem) object).getTotalWeightBrutto();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			public Object getValue(Object object) throws Exception {
				return ((InquiryTotalItem) object).getTotalWeightNetto();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
			public Object getValue(Object object) throws Exception {
				return ((InquiryTotalItem) object).getTotalCost();
			}
		}), new GroupTableCellRenderer());
		// The trailing filler matches the item table's seventeenth column, the comment.
		addColumn(new AuTableColumn(true));
	}
}
