/*
 * Shows a distributor's invoices for one finance report period in three tables: invoices issued in
 * the period, invoices in transit, and accepted invoices (posted or to be paid), plus two
 * revaluation totals from correction documents. The constructor only builds the layout, toolbar
 * and double-click action. resume() must run once the object storage holds the Distributor,
 * FinanceReport, InvoiceList, CorrectionList and TransitCorrectionList; it splits the stored
 * invoices into listI, listA and listT by report dates and binds them to the tables. Focus events
 * then keep one table as the main view and clear selection in the other two.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.Invoice;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.TransitCorrectionList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

/**
 * Registers itself as the focus listener of all three tables in resume(), so focusGained can track
 * which table the user works in.
 */
public class InvoiceListForm extends FinanceForm implements FocusListener {

	private JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	
	private JSplitPane internalPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	private AbstractButton billToBtn;

	private AbstractButton soldToBtn;

	/**
	 * Table for listI; its name string is also what focusGained compares against to recognise this
	 * table.
	 */
	protected AuObjectListView issued = new AuObjectListView("IssuedInvoices")
	{
		// Footer under this table, showing totals for the same list the table displays.
		private InvoiceListTotalView totals = new InvoiceListTotalView();

		public void init() {
			descriptor.addColumn("Канал сбыта", "DistrChannelShort", false, 100);
			descriptor.addColumn("Клиент", "DistributorSapCode", false, 100);
			descriptor.addColumn("Номер инвойса", "Number", false, 100);
			descriptor.addColumn("Номер заказа", "OrderSapCode", false, 100);
			descriptor.addColumn("Дата выпуска", "Date", false, 150);
			descriptor.addColumn("Сумма инвойса", "TotalAmount", false, 100);
			descriptor.addColumn("Стоимость продукции", "Amount", false, 100);
			descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
		}
		
		// Accepts only list objects; anything else fails on the cast.
		public void setBusinessObject(BusinessObject bo) {
			setBusinessObjectList((BusinessObjectList) bo);
		}
		
		// The footer is given the list before the table so that both show the same data after the
		// next refresh.
		public void setBusinessObjectList(BusinessObjectList boList) {
			totals.setBusinessObject(boList);
			super.setBusinessObjectList(boList);
		}

		// The footer is installed as the tail pane before the table is rebuilt, and subscribed
		// only after super.refresh() so it listens to the model that refresh leaves in place.
		public void refresh() {
			setTailPane(totals);
			super.refresh();
			getTable().getModel().addTableModelListener(totals);
			totals.refresh();
		}
	};
	
	/**
	 * Table for listT, with the same columns as the issued table and the same footer handling.
	 */
	protected AuObjectListView transit = new AuObjectListView("TransitInvoices")
	{
		private InvoiceListTotalView totals = new InvoiceListTotalView();

		public void init() {
			descriptor.addColumn("Канал сбыта", "DistrChannelShort", false, 100);
			descriptor.addColumn("Клиент", "DistributorSapCode", false, 100);
			descriptor.addColumn("Номер инвойса", "Number", false, 100);
			descriptor.addColumn("Номер заказа", "OrderSapCode", false, 100);
			descriptor.addColumn("Дата выпуска", "Date", false, 150);
			descriptor.addColumn("Сумма инвойса", "TotalAmount", false, 100);
			descriptor.addColumn("Стоимость продукции", "Amount", false, 100);
			descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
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
			totals.refresh();
		}
	};
	
	/**
	 * Table for listA; adds delivery and posting date columns and narrows the issue date column to
	 * fit them.
	 */
	protected AuObjectListView accepted = new AuObjectListView("AcceptedInvoices")
	{
		private InvoiceListTotalView totals = new InvoiceListTotalView();

		public void init() {
			descriptor.addColumn("Канал сбыта", "DistrChannelShort", false, 100);
			descriptor.addColumn("Клиент", "DistributorSapCode", false, 100);
			descriptor.addColumn("Номер инвойса", "Number", false, 100);
			descriptor.addColumn("Номер заказа", "OrderSapCode", false, 100);
			descriptor.addColumn("Дата выпуска", "Date", false, 80);
			descriptor.addColumn("Сумма инвойса", "TotalAmount", false, 100);
			descriptor.addColumn("Стоимость продукции", "Amount", false, 100);
			descriptor.addColumn("Дата доставки", "DateAccepted", false, 80);
			descriptor.addColumn("Дата оприходования", "DateReported", false, 80);
			descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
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
			totals.refresh();
		}
	};

