/*
 * Base for actions that put two objects into the application's object storage: a
 * DistributorQuizList holding a single quiz and a preview Distributor built from fixed values.
 * Subclasses decide only where the quiz comes from, through getQuiz.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.quiz.DistributorQuizList;
import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Общий класс для действий, получающих и показывающих анкеты дистрибьютора
 */
public abstract class GetDistributorQuizListAction extends SimpleAction {

    /**
     * @see SimpleAction#SimpleAction(String)
     */
	public GetDistributorQuizListAction(String name)
	{
		super(name);
	}

    /**
     * Выполнение действия
     */
	protected void doSomething(ActionEvent event) throws Exception
	{
        // The list is stored before the preview distributor. If getQuiz throws, the exception
        // leaves before either object is added.
        getApplication().getObjectStorage().add(createDistributorQuizList());
        getApplication().getObjectStorage().add(createPreviewDistributor());
	}

	private DistributorQuizList createDistributorQuizList() throws Exception
	{
		Quiz quiz = getQuiz();
		DistributorQuizList list = new DistributorQuizList();
		list.getQuizList().add(quiz);
		return list;
	}

	private Distributor createPreviewDistributor() {
		// The preview distributor uses a fixed OID of 1 and fixed names, SAP code and division. No
		// stored distributor is read.
		Distributor distributor = new Distributor(new OID(Integer.valueOf(1)));
		distributor.setNationalName("Любитель опросов");
		distributor.setSapCode("QQQQQQ");
		distributor.setName("Любитель опросов");
		distributor.setInternationalName("Любитель опросов");
		distributor.setDistributorDivision(new DistributorDivision("DD"));
		return distributor;
	}

	protected abstract Quiz getQuiz() throws Exception;
}
