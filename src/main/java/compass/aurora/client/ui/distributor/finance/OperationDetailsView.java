/*
 * Builds a stacked breakdown of the distributor's amounts due as label and value cells in six
 * columns. The data come from the report and credit list passed in through setReport and
 * setCreditList, and from the business object read as a FinanceOperationList, so all three must be
 * set before refresh. Distributors of type 4 get three extra rows. Those rows are the future
 * amount, the unpaid credits at the start of the period, and the credits due within the period.
 * Every refresh lays the columns side by side in a new panel that replaces the view's content.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.GeneralizedCreditList;
import compass.aurora.client.ui.AuColumnsView;
import compass.aurora.client.ui.AuPanelView;

import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;

public class OperationDetailsView extends AuColumnsView {
	private GeneralizedCreditList credits;
	private FinanceReport		  report;

	public OperationDetailsView() {
		// refresh writes to column[0] through column[5], so the view must keep at least six
		// columns.
		super(6, 6);
		setLabelSize(120);
	}

	@Override
	public void refresh() {
		// Row index shared by all columns. A nested "в том числе" row goes on the next index and
		// sits one step to the right under its parent.
		int	   num	  = 0;
		// Tracks the row being built, so the log in the catch block names the value that failed.
		String name   = "";
		String prefix = "<html><font face=Arial size=2>";

		try {
			FinanceOperationList list = (FinanceOperationList) businessObject;
			String				 docname;
			String				 text;

			// Picks the document noun and the tooltip ending that later tooltips use, so type-4
			// text differs from the text for other types.
			if (report.getDistributor().getDistributorType() == 4) {
				docname = "кредит";
				text	= String.format("),<p>включая некредитные продажи");
			} else {
				docname = "инвойс";
				text	= String.format(")");
			}

			if (report.getDistributor().getDistributorType() == 4) {
				name = "Future Commitment";

				String tooltips = prefix
						+ String.format("<p>Сумма будущих операций (начиная с %s),<p>включая %sы будущего периода",
						report.getDateTo().addDays(1), docname);

				// This row only exists for type 4, so every later row starts at index 1 instead of
				// 0.
				column[0].insert(makeInternalCell("Сумма будущих операций", tooltips, BorderLayout.WEST), num);
				column[1].insert(makeInternalCell(credits.getTotalClosedFuture().toString(), tooltips,
												  BorderLayout.CENTER), num);
				num++;
			}

			name = "Total  Arrear";

			String tooltips = prefix + "<p>Сумма к платежу на дату " + report.getDateTo();

			column[0].insert(makeInternalCell("Сумма к платежу", tooltips, BorderLayout.WEST), num);
			column[1].insert(makeInternalCell(report.getToPayAmount().toString(), tooltips, BorderLayout.CENTER),
							 num);
			num++;
			name = "Previous Arrear";
			tooltips = prefix + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom() +
			 ",<p>включая закончившиеся, но неоплаченные " + docname + "ы";
			// A child row shifts two columns right. "в том числе" goes in the parent's value
			// column, and the child's label and value go in the next two columns.
			column[1].insert(makeInternalCell("в том числе", null, BorderLayout.CENTER), num);
			column[2].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
			column[3].insert(makeInternalCell(list.getOperationSum("AuroraIncomingToPay").toString(), tooltips,
											  BorderLayout.CENTER), num);
			num++;

			if (report.getDistributor().getDistributorType() == 4) {
				name	= "Closed credits";
				tooltips= prefix + "<p>Неоплаченные " + docname + "ы на начало дня " + report.getDateFrom();
				column[3].insert(makeInternalCell("в том числе", null, BorderLayout.CENTER), num);
				column[4].insert(makeInternalCell("неоплачено " + docname + "ов", tooltips, BorderLayout.WEST), num);
				column[5].insert(makeInternalCell(credits.getTotalClosedBefore().toString(), tooltips,
												  BorderLayout.CENTER), num);
				num++;
			}

			// plus and minus are called for their effect on currentSum, so it starts as a new
			// AuMoney built from ZERO. It ends as CurrentSales − CreditDebt + CreditClosed +
			// IssuedCorrection − DeclaredPayments. For example, 100 − 30 + 10 + 5 − 20 = 65.
			AuMoney currentSum = new AuMoney(AuMoney.ZERO);

			currentSum.plus(report.getAuroraOperationSum("AuroraCurrentSales"));
			currentSum.minus(report.getAuroraOperationSum("AuroraCreditDebt"));
			currentSum.plus(report.getAuroraOperationSum("AuroraCreditClosed"));
			currentSum.plus(report.getAuroraOperationSum("AuroraIssuedCorrection"));
			currentSum.minus(report.getAuroraOperationSum("AuroraDeclaredPayments"));
			name 	= "Current Operations";
			tooltips= prefix + "<p>Текущие операции дистрибьютора (за период " + report.getReportPeriod() + text;
			column[2].insert(makeInternalCell("текущие операции", tooltips, BorderLayout.WEST), num);
			column[3].insert(makeInternalCell(currentSum.toString(), tooltips, BorderLayout.CENTER), num);
			num++;

			// This is the last row, so num is not advanced afterwards.
			if (report.getDistributor().getDistributorType() == 4) {
				name 	= "Today closed credits";
				tooltips= prefix + "<p>К оплате " + docname + "ы за период с " + report.getDateFrom() + " по " +
						  report.getDateTo();
				column[3].insert(makeInternalCell("в том числе", null, BorderLayout.CENTER), num);
				column[4].insert(makeInternalCell(docname + "ов к оплате", tooltips, BorderLayout.WEST), num);
				column[5].insert(makeInternalCell(credits.getTotalClosedToday().toString(), tooltips,
												  BorderLayout.CENTER), num);
			}
		} catch (Exception ex) {
			// Any failure is only logged, for example an unset report or credit list or a business
			// object of another type. Rows inserted before it stay, and the layout below still
			// runs.
			LoggerContainer.debug("OperationDetailsView.refresh(): Ошибка при получении значения "+name);
			ex.printStackTrace();
		}

		AuPanelView panel = new AuPanelView();

		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		for (int i = 0; i < column.length; i++) {
			panel.add(column[i]);
		}

		// The previous content is cleared and revalidate is called, so repeated refreshes show
		// only the newest panel.
		removeAll();
		add(panel, BorderLayout.CENTER);
		revalidate();
	}

	public void setCreditList(GeneralizedCreditList credits) {
		this.credits = credits;
	}

	public void setReport(FinanceReport report) {
		this.report = report;
	}
}
