/*
 * Lists excluded order items in a four-column table: product SAP code, product name, quantity in
 * cases and the exclusion reason. Each cell is read straight from a BadItemModel row.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class BadItemModelDescriptor extends TableModelDescriptor {
	
	
	public BadItemModelDescriptor(String dsd) {
		super(dsd);
		
		AuTableColumn sapCode = new AuTableColumn("Код", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((BadItemModel) o).getSapCode();
			}
		});
		// Columns appear in the order they are added in this constructor.
		addColumn(sapCode);
		
		AuTableColumn name = new AuTableColumn("Наименование продукта", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((BadItemModel) o).getName();
			}
		});
		addColumn(name);
		
		AuTableColumn totalQt = new AuTableColumn("Количество в коробах", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				// Returns the getter's value unchanged, so the table receives whatever type
				// getTotalCases yields rather than formatted text.
				return ((BadItemModel) o).getTotalCases();
			}
		});
		addColumn(totalQt);
		
		AuTableColumn reason = new AuTableColumn("Причина исключения", new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((BadItemModel) o).getReason();
			}
		});
		addColumn(reason);
	}
}
