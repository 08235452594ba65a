/*
 * Describes a totals table whose rows are InquiryTotalItem objects. Twelve columns made from the
 * boolean flag alone come first, then four total columns, and one more flag-only column closes the
 * row. Each total column reads one figure from the row through its ObjectAccessor and is drawn by
 * a GroupTableCellRenderer.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerInquiryTotalItemDescriptor extends TableModelDescriptor {

	public ManagerInquiryTotalItemDescriptor(String descriptorName) {
		super(descriptorName);

		// The twelve leading columns have no title or accessor, so the totals start at position 13
		// in the order added.
		for (int i = 0; i < 12; i++) {
			AuTableColumn col = new AuTableColumn(true);
			addColumn(col);
		}
		
		AuTableColumn col = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// A row object that is not an InquiryTotalItem makes this cast throw
				// ClassCastException, which getValue may pass on through its throws clause.
				InquiryTotalItem totalItem = (InquiryTotalItem)obj;
				return totalItem.getTotalCases();
			}
		});
		addColumn(col, new GroupTableCellRenderer());		
		col = new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				InquiryTotalItem totalItem = (InquiryTotalItem)obj;
				return totalItem.getTotalWeightBrutto();
			}
		});
		addColumn(col, new GroupTableCellRenderer());		
		col = new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				InquiryTotalItem totalItem = (InquiryTotalItem)obj;
				return totalItem.getTotalWeightNetto();
			}
		});
		addColumn(col, new GroupTableCellRenderer());		
		col = new AuTableColumn("Стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				InquiryTotalItem totalItem = (InquiryTotalItem)obj;
				return totalItem.getTotalCost();
			}
		});
		addColumn(col, new GroupTableCellRenderer());		
		col = new AuTableColumn(true);
		addColumn(col);
	}

}
