/*
 * Gives SalesManTypeModel tables one Name column that both reads and writes. The accessor returns
 * getName, and setValue casts the edited value to String before calling setName, throwing
 * ClassCastException for any other type.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.SalesManTypeModel;

public class SalesManTypeModelDescriptor extends TableModelDescriptor {

	public SalesManTypeModelDescriptor(String objectFilterName) {
		super(objectFilterName);
		AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((SalesManTypeModel) obj).getName();
			}
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((SalesManTypeModel) obj).setName((String) value);
			}
		});
		addColumn(nameColumn);
	}
}
