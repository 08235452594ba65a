/*
 * Loads the quizzes assigned to the selected distributors within the chosen date range into the
 * application's object storage, then runs the inherited distributor-object behaviour. It declares
 * a single progress step, which the storage request takes through the progress watcher.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.AssignedQuizList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.actions.GetDistributorsObjectAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

/**
 * Получение назначеннывх на дистрибьюторов опросов
 * с сервера
 */
public class GetAssignedQuizAction extends GetDistributorsObjectAction implements ThreadableAction {

    public GetAssignedQuizAction(String name) {
        super(name);
    }

    /**
     * {@inheritDoc}
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение назначенных опросов"));
        return list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Stops before any request when no distributor is selected.
        if (getDistributors().length == 0) {
            throw DistributorNotSelectedException.newMultiple();
        }
        //критерий
        AuCriteria criteria = new AuCriteria();
        // The request is keyed by distributor IDs and by the start and finish dates, which are
        // sent as their string forms.
        criteria.setCriterion("DistributorIds", getDistributorIDs(getDistributors()));
        criteria.setCriterion("DateFrom", getStartDate().toString());
        criteria.setCriterion("DateTo", getFinishDate().toString());
        getApplication().getObjectStorage().get(AssignedQuizList.class.getName(), criteria,
                getApplication().getProgressWatcher().getNextProgressStep());
        // The inherited behaviour runs only after the assigned quizzes have been requested.
        super.doSomething(e);
    }
}
