/*
 * Builds a two-column grid description for address models, the SAP code and then the
 * delivery-address name, each read through its own anonymous accessor and drawn by its own
 * AddressListRenderer instance.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.AddressModel;
import russia.aurora.client.newui.widget.renderers.AddressListRenderer;

public class AddressModelDescriptor extends TableModelDescriptor {

	public AddressModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Only getValue is overridden, so this column only reads; the data must be an AddressModel
		// or the cast throws, and the third argument is 100 here against 1000 for the name column.
		AuGridObjectPair gp = new AuGridObjectPair("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object data) throws Exception {
				return ((AddressModel) data).getSapCode();
			}
		}, 100);
		gp.putConstraints(0, 0);
		addColumn(gp, new AddressListRenderer());

		gp = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
			@Override
			public Object getValue(Object data) throws Exception {
				return ((AddressModel) data).getName();
			}
		}, 1000);
		gp.putConstraints(0, 1);
		addColumn(gp, new AddressListRenderer());
	}

}
