/*
 * Supplies GetDistributorQuizListAction with a quiz loaded from object storage by the OID held in
 * the application property QuizId. It also declares two progress steps.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

public class PrepareQuizList extends GetDistributorQuizListAction {

    public PrepareQuizList(String name) {
        super(name);
    }

    /**
     * Создание списка ProgressStep, определяющих Progress Bar
     */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение опроса"));
		psList.add(new ProgressStep("Получение опроса"));
		return psList;
	}
	
	protected Quiz getQuiz() throws Exception {
		AuCriteria c = new AuCriteria();
		// The property is converted with toString, so a null QuizId property would throw
		// NullPointerException here.
		c.setCriterion("OID", getApplication().getProperty("QuizId").toString());
		return (Quiz)getApplication().getObjectStorage().get(Quiz.class.getName(), c);
	}
}
