/*
 * Describes a one-column currency table over DistributorSettingsCurrencyModel rows, showing each
 * row as its SAP code followed by the name in parentheses.
 */
package compass.aurora.client.newui.manager.masterdata.data.model.descriptors;

import compass.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsCurrencyModelDescriptor extends TableModelDescriptor {

	public DistributorSettingsCurrencyModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn sapCodeColumn = new AuTableColumn("SapCode", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// String concatenation turns a missing part into the text null, so sapCode EUR
				// with no name shows as "EUR (null)".
				return (((DistributorSettingsCurrencyModel) obj).getSapCode()+" ("+((DistributorSettingsCurrencyModel) obj).getName()+")");
			}

			// Only the SAP code is written back; for text entered in the combined "code (name)"
			// form, the " (name)" part is dropped.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				String text = (String) value;
				// indexOf finds the first " (", so "EUR (Euro)" gives pos 3 and stores EUR; text
				// without that marker, or null, is stored unchanged.
				int pos = text == null ? -1 : text.indexOf(" (");
				((DistributorSettingsCurrencyModel) obj).setSapCode(pos < 0 ? text : text.substring(0, pos));
			}
		});
		addColumn(sapCodeColumn);
	}
}
