/*
 * Saves the credit line edited in the active EditCreditLineInfoForm together with its product set
 * items. Both views of the form are checked and copied into their business objects. The item list
 * from the product set bulk is then attached to the CreditLine, and the line is saved through the
 * object storage. The returned oid is added to the cached CreditLineList when absent. Finally the
 * pane container goes back and resumes the form it returns to.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditLineList;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.business.credits.CreditProductSetItemList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.finance.CreditLineView;
import ceab.aurora.client.ui.manager.finance.CreditProductSetBulkView;
import ceab.aurora.client.ui.manager.finance.EditCreditLineInfoForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveCreditLineAction extends SimpleAction implements ThreadableAction
{
	public SaveCreditLineAction(String name)
	{
		super(name);
		setNotification("Кедитная линия сохранена");
	}
	
	@Override
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
		list.add(new ProgressStep("Сохранение кредитной линии"));
		return list;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		done = false;

		// The cast requires the active form to be an EditCreditLineInfoForm. Any other form throws
		// ClassCastException, and done stays false.
		EditCreditLineInfoForm form = (EditCreditLineInfoForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
		CreditLineView lineView = form.getCreditLineView();
		CreditProductSetBulkView productView = form.getCreditProductSetBulkView();
		
		lineView.updateBO();
		lineView.checkControls();
		
		productView.checkControls();
		productView.updateBO();
		
		CreditLine creditLine = (CreditLine) lineView.getBusinessObject();
		CreditProductSetBulk bulk = (CreditProductSetBulk) productView.getBusinessObject();
		CreditProductSetItemList list = bulk.getCreditProductSetItemList();
		
		// The items are attached before saving, so they are part of the object passed to saveBO.
		creditLine.setCreditProductSetItemList(list);
		
		application.getObjectStorage().add(creditLine);
		OID oid = application.getObjectStorage().saveBO(creditLine, application.getProgressWatcher().getNextProgressStep());
		creditLine.setOid(oid);
		
		CreditLineList creditLineList = (CreditLineList) application.getObjectStorage().get(CreditLineList.class.getName());
		// Adding is skipped when the list already holds this oid, as after editing an existing
		// line.
		if (!creditLineList.containsOid(oid))
			creditLineList.addBO(creditLine);
		
		// back() changes the active pane first, so resume is called on the form shown after
		// returning, not on the edit form.
		getApplication().getPaneContainer().back();
		getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
		done = true;
	}
}
