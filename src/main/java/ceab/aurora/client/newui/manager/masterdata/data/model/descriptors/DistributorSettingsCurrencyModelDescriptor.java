/*
 * Defines a one-column table descriptor for currency rows. The single SapCode column reads and
 * writes a DistributorSettingsCurrencyModel through an anonymous ObjectAccessor.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsCurrencyModelDescriptor extends TableModelDescriptor
{
    public DistributorSettingsCurrencyModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        AuTableColumn col1 = new AuTableColumn("SapCode", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                // The cell shows the code and name together, e.g. "USD (US Dollar)"; the setter
                // stores only the code part of such a text.
                return ((DistributorSettingsCurrencyModel) obj).getSapCode() + " (" + ((DistributorSettingsCurrencyModel) obj).getName() + ")";
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                String text = (String) value;
                // indexOf gives -1 for text with no " (", and the null check gives -1 for null, so
                // the whole value (null included) is stored. For "USD (US Dollar)", pos is 3 and
                // substring keeps "USD".
                int pos = text == null ? -1 : text.indexOf(" (");
                ((DistributorSettingsCurrencyModel) obj).setSapCode(pos < 0 ? text : text.substring(0, pos));
            }
        });

        addColumn(col1);

    }
}
