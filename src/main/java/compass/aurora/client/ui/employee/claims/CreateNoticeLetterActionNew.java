/*
 * Creates a notice letter for a claim and stores the new letter's OID in the application property
 * "NoticeLetterId". The claim comes from the selection of a ClaimListFormNew, or from the main
 * view's business object of EditClaimForm, ChangeClaimItemForm or ClaimFormNew. Any other form
 * raises a plain Exception. Storage gets the claim id, plus "Template" when the "Finalized" form
 * parameter reads as true. A progress step is passed only if the watcher reports one is available.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateNoticeLetterActionNew  extends SimpleAction implements ThreadableAction {
  public CreateNoticeLetterActionNew(String name) {
    super(name);
  }


  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    AuForm form = getActiveForm();
    Claim claim;
    if (form instanceof ClaimListFormNew) {
      claim = ((ClaimListFormNew)form).getSelectedClaim();
    } else if (form instanceof EditClaimForm) {
      // EditClaimForm is a ClaimFormNew, so this branch and the ClaimFormNew branch resolve the
      // claim the same way.
      claim = (Claim) form.getMainView().getBusinessObject();
    } else if (form instanceof ChangeClaimItemForm) {
      claim = (Claim) form.getMainView().getBusinessObject();
    } else if (form instanceof ClaimFormNew) {
      claim = (Claim) form.getMainView().getBusinessObject();
    } else {
      throw new Exception("Only for ClaimListForm and EditClaimForm and ClaimFormNew but found ["+form.getClass().getName()+"]");
    }
    // Claims in state 0 cannot get a letter; a list with no selection gives a null claim, which
    // is refused the same way.
    if (claim == null || claim.getState() == 0) {
      throw new AuErrorException("Создание письма не доступно.");
    }
    AuCriteria c = new AuCriteria();
    c.setCriterion("ClaimId", claim.getOid().toString());
    String finalized = getFormParameter("Finalized");
    // Boolean.valueOf accepts "true" in any letter case. For example "TRUE" adds Template=true,
    // while null, "false" or "yes" add nothing.
    if (Boolean.valueOf(finalized)) {
      c.setCriterion("Template", "true");
    }
    // the flag is consumed once it has been read
    if (finalized != null) {
      getApplication().putProperty("Finalized", "false");
    }
    OID oid;

    // The three-argument create is used only when a next step exists; otherwise storage is called
    // without progress reporting.
    if (getApplication().getProgressWatcher().isNextStepNotNull()) {
      oid = getApplication().getObjectStorage().create(
          NoticeLetter.class.getName(),
          c,
          getApplication().getProgressWatcher().getNextProgressStep()
          );
    } else {
      oid = getApplication().getObjectStorage().create(
          NoticeLetter.class.getName(),
          c
          );
    }
    // The id is stored as an application property, unlike CreateDiscountRequestAction, which adds
    // its id as a form parameter.
    getApplication().putProperty("NoticeLetterId", oid.toString());
  }


  @Override
  public ProgressStepList createProgressStepList() {
    // Two steps are declared here, while doSomething draws at most one of them.
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Получение извещения."));
    pList.add(new ProgressStep("Получение претензии"));

    return pList;
  }
}
