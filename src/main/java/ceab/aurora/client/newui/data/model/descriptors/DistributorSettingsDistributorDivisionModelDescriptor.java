/*
 * Defines a one-column table over DistributorSettingsDistributorDivisionModel. Its Name column
 * reads and writes the model's name, so a cell edit lands directly in the row object.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsDistributorDivisionModelDescriptor extends TableModelDescriptor {
	
	public DistributorSettingsDistributorDivisionModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// name
		AuTableColumn nameColumn = new AuTableColumn( "Name", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorDivisionModel) model ).getName();
            }
			
			// The incoming value is cast to String, so a non-String value throws
			// ClassCastException and a null is passed on to setName.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorDivisionModel) model ).setName((String) value );
            }
		}  ); 
		addColumn( nameColumn );
	}
}
