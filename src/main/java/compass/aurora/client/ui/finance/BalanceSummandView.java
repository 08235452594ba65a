/*
 * Lays out a finance report's opening or closing balance as rows spread across several column
 * panels, with a breakdown beneath the total. A flag picks the incoming or the outgoing figures,
 * and refresh reads them from the bound report and rebuilds the whole view. The credits row shows
 * an amount that callers supply through the debt-sum setters rather than one read from the report,
 * so it must be set before refresh or it reads zero. An optional action listener adds a button
 * beside the breakdown for distributors of type 4.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuColumnsView;
import compass.aurora.client.ui.AuPanelView;

import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;

public class BalanceSummandView extends AuColumnsView {
    /**
     * Chooses the incoming branch of refresh when true and the outgoing one when false; false
     * until set.
     */
    private boolean isIncoming;

    /**
     * Shown in the credits row; starts at zero until a setter replaces it.
     */
    private AuMoney debtSum = new AuMoney(AuMoney.ZERO);

    /**
     * Passes 4 and 5 to the column base; refresh uses column indices 0 to 3.
     */
    public BalanceSummandView() {
        super(4, 5);
    }

    /**
     * When non-null at refresh time, a new button wired to it is built and placed in the fourth
     * column.
     */
    private ActionListener listener;

    public void setMoreListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the stored listener whatever argument is passed, so the next refresh builds no
     * button.
     */
    public void clearMoreListener(ActionListener listener) {
        this.listener = null;
    }

    public void setIncoming(boolean isIncoming) {
        this.isIncoming = isIncoming;
    }

    public boolean getIncoming() {
        return this.isIncoming;
    }

    public boolean isIncoming() {
        return getIncoming();
    }

    /**
     * Inserts one labelled row per figure, with num as the row index shared by all columns. For
     * type 4 the incoming branch fills rows 0 to 3 (balance, product value, arrears, credits) and
     * leaves num at 3, so the button lands on the credits row; otherwise only rows 0 and 1 are
     * filled. Any exception stops the inserts at that point and is logged with the last figure
     * name attempted, and the panel is still rebuilt from what was inserted.
     */
    @Override
    public void refresh() {
        // Row index, advanced after each completed row.
        int num = 0;
        // Records which figure is being read so the catch block can name it in the log.
        String name = "";
        // HTML prefix so Swing renders the tooltips in the given font face and size.
        String prefix = "<html><font face=Arial size=2>";
        try {
            // The cast throws if the bound object is not a FinanceReport, and the catch below then
            // handles it.
            FinanceReport report = (FinanceReport) businessObject;
            // Stays null when no listener is set, which suppresses the button at the end.
            JButton bCreditDetails = null;
            if (null != listener) {
                bCreditDetails = new JButton("<< Меньше");
                bCreditDetails.addActionListener(listener);
                bCreditDetails.setBackground(AuColor.COLOR_BACK);
                bCreditDetails.setForeground(AuColor.COLOR_FORE);
            }
            String tooltips;
            if (isIncoming) {
                name = "IncomingAuroraBalance";
                tooltips = prefix + "<p>Входящий баланс AURORA на начало дня " + report.getDateFrom() + " (BILLTO)";
                // Column 0 holds the caption and column 1 the total balance on the same row.
                column[0].insert(makeInternalCell("Входящий баланс AURORA", tooltips, BorderLayout.WEST), num);
                column[1].insert(makeInternalCell(report.getIncomingAuroraBalance().toString(), tooltips,
                        BorderLayout.CENTER), num);
                num++;
                // Shares row 1 with the first breakdown entry, which goes into columns 1 and 2 as
                // label and value.
                column[0].insert(makeInternalCell("  в том числе  ", null, BorderLayout.CENTER), num);
                if (report.getDistributor().getDistributorType() == 4) {
                    name = "IncomingStockSum";
                    tooltips = prefix + "<p>Стоимость остатков продукции на начало дня " + report.getDateFrom();
                    column[1].insert(makeInternalCell("стоимость продукции", tooltips, BorderLayout.WEST), num);
                    // A bill-to report shows the stock sum, any other report the sold-to variant.
                    column[2].insert(makeInternalCell(report.isBillToReport() ? report.getIncomingStockSum().toString()
                            : report.getIncomingStockSumBySoldTo().toString(), tooltips, BorderLayout.CENTER), num);
                    num++;
                    name = "NonePayedBefore";
                    tooltips = prefix + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom()
                            + " (BILLTO)";
                    column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
                    column[2].insert(makeInternalCell(report.getIncomingArrear().toString(), tooltips,
                            BorderLayout.CENTER), num);
                    num++;
                    name = "OpenedCredits";
                    tooltips = prefix + "<p>Сумма незакончившихся кредитов на начало дня " + report.getDateFrom();
                    column[1].insert(makeInternalCell("сумма кредитов", tooltips, BorderLayout.WEST), num);
                    // The value comes from debtSum, not from the report; num is not advanced after
                    // this last row.
                    column[2].insert(makeInternalCell(debtSum.toString(), tooltips, BorderLayout.CENTER), num);
                } else {
                    name = "NonePayedBefore";
                    tooltips = prefix + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom()
                            + " (BILLTO)";
                    column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
                    column[2].insert(makeInternalCell(report.getIncomingArrear().toString(), tooltips,
                            BorderLayout.CENTER), num);
                    num++;
                }
            } else {
                name = "OutgoingAuroraBalance";
                tooltips = prefix + "<p>Исходящий баланс AURORA на конец дня " + report.getDateTo();
                column[0].insert(makeInternalCell("Исходящий баланс AURORA", tooltips, BorderLayout.WEST), num);

                column[1].insert(makeInternalCell(report.getOutgoingAuroraBalance().toString(), tooltips,
                        BorderLayout.CENTER), num);
                num++;
                column[0].insert(makeInternalCell("  в том числе  ", null, BorderLayout.CENTER), num);
                if (report.getDistributor().getDistributorType() == 4) {
                    name = "OutgoingStockSum";
                    tooltips = prefix + "<p>Стоимость остатков продукции на конец дня " + report.getDateTo();
                    column[1].insert(makeInternalCell("стоимость продукции", tooltips, BorderLayout.WEST), num);
                    column[2].insert(makeInternalCell(report.isBillToReport() ? report.getOutgoingStockSum().toString()
                            : report.getOutgoingStockSumBySoldTo().toString(), tooltips, BorderLayout.CENTER), num);
                    num++;

                    name = "NonePayedBefore";
                    // Unlike the incoming tooltip, this one also gives the amount to pay with its
                    // payment currency code.
                    tooltips = prefix + "<p>Неоплаченная задолженность на конец дня " + report.getDateTo()
                            + "<p>Сумма к платежу на конец дня <b>" + report.getToPayAmount() + " " +
                            report.getPaymentCurrencySapCode();
                    column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
                    column[2].insert(makeInternalCell(report.getOutgoingArrear().toString(), tooltips,
                            BorderLayout.CENTER), num);
                    num++;

                    name = "OpenedCredits";
                    tooltips = prefix + "<p>Сумма незакончившихся кредитов на конец дня " + report.getDateTo();
                    column[1].insert(makeInternalCell("сумма кредитов", tooltips, BorderLayout.WEST), num);
                    column[2].insert(makeInternalCell(debtSum.toString(), tooltips, BorderLayout.CENTER), num);

                } else {
                    name = "NonePayedBefore";
                    tooltips = prefix + "<p>Неоплаченная задолженность на конец дня " + report.getDateTo()
                            + "<p>Сумма к платежу на конец дня <b>" + report.getToPayAmount() + " " +
                            report.getPaymentCurrencySapCode();
                    column[1].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
                    column[2].insert(makeInternalCell(report.getOutgoingArrear().toString(), tooltips,
                            BorderLayout.CENTER), num);
                    num++;
                }
            }
            // The button appears only for type 4, placed in column 3 at the current num.
            if (null != bCreditDetails && report.getDistributor().getDistributorType() == 4) {
                column[3].insert(bCreditDetails, num);
            }
        } catch (Exception ex) {
            LoggerContainer.debug("BalanceSummandView.refresh(): Ошибка при получении значения " + name);
            ex.printStackTrace();
        }
        // Lays the columns side by side, left to right, in a fresh panel.
        AuPanelView panel = new AuPanelView();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        for (AuPanelView aColumn : column) {
            panel.add(aColumn);
        }
        // Drops the previous panel so repeated refreshes do not stack them; revalidate then lays
        // out the new content.
        removeAll();
        add(panel, BorderLayout.CENTER);
        revalidate();
    }

    /**
     * Each overload converts its argument into an AuMoney and delegates to the AuMoney setter.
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
     * Stores the reference as given; the next refresh displays it.
     */
    public void setDebtSum(AuMoney sum) {
        this.debtSum = sum;
    }

    public AuMoney getDebtSum() {
        return debtSum;
    }
}
