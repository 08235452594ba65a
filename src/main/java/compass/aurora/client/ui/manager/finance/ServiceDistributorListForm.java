/*
 * Lists distributors whose balance data comes from the application's object storage as a
 * ServiceDistributorBadBalanceDataList, showing code, channel, division, name, balance date and
 * five amount columns. prepare adds Back, try-to-correct and correction buttons around the table,
 * resume binds the stored list each time the form is shown, and getCriteria turns the selected row
 * into the parameters those actions receive.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.ServiceDistributorBadBalanceData;
import compass.aurora.business.ServiceDistributorBadBalanceDataList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.client.ui.util.AlphanumComparator;

import core.aurora.service.AuCriteria;

import java.awt.BorderLayout;

import javax.swing.table.TableRowSorter;

public class ServiceDistributorListForm extends AuForm {

    private AuObjectListView distributorsView = new AuObjectListView("Distributors") {
        @Override
        public void init() {
            this.descriptor.addColumn("Код", "SapCode", false, 20);
            this.descriptor.addColumn("Сбыт. канал", "DistributionChannelShort", false, 10);
            this.descriptor.addColumn("Дивизион", "DivisionCode", false, 10);
            this.descriptor.addColumn("Наименование дистрибьютора", "DistributorName", false, 150);
            this.descriptor.addColumn("Дата баланса", "BalanceDate", false, 50);
            this.descriptor.addColumn("Баланс", "BalanceAmount", false, 50);
            this.descriptor.addColumn("Задолженность", "PaymentAmount", false, 50);
            this.descriptor.addColumn("Сток", "StockAmount", false, 50);
            this.descriptor.addColumn("Кредиты", "DebtAmount", false, 50);
            this.descriptor.addColumn("Расхождение", "DifferentAmount", false, 50);
        }

        @Override
        protected void renderTable(AuTable table) {
            super.renderTable(table);
            // Indices 5 to 9 are the BalanceAmount, PaymentAmount, StockAmount, DebtAmount and
            // DifferentAmount columns added in init, so all five amount columns sort with
            // AlphanumComparator while columns 0 to 4 keep the sorter's default comparator.
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            sorter.setComparator(5, new AlphanumComparator());
            sorter.setComparator(6, new AlphanumComparator());
            sorter.setComparator(7, new AlphanumComparator());
            sorter.setComparator(8, new AlphanumComparator());
            sorter.setComparator(9, new AlphanumComparator());
        }
    };

    private ServiceDistributorBadBalanceDataList list;

    public ServiceDistributorListForm() {
    }

    public ServiceDistributorListForm(AuPane pane) {
        super(pane);
    }

    public ServiceDistributorListForm(AuPane pane, String title) {
        super(pane, title);
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(FinanceActions.TRY_TO_CORRECT);
        createToolBarButton(FinanceActions.CORRECTION);
        this.getForm().add(this.distributorsView, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // Read from storage on each resume, so the table shows whatever list the preceding action
        // stored.
        this.list = (ServiceDistributorBadBalanceDataList) getPane().getApplication().getObjectStorage().get(ServiceDistributorBadBalanceDataList.class.getName());
        this.distributorsView.setBusinessObject(this.list);
    }

    @Override
    public AuCriteria getCriteria(int index) {
        AuCriteria criteria = new AuCriteria();
        // Without a selection every criterion is "0"; otherwise OID and DistributorId both carry
        // the row's oid and Balance carries its BalanceAmount, so a row with oid 42 gives OID 42
        // and DistributorId 42.
        ServiceDistributorBadBalanceData data = (ServiceDistributorBadBalanceData) this.distributorsView.getSelectedObject();
        criteria.setCriterion("OID", data == null ? "0" : data.getOid().toString());
        criteria.setCriterion("DistributorId", data == null ? "0" : data.getOid().toString());
        criteria.setCriterion("Balance", data == null ? "0" : data.getBalanceAmount());
        return criteria;
    }
}
