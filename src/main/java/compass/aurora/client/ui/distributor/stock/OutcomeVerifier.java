/*
 * Checks an outcome value typed into a stock report cell. The value must not be negative, the
 * checked item must be a StockReportItem, and the sales derived from the value must not be
 * negative. The first failure throws a VerifierException with a message for the user.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockReportItem;
import compass.aurora.client.ui.CellVerifier;
import compass.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public class OutcomeVerifier extends NumberVerifier {

    @Override
    protected void check(JComponent input) throws CellVerifier.VerifierException {
        final int outcome = getIntValue(input);
        if(outcome < 0)
            throw new CellVerifier.VerifierException("Введено отрицательное количество исходящего остатка.");
        if(!(getItem() instanceof StockReportItem))
            throw new CellVerifier.VerifierException("Несоответствие проверяемого типа.");
        if(calculateSalesFromOutcome(outcome) < 0)
            throw new CellVerifier.VerifierException("Введенное значение исходящего остатка приводит к отрицательным продажам.");

    }

    /**
     * Sales are income + received − outcome. For example, income 10, received 5 and outcome 20
     * give −5, so the value is rejected. Outcome 15 gives 0, which passes.
     */
    private int calculateSalesFromOutcome(final int outcome) {
        final int income = ((StockReportItem)getItem()).getIncome();
        final int received = ((StockReportItem)getItem()).getReceived();
        return income + received - outcome;
    }
}
