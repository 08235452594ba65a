/*
 * Defines a twenty-column grouped table over OrderItemModel rows. Every column is titled from
 * Glossary, read through an ObjectAccessor and drawn by one shared OrderGroupTableCellRenderer.
 * Column indexes come from the order of the addColumn calls, and the constructor relies on them
 * three times: the coloring columns 12 and 16, the comparator on column 2, and the group starts at
 * 0, 9 and 13. The renderer flags a row whose total cases differ from its inquiry total cases, and
 * the colored columns are exactly the two that show those values. After construction,
 * setLastColumnsGroupName can retitle the final group.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.AlphanumComparator;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderItemModel;
import compass.aurora.client.newui.widget.GroupedTableModelDescriptor;
import compass.aurora.client.newui.widget.renderers.OrderGroupTableCellRenderer;
import compass.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

@SuppressWarnings("serial")
public class OrderItemModelDescriptor extends GroupedTableModelDescriptor {
	public OrderItemModelDescriptor(String name) {
		super(name);
		// One renderer instance is created here and passed to all twenty columns, so the override
		// below governs every cell.
		OrderGroupTableCellRenderer groupRenderer = new OrderGroupTableCellRenderer() {
			protected boolean compareForInequality(Object modelObject) {
				OrderItemModel itemModel = (OrderItemModel)modelObject;
				// Returns true when the two counts differ. A null inquiry total counts as
				// different, while a null getTotalCases result throws NullPointerException.
				return !itemModel.getTotalCases().equals(itemModel.getInquiryTotalCases());
			}
		};

		// Index 12 is the thirteenth column added, the one showing getInquiryTotalCases, and index
		// 16 shows getTotalCases. The two colored cells are therefore the two values compared
		// above.
		groupRenderer.addColoringColumn(12); //ordered total cases column
		groupRenderer.addColoringColumn(16); //inquiry total cases column

		AuTableColumn sapCodeColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_PRODUCT_SAPCODE),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getSapCode(); } });
		// Column 0 has no setValue. Only the name, layers-per-pallet and total-low-cost columns
		// define one.
		addColumn(sapCodeColumn, groupRenderer);

		AuTableColumn nameColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_PRODUCT_NAME),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getName(); }
			// This is one of three columns that write back to the model. The value must be a
			// String or the cast throws ClassCastException.
			public void setValue(Object modelObject, Object value) { ((OrderItemModel)modelObject).setName((String)value); } });
		addColumn(nameColumn, groupRenderer);

		AuTableColumn priceColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_PRICE_FROM_PRICELIST),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getPrice(); } });
		addColumn(priceColumn, groupRenderer);
		// Index 2 is the price column just added, so this call depends on exactly three columns
		// coming before it. Inserting a column ahead of price would attach the comparator to a
		// different column.
		setComparator(2, new AlphanumComparator());

		AuTableColumn vatColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_VAT),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getVat(); } });
		addColumn(vatColumn, groupRenderer);

		AuTableColumn surchargeColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_SURCHARGE),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getSurcharge(); } });
		addColumn(surchargeColumn, groupRenderer);

		AuTableColumn weightBruttoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_WEIGHT_BRUTTO_OF_CASE),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getWeightBrutto(); } });
		addColumn(weightBruttoColumn, groupRenderer);

		AuTableColumn casePerPalletColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_CASE_PER_PALLET),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getCasePerPallet(); } });
		addColumn(casePerPalletColumn, groupRenderer);

		AuTableColumn layerPerPalletColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_LAYER_PER_PALLET),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getLayerPerPallet(); }
			// The edited value has to arrive as an Integer; any other type fails the cast.
			public void setValue(Object modelObject, Object value) { ((OrderItemModel)modelObject).setLayerPerPallet((Integer)value); } });
		addColumn(layerPerPalletColumn, groupRenderer);

		AuTableColumn casePerLayerColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_CASE_PER_LAYER),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getCasePerLayer(); } });
		addColumn(casePerLayerColumn, groupRenderer);

		// Index 9 is the first column of the group that starts at 9 and is named "Ordered". That
		// group spans indexes 9 to 12 and holds the four getInquiry* columns.
		AuTableColumn inquiryPalletColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_PALLETS),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getInquiryPallet(); } });
		addColumn(inquiryPalletColumn, groupRenderer);

		AuTableColumn inquirylayerColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_LAYERS),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getInquiryLayer(); } });
		addColumn(inquirylayerColumn, groupRenderer);

		AuTableColumn inquiryCasesColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_CASES),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getInquiryCases(); } });
		addColumn(inquiryCasesColumn, groupRenderer);

		AuTableColumn inquiryTotalCasesColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_TOTAL_CASES),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getInquiryTotalCases(); } });
		addColumn(inquiryTotalCasesColumn, groupRenderer);

		// Index 13 opens the last group, which spans indexes 13 to 19. It has the same Glossary
		// title as column 9, and only the surrounding group differs.
		AuTableColumn palletColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_PALLETS),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getPallet(); } });
		addColumn(palletColumn, groupRenderer);

		AuTableColumn layerColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_LAYERS),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getLayer(); } });
		addColumn(layerColumn, groupRenderer);

		AuTableColumn casesColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_CASES),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getCases(); } });
		addColumn(casesColumn, groupRenderer);

		AuTableColumn totalCasesColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_TOTAL_CASES),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getTotalCases(); } });
		addColumn(totalCasesColumn, groupRenderer);

		AuTableColumn totalWeightBruttoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_WEIGHT_BRUTTO),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getTotalWeightBrutto(); } });
		addColumn(totalWeightBruttoColumn, groupRenderer);

		AuTableColumn totalWeightNettoColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_WEIGHT_NETTO),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getTotalWeightNetto(); } });
		addColumn(totalWeightNettoColumn, groupRenderer);

		AuTableColumn totalLowCostColumn =  new AuTableColumn(Glossary.get(Glossary.DESCR_ORDERFULFILLMENT_INQUIRY_FORM_ORDER_ITEM_MODEL_COST_WITHOUT_DISCOUNTS_VAT),
				new ObjectAccessor() {
			public Object getValue(Object modelObject) { return ((OrderItemModel)modelObject).getTotalLowCost(); }
			// Index 19, the last column, writes back an AuMoney. The matching column in
			// OrderTotalItemModelDescriptor casts to String instead.
			public void setValue(Object modelObject, Object value) { ((OrderItemModel)modelObject).setTotalLowCost((AuMoney)value); } });
		addColumn(totalLowCostColumn, groupRenderer);


		// The group starts must match the column layout above. The group starting at column 0 gets
		// a null name and runs to index 8.
		addGroupedColumn(0, null);
		addGroupedColumn(9, "Ordered");
		addGroupedColumn(13, "");
	}

	public void setLastColumnsGroupName(String lastColumnsGroupName){
		// Renames the entry added last, which after this constructor is the group starting at
		// column 13 with name "". If no groups exist, the index becomes -1.
		getGroupedColumns().get(getGroupedColumns().size() - 1).setName(lastColumnsGroupName);
	}
}
