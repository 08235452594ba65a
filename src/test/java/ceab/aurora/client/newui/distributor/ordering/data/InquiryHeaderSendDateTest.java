/*
 * Checks that converting one inquiry through the distributor header wrapper and the manager header
 * wrapper gives both header models the inquiry's order date as send date and its SAP code as order
 * number.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.ManagerInquiryHeaderBOWrapper;

import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import org.junit.Test;

/** The inquiry header of manager4/asm4 and of distributor4 shows the send date and the order number, as the list does. */
public class InquiryHeaderSendDateTest {

    @Test
    public void headerShowsSendDateAndOrderNumber() throws Exception {
        Inquiry inquiry = new Inquiry(new OID(5401), new OID(1001));
        inquiry.setLoadingMappingId(OID.NEGATIVE);
        inquiry.setCurrency(new Currency(1, "RUB", "Рубль"));
        inquiry.setOrderDate(new AuDate("30.11.2026"));
        inquiry.setSapCode("0080001201");

        InquiryHeaderModel header = (InquiryHeaderModel) new DistributorInquiryHeaderBOWrapper()
                .convertToDataModel(inquiry, InquiryHeaderModel.class.getName());
        // The manager model has the same simple name, InquiryHeaderModel, as the imported
        // distributor model, so it is written out in full here and in its cast.
        ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel managerHeader =
                (ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel) new ManagerInquiryHeaderBOWrapper()
                .convertToDataModel(inquiry, ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel.class.getName());

        // Both headers are compared with the same inquiry fields; the two models spell the SAP
        // getter differently, getOrderSapcode and getOrderSapCode.
        assertEquals(inquiry.getOrderDate(), header.getSendDate());
        assertEquals("0080001201", header.getOrderSapcode());
        assertEquals(inquiry.getOrderDate(), managerHeader.getSendDate());
        assertEquals("0080001201", managerHeader.getOrderSapCode());
    }
}
