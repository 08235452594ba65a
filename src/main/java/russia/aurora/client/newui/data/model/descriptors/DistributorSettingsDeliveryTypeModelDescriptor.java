/*
 * Defines a single editable Name column for distributor-settings delivery types, reading and
 * writing the model's name through one accessor.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorSettingsDeliveryTypeModel;

public class DistributorSettingsDeliveryTypeModelDescriptor extends TableModelDescriptor{

	public DistributorSettingsDeliveryTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// setValue casts the incoming value to String, so only a String or null can be stored;
		// anything else throws ClassCastException before the model changes.
		AuTableColumn name = new AuTableColumn("Name", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				 ((DistributorSettingsDeliveryTypeModel)data).setName((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDeliveryTypeModel)data).getName();
			}
		});
		addColumn(name);
	}
	
}