	//Текущие списки "уточняемых" инвойсов
	protected InvoiceList listI;
	/**
	 * Invoices whose posting date (type 4 distributors) or finish date (all others) falls in the
	 * report period.
	 */
	protected InvoiceList listA;
	/**
	 * Invoices issued in the period that have no posting date yet; their IDs select the transit
	 * correction documents.
	 */
	protected InvoiceList listT;
	
	
	//"Общая" суммарная переоценка по всем принятым корректировочным документам
	protected AuGridView correctionTotalAccepted = new AuGridView(1, 1)
	{
		private static final int DEFAULT_LABEL_WIDTH = 250;

		public void init() {
			descriptor.addColumn("Переоценка продукции", "TotalAmountByRate");
			setLabelSize(DEFAULT_LABEL_WIDTH);
		}
	};
	
	//"Общая" суммарная переоценка по всем непринятым (отданным на переоценку) корректировочным документам
	protected AuGridView correctionTotalTransit = new AuGridView(1, 1)
	{
		private static final int DEFAULT_LABEL_WIDTH = 250;
		
		public void init() {
			descriptor.addColumn("Переоценка продукции в транзите", "TotalAmountByRate");
			setLabelSize(DEFAULT_LABEL_WIDTH);
		}
	};
	
	private AbstractButton detailsButton;
	
	/**
	 * Table that last gained focus; starts as the accepted table.
	 */
	private View mainView;

	public InvoiceListForm(AuPane pane) {
		super(pane);

		// Sizes below are relative to the applet, so the layout scales with its window.
		MainApplet applet = (MainApplet) getPane().getApplication().getComponent();

		// Настраиваем таблицы с инвойсами
		issued.setLeadingPane(new AuPanelView("Инвойсы в САП"));
		issued.setMinimumSize(new Dimension(applet.getRelativeWidth(40),
				applet.getRelativeHeight(50)));

		accepted.setMinimumSize(new Dimension(applet.getRelativeWidth(40),
				applet.getRelativeHeight(66)));

		transit.setLeadingPane(new AuPanelView("Инвойсы в транзите"));
		transit.setMinimumSize(new Dimension(applet.getRelativeWidth(40),
				applet.getRelativeHeight(25)));
		transit.setMaximumSize(new Dimension(applet.getRelativeWidth(60),
				applet.getRelativeHeight(50)));
		
		// The left side stacks issued over transit; the bottom half is only filled in resume().
		internalPane.setTopComponent(issued);
		
		AuPanelView pane2 = new AuPanelView();
		
		pane2.setLayout(new BoxLayout(pane2, BoxLayout.Y_AXIS));
		pane2.add(accepted);
		pane2.add(correctionTotalAccepted);

		splitPane.setLeftComponent(internalPane);
		splitPane.setRightComponent(pane2);

		// Left half takes 45% of the applet width; the accepted table and its revaluation total
		// fill the right.
		splitPane.setDividerLocation(applet.getRelativeWidth(45));

		// view is the inherited header view; resume() gives it the distributor and report.
		getForm().add(view, BorderLayout.NORTH);
		getForm().add(splitPane, BorderLayout.CENTER);

		setMainView(accepted);
		
		// Refresh reruns the invoice list action.
		SimpleAction refresh = new SimpleAction("Обновить");
		refresh.setApplication( pane.getApplication() );
		refresh.setNextAction( pane.getApplication().getActionContainer().get(
				FinanceActionContainer.GET_INVOICE_LIST));
		refresh.setActionCode(28);
		
		// If any toolbar button fails to build, the user is alerted and the pane container goes
		// back, leaving the form unusable.
		try {
			createToolBarButton(SystemActions.BACK);
			getToolBar().add( new AuButton(refresh) );
			billToBtn = createToolBarButton( FinanceActionContainer.GET_BILLTO_INVOICE_LIST );
			soldToBtn = createToolBarButton( FinanceActionContainer.GET_SOLDTO_INVOICE_LIST );
			detailsButton = createToolBarButton( FinanceActionContainer.GET_INVOICE );
		}
		catch (Exception e) {
			getPane().alert( new AuErrorException( "Не удается инициализировать форму списка инвойсов", e ), true);
			getPane().getPaneContainer().back();
		}
		
		// Opens the selected invoice in detail on a double click in any of the three tables.
		SimpleAction loadInvoice = new SimpleAction("Детальный инвойс");
		loadInvoice.setApplication( pane.getApplication() );
		loadInvoice.setNextAction( pane.getApplication().getActionContainer().get(
				FinanceActionContainer.GET_INVOICE));
		loadInvoice.setActionCode(28);
		
		issued.setDoubleClickAction(loadInvoice);
		accepted.setDoubleClickAction(loadInvoice);
		transit.setDoubleClickAction(loadInvoice);
	}
	
