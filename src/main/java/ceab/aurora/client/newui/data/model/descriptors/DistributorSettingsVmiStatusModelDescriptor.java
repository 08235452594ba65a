/*
 * Defines a one-column table over DistributorSettingsVmiStatusModel. Its Name column reads and
 * writes the model's name, so an edited cell updates the row object directly.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsVmiStatusModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsVmiStatusModelDescriptor extends TableModelDescriptor {
	
	public DistributorSettingsVmiStatusModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// name
		AuTableColumn nameColumn = new AuTableColumn( "Name", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsVmiStatusModel) model ).getName();
            }
			
			// Writes require a String or null; any other type throws ClassCastException at the
			// cast.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsVmiStatusModel) model ).setName((String) value );
            }
		}  ); 
		addColumn( nameColumn );
	}
}
