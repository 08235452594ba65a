/*
 * Describes a filter group table with a filter name column that only overrides getValue and a
 * value column whose accessor writes a boolean back to the SingleFilterModel.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.FiltersGroupDescriptor;
import compass.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SingleFilterModelDescriptor extends FiltersGroupDescriptor {

	public SingleFilterModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn("Фильтр", new ObjectAccessor() {			
			@Override
			public Object getValue(Object obj) {
				SingleFilterModel f = (SingleFilterModel)obj;
				return f.getName();
			}
		});
		addColumn(col);
		
		col = new AuTableColumn("Значение", new ObjectAccessor() {			
			@Override
			public Object getValue(Object obj) {
				SingleFilterModel f = (SingleFilterModel)obj;
				return f.getValue();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				SingleFilterModel f = (SingleFilterModel)obj;
				// A String is parsed with Boolean.valueOf, so "TRUE" gives true and "yes" gives
				// false. A Boolean is unboxed and throws NullPointerException if null, and any
				// other type throws ClassCastException.
				f.setValue(value instanceof String ?Boolean.valueOf((String)value).booleanValue():((Boolean)value).booleanValue());
			}
		});
		addColumn(col, true);
	}

}
