/*
 * Describes a single-column table with an empty header. Each row shows only the value from
 * BadItemsNotificationInfoModel.getData, with no column title.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.distributor.ordering.data.model.BadItemsNotificationInfoModel;

public class BadItemNotificationInfoModelDescriptor extends TableModelDescriptor {

    public BadItemNotificationInfoModelDescriptor(String descriptor) {
        super(descriptor);

        AuTableColumn column = new AuTableColumn("", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((BadItemsNotificationInfoModel) object).getData();
            }
        });
        addColumn(column);
    }
}
