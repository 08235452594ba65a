/*
 * Describes a single totals row shown beneath the manager's inquiry item table, reading four sums
 * from an InquiryTotalItem. Its seventeen columns mirror the seventeen of
 * ManagerInquiryItemModelDescriptor, with blank columns filling every position that has no total.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Describes the total line shown under the manager's inquiry item table.
 */
public class ManagerInquiryTotalItemDescriptor extends TableModelDescriptor {

    public ManagerInquiryTotalItemDescriptor(String dsName) {
        super(dsName);
        // Empty columns keep the totals aligned under the matching item table columns
        for (int i = 0; i < 12; i++) {
            // Twelve blanks cover item columns 0 to 11, code through cases, so the first total
            // lands at index 12, the ordered case total.
            addColumn(new AuTableColumn(true));
        }
        // The header texts repeat those of the matching item columns, and each uses a
        // GroupTableCellRenderer like the item table does.
        addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem) instance).getTotalCases();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem) instance).getTotalWeightBrutto();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem) instance).getTotalWeightNetto();
            }
        }), new GroupTableCellRenderer());


        addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
            public Object getValue(Object instance) throws Exception {
                return ((InquiryTotalItem) instance).getTotalCost();
            }
        }), new GroupTableCellRenderer());

        // One trailing blank sits under the item table's comment column, bringing the count to 12
        // + 4 + 1 = 17.
        addColumn(new AuTableColumn(true));
    }

}
