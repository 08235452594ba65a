/*
 * Defines the ten columns of the claims list table. Each column reads one field of a
 * ClaimsListItemModel through an anonymous ObjectAccessor and is rendered with a
 * GroupTableCellRenderer. Comparators are attached by column index right after the matching column
 * is added, so those indices depend on the exact order of the addColumn calls above them. The
 * transport company column is built as a local variable first so its width can be set before it is
 * added.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimsListItemModelDescriptor extends TableModelDescriptor {
	public ClaimsListItemModelDescriptor(String objectId) {
		super(objectId);

		addColumn(new AuTableColumn("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getDistributorSapCode();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Сбыт. канал", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getDistributionChannel();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Дивизион", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getDivision();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Дистрибьютор", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getDistributorName();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("№ заказа", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getOrderNumber();
			}
		}), new GroupTableCellRenderer());
		// Index 4 is the fifth column added: the order number, after code, channel, division and
		// distributor at indices 0 to 3. Inserting a column earlier would make this comparator
		// apply to the wrong column.
		setComparator(4, new AlphanumComparator());

		addColumn(new AuTableColumn("№ претензии", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getClaimNumber();
			}
		}), new GroupTableCellRenderer());
		// Index 5 is the claim number column added just above, and like the order number it gets
		// an AlphanumComparator instead of the default ordering.
		setComparator(5, new AlphanumComparator());

		addColumn(new AuTableColumn("Дата выставления", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getDate();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Дата изм. статуса", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getLastStatusDate();
			}
		}), new GroupTableCellRenderer());

		AuTableColumn vendorNameColumn = new AuTableColumn("Транспортная компания", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getVendorName();
			}
		});
		// Width 200 is set on the column object before addColumn, which is why this column is not
		// created inline like the others.
		vendorNameColumn.setWidth(200);
		addColumn(vendorNameColumn, new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Состояние", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListItemModel) object).getState();
			}
		}), new GroupTableCellRenderer());
	}
}
