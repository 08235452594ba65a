/*
 * Handles the choice of a claim document in the active dialog. It reads the selected ClaimDocument
 * and refuses one whose state number is 1. It then sets the matching create action, for a
 * destruction statement or a return notice, as the next action before the base CloseDialogAction
 * behaviour runs.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.ClaimDocument;
import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class CreateDocumentAction extends CloseDialogAction {
    public CreateDocumentAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        ClaimDocument document = (ClaimDocument)((AuObjectListView)dialog.getMainView()).getSelectedObject();
        // No selection, a document already in state 1, or any other document type each throws
        // before super.doSomething, so the base handling runs only once a next action has been
        // chosen.
        if (document == null)
            throw new AuErrorException("Выберите документ.");
        else if (document instanceof DestructionStatement) {
            if (document.getStateNumber() == 1)
                throw new AuErrorException("Акт об уничтожении уже есть.");
            setNextAction(ClaimsActions.CREATE_DESTRUCTION_STATEMENT);
        } else if (document instanceof ReturnNotice) {
            if (document.getStateNumber() == 1)
                throw new AuErrorException("Извещение о возврате уже есть.");
            setNextAction(ClaimsActions.CREATE_RETURN_NOTICE);
        } else
            throw new AuErrorException("Создание не возможно.");

        super.doSomething(e);
    }
}
