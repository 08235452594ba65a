/*
 * Defines a single editable Name column for distributor-settings VMI statuses, reading and writing
 * the model's name through one accessor.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorSettingsVmiStatusModel;

public class DistributorSettingsVmiStatusModelDescriptor extends TableModelDescriptor{

	public DistributorSettingsVmiStatusModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// setValue casts the incoming value to String, so only a String or null can be stored;
		// anything else throws ClassCastException before setName runs.
		AuTableColumn name = new AuTableColumn("Name", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsVmiStatusModel) data).setName((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsVmiStatusModel) data).getName();
			}
		});
		addColumn(name);
	}

}
