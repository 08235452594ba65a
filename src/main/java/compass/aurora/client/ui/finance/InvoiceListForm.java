/*
 * Builds a finance screen that splits one stored invoice list into three tables for a report
 * period: issued invoices, invoices in transit, and accepted invoices. Each table shows its
 * totals, and the accepted and transit tables also show revaluation sums. The constructor builds
 * the split-pane layout, the toolbar and the double-click actions. resume() then reads the
 * distributor, the report, the invoices and the correction lists from the application's object
 * storage, sorts the invoices into lists and binds each table. The focus handlers track which
 * table the user is working in, so resume() must run after the constructor has created the buttons
 * it enables.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.CorrectionList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.Invoice;
import compass.aurora.business.InvoiceList;
import compass.aurora.business.TransitCorrectionList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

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
 *Contains three lists:
 *	-<list of issued invoices>
 *	-<list of invoices in transit>
 *	-<list of accepted invoices>
 *
 *	each list.bo	==	InvoiceList
 */
public class InvoiceListForm extends FinanceForm implements FocusListener
{
	/**
	 * Holds the left side (issued above transit) and the right side (the accepted table above its
	 * revaluation total).
	 */
	private JSplitPane			splitPane	= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	/**
	 * Issued invoices go on top; the bottom half is filled in resume().
	 */
	private JSplitPane			internalPane= new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	/**
	 * resume() enables only the one of these two buttons that would switch away from the active
	 * filter.
	 */
	private AbstractButton		billToBtn,soldToBtn;
	
	/**
	 * focusGained compares the focused component's toString() with these same names, so the
	 * strings must stay in step with those checks.
	 */
	protected AuObjectListView issued = new AuObjectListView("IssuedInvoices")
	{
		// Each table has its own totals pane, shown as the table's tail and kept current through
		// table model events.
		private InvoiceListTotalView totals = new InvoiceListTotalView();
		
		// The columns are sales channel, client, invoice number, order number, issue date, invoice
		// amount, product cost and currency; each takes a label, a property name, a flag and a
		// width.
		public void init()
		{
			descriptor.addColumn("Канал сбыта",		"DistrChannelShort", false, 100);
			descriptor.addColumn("Клиент",			"DistributorSapCode", false, 	100);
			descriptor.addColumn("Номер инвойса",	"Number", false, 		100);
			descriptor.addColumn("Номер заказа",	"OrderSapCode", false, 	100);
			descriptor.addColumn("Дата выпуска",	"Date", false, 	150);
			descriptor.addColumn("Сумма инвойса",	"TotalAmount", false, 100);
			descriptor.addColumn("Стоимость продукции",			"Amount", false, 	100);
			descriptor.addColumn("Валюта",			"CurrencySapCode", false, 80);
		}

		// Any object passed here must be a BusinessObjectList, or the cast throws
		// ClassCastException.
		public void setBusinessObject(BusinessObject bo)
		{
			setBusinessObjectList((BusinessObjectList)bo);
		}

		// The totals pane receives the list before the table is bound, so both show the same
		// invoices.
		public void setBusinessObjectList(BusinessObjectList boList)
		{
			totals.setBusinessObject(boList);
			super.setBusinessObjectList(boList);
		}
		
		// The tail pane is set before the parent refresh builds the table. The totals listener is
		// attached to the model that exists after that refresh, and then the totals are
		// recalculated once directly.
		public void refresh()
		{
			setTailPane(totals);
			super.refresh();
			getTable().getModel().addTableModelListener(totals);
			totals.refresh();
		}
	};

	/**
	 * Same layout and behaviour as the issued table, for invoices with no reported date.
	 */
	protected AuObjectListView transit = new AuObjectListView("TransitInvoices")
	{
		private InvoiceListTotalView totals = new InvoiceListTotalView();
		
		public void init()
		{
			descriptor.addColumn("Канал сбыта",		"DistrChannelShort", false, 100);
			descriptor.addColumn("Клиент",			"DistributorSapCode", false, 	100);
			descriptor.addColumn("Номер инвойса",	"Number", false, 		100);
			descriptor.addColumn("Номер заказа",	"OrderSapCode", false, 	100);
			descriptor.addColumn("Дата выпуска",	"Date", false, 	150);
			descriptor.addColumn("Сумма инвойса",	"TotalAmount", false, 100);
			descriptor.addColumn("Стоимость продукции",			"Amount", false, 	100);
			descriptor.addColumn("Валюта",			"CurrencySapCode", false, 80);
		}

		public void setBusinessObject(BusinessObject bo)
		{
			setBusinessObjectList((BusinessObjectList)bo);
		}

		public void setBusinessObjectList(BusinessObjectList boList)
		{
			totals.setBusinessObject(boList);
			super.setBusinessObjectList(boList);
		}
		
		public void refresh()
		{
			setTailPane(totals);
			super.refresh();
			getTable().getModel().addTableModelListener(totals);
			totals.refresh();
		}
	};
	
