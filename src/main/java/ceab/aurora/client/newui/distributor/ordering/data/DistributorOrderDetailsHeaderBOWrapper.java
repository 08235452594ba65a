/*
 * Builds the header model for the distributor order details page from an order and its shipment
 * order. It combines the order's identifiers, the inquiry number, weight and cost text,
 * comma-separated delivery note and invoice summaries, the expected delivery date and the
 * transport details. The generic single-object conversion is overridden to return null, so the
 * header is built only through customConvertToDataModel, which needs both objects.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Invoice;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.OID;

/**
 * Wrapper do obslugi detali na stronie glownej DistributorOrderDetails
 */
public class DistributorOrderDetailsHeaderBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Returns null for any business object and class name.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {

        return null;
    }

    /**
     * Metoda tworzaca model detali kazdego zamowienia
     * @param order - zamowienie
     * @param shipmentOrder - zlecenie transportu zamowienia
     * @return model detali zamowienia
     */
    public DataModel customConvertToDataModel(Order order, ShipmentOrder shipmentOrder) throws Exception {

        // The header model takes the order's oid as its id.
        OrderDetailsHeaderModel dataModel = new OrderDetailsHeaderModel(order.getOidAsInt());
        dataModel.setAddressName(order.getAddressName());
        dataModel.setSapCode(order.getSapCode());
        Inquiry inquiry = order.getInquiry();
        // An order with no inquiry, or whose inquiry oid equals OID.NEGATIVE, shows an empty
        // inquiry number, and getNumber is not called.
        if (inquiry!=null && !(inquiry.getOid().equals(OID.NEGATIVE))) {
            dataModel.setInquiryNumber(inquiry.getNumber());
        }
        else {
            dataModel.setInquiryNumber("");
        }
        dataModel.setDistributorCode(order.getDistributorCode());
        dataModel.setDistributorName(order.getDistributorName());
        dataModel.setTotalWeightBrutto(order.getTotalWeightBrutto(). format(0,true));
        // Cost text is the total low cost, a space, then the currency's SAP code.
        dataModel.setCostWithoutDiscounts(order.getTotalLowCost().toString()  +" " + order.getCurrency().getSapCode());

        // tworzenie listy dokumentow WZ
        DeliveryNoteList dnList = order.getDeliveryNotes();
        String deliveryNoteList = "";
        // Each delivery note becomes its SAP code, the Glossary text for key glossary.of and its
        // creation date as dd.MM.yyyy. Entries after the first are preceded by ", ", and with no
        // notes the text stays empty.
        for (int i = 0; i < dnList.size(); i++) {
            if (i > 0) deliveryNoteList += ", ";
            deliveryNoteList += ((DeliveryNote)dnList.getBO(i)).getSapCode() +
                    " " + Glossary.get("glossary.of") + " " +
                    ((DeliveryNote)dnList.getBO(i)).getCreateDate().format("dd.MM.yyyy");
        }
        dataModel.setDeliveryNotesList(deliveryNoteList);

        // lista faktur
        InvoiceList inList = order.getInvoices();
        String invoicesList = "";
        // Invoices are joined the same way, using each invoice's number and date.
        for (int i = 0; i < inList.size(); i++) {
            if (i > 0) invoicesList += ", ";
            invoicesList += ((Invoice)inList.getBO(i)).getNumber() +
                    " " + Glossary.get("glossary.of") + " " +
                    ((Invoice)inList.getBO(i)).getDate().format("dd.MM.yyyy");
        }

        dataModel.setInvoicesList(invoicesList);
        dataModel.setExpectedDeliveryDate(order.getDate_AAD());

        // shipmentOrder is dereferenced directly, so it must not be null; its branding and driver
        // fields are copied unchanged.
        dataModel.setSemitrailerBranding(shipmentOrder.getSemitrailerBranding());
        dataModel.setBranding(shipmentOrder.getBranding());
        dataModel.setDriverMobilePhone(shipmentOrder.getDriverMobPhone());
        dataModel.setDriverName(shipmentOrder.getDriverName());

        return dataModel;
    }
}
