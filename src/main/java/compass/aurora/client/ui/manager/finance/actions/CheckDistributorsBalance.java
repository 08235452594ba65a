/*
 * Loads the list of distributors with bad balances for a chosen set of distributors and date
 * range, then carries on with the inherited distributor action. When refreshFormParameters is set,
 * the parameters are first taken while the ServiceDistributorSelectionForm is active and saved as
 * application properties. Otherwise the values saved by an earlier run are reused. The saved
 * properties then become the criteria of a single storage request, which uses the one progress
 * step that createProgressStepList declares.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.ServiceDistributorBadBalanceDataList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.employee.actions.GetDistributorsObjectAction;
import compass.aurora.client.ui.manager.finance.ServiceDistributorSelectionForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class CheckDistributorsBalance extends GetDistributorsObjectAction implements ThreadableAction {

    public CheckDistributorsBalance(String name) {
        super(name);
    }

    /**
     * Creates list of progress steps.
     *@return the list of progress steps
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The form check ensures the dates, interval name and distributor IDs are collected only
        // while that selection form is the active one.
        if (refreshFormParameters) {
            AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
            if (!(form instanceof ServiceDistributorSelectionForm))
                throw new AuErrorException("Use this action only for getting data from form ServiceDistributorSelectionForm");

            LoggerContainer.debug("get data maza faka = ");

            getApplication().putProperty("DistributorSelectionForm.START_DATE", super.getStartDate().toString());
            getApplication().putProperty("DistributorSelectionForm.FINISH_DATE", super.getFinishDate().toString());
            getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME", DistributorSelectionForm.getIntervalName());
            getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs", super.getDistributorIDs(getDistributors()));
        }
        // An empty ID string means no distributor was chosen, so the action stops before any
        // request is made.
        if (getApplication().getProperty("DistributorSelectionForm.DISTRIBUTOR_IDs").equals(""))
            throw DistributorNotSelectedException.newMultiple();

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", getApplication().getProperty("DistributorSelectionForm.DISTRIBUTOR_IDs"));
        criteria.setCriterion("DateFrom", getApplication().getProperty("DistributorSelectionForm.START_DATE"));
        criteria.setCriterion("DateTo", getApplication().getProperty("DistributorSelectionForm.FINISH_DATE"));
        // The storage timeout is raised to 300 before the request, and the bad-balance query is
        // then fetched with the criteria, consuming the next progress step.
        getApplication().getObjectStorage().setTimeout(300);
        getApplication().getObjectStorage().get(
                ServiceDistributorBadBalanceDataList.class.getName(),
                criteria,getApplication().getProgressWatcher().getNextProgressStep());
        super.doSomething(e);
    }
}
