/*
 * Distributor picker for payment identification. Its one "Проверить" action checks identified
 * payments for the selected distributors over the chosen date range, with the same preset type and
 * activity filters as the finance picker.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.employee.ActivityFilter;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;

public class PaymentDistributorSelectionForm extends DistributorSelectionForm {

    public PaymentDistributorSelectionForm(AuPane pane) {
        this(pane, "Идентификация платежей - выбор дистрибьютора");
    }

    public PaymentDistributorSelectionForm(AuPane pane, String title) {

        super(pane, title, false, true, true);
    }

    @Override
    public void prepareButtons() throws Exception {

        createToolBarButton("Проверить",
                FinanceActionContainer.GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER);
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

        // Several distributors can be selected at once, and the array is read for every index,
        // though only case 50 uses it.
        BusinessObject[] distributors = distributorsView.getSelectedObjects();

        switch (index) {

        // Builds a comma-separated list, so OIDs 12 and 34 give "id(12), id(34)", and an empty
        // selection gives an empty string. Any other index returns criteria with nothing set.
        case 50:
            StringBuilder ids = new StringBuilder();

            for (int i = 0; i < distributors.length; i++) {

                Distributor d = (Distributor) distributors[i];

                ids.append("id(").append(d.getOid().toString()).append(")");

                // The separator is added only between entries, never after the last one.
                if (i + 1 < distributors.length) {

                    ids.append(", ");
                }
            }

            criteria.setCriterion("DistributorIds", ids.toString());

            criteria.setCriterion("DateFrom", datesFilter.getDateFrom()
                    .toString());
            criteria.setCriterion("DateTo", datesFilter.getDateTo().toString());

            break;

        }

        return criteria;
    }
}
