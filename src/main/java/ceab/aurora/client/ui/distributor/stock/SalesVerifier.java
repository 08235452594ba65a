/*
 * Verifies a sales cell. The value must be non-negative, the item must be a StockReportItem, and
 * the outcome it implies must not be negative.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockReportItem;
import ceab.aurora.client.ui.CellVerifier;
import ceab.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public class SalesVerifier extends NumberVerifier {

	protected void check(JComponent input)
			throws CellVerifier.VerifierException {
		verifySales(getIntValue(input));
	}

	/**
	 * Public, so sales can be checked from a plain int without a component. It uses the same item
	 * that getItem returns.
	 */
	public void verifySales(int sales)
			throws CellVerifier.VerifierException {

		if (sales < 0)
			throw new CellVerifier.VerifierException("Введено отрицательное количество продаж.");

		if (getItem() instanceof StockReportItem) {
			if (calculateOutcomeFromSales(sales) < 0)
				throw new CellVerifier.VerifierException("Введенное значение приводит к отрицательному количеству исходящего материала");
		} else {
			throw new CellVerifier.VerifierException("Несоответствие проверяемого типа.");
		}
	}

	/**
	 * Outcome is income plus received minus sales. For example, income 3, received 2 and sales 6
	 * give -1, which is rejected.
	 */
	private int calculateOutcomeFromSales(int sales) {
		int income = ((StockReportItem) getItem()).getIncome();
		int received = ((StockReportItem) getItem()).getReceived();
		return income + received - sales;
	}
}
