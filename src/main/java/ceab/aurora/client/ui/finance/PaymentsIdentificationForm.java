/*
 * Builds a finance screen with three payment tables and binds them to lists held in the
 * application's object storage. prepare only lays out widgets: a period grid on top, the
 * identified payments in the upper half of a vertical split, and received and declared payments
 * side by side below it. Action buttons are added only for manager users. resume sets the
 * identified list's date range from form parameters, binds all three lists, and attaches selection
 * listeners that total the selected received or declared payments into their sum labels.
 * declaredList is kept in a field because paymentRemoved edits it after resume has run, and
 * getViewHash and getDeclaredPaymentsView hand the views to other code.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.Payment;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPayment;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.util.AlphanumComparator;
import ceab.aurora.client.ui.util.AuIntegerComparator;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

/**
 * The views and the two sum labels are fields because prepare, resume, the refresh overrides and
 * paymentRemoved all reach them.
 */
public class PaymentsIdentificationForm extends AuForm implements Payments
{

    /**
     * Assigned from object storage in resume; paymentRemoved edits it, so a removal must not
     * arrive before resume has assigned it.
     */
    PaymentList declaredList;
    
    /**
     * One-cell grid that shows the Period property of whatever object resume binds to it, which is
     * the identified payment list.
     */
    private AuGridView periodView = new AuGridView(1, 1)
    {
        public void init()
        {
            getDescriptor().addColumn("Период", "Period");
        }
    };

