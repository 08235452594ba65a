/*
 * Describes a table with a single Name column over DistributorSettingsDistributorDivisionModel
 * rows, reading and writing each row's name.
 */
package compass.aurora.client.newui.is.data.model.descriptors;

import compass.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class CreateDeclarationDistributorDivisionModelDescriptor extends TableModelDescriptor {

    public CreateDeclarationDistributorDivisionModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Rows handed to this column must be DistributorSettingsDistributorDivisionModel
        // instances, and edits must be Strings or null, since both are cast without a check;
        // unlike AttributeValueModelDescriptor, no constraints are put on the column before it is
        // added.
        AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsDistributorDivisionModel) obj).getName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsDistributorDivisionModel) obj).setName((String) value);
            }
        });
        addColumn(nameColumn);
    }
}
