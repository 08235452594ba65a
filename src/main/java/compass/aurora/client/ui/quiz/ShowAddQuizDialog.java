/*
 * Action that loads quizzes for the date range chosen on the distributor selection form and drops
 * any quiz already in the active form's assigned list. It then opens the dialog through the parent
 * action. Its two progress steps are advanced in the same order as createProgressStepList declares
 * them.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.AssignedQuizList;
import compass.aurora.business.quiz.Quiz;
import compass.aurora.business.quiz.QuizList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ShowAddQuizDialog extends ShowDialogAction implements ThreadableAction {
    public ShowAddQuizDialog(String name) {
        super(name);
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        // Getting quiz list from storage
        ObjectStorage storage = getApplication().getObjectStorage();
        AuCriteria c = new AuCriteria();
        // Both dates come from form parameters published by the distributor selection form.
        c.setCriterion("DateFrom", getFormParameter("DistributorSelectionForm.START_DATE"));
        c.setCriterion("DateTo", getFormParameter("DistributorSelectionForm.FINISH_DATE"));
        // Fetching the list uses up the first progress step.
        QuizList quizList = (QuizList)storage.get(QuizList.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());
        // Removing quizzes, that already assigned
        AssignedQuizForm quizForm = (AssignedQuizForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        AssignedQuizList assignedQuizList = quizForm.getAssignedQuizList();
        for(Object o: assignedQuizList.getQuizList()) {
            Quiz quiz = (Quiz)o;
            // Removes by object from the fetched list, so a quiz already assigned to this form is
            // not offered twice.
            quizList.remove(quiz);
        }
        // Moves on to the second declared step before the dialog is shown.
        getApplication().getProgressWatcher().getNextProgressStep();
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
