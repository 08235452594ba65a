/*
 * Shows price-change compensation rows for a distributor: a distributor details grid on top and a
 * table of compensations below. prepare() builds the toolbar with back, bill-to and sold-to
 * buttons, and places the views. resume() loads the compensation list, the distributor and the
 * report from the application's object storage. It fills the views, groups the price, VAT and cost
 * headers, and enables whichever bill-to/sold-to button is not the current mode. prepare() must
 * run before resume(), which uses the buttons it creates.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.finance.CompensationForPriceChange;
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

public class CompensationForPriceChangeForm extends FinanceForm {
	private AbstractButton billToBtn;
	private AbstractButton soldToBtn;

	/**
	 * Column order fixes the indices used in resume(): 0 channel, 1 client, 2 date, 3 code, 4
	 * name, 5 and 6 old and new price, 7 and 8 old and new VAT, 9 difference, 10 amount, 11 and 12
	 * old and new cost, 13 cost difference, 14 comments. Reordering or inserting columns breaks
	 * the header groups.
	 */
	private AuObjectListView compensations = new AuObjectListView() {
		@Override
		public void init() {
			getDescriptor().addColumn("Канал сбыта", "DistributionChannelShortName", false, 10);
			getDescriptor().addColumn("Клиент", "DistributorSapCode", false, 10);
			getDescriptor().addColumn("Дата изменения", "Date", false, 30);
			// getTailColumn is the column added just before, so each renderer call applies to the
			// preceding addColumn.
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Код", "ProductSapCode", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Наименование", "ProductName", false, 100);
			getDescriptor().addColumn("Старая", "OldPriceName", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Новая", "NewPriceName", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Старый", "OldVATasString", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Новый", "NewVATasString", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Разница", "DiffPriceName", false, 10);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Количество по отчету", "AmountAsString", false, 20);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			// These captions differ from the price captions only by a trailing space; the
			// "Стоимость с НДС" group header set in resume() tells them apart.
			getDescriptor().addColumn("Старая ", "OldCost", false, 40);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Новая ", "NewCost", false, 40);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Разница ", "DiffCostName", false, 40);
			getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
			getDescriptor().addColumn("Комментарий", "Comments", false, 100);
		}
	};
	private DistributorView distributorView = new DistributorView();

	/**
	 * Header grid with six distributor fields, filled through setBusinessObject in resume().
	 */
	private class DistributorView extends AuGridView {
		public DistributorView() {
			super(3, 2);
			setLabelSize(150);
		}

		@Override
		public void init() {
			getDescriptor().addColumn("BILLTO ", "BillToSapCode");
			getDescriptor().addColumn("Канал сбыта ", "BillToDistrChannelShort");
			getDescriptor().addColumn("Код клиента ", "DistributorCode");
			getDescriptor().addColumn("Валюта прайс-листа", "CurrencySapCode");
			getDescriptor().addColumn("Клиент", "Name");
			getDescriptor().addColumn("Валюта платежа", "PaymentCurrencySapCode");
		}
	}

	public CompensationForPriceChangeForm(AuPane pane) {
		super(pane);
	}

	@Override
	public void prepare() throws Exception {
		// The bill-to and sold-to buttons are kept so resume() can switch which one is enabled.
		createToolBarButton(SystemActions.BACK);
		billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_PRICE_COMPENSATION);
		soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_PRICE_COMPENSATION);

		JLabel label = new JLabel("Изменение стоимости продукции:");
		label.setBackground(AuColor.COLOR_BACK);
		label.setForeground(AuColor.COLOR_FORE);
		label.setFont(UIManager.getFont("GridView.labelFont"));

		AuPanelView pane = new AuPanelView();
		pane.add(label, BorderLayout.NORTH);
		pane.add(compensations, BorderLayout.CENTER);

		getForm().add(distributorView, BorderLayout.NORTH);
		getForm().add(pane, BorderLayout.CENTER);
	}

	@Override
	public void resume() throws Exception {
		// Objects are looked up by class name. A stored object of another type makes the cast
		// throw; a missing one yields null, which is passed on.
		CompensationForPriceChange list = (CompensationForPriceChange) getPane().getApplication().getObjectStorage().get(CompensationForPriceChange.class.getName());
		compensations.setBusinessObjectList(list);

		compensations.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		distributor = (Distributor) storage.get(Distributor.class.getName());
		distributorView.setBusinessObject(distributor);
		// The report must be loaded before setFilterByBillTo, which reads getReport().
		report = (FinanceReport) storage.get(FinanceReport.class.getName());
		view.setDistributor(distributor);
		setFilterByBillTo(getReport().isBillToReport());
		// Short mode is set before the business object is assigned.
		view.setShortMode(true);
		view.setBusinessObject(report);

		// Group related columns under shared header captions
		GroupableTableHeader header = (GroupableTableHeader) compensations.getTable().getTableHeader();
		TableColumnModel cm = header.getColumnModel();

		ColumnGroup priceGroup = new ColumnGroup("Цена");
		priceGroup.add(cm.getColumn(5));
		priceGroup.add(cm.getColumn(6));

		ColumnGroup vatGroup = new ColumnGroup("НДС");
		vatGroup.add(cm.getColumn(7));
		vatGroup.add(cm.getColumn(8));

		ColumnGroup costGroup = new ColumnGroup("Стоимость с НДС");
		costGroup.add(cm.getColumn(11));
		costGroup.add(cm.getColumn(12));

		header.addColumnGroup(priceGroup);
		header.addColumnGroup(vatGroup);
		header.addColumnGroup(costGroup);

		// Only the button for the other mode is enabled: a bill-to filter disables billToBtn and
		// enables soldToBtn, and the reverse for sold-to.
		billToBtn.setEnabled(!getFilterByBillTo());
		soldToBtn.setEnabled(getFilterByBillTo());
	}

}
