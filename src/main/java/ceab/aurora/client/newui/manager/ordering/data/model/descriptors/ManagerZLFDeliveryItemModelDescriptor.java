/*
 * Lists the columns of a table whose rows are ManagerZLFDeliveryItemModel objects. Headings come
 * from Glossary.get, and each accessor casts the row and reads one getter. Five columns are added:
 * product code, product name, amount in case, amount in pieces and amount in cases, at indices 0
 * to 4. Unlike the quota descriptors, addColumn receives no renderer here.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerZLFDeliveryItemModelDescriptor extends TableModelDescriptor {

	/**
	 * Rows of any other type make the accessors throw ClassCastException; getValue declares throws
	 * Exception, so callers must handle it.
	 */
	public ManagerZLFDeliveryItemModelDescriptor(String descriptorName)
	{
		super(descriptorName);
		
		AuTableColumn column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRODUCTCODE), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryItemModel) object).getProductCode();
					}
				});
		addColumn(column);

		// Only this column passes a third constructor argument, 300; every other column uses the
		// two-argument form.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRODUCTNAME), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryItemModel) object).getProductName();
					}
				}, 300);
		addColumn(column);

		// price column is built but not added to the table
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRICE), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryItemModel) object).getPrice();
					}
				});

		// Amount in case is the third column added, index 2, and follows product name directly in
		// the table.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_AMOUNTINCASE), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryItemModel) object).getAmountInCase();
					}
				});
		addColumn(column);
		
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_AMOUNTPIECES), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryItemModel) object).getAmountPieces();
					}
				});
		addColumn(column);
	
		// Last column, index 4; any column added after it would take index 5.
		column = new AuTableColumn(
				Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_AMOUNTCASES), new ObjectAccessor() {
					@Override
					public Object getValue(Object object) throws Exception{
						return ((ManagerZLFDeliveryItemModel) object).getAmountCases();
					}
				});
		addColumn(column);
		
	}
}
