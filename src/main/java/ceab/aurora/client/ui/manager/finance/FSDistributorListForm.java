/*
 * Distributor picker for the finance section. The inherited selection form lists the distributors,
 * and this subclass adds four finance toolbar actions, presets the type and activity filters, and
 * builds the criteria those actions query with. getCriteria reads the single selected distributor
 * and puts "0" for every id when nothing is selected.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.ActivityFilter;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;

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
        // Returns the list unchanged, so no further filtering is added here.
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

        // Every type is checked first, then types 3, 4 and 1 are set checked again, and the
        // activity filter is set to ACTIVE.
        getTypeFilter().checkAll();

        getTypeFilter().setChecked(3, true);
        getTypeFilter().setChecked(4, true);
        getTypeFilter().setChecked(1, true);

        getActivityFilter().setActivity(ActivityFilter.ACTIVE);
    }

    @Override
    public AuCriteria getCriteria(int index) {

        AuCriteria criteria = new AuCriteria();

        Distributor distributor = (Distributor) distributorsView
                .getSelectedObject();

        // The index picks the criteria set; an unknown index falls through to the full set in
        // default.
        switch (index) {

        /* Поиск дистрибьютора по OID */
        case 100:

            // Index 100 sends the OID plus the current date formatted as dd.MM.yyyy in DateFrom.
            criteria.setCriterion("OID", distributor == null ? "0" : distributor
                    .getOid().toString());

            criteria.setCriterion("DateFrom", AuDate.getCurrentDate()
                    .format("dd.MM.yyyy"));
            break;

        case 200:
            // Index 200 sends the OID only.
            criteria.setCriterion("OID", distributor == null ? "0" : distributor
                    .getOid().toString());

            break;

        default:
            
            // OID and DistributorId carry the same id, and the date range comes from the inherited
            // datesFilter.
            criteria.setCriterion("OID", distributor == null ? "0" : distributor
                    .getOid().toString());
            
            criteria.setCriterion("DistributorId",
                    distributor == null ? "0" : distributor.getOid()
                            .toString());

            criteria.setCriterion("DateFrom", datesFilter.getDateFrom()
                    .toString());

            criteria.setCriterion("DateTo", datesFilter.getDateTo().toString());

            // BillToId is "0" when no distributor is selected or the selected one has no bill-to.
            criteria.setCriterion("BillToId", distributor == null
                    || distributor.getBillTo() == null ? "0" : distributor
                    .getBillToId().toString());
        }

        return criteria;
    }
}
