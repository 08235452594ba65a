/*
 * Describes a two-column view of AddressModel rows, the SAP code and the name, with each column
 * built from a title and an accessor that reads one property from the model. Both columns are
 * drawn by an AddressListRenderer, and neither accessor overrides setValue.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.widget.renderers.AddressListRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class AddressModelDescriptor extends TableModelDescriptor {
	public AddressModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuGridObjectPair codePair = new AuGridObjectPair("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (AddressModel) model ).getSapCode();
			}
		});
		// The code pair gets constraints (0, 0) and the address pair gets (0, 1), so the two pairs
		// never share the same cell.
		codePair.putConstraints(0, 0);
		// Each column gets its own new AddressListRenderer rather than a shared instance.
		addColumn(codePair, new AddressListRenderer());
		
		AuGridObjectPair addressPair = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (AddressModel) model ).getName();
			}
		});
		addressPair.putConstraints(0, 1);
		addColumn(addressPair, new AddressListRenderer());
	}
}
