/*
 * Base creation flow for news, reused by CreateDocAction. doSomething builds a pseudo business
 * object through the overridable createDoc and puts it in storage. It then builds the addressee
 * tree with the next progress step, stores the root, and marks the document's addressees in it
 * before the switch to NewsForm. Subclasses change the object by overriding createDoc and add work
 * by prepending steps to createProgressStepList.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;

import java.awt.event.ActionEvent;

public class CreateNewsAction extends SwitchAction implements ThreadableAction  {
	
	public CreateNewsAction() {
		putValue(SHORT_DESCRIPTION , "Создать");
		putIcon("new.gif");
		setActionCode(48);
		setFormClassName("ceab.aurora.client.ui.is.NewsForm");
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher progress = getApplication().getProgressWatcher();
		ObjectStorage stor = getApplication().getObjectStorage();
		// The document is created and stored before any progress step is taken, so the first step
		// in the list goes to the tree.
		Document doc = createDoc(stor);
		stor.add(doc);
		
		ProgressStep getGroups = progress.getNextProgressStep();
		RootGroup root = (RootGroup)AddresseeUtil.getAddresseeTree(stor, getGroups, null);
		stor.add(root);
		BusinessObjectList addresses = (BusinessObjectList)doc.getAddressees();
		
		// Clearing first means that only this document's addressees are left selected in the
		// shared tree.
		AddresseeUtil.clearSelectedAdresses(root);
		AddresseeUtil.setAddressee(addresses, root);
		
		super.doSomething(e);
	}
	/**
	 * Overridden by CreateDocAction; here the author id is the OID of the logged-in user's account
	 * as an int.
	 */
	protected Document createDoc(ObjectStorage stor) throws Exception {
		News doc = new News(stor.getNextOid().toString(),
						"Еще одна новость",
						stor.getAuthorizedUser().getUserAccount().getOid().toInt(),
						0);
	 	doc.setPseudoBO(true);
	 	return doc;
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList stepList = new ProgressStepList();
		stepList.add(new ProgressStep("Получить список групп"));
		stepList.add(new ProgressStep("Получить список юзеров"));
		return (stepList);
	}

}
