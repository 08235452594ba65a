/*
 * Opens the document selected in the active dialog's list. It picks the next action from the
 * document's type, and for destruction statements and return notices also from their state number.
 * The inherited close step then runs with that action set. Only notice letters pass their id
 * onward, through the "NoticeLetterId" application property.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.ClaimDocument;
import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * Выполняет переход на документ для просмотра (редактирования)
 * 
 */
public class GoToDocumentAction extends CloseDialogAction {
	
	public GoToDocumentAction(String name) {
		super(name);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
		AuObjectListView objListView = (AuObjectListView) dialog.getMainView();
		// The dialog's main view is expected to be an object list whose entries are ClaimDocument
		// objects; no selection raises an error before any action is chosen.
		ClaimDocument bo = (ClaimDocument) objListView.getSelectedObject();
        
        if (bo == null) {
        	throw new AuErrorException("Выберите документ.");
		}
        
        if (bo instanceof NoticeLetter) {
            getApplication().putProperty("NoticeLetterId", ((BusinessObject)bo).getOid().toString());
            
            setNextAction(ClaimsActions.VIEW_NOTICE_LETTER);
        } else if (bo instanceof DamageSortingList) {
        	setNextAction(ClaimsActions.SORT_DAMAGED);
        } else if (bo instanceof DiscountRequest) {
        	setNextAction(ClaimsActions.VIEW_DISCOUNT_REQUEST);
        } else if (bo instanceof DestructionStatement) {
            // State 0 means the document does not exist and raises an error. State 1 leads to
            // editing and state 2 to viewing. Any other state number sets no next action here.
            if (bo.getStateNumber() == 0) {
                throw new AuErrorException("Документ не существует.");
            }
        	if (bo.getStateNumber() == 1) {
        		setNextAction(ClaimsActions.EDIT_DESTROY_NOTIFY);
            } else if (bo.getStateNumber() == 2) {
            	setNextAction(ClaimsActions.VIEW_DESTROY_NOTIFY);
            }
        } else if (bo instanceof ReturnNotice) {
            // Same state rule as for destruction statements: 0 is an error, 1 edits, 2 views.
            if (bo.getStateNumber() == 0) {
                throw new AuErrorException("Документ не существует.");
            }
        	if (bo.getStateNumber() == 1) {
        		setNextAction(ClaimsActions.EDIT_RETURN_NOTIFY);
            } else if (bo.getStateNumber() == 2) {
            	setNextAction(ClaimsActions.VIEW_RETURN_NOTIFY);
            }
        }
        // The inherited close runs last, so it sees whichever next action was set above, or none
        // for an unmatched type.
        super.doSomething(e);
	}
}
