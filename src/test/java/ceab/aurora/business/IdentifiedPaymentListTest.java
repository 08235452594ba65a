/*
 * Checks identification when received amounts exactly match sums of declared ones: three declared
 * payments of 0.1, 0.2 and 0.3 against two received payments of 0.3 each are expected to give
 * three identified records.
 */
package ceab.aurora.business;

import static org.junit.Assert.assertEquals;

import core.aurora.service.datatypes.AuDate;

import org.junit.Test;

/**
 * Payment identification: declared payments are matched against received ones in date order, one
 * record per matched pair.
 */
public class IdentifiedPaymentListTest {

    private static Payment declared(int oid, String date, double amount) {
        Payment payment = new Payment(oid);
        payment.setDate(date);
        payment.setTotalAmount(amount);
        return payment;
    }

    private static RealPayment received(int oid, String date, double amount) {
        RealPayment payment = new RealPayment(oid);
        payment.setDate(date);
        payment.setTotalAmount(amount);
        return payment;
    }

    @Test
    public void receivedPaymentsExactlyCoveredByDeclaredOnesGiveOneRecordEach() {
        PaymentList declaredList = new PaymentList();
        declaredList.add(declared(1, "01.12.2026", 0.1));
        declaredList.add(declared(2, "02.12.2026", 0.2));
        declaredList.add(declared(3, "03.12.2026", 0.3));
        RealPaymentList receivedList = new RealPaymentList();
        receivedList.add(received(11, "01.12.2026", 0.3));
        receivedList.add(received(12, "03.12.2026", 0.3));

        IdentifiedPaymentList identified = new IdentifiedPaymentList();
        identified.identify(1, new AuDate("05.12.2026"), declaredList, receivedList);

        // One record per declared payment: the first 0.3 received covers 0.1 and 0.2, and the
        // second covers 0.3.
        assertEquals(3, identified.size());
        // A zero tolerance demands exact results, so summing 0.1 and 0.2 against 0.3 must not
        // leave a rounding remainder in any amount or correction.
        assertEquals(0.2, ((IdentifiedPayment) identified.get(1)).getAmount().doubleValue(), 0.0);
        assertEquals(0.0, ((IdentifiedPayment) identified.get(2)).getCorrectionAmount().doubleValue(), 0.0);
    }
}
