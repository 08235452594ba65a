/*
 * Defines the grouped table of order items, with twenty columns added in a fixed order. Every
 * column shares one OrderGroupTableCellRenderer, which flags rows whose ordered total cases differ
 * from the inquiry total cases. Integer positions refer to that addition order. Counting from 0,
 * the coloring columns 12 and 16, the price comparator at 2, and the group starts 0, 9 and 13
 * depend on it, so inserting or reordering an addColumn call shifts what each number points at.
 * setLastColumnsGroupName later renames the final header group.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import java.util.List;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderItemModel;
import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.OrderGroupTableCellRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

/**
 * Extends GroupedTableModelDescriptor so that runs of adjacent columns can sit under shared group
 * headers.
 */
public class OrderItemModelDescriptor extends GroupedTableModelDescriptor {
	
	public OrderItemModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Colors the inquiry and ordered total-cases columns when they differ
		OrderGroupTableCellRenderer orderGroupRenderer = new OrderGroupTableCellRenderer() {

			@Override
			protected boolean compareForInequality(Object obj) {
				OrderItemModel instance = (OrderItemModel) obj;
				// Uses equals on the ordered total, so a null getTotalCases throws
				// NullPointerException. A null inquiry total is simply treated as unequal.
				return !instance.getTotalCases().equals(instance.getInquiryTotalCases());
			}

		};
		// Counting columns from 0 in addition order, 12 is the inquiry total-cases column and 16
		// is the ordered total-cases column.
		orderGroupRenderer.addColoringColumn(12);
		orderGroupRenderer.addColoringColumn(16);
		AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get("glossary.product.sapcode"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getSapCode();
			}

		});
		// The same renderer instance is passed to every column, so the inequality check is one
		// rule for the whole row.
		addColumn(sapCodeColumn, orderGroupRenderer);
		AuTableColumn nameColumn = new AuTableColumn(Glossary.get("glossary.product.name"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getName();
			}
			
			// Only the name, layers-per-pallet and total-cost columns define setValue. Their casts
			// expect String, Integer and AuMoney respectively.
			@Override
			public void setValue(Object instance, Object value) {
				((OrderItemModel) instance).setName((String) value);
			}
			
});
		addColumn(nameColumn, orderGroupRenderer);
		AuTableColumn priceColumn = new AuTableColumn(Glossary.get("glossary.price.from.pricelist"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) {
						return ((OrderItemModel) instance).getPrice();
					}

				});
		addColumn(priceColumn, orderGroupRenderer);
		// Index 2 is the price column just added; it is called right after that column so the
		// index matches.
		this.setComparator(2, new AlphanumComparator());
		AuTableColumn vatColumn = new AuTableColumn(Glossary.get("glossary.vat"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getVat();
			}

		});
		addColumn(vatColumn, orderGroupRenderer);
		AuTableColumn surchargeColumn = new AuTableColumn(Glossary.get("glossary.surcharge"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getSurcharge();
			}

		});
		addColumn(surchargeColumn, orderGroupRenderer);
		AuTableColumn weightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getWeightBrutto();
			}

		});
		addColumn(weightBrutto, orderGroupRenderer);
		AuTableColumn casePerPalletColumn = new AuTableColumn(Glossary.get("glossary.case_per_pallet"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getCasePerPallet();
			}

		});
		addColumn(casePerPalletColumn, orderGroupRenderer);
		AuTableColumn layerPerPalletColumn = new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getLayerPerPallet();
			}

			@Override
			public void setValue(Object instance, Object value) {
				((OrderItemModel) instance).setLayerPerPallet((Integer) value);
			}

		});
		addColumn(layerPerPalletColumn, orderGroupRenderer);
		AuTableColumn casePerLayerColumn = new AuTableColumn(Glossary.get("glossary.case_per_layer"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getCasePerLayer();
			}

		});
		addColumn(casePerLayerColumn, orderGroupRenderer);
		// Columns 9 to 12, the inquiry set, and 13 to 16, the ordered set, use the same Glossary
		// keys. Their titles are therefore identical, and only position and group header tell them
		// apart.
		AuTableColumn inquiryPalletColumn = new AuTableColumn(Glossary.get("glossary.pallets"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getInquiryPallet();
			}

		});
		addColumn(inquiryPalletColumn, orderGroupRenderer);
		AuTableColumn inquirylayerColumn = new AuTableColumn(Glossary.get("glossary.layers"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getInquiryLayer();
			}

		});
		addColumn(inquirylayerColumn, orderGroupRenderer);
		AuTableColumn inquiryCasesColumn = new AuTableColumn(Glossary.get("glossary.cases"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getInquiryCases();
			}

		});
		addColumn(inquiryCasesColumn, orderGroupRenderer);
		AuTableColumn inquiryTotalCasesColumn = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getInquiryTotalCases();
			}

		});
		addColumn(inquiryTotalCasesColumn, orderGroupRenderer);
		AuTableColumn palletColumn = new AuTableColumn(Glossary.get("glossary.pallets"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getPallet();
			}

		});
		addColumn(palletColumn, orderGroupRenderer);
		AuTableColumn layerColumn = new AuTableColumn(Glossary.get("glossary.layers"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getLayer();
			}

		});
		addColumn(layerColumn, orderGroupRenderer);
		AuTableColumn casesColumn = new AuTableColumn(Glossary.get("glossary.cases"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getCases();
			}

		});
		addColumn(casesColumn, orderGroupRenderer);
		AuTableColumn totalCasesColumn = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getTotalCases();
			}

		});
		addColumn(totalCasesColumn, orderGroupRenderer);
		AuTableColumn totalWeightBruttoColumn = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getTotalWeightBrutto();
			}

		});
		addColumn(totalWeightBruttoColumn, orderGroupRenderer);
		AuTableColumn totalWeightNettoColumn = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getTotalWeightNetto();
			}

		});
		addColumn(totalWeightNettoColumn, orderGroupRenderer);
		AuTableColumn totalLowCostColumn = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) {
				return ((OrderItemModel) instance).getTotalLowCost();
			}

			// A value that is not an AuMoney throws ClassCastException here.
			@Override
			public void setValue(Object instance, Object value) {
				((OrderItemModel) instance).setTotalLowCost((AuMoney) value);
			}

		});
		addColumn(totalLowCostColumn, orderGroupRenderer);

		// Groups start at column 0 (product data), 9 (the inquiry set) and 13 (the ordered set
		// through the last column). The group at 0 gets a null name.
		addGroupedColumn(0, null);
		addGroupedColumn(9, "Заказано");
		// This group starts with an empty name so that setLastColumnsGroupName can supply it
		// later.
		addGroupedColumn(13, "");
	}

	public void setLastColumnsGroupName(String lastColumnsGroupName) {
		List<GroupedColumn> groupedColumns = this.getGroupedColumns();
		// If getGroupedColumns keeps the order of the addGroupedColumn calls, this picks the group
		// starting at column 13. An empty list gives index -1, and get then throws
		// IndexOutOfBoundsException.
		int lastColumnsStartIndex = groupedColumns.size() - 1;
		GroupedColumn lastColumnsGroup = groupedColumns.get(lastColumnsStartIndex);
		// Only the name changes; the group's starting column stays the same.
		lastColumnsGroup.setName(lastColumnsGroupName);
	}
}
