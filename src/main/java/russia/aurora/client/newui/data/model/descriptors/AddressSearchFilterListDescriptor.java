/*
 * Defines a one-column list of addresses, each shown as "code - name", the same format the address
 * filter field displays.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.AddressModel;

public class AddressSearchFilterListDescriptor extends TableModelDescriptor {

	public AddressSearchFilterListDescriptor(String descriptorName) {
		super(descriptorName);
		
		// Only getValue is overridden, so the column is display-only; the SAP code must be
		// non-null for concat, and 85 equals the filter field's title width.
		AuTableColumn name = new AuTableColumn("Адрес доставки", 
			new ObjectAccessor() {	
				@Override
				public Object getValue(Object data) throws Exception {
					return ((AddressModel)data).getSapCode().concat(" - ").concat(((AddressModel)data).getName());
				}
			}, 85);
		addColumn(name);
		

	}

}
