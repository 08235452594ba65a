/*
 * Defines the twenty columns of the order item table for OrderItemModel rows and then groups them
 * under headers by start index. Every column is drawn by the same OrderGroupTableCellRenderer
 * instance. Columns are indexed in the order of the addColumn calls: 0 to 8 describe the product,
 * 9 to 12 the inquiry quantities and 13 to 16 the ordered quantities, followed by the weights and
 * cost. Coloring and grouping are keyed to those indices, so inserting or reordering a column
 * changes which data is colored and where each group starts. setLastColumnsGroupName fills the
 * last group header after construction.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.distributor.claims.data.model.OrderItemModel;
import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.OrderGroupTableCellRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

public class OrderItemModelDescriptor extends GroupedTableModelDescriptor {
	public OrderItemModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Rows whose ordered total cases differ from the requested total are colored.
		OrderGroupTableCellRenderer renderer = new OrderGroupTableCellRenderer() {
			@Override
			protected boolean compareForInequality(Object object) {
				OrderItemModel model = (OrderItemModel) object;
				return model.getTotalCases() != model.getInquiryTotalCases().intValue();
			}
		};
		// Only these two indices are colored, even though every column is given the renderer. By
		// addColumn order they are inquiryTotalCases (12) and totalCases (16), so they must be
		// updated if columns move.
		renderer.addColoringColumn(12);	//	запрошено всего коробок
		renderer.addColoringColumn(16);	//	заказано всего коробок

		// This is index 0. Like most columns here, its accessor overrides only getValue; setValue
		// is overridden just for productName, layerPerPallet and totalLowCost.
		AuTableColumn sapCode = new AuTableColumn(Glossary.get("glossary.product.sapcode"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getSapCode();
				}
		});
		addColumn(sapCode, renderer);

		AuTableColumn productName = new AuTableColumn(Glossary.get("glossary.product.name"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getName();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderItemModel) obj).setName((String) value);
				}
		});
		addColumn(productName, renderer);

		AuTableColumn price = new AuTableColumn(Glossary.get("glossary.price.from.pricelist"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getPrice();
				}
		});
		addColumn(price, renderer);

		AuTableColumn vat = new AuTableColumn(Glossary.get("glossary.vat"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getVat();
				}
		});
		addColumn(vat, renderer);

		AuTableColumn surcharge = new AuTableColumn(Glossary.get("glossary.surcharge"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getSurcharge();
				}
		});
		addColumn(surcharge, renderer);

		AuTableColumn weightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getWeightBrutto();
				}
		});
		addColumn(weightBrutto, renderer);

		AuTableColumn casePerPallet = new AuTableColumn(Glossary.get("glossary.case_per_pallet"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getCasePerPallet();
				}
		});
		addColumn(casePerPallet, renderer);

		// This is index 7 and one of the three columns whose accessor writes back; setValue
		// expects an Integer.
		AuTableColumn layerPerPallet = new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getLayerPerPallet();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderItemModel) obj).setLayerPerPallet((Integer) value);
				}
		});
		addColumn(layerPerPallet, renderer);

		AuTableColumn casePerLayer = new AuTableColumn(Glossary.get("glossary.case_per_layer"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getCasePerLayer();
				}
		});
		addColumn(casePerLayer, renderer);

		// This is index 9, the first inquiry column and the index passed to addGroupedColumn with
		// the name Заказано. The pallets, layers, cases and total cases titles are reused for the
		// ordered columns 13 to 16.
		AuTableColumn inquiryPallet = new AuTableColumn(Glossary.get("glossary.pallets"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getInquiryPallet();
				}
		});
		addColumn(inquiryPallet, renderer);

		AuTableColumn inquirylayer = new AuTableColumn(Glossary.get("glossary.layers"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getInquiryLayer();
				}
		});
		addColumn(inquirylayer, renderer);

		// запрошено коробок
		AuTableColumn inquiryCases = new AuTableColumn(Glossary.get("glossary.cases"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getInquiryCases();
				}
		});
		addColumn(inquiryCases, renderer);

		// запрошено всего коробок
		AuTableColumn inquiryTotalCases = new AuTableColumn(Glossary.get("glossary.total_cases"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getInquiryTotalCases();
				}
		});
		addColumn(inquiryTotalCases, renderer);

		// заказано паллет
		AuTableColumn pallet = new AuTableColumn(Glossary.get("glossary.pallets"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getPallet();
				}
		});
		addColumn(pallet, renderer);

		// заказано слоев
		AuTableColumn layer = new AuTableColumn(Glossary.get("glossary.layers"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getLayer();
				}
		});
		addColumn(layer, renderer);

		// заказано коробок
		AuTableColumn cases = new AuTableColumn(Glossary.get("glossary.cases"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getCases();
				}
		});
		addColumn(cases, renderer);

		// заказано всего коробок
		AuTableColumn totalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getTotalCases();
				}
		});
		addColumn(totalCases, renderer);

		AuTableColumn totalWeightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getTotalWeightBrutto();
				}
		});
		addColumn(totalWeightBrutto, renderer);

		AuTableColumn totalWeightNetto = new AuTableColumn(Glossary.get("glossary.weight_netto"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getTotalWeightNetto();
				}
		});
		addColumn(totalWeightNetto, renderer);

		// This is index 19, the last column, and the only one here whose accessor writes back an
		// AuMoney value.
		AuTableColumn totalLowCost = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderItemModel) obj).getTotalLowCost();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderItemModel) obj).setTotalLowCost((AuMoney) value);
				}
		});
		addColumn(totalLowCost, renderer);

		// Start indices 0, 9 and 13 match the first product column, the first inquiry column and
		// the first ordered column. The null name of the first group and the empty name of the
		// last are passed as is.
		addGroupedColumn(0, null);
		addGroupedColumn(9, "Заказано");
		addGroupedColumn(13, "");
	}

	/**
	 * Renames the last entry of getGroupedColumns(). In the constructor, the last addGroupedColumn
	 * call is the one at index 13 with an empty name.
	 */
	public void setLastColumnsGroupName(String lastColumnsGroupName) {
		getGroupedColumns().get(getGroupedColumns().size() - 1).setName(lastColumnsGroupName);
	}
}
