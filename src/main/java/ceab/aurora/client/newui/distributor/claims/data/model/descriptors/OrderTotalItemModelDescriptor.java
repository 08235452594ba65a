/*
 * Defines a twenty-column totals table for OrderTotalItemModel rows that mirrors the index layout
 * of the order item table. Placeholder columns made with AuTableColumn(true) fill every index that
 * has no total. Value columns sit at 12, 16, 17, 18 and 19, the same indices as the item
 * descriptor's inquiry total cases, total cases, weight brutto, weight netto and cost columns. The
 * group starts 0, 9 and 13 are repeated as well. Each value column gets its own
 * GroupReportTableCellRenderer.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.distributor.claims.data.model.OrderTotalItemModel;
import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.GroupReportTableCellRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

public class OrderTotalItemModelDescriptor extends GroupedTableModelDescriptor {
	public OrderTotalItemModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Fills indices 0 to 11 so that the first value column lands at 12.
		for (int i = 0; i < 12; ++i) {
			addColumn(new AuTableColumn(true));
		}

		AuTableColumn inquiryTotalCases = new AuTableColumn(Glossary.get("glossary.total_cases"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderTotalItemModel) obj).getInquiryTotalCases();
				}
		});
		addColumn(inquiryTotalCases, new GroupReportTableCellRenderer());

		// These fill indices 13 to 15, which keeps total cases at 16.
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));

		AuTableColumn totalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderTotalItemModel) obj).getTotalCases();
				}
		});
		addColumn(totalCases, new GroupReportTableCellRenderer());

		AuTableColumn totalWeightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderTotalItemModel) obj).getTotalWeightBrutto();
				}
		});
		addColumn(totalWeightBrutto, new GroupReportTableCellRenderer());

		AuTableColumn totalWeightNetto = new AuTableColumn(Glossary.get("glossary.weight_netto"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderTotalItemModel) obj).getTotalWeightNetto();
				}
		});
		addColumn(totalWeightNetto, new GroupReportTableCellRenderer());

		AuTableColumn totalLowCost = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderTotalItemModel) obj).getTotalLowCost();
				}

				// Only the cost accessor writes back, casting to AuMoney as in the item
				// descriptor.
				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderTotalItemModel) obj).setTotalLowCost((AuMoney) value);
				}
		});
		addColumn(totalLowCost, new GroupReportTableCellRenderer());

		// The second and third groups share the name Итого по группе.
		addGroupedColumn(0, "Итого");
		addGroupedColumn(9, "Итого по группе");
		addGroupedColumn(13, "Итого по группе");
	}
}
