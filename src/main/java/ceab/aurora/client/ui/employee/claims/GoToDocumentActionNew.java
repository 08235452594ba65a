/*
 * Opens the claim document selected in the active dialog's list view. The selected object's type
 * chooses the next view action: notice letter, damage sorting list, discount request, destruction
 * statement or return notice. The base CloseDialogAction.doSomething runs only after that choice
 * is made.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.ClaimDocument;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * Action для перехода к выбранному документу претензии.
 */

public class GoToDocumentActionNew extends CloseDialogAction {

    public GoToDocumentActionNew(String actionCommand) {
        super(actionCommand);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        // The casts assume the dialog's main view is an AuObjectListView and that its selection is
        // a ClaimDocument.
        ClaimDocument bo = (ClaimDocument) ((AuObjectListView) dialog.getMainView()).getSelectedObject();

        // An empty selection gives a user message instead of a null dereference in the type checks
        // below.
        if (bo == null) {
            throw new AuErrorException("Выберите документ.");
        }

        if (bo instanceof NoticeLetter) {
            // The letter's OID is passed as a form parameter for the view action. A letter whose
            // state number is 0 is then refused as not found.
            addFormParameter("NoticeLetterId", ((BusinessObject) bo).getOid().toString());
            if (bo.getStateNumber() == 0) {
                throw new AuErrorException("Письмо не найдено.");
            }
            setNextActionDinamically(EmployeeClaimActions.VIEW_NOTICE_LETTER);
        }
        else if (bo instanceof DamageSortingList) {
            setNextAction(EmployeeClaimActions.VIEW_SORT_DAMAGED);
        }
        else if (bo instanceof DiscountRequest) {
            setNextAction(EmployeeClaimActions.VIEW_DISCOUNT_REQUEST);
        }
        else if (bo instanceof DestructionStatement) {
            setNextAction(EmployeeClaimActions.VIEW_DESTROY_NOTIFY);
        }
        else if (bo instanceof ReturnNotice) {
            setNextAction(EmployeeClaimActions.VIEW_RETURN_NOTIFY);
        }
        else {
            // Any other ClaimDocument type ends in a plain Exception, so no next action is set.
            throw new Exception("catch me if you can");
        }

        // This is reached only after a next action has been chosen, because every branch that
        // chooses none has already thrown.
        super.doSomething(e);
    }

}
