/*
 * Defines a one-column list that shows the name of each DeliveryTypeModel. It uses the same fixed
 * title as the address descriptors, and its accessor overrides only getValue.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DeliveryTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DeliveryTypeDescriptor extends TableModelDescriptor {

	public DeliveryTypeDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn col = new AuTableColumn("Адрес доставки", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (DeliveryTypeModel) model ).getName();
			}
		} );
		addColumn(col);
	}

}
