/*
 * Edit version of DamageSortingListItemDescriptor: it has the same seven columns over
 * DamageSortingListItemModel. The last four accessors also define setValue, so the table can write
 * user input back into the row model. Read-only columns go through the two-argument addColumn.
 * Editable ones use the four-argument form with true, a GroupTableCellRenderer and a
 * GenericValueEditor. Every setValue casts the incoming value to String, so the editor has to
 * supply strings.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;

public class EditDamageSortingListItemDescriptor extends TableModelDescriptor {

	public EditDamageSortingListItemDescriptor(final String descriptorName) {
		super(descriptorName);

		final AuTableColumn productSapCodeColumn =

			new AuTableColumn("Код продукта", new ObjectAccessor() {

				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getSapCode();
				}
			});
		// SAP code, name and case total have no setValue and no editor, so these cells show the
		// model's values unchanged.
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

		final AuTableColumn forSaleCasesCountColumn =
			new AuTableColumn("Для продажи", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getForSaleCasesCount();
				}
				// The edited value arrives as Object and is cast to String before being wrapped in
				// a new AuDouble. A non-String value throws ClassCastException, and how text such
				// as "12.5" is turned into a number is up to AuDouble's String constructor.
				public void setValue(final Object object, final Object value) throws Exception {
					((DamageSortingListItemModel) object).setForSaleCasesCount(new AuDouble((String) value));
				}
			});
		// true together with a GenericValueEditor makes this column editable. The same pattern
		// repeats for the desctruct, samples and comment columns.
		addColumn(forSaleCasesCountColumn, true, new GroupTableCellRenderer(), new GenericValueEditor());

		final AuTableColumn desctructCasesCountColumn =
			new AuTableColumn("На уничтожение", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getDesctructCasesCount();
				}
				// Same String-to-AuDouble step as the for-sale count. Each count is set on its
				// own, and nothing here compares the three counts with getCases.
				public void setValue(final Object object, final Object value) throws Exception {
					((DamageSortingListItemModel) object).setDesctructCasesCount(new AuDouble((String) value));
				}
			});
		addColumn(desctructCasesCountColumn, true, new GroupTableCellRenderer(), new GenericValueEditor());

		final AuTableColumn samplesCasesCountColumn =
			new AuTableColumn("На образцы", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getSamplesCasesCount();
				}
				public void setValue(final Object object, final Object value) throws Exception {
					((DamageSortingListItemModel) object).setSamplesCasesCount(new AuDouble((String) value));
				}
			});
		addColumn(samplesCasesCountColumn, true, new GroupTableCellRenderer(), new GenericValueEditor());

		final AuTableColumn commentColumn =
			new AuTableColumn("Комментарии", new ObjectAccessor() {
				public Object getValue(final Object object) throws Exception {
					return ((DamageSortingListItemModel) object).getComment();
				}
				// The comment is stored as the cast String with no AuDouble step, unlike the three
				// count columns.
				public void setValue(final Object object, final Object value) throws Exception {
					((DamageSortingListItemModel) object).setComment((String) value);
				}
			});
		addColumn(commentColumn, true, new GroupTableCellRenderer(), new GenericValueEditor());
	}
}
