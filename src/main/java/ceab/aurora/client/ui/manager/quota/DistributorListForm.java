/*
 * Distributor selection screen that leads into the quota screens. Its toolbar offers the current
 * and archive quota loaders, and getCriteria builds the request criteria from the selected
 * distributor.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.ActivityFilter;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

/**
 * Фомра выбора дистрибьютора
 */
public class DistributorListForm extends DistributorSelectionForm {

    /**
     * Constructor.
     */
    public DistributorListForm(AuPane pane) {
        this(pane, "Распределение продуктов - выбор дистрибьютора");
    }

    public DistributorListForm(AuPane pane, String title) {
        super(pane, title, false, true, false);
    }

    /**
     * @see ceab.aurora.client.ui.employee.DistributorSelectionForm#getDistributorList
     */
    public DistributorList getDistributorList(DistributorList distributors){
        // Returns the given list unchanged, so no distributors are filtered out here.
        return distributors;
    }

    /**
     * @see ceab.aurora.client.ui.employee.DistributorSelectionForm#prepareButtons
     */
    public void prepareButtons() throws Exception {
        createToolBarButton(QuotaActions.GET_QUOTA_LIST);
        createToolBarButton(QuotaActions.GET_ARCHIVE_QUOTA_LIST);
    }

    /**
     * Checks every type entry, then sets entries 3, 4 and 1 to checked again, and limits the list
     * to active distributors.
     */
    protected void setFilterParams(){
        getTypeFilter().checkAll();
        getTypeFilter().setChecked(3, true);
        getTypeFilter().setChecked(4, true);
        getTypeFilter().setChecked(1, true);
        getActivityFilter().setActivity(ActivityFilter.ACTIVE);
    }

    /**
     * Builds criteria from the selected row, and with no selection every OID value is the text 0.
     * Code 100 adds today's date as DateFrom in day.month.year form. Code 200 sends only the OID.
     * Any other code sends OID and DistributorId with the same value, plus the date range from
     * datesFilter. For example, a distributor whose OID is 42 with code 200 yields only OID=42.
     */
    public AuCriteria getCriteria(int actionCode) {
        AuCriteria criteria = new AuCriteria();
        Distributor distributor = (Distributor) distributorsView.getSelectedObject();

        switch ( actionCode){
            case 100 :
                criteria.setCriterion("OID", (distributor == null) ?  "0" : distributor.getOid().toString());
                criteria.setCriterion("DateFrom", AuDate.getCurrentDate().format("dd.MM.yyyy"));
                break;
            case 200 :
                criteria.setCriterion("OID", (distributor == null) ?  "0" : distributor.getOid().toString());
                break;
            default :
                criteria.setCriterion("OID", (distributor == null) ?  "0" : distributor.getOid().toString());
                criteria.setCriterion("DistributorId", (distributor == null) ?  "0" : distributor.getOid().toString());
                // This branch uses toString of the filter's dates, not the day.month.year format
                // used for code 100.
                criteria.setCriterion("DateFrom",  datesFilter.getDateFrom().toString());
                criteria.setCriterion("DateTo", datesFilter.getDateTo().toString());
                break;
        }
        return criteria;
    }

}
