/*
 * Lays out a client's financial summary as label and value cells spread over six column panels:
 * three rows in short mode, seven in full mode. refresh reads the FinanceReport held as the
 * business object and the Distributor given to setDistributor, and fills the grid row by row. It
 * then replaces the view's content with one horizontal panel of the columns. In full mode it also
 * puts buttons in the last column: the rates and balance-details buttons only when their listeners
 * are set, and the compensation and recalculation buttons only when their sums are non-zero. The
 * distributor, the business object and any listeners must be set before refresh runs.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuColumnsView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.FinanceActionContainer;

import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * Класс  <tt>DistributorFinanceView</tt> реализует попанельный вид полной или
 * краткой финансовой информации по дистрибьютору.
 */
public class DistributorFinanceView extends AuColumnsView {

    /**
     * Used by refresh to look up the application's actions for the price-compensation and
     * invoice-recalculation buttons.
     */
    private AuPane pane;
    /**
     * Ширина ячеек панелей с метками.
     */
    final static protected int DEFAULT_LABEL_WIDTH = 150;
    /**
     * Дистрибьютор, по которому выводится информация.
     */
    private Distributor distributor;
    /**
     * Признак краткой информации.
     */
    private boolean isShort = false;
    /**
     * When either listener is null, refresh leaves its button out entirely rather than showing it
     * disabled.
     */
    private ActionListener cursListener = null;
    private ActionListener balanceListener = null;

    public DistributorFinanceView(AuPane pane) {
        this(false, pane);
    }

    public DistributorFinanceView(boolean isShort, AuPane pane) {
        // The row count passed here matches the rows set by setShortMode: 3 for short mode and 7
        // for full. These are exactly the numbers of rows refresh fills in each mode.
        super(isShort ? 3 : 7, 6);
        this.pane = pane;
        setShortMode(isShort);
        labelSize = DEFAULT_LABEL_WIDTH;
    }

