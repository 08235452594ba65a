/*
 * Describes a one-column address list showing each AddressModel as its code and name joined by " -
 * ", the same text AddressSearchFilterDescriptor builds, e.g. "1001 - Main".
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.data.model.AddressModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AddressSearchFilterListDescriptor extends TableModelDescriptor
{
    public AddressSearchFilterListDescriptor(String descriptorName)
    {
        super(descriptorName);
        AuTableColumn col = new AuTableColumn("Адрес доставки",
                                              new ObjectAccessor()
        {
            // Rows that are not AddressModel make the cast throw ClassCastException.
            public Object getValue(Object obj) throws Exception {
                return ((AddressModel) obj).getSapCode().concat(" - ")
                                           .concat(((AddressModel) obj).getName());
            }
        }, 85);

        addColumn(col);
    }
}
