/*
 * Resolves the claim selected on the active form and rejects claims whose state is below 2. It
 * then loads the return notice stored for that claim by claim identifier and attaches the claim
 * object to it. The notice's identifier is put into the application property ReturnNoticeId, and
 * then the base switch action runs with ReturnNoticeForm set as its form. A missing selection or
 * an early state stops the action with an AuErrorException before storage is queried.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ReturnNotice;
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
 * Действие на списке претензий "Получить извещение о возврате"
 */
public class GetReturnNoticeAction extends SwitchAction implements ThreadableAction
{

  public GetReturnNoticeAction(String name)
  {
    super(name);
    // ReturnNoticeForm is set once as this action's target form.
    setFormClassName(ReturnNoticeForm.class.getName());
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
      // Because view is typed as View, the second test only excludes null, which leaves claim null
      // for the check below.
      if(view instanceof ListView)
        claim = (Claim)((ListView)view).getSelectedObject();
      else if(view instanceof View)
        claim = (Claim) view.getBusinessObject();
    }
    if (claim == null) throw new AuErrorException(
        "Выберите претензию для создания/просмотра/редактирования извещения о возврате");
    // States 0 and 1, and any lower value, are refused; from state 2 onward the notice can be
    // fetched.
    if (claim.getState() < 2)
      throw new AuErrorException(
        "Создание извещения о возврате для этой претензии еще не доступно");
    AuCriteria c = new AuCriteria();
    c.setCriterion("ClaimId", claim.getOid().toString());
    // The lookup uses the ClaimId criterion and the progress step declared in
    // createProgressStepList.
    ReturnNotice notice = (ReturnNotice)getApplication().getObjectStorage().get(ReturnNotice.class.getName(),c,getApplication().getProgressWatcher().getNextProgressStep());
    notice.setClaim(claim);
    // The property is set before super.doSomething, so the identifier already exists when the base
    // implementation runs.
    getApplication().putProperty("ReturnNoticeId",notice.getOid().toString());
    super.doSomething(e);
  }

  @Override
  public ProgressStepList createProgressStepList()
  {
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Получение извещения о возврате."));
    return pList;
  }
}
