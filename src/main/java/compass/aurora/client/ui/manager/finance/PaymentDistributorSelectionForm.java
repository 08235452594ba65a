/*
 * Selection form for the payment identification history: the manager picks one or more
 * distributors and a date range, and the single Check button requests the identified payments.
 * setFilterParams presets the type filter to entries 3, 4 and 1 and shows only active
 * distributors, and getCriteria packs the selected distributors and dates into criteria for action
 * index 50.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.employee.ActivityFilter;
import compass.aurora.client.ui.employee.DistributorSelectionForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;

public class PaymentDistributorSelectionForm extends DistributorSelectionForm {
    public PaymentDistributorSelectionForm(AuPane pane) {
        this(pane, "История идентификации платежей - выбор дистрибьютора");
    }

    public PaymentDistributorSelectionForm(AuPane pane, String title) {
        super(pane, title, false, true, true);
    }

    @Override
    public void prepareButtons() throws Exception {
        createToolBarButton("Проверить", FinanceActionContainer.GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER);
    }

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
        BusinessObject[] distributors = this.distributorsView.getSelectedObjects();

        switch (index) {
            case 50:
                // Builds a comma-separated list of id(...) tokens: selected oids 7 and 12 give
                // "id(7), id(12)"; the separator is skipped after the last item, and an empty
                // selection gives an empty string.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < distributors.length; i++) {
                    Distributor d = (Distributor) distributors[i];
                    ids.append("id(").append(d.getOid().toString()).append(")");
                    if (i + 1 < distributors.length) {
                        ids.append(", ");
                    }
                }
                criteria.setCriterion("DistributorIds", ids.toString());
                criteria.setCriterion("DateFrom", this.datesFilter.getDateFrom().toString());
                criteria.setCriterion("DateTo", this.datesFilter.getDateTo().toString());
                break;
            // Any other index returns criteria with nothing set.
            default:
                break;
        }
        return criteria;
    }
}
