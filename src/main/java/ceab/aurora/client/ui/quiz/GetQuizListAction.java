package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuizList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.GetObjectAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Действие по передаче списка анкет
 */
public class GetQuizListAction extends GetObjectAction implements ThreadableAction {
	
	/**
	 * @see GetObjectAction#GetObjectAction(String)
	 */
	public GetQuizListAction(String name)
	{
		super(name);
		// Without a class name given, the action fetches the full QuizList.
		setObjectClassName(QuizList.class.getName());
	}

	/**
	 * @see GetObjectAction#GetObjectAction(String, String)
	 */
	public GetQuizListAction(String name, String objectClassName)
	{
		super(name, objectClassName);
	}

	/**
	 * Создание списка ProgressStep, определяющих Progress Bar
	 */
	public ProgressStepList createProgressStepList() {
		// Only one step is listed, because this action makes a single request.
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка опросов"));
		return psList;
	}

	/**
	 * Выполняется перед самим действием, подготовка цикла действий
	 * @see ceab.aurora.client.ui.actions.GetObjectAction#beforeDoing(java.awt.event.ActionEvent)
	 */
	protected void beforeDoing(ActionEvent event) throws Exception
	{
		// The criteria are reset to empty, so the list is requested without filters and every quiz
		// is returned.
		criteria = new AuCriteria();
	}
}
