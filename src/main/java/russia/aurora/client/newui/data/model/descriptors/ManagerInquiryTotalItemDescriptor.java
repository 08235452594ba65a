/*
 * Builds a totals row layout for inquiry items with 17 columns: 12 placeholders built with the
 * boolean constructor, four columns reading sums from an InquiryTotalItem, and one trailing
 * placeholder. These counts put the sums at indexes 12 to 15, the same positions where
 * ManagerInquiryItemModelDescriptor places its per-row totals.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

public class ManagerInquiryTotalItemDescriptor extends TableModelDescriptor {
    public ManagerInquiryTotalItemDescriptor(String name) {
        super(name);

        // The 12 must equal the number of item columns before total cases (code through cases). If
        // either side changes, the sums shift under the wrong titles.
        for (int i = 0; i < 12; i++) {
            addColumn(new AuTableColumn(true));
        }

        // Each accessor casts to InquiryTotalItem, so any other bean type throws
        // ClassCastException.
        AuTableColumn col = new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryTotalItem) bean).getTotalCases();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryTotalItem) bean).getTotalWeightBrutto();
            }
        });
        addColumn(col, new GroupTableCellRenderer());


        col = new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryTotalItem) bean).getTotalWeightNetto();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        col = new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryTotalItem) bean).getTotalCost();
            }
        });
        addColumn(col, new GroupTableCellRenderer());

        // This placeholder takes the slot of the item table's comment column.
        addColumn(new AuTableColumn(true));
    }
}
