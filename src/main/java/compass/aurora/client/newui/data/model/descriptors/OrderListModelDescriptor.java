/*
 * Builds the order list table: six columns, in the order added, each reading one field of an
 * OrderModel row. The SAP number column gets an alphanumeric comparator, and the last column shows
 * glossary yes/no text.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AlphanumComparator;
import compass.aurora.client.newui.distributor.ordering.data.model.OrderModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class OrderListModelDescriptor extends TableModelDescriptor {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
		
	public OrderListModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn col = new AuTableColumn("Номер заявки", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				OrderModel order = (OrderModel)obj;
				return order.getInquiryNumber();
			}
		});
		addColumn(col);
		
		col = new AuTableColumn("Номер заказа в SAP", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				OrderModel order = (OrderModel)obj;
				return order.getSapCode();
			}
		});
		addColumn(col);
		// Index 1 is the SAP order number column, the second one added, so this call must stay
		// after it and move with it if the columns are reordered.
		setComparator(1, new AlphanumComparator());
		
		col = new AuTableColumn("Дата изменения", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				OrderModel order = (OrderModel)obj;
				AuDate auDate = order.getChangeDate();
				// The display format is set on the object getChangeDate returns, on every read of
				// the cell; a null change date would throw NullPointerException here.
				auDate.setDateFormat("dd.MM.yyyy HH:mm");
				return auDate;
			}
		});
		addColumn(col);
		
		col = new AuTableColumn("Текущий статус заказа", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				OrderModel order = (OrderModel)obj;
				return order.getCurrentStatus();
			}
		});
		addColumn(col);		
		
		col = new AuTableColumn("Комментарий", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				OrderModel order = (OrderModel)obj;
				return order.getRemark();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.vmi_confirmed"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				OrderModel order = (OrderModel)obj;
				// Both the header and the cell text come from Glossary keys, so the shown words
				// follow the glossary rather than this code.
				return Glossary.get(order.getConfirmedVMI()?"glossary.yes":"glossary.no");
			}
		});
		addColumn(col);

	}

}
