/*
 * Saves the changed direct-delivery filters of the active AssignDirectDeliveryListForm in one
 * storage call. doSomething copies every filter whose state is not CLEAN into a new
 * DirectDeliveryFilterList, using makeCopyForStorage. It saves that list on the action's single
 * progress step and reports the outcome in a dialog. afterDoing then refreshes the assignment
 * view. Subclasses such as RemoveAssignmentAction reuse this flow through the name constructor.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.service.AuDbException;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class SaveDirectDeliveryAssignmentAction extends SimpleAction implements ThreadableAction {

    /**
     * Chains to the name constructor so that action code 107 is set. Subclasses that call the name
     * constructor set their own notification.
     */
    public SaveDirectDeliveryAssignmentAction() {
        this("Сохранить назначения");
        setNotification("Назначения сохранены");
    }

    public SaveDirectDeliveryAssignmentAction(String name) {
        super(name);
        setActionCode(107);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The step is taken first; createProgressStepList declares exactly this one step.
        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();
        AssignDirectDeliveryListForm form = (AssignDirectDeliveryListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        AuObjectListView ddAssignmentListView = form.getDdAssignmentListView();
        BusinessObjectList ddFilterList = (BusinessObjectList) ddAssignmentListView.getBusinessObject();
        BusinessObjectList ddFilterListToSave = new DirectDeliveryFilterList();
        // For example, if the list holds three filters and one is CLEAN, two copies are saved and
        // the CLEAN one is skipped.
        for (int i = 0; i < ddFilterList.size(); i++) {
            DirectDeliveryFilter filter = (DirectDeliveryFilter) ddFilterList.getBO(i);
            if (!filter.getState().equals(BusinessObjectState.CLEAN))
                ddFilterListToSave.addBO(filter.makeCopyForStorage());
        }
        // When every filter is CLEAN, nothing is sent to storage and only the dialog is shown.
        if (ddFilterListToSave.size() > 0) {
            try {
                getApplication().getObjectStorage().saveBO(ddFilterListToSave, step);
                showMessageDialog(getNotification(), "Сообщение");
            } catch (AuDbException dbexc) {
                // Only error 20504 becomes a warning about the distributor's plant; any other
                // database error is passed on, and the success message is not shown.
                if (dbexc.getErrorCode() == 20504) {
                    throw new AuWarningException("Некорректный завод для дистрибьютора");
                }
                throw dbexc;
            }
        } else
            showMessageDialog("Назначения не выбраны", "Сообщение");
    }

    /**
     * One step, consumed by the getNextProgressStep call at the start of doSomething.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add( new ProgressStep("Сохранение списка"));
        return psList;
    }

    /**
     * The refresh runs after doSomething, including after a subclass has removed rows, so the view
     * shows the updated list.
     */
    protected void afterDoing(ActionEvent e) throws Exception {
        AssignDirectDeliveryListForm form = (AssignDirectDeliveryListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        form.getDdAssignmentListView().refresh();
    }
}
