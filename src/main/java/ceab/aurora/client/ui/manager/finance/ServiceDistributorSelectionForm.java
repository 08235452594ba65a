/*
 * Selection form for the distributor balance check. It adds a single check-balance toolbar button,
 * and getDistributorList hands back the given list unchanged.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

/**
 *  Форма для выбора/редактирования фильтра выбора распределителей для сервисной проверки баланса
 */
public class ServiceDistributorSelectionForm extends DistributorSelectionForm {

    public ServiceDistributorSelectionForm(AuPane pane, String title) {
        super(pane, title, false, true, true);
    }

    public ServiceDistributorSelectionForm(AuPane pane) {
        this(pane, "Проверка балансов дистрибьюторов");
    }

    public DistributorList getDistributorList(DistributorList list) {
        return list;
    }

    public void prepareButtons() throws Exception{
        createToolBarButton(FinanceActions.CHECK_BALANCE);
    }

     /**
     * Ограничивает выбор дистрибьюторами типов 4 и 1
     */
    protected void setFilterParams() {
        // The type filter is written to a shared instance of the filter properties, so later
        // readers of that instance see it, not just this form.
        DistributionSelectionFilterProperties.getInstance().setDistributorType(new Integer[]{4,1});
    }
}
