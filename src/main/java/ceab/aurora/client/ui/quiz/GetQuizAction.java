/*
 * Loads one Quiz from object storage by its OID, which is taken from the form parameter named
 * QuizId. When the active form shows a ListView, the inherited selected-object handling runs
 * first. The storage request always follows and is given the progress watcher's next step.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.actions.GetSelectedObjectAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Действие по передаче анкеты в режиме просмотра
 */
public class GetQuizAction extends GetSelectedObjectAction implements ThreadableAction {

	protected String getQuizID() {
		// Reads the form parameter named by the attribute name, which the constructor sets to
		// QuizId.
		return getFormParameter(getAttributeName());
	}
	
	/**
	 * @see GetSelectedObjectAction#GetSelectedObjectAction(String)
	 */
	public GetQuizAction(String name)
	{
		super(name);
		setObjectClassName(Quiz.class.getName());
		setAttributeName("QuizId");
		setObjectNotSelectedMessage("Из списка не выбран ни один опрос.\n\n"+
									"Для продолжения работы выберите нужный опрос\n"+
									"и нажмите кнопку \"Редактировать опрос\"");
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

	protected void doSomething(ActionEvent event) throws Exception
	{
		// Only a list view has a selection to process. From any other view, the quiz id comes from
		// the form parameter alone.
		if (getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof ListView)
		{
			// Обрабатываем выбранный в списке объект
			super.doSomething(event);
		}

        ObjectStorage storage = getApplication().getObjectStorage();
        AuCriteria c = new AuCriteria();
        c.setCriterion("OID", getQuizID());
        // The result is not kept in a local variable. The request is handed the next progress
        // step, one of the two steps declared in createProgressStepList.
        storage.get(getObjectClassName(), c, getApplication().getProgressWatcher().getNextProgressStep());
	}
}
