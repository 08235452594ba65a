/*
 * Defines the one-column list shown when picking an address, with each AddressModel rendered as
 * "code - name", the same text the address search field displays.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.AddressModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AddressSearchFilterListDescriptor extends TableModelDescriptor {
    public AddressSearchFilterListDescriptor(String descriptorName) {
        super(descriptorName);

        AuTableColumn idColumn = new AuTableColumn("Адрес доставки", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // Rows must be AddressModel with a non-null code and name, because concat rejects
                // null.
                return ((AddressModel) obj).getSapCode().concat(" - ").concat(((AddressModel) obj).getName());
            }
        }, 85);
        addColumn(idColumn);
    }
}
