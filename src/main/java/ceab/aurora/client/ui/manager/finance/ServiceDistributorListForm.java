/*
 * Shows distributors whose balances fail a check as a sortable table, and passes the selected row
 * to toolbar actions as criteria. prepare adds the back, try-to-correct and correction buttons and
 * places the table view. resume then takes the ServiceDistributorBadBalanceDataList stored under
 * its class name in the application's object storage and binds it to the view. getCriteria reads
 * the view's selection at the moment it is called.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.ServiceDistributorBadBalanceData;
import ceab.aurora.business.ServiceDistributorBadBalanceDataList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.client.ui.util.AlphanumComparator;

import core.aurora.service.AuCriteria;

import java.awt.BorderLayout;

import javax.swing.table.TableRowSorter;

public class ServiceDistributorListForm extends AuForm {

    /**
     * Anonymous list view whose init declares ten columns, each bound to a property of the row
     * objects; this column order fixes the indices used in renderTable.
     */
    private AuObjectListView distributorsView = new AuObjectListView("Distributors") {
        public void init() {
            descriptor.addColumn("Код",
                    "SapCode", false, 20);
            descriptor.addColumn("Сбыт. канал",
                    "DistributionChannelShort", false, 10);
            descriptor.addColumn("Дивизион",
                    "DivisionCode", false, 10);
            descriptor.addColumn("Наименование дистрибьютора",
                    "DistributorName", false, 150);
            descriptor.addColumn("Дата баланса",
                    "BalanceDate", false, 50);
            descriptor.addColumn("Баланс",
                    "BalanceAmount", false, 50);
            descriptor.addColumn("Задолженность",
                    "PaymentAmount", false, 50);
            descriptor.addColumn("Сток",
                    "StockAmount", false, 50);
            descriptor.addColumn("Кредиты",
                    "DebtAmount", false, 50);
            descriptor.addColumn("Расхождение",
                    "DifferentAmount", false, 50);
        }

        protected void renderTable(AuTable table) {
            super.renderTable(table);
            // The cast needs the superclass call to have installed a TableRowSorter, so
            // super.renderTable must run first. Indices 5 to 9 are zero-based and match the five
            // amount columns, from Баланс to Расхождение, which then sort with AlphanumComparator.
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            sorter.setComparator(5, new AlphanumComparator());
            sorter.setComparator(6, new AlphanumComparator());
            sorter.setComparator(7, new AlphanumComparator());
            sorter.setComparator(8, new AlphanumComparator());
            sorter.setComparator(9, new AlphanumComparator());
        }
    };

    /**
     * Replaced on each resume with the current storage entry.
     */
    private ServiceDistributorBadBalanceDataList list;

    public ServiceDistributorListForm() {
    }

    public ServiceDistributorListForm(AuPane pane) {
        super(pane);
    }

    public ServiceDistributorListForm(AuPane pane, String title) {
        super(pane, title);
    }

    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(FinanceActions.TRY_TO_CORRECT);
        createToolBarButton(FinanceActions.CORRECTION);
        getForm().add(distributorsView, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        list = (ServiceDistributorBadBalanceDataList) getPane().getApplication().getObjectStorage().
                get(ServiceDistributorBadBalanceDataList.class.getName());
        distributorsView.setBusinessObject(list);
    }

    /**
     * The index argument is not used. OID and DistributorId both get the selected row's oid as
     * text, and Balance gets its balance amount; with no selection all three are "0".
     */
    public AuCriteria getCriteria(int i) {
        AuCriteria criteria = new AuCriteria();
        ServiceDistributorBadBalanceData data = (ServiceDistributorBadBalanceData) distributorsView.getSelectedObject();
        criteria.setCriterion("OID", data == null ? "0" : data.getOid().toString());
        criteria.setCriterion("DistributorId", data == null ? "0" : data.getOid().toString());
        criteria.setCriterion("Balance", data == null ? "0" : data.getBalanceAmount());
        return criteria;
    }
}
