/*
 * Declares one editable "Name" column over VMI status models. Its accessor passes the name in both
 * directions with no change.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsVmiStatusModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsVmiStatusModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsVmiStatusModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The getter and setter touch only the name, so other model fields cannot be changed
        // through this table.
        addColumn(new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((DistributorSettingsVmiStatusModel) inputValue).getName();
            }

            // Anything other than a String or null fails the cast here with ClassCastException.
            @Override
            public void setValue(Object inputValue, Object outputValue) throws Exception {
                ((DistributorSettingsVmiStatusModel) inputValue).setName((String) outputValue);
            }
        }));
    }
}
