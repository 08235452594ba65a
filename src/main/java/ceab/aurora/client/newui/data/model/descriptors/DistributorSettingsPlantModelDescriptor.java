/*
 * Defines one Name column over DistributorSettingsPlantModel. The column shows the plant as "SAP
 * code, name", and on edit it strips that same prefix so that only the name is stored back.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsPlantModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsPlantModelDescriptor extends TableModelDescriptor {

	public DistributorSettingsPlantModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// name
		AuTableColumn nameColumn = new AuTableColumn( "Name", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		// The + operator turns a null code or name into the text "null" instead of
        		// throwing.
        		return ( (DistributorSettingsPlantModel) model ).getSapCode() + ", " + ( (DistributorSettingsPlantModel) model ).getName();
            }
			
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		String text = (String) value;
        		// With SAP code P01, "P01, Plant A" stores "Plant A", while "Plant A" alone is
        		// stored unchanged. A null value skips the check and sets the name to null, and
        		// the code itself is never written.
        		String prefix = ( (DistributorSettingsPlantModel) model ).getSapCode() + ", ";
        		if ( text != null && text.startsWith( prefix ) ) {
        			text = text.substring( prefix.length() );
        		}
        		( (DistributorSettingsPlantModel) model ).setName( text );
            }
		} );
		
		addColumn( nameColumn );
	}
}
