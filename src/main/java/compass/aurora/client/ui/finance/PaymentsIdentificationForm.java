/*
 * Lists identified payments for a date period. prepare() builds the toolbar and the layout: a
 * period header, a bordered list of identified payments, and a footer with today's date. resume()
 * then reads the IdentifiedPaymentList from object storage and sets its date range from the
 * DateFrom and DateTo form parameters. It binds the list to both views and limits the table to
 * single-row selection. getViewHash() exposes the list view under the key "identifiedView".
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.business.PaymentList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.util.AlphanumComparator;
import compass.aurora.client.ui.util.AuIntegerComparator;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableRowSorter;

public class PaymentsIdentificationForm extends AuForm
{
	PaymentList declaredList;

	/**
	 * Single-cell header showing the list's Period value.
	 */
	private AuGridView periodView = new AuGridView(1, 1)
	{
		public void init()
		{
			getDescriptor().addColumn("Период", "Period");
		}
	};

	private AuObjectListView identifiedPaymentsView = new AuObjectListView("IdentifiedPayments")
	{
		public void init()
		{
			// These columns are built from attribute constants with right-aligned renderers; the
			// rest are added by property name.
			getDescriptor().addColumn(new AuTableColumn("Код", IdentifiedPayment.DistributorSapCode_OA, 100),
					new AuSimpleRenderer(JLabel.RIGHT));
			getDescriptor().addColumn(new AuTableColumn("Плательщик", IdentifiedPayment.DistributorName_OA, 100),
					new AuSimpleRenderer(JLabel.RIGHT));
			getDescriptor().addColumn("Номер", "DeclaredPaymentNumber", false, 100);
			getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 100);
			getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 100);
			getDescriptor().addColumn("Сумма", "Amount", false, 100);
			getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
			getDescriptor().addColumn(
					new AuTableColumn("Время в пути", IdentifiedPayment.DaysBetween_OA, 100),
					new AuSimpleRenderer(JLabel.RIGHT));
			getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 100);

		}

		@Override
		protected void renderTable(AuTable table)
		{
			super.renderTable(table);
			// The cast expects the base renderTable to have installed a TableRowSorter. Indexes
			// follow descriptor order: column 2 is the payment number and column 7 is the days in
			// transit, so adding or moving a column shifts them.
			TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
			// Alphanumeric ordering sorts "A9" before "A10", where plain string order would not.
			sorter.setComparator(2, new AlphanumComparator());
			sorter.setComparator(7, new AuIntegerComparator());
		}
	};

	public PaymentsIdentificationForm(AuPane pane)
	{
		super(pane);

		resumeForm = false;
	}

	public void prepare() throws Exception
	{
		// User type 1 gets a search button bound to GET_IDENTIFIED_PAYMENT_LIST; every other type
		// gets only a back button.
		if(getPane().getApplication().getUserTypeCode() == 1)
		{
			createToolBarButton("Поиск",FinanceActionContainer.GET_IDENTIFIED_PAYMENT_LIST);
		}
		else
		{
			createToolBarButton(SystemActions.BACK);
		}
		
		
		AuPanelView topPanel = new AuPanelView();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.add(periodView);

		TitledBorder border = new AuTitledBorder(" Список идентифицированных платежей ", false);
		// The border title uses the list's foreground color and the grid label font, so it matches
		// the other headers.
		border.setTitleColor(identifiedPaymentsView.getForegroundColor());
		border.setTitleFont(UIManager.getFont("GridView.labelFont"));
		identifiedPaymentsView.setBorder(border);
		// Double-clicking a row runs the DETAIL_IDENTIFICATION action.
		identifiedPaymentsView.setDoubleClickAction(getPane().getApplication().getActionContainer()
				.get(FinanceActionContainer.DETAIL_IDENTIFICATION));

		AuPanelView identifiedPanel = new AuPanelView();
		identifiedPanel.add(identifiedPaymentsView, BorderLayout.CENTER);
		// Keeps the current minimum width but sets a 125 px minimum height, so the list stays
		// visible when the form shrinks.
		identifiedPanel.setMinimumSize(new Dimension(identifiedPanel.getMinimumSize().width, 125));
		
		
		
		JPanel globalPane = new JPanel(new BorderLayout());
		globalPane.add(identifiedPanel, BorderLayout.CENTER);
		
		// The date is formatted once, when prepare() runs, and is not updated afterwards.
		JLabel label = new JLabel("Сегодня: " + AuDate.getCurrentDate("dd.MM.yyyy"));
		label.setBackground(AuColor.COLOR_BACK);
		label.setForeground(AuColor.COLOR_FORE);
		
		JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pane.setBackground(AuColor.COLOR_BACK);
		pane.setForeground(AuColor.COLOR_FORE);
		// The 5 px right inset keeps the date label off the form edge.
		pane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		pane.add(label);
		
		
		getForm().setBackground(AuColor.COLOR_BACK);
		getForm().setForeground(AuColor.COLOR_FORE);
		getForm().setLayout(new BorderLayout());
		getForm().add(topPanel, BorderLayout.NORTH);
		getForm().add(globalPane, BorderLayout.CENTER);
		getForm().add(pane, BorderLayout.SOUTH);

	}

	private boolean isManager()
	{
		return getPane().getApplication().getUserTypeCode() == 2;
	}

	public void resume() throws Exception
	{
		IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) getPane().getApplication().getObjectStorage()
				.get(IdentifiedPaymentList.class.getName());

		// Both dates come straight from form parameters, so they must be set before resume() runs.
		identifiedList.setDateFrom(getFormParameter("DateFrom"));
		identifiedList.setDateTo(getFormParameter("DateTo"));

		periodView.setBusinessObject(identifiedList);

		identifiedPaymentsView.setBusinessObjectList(identifiedList);
		// Single selection is set after binding, on the table that exists at that point.
		identifiedPaymentsView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public Hashtable getViewHash() throws Exception
	{
		Hashtable hash = new Hashtable();

		hash.put("identifiedView", identifiedPaymentsView);

		return hash;
	}

}
