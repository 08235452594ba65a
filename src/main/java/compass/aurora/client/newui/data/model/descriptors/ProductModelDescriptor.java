/*
 * Describes a product table with four columns over ProductModel rows. The code and name accessors
 * only override getValue. The gross and net weight accessors also override setValue, are marked
 * summable and are added through the four-argument addColumn.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.GroupTableCellRenderer;
import compass.aurora.client.newui.data.model.ProductModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductModelDescriptor extends TableModelDescriptor {

	public ProductModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuTableColumn col = new AuTableColumn("Код", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductModel p = (ProductModel)obj;
				return p.getSapCode();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());		
		col = new AuTableColumn("Наименование продукта", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductModel p = (ProductModel)obj;
				return p.getName();
			}
		});		
		addColumn(col, new GroupTableCellRenderer());
		col = new AuTableColumn("Вес брутто", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductModel p = (ProductModel)obj;
				return p.getWeightBrutto();				
			}
			@Override
			public void setValue(Object obj, Object weight) throws Exception {
				// The incoming value must be a String, or this throws ClassCastException. Text
				// that Double.parseDouble rejects, such as "12,5", throws NumberFormatException
				// before the model is touched, while "12.5" stores 12.5.
				String w = (String)weight;
				ProductModel p = (ProductModel)obj;
				p.setWeightBrutto(Double.parseDouble(w));
			}
		});
		col.setSummable();
		// The flag true and the null last argument are passed only for the two weight columns.
		addColumn(col, true, new GroupTableCellRenderer(), null);		
		col = new AuTableColumn("Вес нетто", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				ProductModel p = (ProductModel)obj;
				return p.getWeightNetto();				
			}
			@Override
			public void setValue(Object obj, Object weight) throws Exception {
				// Same parsing as the gross weight setter, so the same inputs fail.
				String w = (String)weight;
				ProductModel p = (ProductModel)obj;
				p.setWeightNetto(Double.parseDouble(w));
			}
		});		
		col.setSummable();
		addColumn(col, true, new GroupTableCellRenderer(), null);
	}

}
