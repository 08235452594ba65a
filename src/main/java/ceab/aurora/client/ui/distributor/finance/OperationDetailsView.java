/*
 * Fills a six-column grid with a distributor's financial summary, using the FinanceReport, the
 * GeneralizedCreditList and the FinanceOperationList business object. setReport must be called
 * before refresh, because the report is read at once; the credit list is read only for distributor
 * type 4. Rows are placed by a running counter num. Each breakdown ("в том числе") row is shifted
 * two columns to the right of the amount it splits. Any exception is logged with the label of the
 * value being read. The columns are still laid out afterwards, so rows inserted before the failure
 * remain visible.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.GeneralizedCreditList;
import ceab.aurora.client.ui.AuColumnsView;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;

/**
 * Детали операций
 */

public class OperationDetailsView extends AuColumnsView {
    private GeneralizedCreditList credits;
    private FinanceReport         report;

    public OperationDetailsView() {
        super(6, 6);
        setLabelSize(120);
    }

    @Override
    public void refresh() {
        // num is the row index shared by all inserts. For type 4 the rows are 0 future, 1 to pay,
        // 2 unpaid arrear, 3 closed credits, 4 current operations and 5 today's credits. Otherwise
        // they are 0 to pay, 1 arrear and 2 current operations.
        int     num = 0;
        // Used only in the log message, to tell which row was being read when an exception
        // occurred.
        String  name = "";
        String  prefix = "<html><font face=Arial size=2>";

        try {
            FinanceOperationList list = (FinanceOperationList) businessObject;
            String   docname = "инвойс";
            String   text = ")";

            // Type 4 switches the document wording from invoice to credit, adds a note to the
            // current-operations tooltip and adds the future-commitment row at row 0.
            if (report.getDistributor().getDistributorType() == 4) {
                docname = "кредит";
                text    = "),<p>включая некредитные продажи";
                name    = "Future Commitment";
                
                // Future operations start the day after the report's end date.
                String tooltips = prefix + "<p>Сумма будущих операций (начиная с " + report.getDateTo().addDays(1) + "),<p>включая " + docname + "ы будущего периода";
                column[0].insert(makeInternalCell("Сумма будущих операций", tooltips, BorderLayout.WEST), num);
                column[1].insert(makeInternalCell(credits.getTotalClosedFuture().toString(), tooltips, BorderLayout.CENTER), num++);
            }

            name = "Total  Arrear";
                
            String tooltips = prefix + "<p>Сумма к платежу на дату " + report.getDateTo();
            column[0].insert(makeInternalCell("Сумма к платежу", tooltips, BorderLayout.WEST), num);
            column[1].insert(makeInternalCell(report.getToPayAmount().toString(), tooltips, BorderLayout.CENTER), num++);

            name = "Previous Arrear";

            tooltips = prefix + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom() + ",<p>включая закончившиеся, но неоплаченные " + docname + "ы";
            // The "в том числе" marker sits in column 1 on the same row as the arrear it breaks
            // down, so the arrear is shown as part of the to-pay total above it.
            column[1].insert(makeInternalCell("в том числе", null, BorderLayout.CENTER), num);
            column[2].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
            // The unpaid arrear comes from the operation list, not from the report.
            column[3].insert(makeInternalCell(list.getOperationSum("AuroraIncomingToPay").toString(), tooltips, BorderLayout.CENTER), num++);

            if (report.getDistributor().getDistributorType() == 4) {
                name = "Closed credits";

                tooltips = prefix + "<p>Неоплаченные " + docname + "ы на начало дня " + report.getDateFrom();
                column[3].insert(makeInternalCell("в том числе", null, BorderLayout.CENTER), num);
                column[4].insert(makeInternalCell("неоплачено " + docname + "ов", tooltips, BorderLayout.WEST), num);
                column[5].insert(makeInternalCell(credits.getTotalClosedBefore().toString(), tooltips, BorderLayout.CENTER), num++);
            }

            // The sum is sales minus credit debt plus closed credits plus issued corrections minus
            // declared payments. For example, 1000 − 200 + 50 + 10 − 300 = 560.
            AuMoney currentSum = new AuMoney(AuMoney.ZERO);
            currentSum.plus(report.getAuroraOperationSum("AuroraCurrentSales"));
            currentSum.minus(report.getAuroraOperationSum("AuroraCreditDebt"));
            currentSum.plus(report.getAuroraOperationSum("AuroraCreditClosed"));
            currentSum.plus(report.getAuroraOperationSum("AuroraIssuedCorrection"));

            currentSum.minus(report.getAuroraOperationSum("AuroraDeclaredPayments"));

            name = "Current Operations";

            tooltips = prefix + "<p>Текущие операции дистрибьютора (за период " + report.getReportPeriod()+ text;
            column[2].insert(makeInternalCell("текущие операции", tooltips, BorderLayout.WEST), num);
            column[3].insert(makeInternalCell(currentSum.toString(), tooltips, BorderLayout.CENTER), num++);

            if (report.getDistributor().getDistributorType() == 4) {
                name = "Today closed credits";

                tooltips = prefix + "<p>К оплате " + docname + "ы за период с " + report.getDateFrom() + " по " + report.getDateTo();
                column[3].insert(makeInternalCell("в том числе", null, BorderLayout.CENTER), num);
                column[4].insert(makeInternalCell(docname + "ов к оплате", tooltips, BorderLayout.WEST), num);
                // This is the last row, so num is not advanced.
                column[5].insert(makeInternalCell(credits.getTotalClosedToday().toString(), tooltips, BorderLayout.CENTER), num);
            }
        }
        catch (Exception ex) {
            // Reached on any failure, including a missing report or credit list. The layout below
            // still runs.
            LoggerContainer.debug("OperationDetailsView.refresh(): Ошибка при получении значения " + name);
            ex.printStackTrace();
        }

        AuPanelView panel = new AuPanelView();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // The six columns are placed side by side in a horizontal box.
        for (AuPanelView aColumn : column)
            panel.add(aColumn);

        // Children are removed only after the columns are filled, and the new panel then replaces
        // the old one.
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
