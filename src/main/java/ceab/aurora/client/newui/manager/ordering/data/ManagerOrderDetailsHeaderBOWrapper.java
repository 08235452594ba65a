/*
 * Turns an Order and its ShipmentOrder into the header model for the manager's order details
 * screen. Header fields come from the order and its inquiry, while the delivery-note and invoice
 * lists are flattened into comma-separated display strings. Driver and branding fields come from
 * the shipment order.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Invoice;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.OID;

public class ManagerOrderDetailsHeaderBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Always returns null; the header is built through customConvertToDataModel, which needs the
	 * shipment order as well.
	 */
	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {

		return null;
	}

	/**
	 * Both arguments are dereferenced, so neither may be null; the order's delivery-note and
	 * invoice lists are read in their own order.
	 */
	public DataModel customConvertToDataModel(Order order, ShipmentOrder shipmentOrder) throws Exception {

		OrderDetailsHeaderModel dataModel = new OrderDetailsHeaderModel(order.getOidAsInt());
		dataModel.setAddressName(order.getAddressName());
		dataModel.setSapCode(order.getSapCode());
		Inquiry inquiry = order.getInquiry();

		// The inquiry number is shown only when an inquiry exists and its oid is not the NEGATIVE
		// sentinel; otherwise the field is an empty string.
		if (inquiry != null && !inquiry.getOid().equals(OID.NEGATIVE)) {
			dataModel.setInquirySapCode(inquiry.getNumber());
		} else {
			dataModel.setInquirySapCode("");
		}

		dataModel.setDistributorCode(order.getDistributorCode());
		dataModel.setDistributorName(order.getDistributorName());
		dataModel.setTotalWeightBrutto(order.getTotalWeightBrutto().format(0, true));
		// Produces the total amount, a space, then the currency SAP code.
		dataModel.setCostWithoutDiscounts(order.getTotalLowCost().toString() + " " + order.getCurrency().getSapCode());

		DeliveryNoteList dnList = order.getDeliveryNotes();
		String deliveryNoteList = "";
		// Entries are joined with ", " and each reads as SAP code, the glossary "of" word and the
		// date in dd.MM.yyyy; two notes give "A of D1, B of D2", and an empty list gives an empty
		// string.
		for (int i = 0; i < dnList.size(); i++) {
			if (i > 0) {
				deliveryNoteList += ", ";
			}
			deliveryNoteList += ((DeliveryNote) dnList.getBO(i)).getSapCode() + " " + Glossary.get("glossary.of") + " "
					+ ((DeliveryNote) dnList.getBO(i)).getCreateDate().format("dd.MM.yyyy");
		}
		dataModel.setDeliveryNotesList(deliveryNoteList);

		InvoiceList inList = order.getInvoices();
		String invoicesList = "";
		for (int i = 0; i < inList.size(); i++) {
			if (i > 0) {
				invoicesList += ", ";
			}
			// Invoices use the same joining pattern, with the invoice number in place of the SAP
			// code.
			invoicesList += ((Invoice) inList.getBO(i)).getNumber() + " " + Glossary.get("glossary.of") + " "
					+ ((Invoice) inList.getBO(i)).getDate().format("dd.MM.yyyy");
		}
		dataModel.setInvoicesList(invoicesList);

		dataModel.setExpectedDeliveryDate(order.getDate_AAD());
		dataModel.setSemitrailerBranding(shipmentOrder.getSemitrailerBranding());
		dataModel.setBranding(shipmentOrder.getBranding());
		dataModel.setDriverMobilePhone(shipmentOrder.getDriverMobPhone());
		dataModel.setDriverName(shipmentOrder.getDriverName());

		return dataModel;
	}

}