	/**
	 * Adds delivery date and posting date columns, and uses a narrower issue date column than the
	 * other two tables.
	 */
	protected AuObjectListView accepted = new AuObjectListView("AcceptedInvoices")
	{
		private InvoiceListTotalView totals = new InvoiceListTotalView();
		
		public void init()
		{
			descriptor.addColumn("Канал сбыта",		"DistrChannelShort", false, 100);
			descriptor.addColumn("Клиент",			"DistributorSapCode", false, 	100);
			descriptor.addColumn("Номер инвойса",	"Number", false, 		100);
			descriptor.addColumn("Номер заказа",	"OrderSapCode", false, 	100);
			descriptor.addColumn("Дата выпуска",	"Date", false, 	80);
			descriptor.addColumn("Сумма инвойса",	"TotalAmount", false, 100);
			descriptor.addColumn("Стоимость продукции",			"Amount", false, 	100);
			descriptor.addColumn("Дата доставки", "DateAccepted", false, 80);
			descriptor.addColumn("Дата оприходования", "DateReported", false, 80);
			descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
		}

		public void setBusinessObject(BusinessObject bo)
		{
			setBusinessObjectList((BusinessObjectList)bo);
		}

		public void setBusinessObjectList(BusinessObjectList boList)
		{
			totals.setBusinessObject(boList);
			super.setBusinessObjectList(boList);
		}
		
		public void refresh()
		{
			setTailPane(totals);
			super.refresh();
			getTable().getModel().addTableModelListener(totals);
			totals.refresh();
		}
	};
	
	/**
	 * listI, listA and listT are created anew on every resume() and hold the issued, accepted and
	 * transit invoices in that order.
	 */
	protected InvoiceList listI;
	protected InvoiceList listA;
	protected InvoiceList listT;
	//обёртка для переоценки по приходованным инвойсам
	protected AuGridView correctionTotalAccepted = new AuGridView(1,1)
	{
		private final static int DEFAULT_LABEL_WIDTH = 250;
			
		public void init()
		{
			// Shows the single revaluation total of the CorrectionList bound in resume().
			descriptor.addColumn("Переоценка продукции", "TotalAmountByRate");
			setLabelSize(DEFAULT_LABEL_WIDTH);
		}
	};
	//обёртка для переоценки по транзитным инвойсам
	protected AuGridView correctionTotalTransit = new AuGridView(1,1)
	{
		private final static int DEFAULT_LABEL_WIDTH = 250;
			
		public void init()
		{
			// Shows the revaluation total of the transit correction list, which resume() narrows
			// to the invoices in listT.
			descriptor.addColumn("Переоценка продукции в транзите", "TotalAmountByRate");
			setLabelSize(DEFAULT_LABEL_WIDTH);
		}
	};
	
	/**
	 * Starts disabled on every resume() and is enabled when one of the three tables gains focus.
	 */
	private AbstractButton	detailsButton;
	
	/**
	 * Holds the table the user last focused; it starts as the accepted table.
	 */
	private View mainView;
	
	public void setMainView( View v )
	{
		mainView = v;
	}
	
	public View getMainView()
	{
		return mainView;
	}

