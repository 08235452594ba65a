/*
 * Deletes the correction selected in the active form's list view, after checks and a confirmation.
 * Only corrections of type 0 may be removed. After the storage delete, the oid is also removed
 * from the stored CorrectionList and the active form is resumed. The done flag becomes true only
 * when the whole deletion finishes.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.Correction;
import ceab.aurora.business.CorrectionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/** Delete selected correction record
 */
public class DeleteCorrectionAction extends SimpleAction implements ThreadableAction {

    /** Initializes the action with the given name and sets its notification
     *@param actionName actionName is explicitly specified name of action to be called from UI
     */
    public DeleteCorrectionAction(String actionName) {
        super(actionName);
        setNotification("Корректировка удалена");
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Удаление корректировки"));

        return list;
    }

    protected void doSomething(ActionEvent ev) throws Exception {
        // Reset first, so every early exit, whether an exception or a cancelled confirmation,
        // leaves done false.
        done = false;
        View view = application.getPaneContainer().getActivePane().getActiveForm().getMainView();
        // Only a list view offers a selection to act on; any other view is treated as a system
        // error, not a user mistake.
        if(!(view instanceof ListView)){
            throw new Exception("System error. Unknown view.");
        }
        ListView listView = (ListView)view;
        BusinessObject bo = listView.getSelectedObject();
        if(bo == null){
            throw new AuErrorException("Выберите для удаления корректировку из списка.");
        }
        else if(!(bo instanceof Correction)){
            throw new Exception("System error. Unknown object.");
        }

        Correction correction = (Correction)bo;
        // A non-zero type marks a correction created by the system, as the message says, and such
        // corrections are refused.
        if(correction.getType().intValue() != 0){
            throw new AuErrorException("Вы не можете удалять корректировки, созданные системой.");
        }

        int result = showConfirmDialog("Удалить корректировку от " + correction.getDate().toString() + " на сумму "
                + correction.getTotalAmount() + " " + correction.getCurrencySapCode() + " ?", "Корректировки");

        // Any answer other than OK, including closing the dialog, returns without touching the
        // storage.
        if (result != JOptionPane.OK_OPTION) return;


        // add the correction to the storage before deleting it
        application.getObjectStorage().add(correction);
        application.getObjectStorage().delete(Correction.class.getName(), correction.getOid(), application.getProgressWatcher().getNextProgressStep());
        // The stored CorrectionList is pruned here as well, so the deleted oid is gone from it
        // when the form is resumed below.
        CorrectionList correctionList = (CorrectionList) application.getObjectStorage().get(CorrectionList.class.getName());
        correctionList.removeOid(correction.getOid());

        application.getPaneContainer().getActivePane().getActiveForm().resume();
        done = true;
    }
}
