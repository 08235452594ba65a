/*
 * Resolves the selected claim from the active form and refuses claims whose state is below 2. It
 * then loads the destruction statement linked to that claim by claim identifier and attaches the
 * claim object to it. The statement's identifier goes into the application property
 * DestructionStatementId rather than a form parameter, and only then does the base switch action
 * run. Either a missing selection or too low a state ends the action with an AuErrorException
 * before storage is touched.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * Действие на списке претензий "Получить акт об уничтожении "
 */
public class GetDestructionStatementAction extends SwitchAction implements ThreadableAction
{

  public GetDestructionStatementAction(String name)
  {
    super(name);
  }

  /**
   * Выполняет действие
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception
  {
    Claim claim = null;
    if(getActiveForm() instanceof ClaimListFormNew)
    {
      ClaimListFormNew listForm = (ClaimListFormNew)getActiveForm();
      claim = listForm.getSelectedClaim();
    }
    else
    {
      View view = getActiveForm().getMainView();
      // A null main view passes neither test, so claim stays null and the next check throws.
      if(view instanceof ListView)
        claim = (Claim)((ListView)view).getSelectedObject();
      else if(view instanceof View)
        claim = (Claim) view.getBusinessObject();
    }
    if (claim == null) throw new AuErrorException(
        "Выберите претензию для создания/просмотра/редактирования акта об уничтожении");
    // Any state below 2, for example 0 or 1, is rejected; a state of 2 or higher passes.
    if (claim.getState() < 2)
      throw new AuErrorException(
        "Создание акта об уничтожении для этой претензии еще не доступно");
    AuCriteria c = new AuCriteria();
    c.setCriterion("ClaimId", claim.getOid().toString());
    DestructionStatement ds = (DestructionStatement)getApplication().getObjectStorage().get(DestructionStatement.class.getName(),c,getApplication().getProgressWatcher().getNextProgressStep());
    // The claim object taken from the form is attached to the statement that storage returned.
    ds.setClaim(claim);
    // The property is application-wide, so any later reader of DestructionStatementId gets this
    // statement's identifier; it is set before super.doSomething so it exists when the base
    // implementation runs.
    getApplication().putProperty("DestructionStatementId",ds.getOid().toString());
    super.doSomething(e);
  }

  @Override
  public ProgressStepList createProgressStepList()
  {
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Получение акта об уничтожении."));
    return pList;
  }
}
