/*
 * Fetches the list of distributors with bad balances for the distributors and period chosen on
 * ServiceDistributorSelectionForm. When refreshFormParameters is set, the selection is first
 * copied from the form into application properties. The criteria are always built from those
 * properties, so without a refresh the last stored selection is reused. The request goes to the
 * object storage under the ServiceDistributorBadBalanceDataList class name, the same key
 * ServiceDistributorListForm reads on resume.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.ServiceDistributorBadBalanceDataList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.employee.actions.GetDistributorsObjectAction;
import ceab.aurora.client.ui.manager.finance.ServiceDistributorSelectionForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 *  Получение списка дистрибьюторов с неправильными балансами
 */
public class CheckDistributorsBalance extends GetDistributorsObjectAction implements ThreadableAction {

    public CheckDistributorsBalance(String name) {
        super(name);
    }

    /**
     * A single step, used by the storage request in doSomething.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep( "Получение данных" ));
        return list;
    }

    protected void doSomething(ActionEvent ev) throws Exception {
        if (refreshFormParameters) {
            AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
            // Any other active form is rejected before the inherited selection getters are read
            // into the properties below.
            if (!(form instanceof ServiceDistributorSelectionForm))
                throw new AuErrorException("Use this action only for getting data from form ServiceDistributorSelectionForm");

            LoggerContainer.debug("get data maza faka = ");
            getApplication().putProperty("DistributorSelectionForm.START_DATE", super.getStartDate().toString());
            getApplication().putProperty("DistributorSelectionForm.FINISH_DATE", super.getFinishDate().toString());
            getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME", DistributorSelectionForm.getIntervalName());
            getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs", super.getDistributorIDs(getDistributors()));
        }
        // An empty distributor ID property, whether just stored or left from an earlier run,
        // aborts with DistributorNotSelectedException before any request is made.
        if (getApplication().getProperty("DistributorSelectionForm.DISTRIBUTOR_IDs").equals(""))
            throw DistributorNotSelectedException.newMultiple();

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", getApplication().getProperty("DistributorSelectionForm.DISTRIBUTOR_IDs"));
        criteria.setCriterion("DateFrom", getApplication().getProperty("DistributorSelectionForm.START_DATE"));
        criteria.setCriterion("DateTo", getApplication().getProperty("DistributorSelectionForm.FINISH_DATE"));
        getApplication().getObjectStorage().setTimeout(300);   //задаем таймаут для получения данных
        getApplication().getObjectStorage().get(ServiceDistributorBadBalanceDataList.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

        // The inherited handling runs only after the storage request has returned without an
        // exception.
        super.doSomething(ev);
    }

}
