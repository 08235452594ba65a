/*
 * Defines a one-column, read-only list that shows the name of each DeliveryTypeModel under a fixed
 * literal header.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DeliveryTypeModel;

public class DeliveryTypeDescriptor extends TableModelDescriptor {

	public DeliveryTypeDescriptor(String descriptorName) {
		super(descriptorName);
		
		// Only getValue is overridden, and the data must be a DeliveryTypeModel or the cast throws
		// ClassCastException.
		AuTableColumn name = new AuTableColumn("Адрес доставки", 
			new ObjectAccessor() {	
				@Override
				public Object getValue(Object data) throws Exception {
					return ((DeliveryTypeModel)data).getName();
				}
			});
		addColumn(name);
	}
}
