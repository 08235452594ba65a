/*
 * Describes a single Name column over DistributorSettingsDistributorDivisionModel; its accessor
 * both reads the division's name and stores an edited one.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsDistributorDivisionModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsDistributorDivisionModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorDivisionModel) obj).getName();
            }

            // The edited value must be a String or null, because the cast throws
            // ClassCastException for any other type.
            @Override
            public void setValue(Object obj, Object fieldValue) throws Exception {
                ((DistributorSettingsDistributorDivisionModel) obj).setName((String) fieldValue);
            }
        });
        addColumn(nameColumn);

    }
}
