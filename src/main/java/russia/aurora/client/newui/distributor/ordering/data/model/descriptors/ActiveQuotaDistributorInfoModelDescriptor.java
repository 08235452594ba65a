/*
 * Describes a two-column table of active-quota distributor entries. Each accessor casts the row
 * object to ActiveQuotaDistributorInfoModel and reads from it, and each column gets its
 * constraints before addColumn is called.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.ActiveQuotaDistributorInfoModel;

public class ActiveQuotaDistributorInfoModelDescriptor extends TableModelDescriptor {

    public ActiveQuotaDistributorInfoModelDescriptor(String descriptor) {
        super(descriptor);

        // The cell joins the SAP code and the short distribution channel with " - ", so code
        // "10045" and channel "DS" give "10045 - DS". A null part appears as the text "null".
        AuGridObjectPair column = new AuGridObjectPair("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ActiveQuotaDistributorInfoModel) object).getSapCode() + " - " + ((ActiveQuotaDistributorInfoModel) object).getDistrChannelShort();
            }
        });
        column.putConstraints(0, 0);
        addColumn(column);

        // The local variable is reused here. The first column object was already passed to
        // addColumn, so reassigning the variable does not touch that column.
        column = new AuGridObjectPair("Клиент", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ActiveQuotaDistributorInfoModel) object).getNationalName();
            }
        });
        column.putConstraints(1, 0);
        addColumn(column);
    }
}
