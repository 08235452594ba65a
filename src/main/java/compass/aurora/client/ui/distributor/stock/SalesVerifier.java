/*
 * Checks a sales value typed into a stock report cell. check reads the integer from the component,
 * and verifySales can also be called directly with a number. The value must not be negative, the
 * item must be a StockReportItem, and the outcome derived from the value must not be negative.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockReportItem;
import compass.aurora.client.ui.CellVerifier;
import compass.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public class SalesVerifier extends NumberVerifier {

    @Override
    protected void check(JComponent input) throws CellVerifier.VerifierException {
        verifySales(getIntValue(input));
    }

    public void verifySales(int sales) throws CellVerifier.VerifierException {
        if(sales < 0)
            throw new CellVerifier.VerifierException("Введено отрицательное количество продаж.");

        if(!(getItem() instanceof StockReportItem))
            throw new CellVerifier.VerifierException("Несоответствие проверяемого типа.");

        if(calculateOutcomeFromSales(sales) < 0)
            throw new CellVerifier.VerifierException("Введенное значение приводит к отрицательному количеству исходящего материала");

    }

    /**
     * Outcome is income + received − sales. For example, income 3, received 2 and sales 6 give −1,
     * so the value is rejected. Sales of 5 give 0, which passes.
     */
    private int calculateOutcomeFromSales(int sales) {
        final int income = ((StockReportItem)getItem()).getIncome();
        final int received = ((StockReportItem)getItem()).getReceived();
        return income + received - sales;
    }
}
