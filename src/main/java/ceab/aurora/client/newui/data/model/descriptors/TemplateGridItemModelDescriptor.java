/*
 * Describes a one-column table that shows each TemplateGridItemModel's template field under the
 * header "Col1"; the filter name is passed straight to TableModelDescriptor.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.TemplateGridItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class TemplateGridItemModelDescriptor extends TableModelDescriptor{

	public TemplateGridItemModelDescriptor(String filterName) {
		super(filterName);
		
		AuTableColumn column = new AuTableColumn("Col1", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				// Only a getter is supplied, so no write path is defined for this column.
				return ((TemplateGridItemModel)obj).getTemplateField();
			}
		});
		addColumn(column);
	}
}
