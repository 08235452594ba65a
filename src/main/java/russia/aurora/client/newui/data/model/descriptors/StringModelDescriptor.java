/*
 * Defines one read-only column, captioned PlainString, for StringModel rows; its accessor casts
 * each row to StringModel and returns getStringField.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.StringModel;

public class StringModelDescriptor extends TableModelDescriptor {

	public StringModelDescriptor(String objectFilterName) {
		super(objectFilterName);
		AuTableColumn stringFieldColumn = new AuTableColumn("PlainString", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((StringModel) obj).getStringField();
			}
		});
		addColumn(stringFieldColumn);
	}
}
