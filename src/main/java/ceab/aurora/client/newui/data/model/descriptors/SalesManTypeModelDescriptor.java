/*
 * Describes a one-column table over SalesManTypeModel rows. After the filter name is handed to
 * TableModelDescriptor, it registers a "Name" column whose accessor both reads and writes the
 * name.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.SalesManTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SalesManTypeModelDescriptor extends TableModelDescriptor{

	public SalesManTypeModelDescriptor(String filterName) {
		super(filterName);
		
		final AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {
				// Rows must be SalesManTypeModel instances; any other row object fails the cast
				// with ClassCastException.
				return ((SalesManTypeModel)obj).getName();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((SalesManTypeModel)obj).setName((String)value);
			}
		});
		addColumn(nameColumn);
	
	}
}
