/*
 * Prepares the data a quiz preview needs. doSomething asks the subclass for one Quiz, wraps it as
 * the only entry of a new DistributorQuizList, and adds both that list and a newly built
 * Distributor with fixed names to the application's object storage. Subclasses decide where the
 * quiz comes from by implementing getQuiz.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivision;
import compass.aurora.business.quiz.DistributorQuizList;
import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public abstract class GetDistributorQuizListAction extends SimpleAction
{

    public GetDistributorQuizListAction(String name)
    {
        super(name);
    }

    protected void doSomething(ActionEvent event) throws Exception
    {
        // The quiz list is built and added before the distributor, so an exception from getQuiz
        // aborts before anything is stored.
        getApplication().getObjectStorage().add(createDistributorQuizList());
        getApplication().getObjectStorage().add(createPreviewDistributor());
    }

    private DistributorQuizList createDistributorQuizList()
            throws Exception
    {
        Quiz quiz = getQuiz();
        DistributorQuizList list = new DistributorQuizList();
        list.getQuizList().add(quiz);
        return list;
    }

    // Stand-in distributor used to preview a quiz
    private Distributor createPreviewDistributor()
    {
        // Every call builds a new distributor with OID 1 and a division coded DD.
        Distributor distributor = new Distributor(new OID(1));
        distributor.setNationalName("Любитель опросов");
        distributor.setSapCode("QQQQQQ");
        distributor.setName("Любитель опросов");
        distributor.setInternationalName("Любитель опросов");
        distributor.setDistributorDivision(new DistributorDivision("DD"));
        return distributor;
    }

    /**
     * Subclasses supply the quiz here and may throw, for example when a storage lookup fails.
     */
    protected abstract Quiz getQuiz()
            throws Exception;
}
