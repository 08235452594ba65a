/*
 * Declares a single "Name" column for batch group models. Its accessor reads the model's name and
 * writes edited text straight back to it.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsSocratBatchGroupModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsSocratBatchGroupModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsSocratBatchGroupModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The column is built inline because nothing else is set on it after it is created.
        addColumn(new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object inputValue) throws Exception {
                return ((DistributorSettingsSocratBatchGroupModel) inputValue).getName();
            }

            // The edited value is cast to String, so a non-String value throws ClassCastException,
            // which the declared Exception lets escape.
            @Override
            public void setValue(Object inputValue, Object outputValue) throws Exception {
                ((DistributorSettingsSocratBatchGroupModel) inputValue).setName((String) outputValue);
            }
        }));
    }
}
