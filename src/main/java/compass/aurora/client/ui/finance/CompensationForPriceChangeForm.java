/*
 * Shows product price-change compensations for one distributor, with the distributor's details
 * above the table. prepare builds the toolbar and layout once; resume then loads the compensation
 * list, distributor and finance report from the application's object storage by class name, binds
 * them to the views, and groups related table columns under shared headers. The report's bill-to
 * flag sets the filter mode, and the toolbar button for the mode already shown is disabled so only
 * the other one can be pressed.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.finance.CompensationForPriceChange;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.table.ColumnGroup;
import compass.aurora.client.ui.table.GroupableTableHeader;
import compass.aurora.service.ObjectStorage;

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
     * Each addColumn binds a header to a property name, and getTailColumn returns the column just
     * added, so a renderer set right after addColumn applies to that column only. Resulting
     * indices: 5 and 6 old and new price, 7 and 8 old and new VAT, 11 and 12 old and new cost,
     * which resume groups.
     */
    private AuObjectListView compensations = new AuObjectListView() {
        @Override
        public void init() {
            getDescriptor().addColumn("Канал сбыта", "DistributionChannelShortName", false, 10);
            getDescriptor().addColumn("Клиент", "DistributorSapCode", false, 10);
            getDescriptor().addColumn("Дата изменения", "Date", false, 30);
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
            // These headers repeat the price captions with a trailing space; the group header
            // added in resume tells them apart on screen.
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
     * Read-only grid of the distributor's codes, channel, name and currencies, with a label width
     * of 150.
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

    /**
     * Must run before resume, since resume reads the bill-to and sold-to buttons created here.
     */
    @Override
    public void prepare() throws Exception {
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

        // Distributor grid on top, labelled compensation table filling the rest.
        getForm().add(distributorView, BorderLayout.NORTH);
        getForm().add(pane, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // Storage keys are class names; each lookup is cast to the expected type, so an entry of
        // another type throws ClassCastException.
        CompensationForPriceChange list = (CompensationForPriceChange) getPane().getApplication()
                .getObjectStorage().get(CompensationForPriceChange.class.getName());
        compensations.setBusinessObjectList(list);
        // Lets users select several rows, including non-adjacent ones.
        compensations.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        distributor = (Distributor) storage.get(Distributor.class.getName());
        distributorView.setBusinessObject(distributor);
        report = (FinanceReport) storage.get(FinanceReport.class.getName());
        // distributor, report and view are inherited fields; the view is switched to short mode
        // and then bound to the report.
        view.setDistributor(distributor);
        // The filter mode follows the report: true for a bill-to report.
        setFilterByBillTo(getReport().isBillToReport());
        view.setShortMode(true);
        view.setBusinessObject(report);

        // Requires the table to use a GroupableTableHeader, otherwise the cast throws.
        GroupableTableHeader header = (GroupableTableHeader) compensations.getTable().getTableHeader();
        TableColumnModel cm = header.getColumnModel();
        ColumnGroup priceGroup = new ColumnGroup("Цена");
        // Indices count from the first column added in init, so adding or reordering columns there
        // shifts these groups.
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

        // Example: a bill-to report sets the filter to true, which disables the bill-to button and
        // enables the sold-to one.
        billToBtn.setEnabled(!getFilterByBillTo());
        soldToBtn.setEnabled(getFilterByBillTo());
    }


}
