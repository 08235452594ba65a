/*
 * Verifies an outcome cell. The value must be non-negative, the item must be a StockReportItem,
 * and the sales it implies must not be negative.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockReportItem;
import ceab.aurora.client.ui.CellVerifier;
import ceab.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public class OutcomeVerifier extends NumberVerifier {

	protected void check(JComponent input)
			throws CellVerifier.VerifierException {
		int outcome = getIntValue(input);
		// The sign is checked before the item type, so a negative value is reported even for an
		// item of the wrong type.
		if (outcome < 0)
			throw new CellVerifier.VerifierException("Введено отрицательное количество исходящего остатка.");

		if (getItem() instanceof StockReportItem) {
			if (calculateSalesFromOutcome(outcome) < 0)
				throw new CellVerifier.VerifierException("Введенное значение исходящего остатка приводит к отрицательным продажам.");
		} else {
			throw new CellVerifier.VerifierException("Несоответствие проверяемого типа.");
		}
	}

	/**
	 * Sales are income plus received minus outcome. For example, income 10, received 5 and outcome
	 * 20 give -5, which is rejected.
	 */
	private int calculateSalesFromOutcome(int outcome) {
		int income = ((StockReportItem) getItem()).getIncome();
		int received = ((StockReportItem) getItem()).getReceived();
		return income + received - outcome;
	}
}
