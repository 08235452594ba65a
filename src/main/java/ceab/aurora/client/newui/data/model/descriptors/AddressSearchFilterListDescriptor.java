/*
 * Defines a one-column list of AddressModel entries, each shown as SAP code, " - ", then name.
 * This is the same text the address search filter field produces.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.AddressModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AddressSearchFilterListDescriptor extends TableModelDescriptor  {

	public AddressSearchFilterListDescriptor(String descriptorName) {
		super(descriptorName);

		AuTableColumn col = new AuTableColumn("Адрес доставки", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// String.concat throws NullPointerException when the name is null.
				return ( (AddressModel) obj ).getSapCode().concat(" - ").concat((( (AddressModel) obj ).getName()));
			}
		}, 85 );
		addColumn(col);
	}

}
