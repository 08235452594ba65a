/*
 * Saves the assignment changes shown in AssignDirectDeliveryListForm. It copies every filter that
 * is not CLEAN into a new list, saves that list in one call with one progress step, and reports
 * the result. When nothing has changed it only shows a message. afterDoing then refreshes the
 * assignment view. The constructor that takes a name lets RemoveAssignmentAction reuse this save
 * under its own label and notification.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.orders.DirectDeliveryFilter;
import compass.aurora.business.orders.DirectDeliveryFilterList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.service.AuDbException;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class SaveDirectDeliveryAssignmentAction extends SimpleAction implements ThreadableAction {
    public SaveDirectDeliveryAssignmentAction(){
        // The default constructor alone sets this notification. Subclasses that call the named
        // constructor set their own.
        this("Сохранить назначения");
        setNotification("Назначения сохранены");
    }

    public SaveDirectDeliveryAssignmentAction(String name) {
        super(name);
        setActionCode(107);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Takes the single step that createProgressStepList declares.
        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();

        // Works only while the active form is an AssignDirectDeliveryListForm, and the cast fails
        // otherwise.
        AssignDirectDeliveryListForm f = (AssignDirectDeliveryListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        AuObjectListView ddAssignmentListView = f.getDdAssignmentListView();
        BusinessObjectList ddFilterList = (BusinessObjectList) ddAssignmentListView.getBusinessObject();
        BusinessObjectList ddFilterListToSave = new DirectDeliveryFilterList();
        for (int i = 0; i < ddFilterList.size(); i++) {
            DirectDeliveryFilter filter = (DirectDeliveryFilter) ddFilterList.getBO(i);
            // For example, if 5 filters are listed and 2 are not CLEAN, a list of 2 is saved.
            if (!filter.getState().equals(BusinessObjectState.CLEAN)) {
                // The object returned by makeCopyForStorage is what is saved, not the filter held
                // by the view.
                ddFilterListToSave.addBO(filter.makeCopyForStorage());
            }
        }
        if (ddFilterListToSave.size() > 0) {
            try {
                getApplication().getObjectStorage().saveBO(ddFilterListToSave, step);
                showMessageDialog(getNotification(), "Сообщение");
            }
            catch (AuDbException dbexc) {
                // Error 20504 is shown to the user as an invalid plant for the distributor. Any
                // other database error is passed on, and the success message is not shown.
                if (dbexc.getErrorCode() == 20504)
                    throw new AuWarningException("Некорректный завод для дистрибьютора");
                throw dbexc;
            }
        }
        else
            showMessageDialog("Назначения не выбраны", "Сообщение") ;
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Сохранение списка"));
        return psList;
    }

    /**
     * Re-reads the assignment view on the form that is active after the save.
     */
    protected void afterDoing(ActionEvent e) throws Exception {
        AssignDirectDeliveryListForm f = (AssignDirectDeliveryListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        f.getDdAssignmentListView().refresh();
    }
}