	public void setMainView(View view) {
		mainView = view;
	}
	
	public View getMainView() {
		return mainView; 
	}

	/**
	 * Throws if any expected object is missing from storage, since each is dereferenced without a
	 * check.
	 */
	public void resume() throws Exception {
        
		ObjectStorage ds =  getPane().getApplication().getObjectStorage();
		
		try {
			distributor = (Distributor) ds.get(Distributor.class.getName());
			report = (FinanceReport) ds.get(FinanceReport.class.getName());
			
			// The report decides whether the list is filtered by bill-to or by sold-to.
			setFilterByBillTo(getReport().isBillToReport());
			
            view.setDistributor(distributor);
		    view.setShortMode(true);
			view.setBusinessObject(report);

			InvoiceList list = (InvoiceList) ds.get(InvoiceList.class.getName());
            
			// This fails with NullPointerException if no invoice list is stored; the catch below
			// logs it and passes it on.
			LoggerContainer.debug( "Storage.get(BO): ds.get( " + list.getClassName() + " ), ID - " + list.getOid().toString() );
            
            //Очистим списки "уточняемых" инвойсов
            listI = new InvoiceList();
            listA = new InvoiceList();
            listT = new InvoiceList();
            
            //Дополним списки "уточняемых" инвойсов подходящими по отчетному периоду
			LoggerContainer.debug( "Данные отчета такие " + report.getDateFrom() + " " + report.getDateTo() );
            // One invoice may land in several lists; for example, an invoice issued inside the
            // period with no posting date goes into both listI and listT.
            for ( int i = 0; i < list.size(); i++ ) {
                
                Invoice invoice = (Invoice) list.get(i);
                
                LoggerContainer.debug( String.valueOf(i) + " Инвойс такой " + invoice.getNumber() + " " + invoice.getDate() + " " + invoice.getDateReported() );
                 
                // Issue date in the report period selects the invoice for the issued table.
                if ( invoice.getDate().between(report.getDateFrom(), report.getDateTo()) ) {
                    listI.addBO(invoice);
                    LoggerContainer.debug( String.valueOf(i) + "TRUE I " + invoice.getDate() );
                }

				//В зависимости от типа дистрибьютора заполняем также соответстующим образом
	            //То есть Dealer-ам отбираем инвойсы по полю DateReported, а всем остальным по полю FinishDate.
				if ( report.getDistributor().getDistributorType() == 4 ) {
					// A missing or empty date excludes the invoice before any range test, so
					// between() is never called on a null date.
					if ( null != invoice.getDateReported() && !"".equalsIgnoreCase(invoice.getDateReported().toString()) && invoice.getDateReported().between(report.getDateFrom(), report.getDateTo()) ) {
	                    listA.addBO(invoice);
	                    LoggerContainer.debug( String.valueOf(i) + "TRUE A " + invoice.getDateReported() );
					}
				}
				else {
					if ( null != invoice.getFinishDate() && !"".equalsIgnoreCase(invoice.getFinishDate().toString()) && invoice.getFinishDate().between(report.getDateFrom(), report.getDateTo()) ) {
	                    listA.addBO(invoice);
	                    LoggerContainer.debug( String.valueOf(i) + "TRUE C " + invoice.getFinishDate() );
					}
				}

                // Transit means issued in the period but not yet posted; posted invoices drop out
                // even if issued in range.
                if ( (null == invoice.getDateReported() || "".equalsIgnoreCase(invoice.getDateReported().toString())) && invoice.getDate().between(report.getDateFrom(), report.getDateTo()) ) {
                    listT.addBO(invoice);
                    LoggerContainer.debug( String.valueOf(i) + "TRUE T (" + report.getReportPeriod() +")");
                }
            }
			
			//Заполним таблицы и подпишем итоговые view на изменения их моделей
			InvoiceListTotalView totals = new InvoiceListTotalView();
			// Each table gets this form as focus listener and single selection, so the details
			// action always works on one invoice.
			issued.setBusinessObjectList(listI);
			issued.getTable().addFocusListener( this );
			issued.getTable().getModel().addTableModelListener(totals);
			issued.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			totals = new InvoiceListTotalView();
			// The accepted table's title follows the same distributor-type split used to fill
			// listA.
			accepted.setLeadingPane(new AuPanelView(distributor.getDistributorType() == 4 ? "Оприходованные инвойсы" : "Инвойсы к оплате"));
			accepted.setBusinessObjectList(listA);
			accepted.getTable().addFocusListener( this );
			accepted.getTable().getModel().addTableModelListener(totals);
			accepted.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			totals = new InvoiceListTotalView();
			transit.setBusinessObjectList(listT);
			transit.getTable().addFocusListener( this );
			transit.getTable().getModel().addTableModelListener(totals);
			transit.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			MainApplet applet = (MainApplet) getPane().getApplication().getComponent();
			
			// Details stay disabled until a table gains focus and becomes the main view.
			detailsButton.setEnabled(false);
			
			boolean transitOn = true;
			if (transitOn) {
				AuPanelView pane1 = new AuPanelView();
				pane1.setLayout( new BoxLayout( pane1, BoxLayout.Y_AXIS ) );
				pane1.add(transit);
				pane1.add(correctionTotalTransit);
				
	 			// Transit table and its revaluation total form the bottom of the left split, below
	 			// the issued table at 40% of the height.
	 			internalPane.setDividerLocation(applet.getRelativeHeight(40));
				internalPane.setBottomComponent(pane1);
			}
			else {
				internalPane.setBottomComponent(null);
			}
			
			// The accepted revaluation total covers the whole stored correction list, without
			// filtering by invoice.
			CorrectionList listC = (CorrectionList) ds.get(CorrectionList.class.getName());
			correctionTotalAccepted.setBusinessObject(listC);
			
			TransitCorrectionList listTC = (TransitCorrectionList) ds.get(TransitCorrectionList.class.getName());
			// Gathers the IDs of the transit invoices; the set ignores duplicates.
			HashSet<Integer> invoiceIds = new HashSet<>();
			for (Object bo : listT) {
				invoiceIds.add(((BusinessObject)bo).getOidAsInt());
			}
			
			// Only transit corrections that belong to invoices shown in the transit table count
			// toward its total.
			TransitCorrectionList listTCI = listTC.getTransitCorrectionListByInvoiceIdList(invoiceIds);
			correctionTotalTransit.setBusinessObject(listTCI);
			
			// Only the button for the mode not currently active is enabled, so pressing it
			// switches the filter.
			billToBtn.setEnabled( !getFilterByBillTo());
			soldToBtn.setEnabled( getFilterByBillTo());
			
			// The flag is reset only after the buttons have read it.
			setFilterByBillTo(true);
		}
		catch (Exception ex){
			LoggerContainer.debug( "InvoiceListForm.resume(): resume не получился" );
			ex.printStackTrace(); 		
			throw ex;
		}
	}

