/*
 * Builds an 18-column totals row. Filler columns made with AuTableColumn(true) occupy the
 * positions that have no total. Five accessor columns read InquiryTotalItem getters, each with its
 * own GroupTableCellRenderer. Counted by position, the totals fall at the same indexes as pallets,
 * total cases ordered, gross weight, net weight and cost in DistributorInquiryItemModelDescriptor.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;
import russia.aurora.client.service.Glossary;

public class DistributorInquiryTotalItemDescriptor extends TableModelDescriptor {

	public DistributorInquiryTotalItemDescriptor(String descriptorName) {
		super(descriptorName);
		// Nine fillers take indexes 0 to 8, so total pallets lands at index 9, the same index as
		// the pallets column in the item descriptor. Changing this count shifts every later total.
		for (int i = 0; i < 9; i++) {
			addColumn(new AuTableColumn(true));
		}
		AuTableColumn column = new AuTableColumn(
				Glossary.get("glossary.total_pallets"), new ObjectAccessor() {
					@Override
					public Object getValue(Object anItem) throws Exception {
						AuDoubleCounter tp = ((InquiryTotalItem) anItem)
								.getTotalPallets();
						// A null pallet counter becomes an empty string. The other totals return
						// their getter values unchanged.
						return tp == null ? "" : tp;
					}
				});
		addColumn(column, new GroupTableCellRenderer());
		// Two fillers at indexes 10 and 11 line up with the layers and cases columns, so total
		// cases ordered lands at index 12.
		for (int i = 0; i < 2; i++) {
			addColumn(new AuTableColumn(true));
		}
		addColumn(
				new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
					@Override
					public Object getValue(Object anItem) throws Exception {
						return ((InquiryTotalItem) anItem).getTotalCases();
					}
				}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryTotalItem) anItem).getTotalWeightBrutto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryTotalItem) anItem).getTotalWeightNetto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryTotalItem) anItem).getTotalCost();
			}
		}), new GroupTableCellRenderer());

		// The last two fillers, at indexes 16 and 17, match the comment and correction reason
		// columns and bring the count to 18.
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));
	}

}
