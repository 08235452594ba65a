/*
 * Checks that identifying declared payments against received ones passes over a declared payment
 * of zero. With a zero and a 100 declared payment, and received payments of 100 and 50, identify
 * yields three entries, the second of them for 100.
 */
package compass.aurora.business;

import static org.junit.Assert.assertEquals;

import core.aurora.service.datatypes.AuDate;

import org.junit.Test;

/**
 * Payment identification of the compass variant: declared payments are matched against received
 * ones in date order.
 */
public class IdentifiedPaymentListTest {

    /**
     * The timeout fails the test after ten seconds if identify never returns, instead of hanging
     * the run.
     */
    @Test(timeout = 10000)
    public void declaredPaymentOfZeroIsPassedOver() {
        Payment zero = new Payment(1);
        zero.setDate("01.12.2026");
        zero.setTotalAmount(0.0);
        Payment declared = new Payment(2);
        declared.setDate("02.12.2026");
        declared.setTotalAmount(100.0);
        PaymentList declaredList = new PaymentList();
        declaredList.add(zero);
        declaredList.add(declared);
        RealPayment received = new RealPayment(11);
        received.setDate("01.12.2026");
        received.setTotalAmount(100.0);
        RealPayment later = new RealPayment(12);
        later.setDate("03.12.2026");
        later.setTotalAmount(50.0);
        RealPaymentList receivedList = new RealPaymentList();
        receivedList.add(received);
        receivedList.add(later);

        IdentifiedPaymentList identified = new IdentifiedPaymentList();
        // The date argument lies after every payment date used here.
        identified.identify(1, new AuDate("05.12.2026"), declaredList, receivedList);

        assertEquals(3, identified.size());
        assertEquals(100.0, ((IdentifiedPayment) identified.get(1)).getAmount().doubleValue(), 0.0);
    }
}
