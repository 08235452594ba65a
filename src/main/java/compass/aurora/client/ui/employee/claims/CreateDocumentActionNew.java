/*
 * Closes a dialog and picks the follow-up action from the document selected in the dialog's object
 * list. NoticeLetter, DamageSortingList and DiscountRequest each chain to the matching create
 * action in EmployeeClaimActions. No selection, or any other document type, raises
 * AuErrorException instead. For notice letters the application property "Finalized" is set first,
 * based on the letter's state number.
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

public class CreateDocumentActionNew extends CloseDialogAction {

  public CreateDocumentActionNew(String name) {
    super(name);
  }


  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
    // The cast assumes the dialog's main view is an AuObjectListView. Any other view type fails
    // with ClassCastException before the null check is reached.
    ClaimDocument doc = (ClaimDocument) ((AuObjectListView) dialog.getMainView()).getSelectedObject();
    if (doc == null) {
      throw new AuErrorException("Выберите документ.");
    }
    if (doc instanceof NoticeLetter) {
      createNoticeLetter((NoticeLetter)doc);
    } else if (doc instanceof DamageSortingList) {
      createDamageSortingList((DamageSortingList)doc);
    } else if (doc instanceof DiscountRequest) {
      createDiscountRequest((DiscountRequest) doc);
    } else {
      throw new AuErrorException("Создание документа невозможно.");
    }

  }

  private void createNoticeLetter(NoticeLetter doc) {
    // State 200 gives "true" and state 100 gives "false". Any other state number leaves the
    // property as it was, and the letter action is still chained.
    if (doc.getStateNumber() == 200) {
      getApplication().putProperty("Finalized", "true");
    } else if (doc.getStateNumber() == 100) {
      getApplication().putProperty("Finalized", "false");
    }
    setNextActionDinamically(EmployeeClaimActions.CREATE_NOTICE_LETTER);
  }

  /**
   * Only the next action is chosen; nothing identifying the selected request is passed on.
   */
  private void createDiscountRequest(DiscountRequest request) {
    setNextActionDinamically(EmployeeClaimActions.CREATE_DISCOUNT_REQUEST);
  }

  private void createDamageSortingList(DamageSortingList list) {
    setNextActionDinamically(EmployeeClaimActions.CREATE_DAMAGE_SORTING_LIST);
  }


}
