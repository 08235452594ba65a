/*
 * Closes a dialog and chains to the edit action matching the document selected in the dialog's
 * object list: NoticeLetter, DamageSortingList or DiscountRequest. No selection, or any other
 * type, raises AuErrorException instead. Of the three, only the notice letter branch passes the
 * document's identity on, as the form parameter "NoticeLetterId". The other branches set just the
 * next action.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.ClaimDocument;
import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class EditDocumentActionNew extends CloseDialogAction {

  public EditDocumentActionNew(String name) {
    super(name);
  }


  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
    // The cast assumes the dialog's main view is an AuObjectListView. Any other view type fails
    // with ClassCastException before the null check.
    ClaimDocument doc = (ClaimDocument) ((AuObjectListView) dialog.getMainView()).getSelectedObject();
    if (doc == null) {
      throw new AuErrorException("Выберите документ.");
    }
    if (doc instanceof NoticeLetter) {
      editNoticeLetter((NoticeLetter)doc);
    } else if (doc instanceof DamageSortingList) {
      editDamageSortingList((DamageSortingList)doc);
    } else if (doc instanceof DiscountRequest) {
      editDiscountRequest((DiscountRequest) doc);
    } else {
      throw new AuErrorException("Создание документа невозможно.");
    }
  }

  private void editDiscountRequest(DiscountRequest request) {
    setNextActionDinamically(EmployeeClaimActions.EDIT_DISCOUNT_REQUEST);
  }

  private void editDamageSortingList(DamageSortingList list) {
    setNextActionDinamically(EmployeeClaimActions.EDIT_DAMAGE_SORTING_LIST);
  }

  private void editNoticeLetter(NoticeLetter letter) {
    // The OID is added as a form parameter before the next action is chosen, so the letter's id is
    // set by the time EDIT_NOTICE_LETTER is queued.
    addFormParameter("NoticeLetterId", letter.getOid().toString());
    setNextActionDinamically(EmployeeClaimActions.EDIT_NOTICE_LETTER);
  }


}