	public InvoiceListForm(AuPane pane)
	{
		super(pane);

        // Requires the application component to be a MainApplet; widths and heights are derived
        // from it with getRelativeWidth and getRelativeHeight.
        MainApplet mainApplet = (MainApplet)getPane().getApplication().getComponent();
        issued.setLeadingPane(new AuPanelView("Инвойсы в САП"));
        issued.setMinimumSize(new Dimension(mainApplet.getRelativeWidth(40),mainApplet.getRelativeHeight(50)));
        accepted.setMinimumSize(new Dimension(mainApplet.getRelativeWidth(40),mainApplet.getRelativeHeight(66)));
        transit.setLeadingPane(new AuPanelView("Инвойсы в транзите"));
        transit.setMinimumSize(new Dimension(mainApplet.getRelativeWidth(40),mainApplet.getRelativeHeight(25)));
		transit.setMaximumSize(new Dimension(mainApplet.getRelativeWidth(60),mainApplet.getRelativeHeight(50)));
        
		internalPane.setTopComponent(issued);
		AuPanelView internalCorrectionViewAccepted = new AuPanelView();
		internalCorrectionViewAccepted.setLayout(new BoxLayout(internalCorrectionViewAccepted, BoxLayout.Y_AXIS));
		internalCorrectionViewAccepted.add(accepted);
		internalCorrectionViewAccepted.add(correctionTotalAccepted);
        
        splitPane.setLeftComponent(internalPane);
        splitPane.setRightComponent(internalCorrectionViewAccepted);
        splitPane.setDividerLocation(mainApplet.getRelativeWidth(45));
        
        // The inherited header view goes above the split pane.
        getForm().add(view, BorderLayout.NORTH);
        getForm().add(splitPane, BorderLayout.CENTER);
        setMainView( accepted );

		// refresh action: reloads the invoice list
		SimpleAction	action = new SimpleAction("Обновить");
		
		action.setApplication(pane.getApplication());
		// Pressing the refresh button chains to the invoice-list loading action.
		action.setNextAction(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_INVOICE_LIST));
		action.setActionCode(28);
		try
		{
			createToolBarButton(SystemActions.BACK);
			getToolBar().add( new AuButton(action) );
			
			billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_INVOICE_LIST);
			soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_INVOICE_LIST);
			detailsButton = createToolBarButton(FinanceActionContainer.GET_INVOICE);
		}
		catch( Exception ex )
		{
			getPane().alert(new AuErrorException("Не удается инициализировать форму списка инвойсов", ex), true);
			getPane().getPaneContainer().back();
		}
		// Double-clicking a row in any of the three tables runs the invoice-details action.
		SimpleAction	loadInvoice = new SimpleAction("Детальный инвойс");
		loadInvoice.setApplication(pane.getApplication());
		loadInvoice.setNextAction(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_INVOICE));
		loadInvoice.setActionCode(28);
		issued.setDoubleClickAction(loadInvoice);
		accepted.setDoubleClickAction(loadInvoice);
		transit.setDoubleClickAction(loadInvoice);
	}
	/**
	 * Resume method for this view
	 * 
	 * @throws Exception
	 */
	public void resume() throws Exception
	{
		// Objects are looked up in storage with their class names as keys.
		ObjectStorage ds = getPane().getApplication().getObjectStorage();
		try
		{
			distributor = (Distributor)ds.get(Distributor.class.getName());
			report = (FinanceReport)ds.get(FinanceReport.class.getName());
			setFilterByBillTo(getReport().isBillToReport());
			
			view.setDistributor(distributor);
			view.setShortMode(true);
			view.setBusinessObject(report);

			InvoiceList result = (InvoiceList)ds.get(InvoiceList.class.getName());
			// A missing invoice list fails at this line; the catch block logs the failure and
			// rethrows the exception.
			LoggerContainer.debug("Storage.get(BO): ds.get( " + result.getClassName() + " ), ID - " + result.getOid().toString());

			InvoiceList list = result;
			listI = new InvoiceList();
			listA = new InvoiceList();
			listT = new InvoiceList();
			LoggerContainer.debug("Данные отчета такие " + report.getDateFrom() + " " + report.getDateTo());

			// split invoices into issued, accepted and transit lists by report period
			for(int i = 0; i < list.size(); i++){
				// The lists do not exclude each other. For example, an invoice issued inside the
				// period with no reported date goes into both the issued list and the transit
				// list.
				Invoice invoice = (Invoice) list.get(i);
				LoggerContainer.debug(i+" Инвойс такой " + invoice.getNumber() + " " + invoice.getDate() + " " + invoice.getDateReported());
					if(invoice.getDate().between(report.getDateFrom(), report.getDateTo())){
						listI.addBO(invoice);
						LoggerContainer.debug(i + "TRUE I " + invoice.getDate());
					}
					// The type is read from the report's distributor, while the accepted-table
					// heading below uses the stored distributor. For type 4 an invoice counts as
					// accepted when its reported date falls in the period; for other types, its
					// finish date decides.
					if(report.getDistributor().getDistributorType() == 4) {
						// A date whose text form is empty is treated the same as a null date.
						if((null != invoice.getDateReported()) && (!"".equalsIgnoreCase(invoice.getDateReported().toString()))
								&& invoice.getDateReported().between(report.getDateFrom(), report.getDateTo())) {
							listA.addBO(invoice);
							LoggerContainer.debug(i + "TRUE A " + invoice.getDateReported());
						}
					}else{ //остальные
						if((null != invoice.getFinishDate()) && (!"".equalsIgnoreCase(invoice.getFinishDate().toString()))
								&& invoice.getFinishDate().between(report.getDateFrom(), report.getDateTo())) {
							listA.addBO(invoice);
							LoggerContainer.debug(i + "TRUE C " + invoice.getFinishDate());
						}
					}
					// Transit means the invoice has no reported date (null or empty text) and its
					// issue date falls in the period.
					if((null == invoice.getDateReported()) || ("".equalsIgnoreCase(invoice.getDateReported().toString()))){	
						if(invoice.getDate().between(report.getDateFrom(), report.getDateTo())){
							listT.addBO(invoice);
							LoggerContainer.debug(i + "TRUE T" + " (" + report.getReportPeriod() + ")");
						}
					}
			}

    	    InvoiceListTotalView totalsI = new InvoiceListTotalView();
			// This call also binds the table's own totals pane.
			issued.setBusinessObjectList(listI);
			// The form listens for focus on each table, so focusGained can tell which table is
			// active.
			issued.getTable().addFocusListener(this);
			issued.getTable().getModel().addTableModelListener( totalsI );
			// Single selection keeps the details action working on exactly one invoice.
			issued.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

     	    InvoiceListTotalView totalsA = new InvoiceListTotalView();
			// For type 4 distributors the heading reads "posted invoices"; for others it reads
			// "invoices for payment".
			AuPanelView acceptedannotation = new AuPanelView((distributor.getDistributorType()==4?"Оприходованные инвойсы":"Инвойсы к оплате"));
			accepted.setLeadingPane(acceptedannotation);
			accepted.setBusinessObjectList(listA);
			accepted.getTable().addFocusListener(this);
			accepted.getTable().getModel().addTableModelListener( totalsA );
			accepted.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			InvoiceListTotalView totalsT = new InvoiceListTotalView();
			transit.setBusinessObjectList(listT);
			transit.getTable().addFocusListener(this);
			transit.getTable().getModel().addTableModelListener( totalsT );
			transit.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			MainApplet mainApplet = (MainApplet)getPane().getApplication().getComponent();

			detailsButton.setEnabled(false); //включается в focusGained
				      
			boolean transitOn = true;

   		    // The transit table is stacked above its revaluation total.
   		    AuPanelView leftComp = new AuPanelView();
   		    leftComp.setLayout(new BoxLayout(leftComp, BoxLayout.Y_AXIS));
   		    leftComp.add(transit);
   		    leftComp.add(correctionTotalTransit);
			if(transitOn){
	    	    internalPane.setDividerLocation(mainApplet.getRelativeHeight(40));
	    	    internalPane.setBottomComponent(leftComp);
	    	}else{
	    		internalPane.setBottomComponent(null);
			}
   		    //Table for correction of accepted invoices:
			CorrectionList corrList = (CorrectionList) ds.get(CorrectionList.class.getName());
			// The accepted revaluation uses the stored correction list as it is, without
			// filtering.
			correctionTotalAccepted.setBusinessObject(corrList);
			
		    //Table for correction of transit invoices:
			TransitCorrectionList transitCorrList = (TransitCorrectionList) ds.get(TransitCorrectionList.class.getName());
			//составляем список переоценок для транзитных инвойсов
			HashSet<Integer> oids = new HashSet<Integer>();
			// A HashSet drops repeated object IDs.
			for (Object o: listT)
				oids.add(((BusinessObject) o).getOidAsInt());
			
			// Limits the transit revaluation to the corrections of invoices currently in the
			// transit list.
			transitCorrList = transitCorrList.getTransitCorrectionListByInvoiceIdList(oids);
			
			correctionTotalTransit.setBusinessObject(transitCorrList);

			// When the bill-to filter is active, the bill-to button is disabled and the sold-to
			// button enabled, and the reverse otherwise; the filter is then reset to bill-to.
			billToBtn.setEnabled(!getFilterByBillTo());
			soldToBtn.setEnabled(getFilterByBillTo());
			setFilterByBillTo(true);
		}
		catch( Exception ex )
		{
			// Logs the failure and prints the stack trace, then rethrows so the caller sees the
			// failure.
			LoggerContainer.debug("InvoiceListForm.resume(): resume не получился");
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Invoked when a component gains the keyboard focus.
	 */
	public void focusGained(FocusEvent e){
		Component comp = e.getComponent();
		LoggerContainer.debug("InvoiceListForm.focusGained(): by " + comp.toString());
		// Focusing one table clears the selections in the other two, so only one invoice can be
		// selected across all tables. That table becomes the main view and the details button is
		// enabled. Components whose names don't match change nothing.
		if(comp.toString().equalsIgnoreCase("IssuedInvoices")){
			accepted.getTable().clearSelection();transit.getTable().clearSelection(); setMainView( issued ); detailsButton.setEnabled(true);
		}else if(comp.toString().equalsIgnoreCase("TransitInvoices")){
			accepted.getTable().clearSelection();issued.getTable().clearSelection(); setMainView( transit ); detailsButton.setEnabled(true);
		}else if(comp.toString().equalsIgnoreCase("AcceptedInvoices")){
			transit.getTable().clearSelection();issued.getTable().clearSelection(); setMainView( accepted ); detailsButton.setEnabled(true);
		}
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent e){
		// Losing focus only logs; the selection and the main view stay as they were.
		Component comp = e.getComponent();
		LoggerContainer.debug("InvoiceListForm.focusLost(): by " + comp.toString());
	}
}
