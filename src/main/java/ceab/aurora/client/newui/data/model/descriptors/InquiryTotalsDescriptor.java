/*
 * Defines the seven read-only columns of an order totals table, each reading one figure from an
 * InquiryTotalsModel row through an anonymous ObjectAccessor. The columns are added in constructor
 * order, which fixes their order on screen. The last one, the delivery type, also carries
 * list-selection metadata.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Shows the user the total information about an order.
 */
@Deprecated
public class InquiryTotalsDescriptor extends TableModelDescriptor {

    public InquiryTotalsDescriptor(String dsName) {
        super(dsName);

        // Each accessor casts its row to InquiryTotalsModel without a check, so a row of any other
        // type fails with ClassCastException when a cell is read.
        addColumn(new AuTableColumn("Всего коробов", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getTotalCases();
            }
        }));

        addColumn(new AuTableColumn("Всего паллет", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getTotalPallets();
            }
        }));

        addColumn(new AuTableColumn("Общий вес", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getTotalWeight();
            }
        }));

        addColumn(new AuTableColumn("Общая стоимость", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getTotalCost();
            }
        }));

        addColumn(new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getTotalVolume();
            }
        }));

        // This column reads getTotalEmittersVolume, not the getTotalVolume used by the column
        // above.
        addColumn(new AuTableColumn("Объем flavour", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getTotalEmittersVolume();
            }
        }));

        // Kept in a local variable because its metadata must be set before the column is handed to
        // addColumn.
        AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB", new ObjectAccessor(){
            @Override
            public Object getValue(Object inst) {
                return ((InquiryTotalsModel)inst).getDeliveryTypeName();
            }
        });
        // Both leading arguments are null here, unlike the address column in
        // ManagerInquiryHeaderDescriptor. The data source named for the list is
        // DELIVERY_TYPE_MODEL_DS.
        ddCBField.setMetadata(new AuItemSelection.ResultListActionData(null,
                null, "null_param_name", "DELIVERY_TYPE_MODEL_DS", "Открыть список способов доставки", 0));
        addColumn(ddCBField);

    }
}
