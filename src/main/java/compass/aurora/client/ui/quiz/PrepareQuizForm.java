/*
 * Readies a preview of the quiz being edited. doSomething takes the Quiz held by the active form,
 * which must be an EditQuizForm, and wraps it as the single entry of a new DistributorQuizList. It
 * then adds that list, followed by a new Distributor with OID 1 and fixed names, to the
 * application's object storage.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.Distributor;
import compass.aurora.business.quiz.DistributorQuizList;
import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class PrepareQuizForm extends SimpleAction
{
    public PrepareQuizForm(String name)
    {
        super(name);
    }

    protected void doSomething(ActionEvent event) throws Exception
    {
        getApplication().getObjectStorage().add(createDistributorQuizList());
        getApplication().getObjectStorage().add(createPreviewDistributor());
    }

    private DistributorQuizList createDistributorQuizList()
    {
        Quiz quiz = getQuiz();
        DistributorQuizList list = new DistributorQuizList();
        list.getQuizList().add(quiz);
        return list;
    }

    private Quiz getQuiz()
    {
        // Throws ClassCastException if the active form is not an EditQuizForm. Nothing is stored
        // in that case, because the list is built before the first add.
        return ((EditQuizForm)getActiveForm()).getQuiz();
    }

    // Stand-in distributor used to preview a quiz
    private Distributor createPreviewDistributor()
    {
        Distributor distributor = new Distributor(new OID(1));
        distributor.setNationalName("Любитель опросов");
        distributor.setSapCode("QQQQQQ");
        distributor.setName("Любитель опросов");
        distributor.setInternationalName("Любитель опросов");
        return distributor;
    }
}
