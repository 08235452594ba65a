/*
 * Lays out a balance summary for one FinanceReport, either the incoming balance at the start date
 * or the outgoing balance at the end date, depending on the incoming flag. refresh() reads the
 * inherited businessObject as a FinanceReport and inserts label and value cells row by row into
 * the inherited column panels. It then rebuilds the view from those columns. Distributors of type
 * 4 get extra rows for stock value and credit sum, plus a button wired to the "more" listener.
 * Callers set the flag, the listener and the debt sum first, then call refresh(), because none of
 * the setters redraw.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuColumnsView;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;

public class BalanceSummandView extends AuColumnsView {

	/**
	 * Chooses the branch in refresh(): true shows the start-of-period balance dated getDateFrom(),
	 * false shows the end-of-period balance dated getDateTo().
	 */
	private boolean isIncoming;
	/**
	 * Read only by refresh(); when non-null, a fresh button bound to it is added, but only for
	 * type 4 distributors.
	 */
	private ActionListener listener;
	/**
	 * Shown as the credit sum row for type 4 distributors; starts at zero and is never derived
	 * from the report.
	 */
	private AuMoney debtSum = new AuMoney(AuMoney.ZERO);

	public BalanceSummandView() {
		super(4, 5);
	}

	public void setMoreListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The argument is ignored; whatever listener is set is cleared.
	 */
	public void clearMoreListener(ActionListener listener) {
		this.listener = null;
	}

	public void setIncoming(boolean incoming) {
		isIncoming = incoming;
	}

	public boolean getIncoming() {
		return isIncoming;
	}

	public boolean isIncoming() {
		return getIncoming();
	}

	@Override
	public void refresh() {
		// Row index shared by all columns: each row's cells go in at the same num, which is
		// advanced once the row is done.
		int num = 0;
		// Records which value is being built so the catch block can log it.
		String name = "";
		// Tooltips start with this HTML prefix, so Swing renders them as formatted HTML.
		String prefix = "<html><font face=Arial size=2>";
		try {
			FinanceReport report = (FinanceReport) businessObject;
			JButton bCreditDetails = null;
			if (null != this.listener) {
				bCreditDetails = new JButton("<< Меньше");
				bCreditDetails.addActionListener(this.listener);
				bCreditDetails.setBackground(AuColor.COLOR_BACK);
				bCreditDetails.setForeground(AuColor.COLOR_FORE);
			}
			if (isIncoming) {
				name = "IncomingAuroraBalance";
				String tooltips = prefix + "<p>Входящий баланс AURORA на начало дня " + report.getDateFrom() + " (BILLTO)";
				column[0].insert(makeInternalCell("Входящий баланс AURORA", tooltips, "West"), num);
				column[1].insert(makeInternalCell(report.getIncomingAuroraBalance().toString(), tooltips, "Center"), num);
				num++;
				// The label sits in column 0 on the first sub-row, while the sub-rows themselves
				// start in column 1, so they appear indented under the total.
				column[0].insert(makeInternalCell("  в том числе  ", null, "Center"), num);

				if (report.getDistributor().getDistributorType() == 4) {
					name = "IncomingStockSum";
					tooltips = prefix + "<p>Стоимость остатков продукции на начало дня " + report.getDateFrom();
					column[1].insert(makeInternalCell("стоимость продукции", tooltips, "West"), num);
					// Bill-to reports show the bill-to stock sum; others show the sold-to sum.
					column[2].insert(makeInternalCell(report.isBillToReport() ? report.getIncomingStockSum().toString() : report.getIncomingStockSumBySoldTo().toString(), tooltips, "Center"), num);
					num++;

					name = "NonePayedBefore";
					tooltips = prefix + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom() + " (BILLTO)";
					column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, "West"), num);
					column[2].insert(makeInternalCell(report.getIncomingArrear().toString(), tooltips, "Center"), num);
					num++;

					name = "OpenedCredits";
					tooltips = prefix + "<p>Сумма незакончившихся кредитов на начало дня " + report.getDateFrom();
					column[1].insert(makeInternalCell("сумма кредитов", tooltips, "West"), num);
					// num is not advanced after this row, so the button inserted later lands on
					// the same row as the credit sum.
					column[2].insert(makeInternalCell(debtSum.toString(), tooltips, "Center"), num);
				} else {
					name = "NonePayedBefore";
					tooltips = prefix + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom() + " (BILLTO)";
					column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, "West"), num);
					column[2].insert(makeInternalCell(report.getIncomingArrear().toString(), tooltips, "Center"), num);
					num++;
				}
			} else {
				name = "OutgoingAuroraBalance";
				String tooltips = prefix + "<p>Исходящий баланс AURORA на конец дня " + report.getDateTo();
				column[0].insert(makeInternalCell("Исходящий баланс AURORA", tooltips, "West"), num);
				column[1].insert(makeInternalCell(report.getOutgoingAuroraBalance().toString(), tooltips, "Center"), num);
				num++;
				column[0].insert(makeInternalCell("  в том числе  ", null, "Center"), num);

				if (report.getDistributor().getDistributorType() == 4) {
					name = "OutgoingStockSum";
					tooltips = prefix + "<p>Стоимость остатков продукции на конец дня " + report.getDateTo();
					column[1].insert(makeInternalCell("стоимость продукции", tooltips, "West"), num);
					column[2].insert(makeInternalCell(report.isBillToReport() ? report.getOutgoingStockSum().toString() : report.getOutgoingStockSumBySoldTo().toString(), tooltips, "Center"), num);
					num++;

					name = "NonePayedBefore";
					// The outgoing tooltip also shows the amount due, in bold, with the payment
					// currency code.
					tooltips = prefix + "<p>Неоплаченная задолженность на конец дня " + report.getDateTo() + "<p>Сумма к платежу на конец дня <b>" +
							report.getToPayAmount() + " " + report.getPaymentCurrencySapCode();
					column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, "West"), num);
					column[2].insert(makeInternalCell(report.getOutgoingArrear().toString(), tooltips, "Center"), num);
					num++;

					name = "OpenedCredits";
					tooltips = prefix + "<p>Сумма незакончившихся кредитов на конец дня " + report.getDateTo();
					column[1].insert(makeInternalCell("сумма кредитов", tooltips, "West"), num);
					column[2].insert(makeInternalCell(debtSum.toString(), tooltips, "Center"), num);
				} else {
					name = "NonePayedBefore";
					tooltips = prefix + "<p>Неоплаченная задолженность на конец дня " + report.getDateTo() + "<p>Сумма к платежу на конец дня <b>" +
							report.getToPayAmount() + " " + report.getPaymentCurrencySapCode();
					column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, "West"), num);
					column[2].insert(makeInternalCell(report.getOutgoingArrear().toString(), tooltips, "Center"), num);
					num++;
				}
			}
			// The button needs both a listener and a type 4 distributor; otherwise column 3 gets
			// nothing.
			if (null != bCreditDetails && report.getDistributor().getDistributorType() == 4) {
				column[3].insert(bCreditDetails, num);
			}
		} catch (Exception e) {
			LoggerContainer.debug("BalanceSummandView.refresh(): Ошибка при получении значения " + name);
			e.printStackTrace();
		}

		// Columns are placed left to right in a new panel, which replaces the current contents;
		// revalidate makes the layout pick up the swap.
		AuPanelView panel = new AuPanelView();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		for (AuPanelView aColumn : column) {
			panel.add(aColumn);
		}

		removeAll();
		add(panel, "Center");
		revalidate();
	}

	/**
	 * The setDebtSum overloads each wrap their argument in an AuMoney and pass it to the AuMoney
	 * version.
	 */
	public void setDebtSum(String sum) {
		setDebtSum(new AuMoney(sum));
	}

	public void setDebtSum(double sum) {
		setDebtSum(new AuMoney(sum));
	}

	public void setDebtSum(Double sum) {
		setDebtSum(new AuMoney(sum));
	}

	public void setDebtSum(AuDouble sum) {
		setDebtSum(new AuMoney(sum));
	}

	/**
	 * Stores the reference as given and does not redraw; refresh() must run for it to appear.
	 */
	public void setDebtSum(AuMoney sum) {
		debtSum = sum;
	}

	public AuMoney getDebtSum() {
		return debtSum;
	}

}
