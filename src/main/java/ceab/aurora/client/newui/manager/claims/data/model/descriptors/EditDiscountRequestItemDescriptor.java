/*
 * Defines the item table of a discount request as seven columns, each reading one
 * DiscountRequestItemModel getter through an ObjectAccessor. Only the quantity and
 * rate-of-discount columns override setValue and are registered with true and a
 * GenericValueEditor. The other five pass false and a null editor. Every column gets its own
 * GroupTableCellRenderer instance, and every row object must be a DiscountRequestItemModel because
 * each accessor casts to it.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;

public class EditDiscountRequestItemDescriptor extends TableModelDescriptor {
	public EditDiscountRequestItemDescriptor(String descriptorName) {
		super(descriptorName);

		// The one variable column is reassigned for each new column, so each AuTableColumn must be
		// passed to addColumn before the next assignment replaces it.
		AuTableColumn column = new AuTableColumn("SAP Code", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getSapCode();
			}
		});

		addColumn(column, false, new GroupTableCellRenderer(), null);

		column = new AuTableColumn("Name of material", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getName();
			}
		});

		addColumn(column, false, new GroupTableCellRenderer(), null);

		column = new AuTableColumn("Qty, cases", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getQuantity();
			}

			// The edited value is cast to String and parsed into an AuDouble, so a value that is
			// not a String fails with ClassCastException before the model is touched.
			@Override
			public void setValue(Object object, Object value) throws Exception {
				((DiscountRequestItemModel) object).setQuantity(new AuDouble((String) value));
			}
		});

		// Editable columns pair true with a GenericValueEditor, while read-only columns pair false
		// with null.
		addColumn(column, true, new GroupTableCellRenderer(), new GenericValueEditor());

		column = new AuTableColumn("Price", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getPrice();
			}
		});

		addColumn(column, false, new GroupTableCellRenderer(), null);

		column = new AuTableColumn("Cost", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getCost();
			}
		});

		addColumn(column, false, new GroupTableCellRenderer(), null);

		column = new AuTableColumn("Persentage", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getRateOfDiscount();
			}

			// Same String-to-AuDouble conversion as the quantity column, applied to the rate of
			// discount.
			@Override
			public void setValue(Object object, Object value) throws Exception {
				((DiscountRequestItemModel) object).setRateOfDiscount(new AuDouble((String) value));
			}
		});

		addColumn(column, true, new GroupTableCellRenderer(), new GenericValueEditor());

		// Like price and cost, the discount value has no setValue override and is registered as
		// non-editable.
		column = new AuTableColumn("Discount value", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getDiscountValue();
			}
		});

		addColumn(column, false, new GroupTableCellRenderer(), null);
	}
}
