/*
 * Builds the payments screen for a finance report and fills it from shared object storage. The
 * constructor lays out the inherited header view, a split pane holding the real-payments list on
 * the left and the declared-payments list on the right, and a toolbar with back, refresh, bill-to
 * or sold-to switch and two export buttons. resume() reads the distributor, report, declared list
 * and real list from storage and binds each to its view. It also enables only the filter button
 * that is not currently in force. getMainView() picks the view to export from
 * expectedViewToExport, so setExpectedViewToExport should be called before it.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.PaymentList;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuButtonPane;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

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

public class PaymentListForm extends FinanceForm
{
	/**
	 * Vertical split that fills the form's center; its lower part is bottomSplit.
	 */
	private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	/**
	 * Horizontal split with the real-payments list on the left and the declared-payments panel on
	 * the right.
	 */
	private JSplitPane bottomSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	/**
	 * Kept so resume() can enable or disable them to match the current bill-to or sold-to filter.
	 */
	private AbstractButton billToBtn;
	private AbstractButton soldToBtn;

	/**
	 * Declared-payments list whose rows cannot be selected; the base rendering runs first and the
	 * selection switch is applied on top.
	 */
	private DeclaredPaymentsView declared = new DeclaredPaymentsView()
	{
		public void renderTable(AuTable table)
		{
			super.renderTable(table);

			table.setRowSelectionAllowed(false);
		}
	};

	/**
	 * Real-payments list with a totals footer bound to the same list and kept current through the
	 * table model.
	 */
	private AuObjectListView realPaym = new AuObjectListView()
	{

		private PaymentListTotalView totals = new PaymentListTotalView();

		public void init()
		{
			descriptor.addColumn("Канал сбыта", "DistributionChannelShort", false, 100);
			descriptor.addColumn("Клиент", "SoldTo", false, 100);
			descriptor.addColumn("Номер", "Number", false, 100);
			descriptor.addColumn("Дата зачисления", "Date", false, 150);
			descriptor.addColumn("Сумма", "TotalAmount", false, 100);
			descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
		}

		// A generic business object is cast to a list, so passing anything that is not a
		// BusinessObjectList throws ClassCastException.
		public void setBusinessObject(BusinessObject bo)
		{
			setBusinessObjectList((BusinessObjectList) bo);
		}

		public void setBusinessObjectList(BusinessObjectList boList)
		{
			// The footer is bound before the base call, so the totals and the table rows come from
			// the same list.
			totals.setBusinessObject(boList);

			super.setBusinessObjectList(boList);
		}

		public void refresh()
		{
			// The footer is installed as tail pane before the base refresh. The listener is
			// attached to the model present after that refresh, so every later change to that
			// model re-renders the totals.
			setTailPane(totals);
			super.refresh();
			getTable().getModel().addTableModelListener(totals);
		}

		public void renderTable(AuTable table)
		{
			super.renderTable(table);

			table.setRowSelectionAllowed(false);
			// Default renderers are cleared first so that the shared renderer below handles every
			// Object-typed column and paints identified payments consistently.
			table.clearDefaultRenderers();
			
			table.setDefaultRenderer(Object.class, PaymentListRenderer.INSTANCE);
		}
	};

	/**
	 * Declared and real payment lists loaded by resume() from object storage.
	 */
	PaymentList payments;
	RealPaymentList realPayments;
	/**
	 * Chooses the view that getMainView() returns for export; NULL falls through to the inherited
	 * main view.
	 */
	private PaymentsViews expectedViewToExport;

	public enum PaymentsViews
	{
		REAL_PAYMENTS, DECLARED_PAYMENTS, NULL
	}

	public void setExpectedViewToExport(PaymentsViews expectedViewToExport)
	{
		this.expectedViewToExport = expectedViewToExport;
	}

	public PaymentListForm(AuPane pane)
	{
		super(pane);

		MainApplet applet = (MainApplet) getPane().getApplication().getComponent();
		// The button pane is half the applet width; for example, a 1200 px applet gives a 600 px
		// pane.
		AuButtonPane buttons = new AuButtonPane(applet.getWidth() * 50 / 100);

		// The commands target "this", and the form itself listens to both buttons.
		AuButton newButton = new AuButton(new Command("NEW", "this"), "Новый платеж");
		AuButton changeButton = new AuButton(new Command("CHANGE", "this"), "Изменить платеж");
		
		newButton.addActionListener(this);
		changeButton.addActionListener(this);
		
		buttons.setControlWidth(150);
		buttons.addControl(newButton);
		buttons.addControl(changeButton);
		
		buttons.refresh();
		
		JPanel panel = new JPanel(new BorderLayout());

		panel.add(declared, BorderLayout.CENTER);

		splitPane.setBottomComponent(bottomSplit);

		// The divider sits at a third of the applet width; with 1200 px the left list gets 396 px.
		bottomSplit.setDividerLocation(applet.getWidth() * 33 / 100);
		bottomSplit.setLeftComponent(realPaym);
		// In a horizontal JSplitPane, setBottomComponent places the panel on the right side.
		bottomSplit.setBottomComponent(panel);

		realPaym.setLeadingPane(new AuPanelView("Платежки в САП"));
		// Minimum widths are 30% and 50% of the applet width, and both minimum heights are 30% of
		// its height.
		realPaym.setMinimumSize(new Dimension(applet.getWidth() * 30 / 100, applet.getHeight() * 30 / 100));
		declared.setLeadingPane(new AuPanelView("Декларированные платежки"));
		declared.setMinimumSize(new Dimension(applet.getWidth() * 50 / 100, applet.getHeight() * 30 / 100));

		AuObjectListView identified = new AuObjectListView()
		{
			private PaymentListTotalView totals = new PaymentListTotalView();

			public void init()
			{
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

			public void setBusinessObject(BusinessObject bo)
			{
				setBusinessObjectList((BusinessObjectList) bo);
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
			}
		};
		identified.setLeadingPane(new AuPanelView("Идентифицированные платежи"));
		identified.setMaximumSize(new Dimension(applet.getWidth(), applet.getHeight() * 0 / 100));

		getForm().add(view, BorderLayout.NORTH);
		getForm().add(splitPane, BorderLayout.CENTER);

		SimpleAction refresh = new SimpleAction ("Обновить");
		refresh.setApplication(pane.getApplication());
		// Pressing refresh chains into the GET_PAYMENT_LIST action, which reloads the lists.
		refresh.setNextAction(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_PAYMENT_LIST));
		refresh.setActionCode(31);
		
		
		// If any toolbar button cannot be created, an error alert is shown and the pane container
		// goes back instead of leaving a half-built form.
		try
		{

			createToolBarButton(SystemActions.BACK);
			getToolBar().add(new AuButton(refresh));
			billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_PAYMENT_LIST);
			soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_PAYMENT_LIST);
			createToolBarButton(FinanceActionContainer.EXPORT_REAL_PAYMENTS_TO_EXCEL);
			createToolBarButton(FinanceActionContainer.EXPORT_DECLARED_PAYMENTS_TO_EXCEL);
		}
		catch (Exception e)
		{
			getPane().alert(new AuErrorException("Не удается инициализировать форму списка платежей", e), true);
			getPane().getPaneContainer().back();
		}
	}

	
	
	public void resume() throws Exception
	{
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		// Tracks which stored object is being read, so the log message names the one whose lookup
		// failed.
		String name = "Distributor";
		

		try
		{
			distributor = (Distributor) storage.get(Distributor.class.getName());
			
			name = "FinanceReport";
			report = (FinanceReport) storage.get(FinanceReport.class.getName());
			view.setDistributor(distributor);
			// The bill-to filter comes from the report, so the report must be loaded before the
			// buttons are set.
			setFilterByBillTo(getReport().isBillToReport());
			view.setShortMode(true);
			view.setBusinessObject(report);
			
			name = "PaymentList";
			payments = (PaymentList) storage.get(PaymentList.class.getName());
			declared.setBusinessObject(payments);

			name = "RealPaymentList";
			realPayments = (RealPaymentList) storage.get(RealPaymentList.class.getName());
			realPaym.setBusinessObject(realPayments);
			
			// Only one button is enabled: while filtering by bill-to, only the sold-to button can
			// be pressed, and the reverse.
			billToBtn.setEnabled(!getFilterByBillTo());
			soldToBtn.setEnabled(getFilterByBillTo());

		}
		catch (Exception ex)
		{
			// Failures are logged rather than rethrown, so views bound before the failing lookup
			// keep their data.
			LoggerContainer.debug("PaymentListForm.resume(): Не удалось получить объект " + name);
			ex.printStackTrace();
		}
	}

	public View getMainView() throws Exception
	{
		switch (expectedViewToExport)
		{
			case REAL_PAYMENTS:
				return realPaym;
			case DECLARED_PAYMENTS:
				return declared;
			default:
				return super.getMainView();
		}

	}

}
