/*
 * Fetches a list of business objects whose criteria come from the active form. beforeDoing
 * replaces the criteria with what the active form, as a CriteriaMaker, returns for the argument
 * 10, and the inherited doSomething then asks the storage for the configured class with those
 * criteria. The step names set through setSteps become the progress step list for the threaded
 * run.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.CriteriaMaker;

import java.awt.event.ActionEvent;

public class GetObjectListAction extends GetObjectAction implements ThreadableAction {

	private String[] steps;
		
	public GetObjectListAction(String name, String objectClassName) {
		super(name, objectClassName);
	}
	
	protected void beforeDoing(ActionEvent e) throws Exception {
		this.getApplication().getObjectStorage();
		CriteriaMaker cm = this.getApplication().getPaneContainer().getActivePane().getActiveForm();
		criteria = cm.getCriteria(10);
	}
	
	/**
	 * Список шагов, необходимых для выполнения многопоточной операции
	 * @param steps - массив строковых названий шагов 
	 */
	public void setSteps(String[] steps) {
		this.steps = steps;
	}
	
	/**
	 * Создание (заполнение и настройка) объекта ProgressStepList
	 *  
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psl = new ProgressStepList();
		// A null or empty step array yields null rather than an empty list, and the list built
		// above is then discarded.
		if ((null == steps) || (0 == steps.length)) return null;
		for(String step : steps) psl.add(new ProgressStep(step));
		return psl;
	}
	

}