	/**
	 * @see java.awt.event.FocusListener#focusGained(FocusEvent)
	 */	
	public void focusGained(FocusEvent e) {
		
		// The component's string form is compared with the names given to the three list views; a
		// match clears the other two selections, makes that table the main view and enables
		// details.
		Component c = e.getComponent();
		LoggerContainer.debug( "InvoiceListForm.focusGained(): by " + c.toString() );
	
		if ( c.toString().equalsIgnoreCase("IssuedInvoices") ) {
			accepted.getTable().clearSelection();
			transit.getTable().clearSelection();
			setMainView(issued);
			detailsButton.setEnabled(true);
		}
		else if ( c.toString().equalsIgnoreCase("TransitInvoices") ) {
			accepted.getTable().clearSelection();
			issued.getTable().clearSelection();
			setMainView(transit);
			detailsButton.setEnabled(true);
		}
		else if ( c.toString().equalsIgnoreCase("AcceptedInvoices") ) {
			transit.getTable().clearSelection();
			issued.getTable().clearSelection();
			setMainView(accepted);
			detailsButton.setEnabled(true);
		}
	}

	/**
	 * @see java.awt.event.FocusListener#focusLost(FocusEvent)
	 */	
	public void focusLost(FocusEvent e) {
		// Only logs; the main view and selection stay as they were.
		Component c = e.getComponent();
		LoggerContainer.debug( "InvoiceListForm.focusLost(): by " + c.toString() );
	}
	
}
