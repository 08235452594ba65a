/*
 * Defines a one-column table over DistributorSettingsDeliveryTypeModel. Its Name column both reads
 * and writes the model's name, so a cell edit is stored straight into the row object.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsDeliveryTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsDeliveryTypeModelDescriptor extends TableModelDescriptor {
	
	public DistributorSettingsDeliveryTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// name
		AuTableColumn nameColumn = new AuTableColumn( "Name", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDeliveryTypeModel) model ).getName();
            }
			
			// The value is cast to String, so an editor that hands back any other type fails with
			// ClassCastException before setName runs.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDeliveryTypeModel) model ).setName((String) value );
            }
		}  ); 
		addColumn( nameColumn );
	}
}
