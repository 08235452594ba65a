/*
 * Builds the payment list screen, which shows declared payments beside the real payments loaded
 * from object storage, under a report header. The constructor lays out the views: the header
 * `view` goes north and a vertical split goes in the centre. The bottom of that split is a
 * horizontal split with real payments on the left and declared payments on the right. It also adds
 * the back, refresh, bill-to and sold-to toolbar buttons. `resume()` must run after the
 * constructor, because it uses the toolbar buttons. It fetches the distributor, report and both
 * payment lists from storage, hands each to its view and toggles the filter buttons.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuButtonPane;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Форма Списка платежей
 *
 * @see PaymentList
 *
 */
public class PaymentListForm extends FinanceForm {

    /**
     * Only the bottom slot is filled, with `bottomSplit`.
     */
    private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private JSplitPane bottomSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    
    /**
     * Assigned in the constructor; `resume()` enables only the button that switches to the filter
     * not currently active.
     */
    private AbstractButton billToBtn;
    private AbstractButton soldToBtn;

    
    /** Декларированные платежи */
    private DeclaredPaymentsView declared = new DeclaredPaymentsView(){
		// Declared payment rows are display-only, so selection is turned off after the base
		// rendering has set up the table.
		public void renderTable(AuTable table) {
			super.renderTable(table);
			table.setRowSelectionAllowed(false);
		}
    };
    /** Платежи в САП */
    private AuObjectListView realPaym = new AuObjectListView() {
    	// Footer showing the total amount of the same list this view displays; it also listens to
    	// the table model so it redraws when rows change.
    	private PaymentListTotalView totals = new PaymentListTotalView();
        public void init() {
            // Each column gets a caption, a property name read from the payment, a flag and a
            // width in pixels.
            descriptor.addColumn("Канал сбыта", "DistributionChannelShort", false, 100);
    		descriptor.addColumn("Клиент", "SoldTo", false, 100);
    		descriptor.addColumn("Номер", "Number", false, 100);
            descriptor.addColumn("Дата зачисления", "Date", false, 150);
    		descriptor.addColumn("Сумма", "TotalAmount", false, 100);
    		descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
        }

        // Any business object passed here is cast to a list, so an object that is not a
        // `BusinessObjectList` throws `ClassCastException`.
        public void setBusinessObject(BusinessObject bo) {
            setBusinessObjectList((BusinessObjectList) bo);
        }

    	// The footer gets the list before the base view does, so both show the same list.
    	public void setBusinessObjectList(BusinessObjectList boList) {
    		totals.setBusinessObject(boList);
    		super.setBusinessObjectList(boList);
    	}
    	
    	// The footer is set as tail pane before the base refresh lays the view out; the listener
    	// is attached after it, to the table model as it stands once refresh has run.
    	public void refresh() {
    		setTailPane(totals);
    		super.refresh();
    		getTable().getModel().addTableModelListener(totals);
    	}

    	public void renderTable(AuTable table) {
    		super.renderTable(table);
			table.setRowSelectionAllowed(false);
			// The default renderers are cleared and the shared `PaymentListRenderer` handles every
			// `Object` column, which gives identified payments their tooltip and background.
			table.clearDefaultRenderers();
			table.setDefaultRenderer(Object.class, PaymentListRenderer.INSTANCE);
		}
	};
    
    /** Список платежей */
    PaymentList payments;
    
    /** Список платежей в САП */
    RealPaymentList realPayments;
    
