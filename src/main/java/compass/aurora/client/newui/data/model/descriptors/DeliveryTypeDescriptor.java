/*
 * Defines a one-column table listing delivery types by name.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.DeliveryTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DeliveryTypeDescriptor extends TableModelDescriptor {
    public DeliveryTypeDescriptor(String descriptorName) {
        super(descriptorName);

        // The caption is the same one the address descriptors use; the accessor casts each row, so
        // rows must be DeliveryTypeModel.
        AuTableColumn idColumn = new AuTableColumn("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DeliveryTypeModel) obj).getName();
            }
        });
        addColumn(idColumn);
    }
}
