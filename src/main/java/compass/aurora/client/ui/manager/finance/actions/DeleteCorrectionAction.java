/*
 * Deletes the correction selected in the active form's list view, but only after checking that it
 * is a user-created correction and the user confirms. On success the correction is removed through
 * storage and dropped from the stored CorrectionList. The active form is then resumed so it shows
 * the shorter list, and done reports whether the deletion went through.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.Correction;
import compass.aurora.business.CorrectionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DeleteCorrectionAction extends SimpleAction implements ThreadableAction {

    public DeleteCorrectionAction(String name) {
        super(name);
        setNotification("Корректировка удалена");
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);

        list.add(new ProgressStep("Удаление корректировки"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // done is cleared first so that every early exit, whether an exception or a declined
        // confirmation, leaves it false; only the last step sets it true.
        done = false;
        View view = application.getPaneContainer().getActivePane().getActiveForm().getMainView();
        if (!(view instanceof ListView)) {
            throw new Exception("System error. Unknown view.");
        }
        BusinessObject bo = ((ListView) view).getSelectedObject();
        if (bo == null) {
            throw new AuErrorException("Выберите для удаления корректировку из списка.");
        }
        if (!(bo instanceof Correction)) {
            throw new Exception("System error. Unknown object.");
        }
        Correction correction = (Correction) bo;
        // only corrections of type 0 may be deleted; other types are created by the system
        if (correction.getType().intValue() != 0) {
            throw new AuErrorException("Вы не можете удалять корректировки, созданные системой.");
        }
        int result = showConfirmDialog("Удалить корректировку от " + correction.getDate().toString() + " на сумму " + correction.getTotalAmount() + " " + correction.getCurrencySapCode() + " ?", "Корректировки");
        // Any answer other than Yes, including closing the dialog, cancels without touching
        // storage.
        if (result != JOptionPane.YES_OPTION) {
            return;
        }
        application.getObjectStorage().add(correction);
        // The delete is sent by class name and oid and uses the single TO_SERVER progress step
        // declared in createProgressStepList.
        application.getObjectStorage().delete(Correction.class.getName(), correction.getOid(), application.getProgressWatcher().getNextProgressStep());
        // The list held in storage under its class name is updated by oid so the resumed form no
        // longer shows the deleted correction.
        CorrectionList correctionList = (CorrectionList) application.getObjectStorage().get(CorrectionList.class.getName());
        correctionList.removeOid(correction.getOid());
        application.getPaneContainer().getActivePane().getActiveForm().resume();
        done = true;
    }
}
