/*
 * Describes a single-column table of NewsNavModel rows: one editable pair headed Name that reads
 * each row's name and writes an edited value back as a String. The pair's constraints are set
 * before it is registered.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.is.data.model.NewsNavModel;

/**
 * Описатель таблицы {@link NewsNavModel}
 */
public class NewsNavModelDescriptor extends TableModelDescriptor {

    public NewsNavModelDescriptor(String name) {
        super(name);

        final AuGridObjectPair nameColumn = new AuGridObjectPair("Name",
                new ObjectAccessor() {

                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((NewsNavModel) obj).getName();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((NewsNavModel) obj).setName((String) value);
                    }
                });
        // Both constraint arguments are 0, the same values the filter and group-name pairs use.
        nameColumn.putConstraints(0, 0);
        addColumn(nameColumn);
    }
}
