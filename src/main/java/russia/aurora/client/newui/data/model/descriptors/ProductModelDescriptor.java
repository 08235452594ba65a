/*
 * Builds the column layout for ProductModel rows with four columns. Code and product name are
 * read-only, while gross and net weight are editable through setValue and are marked summable.
 * Every column gets a GroupTableCellRenderer. The two weight columns go through the four-argument
 * addColumn overload, with true and a null last argument.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.data.model.ProductModel;

public class ProductModelDescriptor extends TableModelDescriptor {

	public ProductModelDescriptor(String objectFilterName) {
		super(objectFilterName);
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
			// setValue expects the edited cell value as a String: "12.5" becomes 12.5. Text such
			// as "12,5" or an empty string throws NumberFormatException, a null value throws
			// NullPointerException from parseDouble, and a non-String value throws
			// ClassCastException.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((ProductModel) obj).setWeightBrutto(Double.parseDouble((String) value));
			}
		});
		weightBruttoColumn.setSummable();
		addColumn(weightBruttoColumn, true, new GroupTableCellRenderer(), null);
		AuTableColumn weightNettoColumn = new AuTableColumn("Вес нетто", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ProductModel) obj).getWeightNetto();
			}
			// Uses the same String-to-double conversion as the gross weight column, but writes
			// through setWeightNetto.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((ProductModel) obj).setWeightNetto(Double.parseDouble((String) value));
			}
		});
		weightNettoColumn.setSummable();
		addColumn(weightNettoColumn, true, new GroupTableCellRenderer(), null);
	}
}
