package ceab.aurora.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Payment schedule: a payment split over several credits keeps its OID in every part, and
 * deleting the payment removes all its parts.
 */
public class PaymentListTest {

    @Test
    public void removingAPaymentRemovesAllItsParts() {
        Payment payment = new Payment(5);
        payment.setTotalAmount(300.0);
        PaymentList list = new PaymentList();
        list.add(new Payment(4));
        // Both parts keep the payment's OID 5, splitting 300.0 into 100.0 and 200.0.
        list.add(new Payment(payment, 100.0));
        list.add(new Payment(payment, 200.0));

        // Removing by OID drops every entry that carries it, which leaves only payment 4.
        assertTrue(list.removeOid(payment.getOid()));

        assertEquals(1, list.size());
        assertEquals(4, list.getBO(0).getOid().toInt());
    }
}
