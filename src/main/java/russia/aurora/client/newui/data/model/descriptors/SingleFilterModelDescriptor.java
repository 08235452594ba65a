/*
 * Lays out a two-column filter table of SingleFilterModel rows. The read-only Фильтр column shows
 * the filter name, and the Значение column shows and edits its Boolean value; the second column is
 * added through an addColumn overload with true.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.FiltersGroupDescriptor;
import russia.aurora.client.newui.data.model.SingleFilterModel;

public class SingleFilterModelDescriptor extends FiltersGroupDescriptor {
	
	public SingleFilterModelDescriptor(String objectFilterName) {
		super(objectFilterName);
		addColumn(new AuTableColumn("Фильтр", new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) {
                SingleFilterModel sfm = (SingleFilterModel) obj;
                return sfm.getName();
            }
            
        }));
        addColumn(new AuTableColumn("Значение", new ObjectAccessor(){
            @Override
            public Object getValue(Object obj) {
                SingleFilterModel sfm = (SingleFilterModel) obj;
                return sfm.getValue();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
            	SingleFilterModel sfm = (SingleFilterModel) obj;
            	// A String value is converted with Boolean.valueOf, so "TRUE" gives true and "yes"
            	// gives false. A null value is not a String, so it passes through the Boolean cast
            	// as null. Any other type throws ClassCastException.
            	sfm.setValue((value instanceof String) ? Boolean.valueOf((String) value) : (Boolean) value);
            }

        }), true);
	}
}
