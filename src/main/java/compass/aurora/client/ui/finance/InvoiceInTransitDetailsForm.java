/*
 * Shows, for one distributor, the price changes on invoices still in transit: a distributor header
 * grid above a table of per-product price and VAT differences. prepare builds the toolbar and
 * layout. resume uses the bill-to and sold-to buttons created in prepare, so it must run after it.
 * resume reads the detail rows, the distributor and the finance report from the application's
 * object storage and passes the distributor and report to the inherited view. It then groups the
 * product columns under one header and enables the button for the mode that is not active.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.finance.InvoiceInTransitDetails;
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

public class InvoiceInTransitDetailsForm extends FinanceForm {

    private AbstractButton billToBtn;
    private AbstractButton soldToBtn;
    /**
     * Columns are added in display order, and getTailColumn returns the column just added, so each
     * setCellRenderer call sets the renderer of the column directly above it. Columns with no such
     * call keep the default renderer. The positions matter to resume, which groups column 3
     * (product code) and column 4 (product name).
     */
    private AuObjectListView invoiceInTransitDetailsView = new AuObjectListView() {
        @Override
        public void init() {
            getDescriptor().addColumn("Канал сбыта", "DistributionChannelShortName", false, 10);
            getDescriptor().addColumn("Клиент", "DistributorSapCode", false, 10);
            getDescriptor().addColumn("Дата изменения", "PriceChangeDate", false, 30);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Код", "ProductSapCode", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Наименование", "ProductName", false, 100);
            getDescriptor().addColumn("Инвойс", "InvoiceNumber", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Дата создания", "InvoiceDate", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Дата оприходования", "InvoiceReportDate", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Значение инвойса", "InvoiceAmount", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Дата изменения прайслиста", "PriceChangeDate", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Изменение НДС", "PriceDifSumVat", false, 20);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Изменение стоимости", "PriceDifSum", false, 40);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Старая цена за короб", "OldPricePerCase", false, 40);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Новая цена за короб", "NewPricePerCase", false, 40);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Старый НДС", "OldVat", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Новый НДС", "NewVat", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
            getDescriptor().addColumn("Число коробов", "Cases", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());

            getDescriptor().addColumn("Валюта", "CurrencyName", false, 10);
            getDescriptor().addColumn("Код валюты", "CurrencySapCode", false, 10);
            getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());

            getDescriptor().addColumn("Комментарий", "Comments", false, 100);


        }

    };

    /**
     * Bound to the Distributor from storage; the grid is sized 3 by 2 for its six fields and uses
     * 150-pixel labels.
     */
    private class DistributorView extends AuGridView {

        public DistributorView() {
            super(3, 2);
            setLabelSize(150);
        }

        public void init() {
            getDescriptor().addColumn("BILLTO ", "BillToSapCode");
            getDescriptor().addColumn("Канал сбыта ", "BillToDistrChannelShort");
            getDescriptor().addColumn("Код клиента ", "DistributorCode");
            getDescriptor().addColumn("Валюта прайс-листа", "CurrencySapCode");
            getDescriptor().addColumn("Клиент", "Name");
            getDescriptor().addColumn("Валюта платежа", "PaymentCurrencySapCode");
        }
    }


    private DistributorView distributorView = new DistributorView();

    public InvoiceInTransitDetailsForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);

        // Kept in fields because resume switches their enabled state to match the current filter
        // mode.
        billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_INVOICE_IN_TRANSIT);
        soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_INVOICE_IN_TRANSIT);

        JLabel label = new JLabel("Изменение стоимости продукции:");
        label.setBackground(AuColor.COLOR_BACK);
        label.setForeground(AuColor.COLOR_FORE);
        label.setFont(UIManager.getFont("GridView.labelFont"));

        // The caption sits above the detail table, which fills the rest of the panel; the
        // distributor grid goes above both.
        AuPanelView pane = new AuPanelView();
        pane.add(label, BorderLayout.NORTH);
        pane.add(invoiceInTransitDetailsView, BorderLayout.CENTER);

        getForm().add(distributorView, BorderLayout.NORTH);
        getForm().add(pane, BorderLayout.CENTER);


    }

    @Override
    public void resume() throws Exception {

        // The detail rows, the distributor and the report are all looked up by class name in the
        // object storage, so they must have been stored before this form is resumed.
        InvoiceInTransitDetails invoiceInTransitDetails =
                (InvoiceInTransitDetails) getPane().getApplication().getObjectStorage().
                        get(InvoiceInTransitDetails.class.getName());
        invoiceInTransitDetailsView.setBusinessObjectList(invoiceInTransitDetails);
        // Multiple interval selection lets the user select several rows that need not be adjacent.
        invoiceInTransitDetailsView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // distributor, report and view come from FinanceForm; the distributor is given both to the
        // header grid and to the view.
        distributor = (Distributor) storage.get(Distributor.class.getName());
        distributorView.setBusinessObject(distributor);
        report = (FinanceReport) storage.get(FinanceReport.class.getName());

        view.setDistributor(distributor);
        // The report decides the filter mode: filtering by bill-to is on only for a bill-to
        // report, and the two buttons below follow that setting.
        setFilterByBillTo(getReport().isBillToReport());
        view.setShortMode(true);
        view.setBusinessObject(report);


        // The cast assumes the detail table was built with a GroupableTableHeader; if it was not,
        // resume fails here. Indices 3 and 4 follow the column order declared in init.
        GroupableTableHeader header =
                (GroupableTableHeader) invoiceInTransitDetailsView.getTable().getTableHeader();
        TableColumnModel cm = header.getColumnModel();

        // product code and name columns share a common header
        ColumnGroup productGroup = new ColumnGroup("Продукт");
        productGroup.add(cm.getColumn(3));
        productGroup.add(cm.getColumn(4));
        header.addColumnGroup(productGroup);

        // Only the button for the other mode is enabled. With bill-to filtering on, the sold-to
        // button is active and the bill-to button is greyed out; with it off, the reverse.
        billToBtn.setEnabled(!getFilterByBillTo());
        soldToBtn.setEnabled(getFilterByBillTo());
    }

}
