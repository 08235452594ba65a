/*
 * Describes the total row's table: two columns built with only a true flag and no header or
 * accessor, then a "Tolal" column that shows TemplateGroupGridTotalItemModel's template field
 * through a GroupTableCellRenderer.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.data.model.TemplateGroupGridTotalItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class TemplateGroupGridTotalItemModelDescriptor extends
        TableModelDescriptor {
	public TemplateGroupGridTotalItemModelDescriptor(String filterName) {
		super(filterName);
		// The two leading columns put the total into the third position, the same position as the
		// summable column in TemplateGroupGridItemModelDescriptor.
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn("Tolal", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((TemplateGroupGridTotalItemModel) obj).getTemplateField();
			}
		}), new GroupTableCellRenderer());
	}
}
