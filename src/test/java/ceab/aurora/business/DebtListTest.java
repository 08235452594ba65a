package ceab.aurora.business;

import static org.junit.Assert.assertEquals;

import core.aurora.service.datatypes.AuDate;

import org.junit.Test;

/**
 * Finance sums of a distributor's debts: amounts to pay split by when the debt closes relative
 * to the report interval, and the amount due by a pay date.
 */
public class DebtListTest {

    /**
     * Builds a debt of one credit line with the given amount to pay and a closing date given as
     * dd.mm.yyyy.
     */
    private static Debt debt(int id, double toPay, String finishDate) {
        Debt debt = new Debt(new CreditLine(id), toPay);
        debt.setFinishDate(new AuDate(finishDate));
        return debt;
    }

    @Test
    public void debtsAreSummedByClosingDateAgainstTheInterval() {
        DebtList debts = new DebtList();
        debts.add(debt(1, 100.0, "01.02.2020"));   // before the interval
        debts.add(debt(2, 200.0, "10.03.2020"));   // inside
        debts.add(debt(3, 50.0, "31.03.2020"));    // inside (last day)
        debts.add(debt(4, 400.0, "15.04.2020"));   // after
        debts.setDateInterval("01.03.2020", "31.03.2020");

        // Each debt falls in exactly one of the three sums, so 100 + 250 + 400 equals the 750.00
        // total.
        assertEquals(100.0, debts.getTotalClosedBefore().doubleValue(), 0.001);
        assertEquals(250.0, debts.getTotalClosedToday().doubleValue(), 0.001);
        assertEquals(400.0, debts.getTotalClosedFuture().doubleValue(), 0.001);
        assertEquals(750.0, debts.getTotalCredits().doubleValue(), 0.001);

        // Debts 1 and 2 close on or before this date, giving 100.00 + 200.00 = 300.00.
        debts.setPayDate("10.03.2020");
        // debts closing on the pay date itself are due
        assertEquals(300.0, debts.getTotalToPay().doubleValue(), 0.001);
    }
}
