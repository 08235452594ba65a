/*
 * Builds a table description for RegionModel rows: the filter name goes to TableModelDescriptor,
 * then one "Name" column is registered whose accessor both reads and writes the row's name.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.RegionModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class RegionModelDescriptor extends TableModelDescriptor{

	public RegionModelDescriptor(String filterName) {
		super(filterName);
		
		final AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((RegionModel)obj).getName();
			}

			// The value is cast to String, so the cell editor must hand back a String or null; any
			// other type throws ClassCastException.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((RegionModel)obj).setName((String)value);
			}
		});
		addColumn(nameColumn);
	
	}
}
