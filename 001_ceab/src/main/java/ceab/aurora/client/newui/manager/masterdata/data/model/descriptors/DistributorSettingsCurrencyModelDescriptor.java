package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Single-column table descriptor for currency rows; the one column is read from
 * DistributorSettingsCurrencyModel.
 */
public class DistributorSettingsCurrencyModelDescriptor extends TableModelDescriptor
{
    public DistributorSettingsCurrencyModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        AuTableColumn col1 = new AuTableColumn("SapCode", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                // The cell shows the code and name together, e.g. "USD (US Dollar)", but the
                // setter stores the edited value whole as the code, so editing this cell would
                // write the combined text back into the code field.
                return ((DistributorSettingsCurrencyModel) obj).getSapCode() + " (" + ((DistributorSettingsCurrencyModel) obj).getName() + ")";
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCurrencyModel) obj).setSapCode((String) value);
            }
        });

        addColumn(col1);

    }
}
