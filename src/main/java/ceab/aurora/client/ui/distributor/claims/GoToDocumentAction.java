/*
 * Opens the claim document selected in the active dialog's list. The next action is chosen by
 * document type and, for destruction statements and return notices, also by document state. The
 * inherited close step then runs for every case that does not throw.
 */
package ceab.aurora.client.ui.distributor.claims;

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

public class GoToDocumentAction extends CloseDialogAction {

    public GoToDocumentAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {

        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        ClaimDocument bo = (ClaimDocument)((AuObjectListView)dialog.getMainView()).getSelectedObject();

        // An empty selection raises an error before the dialog is closed.
        if (bo == null)
            throw new AuErrorException("Выберите документ.");

        if (bo instanceof NoticeLetter) {
            // Notice letters are the only type whose id is handed on, through the "NoticeLetterId"
            // property.
            getApplication().putProperty("NoticeLetterId", ((BusinessObject) bo).getOid().toString());
            setNextAction(ClaimsActions.VIEW_NOTICE_LETTER);
        } else if (bo instanceof DamageSortingList) {
            setNextAction(ClaimsActions.SORT_DAMAGED);
        } else if (bo instanceof DiscountRequest) {
            setNextAction(ClaimsActions.VIEW_DISCOUNT_REQUEST);
        } else if (bo instanceof DestructionStatement) {
            // State 0 means the document does not exist; 1 opens it for editing and 2 for viewing.
            // Any other state, like any unlisted document type, sets no next action here.
            if (bo.getStateNumber() == 0)
                throw new AuErrorException("Документ не существует.");
            else if (bo.getStateNumber() == 1)
                setNextAction(ClaimsActions.EDIT_DESTROY_NOTIFY);
            else if (bo.getStateNumber() == 2)
                setNextAction(ClaimsActions.VIEW_DESTROY_NOTIFY);
        } else if (bo instanceof ReturnNotice) {
            if (bo.getStateNumber() == 0)
                throw new AuErrorException("Документ не существует.");
            else if (bo.getStateNumber() == 1)
                setNextAction(ClaimsActions.EDIT_RETURN_NOTIFY);
            else if (bo.getStateNumber() == 2)
                setNextAction(ClaimsActions.VIEW_RETURN_NOTIFY);
        }

        super.doSomething(e);
    }
}
