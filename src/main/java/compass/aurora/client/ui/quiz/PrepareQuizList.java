/*
 * Supplies the quiz for the inherited preview preparation by loading it from object storage, using
 * the application's QuizId property as the OID criterion.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

public class PrepareQuizList extends GetDistributorQuizListAction
{

	public PrepareQuizList(String name)
	{
		super(name);
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение опроса"));
		psList.add(new ProgressStep("Получение опроса"));
		return psList;
	}

	protected Quiz getQuiz()
			throws Exception
			{
		AuCriteria c = new AuCriteria();
		// The QuizId property must be set before this runs. A null value makes toString throw, and
		// then no preview data is stored.
		c.setCriterion("OID", getApplication().getProperty("QuizId").toString());
		return (Quiz)getApplication().getObjectStorage().get(Quiz.class.getName(), c);
			}
}
