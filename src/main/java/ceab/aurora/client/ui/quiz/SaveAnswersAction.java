/*
 * Saves the answers from the active DistributorQuizForm dialog. The answers are gathered from its
 * questions view, given the quiz and the distributor chosen in the dialog, put into the object
 * storage and handed to the SaveAction base as the object to save. A single progress step is
 * declared.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quiz.QuizAnswerList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

public class SaveAnswersAction extends SaveAction {

    public SaveAnswersAction(String name) {
        super(name);
    }

    public SaveAnswersAction() {
    }

    @Override
    protected BusinessObject getBusinessObject()
            throws Exception {
        DistributorQuizForm quizForm = (DistributorQuizForm)getApplication().getPaneContainer().getActivePane().getActiveDialog();
        QuizAnswerList answerList = ((DistributorQuestionsView)quizForm.getMainView()).getAnswers();
        // Gives the answer list the fixed OID -1 before it is filled and stored.
        answerList.setOid(new OID(Integer.valueOf(-1)));
        answerList.setQuiz(quizForm.getQuiz());
        answerList.setDistributor((Distributor)quizForm.getDistributorView().getBusinessObject());
        // Stored before it is returned, so the base save works with the same instance that is in
        // the storage.
        this.getApplication().getObjectStorage().add(answerList);
        return answerList;
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Сохранение ответов"));
        return psList;
    }

    @Override
    public View getMainView() throws Exception {
        // Reads the main view from the active dialog rather than the active form, because the
        // answers are entered in a dialog.
        return getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();
    }

}
