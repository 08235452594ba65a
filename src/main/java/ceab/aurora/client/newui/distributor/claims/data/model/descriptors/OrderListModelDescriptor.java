/*
 * Defines the five columns of the order list for OrderModel rows: inquiry number, SAP order
 * number, change date, current status and remark. Column indices follow the order of the addColumn
 * calls, and setComparator relies on that order.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class OrderListModelDescriptor extends TableModelDescriptor {
	/**
	 *	Поля
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");

	/**
	 *	Конструктор
	 */
	public OrderListModelDescriptor(String descriptorName) {
		super(descriptorName);

		addColumn(new AuTableColumn("Номер заявки", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((OrderModel) obj).getInquiryNumber();
			}
		}));
		addColumn(new AuTableColumn("Номер заказа в SAP", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((OrderModel) obj).getSapCode();
			}
		}));
		// Index 1 is the SAP order number column added just above, so it sorts with
		// AlphanumComparator. Adding a column before it would leave the comparator on different
		// data.
		setComparator(1, new AlphanumComparator());
		addColumn(new AuTableColumn("Дата изменения", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				// Sets the display format on the AuDate returned by getChangeDate each time the
				// cell is read, then returns that same object. getChangeDate must not return null,
				// or the setDateFormat call throws NullPointerException.
				AuDate result = ((OrderModel) obj).getChangeDate();
				result.setDateFormat("dd.MM.yyyy HH:mm");
				return result;
			}
		}));
		addColumn(new AuTableColumn("Текущий статус заказа", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((OrderModel) obj).getCurrentStatus();
			}
		}));
		addColumn(new AuTableColumn("Комментарий", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((OrderModel) obj).getRemark();
			}
		}));
	}
}
