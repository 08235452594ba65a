/*
 * Distributor picker for the settlement screens, built on DistributorSelectionForm, offering
 * finance report, correction list, credit line list and discount list actions for the selected
 * distributor. The inherited distributor list passes through unchanged, the filters start with
 * type entries 3, 4 and 1 checked and only active distributors shown, and getCriteria turns the
 * current selection into the parameters that the requested action index expects.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.ActivityFilter;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

public class FSDistributorListForm extends DistributorSelectionForm {

    public FSDistributorListForm(AuPane pane) {
        this(pane, "Расчеты - выбор дистрибьютора");
    }

    public FSDistributorListForm(AuPane pane, String title) {
        super(pane, title, false, false, true);

    }

    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        return distributors;
    }

    @Override
    public void prepareButtons() throws Exception {
        createToolBarButton(FinanceActions.GET_FINANCE_REPORT);
        createToolBarButton(FinanceActions.GET_CORRECTION_LIST);
        createToolBarButton(FinanceActions.GET_CREDITLINE_LIST);
        createToolBarButton(FinanceActions.GET_DISCOUNT_LIST);
    }

    @Override
    protected void setFilterParams() {
        // checkAll runs first, then entries 3, 4 and 1 are set checked explicitly; activity is
        // limited to ActivityFilter.ACTIVE.
        getTypeFilter().checkAll();
        getTypeFilter().setChecked(3, true);
        getTypeFilter().setChecked(4, true);
        getTypeFilter().setChecked(1, true);
        getActivityFilter().setActivity(ActivityFilter.ACTIVE);
    }

    @Override
    public AuCriteria getCriteria(int index) {
        AuCriteria criteria = new AuCriteria();
        Distributor distributor = (Distributor) this.distributorsView.getSelectedObject();

        // Each branch sends "0" as OID when nothing is selected. Index 100 adds today's date as
        // DateFrom in dd.MM.yyyy; index 200 sends only OID; any other index sends the oid twice,
        // as OID and DistributorId, plus the dates filter range and BillToId. For a selected
        // distributor with oid 15 and no bill-to, the default branch yields OID 15, DistributorId
        // 15 and BillToId 0.
        switch (index) {
            case 100:
                criteria.setCriterion("OID", distributor == null ? "0" : distributor.getOid().toString());
                criteria.setCriterion("DateFrom", AuDate.getCurrentDate().format("dd.MM.yyyy"));
                break;
            case 200:
                criteria.setCriterion("OID", distributor == null ? "0" : distributor.getOid().toString());
                break;
            default:
                criteria.setCriterion("OID", distributor == null ? "0" : distributor.getOid().toString());
                criteria.setCriterion("DistributorId", distributor == null ? "0" : distributor.getOid().toString());
                criteria.setCriterion("DateFrom", this.datesFilter.getDateFrom().toString());
                criteria.setCriterion("DateTo", this.datesFilter.getDateTo().toString());
                // getBillTo is checked for null before getBillToId is read, so a distributor
                // without a bill-to gives "0".
                criteria.setCriterion("BillToId", distributor == null || distributor.getBillTo() == null ? "0" : distributor.getBillToId().toString());
        }
        return criteria;
    }
}
