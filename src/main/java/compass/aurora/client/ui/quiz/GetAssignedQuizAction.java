/*
 * Loads the quizzes assigned to the selected distributors within the selected date range into the
 * object storage, then hands on to the parent action's doSomething. It runs as a threadable action
 * with a single progress step labelled for the fetch.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.AssignedQuizList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.actions.GetDistributorsObjectAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class GetAssignedQuizAction extends GetDistributorsObjectAction implements ThreadableAction {

    public GetAssignedQuizAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение назначенных опросов"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Fails early with the exception from DistributorNotSelectedException.newMultiple() when
        // no distributor is selected.
        if (getDistributors().length == 0) {
            throw DistributorNotSelectedException.newMultiple();
        }
        AuCriteria criteria = new AuCriteria();
        // The criteria hold the distributor IDs plus the start and finish dates, each date
        // converted with toString.
        criteria.setCriterion("DistributorIds",
                getDistributorIDs(getDistributors()));
        criteria.setCriterion("DateFrom", getStartDate().toString());
        criteria.setCriterion("DateTo", getFinishDate().toString());
        getApplication().getObjectStorage().get(
                AssignedQuizList.class.getName(), criteria,
                getApplication().getProgressWatcher().getNextProgressStep());
        // The parent's processing runs only after the storage request returns.
        super.doSomething(e);
    }


}
