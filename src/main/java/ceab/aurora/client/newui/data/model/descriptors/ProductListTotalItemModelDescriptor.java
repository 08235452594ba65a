/*
 * Describes a totals row layout for ProductListTotalItemModel. Two columns built with
 * AuTableColumn(true) and no accessor are added first, followed by one column that shows the
 * template field through a GroupTableCellRenderer.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductListTotalItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductListTotalItemModelDescriptor extends TableModelDescriptor {

	public ProductListTotalItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));
		// Added third, after the two accessor-less columns, so its place in the descriptor depends
		// on those two calls staying first; the header string is used exactly as written.
		addColumn(new AuTableColumn("Tolal", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListTotalItemModel)obj).getTemplateField();
			}
		}),
		new GroupTableCellRenderer());
	}

}
