/*
 * Notice letter form whose body view is made editable in the constructor. Its toolbar goes back to
 * the claim list, saves and sends the letter, and prints.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.NoticeLetterForm;

public class EditNoticeLetterFormNew extends NoticeLetterForm {

  public EditNoticeLetterFormNew(AuPane pane) {
    super(pane);
    // This is set right after the superclass constructor, so the body view is editable before any
    // later setup.
    bodyNoticeLetterView.setEditable(true);
  }

  @Override
  protected void initButtons() throws Exception {
    createToolBarButton(EmployeeClaimActions.BACK_CLAIM_LIST);
    createToolBarButton(EmployeeClaimActions.SAVE_NOTICE_LETTER);
    createToolBarButton(EmployeeClaimActions.SEND_NOTICE_LETTER);
    createToolBarButton(SystemActions.PRINT);

  }

}
