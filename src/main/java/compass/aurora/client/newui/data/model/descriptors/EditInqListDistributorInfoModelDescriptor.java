/*
 * Describes a three-field panel for a distributor in the inquiry-list editor: client code, client
 * name and client type, read from an InquiryAndOrderListHeaderModel. The pairs are built in an
 * array, given constraints by position, then registered in array order.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditInqListDistributorInfoModelDescriptor extends TableModelDescriptor {
    public EditInqListDistributorInfoModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Each accessor overrides only getValue, and every one casts its input to
        // InquiryAndOrderListHeaderModel, so a row of any other type throws ClassCastException.
        AuGridObjectPair[] columns = {
                new AuGridObjectPair("Код клиента", new ObjectAccessor() {
                    @Override
                    public Object getValue(Object inputValue) throws Exception {
                        return ((InquiryAndOrderListHeaderModel) inputValue).getClientCode();
                    }
                }),

                new AuGridObjectPair("Клиент", new ObjectAccessor() {
                    @Override
                    public Object getValue(Object inputValue) throws Exception {
                        return ((InquiryAndOrderListHeaderModel) inputValue).getClientName();
                    }
                }),

                new AuGridObjectPair("Тип", new ObjectAccessor() {
                    @Override
                    public Object getValue(Object inputValue) throws Exception {
                        return ((InquiryAndOrderListHeaderModel) inputValue).getClientType();
                    }
                })

        };

        // The second constraint value follows the array position, 0, 1 and 2. The indexes are
        // hard-coded, so adding or removing a pair means changing these lines too.
        columns[0].putConstraints(0, 0);
        columns[1].putConstraints(0, 1);
        columns[2].putConstraints(0, 2);

        // Each AuGridObjectPair is taken here as an AuTableColumn, so the fields are registered in
        // the same order as the array.
        for (AuTableColumn column : columns) {
            addColumn(column);
        }
    }

}
