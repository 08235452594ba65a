/*
 * Describes a table with one untitled column that shows the info value of each LoginHistoryModel
 * row; only getValue is overridden, so the accessor defines reads alone.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.is.data.model.LoginHistoryModel;

public class LoginHistoryModelDescriptor extends TableModelDescriptor {

    public LoginHistoryModelDescriptor(String name) {
        super(name);

        final AuTableColumn loginInfoColumn = new AuTableColumn("", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                // Rows of any other type fail this cast with ClassCastException.
                return ((LoginHistoryModel) obj).getInfo();
            }
        });
        addColumn(loginInfoColumn);
    }
}
