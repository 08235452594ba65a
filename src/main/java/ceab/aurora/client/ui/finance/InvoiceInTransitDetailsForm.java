/*
 * Shows price-change rows for invoices in transit, together with a distributor summary and an
 * inherited finance-report view. prepare() creates the back, bill-to and sold-to buttons and lays
 * out the distributor grid above a captioned table. resume() must run after prepare(), because it
 * uses both button fields. resume() reads InvoiceInTransitDetails, Distributor and FinanceReport
 * from the object storage and fills the table and grids. It then sets the inherited bill-to filter
 * from the report, groups the product columns under one header, and enables only the button for
 * the mode that is not active.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.finance.InvoiceInTransitDetails;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.table.ColumnGroup;
import ceab.aurora.client.ui.table.GroupableTableHeader;
import ceab.aurora.service.ObjectStorage;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;

public class InvoiceInTransitDetailsForm extends FinanceForm {
	/**
	 * Assigned in prepare() and dereferenced in resume().
	 */
	private AbstractButton billToBtn;
	private AbstractButton soldToBtn;

	/**
	 * Column order matters: with zero-based indexes, "Код" is column 3 and "Наименование" is
	 * column 4, which resume() groups under "Продукт". PriceChangeDate is listed twice, as the
	 * third and eleventh columns.
	 */
	private AuObjectListView invoiceInTransitDetailsView = new AuObjectListView() {
		public void init() {
			getDescriptor()
					.addColumn("Канал сбыта", "DistributionChannelShortName",
							false, 10);
			getDescriptor().addColumn("Клиент", "DistributorSapCode", false, 10);
			getDescriptor().addColumn("Дата изменения", "PriceChangeDate",
					false, 30);
			// getTailColumn() returns the column added last, so each renderer call must come right
			// after its addColumn.
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Код", "ProductSapCode", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Наименование", "ProductName", false,
					100);
			getDescriptor().addColumn("Инвойс", "InvoiceNumber", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Дата создания", "InvoiceDate", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Дата оприходования",
					"InvoiceReportDate", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Значение инвойса", "InvoiceAmount",
					false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Дата изменения прайслиста",
					"PriceChangeDate", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Изменение НДС", "PriceDifSumVat", false,
					20);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Изменение стоимости", "PriceDifSum",
					false, 40);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Старая цена за короб", "OldPricePerCase",
					false, 40);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Новая цена за короб", "NewPricePerCase",
					false, 40);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor()
					.addColumn("Старый НДС", "OldVat", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Новый НДС", "NewVat", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor().addColumn("Число коробов", "Cases", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			// "Валюта" gets no renderer and keeps the table's default; the renderer that follows
			// belongs to "Код валюты".
			getDescriptor().addColumn("Валюта", "CurrencyName", false, 10);
			getDescriptor().addColumn("Код валюты", "CurrencySapCode", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(
					new AuDoubleRenderer());
			getDescriptor()
					.addColumn("Комментарий", "Comments", false, 100);
		}
	};

	/**
	 * Six labelled distributor fields with a 150-wide label area, filled in resume() with the
	 * stored Distributor.
	 */
	private class DistributorView extends AuGridView {

		public DistributorView() {
			super(3, 2);
			setLabelSize(150);
		}

		public void init() {

			getDescriptor().addColumn("BILLTO ", "BillToSapCode");
			getDescriptor().addColumn("Канал сбыта ",
					"BillToDistrChannelShort");
			getDescriptor().addColumn("Код клиента ", "DistributorCode");

			getDescriptor().addColumn("Валюта прайс-листа",
					"CurrencySapCode");
			getDescriptor().addColumn("Клиент", "Name");
			getDescriptor().addColumn("Валюта платежа",
					"PaymentCurrencySapCode");
		}
	}

	private DistributorView distributorView = new DistributorView();

	/**
	 * Only passes the pane on; buttons and layout are built in prepare().
	 */
	public InvoiceInTransitDetailsForm(AuPane pane) {
		super(pane);
	}

	@Override
	public void prepare() throws Exception {

		// Only the two mode buttons are kept, so resume() can enable and disable them.
		createToolBarButton(SystemActions.BACK);
		billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_INVOICE_IN_TRANSIT);
		soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_INVOICE_IN_TRANSIT);

		JLabel label = new JLabel("Изменение стоимости продукции:");
		label.setBackground(AuColor.COLOR_BACK);
		label.setForeground(AuColor.COLOR_FORE);
		label.setFont(UIManager.getFont("GridView.labelFont"));
		AuPanelView pane = new AuPanelView();
		pane.add(label, BorderLayout.NORTH);

		pane.add(invoiceInTransitDetailsView, BorderLayout.CENTER);

		// The distributor grid sits north and the captioned table center.
		getForm().add(distributorView, BorderLayout.NORTH);
		getForm().add(pane, BorderLayout.CENTER);

	}

	@Override
	public void resume() throws Exception {
		InvoiceInTransitDetails invoiceInTransitDetails = (InvoiceInTransitDetails) getPane()
				.getApplication().getObjectStorage().get(
						InvoiceInTransitDetails.class.getName());	
		// Multiple-interval selection lets the user select several separate ranges of rows.
		invoiceInTransitDetailsView
				.setBusinessObjectList(invoiceInTransitDetails);
		invoiceInTransitDetailsView.getTable().setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		// distributor, report and view are not declared here and come from FinanceForm; the
		// distributor is given to both the grid and the report view.
		distributor = (Distributor) storage.get(Distributor.class.getName());
		distributorView.setBusinessObject(distributor);

		report = (FinanceReport) storage.get(FinanceReport.class.getName());
		view.setDistributor(distributor);
		// The bill-to flag follows the report's own mode and must be set before the button states
		// are computed below.
		setFilterByBillTo(getReport().isBillToReport());
		view.setShortMode(true);
		view.setBusinessObject(report);

		// The table header is cast to GroupableTableHeader, so the table must install that header
		// type. Columns 3 and 4 are the product code and name.
		GroupableTableHeader header = (GroupableTableHeader) invoiceInTransitDetailsView
				.getTable().getTableHeader();
		TableColumnModel cm = header.getColumnModel();
		ColumnGroup g_name = new ColumnGroup("Продукт");
		g_name.add(cm.getColumn(3));
		g_name.add(cm.getColumn(4));
		header.addColumnGroup(g_name);

		// For a bill-to report the bill-to button is disabled and the sold-to button enabled, so
		// only the switch to the other mode is offered.
		billToBtn.setEnabled(!getFilterByBillTo());
		soldToBtn.setEnabled(getFilterByBillTo());
	}
}
