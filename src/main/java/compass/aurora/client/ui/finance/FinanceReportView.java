/*
 * Shows a financial summary for one FinanceReport as a Swing panel. The panel is built from small
 * label/value grids, each filled from named SAP or Aurora operation sums, and two inner column
 * views for sales and the amount to pay. setBusinessObject stores the report and calls refresh.
 * refresh clears the panel, rebuilds every section, binds the report to each grid and places the
 * sections in a GridBagLayout. Distributor type 4 changes which invoice grid is shown, whether the
 * credit rows appear in the sales view, and whether the outgoing-details button is enabled. Each
 * "Подробнее..." button wraps an action taken from the application's action container.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuColumnsView;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Implements View, so callers drive it through setBusinessObject, refresh, updateBO and
 * checkControls.
 */
public class FinanceReportView 
    extends JPanel
    implements View {

    /**
     * Label width in pixels applied to every AuGridView below through setLabelSize.
     */
    protected static final int DEFAULT_LABEL_WIDTH = 200;

    /**
     * Set only by setBusinessObject. refresh dereferences it without a check, so it must be set
     * before refresh runs.
     */
    private FinanceReport report;
    /**
     * Invoice grid used for distributor type 4. Its second column is the "AuroraAcceptedInvoices"
     * sum, where invoicesR shows "AuroraClosedInvoices".
     */
    protected AuGridView invoicesP =
            new AuGridView(2, 1) {
                // init registers the columns. Each ObjectAccessor casts the bound object to
                // FinanceReport and reads one operation sum from it.
                public void init() {
                    getDescriptor().addColumn(
                                        new AuTableColumn("Инвойсировано",
                            new ObjectAccessor() {
                                public Object getValue(Object obj) throws Exception {
                                    return ((FinanceReport)obj)
                                        .getSapOperationSum("SapIssuedInvoices");
                                }
                            }));
                    getDescriptor().addColumn(
                                        new AuTableColumn("Оприходовано",
                            new ObjectAccessor() {
                                public Object getValue(Object obj) throws Exception {
                                    return ((FinanceReport)obj)
                                            .getAuroraOperationSum("AuroraAcceptedInvoices");
                                }
                            }));
                    setLabelSize(DEFAULT_LABEL_WIDTH);
                }
            };
    /**
     * Invoice grid used for every distributor type other than 4. Its first column matches
     * invoicesP and its second reads "AuroraClosedInvoices".
     */
    protected AuGridView invoicesR =
            new AuGridView(2, 1) {
                public void init() {
                    getDescriptor().addColumn(
                                        new AuTableColumn("Инвойсировано",
                            new ObjectAccessor() {
                                public Object getValue(Object obj
                                                              ) throws Exception {
                                    return ((FinanceReport)obj)
                                        .getSapOperationSum("SapIssuedInvoices");
                                }
                            }));
                    getDescriptor().addColumn(new AuTableColumn("К оплате",
                            new ObjectAccessor() {public Object getValue(Object obj) throws Exception {
                            return ((FinanceReport)obj)
                                    .getAuroraOperationSum("AuroraClosedInvoices");
                        }
                    }));
                    setLabelSize(DEFAULT_LABEL_WIDTH);
                }
            };
    /**
     * Corrections grid with one real column, the "AuroraIssuedCorrection" sum.
     */
    protected AuGridView corrections =
            new AuGridView(2, 1) {
                public void init() {
                    getDescriptor().addColumn(
                                        new AuTableColumn("Текущие",
                            new ObjectAccessor() {
                                public Object getValue(Object obj) throws Exception {
                                    return ((FinanceReport)obj)
                                            .getAuroraOperationSum("AuroraIssuedCorrection");
                                }
                            }));
                    // A blank dummy column follows the single real column, so this grid is
                    // described by two columns like the payment grid.
                    getDescriptor().addDummyColumn("", "");
                    setLabelSize(DEFAULT_LABEL_WIDTH);
                }
            };

    /**
     * Payments grid that pairs the SAP received-payments sum with the Aurora declared-payments
     * sum.
     */
    protected AuGridView payments =
            new AuGridView(2, 1) {
                public void init() {
                    getDescriptor().addColumn(
                                        new AuTableColumn("Полученные",
                            new ObjectAccessor() {
                                public Object getValue(Object obj) throws Exception {
                                    return ((FinanceReport)obj)
                                        .getSapOperationSum("SapReceivedPayments");
                                }
                            }));
                    getDescriptor().addColumn(
                                        new AuTableColumn("Декларированные",
                            new ObjectAccessor() {
                                public Object getValue(Object obj) throws Exception {
                                    return ((FinanceReport)obj)
                                        .getAuroraOperationSum("AuroraDeclaredPayments");
                                }
                            }));
                    setLabelSize(DEFAULT_LABEL_WIDTH);
                }
            };

    /**
     * Discounts grid with one real column, the "AuroraDiscountAmount" sum, padded by a dummy
     * column like corrections.
     */
    protected AuGridView discounts =
            new AuGridView(2, 1) {
                public void init() {
                    getDescriptor().addColumn(
                        new AuTableColumn("Текущие",
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((FinanceReport)obj)
                                .getAuroraOperationSum("AuroraDiscountAmount");
                    }
                }));
                    getDescriptor().addDummyColumn("", "");
                    setLabelSize(DEFAULT_LABEL_WIDTH);
                }
            };

    /**
     * Both inner views are created once in the constructor and rebound to the report on every
     * refresh.
     */
    protected ToPayView toPayView;
    protected SalesView sales;
    private AuPane pane;

    /**
     * Keeps the pane, because refresh and both inner views get their button actions through
     * pane.getApplication().getActionContainer().
     */
    public FinanceReportView(AuPane pane) {
        setBackground(AuColor.COLOR_BACK);
        this.pane = pane;
        toPayView = new ToPayView(pane);
        sales = new SalesView(pane);
    }

    /**
     * Casts to FinanceReport, so any other BusinessObject type throws ClassCastException here,
     * before the layout is touched.
     */
    public void setBusinessObject(BusinessObject bo) {
        report = (FinanceReport) bo;
        refresh();
    }

    public BusinessObject getBusinessObject() {
        return report;
    }

    /**
     * Rebuilds the whole panel from report on every call. It needs a non-null report that has a
     * distributor, and the application's action container must hold the five
     * FinanceActionContainer actions used here.
     */
    public void refresh() {
        // Clears the previous layout first. Without this, each refresh would add a second copy of
        // every section.
        this.removeAll();
        AuPanelView pane;

        // The invoice, correction, payment and discount sections share one shape: a titled
        // BorderLayout panel with the grid in CENTER and a centred "Подробнее..." button in SOUTH.
        AuButton invoiceButton =
            new AuButton(
            this.pane.getApplication().getActionContainer().get(
                FinanceActionContainer.GET_INVOICE_LIST)
            );
        invoiceButton.setText("Подробнее...");
        invoiceButton.setBackground(AuColor.COLOR_BACK);
        invoiceButton.setForeground(AuColor.COLOR_FORE);
        AuPanelView invoiceBPane = new AuPanelView();
        invoiceBPane.setLayout(new FlowLayout(FlowLayout.CENTER));
        invoiceBPane.add(invoiceButton);
        AuPanelView invoicesPane = new AuPanelView();
        invoicesPane.setLayout(new BorderLayout());
        invoicesPane.setBorder(
            new AuTitledBorder(" Инвойсы ", false));
        // Picks the invoice grid by distributor type. For example, a type-4 distributor sees
        // invoicesP with the accepted-invoices sum, and any other type sees invoicesR with the
        // closed-invoices sum.
        if(4 == report.getDistributor().getDistributorType()) {
            invoicesP.setBusinessObject(report);
            invoicesPane.add(invoicesP, BorderLayout.CENTER);
        } else {
            invoicesR.setBusinessObject(report);
            invoicesPane.add(invoicesR, BorderLayout.CENTER);
        }
        invoicesPane.add(invoiceBPane, BorderLayout.SOUTH);

        AuButton correctionButton =
            new AuButton(
            this.pane.getApplication().getActionContainer().get(
                FinanceActionContainer.GET_CORRECTION_LIST)
            );
        correctionButton.setText("Подробнее...");
        correctionButton.setBackground(AuColor.COLOR_BACK);
        correctionButton.setForeground(AuColor.COLOR_FORE);
        AuPanelView correctionBPane = new AuPanelView();
        correctionBPane.setLayout(new FlowLayout(FlowLayout.CENTER));
        correctionBPane.add(correctionButton);
        AuPanelView correctionsPane = new AuPanelView();
        correctionsPane.setLayout(new BorderLayout());
        correctionsPane.setBorder(
            new AuTitledBorder(" Коррекции ", false));
        corrections.setBusinessObject(report);
        correctionsPane.add(corrections, BorderLayout.CENTER);
        correctionsPane.add(correctionBPane, BorderLayout.SOUTH);

        AuButton paymentButton =
            new AuButton(
            this.pane.getApplication().getActionContainer().get(
                FinanceActionContainer.GET_PAYMENT_LIST)
            );
        paymentButton.setText("Подробнее...");
        paymentButton.setBackground(AuColor.COLOR_BACK);
        paymentButton.setForeground(AuColor.COLOR_FORE);
        AuPanelView paymentBPane = new AuPanelView();
        paymentBPane.setLayout(new FlowLayout(FlowLayout.CENTER));
        paymentBPane.add(paymentButton);
        AuPanelView paymentsPane = new AuPanelView();
        paymentsPane.setLayout(new BorderLayout());
        paymentsPane.setBorder(
            new AuTitledBorder(" Платежи ",false));
        payments.setBusinessObject(report);
        paymentsPane.add(payments, BorderLayout.CENTER);
        paymentsPane.add(paymentBPane, BorderLayout.SOUTH);

        pane = new AuPanelView();
        pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
        pane.add(invoicesPane);
        pane.add(correctionsPane);
        pane.add(paymentsPane);
        // Grid layout: row 0 holds invoices, corrections and payments at x 0, 1 and 2. Row 1 holds
        // the sales view across three columns. Row 2 holds discounts at x 0 and the to-pay view at
        // x 2. Row 3 holds a filler panel.
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // The constraints object is reused and changed step by step, so each later add inherits
        // every field not reset before it.
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.gridheight = 1; gc.gridwidth = 1;
        gc.fill = gc.HORIZONTAL;
        // weightx 1.0 shares extra width among the columns. weighty 0.0 keeps these rows at their
        // preferred height.
        gc.weightx = 1.0; gc.weighty = 0.0;
        gc.gridx = 0; gc.gridy = 0;
        this.add(invoicesPane, gc);
        gc.gridx = 1; this.add(correctionsPane, gc);
        gc.gridx = 2; this.add(paymentsPane, gc);

        // The sales view spans all three columns of row 1.
        gc.gridy = 1; gc.gridx = 0; gc.gridwidth = 3;
        sales.setBorder(
            new AuTitledBorder(" Текущие операции дистрибьютора ", false));
        sales.setBusinessObject(report);
        this.add(sales, gc);

        AuButton discountsButton =
            new AuButton(
            this.pane.getApplication().getActionContainer().get(
                FinanceActionContainer.GET_DISCOUNT_LIST)
            );
        discountsButton.setText("Подробнее...");
        discountsButton.setBackground(AuColor.COLOR_BACK);
        discountsButton.setForeground(AuColor.COLOR_FORE);
        AuPanelView discountBPane = new AuPanelView();
        discountBPane.setLayout(new FlowLayout(FlowLayout.CENTER));
        discountBPane.add(discountsButton);
        AuPanelView discountsPane = new AuPanelView();
        discountsPane.setLayout(new BorderLayout());
        discountsPane.setBorder(
            new AuTitledBorder(" Скидки/Надбавки ", false));
        discounts.setBusinessObject(report);
        discountsPane.add(discounts, BorderLayout.CENTER);
        discountsPane.add(discountBPane, BorderLayout.SOUTH);
        // Row 2 starts again at column 0 with width 1. The gridwidth of 3 left over from the sales
        // row must be reset here.
        gc.gridy++;
        gc.gridx = 0;
        gc.gridwidth = 1;
        this.add(discountsPane, gc);

        toPayView.setBusinessObject(report);
        // The to-pay view skips column 1 and starts at column 2 with gridwidth 2.
        gc.gridx = 2;
        gc.gridwidth = 2;
        this.add(toPayView, gc);

        // The filler row keeps gridx 2 and gridwidth 2 from the previous add. Its weighty of 1.0
        // takes all spare height, so with the NORTHWEST anchor the sections stay at the top.
        gc.gridy++;
        gc.weighty = 1.0;
        JPanel emptyPanel = new AuPanelView();
        emptyPanel.setBackground(AuColor.COLOR_BACK);
        this.add(emptyPanel, gc);

        // Needed after removeAll and the adds, so Swing lays out the new components.
        this.revalidate();
    }

    /**
     * Passes updateBO to three of the grids: both invoice grids and the payments grid.
     */
    public void updateBO() throws Exception {
        invoicesP.updateBO(); invoicesR.updateBO(); payments.updateBO();
    }

    /**
     * Always reports the controls as valid.
     */
    public boolean checkControls() throws Exception {
        return true;
    }

    /**
     * Two-row summary: the amount to pay, and the outgoing Aurora balance with a details button.
     * Both values are shown next to blank padding cells in columns 0 to 2.
     */
    protected class ToPayView
        extends AuColumnsView {
        AuPane pane;

        public ToPayView(AuPane pane) {
            super(2, 6);
            this.pane = pane;
        }
        /**
         * Called with businessObject already set to a FinanceReport, and casts it. New cells are
         * inserted at rows 0 and 1 of the inherited column array, then all columns are packed side
         * by side into one horizontal panel.
         */
        public void refresh() {
            FinanceReport report = (FinanceReport)businessObject;
            // Blank cells and glue fill the first three columns, so the labels and values fall in
            // columns 3 and 4.
            column[0].insert(makeInternalCell("                              ", "", "West"), 0);
            column[1].insert(makeInternalCell("                         ", "", "West"), 0);
            column[2].insert(Box.createGlue(), 0);

            // The tooltip repeats the amount, so hovering over the label or the value shows the
            // number.
            String tooltips = "Сумма к платежу = " + report.getToPayAmount().toString();
            column[3].insert(makeInternalCell("Сумма к платежу", tooltips, "West"), 0);
            column[4].insert(makeInternalCell(report.getToPayAmount().toString(), tooltips, "Center"), 0);

            tooltips = "Исходящий баланс AURORA";
            column[3].insert(makeInternalCell("Исходящий баланс AURORA", tooltips, "West"), 1);
            column[4].insert(makeInternalCell(
                    report.getOutgoingAuroraBalance().toString(), tooltips, "Center"), 1);
            // The outgoing-details button goes into column 5, row 1, next to the balance.
            AuButton b = new AuButton(pane.getApplication().getActionContainer().get(
                  FinanceActionContainer.GET_OUTGOING_DETAILS));
            b.setText("Подробнее...");
            b.setBackground(AuColor.COLOR_BACK);
            b.setForeground(AuColor.COLOR_FORE);
            column[5].insert(b, 1);
            // The button is enabled only for distributor type 4. For other types it is shown but
            // disabled.
            b.setEnabled(report.getDistributor().getDistributorType() == 4);

            AuPanelView panel = new AuPanelView();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            // Each column is added in array order to a horizontal BoxLayout, so column index maps
            // left to right on screen.
            for (AuPanelView aColumn : column) {
                panel.add(aColumn);
            }
            // Replaces any earlier content, so repeated refreshes show only the newest panel.
            this.removeAll();
            this.add(panel, BorderLayout.CENTER);
            this.revalidate();
        }
    }

    /**
     * Sales summary with a current-sales row. For distributor type 4 it adds two credit rows; each
     * row has a label, the operation sum and a button that opens its list.
     */
    protected class SalesView extends AuColumnsView {
        AuPane pane;
        public SalesView(AuPane pane) {
            super(3, 6);
            this.pane = pane;
        }

        /**
         * Reads sums with getAuroraOperation(...).getSum(), so each named operation must exist in
         * the report.
         */
        public void refresh() {
            FinanceReport report = (FinanceReport)businessObject;
            // Prepares the columns before any insert. ToPayView.refresh inserts without this call.
            prepareColumns();
            String tooltips = "Продажи " +
                report.getAuroraOperation("AuroraCurrentSales").getSum().toString();
            column[0].insert(makeInternalCell("Продажи", tooltips, "West"), 0);
            column[1].insert(makeInternalCell(
                    report.getAuroraOperation("AuroraCurrentSales").getSum().toString(),
                    tooltips, "Center"), 0);
            AuButton showSalesListButton = new AuButton(
                pane.getApplication().getActionContainer().get(
                    FinanceActionContainer.GET_SALES_LIST)
                );
            showSalesListButton.setBackground(AuColor.COLOR_BACK);
            showSalesListButton.setForeground(AuColor.COLOR_FORE);
            // This button gets no text set here, unlike the "Подробнее..." buttons.
            column[2].insert(showSalesListButton, 0);
            column[3].insert(makeInternalCell("                              ", "", "West"), 0);
            column[4].insert(makeInternalCell("                          ", "", "West"), 0);
            column[5].insert(Box.createGlue(), 0);

            // Credit rows 1 and 2 are added only for distributor type 4. For other types only row
            // 0 is filled.
            if(4 == report.getDistributor().getDistributorType()) {
                tooltips = "Взято кредитов " +
                    report.getAuroraOperation("AuroraCreditDebt").getSum().toString();
                column[0].insert(makeInternalCell("Взято кредитов", tooltips, "West"), 1);
                column[1].insert(makeInternalCell(
                        report.getAuroraOperation("AuroraCreditDebt").getSum().toString(),
                        tooltips, "Center"), 1);
                AuButton bButton = new AuButton(
                    pane.getApplication().getActionContainer().get(
                        FinanceActionContainer.GET_STARTING_CREDITS)
                    );
                bButton.setBackground(AuColor.COLOR_BACK);
                bButton.setForeground(AuColor.COLOR_FORE);
                column[2].insert(bButton, 1);

                tooltips = "Кредиты к оплате " +
                    report.getAuroraOperation("AuroraCreditClosed").getSum().toString();
                column[0].insert(makeInternalCell("Кредиты к оплате", tooltips, "West"), 2);
                column[1].insert(makeInternalCell(
                        report.getAuroraOperation("AuroraCreditClosed").getSum().toString(),
                        tooltips, "Center"), 2);
                AuButton b2Button = new AuButton(
                    pane.getApplication().getActionContainer().get(
                        FinanceActionContainer.GET_FINISHING_CREDITS)
                    );
                b2Button.setBackground(AuColor.COLOR_BACK);
                b2Button.setForeground(AuColor.COLOR_FORE);
                column[2].insert(b2Button, 2);
            }

            // Packs the columns side by side, as in ToPayView, and replaces the previous content.
            AuPanelView panel = new AuPanelView();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            for (AuPanelView aColumn : column) {
                panel.add(aColumn);
            }
            this.removeAll();
            this.add(panel, BorderLayout.CENTER);
            this.revalidate();
        }
    } // inner class SalesView
}
