/*
 * Lays out a totals row for the order item table on the same twenty-column grid as
 * OrderItemModelDescriptor. Twelve blank columns come first, then the inquiry total, then three
 * more blanks. The ordered totals follow: cases, gross weight, net weight and totalLowCost. Each
 * data column gets its own GroupReportTableCellRenderer instance, unlike the item table's single
 * shared renderer. The three groups start at the same indices as the item table's groups and carry
 * summary titles.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.OrderTotalItemModel;
import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;
import ceab.aurora.client.newui.widget.renderers.GroupReportTableCellRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

/**
 * Declares no fields; grouping comes from GroupedTableModelDescriptor, as for the item descriptor.
 */
public class OrderTotalItemModelDescriptor extends GroupedTableModelDescriptor {

    public OrderTotalItemModelDescriptor(String descriptorName) {
        super(descriptorName);

        // blank columns keep the totals aligned under the item columns
        for (int i = 0; i < 12; i++) {
            this.addColumn(new AuTableColumn(true));
        }

        // With the twelve blanks before it, this column sits at index 12, the same index as
        // inquiryTotalCases in the item table.
        final AuTableColumn inquiryTotalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderTotalItemModel) object).getInquiryTotalCases();
            }
        });
        this.addColumn(inquiryTotalCases, new GroupReportTableCellRenderer());

        // These three blanks occupy indices 13 to 15, under the ordered pallets, layers and cases,
        // which puts totalCases at 16 to match the item table.
        this.addColumn(new AuTableColumn(true));
        this.addColumn(new AuTableColumn(true));
        this.addColumn(new AuTableColumn(true));

        final AuTableColumn totalCases = new AuTableColumn(Glossary.get("glossary.total_cases"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderTotalItemModel) object).getTotalCases();
            }
        });
        this.addColumn(totalCases, new GroupReportTableCellRenderer());

        final AuTableColumn totalWeightBrutto = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderTotalItemModel) object).getTotalWeightBrutto();
            }
        });
        this.addColumn(totalWeightBrutto, new GroupReportTableCellRenderer());

        final AuTableColumn totalWeightNetto = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderTotalItemModel) object).getTotalWeightNetto();
            }
        });
        this.addColumn(totalWeightNetto, new GroupReportTableCellRenderer());

        final AuTableColumn totalLowCost = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((OrderTotalItemModel) object).getTotalLowCost();
            }

            // Only this column overrides setValue, and the value it receives must be an AuMoney.
            @Override
            public void setValue(Object object, Object value) throws Exception {
                ((OrderTotalItemModel) object).setTotalLowCost((AuMoney)value);
            }
        });
        this.addColumn(totalLowCost, new GroupReportTableCellRenderer());

        // The group starts 0, 9 and 13 mirror the item descriptor, so adding or removing a column
        // there means changing the padding and these indices here. The last two groups share one
        // literal title, and none of the three titles goes through Glossary.
        this.addGroupedColumn(0, "Итого");
        this.addGroupedColumn(9, "Итого по группе");
        this.addGroupedColumn(13, "Итого по группе");
    }
}
