/*
 * Describes a read-only table listing FilterModel rows by name in a single "Имя" column. The
 * class-name argument goes unchanged to the base descriptor.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.is.data.model.FilterModel;

public class FilterModelDescriptor extends TableModelDescriptor {

	public FilterModelDescriptor(String contentScustomViewropsClassName) {
		super(contentScustomViewropsClassName);
		AuTableColumn titleColumn = new AuTableColumn("Имя", new ObjectAccessor() {
			
			// Only getValue is overridden, so writes fall through to ObjectAccessor's own
			// setValue.
			@Override
			public Object getValue(Object forObject) throws Exception {
				return ((FilterModel)forObject).getName();
			}
		});
		
		addColumn(titleColumn);
	}

}
