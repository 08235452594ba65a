/*
 * Defines the totals row shown under the inquiry item table. Twelve blank columns, then the four
 * total columns, then two more blanks give eighteen columns in all. This matches the item
 * descriptor, so the totals for cases, gross weight, net weight and cost line up under item
 * columns 12 to 15. Every value column reads from an InquiryTotalItem bean.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

public class DistributorEditInquiryTotalItemDescriptor extends TableModelDescriptor {

	public DistributorEditInquiryTotalItemDescriptor(String descriptorName) {
		super(descriptorName);
		// These twelve placeholders stand for item columns 0 to 11, which have no totals.
		for (int i=0;i<12;i++) addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) throws Exception {
				return ((InquiryTotalItem)bean).getTotalCases();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) throws Exception {
				return ((InquiryTotalItem)bean).getTotalWeightBrutto();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) throws Exception {
				return ((InquiryTotalItem)bean).getTotalWeightNetto();
			}
		}), new GroupTableCellRenderer());
		addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) throws Exception {
				return ((InquiryTotalItem)bean).getTotalCost();
			}
		}), new GroupTableCellRenderer());
		// These two placeholders fill the positions of the comment and reject-reason columns.
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));
	}

}
