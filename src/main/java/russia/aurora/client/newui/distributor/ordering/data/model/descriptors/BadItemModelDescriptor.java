/*
 * Defines a four-column table of BadItemModel rows: product code, product name, quantity in cases
 * and the exclusion reason. Each column reads one property from the row.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.distributor.ordering.data.model.BadItemModel;

public class BadItemModelDescriptor extends TableModelDescriptor {

    public BadItemModelDescriptor(String descriptor) {
        super(descriptor);

        // Columns appear in the order they are added. Each accessor casts the row, so a row of any
        // other type throws ClassCastException.
        addColumn(new AuTableColumn("Код", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((BadItemModel) object).getSapCode();
            }
        }));

        addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((BadItemModel) object).getName();
            }
        }));

        addColumn(new AuTableColumn("Количество в коробах", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // The value from getTotalCases is returned as it is, with no formatting here.
                return ((BadItemModel) object).getTotalCases();
            }
        }));

        addColumn(new AuTableColumn("Причина исключения", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // The reason is shown exactly as the model stores it, in the last column.
                return ((BadItemModel) object).getReason();
            }
        }));
    }
}
