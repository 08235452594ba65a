/*
 * Describes a totals row laid out on the same twenty column indexes as OrderItemModelDescriptor.
 * Columns built with new AuTableColumn(true) fill positions without a title or accessor. Real
 * columns sit at index 12 (inquiry total cases) and at 16 to 19 (total cases, gross weight, net
 * weight and low cost), and each gets its own GroupReportTableCellRenderer. The group starts 0, 9
 * and 13 repeat the item descriptor's.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.compass.fulfillment.data.model.OrderTotalItemModel;
import compass.aurora.client.newui.widget.GroupedTableModelDescriptor;
import compass.aurora.client.newui.widget.renderers.GroupReportTableCellRenderer;
import compass.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

@SuppressWarnings("serial")
public class OrderTotalItemModelDescriptor extends GroupedTableModelDescriptor {
	public OrderTotalItemModelDescriptor(String name) {
		super(name);

		// Fills indexes 0 to 11, so the inquiry total cases column below lands at 12, as it does
		// in the item table.
		for (int i = 0; i < 12; i++) addColumn(new AuTableColumn(true));

		AuTableColumn inquiryTotalCasesColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_TOTAL_CASES),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderTotalItemModel)modelObject).getInquiryTotalCases(); } });
		addColumn(inquiryTotalCasesColumn, new GroupReportTableCellRenderer());

		// Three more fillers take indexes 13 to 15, which pushes total cases to 16.
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));

		AuTableColumn totalCasesColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_TOTAL_CASES),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderTotalItemModel)modelObject).getTotalCases(); } });
		addColumn(totalCasesColumn, new GroupReportTableCellRenderer());

		AuTableColumn totalWeightBruttoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_WEIGHT_BRUTTO),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderTotalItemModel)modelObject).getTotalWeightBrutto(); } });
		addColumn(totalWeightBruttoColumn, new GroupReportTableCellRenderer());

		AuTableColumn totalWeightNettoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_WEIGHT_NETTO),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderTotalItemModel)modelObject).getTotalWeightNetto(); } });
		addColumn(totalWeightNettoColumn, new GroupReportTableCellRenderer());

		AuTableColumn totalLowCostColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_COST_WITHOUT_DISCOUNTS_VAT),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderTotalItemModel)modelObject).getTotalLowCost(); }
			// Casts to String, unlike the item descriptor's AuMoney setter for the same title.
			public void setValue(Object modelObject, Object value) { ((OrderTotalItemModel)modelObject).setTotalLowCost((String)value); } });
		addColumn(totalLowCostColumn, new GroupReportTableCellRenderer());


		// These are the same starts as in the item descriptor. Changing the filler counts above
		// would move the real columns out of step with these groups.
		addGroupedColumn(0, "Total");
		addGroupedColumn(9, "Group total");//ordered
		addGroupedColumn(13, "Group total");//inquiry
	}
}
