/*
 * Fetches the quiz list assigned to the distributor that is already held in the application's
 * object storage. Before the inherited fetch runs, beforeDoing builds fresh criteria keyed by that
 * distributor's OID, so the request is filtered to that one distributor. The progress bar is
 * described by two steps.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quiz.DistributorQuizList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.GetObjectAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Действие по получению списка анкет, заданых для дистрибьютора
 */
public class GetDistributorQuizAction extends GetObjectAction implements ThreadableAction {

	/**
	 * @see GetObjectAction#GetObjectAction(String)
	 */
	public GetDistributorQuizAction(String name) {
		super(name);
		// The name-only constructor fixes the requested type to DistributorQuizList. The
		// two-argument constructor below leaves the type to the caller.
		setObjectClassName(DistributorQuizList.class.getName());
	}

	/**
	 * @see GetObjectAction#GetObjectAction(String, String)
	 */
	public GetDistributorQuizAction(String name, String objectClassName) {
		super(name, objectClassName);
	}

	/**
	 * Создание списка ProgressStep, определяющих Progress Bar
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка опросов дистрибьютора"));
		psList.add(new ProgressStep("Сохранение опросов дистрибьютора"));
		return psList;
	}

	/**
	 * Выполняется перед самим действием, подготовка цикла действий
	 * @see ceab.aurora.client.ui.actions.GetObjectAction#beforeDoing(java.awt.event.ActionEvent)
	 */
	protected void beforeDoing(ActionEvent event) throws Exception
	{
		// A new AuCriteria on every run keeps the DistributorId from an earlier call from being
		// reused.
		criteria = new AuCriteria();

		// Создаем критерий
		Distributor distr = (Distributor)getApplication().getObjectStorage().get(Distributor.class.getName());
		// The stored Distributor is dereferenced at once, so one must already be in object storage
		// under its class name before this action runs.
		LoggerContainer.registerEvent(30, this, "Distributor ID:"+distr.getOid());
		criteria.setCriterion("DistributorId", distr.getOid().toString());
	}
}
