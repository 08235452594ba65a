/*
 * Defines a one-column table over DistributorSettingsSocratBatchGroupModel. Its Name column reads
 * and writes the model's name, so a cell edit is stored directly into the row object.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsSocratBatchGroupModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsSocratBatchGroupModelDescriptor extends TableModelDescriptor {
	
	public DistributorSettingsSocratBatchGroupModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// name
		AuTableColumn nameColumn = new AuTableColumn( "Name", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsSocratBatchGroupModel) model ).getName();
            }
			
			// The value is cast to String. A non-String fails with ClassCastException, while a
			// null reaches setName unchanged.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsSocratBatchGroupModel) model ).setName((String) value );
            }
		}  );
		
		addColumn( nameColumn );
	}
}
