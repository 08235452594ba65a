/*
 * Base verifier for received-quantity cells. check reads the integer and passes it to
 * checkReceived, which subclasses extend. The rule is that sales must not exceed received plus
 * income.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockReportItem;
import ceab.aurora.client.ui.CellVerifier;
import ceab.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public abstract class ReceivedVerifier extends NumberVerifier {

	protected void check(JComponent input)
			throws CellVerifier.VerifierException {
		int received = getIntValue(input);
		checkReceived(received);
	}

	protected void checkReceived(int received)
			throws CellVerifier.VerifierException {

		if (!(getItem() instanceof StockReportItem))
			throw new CellVerifier.VerifierException("Несоответствие проверяемого типа.");

		// For example, with sales 12, income 4 and received 7, 12 exceeds 11 and the value is
		// rejected.
		if (getSales() > received + getIncome())
			throw new CellVerifier.VerifierException("Количество проданного материала больше количества полученного и входящего.");
	}

	/**
	 * These casts have no guard of their own. They are reached only after checkReceived has
	 * confirmed the item type.
	 */
	private int getSales() {
		return ((StockReportItem) getItem()).getSales();
	}

	private int getIncome() {
		return ((StockReportItem) getItem()).getIncome();
	}
}
