/*
 * Lays out a table row for one InquiryTotalItem: twelve placeholder columns, then four columns
 * that read the item's total cases, gross weight, net weight and cost, each drawn with a
 * GroupTableCellRenderer, then one closing placeholder column.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

public class DistributorCreateDDInquiryTotalItemDescriptor extends TableModelDescriptor {

	public DistributorCreateDDInquiryTotalItemDescriptor(String descriptorName) {
		super(descriptorName);
		// leading empty columns
		for (int i = 0; i < 12; i++)
			addColumn(new AuTableColumn(true));

		// Columns are placed in insertion order, so the twelve placeholders put the totals at
		// indices 12 to 15; changing the loop bound shifts every one of them.
		addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// Each accessor casts the row to InquiryTotalItem, so a row of any other type
				// makes getValue throw ClassCastException.
				return ((InquiryTotalItem) obj).getTotalCases();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryTotalItem) obj).getTotalWeightBrutto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryTotalItem) obj).getTotalWeightNetto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((InquiryTotalItem) obj).getTotalCost();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn(true));
	}

}
