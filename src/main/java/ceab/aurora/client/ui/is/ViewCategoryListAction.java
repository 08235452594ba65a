/*
 * Opens the category list: doSomething loads the AttributeList through object storage with empty
 * criteria, then switches to CategoryListForm.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.AttributeList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ViewCategoryListAction extends SwitchAction implements ThreadableAction {

	public ViewCategoryListAction() {
		super("Категории");
		setActionCode(48);
		setFormClassName(CategoryListForm.class.getName());
		setImage("atri.gif");
	}

	/**
	 * Declares exactly one step, which matches the single getNextProgressStep call in doSomething.
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList();

		list.add(new ProgressStep("Получение списка категорий"));

		return list;
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();

		getApplication().getObjectStorage().
		  get(AttributeList.class.getName(), new AuCriteria(), pr.getNextProgressStep());

		// Runs only after the fetch returns; if the storage call throws, the form is not switched
		// to.
		switchIt();
	}

}
