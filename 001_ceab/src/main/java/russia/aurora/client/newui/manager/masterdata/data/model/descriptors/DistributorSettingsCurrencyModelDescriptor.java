package russia.aurora.client.newui.manager.masterdata.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;

public class DistributorSettingsCurrencyModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsCurrencyModelDescriptor(String descriptorName) {
        super(descriptorName);

        // The shown text joins code and name, for example "643 (Rouble)"; a null part prints as
        // "null".
        AuTableColumn sapCodeColumn = new AuTableColumn("SapCode", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorSettingsCurrencyModel) o).getSapCode() + " (" + ((DistributorSettingsCurrencyModel) o).getName() + ")";
            }

            // Writes only the code, so an edited value keeps the current name instead of being
            // split back out of the "code (name)" text.
            @Override
            public void setValue(Object o, Object value) throws Exception {
                ((DistributorSettingsCurrencyModel) o).setSapCode((String) value);
            }
        });

        addColumn(sapCodeColumn);
    }
}
