/*
 * Builds the column layout for ProductListTotalItemModel rows. Two columns created with only a
 * true flag are added first. The third column, captioned as written, reads getTemplateField
 * through a casting accessor and is drawn with a GroupTableCellRenderer.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.manager.masterdata.data.model.ProductListTotalItemModel;

public class ProductListTotalItemModelDescriptor extends TableModelDescriptor {

	public ProductListTotalItemModelDescriptor(String objectFilterName) {
		super(objectFilterName);
        addColumn(new AuTableColumn(true));
        addColumn(new AuTableColumn(true));		
		addColumn(new AuTableColumn("Tolal", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductListTotalItemModel) obj).getTemplateField();
			}
		}), new GroupTableCellRenderer());
	}
}
