/*
 * Loads the claim list for the chosen distributors and date range, then switches forms. When run
 * from ClaimsSelectionFormNew, it requires at least one claim state and one distributor. It then
 * stores the filter as form parameters and application properties and builds the query from it.
 * From any other form, it rebuilds the same query from the form parameters saved on an earlier
 * run. The query is sent to the object storage under ClaimList, "backNoticeLetter" is set to
 * "list", and switchIt is called.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.employee.actions.GetDistributorsObjectAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

/**
 * Action для получения списка претензий.
 */

public class GetClaimListActionNew extends GetDistributorsObjectAction implements ThreadableAction {

    public GetClaimListActionNew(String actionCommand) {
        super(actionCommand);
    }

    // работаем при создании и получении списка претензий
    protected void doSomething(ActionEvent e) throws Exception {

        AuCriteria criteria = new AuCriteria();
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        if (form instanceof ClaimsSelectionFormNew) {
            Object[] claimStatesArray = ((ClaimsSelectionFormNew) form).getSelectedClaimsStates();
            // An empty state selection stops the action with a message before any distributors are
            // read.
            if (claimStatesArray.length == 0) {
                throw new AuErrorException("Выберите состояние претензии");
            }
            Distributor[] distrs = getDistributors();
            if (distrs.length == 0) {
                // When no distributor is selected, the multiple-distributor form of this exception
                // is raised.
                throw DistributorNotSelectedException.newMultiple();
            }

            // The same id string feeds both the "distr_ids" form parameter and the
            // "DistributorIds" criterion, so the two always match.
            String distributorIDs = getDistributorIDs(distrs);

            // set params for new claim list
            addFormParameter("distr_ids", distributorIDs);
            // These dates, together with "distr_ids", are the values the else branch reads back
            // when the action runs from a form other than ClaimsSelectionFormNew.
            addFormParameter("claim_date_from", getStartDate().toString());
            addFormParameter("claim_date_to", getFinishDate().toString());
            // The selected states are copied into a new LinkedList and stored with the interval
            // text under ClaimListFormNew's keys.
            getApplication().putProperty(ClaimListFormNew.CLAIM_STATES,
                    CollectionUtil.addAll(new LinkedList<Object>(), claimStatesArray));
            getApplication().putProperty(ClaimListFormNew.INTERVAL_STRING, getInterval().toString());

            criteria.setCriterion("DistributorIds", distributorIDs);
            criteria.setCriterion("DateFrom", getStartDate().toString());
            criteria.setCriterion("DateTo", getFinishDate().toString());

            // The same dates, the interval name and the distributor ids are also saved under
            // "DistributorSelectionForm." property keys.
            getApplication().putProperty("DistributorSelectionForm.START_DATE", getStartDate().toString());
            getApplication().putProperty("DistributorSelectionForm.FINISH_DATE", getFinishDate().toString());
            getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME",
                    DistributorSelectionForm.getIntervalName());
            getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs",
                    getDistributorIDs(getDistributors()));
        }
        else {
            // This branch relies on parameters written by an earlier run from
            // ClaimsSelectionFormNew, and does no check of its own.
            criteria.setCriterion("DistributorIds", getFormParameter("distr_ids"));
            criteria.setCriterion("DateFrom", getFormParameter("claim_date_from"));
            criteria.setCriterion("DateTo", getFormParameter("claim_date_to"));
        }
        // The claim list request draws its step from the progress watcher.
        getApplication().getObjectStorage().get(ClaimList.class.getName(), criteria,
                getApplication().getProgressWatcher().getNextProgressStep());
        addFormParameter("backNoticeLetter", "list");
        switchIt();
    }

    /**
     * The two steps match the two stages, distributors first and then claims.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка дистрибьюторов."));
        psList.add(new ProgressStep("Получение списка претензий."));
        return psList;
    }
}