    /**
     * Конструктор формы списка платежей
     * 
     * @param pane Родительская для формы панель
     */
    public PaymentListForm(AuPane pane) {
        super(pane);
        
        
        // All sizes below are percentages of the applet size. For example, a 1000 px wide applet
        // gives a 500 px button pane, a 330 px divider and a 300 px minimum width for the real
        // payments view.
        MainApplet applet = (MainApplet) getPane().getApplication().getComponent();
        AuButtonPane buttons = new AuButtonPane(applet.getWidth() * 50 / 100);

        // Both commands target "this", and the form itself is registered as their action listener.
        AuButton b1 = new AuButton(new Command("NEW", "this"), "Новый платеж");
        AuButton b2 = new AuButton(new Command("CHANGE", "this"), "Изменить платеж");

        b1.addActionListener(this);
        b2.addActionListener(this);

        // Control width is set before the buttons are added, and `refresh()` lays them out once
        // both are in.
        buttons.setControlWidth(150);
        buttons.addControl(b1);
        buttons.addControl(b2);
        buttons.refresh();
        
        JPanel panel = new JPanel(new BorderLayout());

        panel.add(declared, BorderLayout.CENTER);

        splitPane.setBottomComponent(bottomSplit);

        // The divider starts at a third of the applet width.
        bottomSplit.setDividerLocation(applet.getWidth() * 33 / 100);
        bottomSplit.setLeftComponent(realPaym);
        // On a horizontal `JSplitPane`, `setBottomComponent` fills the right slot, so declared
        // payments sit to the right of real payments.
        bottomSplit.setBottomComponent(panel);
        
        realPaym.setLeadingPane(new AuPanelView("Платежки в САП"));
        realPaym.setMinimumSize(new Dimension(applet.getWidth() * 30 / 100, applet.getHeight() * 30 / 100));
        
        declared.setLeadingPane(new AuPanelView("Декларированные платежки"));
        declared.setMinimumSize(new Dimension(applet.getWidth() * 50 / 100, applet.getHeight() * 30 / 100));

        // Wired like `realPaym`, with the same totals footer, plus columns for receipt date, time
        // in transit, correction amount and identification date.
        AuObjectListView identified = new AuObjectListView(){
        	private PaymentListTotalView totals = new PaymentListTotalView();
            public void init() {
                descriptor.addColumn("Канал сбыта", "DistributionChannelCode", false, 100);
        		descriptor.addColumn("SOLDTO", "SoldTo", false, 100);
        		descriptor.addColumn("Номер платежки", "Number", false, 100);
                descriptor.addColumn("Дата оплаты", "Date", false, 150);
                descriptor.addColumn("Дата зачисления", "DateReceipted", false, 150);
        		descriptor.addColumn("Сумма платежа", "TotalAmount", false, 100);
        		descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
                descriptor.addColumn("Время в пути", "TimeBetween", false, 150);
                descriptor.addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
                descriptor.addColumn("Дата идентификации", "DateAccepted", false, 150);
            }

            public void setBusinessObject(BusinessObject bo) {
                setBusinessObjectList((BusinessObjectList) bo);
            }

        	public void setBusinessObjectList(BusinessObjectList boList) {
        		totals.setBusinessObject(boList);
        		super.setBusinessObjectList(boList);
        	}
        	
        	public void refresh() {
        		setTailPane(totals);
        		super.refresh();
        		getTable().getModel().addTableModelListener(totals);
        	}
        };
        identified.setLeadingPane(new AuPanelView("Идентифицированные платежи"));
        identified.setMaximumSize(new Dimension(applet.getWidth(), applet.getHeight() * 0 / 100));

        // `view` is the report header inherited from `FinanceForm`.
        getForm().add(view, BorderLayout.NORTH);
        getForm().add(splitPane, BorderLayout.CENTER);
        
        // Кнопка принудительного обновления списка
        SimpleAction refresh = new SimpleAction("Обновить");
        // The refresh button chains to the action that fetches the payment list again; the code 31
        // is passed as given.
        refresh.setApplication(pane.getApplication());
        refresh.setNextAction(pane.getApplication().getActionContainer()
                .get(FinanceActionContainer.GET_PAYMENT_LIST));
        refresh.setActionCode(31);

        // If any toolbar button cannot be created, the user is alerted and the pane container
        // navigates back.
        try {
        	createToolBarButton(SystemActions.BACK);
            getToolBar().add(new AuButton(refresh));
        	billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_PAYMENT_LIST);
        	soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_PAYMENT_LIST);
        } catch (Exception e) {
            getPane().alert(new AuErrorException("Не удается инициализировать форму списка платежей", e), true);
            getPane().getPaneContainer().back();
        }
    }

    /**
     * Загузка объектов из хранилища 
     */
    public void resume() throws Exception {
        // Storage entries are keyed by the fully qualified class name of the stored object.
        ObjectStorage storage = getPane().getApplication().getObjectStorage();

        // `name` is updated before each fetch, so the log message names the object whose retrieval
        // failed.
        String name = "Distributor";

        try {
            distributor = (Distributor) storage.get(Distributor.class.getName());

            // получаем экземпляр отчета из хранилища
            name = "FinanceReport";
            report = (FinanceReport) storage.get(FinanceReport.class.getName());
            // устанавливаем дистрибутора в шапку формы
            view.setDistributor(distributor);
            // The filter mode comes from the report, so this must follow loading the report.
            setFilterByBillTo(getReport().isBillToReport());
            // устанавливаем краткий режим отображения шапки
            view.setShortMode(true);
            // помещаем отчет в контейнер отображения
            view.setBusinessObject(report);
            
            // Уведомлённые платежи
            name = "PaymentList";
            payments = (PaymentList) storage.get(PaymentList.class.getName());
            declared.setBusinessObject(payments);
            
            // Платежи в САП
            name = "RealPaymentList";
            realPayments = (RealPaymentList) storage.get(RealPaymentList.class.getName());
            realPaym.setBusinessObject(realPayments);
            
            // Bill-to filtering leaves only the sold-to button enabled, and sold-to filtering
            // leaves only the bill-to button enabled.
            billToBtn.setEnabled(!getFilterByBillTo());
            soldToBtn.setEnabled(getFilterByBillTo());
        } catch (Exception ex) {
            // A failure is only logged and printed, so views filled before the failing step keep
            // their new data.
            LoggerContainer.debug("PaymentListForm.resume(): Не удалось получить объект " + name);
            ex.printStackTrace();
        }
    }

}
