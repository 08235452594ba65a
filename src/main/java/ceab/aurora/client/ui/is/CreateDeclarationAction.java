/*
 * Prepares a new declaration before switching to DeclarationForm. doSomething first loads the
 * distributor division list into the shared object storage, then builds a pseudo declaration and
 * adds it there too, and only then lets SwitchAction show the form. Each of those two phases takes
 * the next step from the progress watcher, so their order must match the two steps that
 * createProgressStepList creates.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.is.Declaration;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateDeclarationAction extends SwitchAction implements ThreadableAction {
	
	public CreateDeclarationAction() {
		putValue(SHORT_DESCRIPTION , "Создать");
		putIcon("new.gif");
		setActionCode(48);
		setFormClassName("ceab.aurora.client.ui.is.DeclarationForm");
	}
	
	protected void doSomething(ActionEvent e) throws Exception {
		ObjectStorage stor = getApplication().getObjectStorage();
		// The division list must be in storage before the switch, because DeclarationForm.prepare
		// reads it from there to fill its category combo box.
		stor.get(DistributorDivisionList.class.getName(),
				 OID.POSITIVE,
				 getApplication().getProgressWatcher().getNextProgressStep());
		Declaration doc = createDoc(stor);
		stor.add(doc);
		super.doSomething(e);
	}
	
	protected Declaration createDoc(ObjectStorage stor) throws Exception {
		ProgressStep createObjStep = getApplication().
			getProgressWatcher().getNextProgressStep();
		
		createObjStep.setProgress(50);
		// The author id is the OID of the logged-in user's account as an int, and the new id is
		// the storage's next OID as a string.
		Declaration doc = new Declaration( stor.getNextOid().toString(),
										"Еще одна декларация",
										stor.getAuthorizedUser().getUserAccount().getOid().toInt());
	 	doc.setPseudoBO(true);
	 	createObjStep.setProgress(100);
	 	return doc;
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList stepList = new ProgressStepList();
		stepList.add(new ProgressStep("Получение категорий"));
		stepList.add(new ProgressStep("Подготовка к созданию декларации"));
		return (stepList);
	}

}
