/*
 * Describes a totals row for the product list: two columns made from the boolean flag alone, then
 * one column titled Tolal that shows getTemplateField of a ProductListTotalItemModel.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.manager.masterdata.data.model.ProductListTotalItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductListTotalItemModelDescriptor extends TableModelDescriptor {

	public ProductListTotalItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn(true);
		addColumn(col);
		col = new AuTableColumn(true);		
		addColumn(col);
		// The two leading flag-only columns put this value in the third position in the order
		// added.
		col = new AuTableColumn("Tolal", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductListTotalItemModel p = (ProductListTotalItemModel)obj;
				return p.getTemplateField();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		
	}

}
