/*
 * Defines the columns of the inquiry item table: the constructor creates sixteen read-only
 * AuTableColumn entries, each reading one property of an InquiryItemModel row through an
 * ObjectAccessor, and adds each with its own new GroupTableCellRenderer. All titles come from
 * Glossary keys. InquiryItemTotalDescriptor builds a matching layout, placing its total columns at
 * the positions of pallets, total cases, brutto and netto weight and cost here, with blank columns
 * elsewhere.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Passes the descriptor name to the superclass unchanged; every column is added afterwards in this
 * constructor.
 */
public class InquiryItemModelDescriptor extends TableModelDescriptor {
    public InquiryItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Every accessor casts its row to InquiryItemModel, so a row of another type makes
        // getValue throw ClassCastException.
        AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get("glossary.product.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getSapCode();
            }
        });
        // Each addColumn call gets a fresh GroupTableCellRenderer rather than one instance shared
        // across columns.
        addColumn(sapCodeColumn, new GroupTableCellRenderer());

        AuTableColumn nationalNameColumn = new AuTableColumn(Glossary.get("glossary.product.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getName();
            }
        });
        addColumn(nationalNameColumn, new GroupTableCellRenderer());

        // Price, VAT and surcharge are shown exactly as the model returns them; nothing here
        // computes or formats them.
        AuTableColumn priceColumn = new AuTableColumn(Glossary.get("glossary.price.from.pricelist"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getPrice();
            }
        });
        addColumn(priceColumn, new GroupTableCellRenderer());

        AuTableColumn vatColumn = new AuTableColumn(Glossary.get("glossary.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getVat();
            }
        });
        addColumn(vatColumn, new GroupTableCellRenderer());

        AuTableColumn surchargeColumn = new AuTableColumn(Glossary.get("glossary.surcharge"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getSurcharge();
            }
        });
        addColumn(surchargeColumn, new GroupTableCellRenderer());

        // The four packaging columns starting here (brutto weight per case, cases per pallet,
        // layers per pallet, cases per layer) fill positions six to nine, the last four before the
        // pallets column.
        AuTableColumn weightBruttoColumn = new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getWeightBrutto();
            }
        });
        addColumn(weightBruttoColumn, new GroupTableCellRenderer());

        AuTableColumn casePerPalletColumn = new AuTableColumn(Glossary.get("glossary.case_per_pallet"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getCasePerPallet();
            }
        });
        addColumn(casePerPalletColumn, new GroupTableCellRenderer());

        AuTableColumn layerPerPalletColumn = new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getLayerPerPallet();
            }
        });
        addColumn(layerPerPalletColumn, new GroupTableCellRenderer());

        AuTableColumn casePerLayerColumn = new AuTableColumn(Glossary.get("glossary.case_per_layer"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getCasePerLayer();
            }
        });
        addColumn(casePerLayerColumn, new GroupTableCellRenderer());

        // Pallets is the tenth column, the same position as total pallets in
        // InquiryItemTotalDescriptor, which puts nine blank columns before it.
        AuTableColumn palletColumn = new AuTableColumn(Glossary.get("glossary.pallets"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getPallet();
            }
        });
        addColumn(palletColumn, new GroupTableCellRenderer());

        // Layers and cases sit at positions eleven and twelve. The totals descriptor has two blank
        // columns at these positions.
        AuTableColumn layerColumn = new AuTableColumn(Glossary.get("glossary.layers"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getLayer();
            }
        });
        addColumn(layerColumn, new GroupTableCellRenderer());

        AuTableColumn casesColumn = new AuTableColumn(Glossary.get("glossary.cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getCases();
            }
        });
        addColumn(casesColumn, new GroupTableCellRenderer());

        // Columns thirteen to sixteen (total cases, brutto weight, netto weight, cost) use the
        // same glossary keys, in the same order, as the last four value columns of
        // InquiryItemTotalDescriptor.
        AuTableColumn totalCasesColumn = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getTotalCases();
            }
        });
        addColumn(totalCasesColumn, new GroupTableCellRenderer());

        AuTableColumn totalWeightBruttoColumn = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getTotalWeightBrutto();
            }
        });
        addColumn(totalWeightBruttoColumn, new GroupTableCellRenderer());

        AuTableColumn totalWeightNettoColumn = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getTotalWeightNetto();
            }
        });
        addColumn(totalWeightNettoColumn, new GroupTableCellRenderer());

        // Cost is the sixteenth and last column. The totals descriptor adds one more blank column
        // after its own cost column, giving it seventeen.
        AuTableColumn totalLowCostColumn = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryItemModel) object).getTotalLowCost();
            }
        });
        addColumn(totalLowCostColumn, new GroupTableCellRenderer());
    }
}
