/*
 * Defines the seven columns of the discount request item table. Each column reads one getter of
 * DiscountRequestItemModel through a cast in its ObjectAccessor. Every column goes through the
 * four-argument addColumn with false, a new GroupTableCellRenderer and a null editor, and no
 * accessor defines setValue. DiscountRequestTotalDescriptor pads six empty columns before its own
 * discount value column to match this count.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DiscountRequestItemDescriptor extends TableModelDescriptor {

	public DiscountRequestItemDescriptor(final String descriptorName) {
		super(descriptorName);

		final AuTableColumn sapCodeColumn = new AuTableColumn("SAP Code", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getSapCode();
			}
		});
		// false with a null editor is used for every column here.
		// EditDamageSortingListItemDescriptor uses true with a GenericValueEditor for columns
		// whose accessors write back.
		addColumn(sapCodeColumn, false, new GroupTableCellRenderer(), null);

		final AuTableColumn nameColumn = new AuTableColumn("Name of material", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getName();
			}
		});
		addColumn(nameColumn, false, new GroupTableCellRenderer(), null);

		final AuTableColumn quantityColumn = new AuTableColumn("Qty, cases", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getQuantity();
			}
		});
		addColumn(quantityColumn, false, new GroupTableCellRenderer(), null);

		final AuTableColumn priceColumn = new AuTableColumn("Price", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getPrice();
			}
		});
		addColumn(priceColumn, false, new GroupTableCellRenderer(), null);

		final AuTableColumn costColumn = new AuTableColumn("Cost", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getCost();
			}
		});
		addColumn(costColumn, false, new GroupTableCellRenderer(), null);

		// The "Persentage" column shows getRateOfDiscount. The next column shows getDiscountValue,
		// which is the only value the total descriptor also reads.
		final AuTableColumn persentOfDiscountColumn = new AuTableColumn("Persentage", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getRateOfDiscount();
			}
		});
		addColumn(persentOfDiscountColumn, false, new GroupTableCellRenderer(), null);

		final AuTableColumn discountValueColumn = new AuTableColumn("Discount value", new ObjectAccessor() {
			public Object getValue(final Object object) throws Exception {
				return ((DiscountRequestItemModel) object).getDiscountValue();
			}
		});
		// This seventh column has to stay in seventh place. DiscountRequestTotalDescriptor adds
		// six dummy columns and then its own discount value column. Adding or removing a column
		// here moves the total out of line unless that loop count changes too.
		addColumn(discountValueColumn, false, new GroupTableCellRenderer(), null);
	}

}
