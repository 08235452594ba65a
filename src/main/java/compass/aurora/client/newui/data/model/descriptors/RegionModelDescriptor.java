/*
 * Describes a one-column table of region names over RegionModel rows, with an accessor that both
 * reads and sets the name.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.RegionModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class RegionModelDescriptor extends TableModelDescriptor {

	public RegionModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn("Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				RegionModel r = (RegionModel)obj;
				return r.getName();
			}
			
			@Override
			public void setValue(Object obj, Object name) throws Exception {
				RegionModel r = (RegionModel)obj;
				// A non-String value makes this cast throw ClassCastException, leaving the name as
				// it was.
				r.setName((String)name);
			}
		});
		addColumn(col);		
		
		
		
	}

}
