/*
 * Builds an order-type inquiry title and checks the third header of its first view's descriptor.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.Inquiry;

import core.aurora.business.Currency;
import core.aurora.service.OID;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The header built with a type shows the title fields of that type.
 */
public class InquiryTitleTestTest {

    @Test
    public void anOrderHeaderShowsTheOrderNumber() {
        InquiryTitleTest title = new InquiryTitleTest(false, false, InquiryTitleTest.ORDER);
        Inquiry order = new Inquiry(new OID(5), new OID(42));
        // The order is given a currency before it is shown.
        order.setCurrency(new Currency(1, "RUB", "Рубль"));
        title.setBusinessObject(order);

        // Header index 2, the third one, must carry the order number label in Russian.
        assertEquals("Номер заказа", ((InquiryTitleView) title.getComponent(0)).getDescriptor().getHeader(2));
    }
}
