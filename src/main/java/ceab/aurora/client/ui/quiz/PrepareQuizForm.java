/*
 * Prepares the preview dialog from the quiz currently open in EditQuizForm. It stores a one-quiz
 * DistributorQuizList and a preview Distributor in object storage, list first.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quiz.DistributorQuizList;
import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class PrepareQuizForm extends SimpleAction {

    public PrepareQuizForm(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent event) throws Exception {
        getApplication().getObjectStorage().add(createDistributorQuizList());
        getApplication().getObjectStorage().add(createPreviewDistributor());
    }

    private DistributorQuizList createDistributorQuizList() {
        Quiz quiz = getQuiz();
        DistributorQuizList list = new DistributorQuizList();
        list.getQuizList().add(quiz);
        return list;
    }

    private Quiz getQuiz() {
        // The active form is cast to EditQuizForm, so this works only while that form is active.
        // Any other form makes the cast throw ClassCastException.
        EditQuizForm form = ((EditQuizForm)getActiveForm());
        return form.getQuiz();
    }

    private Distributor createPreviewDistributor() {
        // Uses the same fixed preview data as GetDistributorQuizListAction, except that no
        // DistributorDivision is set.
        Distributor distributor = new Distributor(new OID(Integer.valueOf(1)));
        distributor.setNationalName("Любитель опросов");
        distributor.setSapCode("QQQQQQ");
        distributor.setName("Любитель опросов");
        distributor.setInternationalName("Любитель опросов");
        return distributor;
    }
}
