/*
 * Builds a printable preview of a distributor's payment schedule: a heading with the report date
 * and distributor details, a currency line, and a table of amounts due per payment date. resume
 * reads the distributor, finance report, credit list and operation list from object storage into
 * fields. The anonymous view's refresh rebuilds the table through prepareTable, which reads those
 * fields, so resume must have run first. prepareTable makes one row per payment date and one
 * column per credit type, puts the report's to-pay amount and a computed current-operations figure
 * in the first row only, and appends a totals row.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.GeneralizedCredit;
import ceab.aurora.business.GeneralizedCreditList;
import ceab.aurora.business.Invoice;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.DistributorView;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.renderers.AuIntegerRenderer;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

public class SchedulePreviewForm extends AuPrintableForm {

    private AuPanelView panel = new AuPanelView();
    private DistributorView distributorView = new DistributorView(true);

    /**
     * Each refresh drops its children and rebuilds the table from the current fields. The header
     * is added on its own at the top, since the table is not inside a scroll pane that would show
     * it.
     */
    private AuPanelView view = new AuPanelView() {
        @Override
        public void refresh() {
            JTable table = prepareTable();
            JTableHeader header = table.getTableHeader();
            table.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_FORE));
            removeAll();
            add(header, BorderLayout.NORTH);
            add(table, BorderLayout.CENTER);
        }
    };

    /**
     * Set by resume; prepareTable reads report, list and debts, and the heading reads distributor
     * and report.
     */
    private Distributor distributor;
    private FinanceReport report;
    private FinanceOperationList list;
    private GeneralizedCreditList debts;
    
    public SchedulePreviewForm(AuPane pane) {
        super(pane);
        MainApplet applet = (MainApplet) pane.getApplication().getComponent();
        view.setPreferredSize(new Dimension(applet.getRelativeWidth(80), applet
                .getRelativeHeight(80)));
        view.setMinimumSize(new Dimension(applet.getRelativeWidth(60), applet
                .getRelativeHeight(60)));
        view.setMaximumSize(new Dimension(applet.getRelativeWidth(100), applet
                .getRelativeHeight(80)));
        // The same panel and view are added again to the preview pane in placeComponents.
        getForm().add(panel, BorderLayout.NORTH);
        getForm().add(view, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try {
            distributor = (Distributor)storage.get(Distributor.class.getName());
            // Distributor type 4 loads the DebtList from storage and any other type loads the
            // InvoiceList. This decides which schedule list prepareTable builds and whether
            // invoice discounts are subtracted.
            String debtsClassName = (distributor.getDistributorType() == 4 ? DebtList.class.getName() : 
                InvoiceList.class.getName());
            report = (FinanceReport)storage.get(FinanceReport.class.getName());
            debts = (GeneralizedCreditList)storage.get(debtsClassName);
            list = (FinanceOperationList)storage.get(FinanceOperationList.class.getName());
            distributorView.setBusinessObject(distributor);
            view.setBusinessObject(debts);
            JLabel label = new JLabel("График платежей дистрибьютора по состоянию на "+report.getDateTo());
            label.setFont(new Font("SansSerif", Font.PLAIN, 20));
            label.setHorizontalAlignment(JLabel.CENTER);
            AuPanelView distributorPane = new AuPanelView();
            distributorPane.add(new JLabel(" "), BorderLayout.NORTH);
            distributorPane.add(distributorView, BorderLayout.CENTER);
            distributorPane.add(new JLabel(" "), BorderLayout.SOUTH);
            panel.add(label, BorderLayout.NORTH);
            panel.add(distributorPane, BorderLayout.CENTER);
            JLabel lbl = new JLabel("<html><b>Валюта: </b> "+report.getPaymentCurrencySapCode()+"<html>");
            lbl.setHorizontalAlignment(SwingConstants.LEFT);
            lbl.setForeground(AuColor.COLOR_FORE);
            panel.add(lbl, BorderLayout.SOUTH);
        } catch (Exception ex) {
            LoggerContainer.debug("");
            ex.printStackTrace();
        }
    }

    @Override
    protected void placeComponents() throws Exception {
        // A Swing component has only one parent, so adding panel and view here takes them off the
        // form they joined in the constructor.
        getPreviewPane().add(panel, BorderLayout.NORTH);
        getPreviewPane().add(view, BorderLayout.CENTER);
    }

    /**
     * Returns a table whose columns are date, total on date, current operations and one column per
     * credit type, with a totals row last. Returns null if debts is neither a DebtList nor an
     * InvoiceList.
     */
    private JTable prepareTable() {
        ArrayList<String> title = new ArrayList<String>();
        List<String> types = new ArrayList<String>();
        List<AuDate> days = new ArrayList<AuDate>();
        GeneralizedCreditList schedule;
        AuDate date;
        title.add("Даты оплаты");
        title.add("Всего на дату");
        title.add("Текущие операции");
        // The report's end date is always the first row, even if no credit finishes on it.
        days.add(date = report.getDateTo());
        if (debts instanceof DebtList) {
            schedule = new DebtList(); 
        } else if (debts instanceof InvoiceList) {
            schedule = new InvoiceList();
        } else {
            return null;
        }
        // Type columns follow the order in which each type name first appears in debts. A finish
        // date becomes its own row only if it is after the report date and not yet listed, so
        // credits due on or before the report date all land in the first row.
        for (int i=0; i<debts.size(); i++) {
            GeneralizedCredit debt = (GeneralizedCredit)debts.getBO(i);
            schedule.add(debt);
            if (!types.contains(debt.getCreditTypeName())) {
                title.add(debt.getCreditTypeName());
                types.add(debt.getCreditTypeName());
            }
            if (debt.getFinishDate().later(date)&&!days.contains(debt.getFinishDate())) {
                days.add(debt.getFinishDate());
            }
        }
        // Sorts the dates in ascending order. For example, report date D with finish dates D+30,
        // D-5 and D+10 gives rows D, D+10 and D+30, and the D-5 credit is counted in row D.
        Collections.sort(days, new Comparator<AuDate>() {
            public int compare(AuDate a, AuDate b) {
                return a.later(b) ? 1 : (b.later(a) ? -1 : 0);
            }
        });
        ArrayList<List<Object>> info = new ArrayList<List<Object>>();
        
        // Current operations equal incoming to-pay, plus current sales, minus credit debt, plus
        // credit closed, plus issued corrections, minus declared payments, minus the totals closed
        // before and closed today. Only the first row shows this figure.
        AuMoney sumTodayTotal = report.getToPayAmount();
        LoggerContainer.debug(getClass().getName()+".prepareTable(): всего на дату "+report.getToPayAmount());
        AuMoney sumTodayOper = new AuMoney(AuMoney.ZERO);
        sumTodayOper.plus(list.getOperationSum("AuroraIncomingToPay"));
        LoggerContainer.debug(getClass().getName()+".prepareTable(): + AuroraIncomingToPay = "+list.getOperationSum("AuroraIncomingToPay"));
        sumTodayOper.minus(debts.getTotalClosedBefore());
        LoggerContainer.debug(getClass().getName()+".prepareTable(): - TotalClosedBefore = "+debts.getTotalClosedBefore());
        sumTodayOper.plus(report.getAuroraOperationSum("AuroraCurrentSales"));
        LoggerContainer.debug(getClass().getName()+".prepareTable(): + AuroraCurrentSales = "+report.getAuroraOperationSum("AuroraCurrentSales"));
        sumTodayOper.minus(report.getAuroraOperationSum("AuroraCreditDebt"));
        LoggerContainer.debug(getClass().getName()+".prepareTable(): - AuroraCreditDebt = "+report.getAuroraOperationSum("AuroraCreditDebt"));
        sumTodayOper.plus(report.getAuroraOperationSum("AuroraCreditClosed"));
        LoggerContainer.debug(getClass().getName()+".prepareTable(): + AuroraCreditClosed = "+report.getAuroraOperationSum("AuroraCreditClosed"));
        sumTodayOper.plus(report.getAuroraOperationSum("AuroraIssuedCorrection"));
        LoggerContainer.debug(getClass().getName()+".prepareTable(): + AuroraIssuedCorrection = "+report.getAuroraOperationSum("AuroraIssuedCorrection"));
        sumTodayOper.minus(report.getAuroraOperationSum("AuroraDeclaredPayments"));
        LoggerContainer.debug(getClass().getName()+".prepareTable(): - AuroraDeclaredPayments = "+report.getAuroraOperationSum("AuroraDeclaredPayments"));
        sumTodayOper.minus(debts.getTotalClosedToday());
        LoggerContainer.debug(getClass().getName()+".prepareTable(): TotalClosedToday "+debts.getTotalClosedToday());
        for (int i=0; i<days.size(); i++) {
            List<Object> row = new ArrayList<Object>();
            AuDate payDate = days.get(i);
            row.add(payDate);
            schedule.setPayDate(payDate);
            // Later rows start at zero and collect only the to-pay amounts, less invoice
            // discounts, of credits first reached on that date.
            AuMoney sumTotal = new AuMoney(i==0?sumTodayTotal:AuMoney.ZERO);
            for (int j=0; j<types.size(); j++) {
                AuMoney sumTypeTotal = new AuMoney(AuMoney.ZERO);
                LoggerContainer.debug("Дата "+payDate+" тип "+types.get(j));
                // Walking backwards lets schedule.remove(k) drop a counted credit without shifting
                // the indices still to visit. Each credit is therefore counted once, in the first
                // row whose date is on or after its finish date. For example, invoices of one type
                // with to-pay amounts 100 and 50 and a discount of 5 give 145 in that column.
                for (int k=schedule.size()-1; k>=0; k--) {
                    GeneralizedCredit debt = (GeneralizedCredit)schedule.getBO(k);
                    if (types.get(j).equals(debt.getCreditTypeName()) && !debt.getFinishDate().later(payDate)) {
                        LoggerContainer.debug("Кредит "+debt.getCreditTypeName()+" типа до "+debt.getFinishDate()+" на сумму "+debt.getTotalAmount()+" к оплате "+debt.getToPayAmount());
                        sumTotal.plus(debt.getToPayAmount());
                        sumTypeTotal.plus(debt.getToPayAmount());
                        // For invoices the discount comes off the type column and off the row
                        // total.
                        if (debt instanceof Invoice){
                        	sumTotal.minus( ((Invoice)debt).getDiscount() );
                        	sumTypeTotal.minus( ((Invoice)debt).getDiscount() );
                        }
                        schedule.remove(k);
                    }                    
                }
                row.add(sumTypeTotal);
            }
            // columns 1 and 2: total on date, then current operations
            row.add(1, i==0?sumTodayOper:new AuMoney(AuMoney.ZERO));
            // Inserting at index 1 twice pushes the operations amount to index 2, so the cells
            // follow the order of title.
            row.add(1, i==0?sumTodayTotal:sumTotal);
            info.add(row);
        }
        List row = new ArrayList();
        // Slot 0 holds the label and every other slot sums its column over all rows. For example,
        // totals of 100 and 30 in two rows give 130.
        Object[] sum = new Object[title.size()];
        for (int j=1; j<sum.length; j++) {
            sum[j] = new AuMoney(AuMoney.ZERO);
        }
        for (int i=0; i<info.size(); i++) {
            row = info.get(i);
            for (int j=1; j<row.size(); j++) {
                ((AuMoney)sum[j]).plus(row.get(j));
            }
        }
        sum[0] = "Итого подлежит оплате";
        List<Object> array = new ArrayList<Object>();
        for (int j=0; j<sum.length; j++) {
            array.add(sum[j]);
        }
        info.add(array);
        JTable table = new JTable(new ArrayListTableModel(info, title));
        table.setFont(new Font("SansSerif", Font.PLAIN, 12));
        table.setRowHeight(20);
        table.setGridColor(AuColor.COLOR_FORE);
        table.setSelectionBackground(AuColor.COLOR_SELECT_BACK);
        table.setSelectionForeground(AuColor.COLOR_SELECT_FORE);
        // With single selection on both row and column models and cell selection enabled, only one
        // cell can be selected at a time.
        table.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(true);
        table.setAutoscrolls(true);
        table.getTableHeader().setReorderingAllowed(false);
        table.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
        table.setDefaultRenderer(AuInteger.class, new AuIntegerRenderer());
        return table;
    }
}
