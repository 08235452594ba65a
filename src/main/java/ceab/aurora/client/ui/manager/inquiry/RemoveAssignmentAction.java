/*
 * Ends the selected assignments of the active AssignDirectDeliveryListForm by setting their finish
 * date to yesterday. It then lets the inherited save action store the changed filters and drops
 * them from the assignment view's list. The inherited afterDoing then refreshes that view.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.orders.DirectDeliveryFilter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuWarningException;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;
import java.util.Date;

public class RemoveAssignmentAction extends SaveDirectDeliveryAssignmentAction {

    public RemoveAssignmentAction() {
        super("Удалить назначения");
        setNotification("Назначения удалены");
    }

    public void doSomething(ActionEvent event) throws Exception {
        AssignDirectDeliveryListForm form = (AssignDirectDeliveryListForm) getActiveForm();
        BusinessObject[] tobeDeleted = form.getDdAssignmentListView().getSelectedObjects();
        // An empty selection stops with a warning before any filter is changed.
        if (tobeDeleted.length == 0)
            throw new AuWarningException("Назначения не выбраны");

        // assignments are closed by ending them yesterday, then saved
        AuDate yesterday = new AuDate(DateUtil.dayBefore(new Date()));
        for (BusinessObject aTobeDeleted : tobeDeleted) {
            DirectDeliveryFilter filter = (DirectDeliveryFilter) aTobeDeleted;
            filter.setFinishDate(yesterday);
        }
        // If the save throws, the removal loop below never runs, so the filters stay in the view
        // with yesterday's finish date.
        super.doSomething(event);

        // Rows are removed only after a successful save, so the view matches what was stored.
        BusinessObjectList list = form.getDdAssignmentListView().getBusinessObjectList();
        for (BusinessObject aTobeDeleted : tobeDeleted)
            list.remove(aTobeDeleted);
    }
}
