/*
 * Describes the UserGroupModel table as two editable accessor pairs, one for the group name and
 * one for its description, each reading the field for display and casting an edited value to
 * String on write. Both pairs get constraints and are added with the flag true, the name pair
 * first.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.is.data.model.UserGroupModel;

public class UserGroupModelDescriptor extends TableModelDescriptor {

    public UserGroupModelDescriptor(String name) {
        super(name);

        final AuGridObjectPair nameColumn = new AuGridObjectPair("Название", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((UserGroupModel) obj).getName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((UserGroupModel) obj).setName((String) value);
            }
        });
        nameColumn.putConstraints(0, 0);
        addColumn(nameColumn, true);

        final AuGridObjectPair descriptionColumn = new AuGridObjectPair("Описание", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((UserGroupModel) obj).getGroupDescription();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((UserGroupModel) obj).setGroupDescription((String) value);
            }
        });
        // The description pair differs from the name pair only in the second constraint argument,
        // 1 instead of 0; giving it 0 would make both pairs carry identical constraints.
        descriptionColumn.putConstraints(0, 1);
        addColumn(descriptionColumn, true);
    }
}
