/*
 * Builds the description of a read-only header panel for inquiry and order lists. Four labelled
 * pairs show client code, client name, delivery address and the date interval from an
 * InquiryAndOrderListHeaderModel. Each pair gets its layout constraints, and then all are
 * registered as columns in array order.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class InquiryAndOrderListHeaderModelDescriptor extends TableModelDescriptor {
    public InquiryAndOrderListHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Only getValue is overridden, and each accessor casts its input to
        // InquiryAndOrderListHeaderModel, so any other row type throws ClassCastException.
        AuGridObjectPair[] isList = {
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

                new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
                    @Override
                    public Object getValue(Object inputValue) throws Exception {
                        return ((InquiryAndOrderListHeaderModel) inputValue).getAddress();
                    }
                }),

                new AuGridObjectPair("За интервал", new ObjectAccessor() {
                    @Override
                    public Object getValue(Object inputValue) throws Exception {
                        return ((InquiryAndOrderListHeaderModel) inputValue).getDatesInterval();
                    }
                })
        };

        isList[0].putConstraints(0, 0);
        // Client name and address use the five-argument form with 3, 0, 0 after the position,
        // while code and interval use the two-argument form. The first indexes are tied to array
        // order, so reordering the array means updating them.
        isList[1].putConstraints(0, 1, 3, 0, 0);
        isList[2].putConstraints(0, 2, 3, 0, 0);
        // Only the address pair gets an explicit title width, 85.
        isList[2].setTitleWidth(85);
        isList[3].putConstraints(0, 3);

        // Pairs are added in array order.
        for (AuTableColumn column : isList) {
            addColumn(column);
        }
    }
}
