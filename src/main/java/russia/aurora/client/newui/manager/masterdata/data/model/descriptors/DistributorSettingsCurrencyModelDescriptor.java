/*
 * Table descriptor with a single column that shows a DistributorSettingsCurrencyModel as "code
 * (name)" and, on edit, writes back only the code part. Each row passed to the accessor must be
 * that model type, or the cast throws ClassCastException.
 */
package russia.aurora.client.newui.manager.masterdata.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;

public class DistributorSettingsCurrencyModelDescriptor extends TableModelDescriptor {
    public DistributorSettingsCurrencyModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Shows sapCode "A1" and name "Main" as "A1 (Main)"; string concatenation turns a null
        // part into the text "null".
        AuTableColumn sapCodeColumn = new AuTableColumn("SapCode", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) throws Exception {
                return ((DistributorSettingsCurrencyModel) o).getSapCode() + " (" + ((DistributorSettingsCurrencyModel) o).getName() + ")";
            }

            // Writes only the code; for text in the combined "code (name)" form, the " (name)"
            // part is dropped.
            @Override
            public void setValue(Object o, Object value) throws Exception {
                String text = (String) value;
                // indexOf finds the first " (": "A1 (Main)" gives pos 2 and stores "A1"; text
                // without " (" is stored whole, and null text gives -1 and stores null.
                int pos = text == null ? -1 : text.indexOf(" (");
                ((DistributorSettingsCurrencyModel) o).setSapCode(pos < 0 ? text : text.substring(0, pos));
            }
        });

        // The only column this descriptor adds.
        addColumn(sapCodeColumn);
    }
}
