/*
 * Defines a one-column table of delivery addresses, with each cell built from an AddressModel row.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.data.model.AddressModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class AddressListDescriptor extends TableModelDescriptor{
	
	public AddressListDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn addr = new AuTableColumn("Адрес доставки", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				// concat throws NullPointerException if the SAP code or the name is null; code
				// 1001 and name Main St show as "1001 - Main St".
				return ((AddressModel) o).getSapCode().concat(" - ").concat(((AddressModel) o).getName());
			}
		}, 85);
		addColumn(addr);
	}
}
