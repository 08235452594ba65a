/*
 * Defines a single editable Name column for distributor-settings Socrat batch groups, reading and
 * writing the model's name through one accessor.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorSettingsSocratBatchGroupModel;

public class DistributorSettingsSocratBatchGroupModelDescriptor extends TableModelDescriptor{

	public DistributorSettingsSocratBatchGroupModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// setValue casts the incoming value to String, so only a String or null reaches setName;
		// any other type throws ClassCastException and the model stays as it was.
		AuTableColumn name = new AuTableColumn("Name", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsSocratBatchGroupModel) data).setName((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsSocratBatchGroupModel) data).getName();
			}
		});
		addColumn(name);
	}

}
