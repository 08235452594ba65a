/*
 * Distributor selection form for the balance check: it titles itself for checking distributor
 * balances, passes the inherited list through unchanged and offers only the Check balance action.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

public class ServiceDistributorSelectionForm extends DistributorSelectionForm {

    public ServiceDistributorSelectionForm(AuPane pane, String title) {
        super(pane, title, false, true, true);
    }

    public ServiceDistributorSelectionForm(AuPane pane) {
        this(pane, "Проверка балансов дистрибьюторов");
    }

    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        return distributors;
    }

    @Override
    public void prepareButtons() throws Exception {
        createToolBarButton(FinanceActions.CHECK_BALANCE);
    }

    @Override
    protected void setFilterParams() {
        // Sets distributor types 4 and 1 on the instance returned by
        // DistributionSelectionFilterProperties.getInstance, rather than checking entries in this
        // form's own type filter as the other selection forms do.
        DistributionSelectionFilterProperties.getInstance().setDistributorType(new Integer[]{4, 1});
    }
}