    /**
     * Some columns are bound by property name and others by IdentifiedPayment attribute constants,
     * which are drawn with AuSimpleRenderer(4).
     */
    private AuObjectListView identifiedPaymentsView = new AuObjectListView("IdentifiedPayments")
    {
        public void init()
        {
            getDescriptor().addColumn(new AuTableColumn("Код", IdentifiedPayment.DistributorSapCode_OA, 100), new AuSimpleRenderer(4));
            getDescriptor().addColumn(new AuTableColumn("Плательщик", IdentifiedPayment.DistributorName_OA, 100), new AuSimpleRenderer(4));
            getDescriptor().addColumn("Номер", "DeclaredPaymentNumber", false, 100);
            getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 100);
            getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 100);
            getDescriptor().addColumn("Сумма", "Amount", false, 100);
            getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
            getDescriptor().addColumn(new AuTableColumn("Время в пути", IdentifiedPayment.DaysBetween_OA, 100), new AuSimpleRenderer(4));
            getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 100);
        }

        protected void renderTable(AuTable table)
        {
            super.renderTable(table);

            //set comparators
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            // Sorter indexes count columns in the order init adds them, starting at 0: index 2 is
            // the DeclaredPaymentNumber column and index 7 is the DaysBetween_OA column. Inserting
            // or moving a column in init shifts both indexes, so they must be updated with it.
            sorter.setComparator(2, new AlphanumComparator());
            sorter.setComparator(7, new AuIntegerComparator());
        }
    };

    private AuObjectListView receivedPaymentsView = new AuObjectListView("ReceivedPayments")
    {
        public void init()
        {
            getDescriptor().addColumn("Код", "DistributorSapCode", false, 100);
            getDescriptor().addColumn("Плательщик", "DistributorName", false, 100);
            getDescriptor().addColumn("Номер", "Number", false, 100);
            getDescriptor().addColumn("Дата зачисления", "Date", false, 100);
            getDescriptor().addColumn("Сумма", "TotalAmount", false, 100);
        }

        protected void renderTable(AuTable table)
        {
            super.renderTable(table);

            //set comparators
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            // Index 2 is the third column added in init, the Number column.
            sorter.setComparator(2, new AlphanumComparator());
        }

        // Puts the sum label back to its starting text after a reload, because the selection
        // listener from resume rewrites it only when a selection event fires.
        public void refresh()
        {
            super.refresh();

            receivedSumLabel.setText("0.00");
        }
        
    };

    private AuObjectListView declaredPaymentsView = new AuObjectListView("DeclaredPayments")
    {
        public void init()
        {
            getDescriptor().addColumn("Код", "DistributorSapCode", false, 100);
            getDescriptor().addColumn("Плательщик", "DistributorName", false, 100);
            getDescriptor().addColumn("Номер", "Number", false, 100);
            getDescriptor().addColumn("Дата оплаты", "Date", false, 100);
            getDescriptor().addColumn("Сумма", "TotalAmount", false, 100);
            getDescriptor().addColumn("Курс платежа", "CurrencyRate", false, 100);
            getDescriptor().addColumn("Дата внесения платежа", "InsertDate", false, 100);
        }

        protected void renderTable(AuTable table)
        {
            super.renderTable(table);

            //set comparators
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            // As in the received view, index 2 is the Number column by init order.
            sorter.setComparator(2, new AlphanumComparator());
        }

        // Resets the declared sum label for the same reason as the received view's refresh;
        // paymentRemoved relies on this to clear the total after a removal.
        public void refresh()
        {
            super.refresh();

            declaredSumLabel.setText("0.00");

        }
        
    };
     
    /**
     * The manager-only buttons stay null for other user types, and bDelPayment also stays null
     * when the delete action is disabled.
     */
    private AuButton bIdentify;
    private AuButton bCancelIdentification;
    private AuButton bDeclareWrong;
    private AuButton bToCorrection;
    private AuButton bSearcher;
    private AuButton bDelPayment;
    /**
     * Written by the selection listeners attached in resume and reset to "0.00" by the views'
     * refresh overrides.
     */
    private JLabel receivedSumLabel = new JLabel("0.00");
    private JLabel declaredSumLabel = new JLabel("0.00");

    public PaymentsIdentificationForm(AuPane pane)
    {
        super(pane);

        // Set right after the superclass constructor, before any prepare or resume work on this
        // form.
        resumeForm = false;
    }

    /**
     * Builds the layout and decides which buttons to show from the user type code; it binds no
     * data, which is left to resume.
     */
    public void prepare() throws Exception
    {
        // User type code 1 gets a search toolbar button bound to the identified-payment list
        // action, and every other type gets the standard back action.
        if(getPane().getApplication().getUserTypeCode() == 1)//bkist
            createToolBarButton("Поиск", FinanceActionContainer.GET_IDENTIFIED_PAYMENT_LIST);
        else
            createToolBarButton(SystemActions.BACK);  
        
         //Ряд панелей для основной панели
        //периоды
        AuPanelView topPanel = new AuPanelView();
        // The vertical box holds only the period grid and sits in the form's NORTH slot.
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.add(periodView);
        
        //список идентифицированных платежей
        TitledBorder identifiedBorder = new AuTitledBorder(" Список идентифицированных платежей ", false);
        identifiedBorder.setTitleColor(identifiedPaymentsView.getForegroundColor());
        identifiedBorder.setTitleFont(UIManager.getFont("GridView.labelFont"));

        identifiedPaymentsView.setBorder(identifiedBorder);
        // A double click on an identified row runs the detail-identification action from the
        // application's action container.
        identifiedPaymentsView.setDoubleClickAction(getPane().getApplication().getActionContainer().get(FinanceActionContainer.DETAIL_IDENTIFICATION));
        AuPanelView identifiedPanel = new AuPanelView();
        identifiedPanel.add(identifiedPaymentsView, BorderLayout.CENTER);
        // Keeps the current minimum width but fixes the minimum height at 125, so the vertical
        // split's divider cannot drag the table below that height.
        identifiedPanel.setMinimumSize(new Dimension(identifiedPanel.getMinimumSize().width, 125));
        // Only managers (user type code 2) get the cancel-identification button, in a centred row
        // under the table.
        if(isManager())
        {
            bCancelIdentification = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.CANCEL_IDENTIFICATION));
            bCancelIdentification.setForeground(AuColor.COLOR_FORE);
            bCancelIdentification.setBackground(AuColor.COLOR_BACK);
            AuPanelView identifiedButtonsPane = new AuPanelView();
            identifiedButtonsPane.setLayout(new FlowLayout(FlowLayout.CENTER));
            identifiedButtonsPane.add(bCancelIdentification);
            identifiedPanel.add(identifiedButtonsPane, BorderLayout.SOUTH);
        }

        //список полученных платежей

        
        receivedPaymentsView.setMinimumSize(new Dimension(200, receivedPaymentsView.getMinimumSize().height));
        // A double click on a received payment runs the real-payment detail action; the tooltip
        // below explains this to the user.
        receivedPaymentsView.setDoubleClickAction(getPane().getApplication().getActionContainer().get(FinanceActionContainer.DETAIL_REAL_PAYMENT));
        
        receivedPaymentsView.setToolTipText("Двойной щелчок мыши открывает детализированную информацию о платеже");

        receivedSumLabel.setBackground(AuColor.COLOR_BACK);
        receivedSumLabel.setForeground(AuColor.COLOR_FORE);
        // The fixed preferred size keeps the right-aligned sum row from shifting as the length of
        // the total text changes.
        receivedSumLabel.setPreferredSize(new Dimension(120,20));

        JLabel rLabel = new JLabel("Сумма выбранных платежей: ");
        rLabel.setBackground(AuColor.COLOR_BACK);
        rLabel.setForeground(AuColor.COLOR_FORE);
        AuPanelView receivedSumPane = new AuPanelView();
        receivedSumPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        receivedSumPane.add(rLabel);
        receivedSumPane.add(receivedSumLabel);
        AuPanelView receivedPaymentsPane = new AuPanelView();        
        TitledBorder receivedBorder = new AuTitledBorder(" Список полученных платежей ", false);
        receivedBorder.setTitleColor(receivedPaymentsView.getForegroundColor());
        receivedBorder.setTitleFont(UIManager.getFont("GridView.labelFont"));
        receivedPaymentsPane.setBorder(receivedBorder);
        receivedPaymentsPane.add(receivedPaymentsView, BorderLayout.CENTER);
        receivedPaymentsPane.add(receivedSumPane, BorderLayout.SOUTH);    
        
        //список декларированных платежей
        declaredPaymentsView.setMinimumSize(new Dimension(235, declaredPaymentsView.getMinimumSize().height));
        // A double click on a declared payment runs the payment detail action.
        declaredPaymentsView.setDoubleClickAction(getPane().getApplication().getActionContainer().get(FinanceActionContainer.DETAIL_PAYMENT));

         declaredPaymentsView.setToolTipText("Двойной щелчок мыши открывает детализированную информацию о платеже");

        declaredSumLabel.setBackground(AuColor.COLOR_BACK);
        declaredSumLabel.setForeground(AuColor.COLOR_FORE);
        declaredSumLabel.setPreferredSize(new Dimension(120,20));

        JLabel dLabel = new JLabel("Сумма выбранных платежей: ");
        dLabel.setBackground(AuColor.COLOR_BACK);
        dLabel.setForeground(AuColor.COLOR_FORE);
        AuPanelView declaredSumPane = new AuPanelView();
        declaredSumPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        declaredSumPane.add(dLabel);
        declaredSumPane.add(declaredSumLabel);
        AuPanelView declaredPaymentsPane = new AuPanelView();
        TitledBorder declaredBorder = new AuTitledBorder(" Список декларированных платежей ", false);
        declaredBorder.setTitleColor(declaredPaymentsView.getForegroundColor());
        declaredBorder.setTitleFont(UIManager.getFont("GridView.labelFont"));
        declaredPaymentsPane.setBorder(declaredBorder);   
        declaredPaymentsPane.add(declaredPaymentsView, BorderLayout.CENTER);
        declaredPaymentsPane.add(declaredSumPane, BorderLayout.SOUTH);

        JSplitPane splitPayments = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // The divider position comes from the application's getRelativeWidth(35). Received
        // payments go in the left pane and declared payments in the right.
        splitPayments.setDividerLocation(getPane().getApplication().getRelativeWidth(35));
        splitPayments.setLeftComponent(receivedPaymentsPane);
        splitPayments.setRightComponent(declaredPaymentsPane);

        //кнопки списка платежей
        AuPanelView paymentsButtonsPane = new AuPanelView();
        paymentsButtonsPane.setLayout(new FlowLayout(FlowLayout.CENTER));
       
        // The identify, declare-wrong, to-correction, search and delete buttons are built only for
        // managers; for other users the row under the split stays empty.
        if(isManager())
        {
            bIdentify = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.IDENTIFY));
            bIdentify.setForeground(AuColor.COLOR_FORE);
            bIdentify.setBackground(AuColor.COLOR_BACK);
            bDeclareWrong = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.DECLARE_PAYMENT_WRONG));
            bDeclareWrong.setForeground(AuColor.COLOR_FORE);
            bDeclareWrong.setBackground(AuColor.COLOR_BACK);
            //delete button
            if(getActionContainer().get(FinanceActionContainer.DELETE_PAYMENT).isEnabled())
            {
                // The delete button is created only while the delete action is enabled, and the
                // same check guards adding it further down.
                bDelPayment = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.DELETE_PAYMENT));
                bDelPayment.setForeground(AuColor.COLOR_FORE);
                bDelPayment.setBackground(AuColor.COLOR_BACK);
            }
            bToCorrection = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.PAYMENT_TO_CORRECTION));
            bToCorrection.setForeground(AuColor.COLOR_FORE);
            bToCorrection.setBackground(AuColor.COLOR_BACK);      
            bSearcher = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.SEARCH_IDENTIFICATION));
            bSearcher.setForeground(AuColor.COLOR_FORE);
            bSearcher.setBackground(AuColor.COLOR_BACK);
            
            // Buttons appear left to right in this order: correction, search, identify, declare
            // wrong, then delete when it exists.
            paymentsButtonsPane.add(bToCorrection);
            paymentsButtonsPane.add(bSearcher);
            paymentsButtonsPane.add(bIdentify);
            paymentsButtonsPane.add(bDeclareWrong);
            if(getActionContainer().get(FinanceActionContainer.DELETE_PAYMENT).isEnabled())
                paymentsButtonsPane.add(bDelPayment);
        }

        AuPanelView paymentsPanel = new AuPanelView();
        paymentsPanel.add(splitPayments, BorderLayout.CENTER);
        paymentsPanel.add(paymentsButtonsPane, BorderLayout.SOUTH);
        // Same 125 minimum height as the identified panel, so neither half of the vertical split
        // can be collapsed below it.
        paymentsPanel.setMinimumSize(new Dimension(paymentsPanel.getMinimumSize().width, 125));

        //Основная рабочая панель
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // The top/bottom divider comes from getRelativeHeight(40). Identified payments go above,
        // and the received/declared split with its buttons goes below.
        splitPane.setDividerLocation(getPane().getApplication().getRelativeHeight(40));
        splitPane.setTopComponent(identifiedPanel);
        splitPane.setBottomComponent(paymentsPanel);

        //build form
        JLabel label = new JLabel("Сегодня: " + AuDate.getCurrentDate("dd.MM.yyyy"));
        label.setBackground(AuColor.COLOR_BACK);
        label.setForeground(AuColor.COLOR_FORE);

        // The footer row shows today's date as dd.MM.yyyy, right-aligned with a 5-pixel right
        // inset.
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pane.setBackground(AuColor.COLOR_BACK);
        pane.setForeground(AuColor.COLOR_FORE);
        pane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        pane.add(label);
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        // BorderLayout slots: the period grid goes NORTH, the main vertical split goes CENTER and
        // the date footer goes SOUTH.
        getForm().setLayout(new BorderLayout());
        //все панели собираем
        getForm().add(topPanel, BorderLayout.NORTH);
        getForm().add(splitPane, BorderLayout.CENTER);       
        getForm().add(pane, BorderLayout.SOUTH);
    }
    
    private boolean isManager()
    {
        // User type code 2 is the only code treated as manager; every other code gets the
        // read-only set of controls.
        return (getPane().getApplication().getUserTypeCode() == 2);
    }
    
    public void resume() throws Exception
    {
        // All three lists are fetched from object storage using their class names as keys. The
        // identified list gets its DateFrom and DateTo form parameters before it is bound, so the
        // views and period grid show that range.
        IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) getPane().getApplication().getObjectStorage().get(IdentifiedPaymentList.class.getName());
        identifiedList.setDateFrom(getFormParameter("DateFrom"));
        identifiedList.setDateTo(getFormParameter("DateTo"));

        RealPaymentList receivedList = (RealPaymentList) getPane().getApplication().getObjectStorage().get(RealPaymentList.class.getName());
        declaredList = (PaymentList) getPane().getApplication().getObjectStorage().get(PaymentList.class.getName());

        periodView.setBusinessObject(identifiedList);
        identifiedPaymentsView.setBusinessObjectList(identifiedList);
        // Only one identified row can be selected at a time, while the received and declared
        // tables allow several separate ranges.
        identifiedPaymentsView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        receivedPaymentsView.setBusinessObjectList(receivedList);
        receivedPaymentsView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Recomputes the total over every selected row on each selection event, so nothing builds
        // up across events. For example, two rows whose rate-converted totals are 100 and 250.5
        // give a sum of 350.5, shown as an AuMoney followed by the currency code of the last row
        // in the loop. With no selection the label shows AuMoney(0) and an empty code.
        receivedPaymentsView.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                double sum = 0;
                String currencyName = "";
                BusinessObject[] selected = receivedPaymentsView.getSelectedObjects();
                RealPayment real;
                for(BusinessObject aSelected : selected)
                {
                    real = (RealPayment) aSelected;
                    sum += real.getTotalAmountByRate().getAmount().doubleValue();
                    currencyName = real.getTotalAmountByRate().getCurrencySapCode();
                }
                receivedSumLabel.setText("" + new AuMoney(sum) + " " + currencyName);
                // Revalidate so the layout picks up the new text length.
                receivedSumLabel.revalidate();
            } 
        });
        
        declaredPaymentsView.setBusinessObjectList(declaredList);
        declaredPaymentsView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Totals the selected declared payments in the same way as the received listener, using
        // Payment objects and the declared sum label.
        declaredPaymentsView.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                double sum = 0;
                String currencyName = "";
                BusinessObject[] selected = declaredPaymentsView.getSelectedObjects();
                Payment payment;
                for(BusinessObject aSelected : selected)
                {
                    payment = (Payment) aSelected;
                    sum += payment.getTotalAmountByRate().getAmount().doubleValue();
                    currencyName = payment.getTotalAmountByRate().getCurrencySapCode();
                }
                declaredSumLabel.setText("" + new AuMoney(sum) + " " + currencyName);
                declaredSumLabel.revalidate();
            }
        });
    }

    /**
     * The keys "paymentsView", "realpaymentsView" and "identifiedView" map to the declared,
     * received and identified views, so callers must use exactly these strings.
     */
    public Hashtable getViewHash() throws Exception
    {
        Hashtable hash = new Hashtable();
        hash.put("paymentsView", declaredPaymentsView);
        hash.put("realpaymentsView", receivedPaymentsView);
        hash.put("identifiedView", identifiedPaymentsView);
        return hash;

    }

    /**
     * Callers get the live declared view, not a copy, so refreshing it also resets the declared
     * sum label.
     */
    public AuObjectListView getDeclaredPaymentsView()
    {
        return declaredPaymentsView;
    }

    /**
     * Removes the payment from declaredList by its oid and then refreshes the declared view, whose
     * refresh override also puts the declared sum label back to "0.00".
     */
    public void paymentRemoved(Payment payment)
    {
        declaredList.removeOid(payment.getOid());
        declaredPaymentsView.refresh();
    }
}
