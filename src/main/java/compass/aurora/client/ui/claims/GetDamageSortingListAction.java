/*
 * Resolves the claim selected on the active form, loads the damage sorting list stored for that
 * claim by its identifier, and passes the list's identifier to DamageSortingListForm as a form
 * parameter before running the base switch action. A ClaimListFormNew supplies its selected claim
 * directly. Any other form supplies the selected or bound object of its main view.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.DamageSortingList;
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
 * Действие на списке претензий "Получить акт разбраковки"
 */
public class GetDamageSortingListAction extends SwitchAction implements ThreadableAction
{

  public GetDamageSortingListAction(String name)
  {
    super(name);
    // The target form class is fixed here, so every run of this action works with
    // DamageSortingListForm.
    setFormClassName(DamageSortingListForm.class.getName());    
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
      // view is declared as View, so the second test below fails only for a null view, which
      // leaves claim null and leads to the error that follows.
      if(view instanceof ListView)
        claim = (Claim)((ListView)view).getSelectedObject();
      else if(view instanceof View)
        claim = (Claim) view.getBusinessObject();
    }
    if (claim == null) throw new AuErrorException(
        "Выберите претензию для просмотра/редактирования акта разбраковки");
    AuCriteria c = new AuCriteria();
    c.setCriterion("ClaimId", claim.getOid().toString());
    // The lookup takes the next step of the application's progress watcher; createProgressStepList
    // adds the one step this action declares.
    DamageSortingList dl = (DamageSortingList)getApplication().getObjectStorage().get(DamageSortingList.class.getName(),c,getApplication().getProgressWatcher().getNextProgressStep());
    dl.setClaim(claim);
    // The parameter is added before super.doSomething runs, so it is already in place when the
    // base implementation executes.
    addFormParameter("DamageSortingListId", dl.getOid().toString());
    super.doSomething(e);
  }

  @Override
  public ProgressStepList createProgressStepList()
  {
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Получение акта разбраковки"));
    return pList;
  }
}
