/*
 * Distributor selection screen that starts the quota screens: its toolbar opens the current or
 * archived quotas, and getCriteria turns the selected distributor and dates into request criteria.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.ActivityFilter;
import compass.aurora.client.ui.employee.DistributorSelectionForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

public class DistributorListForm extends DistributorSelectionForm {

    public DistributorListForm(AuPane pane) {
        this(pane, "Распределение продуктов - выбор дистрибьютора");
    }

    public DistributorListForm(AuPane pane, String title) {
        super(pane, title, false, true, false);
    }

    /**
     * Returns the given list unchanged, so no distributors are filtered out on this screen.
     */
    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        return distributors;
    }

    @Override
    public void prepareButtons() throws Exception {
        createToolBarButton(QuotaActions.GET_QUOTA_LIST);
        createToolBarButton(QuotaActions.GET_ARCHIVE_QUOTA_LIST);
    }
    
    /**
     * Checks every type filter entry, then sets entries 3, 4 and 1 checked, and limits the list to
     * active distributors.
     */
    @Override
    protected void setFilterParams() {
        getTypeFilter().checkAll();
        getTypeFilter().setChecked(3, true);
        getTypeFilter().setChecked(4, true);
        getTypeFilter().setChecked(1, true);
        getActivityFilter().setActivity(ActivityFilter.ACTIVE);
    }
    
    @Override
    public AuCriteria getCriteria(int index) {
        AuCriteria criteria = new AuCriteria();
        Distributor distributor = (Distributor)distributorsView.getSelectedObject();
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
                criteria.setCriterion("DateFrom", datesFilter.getDateFrom().toString());
                criteria.setCriterion("DateTo", datesFilter.getDateTo().toString());
                break;
        }
        return criteria;
    }

}
