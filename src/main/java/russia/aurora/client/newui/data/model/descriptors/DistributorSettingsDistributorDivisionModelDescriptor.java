/*
 * Defines a single editable Name column for distributor-settings divisions, reading and writing
 * the model's name through one accessor.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;

public class DistributorSettingsDistributorDivisionModelDescriptor extends TableModelDescriptor {

	public DistributorSettingsDistributorDivisionModelDescriptor(String descriptorName) {
		super(descriptorName);
	
		// setValue casts the incoming value to String, so only a String or null reaches setName;
		// any other type throws ClassCastException and leaves the model unchanged.
		AuTableColumn name = new AuTableColumn("Name", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorDivisionModel) data).setName((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorDivisionModel) data).getName();
			}
		});
		addColumn(name);
	}

}
