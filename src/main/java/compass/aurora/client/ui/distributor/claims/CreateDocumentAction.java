/*
 * Handles the create command in the claim documents dialog. It reads the selected ClaimDocument,
 * refuses one that already exists, and picks the follow-up create action by document type. Then it
 * runs the inherited dialog-closing behaviour.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.ClaimDocument;
import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * Действие Создать документ из списка документов.
 */
public class CreateDocumentAction extends CloseDialogAction {
    public CreateDocumentAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // The document list is in the active dialog, not the active form.
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        // The selection must be a ClaimDocument; any other type fails at this cast.
        ClaimDocument bo = (ClaimDocument) ((AuObjectListView)dialog.getMainView()).getSelectedObject();

        // Checked first so that the instanceof branches never see null.
        if (bo == null) {
            throw new AuErrorException("Выберите документ.");
        } else if (bo instanceof DestructionStatement) {
            // A state number of 1 marks a document that already exists.
            if (bo.getStateNumber() == 1) {
                throw new AuErrorException("Акт об уничтожении уже есть.");
            } else {
                // The next action is only queued here; the create action runs the claim checks
                // itself.
                setNextAction(ClaimsActions.CREATE_DESTRUCTION_STATEMENT);
            }
        } else if (bo instanceof ReturnNotice) {
            if (bo.getStateNumber() == 1) {
                throw new AuErrorException("Извещение о возврате уже есть.");
            } else {
                setNextAction(ClaimsActions.CREATE_RETURN_NOTICE);
            }
        } else {
            // Any other document type cannot be created from this dialog.
            throw new AuErrorException("Создание не возможно.");
        }

        // Reached only when no check threw, so the dialog closes only with a valid next action
        // chosen.
        super.doSomething(e);
    }
}
