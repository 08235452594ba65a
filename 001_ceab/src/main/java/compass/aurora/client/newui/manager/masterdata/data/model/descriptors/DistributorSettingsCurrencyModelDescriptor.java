package compass.aurora.client.newui.manager.masterdata.data.model.descriptors;

import compass.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Currency table layout: shows the SAP code with the currency name, for example "EUR (Euro)".
 */
public class DistributorSettingsCurrencyModelDescriptor extends TableModelDescriptor {

	public DistributorSettingsCurrencyModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn sapCodeColumn = new AuTableColumn("SapCode", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// String concatenation turns a null code or name into the text "null", for example
				// "null (Euro)".
				return (((DistributorSettingsCurrencyModel) obj).getSapCode()+" ("+((DistributorSettingsCurrencyModel) obj).getName()+")");
			}

			// Only the SAP code is written back, so text entered in the combined "code (name)"
			// form is stored whole as the code.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((DistributorSettingsCurrencyModel) obj).setSapCode((String) value);
			}
		});
		addColumn(sapCodeColumn);
	}
}
