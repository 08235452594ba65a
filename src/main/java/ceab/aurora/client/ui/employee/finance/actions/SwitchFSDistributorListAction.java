/*
 * Before switching views, fetches the full region list, the current distributor type list and the
 * full distributor list from the application's object storage. Each fetch is reported against one
 * progress step. createProgressStepList builds three steps in the same order that doSomething uses
 * them through getNextProgressStep, so the two methods must change together: a new fetch needs a
 * new step in the matching position. After the three fetches the event goes on to the inherited
 * switch.
 */
package ceab.aurora.client.ui.employee.finance.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchFSDistributorListAction extends SwitchAction implements ThreadableAction {

	public SwitchFSDistributorListAction(String title) {
		super(title);
	}

	@Override
	public ProgressStepList createProgressStepList() {
		// Three steps, one for each storage fetch in doSomething and in the same order: regions,
		// distributor types, distributors.
		ProgressStepList progressStepList = new ProgressStepList();
		progressStepList.add(new ProgressStep("Получение списка регионов"));
		progressStepList.add(new ProgressStep("Получение списка типов дистрибьюторов"));
		progressStepList.add(new ProgressStep("Получение списка дистрибьюторов"));
		return progressStepList;
	}

	/**
	 * The values returned by the three get calls are not kept here. The switch runs only after all
	 * three calls return, and an exception from any of them stops it.
	 */
	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		// Полный список регионов
		application.getObjectStorage().get(
			RegionList.class.getName(),
			new OID(Integer.valueOf(RegionList.FULL_LIST)),
			application.getProgressWatcher().getNextProgressStep());
		
		// Список актуальных типов дистрибьюторов
		application.getObjectStorage().get(
			DistributorTypeList.class.getName(),
			new OID(Integer.valueOf(DistributorTypeList.ACTUAL_LIST)),
			application.getProgressWatcher().getNextProgressStep());
		
		// Полный список дистрибьюторов
		application.getObjectStorage().get(
			DistributorList.class.getName(),
			new OID(Integer.valueOf(DistributorList.FULL_LIST)),
			application.getProgressWatcher().getNextProgressStep());
		
		
		// Делаем переключение
		super.doSomething(e);
	}
}
