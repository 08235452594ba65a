/*
 * Saves the correction edited in the current modal dialog. It checks the dialog's view and copies
 * it into its Correction, then saves the Correction through the object storage. If the cached
 * CorrectionList does not yet hold the returned oid, the correction is added to it. The dialog is
 * then closed, and the active form is resumed, with the saved correction selected when that form
 * shows a list.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.Correction;
import ceab.aurora.business.CorrectionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveCorrectionAction extends SimpleAction implements ThreadableAction
{
	public SaveCorrectionAction(String name)
	{
		super(name);
		setNotification("Корректировка сохранена");
	}

	@Override
	public ProgressStepList createProgressStepList()
	{
		// One step, matching the single getNextProgressStep call passed to saveBO below.
		ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
		list.add(new ProgressStep("Сохранение корректировки"));
		return list;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		// Reset first, so an exception anywhere below leaves done false. It is set true only at
		// the end.
		done = false;
		
		View view = application.getModalDialogContainer().get().getMainView();
		// Controls are checked before updateBO copies their values into the business object.
		view.checkControls();
		view.updateBO();
		
		Correction correction = (Correction) view.getBusinessObject();
		
		application.getObjectStorage().add(correction);
		OID oid = application.getObjectStorage().saveBO(correction, application.getProgressWatcher().getNextProgressStep());
		// The oid returned by saveBO is stored on the object and then used by both the list check
		// and the final selection.
		correction.setOid(oid);
		
		CorrectionList correctionList = (CorrectionList) application.getObjectStorage().get(CorrectionList.class.getName());
		// A correction whose oid the list already holds, as after an edit, is not added twice. A
		// newly saved one is appended.
		if (!correctionList.containsOid(oid))
			correctionList.addBO(correction);
		
		application.getModalDialogContainer().get().setVisible(false);
		
		// Resumed after the dialog is hidden, so the form underneath resumes with the list already
		// updated.
		application.getPaneContainer().getActivePane().getActiveForm().resume();
		
		// Selection is applied only when the active form's main view is an AuObjectListView. Other
		// views are left unchanged.
		if (application.getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof AuObjectListView)
			((AuObjectListView)(application.getPaneContainer().getActivePane().getActiveForm().getMainView())).setSelectedObject(oid);
		
		done = true;
	}
}
