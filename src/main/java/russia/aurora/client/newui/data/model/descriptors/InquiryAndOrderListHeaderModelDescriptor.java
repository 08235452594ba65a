/*
 * Builds a four-field header grid for the inquiry and order list, where each field reads one value
 * of an InquiryAndOrderListHeaderModel row through an anonymous accessor. The pairs are first
 * built and configured in an array and then registered with the base descriptor in index order, so
 * array position decides field order.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;

public class InquiryAndOrderListHeaderModelDescriptor extends TableModelDescriptor {
    public InquiryAndOrderListHeaderModelDescriptor(String name) {
        super(name);

        AuGridObjectPair[] pairs = new AuGridObjectPair[4];
        // Titles here are fixed Russian strings, not Glossary lookups. Every accessor casts its
        // bean, so a row of any other type throws ClassCastException when read.
        pairs[0] = new AuGridObjectPair("Код клиента", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryAndOrderListHeaderModel) bean).getClientCode();
            }
        });
        pairs[0].putConstraints(0, 0);

        pairs[1] = new AuGridObjectPair("Клиент", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryAndOrderListHeaderModel) bean).getClientName();
            }
        });
        // Client and address use the five-argument constraint form with the same trailing values
        // (3, 0, 0), while code and interval use the two-argument form.
        pairs[1].putConstraints(0, 1, 3, 0, 0);

        pairs[2] = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryAndOrderListHeaderModel) bean).getAddress();
            }
        });
        pairs[2].putConstraints(0, 2, 3, 0, 0);
        pairs[2].setTitleWidth(85);

        pairs[3] = new AuGridObjectPair("За интервал", new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((InquiryAndOrderListHeaderModel) bean).getDatesInterval();
            }
        });
        pairs[3].putConstraints(0, 3);

        // This compiles because AuGridObjectPair is an AuTableColumn subtype. The loop adds pairs
        // 0 to 3 in that order.
        for (AuTableColumn pair : pairs) {
            addColumn(pair);
        }
    }
}
