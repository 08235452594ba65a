/*
 * Prepares the add-quiz dialog. It loads the quizzes in the date range set on the form, removes
 * those already assigned in the active AssignedQuizForm, and then lets the base class show the
 * dialog. The progress steps are advanced in the same order as the two steps declared in
 * createProgressStepList.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.AssignedQuizList;
import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.business.quiz.QuizList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ShowAddQuizDialog extends ShowDialogAction implements ThreadableAction {
    public ShowAddQuizDialog(String name) {
        super(name);
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        ObjectStorage storage = this.getApplication().getObjectStorage();

        AuCriteria c = new AuCriteria();
        // The date range comes from the start and finish dates stored as form parameters.
        c.setCriterion("DateFrom", this.getFormParameter("DistributorSelectionForm.START_DATE"));
        c.setCriterion("DateTo", this.getFormParameter("DistributorSelectionForm.FINISH_DATE"));
        // This load is tracked by the first progress step.
        QuizList quizList = (QuizList) storage.get(QuizList.class.getName(), c,
                this.getApplication().getProgressWatcher().getNextProgressStep());

        AssignedQuizForm quizForm = (AssignedQuizForm)this.getApplication().getPaneContainer().getActivePane().getActiveForm();
        AssignedQuizList assignedQuizList = quizForm.getAssignedQuizList();
        // Removes every quiz already assigned, so it is not offered a second time.
        for (Object o : assignedQuizList.getQuizList()) {
            Quiz quiz = (Quiz) o;
            quizList.remove(quiz);
        }

        // Advances the progress watcher to the second declared step once the removal is done.
        this.getApplication().getProgressWatcher().getNextProgressStep();

        // The base class shows the dialog only after the list has been prepared.
        super.beforeDoing(e);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение опросов"));
        psList.add(new ProgressStep("Удаление из списка уже назначенных опросов"));
        return psList;
    }
}
