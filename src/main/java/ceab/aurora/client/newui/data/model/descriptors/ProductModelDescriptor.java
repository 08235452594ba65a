/*
 * Describes a product table for ProductModel rows with two display columns and two editable weight
 * columns, all rendered with a GroupTableCellRenderer. The weight columns parse text edits into
 * doubles. They are marked summable and registered through the four-argument addColumn overload
 * with true and null.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.data.model.ProductModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductModelDescriptor extends TableModelDescriptor {

	public ProductModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn sapCodeColumn = new AuTableColumn("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductModel) obj).getSapCode();
			}
		});
		addColumn(sapCodeColumn, new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductModel) obj).getName();
			}
		}), new GroupTableCellRenderer());

		AuTableColumn weightBruttoColumn = new AuTableColumn("Вес брутто", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductModel) obj).getWeightBrutto();
			}

			// Edits arrive as a String and are parsed with Double.parseDouble, which trims
			// surrounding spaces, so " 12.5 " stores 12.5. The strings "12,5" and "" throw
			// NumberFormatException, null throws NullPointerException, and a non-String value
			// fails the cast.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((ProductModel) obj).setWeightBrutto(Double.parseDouble((String) value));
			}
		});
		// setSummable is called before addColumn, so the column is already flagged when it is
		// registered; the net weight column below repeats the same order.
		weightBruttoColumn.setSummable();
		addColumn(weightBruttoColumn, true, new GroupTableCellRenderer(), null);

		AuTableColumn weightNettoColumn = new AuTableColumn("Вес нетто", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductModel) obj).getWeightNetto();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((ProductModel) obj).setWeightNetto(Double.parseDouble((String) value));
			}
		});
		weightNettoColumn.setSummable();
		addColumn(weightNettoColumn, true, new GroupTableCellRenderer(), null);
	}

}
