/*
 * Lays out a totals row for inquiry items as 17 columns. Most are blank AuTableColumn(true)
 * placeholders, so the five filled columns land at positions 9, 12, 13, 14 and 15. Those positions
 * match the pallets, total cases, gross weight, net weight and cost columns of
 * DistributorInquiryItemModelDescriptor. Adding, removing or reordering a column there needs the
 * same shift here, or the totals appear under the wrong headers. Filled columns cast the row to
 * InquiryTotalItem and read one getter.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;

public class DistributorInquiryTotalItemDescriptor extends TableModelDescriptor {


    /**
     * descriptorName goes to the TableModelDescriptor constructor before any column is added.
     */
    public DistributorInquiryTotalItemDescriptor(String descriptorName)
    {
        super(descriptorName);

        // Nine placeholders fill positions 0 to 8, under code, name, price, VAT, surcharge, case
        // weight and the three packing counts of the item table.
        AuTableColumn emptyColumn1 = new AuTableColumn(true);
        addColumn(emptyColumn1);

        AuTableColumn emptyColumn2 = new AuTableColumn(true);
        addColumn(emptyColumn2);

        AuTableColumn emptyColumn3 = new AuTableColumn(true);
        addColumn(emptyColumn3);

        AuTableColumn emptyColumn4 = new AuTableColumn(true);
        addColumn(emptyColumn4);

        AuTableColumn emptyColumn5 = new AuTableColumn(true);
        addColumn(emptyColumn5);

        AuTableColumn emptyColumn6 = new AuTableColumn(true);
        addColumn(emptyColumn6);

        AuTableColumn emptyColumn7 = new AuTableColumn(true);
        addColumn(emptyColumn7);

        AuTableColumn emptyColumn8 = new AuTableColumn(true);
        addColumn(emptyColumn8);

        AuTableColumn emptyColumn9 = new AuTableColumn(true);
        addColumn(emptyColumn9);

        // The title comes from Glossary, while every other filled column here uses a Russian
        // literal.
        AuTableColumn totalPallets = new AuTableColumn(Glossary.get("glossary.total_pallets"), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                AuDoubleCounter val = ((InquiryTotalItem)instance).getTotalPallets();
                // A null counter is shown as an empty string; a non-null AuDoubleCounter is
                // returned unchanged.
                return val == null ? "" : val;
            }
        });
        addColumn(totalPallets, new GroupTableCellRenderer());

        // Positions 10 and 11 stay blank under the item table's layers and cases columns.
        AuTableColumn emptyColumn10 = new AuTableColumn(true);
        addColumn(emptyColumn10);

        AuTableColumn emptyColumn11 = new AuTableColumn(true);
        addColumn(emptyColumn11);

        // Position 12, under the item table's total cases column, which has the same literal
        // title.
        AuTableColumn totalCases = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem)instance).getTotalCases();
            }
        });
        addColumn(totalCases, new GroupTableCellRenderer());

        AuTableColumn totalWeightBrutto = new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem)instance).getTotalWeightBrutto();
            }
        });
        addColumn(totalWeightBrutto, new GroupTableCellRenderer());

        AuTableColumn totalWeightNetto = new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem)instance).getTotalWeightNetto();
            }
        });
        addColumn(totalWeightNetto, new GroupTableCellRenderer());

        AuTableColumn totalCost = new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem)instance).getTotalCost();
            }
        });
        addColumn(totalCost, new GroupTableCellRenderer());

        // The last placeholder sits at position 16, under the item comment column, which keeps
        // both tables at 17 columns.
        AuTableColumn emptyColumn12 = new AuTableColumn(true);
        addColumn(emptyColumn12);
    }
}
