/*
 * Describes a two-column table of archived quota distributor entries, casting each row to
 * ArchiveQuotaDistributorInfoModel. It builds the same code and client columns, with the same
 * constraints, as the active-quota distributor descriptor.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.ArchiveQuotaDistributorInfoModel;

public class ArchiveQuotaDistributorInfoModelDescriptor extends TableModelDescriptor{
    
    public ArchiveQuotaDistributorInfoModelDescriptor(String descriptor) {
        super(descriptor);
        
        AuGridObjectPair column = new AuGridObjectPair("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // Joins the SAP code and the short channel with " - ", so "10045" and "DS" give
                // "10045 - DS". A null value becomes the text "null".
                return ((ArchiveQuotaDistributorInfoModel)object).getSapCode() + " - " + ((ArchiveQuotaDistributorInfoModel)object).getDistrChannelShort();
            }
        });
        column.putConstraints(0, 0);
        addColumn(column);
        
        column = new AuGridObjectPair("Клиент", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ArchiveQuotaDistributorInfoModel)object).getNationalName();
            }
        });
        column.putConstraints(1, 0);
        addColumn(column);
    }
}
