/*
 * Lays out five table columns for DirectDeliveryDistributorModel rows: distributor code, sales
 * channel, distributor name, address code and address. Each accessor casts the row and reads or
 * writes one String property. None of the setters mark the model as changed. A preferred width is
 * set on each column before addColumn is called.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryDistributorModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DirectDeliveryDistributorModelDescriptor extends TableModelDescriptor {

	public DirectDeliveryDistributorModelDescriptor(String name) {
		super(name);
		AuTableColumn column = new AuTableColumn("Код дистрибьютора", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryDistributorModel) obj).getSapCode();
			}
			

			// The setter casts to String, so any other type fails with ClassCastException; null
			// passes through to the model.
			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryDistributorModel) obj).setSapCode((String) value);
			}

		});
		// The preferred widths in this file are 10, 5, 50, 10 and 500, which sum to 575. The
		// address column's 500 is most of that, so the code and channel columns ask for little
		// room.
		column.setPreferredWidth(10);
		addColumn(column);
		
		column = new AuTableColumn("Сбыт. канал", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryDistributorModel) obj).getDistrChannelShort();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryDistributorModel) obj).setDistrChannelShort((String) value);
			}

		});
		column.setPreferredWidth(5);
		addColumn(column);
		
		column = new AuTableColumn("Дистрибьютор", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryDistributorModel) obj).getName();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryDistributorModel) obj).setName((String) value);
			}

		});
		column.setPreferredWidth(50);
		addColumn(column);
		
		column = new AuTableColumn("Код адреса", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryDistributorModel) obj).getAddressCode();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryDistributorModel) obj).setAddressCode((String) value);
			}

		});
		column.setPreferredWidth(10);
		addColumn(column);
		
		column = new AuTableColumn("Адрес", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((DirectDeliveryDistributorModel) obj).getAddressName();
			}
			

			public void setValue(Object obj, Object value) throws Exception {
				((DirectDeliveryDistributorModel) obj).setAddressName((String) value);
			}

		});
		// At 500, the address column asks for fifty times the 10 given to each code column.
		column.setPreferredWidth(500);
		addColumn(column);
	}

}
