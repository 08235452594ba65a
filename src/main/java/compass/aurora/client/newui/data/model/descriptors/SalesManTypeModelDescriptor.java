/*
 * Describes a one-column table of sales man type names over SalesManTypeModel rows, whose accessor
 * both reads and sets the name.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.SalesManTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SalesManTypeModelDescriptor extends TableModelDescriptor {

	public SalesManTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn("Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				SalesManTypeModel s = (SalesManTypeModel)obj;
				return s.getName();
			}
			
			@Override
			public void setValue(Object obj, Object name) throws Exception {
				SalesManTypeModel s = (SalesManTypeModel)obj;
				// The new value is cast to String, so any other type throws ClassCastException and
				// the old name stays.
				s.setName((String)name);
			}
		});
		addColumn(col);		
	}

}
