/*
 * Deletes the delivery note selected in EmployeeOrderDetailsForm, after a confirmation dialog. The
 * note is looked up in the current order to show its SAP code, and the deletion goes through
 * storage by id and Kazakhstan flag. On success, order details are queued to refresh. On failure,
 * database error codes are mapped to user messages. The active form is resumed either way.
 */
package ceab.aurora.client.ui.employee.tracking.actions;

import ceab.aurora.business.Order;
import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.employee.tracking.EmployeeOrderDetailsForm;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;
import javax.swing.JOptionPane;

public class DeleteDeliveryNoteAction extends SimpleAction {

    public DeleteDeliveryNoteAction(String name) {
        super(name);
    }

    protected void doSomething(java.awt.event.ActionEvent e) throws Exception {
        AuForm form = getActiveForm();
        // The cast fails if the active form is not an EmployeeOrderDetailsForm.
        EmployeeOrderDetailsForm odForm = (EmployeeOrderDetailsForm) form;
        if (odForm.selectedDeliveryNoteId == null)
            throw new AuErrorException("Идентификатор DeliveryNote не определен");
        DeliveryNote delivery = null;
        Order order = TrackingProperty.getOrder();
        // This is a linear search over the order's delivery notes for the stored id.
        for (int i=0;i<order.getDeliveryNotes().getItems().length;i++){
            delivery = (DeliveryNote)order.getDeliveryNotes().get(i);
            if (delivery.getOid().equals(odForm.selectedDeliveryNoteId))
                break;
            // Resetting on each miss leaves delivery null when no note matches.
            delivery = null;

        }
        // An unmatched id ends the action silently, except for Kazakhstan notes; those proceed to
        // deletion even when they are absent from the order's list.
        if (delivery == null && !odForm.isKazakhstan)
            return;
        // The prompt includes the SAP code only when the note was found.
        if (showConfirmDialog("Вы уверены, что хотите удалить выбранную товарную накладную"+((delivery != null) ? ("(SapCode = "+delivery.getSapCode() +")?" ) : "?"), "Удаление товарной накладной") == JOptionPane.YES_OPTION) {
            try {
                AuCriteria c = new AuCriteria();
                c.setCriterion("oidAsInt", odForm.selectedDeliveryNoteId);
                c.setCriterion("IS_KAZAKHSTAN", (odForm.isKazakhstan ? 1 : 0));
                String className = "ceab.aurora.business.orders.DeliveryNote";
                getStorage().delete(className, c);
                // Refreshing order details is queued only after a successful delete.
                setNextAction(EmployeeTrackingActions.REFRESH_ORDER_DETAILS);
                showMessageDialog("Товарная накладная успешно удалена", "Товарная накладная удалена");
            } catch (Exception ex) {
                // Clearing the next action prevents the refresh after a failed delete.
                setNextAction(null);
                LoggerContainer.error(ex.getStackTrace());
                if (ex instanceof AuDbException) {
                    AuDbException dbEx = (AuDbException) ex;
                    final int errorCode = dbEx.getErrorCode();
                    // Two codes have dedicated messages: 20650 reports that a confirmed note
                    // cannot be deleted, and 1403 reports a missing note. Any other code shows the
                    // exception message.
                    switch (errorCode) {
                        case 20650: {
                            showMessageDialog("Невозможно удалить подтвержденную товарную накладную", "Ошибка при удалении товарной накладной");
                            break;
                        }
                        case 1403: {
                            showMessageDialog("При удалении возникла ошибка. Отсутствует товарная накладная.", "Ошибка при удалении товарной накладной");
                            break;
                        }
                        default: {
                            showMessageDialog("При удалении возникла ошибка. Код ошибки: \n" + dbEx.getMessage(), "Ошибка при удалении товарной накладной");
                        }
                    }
                } else {
                    String message = ex.getMessage();
                    showMessageDialog("При удалении возникла ошибка. Код ошибки: \n" + message, "Ошибка при удалении товарной накладной");
                }
            }
            // The form is resumed after both success and failure, so the buttons and the selected
            // id are recalculated.
            getActiveForm().resume();
        } else
            setNextAction(null);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Удаление товарной накладной"));
        return list;
    }
}
