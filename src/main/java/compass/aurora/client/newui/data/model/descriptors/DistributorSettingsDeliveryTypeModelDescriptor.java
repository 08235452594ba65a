/*
 * Describes a single Name column over DistributorSettingsDeliveryTypeModel; its accessor reads the
 * name and writes an edited value back.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsDeliveryTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsDeliveryTypeModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsDeliveryTypeModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDeliveryTypeModel) obj).getName();
            }

            // The written value is cast to String, so the editor must supply a String or null; any
            // other type throws ClassCastException.
            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDeliveryTypeModel) obj).setName((String) fieldValue);
            }
        });
        addColumn(nameColumn);

    }
}