    /**
     * Это метод обновляет значения финансового отчета
     */
    public void refresh() {
        // num is the current row index and name the label of the value being read. Both go into
        // the log message if reading a value fails, so a failure in row 4 is reported with that
        // row's name and the number 4.
        int num = 0;
        String name = "";
        // Tooltips start with an <html> prefix so that Swing renders them as HTML. This lets the
        // <p> and <b> tags format the incoming balance tooltip.
        String prefix = "<html><font face=Arial size=2><p>";
        try {
            FinanceReport report = (FinanceReport) businessObject;

            name = "Плательщик";
            String tooltips = prefix + name;
            // Columns 0 and 1 hold the left label and value, and column 2 a glue spacer, which is
            // added in the first two rows only. Columns 3 and 4 hold the right label and value,
            // and column 5 the optional buttons.
            column[0].insert(makeInternalCell(name, tooltips, BorderLayout.WEST), num);
            column[1].insert(makeInternalCell(distributor.getBillToSapCode(), tooltips, BorderLayout.CENTER), num);
            column[2].insert(Box.createGlue(), num);

            name = "Канал сбыта";
            tooltips = prefix + name;
            column[3].insert(makeInternalCell(name, tooltips, BorderLayout.WEST), num);
            column[4].insert(makeInternalCell(distributor.getBillToDistrChannelShort(), tooltips, BorderLayout.CENTER), num);

            num++;
            name = "Distributor SAP code";
            tooltips = prefix + "Код клиента";
            column[0].insert(makeInternalCell("Код клиента", tooltips, BorderLayout.WEST), num);
            column[1].insert(makeInternalCell(distributor.getDistributorCode(), tooltips, BorderLayout.CENTER), num);
            column[2].insert(Box.createGlue(), num);
            
            name = "Report period";
            tooltips = prefix + "Период получения отчета " + report.getReportPeriod();
            column[3].insert(makeInternalCell("Период", tooltips, BorderLayout.WEST), num);
            column[4].insert(makeInternalCell(report.getReportPeriod(), tooltips, BorderLayout.CENTER), num);

            num++;
            name = "Distributor Name";
            tooltips = prefix + "Клиент";
            column[0].insert(makeInternalCell("Клиент", tooltips, BorderLayout.WEST), num);
            column[1].insert(makeInternalCell(distributor.getName(), tooltips, BorderLayout.CENTER), num);

            // The right-hand cells of row 2 and rows 3 to 6 appear only in full mode. In short
            // mode row 2 holds only the client name, which gives three rows.
            if (!isShort) {                
                name = "Distributor/report basic (pricelist) currency";
                tooltips = prefix + "Учетная валюта дистрибьютора";
                column[3].insert(makeInternalCell("Валюта учетная", tooltips, BorderLayout.WEST), num);
                column[4].insert(makeInternalCell(report.getCurrencySapCode(), tooltips, BorderLayout.CENTER), num);

                if (null != cursListener) {
                    JButton b = new JButton("Курс");
                    b.setBackground(AuColor.COLOR_BACK);
                    b.setForeground(AuColor.COLOR_FORE);
                    b.addActionListener(cursListener);
                    b.setToolTipText("Посмотреть курсы валют за период отчета ("+report.getReportPeriod()+")");
                    // Enabled only when the report's basic currency id differs from its payment
                    // currency id. The comparison calls equals on getCurrencyId(), so that id must
                    // not be null.
                    b.setEnabled(!report.getCurrencyId().equals(report.getPaymentCurrencyId()));
                    column[5].insert(b, num);
                }
                num++;
                
                name = "Distributor Type";
                tooltips = prefix + "Тип дистрибьютора";
                column[0].insert(makeInternalCell("Тип", tooltips, BorderLayout.WEST), num);
                column[1].insert(makeInternalCell(distributor.getDistributorTypeName(), tooltips, BorderLayout.CENTER), num);
                name = "Report currency";
                tooltips = prefix + "Валюта финансового отчета";
                column[3].insert(makeInternalCell("Валюта отчета", tooltips, BorderLayout.WEST), num);
                column[4].insert(makeInternalCell(report.getPaymentCurrencySapCode(), tooltips, BorderLayout.CENTER), num);

                num++;
                name = "Current credit limit";
                tooltips = prefix + "Текущий кредитный лимит в " + report.getPaymentCurrencySapCode();
                column[0].insert(makeInternalCell("Текущий кредитный лимит", tooltips, BorderLayout.WEST), num);
                column[1].insert(makeInternalCell(distributor.getCreditLimit().toString(), tooltips, BorderLayout.CENTER), num);
                tooltips = prefix + "Изменение стоимости остатков продукции ";
                column[3].insert(makeInternalCell("Изменение стоимости продукции ", tooltips, BorderLayout.WEST), num);
                // The product value change is the sum of two operation sums. For example, a
                // currency change of 120.50 and a price change of -20.50 give 100.00, and the
                // compensation button is added. Sums that cancel to 0 add no button.
                double d1 = report.getAuroraOperationSum("AuroraCursChange").doubleValue();
                double d2 = report.getAuroraOperationSum("AuroraPriceChange").doubleValue();
                AuMoney d = new AuMoney(d1 + d2);
                column[4].insert(makeInternalCell(d.toString(), tooltips, BorderLayout.CENTER), num);

                if (d.doubleValue() != 0) {
                    // Wraps the action registered under TO_PRICE_COMPENSATION in the application's
                    // action container; pane must be non-null here.
                    AuButton b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.TO_PRICE_COMPENSATION));
                    b.setBackground(AuColor.COLOR_BACK);
                    b.setForeground(AuColor.COLOR_FORE);
                    b.setToolTipText("Посмотреть компенсации по изменению стоимости продукции");
                    column[5].insert(b, num);
                }
                num++;
                name = "Current SAP balance";
                tooltips = prefix + "Текущий баланс SAP в " + report.getPaymentCurrencySapCode();
                column[0].insert(makeInternalCell("Текущий баланс SAP", tooltips, BorderLayout.WEST), num);
                column[1].insert(makeInternalCell(report.getIncomingSapBalance().toString(), tooltips, BorderLayout.CENTER), num);
                name = "Incoming AURORA balance";
                // A second paragraph in the tooltip gives the unpaid arrear at the start of
                // DateFrom in the payment currency.
                tooltips = prefix + "Входящий баланс AURORA в " + report.getPaymentCurrencySapCode() + "<p>Неоплаченная задолженность на начало дня " + report.getDateFrom() + " <b>" + report.getIncomingArrear() + " " + report.getPaymentCurrencySapCode();
                column[3].insert(makeInternalCell("Входящий баланс AURORA", tooltips, BorderLayout.WEST), num);
                column[4].insert(makeInternalCell(report.getIncomingAuroraBalance().toString(), tooltips, BorderLayout.CENTER), num);
                
                if (null != balanceListener) {
                    JButton b = new JButton("Подробнее...");
                    b.setBackground(AuColor.COLOR_BACK);
                    b.setForeground(AuColor.COLOR_FORE);
                    b.addActionListener(balanceListener);
                    b.setToolTipText("Посмотреть составляющие входящего баланса AURORA на дату "+report.getDateFrom());
                    // Enabled only for distributor type 4; for any other type the button is shown
                    // disabled.
                    b.setEnabled(distributor.getDistributorType() == 4);
                    column[5].insert(b, num);
                }

                num++;
                name = "Credit exposure";
                tooltips = prefix + "Сумма использованного кредита в " + report.getPaymentCurrencySapCode();
                column[0].insert(makeInternalCell("Сумма использованного кредита", tooltips, BorderLayout.WEST), num);
                column[1].insert(makeInternalCell(report.getCreditExposureSum().toString(), tooltips, BorderLayout.CENTER), num);
                tooltips = prefix + "Переоценка инвойса ";
                column[3].insert(makeInternalCell("Переоценка инвойса ", tooltips, BorderLayout.WEST), num);
                // Taken from a single operation sum. As in the price-change row, its button
                // appears only when the value is non-zero.
                AuMoney transitInvoicesSum = new AuMoney (report.getAuroraOperationSum("AuroraTransitInvoiceRecalcBILL").doubleValue());
                column[4].insert(makeInternalCell(transitInvoicesSum.toString(), tooltips, BorderLayout.CENTER), num);
                if (transitInvoicesSum.doubleValue()!=0) {
                    AuButton b = new AuButton(pane.getApplication().getActionContainer().get(FinanceActionContainer.TO_INVOICE_IN_TRANSIT));
                    b.setBackground(AuColor.COLOR_BACK);
                    b.setForeground(AuColor.COLOR_FORE);
                    b.setToolTipText("Посмотреть детали переоценки");
                    column[5].insert(b, num);
                }
                
                num++;
            }
        } catch (Exception ex) {
            LoggerContainer.debug("DistributorFinanceView.refresh(): Ошибка при получении значения " + name + " " + String.valueOf(num));
            ex.printStackTrace();
        }


        // The columns are placed side by side along the X axis. removeAll drops the previous
        // content, and revalidate and repaint make Swing lay out and draw the replacement panel.
        AuPanelView panel = new AuPanelView();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        for (AuPanelView aColumn : column) {
            panel.add(aColumn);
        }
        removeAll();
        add(panel, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /**
     * Присваивает значение данного свойства.
     *
     * @param distributor Дистрибьютор.
     */
    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    /**
     * Извлекает значение данного свойства.
     */
    public Distributor getDistributor() {
        return this.distributor;
    }


    /**
     * Присваивает признак краткой или полной информации.
     * @param isShort Признак краткой информации.
     */
    public void setShortMode(boolean isShort) {
        this.isShort = isShort;
        // rows is updated before prepareColumns so that the column panels are prepared for the new
        // row count.
        rows = isShort ? 3 : 7;
        prepareColumns();
    }

    /**
     * Извлекает значение данного свойства.
     */
    public boolean getShortMode() {
        return this.isShort;
    }

    /**
     * Извлекает значение данного свойства.
     */
    public boolean isShortMode() {
        return getShortMode();
    }
    
       
    /** Присваивает слушателя кнопки показа курсов валют.
     * 
     * @param listener Слушатель.
     */
    public void setCursListener (ActionListener listener) {
        this.cursListener = listener;
    }
    
    /** Присваивает слушателя кнопки показа состава входящего баланса.
     * 
     * @param listener Слушатель.
     */
    public void setBalanceListener(ActionListener listener) {
        this.balanceListener = listener;
    }
    
    /** Удаляет слушателей из кнопок.
     * 
     */
    public void clearListeners() {
        // Only later refresh calls are affected; buttons already created keep the listener they
        // were given.
        cursListener = null;
        balanceListener = null;
    }
    
} // End of DistributorFinanceView
