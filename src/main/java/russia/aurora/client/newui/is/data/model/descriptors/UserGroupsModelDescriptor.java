/*
 * Describes a one-column table of UserGroupsModel rows headed Имя, showing each row's name; only
 * getValue is overridden on the accessor.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.is.data.model.UserGroupsModel;

public class UserGroupsModelDescriptor extends TableModelDescriptor {

    public UserGroupsModelDescriptor(String name) {
        super(name);

        final AuTableColumn titleColumn = new AuTableColumn("Имя", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                // Each row must be a UserGroupsModel, or this cast throws.
                return ((UserGroupsModel) obj).getName();
            }
        });
        addColumn(titleColumn);
    }
}
