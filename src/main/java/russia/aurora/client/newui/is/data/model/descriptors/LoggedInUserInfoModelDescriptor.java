/*
 * Describes a one-column, read-only table of LoggedInUserInfoModel rows, showing each row's info
 * value under an empty header.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.is.data.model.LoggedInUserInfoModel;

public class LoggedInUserInfoModelDescriptor extends TableModelDescriptor {

    public LoggedInUserInfoModelDescriptor(String name) {
        super(name);
        addColumn(new AuTableColumn("", new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                // Every row must be a LoggedInUserInfoModel, or this cast throws
                // ClassCastException.
                return ((LoggedInUserInfoModel) obj).getInfo();
            }
        }));

    }
}
