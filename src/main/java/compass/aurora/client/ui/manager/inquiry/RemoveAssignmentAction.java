/*
 * Ends the selected assignments instead of deleting them. It sets each filter's finish date to the
 * day before today, saves them through the inherited save, and then drops them from the displayed
 * list.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.orders.DirectDeliveryFilter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuWarningException;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;
import java.util.Date;

public class RemoveAssignmentAction extends SaveDirectDeliveryAssignmentAction{
    public RemoveAssignmentAction(){
        super("Удалить назначения");
        setNotification("Назначения удалены");
    }

    public void doSomething(ActionEvent event) throws Exception {
        AssignDirectDeliveryListForm form = (AssignDirectDeliveryListForm) getActiveForm();
        BusinessObject[] tobeDeleted = form.getDdAssignmentListView().getSelectedObjects();
        // With nothing selected it warns and changes no filter.
        if(tobeDeleted.length == 0)
            throw new AuWarningException("Назначения не выбраны");
        // The date is taken from the client clock, so a run on day D gives a finish date of D
        // minus one.
        AuDate yesterday = new AuDate(DateUtil.dayBefore(new Date()));
        for (BusinessObject aTobeDeleted : tobeDeleted) {
            DirectDeliveryFilter filter = (DirectDeliveryFilter) aTobeDeleted;
            filter.setFinishDate(yesterday);
        }

        // The parent saves only filters whose state is not CLEAN and shows this action's own
        // notification.
        super.doSomething(event);
        // The rows are removed only after the save returns. If the save throws, the ended filters
        // stay in the list.
        BusinessObjectList list = form.getDdAssignmentListView().getBusinessObjectList();
        for (BusinessObject aTobeDeleted : tobeDeleted)
            list.remove(aTobeDeleted);
    }

}
