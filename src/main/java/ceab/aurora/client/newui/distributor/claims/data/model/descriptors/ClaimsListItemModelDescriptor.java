/*
 * Defines the claims list columns for ClaimsListItemModel rows: claim number, order number,
 * invoice number, issue date, last status change date and state. Each ObjectAccessor casts the row
 * and returns one getter result. The three number columns get an AlphanumComparator by zero-based
 * index right after being added, while the date and state columns get no comparator here.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimsListItemModelDescriptor extends TableModelDescriptor {
	
	public ClaimsListItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuTableColumn claimNumberColumn = new AuTableColumn("№ претензии", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListItemModel) object).getClaimNumber();}});
		addColumn(claimNumberColumn);
		// Index 0 is the claim number column just added, and indexes 1 and 2 below match the order
		// and invoice columns. Inserting a column earlier would need these numbers shifted.
		setComparator(0, new AlphanumComparator());

		AuTableColumn orderNumberColumn = new AuTableColumn("№ заказа", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListItemModel) object).getOrderNumber();}});
		addColumn(orderNumberColumn);
		setComparator(1, new AlphanumComparator());

		AuTableColumn invoiceNumberColumn = new AuTableColumn("Номер счет-фактуры", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {
				String invoice = ((ClaimsListItemModel) object).getInvoiceNumber();
				// The literal text null, in any letter case and with surrounding whitespace, is
				// shown as an empty cell: " NULL " gives "", while "INV-7" is returned unchanged.
				if(invoice.trim().equalsIgnoreCase("null")) return "";
				else return invoice;
			}});
		addColumn(invoiceNumberColumn);
		setComparator(2, new AlphanumComparator());

		AuTableColumn issueDateColumn = new AuTableColumn("Дата выставления", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListItemModel) object).getDate();}});
		addColumn(issueDateColumn);

		AuTableColumn lastStatusChangeDateColumn = new AuTableColumn("Дата изм. статуса", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListItemModel) object).getLastStatusDate();}});
		addColumn(lastStatusChangeDateColumn);

		AuTableColumn claimStateColumn = new AuTableColumn("Состояние", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListItemModel) object).getState();}});
		addColumn(claimStateColumn);
	}
}
