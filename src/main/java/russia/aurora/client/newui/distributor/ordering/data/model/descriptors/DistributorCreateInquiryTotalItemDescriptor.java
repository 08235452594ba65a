/*
 * Defines the totals row shown under the inquiry item table. It holds 17 columns to match the 17
 * item columns. Only the four values at positions 12 to 15 (total cases, gross weight, net weight
 * and cost) are filled from an InquiryTotalItem.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

public class DistributorCreateInquiryTotalItemDescriptor extends TableModelDescriptor {

    public DistributorCreateInquiryTotalItemDescriptor(String descriptorName) {
        super(descriptorName);

        // These twelve blank columns take positions 0 to 11, so the first total sits under the
        // item table's total-cases column at position 12.
        for (int i = 0; i < 12; i++) {
            this.addColumn(new AuTableColumn(true));
        }

        this.addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryTotalItem) (object)).getTotalCases();
            }
        }), new GroupTableCellRenderer());

        this.addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryTotalItem) (object)).getTotalWeightBrutto();
            }

        }), new GroupTableCellRenderer());

        this.addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryTotalItem) (object)).getTotalWeightNetto();
            }

        }), new GroupTableCellRenderer());

        this.addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryTotalItem) (object)).getTotalCost();
            }
        }), new GroupTableCellRenderer());

        // This trailing blank column sits under the item table's comment column at position 16, so
        // both tables have the same number of columns.
        this.addColumn(new AuTableColumn(true));
    }

}
