/*
 * Saves the correction being edited in the open modal dialog and brings the result back into the
 * active list. doSomething checks the dialog's controls and copies them into its business object.
 * It then registers that object in the object storage and saves it on the server under the single
 * progress step declared by createProgressStepList. The object is appended to the cached
 * CorrectionList only when its OID is not already there. Finally the dialog is hidden, the active
 * form resumed, and the saved row selected when that form shows an AuObjectListView.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.Correction;
import compass.aurora.business.CorrectionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveCorrectionAction extends SimpleAction implements ThreadableAction {

    public SaveCorrectionAction(String name) {
        super(name);
        setNotification("Корректировка сохранена");
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList steps = new ProgressStepList(ProgressStepList.TO_SERVER);
        steps.add(new ProgressStep("Сохранение корректировки"));
        return steps;
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        // done is set true only at the very end, so it stays false if the save or any of the UI
        // refresh steps throws.
        done = false;
        View view = application.getModalDialogContainer().get().getMainView();
        // checkControls is called before updateBO, so the controls are checked before their values
        // are copied into the business object.
        view.checkControls();
        view.updateBO();
        Correction newObject = (Correction) view.getBusinessObject();
        application.getObjectStorage().add(newObject);
        OID oid = application.getObjectStorage().saveBO(newObject, application.getProgressWatcher().getNextProgressStep());
        // The OID returned by the save replaces the one the object held before, such as -1 for a
        // new correction, and is used below for the duplicate check and the row selection.
        newObject.setOid(oid);
        CorrectionList cl = (CorrectionList) application.getObjectStorage().get(CorrectionList.class.getName());
        // Skipping a known OID keeps an edited correction from appearing twice in the list, while
        // a new one is appended.
        if (!cl.containsOid(oid))
            cl.addBO(newObject);
        application.getModalDialogContainer().get().setVisible(false);
        application.getPaneContainer().getActivePane().getActiveForm().resume();
        if (application.getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof AuObjectListView)
            ((AuObjectListView) application.getPaneContainer().getActivePane().getActiveForm().getMainView()).setSelectedObject(oid);
        done = true;
    }
}
