/*
 * Defines a single editable Name column for RegionModel rows. getValue returns getName, and
 * setValue casts the incoming value to String before storing it with setName, so a non-String
 * value throws ClassCastException.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.RegionModel;

public class RegionModelDescriptor extends TableModelDescriptor {

	public RegionModelDescriptor(String objectFilterName) {
		super(objectFilterName);
		AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((RegionModel) obj).getName();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((RegionModel) obj).setName((String) value);
			}
		});
		addColumn(nameColumn);
	}
}
