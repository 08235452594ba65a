/*
 * Builds a one-column description whose only entry is an editable pair that reads the string field
 * of each StringModel row and writes an edited value back as a String. The constructor creates the
 * pair, sets its layout values and registers it, in that order.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.StringModel;

public class FilterStringDescriptor extends TableModelDescriptor {

    public FilterStringDescriptor(String name) {

        super(name);

        AuGridObjectPair predefinedFilter = new AuGridObjectPair("Тип пользователя", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((StringModel) obj).getStringField();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((StringModel) obj).setStringField((String) value);
            }
        });
        // All four settings are applied before addColumn, so the pair is already configured when
        // it is registered.
        predefinedFilter.putConstraints(0, 0);
        predefinedFilter.setTitleWidth(100);
        predefinedFilter.setEditableControlType(2);
        predefinedFilter.setFieldWidth(600);
        addColumn(predefinedFilter);
    }
}
