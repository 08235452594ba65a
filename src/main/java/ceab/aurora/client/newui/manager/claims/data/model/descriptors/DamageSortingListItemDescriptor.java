/*
 * Builds the read-only table layout for damage sorting list rows. The constructor registers seven
 * columns, each pairing a header with an ObjectAccessor that casts the row to
 * DamageSortingListItemModel and returns one getter's value. Its columns and getters match
 * EditDamageSortingListItemDescriptor, which differs only in letting the last four columns be
 * edited. Every row given to these accessors must be a DamageSortingListItemModel, or the cast
 * throws ClassCastException out of getValue.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DamageSortingListItemDescriptor extends TableModelDescriptor {

	public DamageSortingListItemDescriptor(final String descriptorName) {
		// Columns are added below in the same order, and with the same getters, as in the edit
		// variant.
		super(descriptorName);

		final AuTableColumn productSapCodeColumn =

			new AuTableColumn("Код продукта", new ObjectAccessor() {

				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getSapCode();
				}
			});
		// Each column gets its own new GroupTableCellRenderer rather than a shared one. The
		// two-argument addColumn passes no editor, unlike the editable columns of the edit
		// variant.
		addColumn(productSapCodeColumn, new GroupTableCellRenderer());

		final AuTableColumn productNameColumn =

			new AuTableColumn("Название", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
				 	return ((DamageSortingListItemModel) object).getName();
				}
			});
		addColumn(productNameColumn, new GroupTableCellRenderer());

		final AuTableColumn casesColumn =
			new AuTableColumn("Коробов", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getCases();
				}
			});
		addColumn(casesColumn, new GroupTableCellRenderer());

		// The three count columns that follow (for sale, desctruct, samples) are the ones
		// EditDamageSortingListItemDescriptor turns into editable AuDouble values. Here their
		// accessors define only getValue, so they are only read.
		final AuTableColumn forSaleCasesCountColumn =
			new AuTableColumn("Для продажи", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getForSaleCasesCount();
				}
			});
		addColumn(forSaleCasesCountColumn, new GroupTableCellRenderer());

		final AuTableColumn desctructCasesCountColumn =
			new AuTableColumn("На уничтожение", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getDesctructCasesCount();
				}
			});
		addColumn(desctructCasesCountColumn, new GroupTableCellRenderer());

		final AuTableColumn samplesCasesCountColumn =
			new AuTableColumn("На образцы", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getSamplesCasesCount();
				}
			});
		addColumn(samplesCasesCountColumn, new GroupTableCellRenderer());

		final AuTableColumn commentColumn =
			new AuTableColumn("Комментарии", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getComment();
				}
			});
		// The comment column is the last of the seven and is read-only here; the edit variant
		// gives it a String setter.
		addColumn(commentColumn, new GroupTableCellRenderer());
	}

}
