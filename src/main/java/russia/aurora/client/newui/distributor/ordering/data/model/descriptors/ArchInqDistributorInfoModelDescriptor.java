/*
 * Builds a three-column table of archived inquiry distributor entries: code with channel, dates
 * interval and client name. The columns are created into an array out of index order and then
 * added in array order. The table order therefore follows the indices, not the order in which the
 * columns are constructed.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.ArchInqListDistributorInfoModel;

public class ArchInqDistributorInfoModelDescriptor extends TableModelDescriptor {

    public ArchInqDistributorInfoModelDescriptor(String descriptor) {
        super(descriptor);

        // Every one of the three slots must be filled before the loop below, because the loop
        // passes each element to addColumn.
        AuGridObjectPair[] columns = new AuGridObjectPair[3];
        columns[0] = new AuGridObjectPair("Код клиента", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ArchInqListDistributorInfoModel) object).getSapCode() + " - " + ((ArchInqListDistributorInfoModel) object).getDistrChannelShort();
            }
        });
        columns[0].putConstraints(0, 0);
        columns[2] = new AuGridObjectPair("Клиент", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ArchInqListDistributorInfoModel) object).getNationalName();
            }
        });
        // This column is given five constraint values, while the other two columns use two.
        columns[2].putConstraints(0, 1, 2, 0, 0);
        columns[1] = new AuGridObjectPair("За интервал", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((ArchInqListDistributorInfoModel) object).getDatesInterval();
            }
        });
        columns[1].putConstraints(1, 0);
        // Adds slot 0, then 1, then 2, so the table shows client code, interval, client, even
        // though slot 2 was filled before slot 1.
        for (AuTableColumn column : columns) {
            addColumn(column);
        }
    }
}
