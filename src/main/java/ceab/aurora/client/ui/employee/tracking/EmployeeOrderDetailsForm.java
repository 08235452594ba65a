/*
 * Order details form for employees that adds buttons to unconfirm a delivery and to delete a
 * delivery note. Each time the status list selection changes, or the form resumes, the delete
 * button's state is recalculated. That recalculation also stores the selected note's id and
 * whether it is the Kazakhstan variant in public fields. DeleteDeliveryNoteAction reads those
 * fields.
 */
package ceab.aurora.client.ui.employee.tracking;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import ceab.aurora.client.ui.tracking.OrderDetailsForm;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.OID;

import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EmployeeOrderDetailsForm extends OrderDetailsForm {

    protected AbstractButton bUnconfirm;
    protected AbstractButton bDeleteDelivery;    

    /**
     * Set by resetDeleteDeliveryNoteButtonAvailability; it is non-null only while a delivery-note
     * status is selected.
     */
    public OID selectedDeliveryNoteId = null;
    public boolean isKazakhstan=false;

    public EmployeeOrderDetailsForm(AuPane pane) {
        super(pane);
    }

    /**
     * Deletion is allowed only for operation codes 300 or 695, and only when the user has rights
     * to the action. For example, code 695 with rights enables the button, keeps the status's
     * reference id and sets isKazakhstan to true. Any other code disables the button and nulls the
     * id.
     */
    protected void resetDeleteDeliveryNoteButtonAvailability() {
        try {
            OrderStatus orderStatus = (OrderStatus) statusListView.getSelectedObject();
            bDeleteDelivery.setEnabled((orderStatus.getOperation().getCode() == STATUS_DELIVERY_NOTE || orderStatus.getOperation().getCode() == STATUS_DELIVERY_NOTE_KZ)
                    && ((AuAction) bDeleteDelivery.getAction()).checkRights());
            OID refobjid = orderStatus.getRefObjectId();
            selectedDeliveryNoteId = (orderStatus.getOperation().getCode() != STATUS_DELIVERY_NOTE && orderStatus.getOperation().getCode() != STATUS_DELIVERY_NOTE_KZ) ? null : refobjid;
            isKazakhstan = (orderStatus.getOperation().getCode() == STATUS_DELIVERY_NOTE_KZ ?  true : false);
        } catch (Exception e) {
            // Any failure, such as no selected status or a failing rights check, resets the
            // button, the id and the flag together, so the action never sees a stale id.
            selectedDeliveryNoteId = null;
            isKazakhstan=false;
            bDeleteDelivery.setEnabled(false);
        }
    }

    public void resume() throws Exception {
        super.resume();
        final Order order = TrackingProperty.getOrder();
        // Unconfirm requires an unconfirmable, unlocked order plus action rights; the order comes
        // from TrackingProperty, not from this form.
        bUnconfirm.setEnabled(
                order.isUnconfirmable() &&
                        !order.isLocked() &&
                        ((AuAction) bUnconfirm.getAction()).checkRights());
        resetDeleteDeliveryNoteButtonAvailability();
    }

    protected void initButtons() throws Exception {
        super.initButtons();
        bUnconfirm = createToolBarButton(EmployeeTrackingActions.UNCONFIRM_DELIVERY);
        bDeleteDelivery = createToolBarButton(EmployeeTrackingActions.DELETE_DELIVERY);
        // The delete button is hidden outright when the user lacks rights, but only if it is an
        // AuButton.
        if (bDeleteDelivery instanceof AuButton) {
            AuButton but = (AuButton) bDeleteDelivery;
            but.setVisible(((AuAction)but.getAction()).checkRights());
        }
        statusListView.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                resetDeleteDeliveryNoteButtonAvailability();    
            }
        } );
    }

    private static final int STATUS_DELIVERY_NOTE = 300;
    private static final int STATUS_DELIVERY_NOTE_KZ = 695;
}
