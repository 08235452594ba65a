/*
 * Shows the discounts and surcharges of one client for a report period. A header grid above shows
 * the client's payer, channel, code, name and period, and a sortable table of discount lines sits
 * below it. prepare builds the toolbar and layout and must run before resume. resume reads the
 * report, client and discount list from the application's object storage, takes the bill-to mode
 * from the report and fills both views. getCriteria builds the query parameters for index 10 from
 * the same client and the DateFrom and DateTo form parameters.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.DiscountList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.DistributionChannelRender;
import compass.aurora.client.ui.util.StringDateComparator;
import compass.aurora.service.ObjectStorage;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

public class DiscountListForm extends FinanceForm {

    /**
     * Created in prepare. resume enables it only when the form is not in bill-to mode and does the
     * opposite for soldToBtn, so exactly one of the two is enabled at a time.
     */
    protected AbstractButton billToBtn;
    protected AbstractButton soldToBtn;

    public DiscountListForm(AuPane pane) {
        super(pane);
        resumeForm = false;
    }
    /**
     * Header grid above the discount table. Its fifth column has no property behind it; refresh
     * rebinds it to the current date interval each time.
     */
    protected AuGridView distributorView = new AuGridView(3, 2) {

        public void init() {

            getDescriptor().addColumn("Плательщик", "BillToSapCode");
            getDescriptor().addColumn("Канал сбыта", "BillToDistrChannelShort");
            getDescriptor().addColumn("Код клиента", "DistributorCode");
            getDescriptor().addColumn("Клиент", "Name");
            getDescriptor().addDummyColumn("Период", "");
        }

        public void refresh() {

            // Index 4 is the dummy "Период" column, the last one added in init. The interval
            // string is set as its identifier and both accessors before super.refresh() redraws
            // the grid.
            AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(4);

            // the period column shows the report date interval
            String dateInterval = DiscountListForm.this.getInterval();
            tableColumn.setIdentifier(dateInterval);
            tableColumn.setObjectAccessor(dateInterval);
            tableColumn.setExtraObjectAccessor(dateInterval);

            super.refresh();
        }
    };
    /**
     * Table of discount lines, bound in resume to the DiscountList from object storage.
     * renderTable relies on the column order declared in init.
     */
    protected AuObjectListView discountsView = new AuObjectListView("Discounts") {

        @Override
        public void init() {
            channelRenderer = new DistributionChannelRender();

            descriptor.addColumn("Канал сбыта",
                    "DistributionChannel",
                    false,
                    100,
                    channelRenderer,
                    null);

            descriptor.addColumn("Клиент",
                    "DistributorSapCode",
                    false, 100);


            descriptor.addColumn("Номер инвойса",
                    "InvoiceNumber",
                    false, 80);
            descriptor.addColumn("Дата выпуска инвойса",
                    "InvoiceDate",
                    false, 50);
            descriptor.addColumn("Сап-код скидки и надбавки",
                    "DiscountTypeSapCode",
                    false, 80);
            descriptor.addColumn("Наименование скидки",
                    "DiscountTypeName",
                    false, 150);
            descriptor.addColumn("Описание",
                    "Remark",
                    false, 300);
            descriptor.addColumn("Сумма скидки",
                    "Value",
                    false, 50);
            descriptor.addColumn("Сумма с учетом НДС",
                    "Amount",
                    false, 50);
            descriptor.addColumn("Валюта",
                    "CurrencySapCode",
                    false, 50);
        }
        private TableCellRenderer channelRenderer;

        protected void renderTable(AuTable table) {
            super.renderTable(table);
            // sort the invoice date column as dates, not as text
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            sorter.setComparator(3, new StringDateComparator(
                    new SimpleDateFormat("dd.MM.yyyy")));

        }
    };

    /**
     * Joins the DateFrom and DateTo form parameters with " - "; the header grid shows the result
     * as its period.
     */
    public String getInterval() {
        return getFormParameter("DateFrom") + " - " + getFormParameter("DateTo");
    }

    /**
     * billToBtn and soldToBtn are only created in prepare, so prepare must run first. The bill-to
     * flag is set before the buttons are enabled because both of them read getFilterByBillTo().
     */
    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        report = (FinanceReport) storage.get(FinanceReport.class.getName());
        setFilterByBillTo(getReport().isBillToReport());

        distributor = (Distributor) storage.get(Distributor.class.getName());
        distributorView.setBusinessObject(distributor);


        billToBtn.setEnabled(!getFilterByBillTo());
        soldToBtn.setEnabled(getFilterByBillTo());

        DiscountList discountList = (DiscountList) storage.get(DiscountList.class.getName());
        discountsView.setBusinessObjectList(discountList);
    }

    /**
     * Adds the toolbar buttons in order: back, the two mode buttons kept for resume, then export.
     * The header grid goes north and a panel with the caption and the discount table fills the
     * centre.
     */
    public void prepare() throws Exception {

        createToolBarButton(SystemActions.BACK);

        billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_DISCOUNT_LIST);
        soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_DISCOUNT_LIST);

        createToolBarButton(SystemActions.EXPORT);

        JLabel lName = new JLabel("Список скидок и надбавок за период: ");
        lName.setBackground(AuColor.COLOR_BACK);
        lName.setForeground(AuColor.COLOR_FORE);
        lName.setFont(UIManager.getFont("GridView.labelFont"));

        AuPanelView pMain = new AuPanelView();


        pMain.add(lName, BorderLayout.NORTH);
        pMain.add(discountsView, BorderLayout.CENTER);

        getForm().add(distributorView, BorderLayout.NORTH);
        getForm().add(pMain, BorderLayout.CENTER);
    }

    public View getMainView() throws Exception {
        return discountsView;
    }

    @Override
    public AuCriteria getCriteria(int index) {
        AuCriteria criteria = new AuCriteria();
        // Only index 10 is built here; every other index is delegated to FinanceForm. The language
        // flag is sent as "1" or "0". BillToId is added only in bill-to mode when the client has a
        // bill-to.
        if (index == 10) {
            criteria.setCriterion("OID", distributor.getOid().toString());
            criteria.setCriterion("DateFrom", getFormParameter("DateFrom"));
            criteria.setCriterion("DateTo", getFormParameter("DateTo"));
            criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
            if (getFilterByBillTo() && null != distributor && null != distributor.getBillTo()) {
                criteria.setCriterion("BillToId", distributor.getBillToId().toString());
            }
        } else {
            criteria = super.getCriteria(index);
        }
        return criteria;
    }
}
