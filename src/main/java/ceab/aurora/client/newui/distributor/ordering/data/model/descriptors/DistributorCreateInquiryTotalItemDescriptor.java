/*
 * Describes a totals table whose rows are InquiryTotalItem objects. The table has twelve leading
 * columns built only from a boolean flag, then four columns that read the row's cases, gross
 * weight, net weight and cost, and then one more flag-only column. Each value column pairs a
 * casting ObjectAccessor with a GroupTableCellRenderer.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorCreateInquiryTotalItemDescriptor extends TableModelDescriptor {


    public DistributorCreateInquiryTotalItemDescriptor(String descriptorName) {
        super(descriptorName);


            // These columns carry no title or accessor, so the first totals column lands at index
            // 12. The order of the addColumn calls fixes every column's position.
            for (int i = 0; i < 12; i++) {
                addColumn(new AuTableColumn(true));
            }

            // The cast is unchecked, so a row that is not an InquiryTotalItem throws
            // ClassCastException. The getter's result is returned unformatted for the renderer to
            // show.
            addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor(){
                @Override
                public Object getValue(Object o) throws Exception {
                    return ((InquiryTotalItem)o).getTotalCases();
                }
            }), new GroupTableCellRenderer());

            addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor(){
                @Override
                public Object getValue(Object o) throws Exception {
                    return ((InquiryTotalItem)o).getTotalWeightBrutto();
                }
            }), new GroupTableCellRenderer());

            addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor(){
                @Override
                public Object getValue(Object o) throws Exception {
                    return ((InquiryTotalItem)o).getTotalWeightNetto();
                }
            }), new GroupTableCellRenderer());

            addColumn(new AuTableColumn("Стоимость", new ObjectAccessor(){
                @Override
                public Object getValue(Object o) throws Exception {
                    return ((InquiryTotalItem)o).getTotalCost();
                }
            }), new GroupTableCellRenderer());

            addColumn(new AuTableColumn(true));
    }
}
