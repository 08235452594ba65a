/*
 * Abstract base for checking a received value. check reads the integer and hands it to
 * checkReceived, which subclasses can override to add rules before calling this version. The item
 * must be a StockReportItem, and its sales must not exceed received plus income.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockReportItem;
import compass.aurora.client.ui.CellVerifier;
import compass.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public abstract class ReceivedVerifier extends NumberVerifier {


    @Override
    protected void check(JComponent input)throws CellVerifier.VerifierException{
        final int received = getIntValue(input);
        checkReceived(received);
    }

    protected void checkReceived(int received) throws CellVerifier.VerifierException {
        if(!(getItem() instanceof StockReportItem))
            throw new CellVerifier.VerifierException("Несоответствие проверяемого типа.");
        // Example: sales 12, income 4 and received 7 give 12 > 11, so the value is rejected. With
        // received 8 the two sides are equal and the value passes.
        if(getSales() > received + getIncome())
            throw new CellVerifier.VerifierException("Количество проданного материала больше количества полученного и входящего.");
    }

    private int getSales() {
        return ((StockReportItem)getItem()).getSales();
    }

    private int getIncome() {
        return ((StockReportItem)getItem()).getIncome();
    }
}
