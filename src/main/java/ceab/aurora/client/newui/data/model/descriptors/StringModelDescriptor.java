/*
 * Describes a one-column table that shows each StringModel's string field under the fixed header
 * "PlainString"; the constructor's name goes to TableModelDescriptor.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.StringModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class StringModelDescriptor extends TableModelDescriptor{

	public StringModelDescriptor(String name) {
		super(name);		
		
		final AuTableColumn stringFieldColumn = new AuTableColumn("PlainString", new ObjectAccessor(){
			@Override
			public Object getValue(Object obj) throws Exception {
				// Read-only mapping; rows that are not StringModel fail the cast.
				return ((StringModel)obj).getStringField();
			}
		});
		addColumn(stringFieldColumn);		
	}
}
