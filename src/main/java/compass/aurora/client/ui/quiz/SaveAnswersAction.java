/*
 * Save action for a distributor's quiz answers. It reads the answers from the active dialog's
 * questions view, attaches the quiz and the selected distributor, adds the list to the object
 * storage and hands it to the SaveAction flow. It reports a single progress step.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.Distributor;
import compass.aurora.business.quiz.QuizAnswerList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

public class SaveAnswersAction extends SaveAction {
    public SaveAnswersAction(String name) {
        super(name);
    }

    public SaveAnswersAction() {
    }

    @Override
    protected BusinessObject getBusinessObject() throws Exception {
        // Uses the active dialog, not the active form, and assumes it is a DistributorQuizForm.
        DistributorQuizForm quizForm = (DistributorQuizForm)getApplication().getPaneContainer().getActivePane().getActiveDialog();
        QuizAnswerList answerList = ((DistributorQuestionsView)quizForm.getMainView()).getAnswers();
        // Every answer list saved here gets an OID built from -1 before it is stored.
        answerList.setOid(new OID(Integer.valueOf(-1)));
        answerList.setQuiz(quizForm.getQuiz());
        // The distributor is taken from the business object currently shown in the form's
        // distributor view.
        answerList.setDistributor((Distributor)quizForm.getDistributorView().getBusinessObject());
        // The list is added to the object storage before being returned to the SaveAction flow.
        getApplication().getObjectStorage().add(answerList);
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
        // Like getBusinessObject, this reads from the active dialog.
        return getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();
    }
}
