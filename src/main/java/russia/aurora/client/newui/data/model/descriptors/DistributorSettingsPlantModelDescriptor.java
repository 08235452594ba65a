/*
 * Defines one editable Name column for plants that shows "code, name" and strips that code prefix
 * again when a value is written back.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorSettingsPlantModel;

public class DistributorSettingsPlantModelDescriptor extends TableModelDescriptor {

	public DistributorSettingsPlantModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn name = new AuTableColumn("Name", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				String text = (String) value;
				// With SAP code "1000", getValue shows "1000, Main plant", and writing that text
				// stores "Main plant"; text without that exact prefix, such as "2000, X", is
				// stored whole, and null is stored as null.
				String prefix = ((DistributorSettingsPlantModel) data).getSapCode() + ", ";
				if (text != null && text.startsWith(prefix)) {
					text = text.substring(prefix.length());
				}
				((DistributorSettingsPlantModel) data).setName(text);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsPlantModel) data).getSapCode() + ", " + 
						((DistributorSettingsPlantModel) data).getName() ;
			}
		});
		addColumn(name);
	}
}
