/*
 * Defines the five columns of a product table: a selection checkbox, then code, rep item code,
 * product name and status. Each column pairs a header label with an anonymous ObjectAccessor. The
 * accessor's getValue reads one property from the row object. Its setValue writes the edited value
 * back through the matching setter, casting the value to that setter's type. All columns are built
 * and registered inside the constructor, right after the superclass receives the descriptor name.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.data.model.SelectionElement;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductModel;
import ceab.aurora.client.newui.widget.GenericTableCheckBox;
import ceab.aurora.client.newui.widget.renderers.GroupTableCheckedCellRenderer;
import ceab.aurora.client.newui.widget.renderers.OperationGroupTableCellRenderer;
import ceab.aurora.client.newui.widget.renderers.RowIdTableCellEditor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductModelDescriptor extends TableModelDescriptor 
{
	public ProductModelDescriptor(String descriptorName)
	{
		super(descriptorName);

		// The selection column casts the row to SelectionElement, while the other four cast it to
		// ProductModel. Every row object must therefore be both, or the cast in the accessor
		// throws ClassCastException. This column's header is empty.
		AuTableColumn operationSelectedColumn = new AuTableColumn("", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
            	SelectionElement sel = (SelectionElement) obj;
                return sel.isSelection();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception 
            {
            	((SelectionElement) obj).setSelection((Boolean)value);
            }
		});
		operationSelectedColumn.setPreferredWidth(10);
		// Only this column is registered with the extra true flag and an explicit cell editor, a
		// RowIdTableCellEditor around a GenericTableCheckBox. The remaining columns pass just a
		// GroupTableCheckedCellRenderer.
		addColumn(operationSelectedColumn, true, new OperationGroupTableCellRenderer(), new RowIdTableCellEditor(new GenericTableCheckBox(), 0));
		
		AuTableColumn sapCodeColumn = new AuTableColumn("Код", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
            	ProductModel dataModel = (ProductModel) obj;
                return dataModel.getSapCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception 
            {
            	((ProductModel) obj).setSapCode((String)value);
            }
		});
		sapCodeColumn.setPreferredWidth(20);
		addColumn(sapCodeColumn, new GroupTableCheckedCellRenderer());
		
		AuTableColumn zrepColumn = new AuTableColumn("Rep Item Code", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
            	ProductModel dataModel = (ProductModel) obj;
                return dataModel.getRepItemCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception 
            {
            	((ProductModel) obj).setRepItemCode((String)value);
            }
		});
		zrepColumn.setPreferredWidth(20);
		addColumn(zrepColumn, new GroupTableCheckedCellRenderer());
				
		AuTableColumn nameColumn = new AuTableColumn("Наименование продукта", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
            	ProductModel dataModel = (ProductModel)obj;
                return dataModel.getName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception 
            {
            	((ProductModel) obj).setName((String)value);
            }
		});
		// At 200, the name column gets by far the widest preferred width, against 10 for the
		// checkbox and 20 or 50 for the others.
		nameColumn.setPreferredWidth(200);
		addColumn(nameColumn, new GroupTableCheckedCellRenderer());
		
		AuTableColumn isActiveColumn = new AuTableColumn("Статус", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
            	ProductModel dataModel = (ProductModel)obj;
                // The cell shows a text label rather than the boolean itself: true reads as
                // "активный" and false as "не активный".
                return dataModel.getIsActive() ? "активный" : "не активный";
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception 
            {
            	((ProductModel) obj).setIsActive((Boolean)value);
            }
		});
		isActiveColumn.setPreferredWidth(50);
		addColumn(isActiveColumn, new GroupTableCheckedCellRenderer());
	}
}
