/*
 * Describes a one-column table titled PlainString that shows getStringField of each StringModel
 * row.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.data.model.StringModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class StringModelDescriptor extends TableModelDescriptor {

	public StringModelDescriptor(String descriptorName) {
		super(descriptorName);

		// The accessor does not override setValue, and a row of another type makes its cast throw
		// ClassCastException.
		AuTableColumn col = new AuTableColumn("PlainString", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				StringModel s = (StringModel)obj;
				return s.getStringField();
			}
		});
		addColumn(col);
	}

}
