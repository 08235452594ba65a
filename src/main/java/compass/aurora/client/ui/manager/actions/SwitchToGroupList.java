/*
 * Loads the product group list into the object storage with empty criteria, reported as the only
 * step of its progress list. It then runs the inherited form switch.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.ProductGroupList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class SwitchToGroupList extends SwitchAction implements ThreadableAction{

	public SwitchToGroupList(String name) {
		super(name);
	}

	@Override
	public ProgressStepList createProgressStepList() {
		// One step here matches the single getNextProgressStep call in doSomething.
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка AURORA-групп"));
		return psList;
	}
	
	@Override
	protected void doSomething(ActionEvent event) throws Exception {
		ObjectStorage storage = application.getObjectStorage();
		AuProgressWatcher progress = application.getProgressWatcher();
		
		// The returned list is not kept; the call is made for its effect on the storage.
		storage.get(ProductGroupList.class.getName(), new AuCriteria(), progress.getNextProgressStep()); 
		
		// The switch runs only after the load returns without exception.
		super.doSomething(event);
	}

}
